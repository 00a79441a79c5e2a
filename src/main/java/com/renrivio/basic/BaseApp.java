package com.renrivio.basic;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrivio.basic.util.Utils;

public class BaseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.isPreReleaseBuild();
        // The two extra ARouter calls run only on pre-release builds, and always before init.
        if(Utils.isPreReleaseBuild()){
            ARouter.openLog();
            ARouter.openDebug();
        }
        // ARouter is initialised on every build type, so routing works in release builds too.
        ARouter.init(this);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
