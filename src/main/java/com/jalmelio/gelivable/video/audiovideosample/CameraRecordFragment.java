/*
 * Shows a camera preview in a CameraGLView and records mp4 files through a Recorder fed by a video
 * encoder and an audio encoder, toggled from one record button. One debounced click listener is
 * shared by the record and cancel buttons, and a separate one toggles the torch through the camera
 * parameters. The recorder field is the recording state: it is non-null while recording, and
 * stopRecording clears it. onPause stops any recording before pausing the preview. The encoder
 * listener attaches the video encoder to the camera view when it starts and detaches it when it
 * stops.
 */
package com.jalmelio.gelivable.video.audiovideosample;

import android.app.Fragment;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalmelio.gelivable.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AudioEncoder;
import unnamed.DebouncedClickListener;
import unnamed.MediaEncoder;
import unnamed.Recorder;
import unnamed.VideoEncoder;

public class CameraRecordFragment extends Fragment {
    private static final boolean DEBUG = false;
    private static final String LOG_TAG = "CameraFragment";

    private CameraGLView cameraView;

    private ImageView recordButton, cancelButton, flashButton;

    /**
     * Torch state as last applied. It flips only when the camera supports the target mode.
     */
    private boolean flashOn = false;

    private Recorder recorder;

    private String outputPath;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_camera, container, false);
        cameraView = (CameraGLView)rootView.findViewById(R.id.cameraView);
        // Requests 1280x720 video frames from the camera view. The encoder is later sized from
        // getVideoWidth/getVideoHeight.
        cameraView.setVideoSize(1280, 720);
        cameraView.setOnClickListener(clickListener);
        applyScaleMode();
        recordButton = (ImageView)rootView.findViewById(R.id.record_button);
        recordButton.setOnClickListener(clickListener);
        cancelButton = (ImageView) rootView.findViewById(R.id.iv_recorder_cancel);
        cancelButton.setOnClickListener(clickListener);
        flashButton = (ImageView) rootView.findViewById(R.id.iv_page_scan_light);
        flashButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // With no open camera the tap is ignored.
                if (cameraView.getCamera() == null)
                    return;

                Camera.Parameters parameters = cameraView.getCamera().getParameters();
                List<String> flashModes = parameters.getSupportedFlashModes();
                // Without supported flash modes the unchanged parameters are written back and
                // flashOn stays as it is.
                if (flashModes == null || flashModes.size() <= 0) {
                    cameraView.getCamera().setParameters(parameters);
                    return;
                }

                // The toggle goes ON to OFF or OFF to TORCH. If the target mode is unsupported,
                // the state is kept and the parameters are written unchanged.
                if (flashOn) {
                    if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        flashOn = false;
                    }
                } else {
                    if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        flashOn = true;
                    }
                }
                cameraView.getCamera().setParameters(parameters);
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        // Ends any recording before the preview pauses, so a recording does not continue past the
        // fragment's pause.
        stopRecording();
        if (cameraView != null) {
            cameraView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraView != null) {
            cameraView.onResume();
        }
    }

    private final View.OnClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onClicked(View v) {
            switch (v.getId()) {
                case R.id.record_button:
                    // A null recorder means idle, so the same button both starts and stops
                    // recording.
                    if (recorder == null) {
                        startRecording();
                    } else {
                        stopRecording();
                    }
                    break;
                case R.id.iv_recorder_cancel:
                    if (getActivity() != null)
                        getActivity().finish();
                    break;
            }
        }
    };

    /**
     * method when touch record button
     */
    private void startRecording() {
        try {
            // The red tint marks an active recording; stopRecording resets it with filter 0.
            recordButton.setColorFilter(0xffff0000);	// turn red

            // The name is "M_" plus the local time from year down to seconds, with an .mp4
            // extension. Locale.CHINA fixes the formatting locale.
            final String fileName = (new SimpleDateFormat("M_yyyyMMddHHmmss", Locale.CHINA)).format(new Date()) + ".mp4";
            recorder = new Recorder(fileName);
            outputPath = recorder.getOutputPath();
            // for video capturing
            new VideoEncoder(recorder, recorderStateListener, cameraView.getVideoWidth(), cameraView.getVideoHeight());
            // for audio capturing
            new AudioEncoder(recorder, recorderStateListener);

            // prepare must come before start.
            recorder.prepare();
            recorder.start();
        } catch (final IOException e) {
            // On an I/O failure the tint is reset, and a recorder that was already created is
            // stopped and cleared.
            stopRecording();
            Log.e(LOG_TAG, "startCapture:", e);
        }
    }

    /**
     * request to stop recording
     */
    private void stopRecording() {
        recordButton.setColorFilter(0);	// return to default color
        // The null check makes repeat calls, such as onPause while idle, do nothing but reset the
        // tint.
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
    }

    /**
     * reads the scale mode of the camera view
     */
    private void applyScaleMode() {
        cameraView.getScaleMode();
    }

    /**
     * callback methods from encoder
     */
    private final MediaEncoder.Listener recorderStateListener = new MediaEncoder.Listener() {
        @Override
        public void onStarted(final MediaEncoder encoder) {
            // Only the video encoder is attached to the camera view. Audio encoder events pass
            // through without effect.
            if (encoder instanceof VideoEncoder)
                cameraView.setVideoEncoder((VideoEncoder)encoder);
        }

        @Override
        public void onStopped(final MediaEncoder encoder) {
            if (encoder instanceof VideoEncoder)
                cameraView.setVideoEncoder(null);
        }
    };
}
