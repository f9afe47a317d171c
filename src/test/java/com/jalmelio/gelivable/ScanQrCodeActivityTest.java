/*
 * Tests the QR scanner by feeding its ZXingView a synthetic camera preview frame. frame uses
 * ZXing's QRCodeWriter to draw text into the luminance bytes of an NV21 buffer. preview sets the
 * camera's preview size to match and passes the buffer to onPreviewFrame. openScanner grants the
 * camera permission before routing to the page. A decodable frame must finish the page with
 * RESULT_OK and scan_result; a blank frame must leave it open until back cancels.
 */
package com.jalmelio.gelivable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scanner decodes a camera frame and returns its text as scan_result. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeActivityTest {

    /**
     * This is the frame's width and height in pixels; frame sizes its buffer from it and preview
     * sets the same preview size, so the two must agree.
     */
    private static final int SIZE = 300;

    @After
    public void tearDown() {
        AppHost.tearDown();
    }

    /** A grey-scale preview frame (Y plane of NV21) showing a QR code of the text, or blank. */
    static byte[] frame(String text) throws Exception {
        // NV21 stores a full-size Y plane followed by a half-size chroma plane, so 300x300 needs
        // 300*300*3/2 = 135000 bytes, of which the first 90000 are luma.
        byte[] data = new byte[SIZE * SIZE * 3 / 2];
        // Filling every byte with 255 gives a white image; only the luma part is drawn over when
        // text is given.
        java.util.Arrays.fill(data, (byte) 255);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // BitMatrix.get takes x first, while the buffer is row-major at y*SIZE+x; set
                    // modules become black (0) and the rest stay white.
                    data[y * SIZE + x] = matrix.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return data;
    }

    static Activity openScanner() throws Exception {
        // The camera permission is granted before the page opens, so the scanner starts in its
        // permitted state.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        return AppHost.open("/page/scan/qr/code");
    }

    static void preview(Activity scanner, byte[] data) {
        // This is Robolectric's Camera; setting its preview size to 300x300 ties the parameters
        // handed to onPreviewFrame to the frame's real size.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        ZXingView view = scanner.findViewById(R.id.zxingView);
        view.onPreviewFrame(data, camera);
    }

    @Test
    public void decodedFrameIsReturnedAsScanResult() throws Exception {
        Activity scanner = openScanner();
        preview(scanner, frame("5E1234567890ABCD"));

        // Finishing is polled, because the decode result may arrive on a later looper pass than
        // the preview call.
        assertTrue(AppHost.waitFor(scanner::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("5E1234567890ABCD", shadowOf(scanner).getResultIntent().getStringExtra("scan_result"));
    }

    @Test
    public void frameWithoutCodeKeepsScanningAndBackCancels() throws Exception {
        Activity scanner = openScanner();
        preview(scanner, frame(null));
        // waitFor is used only to let eleven polls pass; its result is ignored, since the counter
        // makes the condition true on the eleventh check.
        int[] ticks = {0};
        AppHost.waitFor(() -> ++ticks[0] > 10);
        assertFalse(scanner.isFinishing());

        scanner.findViewById(R.id.iv_scan_back).performClick();
        // Back finishes the page at once, with RESULT_CANCELED and no result intent.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        assertNull(shadowOf(scanner).getResultIntent());
    }
}
