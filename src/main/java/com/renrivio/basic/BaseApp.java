package com.renrivio.basic;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Method;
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
        registerRouteTables();
        // ARouter is initialised on every build type, so routing works in release builds too.
        ARouter.init(this);
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, which a JVM host has none of.
     * These are registered by name before init, as ARouter's register plugin does in its builds.
     */
    private static void registerRouteTables() {
        String[] tables = {
                "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
                "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app"};
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : tables) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter's route tables could not be registered", e);
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
