package com.jalmelio.gelivable;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.jalmelio.gelivable.base.util.LogUtils;

import java.lang.reflect.Method;

/**
 * Registers ARouter's route and provider tables by class name, as ARouter's register plugin does
 * at build time. Without it ARouter looks for the tables by scanning the
 * APK's dex files, which finds none where the app runs on a plain JVM. Runs before ARouter.init,
 * whose interceptor service is looked up from these tables.
 */
public final class RouteTables {

    private static final String[] TABLES = {
            // ARouter's own services
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            // the app's pages and services
            AppRoutes.class.getName(),
            AppRoutes.Providers.class.getName(),
    };

    private RouteTables() {
    }

    public static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                register.invoke(null, table);
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }
}
