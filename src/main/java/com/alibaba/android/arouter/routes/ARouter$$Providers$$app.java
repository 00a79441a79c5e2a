// The route tables that ARouter's annotation processor writes for the app module; no processor runs
// in this build. BaseApp registers them before ARouter.init.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.renrivio.basic.common.ARouterSerializationService;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The key is the service interface's fully qualified name, which is how ARouter finds a
        // provider requested by class rather than by path. /app/json must match the PROVIDER entry
        // in group app.
        providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, ARouterSerializationService.class, "/app/json", "app", null, -1, -2147483648));
    }
}
