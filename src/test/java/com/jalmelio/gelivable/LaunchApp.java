package com.jalmelio.gelivable;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host (README): the host creates MyApplication from the manifest, the
 * launcher activity runs, and the screen it leads to is printed as its visible texts. Not part of
 * the test run; run it with -Dtest=LaunchApp.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppHost.grantStartPermissions();
        Robolectric.buildActivity(InitialActivity.class).setup();
        Intent next = AppHost.nextStartedActivity();
        System.out.println("launcher opened: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        if (next != null) {
            Activity screen = AppHost.launch(next);
            List<String> texts = new ArrayList<>();
            AppHost.visibleTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("screen " + screen.getClass().getSimpleName() + ": " + texts);
        }
    }
}
