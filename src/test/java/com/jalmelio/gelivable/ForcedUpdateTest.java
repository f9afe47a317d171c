package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The update check with an installed 1.0.9, older than the forced release 1.1.0: the update cannot be refused. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Test
    public void forcedUpdateCannotBeCancelled() throws Exception {
        // The version goes into the User-Agent of the first request, which the server compares.
        shadowOf(AppHost.app().getPackageManager()).getInternalMutablePackageInfo(AppHost.app().getPackageName()).versionName = "1.0.9";
        AppUpdateTest.startedUpdateService();

        Dialog prompt = AppUpdateTest.checkFromSettings();
        assertEquals(View.GONE, prompt.findViewById(R.id.ui_middle_dialog_tv_left).getVisibility());
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.onBackPressed();
        assertTrue(prompt.isShowing());

        Dialog download = AppUpdateTest.acceptAndInstall(prompt, "1.2.0");
        assertFalse(shadowOf(download).isCancelable());
    }
}
