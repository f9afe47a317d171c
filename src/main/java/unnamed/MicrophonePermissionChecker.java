/*
 * Checks microphone access by starting a real MediaRecorder that writes to a temporary file. Any
 * failure during setup counts as a pass only on devices without a microphone. Every attempt stops
 * and releases the recorder and deletes the temporary file.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;

import java.io.File;

class MicrophonePermissionChecker implements CallLogAccess {
   private Context context;
   MicrophonePermissionChecker(Context context){
    this.context = context;
}

    // Tries a short recording; if it fails, the check only passes when the device has no microphone.
    @Override
    public boolean test() throws Throwable {
        MediaRecorder recorder = new MediaRecorder();
        File file = null;
        try {
            file = File.createTempFile("permissions", "checker");
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Throwable e) {
            // A failed recording is accepted when the device reports no microphone feature, since
            // there is nothing to deny.
            return !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
        } finally {
            // Stop and release can both throw if the recorder never started, so each is guarded
            // separately so the cleanup continues.
            try {
                recorder.stop();
            } catch (Exception ignored) {
            }

            try {
                recorder.release();
            } catch (Exception ignored) {
            }

            if (file != null && file.exists()) {
                file.delete();
            }

        }
    }
}
