/*
 * Robolectric tests of the machine-code scan, take-picture, install-check signature and
 * image-preview pages. The two shadows stand in for hardware. HostCamera records the shadow on
 * which a page registers its preview callback, so tests can push frames through it, and it answers
 * takePicture with a JPEG made in setup. HostWebView gives WebView the size its layout offers.
 * Before each test, one back camera at sensor orientation 90 is registered and camera permission
 * is granted. A 64 x 48 JPEG is made, and a location text is stored in MMKV. The tall
 * w400dp-h3000dp screen leaves room for many list rows.
 */
package com.jalmelio.gelivable;

import static com.jalmelio.gelivable.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.jalmelio.gelivable.data.model.ScanResult;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** The camera, signature and preview pages, driven by what the host hands them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp", shadows = {CapturePagesTest.HostCamera.class, CapturePagesTest.HostWebView.class})
public class CapturePagesTest {

    /** The host's back camera: hands the page's callbacks the frames and the picture a test gives it. */
    @Implements(Camera.class)
    public static class HostCamera extends ShadowCamera {
        /**
         * Set each time a page registers a preview callback; the latest registration wins.
         * openCamera asserts it is set before tests feed frames.
         */
        static HostCamera current;
        static byte[] picture;

        @Implementation
        @Override
        protected void setPreviewCallback(Camera.PreviewCallback callback) {
            super.setPreviewCallback(callback);
            current = this;
        }

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Calls only the jpeg callback, synchronously, with the test's picture and a null
            // camera. The shutter and raw callbacks are never called.
            jpeg.onPictureTaken(picture, null);
        }

        /**
         * The preview size the page set in the camera parameters, used to size test frames.
         */
        Camera.Size previewSize() {
            return getParameters().getPreviewSize();
        }
    }

    /** The host's web view, which fills the place its layout gives it (Robolectric's has no size of its own). */
    @Implements(WebView.class)
    public static class HostWebView extends ShadowWebView {
        /**
         * Robolectric injects the WebView instance this shadow belongs to.
         */
        @RealObject
        WebView real;

        /**
         * A reflector over View, used to call View's own methods on the real WebView.
         */
        @ForType(View.class)
        interface ViewSize {
            void setMeasuredDimension(int width, int height);

            @Direct
            boolean setFrame(int left, int top, int right, int bottom);
        }

        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            // Takes the whole size from each spec whatever its mode: a spec offering 400 px gives
            // a width of 400.
            reflector(ViewSize.class, real).setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getSize(heightSpec));
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            // Sets the frame the way a plain View does, so the web view ends up laid out at its
            // measured size.
            return reflector(ViewSize.class, real).setFrame(left, top, right, bottom);
        }
    }

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void camera() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90; // a phone's back camera sensor lies landscape
        // Registered as camera ID 0, the only camera the pages can find.
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        // A new TYPE_INT_RGB image is all black. 64 wide by 48 high makes it landscape, which the
        // take-picture test expects back turned to 48 x 64.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        HostCamera.picture = jpeg.toByteArray();
        // The take-picture page shows this stored text, as the test checks after the shot.
        MMKV.defaultMMKV().encode("location_address_with_time", "杭州市上城区钱江路40号 2026-12-03 10:00");
    }

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /**
     * Opens a camera page, taps its flash before any camera is open, and lets the host's GL surface
     * come up, which opens the camera.
     */
    private static <T extends Activity> T openCamera(String path, String extra, String value, int flash) throws Exception {
        // Navigation makes the app start the activity. nextStartedActivity picks up that intent,
        // and launch runs it through create, start and resume.
        ARouter.getInstance().build(path).withString(extra, value).navigation();
        @SuppressWarnings("unchecked")
        T page = (T) AppHost.launch(AppHost.nextStartedActivity());
        // The camera permission is granted: the go-to-settings prompt is never shown.
        assertNull(ShadowDialog.getLatestDialog());
        tap(page.findViewById(flash));
        ((android.opengl.GLSurfaceView.Renderer) page).onSurfaceChanged(null, 720, 1280);
        // Runs the work posted while the camera opens, so the preview callback is registered
        // before the check.
        ShadowLooper.idleMainLooper();
        assertNotNull(HostCamera.current);
        return page;
    }

    /** A preview frame (NV21) of the camera's preview size showing the code as a Code 128 barcode. */
    private static byte[] frameShowing(String code) throws Exception {
        Camera.Size size = HostCamera.current.previewSize();
        // NV21 is a full-size luma plane followed by interleaved chroma at half its size: 640 x
        // 480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Sets every byte, chroma included, to 0xFF; the bars are written only into the luma
        // plane.
        Arrays.fill(frame, (byte) 0xFF);
        // Asks for bars three quarters of the frame wide and a quarter high, which is 480 x 120 on
        // a 640 x 480 preview.
        BitMatrix bars = new Code128Writer().encode(code, BarcodeFormat.CODE_128, size.width * 3 / 4, size.height / 4);
        // Centres the bars: (640 - 480) / 2 = 80 from the left and (480 - 120) / 2 = 180 from the
        // top.
        int left = (size.width - bars.getWidth()) / 2;
        int top = (size.height - bars.getHeight()) / 2;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) {
                    // Row-major index into the luma plane; 0 is black, for a dark bar.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    private static View tab(RecyclerView types, int index) {
        // Scrolls first so the row at the index is laid out before it is looked up.
        types.scrollToPosition(index);
        return InstallOrderWorkTest.row(types, index);
    }

    private static void tap(View view) {
        // Advances the looper and clock by a second before the click, then idles again so the work
        // the click posts has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void machineCodeScanDecodesTheFrameAndReturnsItWithThePhoto() throws Exception {
        // The extra is a JSON array of two type names, which gives the page two tabs.
        MachineCodeScanActivity scan = openCamera("/page/machine/code/scan", "page_machine_code_scan_param", "[\"内机条码\",\"外机条码\"]", R.id.iv_light);
        RecyclerView types = scan.findViewById(R.id.rv_scan_type);
        // Each tab shows its status text first and its type name second; the status is expected to
        // change once a code is read.
        assertEquals(Arrays.asList("未采集", "内机条码"), texts(tab(types, 0)));
        assertEquals(Arrays.asList("未采集", "外机条码"), texts(tab(types, 1)));

        byte[] frame = frameShowing("JY4001N");
        // A frame still in flight when the page stops meets no camera and ends the scan thread;
        // the page scans again once it is back.
        AppHost.controller(scan).pause().stop();
        // The frame arrives while the page is stopped.
        scan.onPreviewFrame(frame, null);
        // Passes once no ScanThread is left among all live threads.
        assertTrue(AppHost.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof MachineCodeScanActivity.ScanThread)));
        AppHost.controller(scan).restart().resume();
        // The surface comes up again after resume, which opens the camera once more.
        scan.onSurfaceChanged(null, 720, 1280);
        assertTrue(AppHost.waitFor(() -> {
            // Feeds the same frame on every wait turn until the first tab's status shows a
            // collected code.
            HostCamera.current.invokePreviewCallback(frame);
            return texts(tab(types, 0)).get(0).equals("已采集");
        }));
        tap(scan.findViewById(R.id.iv_take_pic));
        // The photo thumbnail in the first tab shows once the picture is saved.
        assertTrue(AppHost.waitFor(() -> tab(types, 0).findViewById(R.id.iv_scan_img).getVisibility() == View.VISIBLE));
        tap(scan.findViewById(R.id.tv_scan_finish));

        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The result map is keyed by tab index.
        Map<Integer, ScanResult> results = (Map<Integer, ScanResult>) shadowOf(scan).getResultIntent().getSerializableExtra("machine_code_scan_result");
        // Only the first of the two types was scanned, so the map has one entry, at key 0.
        assertEquals(1, results.size());
        assertEquals("JY4001N", results.get(0).codeResult);
        assertTrue(new File(results.get(0).pictureTakenFilePath).length() > 0);
    }

    @Test
    public void takePicShowsThePlaceAndReturnsTheUprightPhoto() throws Exception {
        TakePicActivity take = openCamera("/page/take/pic", "title", "机器照片", R.id.iv_page_scan_light);
        assertEquals("机器照片", ((TextView) take.findViewById(R.id.tv_action_title)).getText().toString());

        tap(take.findViewById(R.id.btn_take_pic));
        // The complete button appears only after a picture is taken.
        assertEquals(View.VISIBLE, take.findViewById(R.id.iv_take_pic_complete).getVisibility());
        assertEquals("杭州市上城区钱江路40号 2026-12-03 10:00", ((TextView) take.findViewById(R.id.tv_location_info)).getText().toString());

        tap(take.findViewById(R.id.iv_take_pic_complete));
        assertTrue(AppHost.waitFor(take::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(take).getResultCode());
        File photo = new File(shadowOf(take).getResultIntent().getStringExtra("param_file_path_take_pic"));
        // The landscape picture comes back turned upright (48 x 64), as the back camera's sensor lies.
        BufferedImage saved = ImageIO.read(photo);
        assertEquals(48, saved.getWidth());
        assertEquals(64, saved.getHeight());
    }

    /** Draws a stroke across the signature pad. */
    private static void draw(View pad) {
        // All three events share one down time and are 10 ms apart, making one stroke from (20,
        // 20) to (200, 120).
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 200, 120, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 200, 120, 0));
    }

    @Test
    public void installConfirmationIsSignedAndReturnsTheSignedPage() throws Exception {
        Activity check = AppHost.open("/page/install/check");
        WebView page = check.findViewById(R.id.webview);
        assertEquals("file:///android_asset/install_check.html", shadowOf(page).getLastLoadedUrl());

        // The page's sign button calls api.sign(), which opens the signature pad.
        ((InstallCheckActivity.JsBridge) shadowOf(page).getJavascriptInterface("api")).sign();
        Intent padIntent = AppHost.nextStartedActivity();
        assertEquals(SignatureActivity.class.getName(), padIntent.getComponent().getClassName());
        Activity pad = AppHost.launch(padIntent);
        // The drawing pad is the first child of fl_view.
        draw(((ViewGroup) pad.findViewById(R.id.fl_view)).getChildAt(0));
        tap(pad.findViewById(R.id.btn_ok));
        assertTrue(pad.isFinishing());
        String signature = shadowOf(pad).getResultIntent().getStringExtra("IMAGE_SAVE_PATH");
        assertTrue(new File(signature).length() > 0);

        // Hands the pad's result to the install-check page, as onActivityResult would on
        // returning.
        shadowOf(check).receiveResult(padIntent, Activity.RESULT_OK, shadowOf(pad).getResultIntent());
        // The page passes the saved signature to the loaded page's putSgin script function as a
        // file URL.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:putSgin('file://" + signature + "','"));
        // The latest toast text is the failure message, so a failed wait shows what the page
        // reported.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppHost.waitFor(check::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertTrue(new File(shadowOf(check).getResultIntent().getStringExtra("install_sign_pic_path")).length() > 0);
    }

    @Test
    public void previewShowsTheSignatureAndSignsAgainFromTheCollectPage() throws Exception {
        Activity collect = InstallOrderWorkTest.openCollect(40);
        InstallOrderWorkTest.tapAndAnswer(collect, 1, R.id.tv_install_sign, InstallCheckActivity.class.getName(),
                new Intent().putExtra("install_sign_pic_path", InstallOrderWorkTest.picture("signed")));

        // Signed: the same button now previews the signature.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Row 1 of the collect list holds the sign button, which now opens the preview.
        InstallOrderWorkTest.row(collect.findViewById(R.id.rv_install_info), 1).findViewById(R.id.tv_install_sign).performClick();
        Intent previewIntent = AppHost.nextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        Activity preview = AppHost.launch(previewIntent);
        // Waits until the saved signature image has been loaded into the preview.
        assertTrue(AppHost.waitFor(() -> ((ImageView) preview.findViewById(R.id.iv_scale)).getDrawable() != null));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.btn_sign_again).getVisibility());

        tap(preview.findViewById(R.id.btn_sign_again));
        // Signing again closes the preview and starts the install-check page anew.
        assertTrue(preview.isFinishing());
        Intent again = AppHost.nextStartedActivity();
        assertEquals(InstallCheckActivity.class.getName(), again.getComponent().getClassName());
    }
}
