// The route tables that ARouter's annotation processor writes for the app module; no processor runs
// in this build. BaseApp registers them before ARouter.init.
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Every path starts with /app/. ARouter takes a route's group from the first path segment and
 * finds this class through the app entry in ARouter$$Root$$app, so a route here with another first
 * segment would never be reached.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    /**
     * ARouter fills its route table from this. Each key must equal the path inside its RouteMeta,
     * because navigation looks a route up by the exact path string.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The arguments are type, destination class, path, group, parameter-type map, priority and
        // extra. null means the route declares no parameter types, and every route here shares -1
        // and -2147483648 (Integer.MIN_VALUE) for the last two.
        atlas.put("/app/articles", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.home.ArticlesActivity.class, "/app/articles", "app", null, -1, -2147483648));
        atlas.put("/app/benefits/member-perk", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.home.fragment.PerkDetailsActivity.class, "/app/benefits/member-perk", "app", null, -1, -2147483648));
        atlas.put("/app/collection", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.home.CollectionPageActivity.class, "/app/collection", "app", null, -1, -2147483648));
        // This is the only PROVIDER entry. Its class and path are the ones that
        // ARouter$$Providers$$app registers under the serialization service's name, so the service
        // can be reached both by path and by interface.
        atlas.put("/app/json", RouteMeta.build(RouteType.PROVIDER, com.renrivio.basic.common.ARouterSerializationService.class, "/app/json", "app", null, -1, -2147483648));
        // Each class literal ties a route to a compiled class, so removing a destination activity
        // also means removing its line, or this class no longer compiles.
        atlas.put("/app/ev/validation", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.ev.validation.EvValidationActivity.class, "/app/ev/validation", "app", null, -1, -2147483648));
        atlas.put("/app/ev/webview", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.ev.webView.EvWebViewActivity.class, "/app/ev/webview", "app", null, -1, -2147483648));
        atlas.put("/app/find-member", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.login.FindMemberActivity.class, "/app/find-member", "app", null, -1, -2147483648));
        atlas.put("/app/idm/webview", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.web.activity.IDMWebViewActivity.class, "/app/idm/webview", "app", null, -1, -2147483648));
        atlas.put("/app/join", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.user.JoinWebViewActivity.class, "/app/join", "app", null, -1, -2147483648));
        atlas.put("/app/join-ev", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.user.JoinEvWebViewActivity.class, "/app/join-ev", "app", null, -1, -2147483648));
        atlas.put("/app/login", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.login.LoginActivity.class, "/app/login", "app", null, -1, -2147483648));
        atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.home.MainActivity.class, "/app/main", "app", null, -1, -2147483648));
        atlas.put("/app/pdfviewer", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.web.activity.PdfViewerActivity.class, "/app/pdfviewer", "app", null, -1, -2147483648));
        atlas.put("/app/poi/attraction", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.poi.AttractionDetailsActivity.class, "/app/poi/attraction", "app", null, -1, -2147483648));
        atlas.put("/app/poi/foodAndDrink", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.poi.FoodAndDrinkDetailsActivity.class, "/app/poi/foodAndDrink", "app", null, -1, -2147483648));
        // Paths are matched whole, so /app/poi/foodAndDrink/cuisine is a route of its own, not a
        // child of /app/poi/foodAndDrink.
        atlas.put("/app/poi/foodAndDrink/cuisine", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.poi.CuisineTypeSelectorActivity.class, "/app/poi/foodAndDrink/cuisine", "app", null, -1, -2147483648));
        atlas.put("/app/poi/foodAndDrink/redeem", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.poi.FoodAndDrinkRedeemActivity.class, "/app/poi/foodAndDrink/redeem", "app", null, -1, -2147483648));
        atlas.put("/app/poi/fuel", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.poi.FuelDetailsActivity.class, "/app/poi/fuel", "app", null, -1, -2147483648));
        atlas.put("/app/poi/fuel/type-selector", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.poi.FuelTypeSelectorActivity.class, "/app/poi/fuel/type-selector", "app", null, -1, -2147483648));
        atlas.put("/app/poi/parking", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.poi.ParkingDetailsActivity.class, "/app/poi/parking", "app", null, -1, -2147483648));
        atlas.put("/app/poi/search", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.poi.PoiSearchActivity.class, "/app/poi/search", "app", null, -1, -2147483648));
        atlas.put("/app/profile", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.settings.ProfileActivity.class, "/app/profile", "app", null, -1, -2147483648));
        // atlas is a Map, so a second put with the same path would silently replace the earlier
        // route.
        atlas.put("/app/renew", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.user.RenewWebViewActivity.class, "/app/renew", "app", null, -1, -2147483648));
        atlas.put("/app/rsa/job", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.rsa.JobDetailsActivity.class, "/app/rsa/job", "app", null, -1, -2147483648));
        atlas.put("/app/rsa/new-request", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.rsa.NewRequestActivity.class, "/app/rsa/new-request", "app", null, -1, -2147483648));
        atlas.put("/app/rsa/search", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.rsa.RsaSearchActivity.class, "/app/rsa/search", "app", null, -1, -2147483648));
        atlas.put("/app/rsa/service", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.rsa.RsaServiceActivity.class, "/app/rsa/service", "app", null, -1, -2147483648));
        atlas.put("/app/rsa/track-patrol", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.rsa.TrackPatrolActivity.class, "/app/rsa/track-patrol", "app", null, -1, -2147483648));
        atlas.put("/app/rsa/vehicle/info-selector", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.rsa.VehicleInfoSelectorActivity.class, "/app/rsa/vehicle/info-selector", "app", null, -1, -2147483648));
        atlas.put("/app/settings/account-deletion", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.settings.AccountDeletionActivity.class, "/app/settings/account-deletion", "app", null, -1, -2147483648));
        atlas.put("/app/settings/additional-terms", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.settings.AdditionalTermsActivity.class, "/app/settings/additional-terms", "app", null, -1, -2147483648));
        atlas.put("/app/splash", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.guide.SplashActivity.class, "/app/splash", "app", null, -1, -2147483648));
        atlas.put("/app/upgrade", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.upgrade.AppUpgradeActivity.class, "/app/upgrade", "app", null, -1, -2147483648));
        // ARouter starts each ACTIVITY route with an Intent for its class, so each one must also
        // be declared in the app manifest.
        atlas.put("/app/web", RouteMeta.build(RouteType.ACTIVITY, com.renrivio.web.DefaultWebActivity.class, "/app/web", "app", null, -1, -2147483648));
    }
}
