package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmelio.gelivable.base.util.permissions.PermissionNames;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import unnamed.ExifReader;

/** /page/media/recorder: records a video with the host's camera and MediaRecorder and returns the file. */
@RunWith(RobolectricTestRunner.class)
public class MediaRecorderActivityTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    @Test
    public void recordsAVideoAndReturnsItsFile() throws Exception {
        shadowOf(AppHost.app()).grantPermissions(PermissionNames.CAMERA);
        shadowOf(AppHost.app()).grantPermissions(PermissionNames.AUDIO);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ARouter.getInstance().build("/page/media/recorder").withString("title", "录制视频").navigation();
        MediaRecorderActivity page = (MediaRecorderActivity) AppHost.launch(AppHost.nextStartedActivity());
        assertEquals("录制视频", ((TextView) page.findViewById(R.id.tv_action_title)).getText().toString());
        // Both permissions are granted: the go-to-settings prompt is never shown.
        assertNull(ShadowDialog.getLatestDialog());

        // Before any camera is open, flash and record do nothing.
        View record = page.findViewById(R.id.btn_recorder);
        page.findViewById(R.id.iv_page_scan_light).performClick();
        record.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The host has no GL surface: call what the GL thread calls once the preview surface is sized.
        page.onSurfaceChanged(null, 720, 1280);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        record.performClick();
        // The recorder may take the camera only once it is unlocked.
        Camera camera = ((ExifReader) ReflectionHelpers.getField(page, "cameraHelper")).camera;
        assertFalse(shadowOf(camera).isLocked());
        // Leaving the page ends the recording with the camera; back on it, record starts a new one.
        AppHost.controller(page).pause().stop();
        AppHost.controller(page).restart().resume();
        page.onSurfaceChanged(null, 720, 1280);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        record.performClick();
        View complete = page.findViewById(R.id.iv_recorder_complete);
        assertEquals(View.GONE, complete.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        record.performClick();
        assertEquals(View.VISIBLE, complete.getVisibility());
        assertEquals(View.GONE, record.getVisibility());
        complete.performClick();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        String path = shadowOf(page).getResultIntent().getStringExtra("param_file_path_take_pic");
        assertTrue(path, path.startsWith(MediaRecorderActivity.cameraDir.getAbsolutePath() + "/") && path.endsWith(".mp4"));
    }
}
