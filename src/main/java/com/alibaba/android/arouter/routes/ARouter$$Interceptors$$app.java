// The route tables that ARouter's annotation processor writes for the app module; no processor runs
// in this build. BaseApp registers them before ARouter.init.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.renrivio.common.interceptor.LoginInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$app implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        // The key is the interceptor's priority. ARouter runs interceptors in ascending priority
        // and refuses a second interceptor with the same number.
        interceptors.put(1, LoginInterceptor.class);
    }
}
