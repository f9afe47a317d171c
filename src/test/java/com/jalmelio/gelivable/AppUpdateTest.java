/*
 * Robolectric tests of the app update check against the backend, which is started once per class.
 * Before each test, the update service the app started at launch is taken from the application's
 * started-service queue and run. After each test it is destroyed, and AppHost closes the pages and
 * resets ARouter. checkFromSettings opens the settings page, taps the version item, and waits for
 * a dialog with the expected title. acceptAndInstall taps the right button, then checks the
 * download dialog and the install intent. The tests decline the prompt or accept it.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.gelivable.service.AppUpdateService;
import com.jalmelio.gelivable.view.dialog.AppUpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The update check with the installed version 1.1.4: the newer 1.2.0 is offered, may be declined, and is downloaded for install. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private ServiceController<AppUpdateService> service;

    @BeforeClass
    public static void backend() {
        // Backend.start makes the server only on its first call and sets the host property on
        // every call.
        Backend.start();
    }

    @Before
    public void startService() {
        service = startedUpdateService();
    }

    /** Runs the update service the app started at launch, as the system would. */
    static ServiceController<AppUpdateService> startedUpdateService() {
        // The intent is removed from the queue, so a later call would see the next started
        // service.
        Intent started = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), started.getComponent().getClassName());
        // Runs onCreate, then onStartCommand with flags 0 and start ID 1, as a first start would.
        return Robolectric.buildService(AppUpdateService.class, started).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        service.destroy();
        AppHost.tearDown();
    }

    /** Asks for the update check from the settings page and returns the prompt it brings. */
    static Dialog checkFromSettings() throws Exception {
        Activity settings = AppHost.open("/page/setting");
        settings.findViewById(R.id.item_version_update).performClick();
        // waitFor idles the main looper in 100 ms steps, up to 200 times, so the server's answer
        // can arrive and the dialog can show.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The title check makes sure the latest dialog is the update prompt and not some other
        // dialog.
        assertEquals("版本更新提示", ((TextView) prompt.findViewById(R.id.ui_middle_dialog_title)).getText().toString());
        return prompt;
    }

    /** Takes the update: the download dialog shows the version and the package is handed to the installer. */
    static Dialog acceptAndInstall(Dialog prompt, String version) throws Exception {
        prompt.findViewById(R.id.ui_middle_dialog_tv_right).performClick();
        // Taking the update must open the download dialog at once, as the latest dialog.
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof AppUpdateDialog);
        assertEquals("最新版本：" + version, ((TextView) download.findViewById(R.id.tv_latest_version)).getText().toString());
        // Null if no activity starts within about 10 s. Here it must be a VIEW intent carrying the
        // APK MIME type.
        Intent install = AppHost.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        return download;
    }

    @Test
    public void optionalUpdateCanBeDeclined() throws Exception {
        Dialog prompt = checkFromSettings();
        // A cancelable prompt marks the update as optional.
        assertTrue(shadowOf(prompt).isCancelable());
        prompt.findViewById(R.id.ui_middle_dialog_tv_left).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        // No installer is started within the whole wait once the prompt is declined.
        assertNull(AppHost.nextStartedActivity());
    }

    @Test
    public void optionalUpdateDownloadsTheNewestRelease() throws Exception {
        Dialog prompt = checkFromSettings();
        // The decline button is shown because the update is optional.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.ui_middle_dialog_tv_left).getVisibility());
        acceptAndInstall(prompt, "1.2.0");
    }
}
