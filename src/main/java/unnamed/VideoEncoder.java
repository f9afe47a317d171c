/*
 * Encodes H.264 video from frames drawn into the codec's input surface. prepare configures and
 * starts the codec, creates that surface and reports to the listener. drawFrame runs on the
 * preview's GL thread. The first time it builds an EGL window surface over the input surface. It
 * then renders the texture there with the caller's own context, stamps the time, swaps, and
 * restores the caller's surfaces. signalEndOfInputStream ends input. release destroys the EGL
 * surface and the input surface before the base release.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import java.io.IOException;

/**
 * H.264 track fed through the codec's input surface. The camera view calls drawFrame on its GL
 * thread for each preview frame; the frame is drawn into the input surface with the view's own
 * GL context.
 */
public class VideoEncoder extends MediaEncoder {

    private static final String MIME_TYPE = "video/avc";
    private static final int FRAME_RATE = 25;
    private static final float BPP = 0.25f;

    private final int width;
    private final int height;
    private Surface inputSurface;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;

    public VideoEncoder(Recorder recorder, Listener listener, int width, int height) {
        super(recorder, listener);
        this.width = width;
        this.height = height;
    }

    @Override
    void prepare() throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // Bits per pixel times frames per second times pixels; for 1280 x 720 that is 0.25 * 25 *
        // 921600 = 5,760,000 bits per second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (BPP * FRAME_RATE * width * height));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        // A key frame every 10 seconds, which is every 250 frames at 25 fps.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 10);
        codec = MediaCodec.createEncoderByType(MIME_TYPE);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface can only be created after configure and before start, so this order is
        // required.
        inputSurface = codec.createInputSurface();
        codec.start();
        listener.onStarted(this);
    }

    /**
     * Draws the current preview texture into the encoder. Call on the GL thread of the preview,
     * right after the preview itself is drawn.
     */
    public void drawFrame(TextureDrawer drawer, float[] texMatrix) {
        // Returns before drawing when not capturing, before prepare has made the input surface, or
        // when frameAvailableSoon declines the frame.
        if (!capturing || inputSurface == null || !frameAvailableSoon()) {
            return;
        }
        // Saves the preview's current display, context and surfaces so they can be made current
        // again once the encoder frame is done.
        EGLDisplay display = EGL14.eglGetCurrentDisplay();
        EGLContext context = EGL14.eglGetCurrentContext();
        EGLSurface drawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        EGLSurface readSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        // Built once, lazily, because it needs the caller's display and context. The config is
        // looked up by the context's own config ID, so that same context can be made current on
        // the new surface.
        if (eglSurface == EGL14.EGL_NO_SURFACE) {
            int[] configId = new int[1];
            EGL14.eglQueryContext(display, context, EGL14.EGL_CONFIG_ID, configId, 0);
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_CONFIG_ID, configId[0], EGL14.EGL_NONE}, 0, configs, 0, 1, count, 0);
            eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], inputSurface, new int[]{EGL14.EGL_NONE}, 0);
            // Kept for release, which may run where no display is current.
            eglDisplay = display;
        }
        // Borrows the preview's context, so the texture it owns can be drawn into the encoder
        // surface.
        EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context);
        // The preview's viewport may differ, so it is reset to the encoder's frame size.
        GLES20.glViewport(0, 0, width, height);
        drawer.draw(texMatrix);
        EGLExt.eglPresentationTimeANDROID(display, eglSurface, System.nanoTime());
        EGL14.eglSwapBuffers(display, eglSurface);
        // Restores the preview's surfaces, so the view's next draw goes to the screen and not to
        // the encoder.
        EGL14.eglMakeCurrent(display, drawSurface, readSurface, context);
    }

    @Override
    protected void signalEndOfInputStream() {
        codec.signalEndOfInputStream();
        endOfStream = true;
    }

    @Override
    protected void release() {
        // The EGL surface wraps inputSurface, so it is destroyed first. Resetting the sentinels
        // makes a second release skip both steps.
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
            eglDisplay = EGL14.EGL_NO_DISPLAY;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        super.release();
    }
}
