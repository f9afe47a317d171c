package com.jalmelio.gelivable;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmelio.gelivable.base.util.permissions.PermissionNames;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Drives the app as its host does: launches pages and follows the navigation they start. */
public final class AppHost {

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static final List<ActivityController<? extends Activity>> launched = new ArrayList<>();

    /**
     * Ends what a test started. The pages are destroyed (so they leave the event bus), and ARouter,
     * which keeps its tables and its first application in static state, forgets them, so the next
     * test's app registers and starts ARouter anew.
     */
    public static void tearDown() {
        for (ActivityController<? extends Activity> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Opens a page by its route, as the app does, and launches it. */
    public static Activity open(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return launch(nextStartedActivity());
    }

    /** Logs the user in through the login page (password 123456) and launches the main page it opens. */
    public static Activity openMainAs(String user) throws Exception {
        Activity login = open("/page/login");
        LoginActivityTest.typeAndLogin(login, user, "123456");
        return launch(nextStartedActivity());
    }

    /** Runs the main looper until the condition holds, for up to 10 s of waiting for the server. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    public static void grantStartPermissions() {
        shadowOf(app()).grantPermissions(PermissionNames.REQUIRED_PERMISSIONS);
    }

    /** Runs the main looper (and the clock) until the app starts an activity; null after 10 s. */
    public static Intent nextStartedActivity() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent intent = shadowOf(app()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** The controller of a page launched here, to take it through the lifecycle as the system does. */
    public static ActivityController<? extends Activity> controller(Activity page) {
        for (ActivityController<? extends Activity> controller : launched) {
            if (controller.get() == page) {
                return controller;
            }
        }
        throw new IllegalArgumentException(page + " was not launched here");
    }

    /** Waits until the latest toast reads the text. */
    public static boolean toasted(String text) throws InterruptedException {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets the server answer and the page reload (about 20 turns of the main looper) where nothing shows a change. */
    public static void settle() throws InterruptedException {
        int[] ticks = {0};
        waitFor(() -> ++ticks[0] > 20);
    }

    /** The texts of the visible TextViews under the view, as a new list. */
    public static List<String> texts(View view) {
        List<String> out = new java.util.ArrayList<>();
        visibleTexts(view, out);
        return out;
    }

    /** The texts of the visible TextViews (buttons and inputs included) under the view. */
    public static void visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add(hint.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
    }
}
