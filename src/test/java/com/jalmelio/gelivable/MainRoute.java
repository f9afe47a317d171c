package com.jalmelio.gelivable;

import android.app.Activity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Until the main screen (/page/main) is built, tests give its route a placeholder page, so that
 * the navigation request the launcher makes can be checked.
 */
public final class MainRoute {

    public static class Placeholder extends Activity {
    }

    private MainRoute() {
    }

    public static void register() {
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/page/main",
                RouteMeta.build(RouteType.ACTIVITY, Placeholder.class, "/page/main", "page", null, -1, Integer.MIN_VALUE)));
    }
}
