/*
 * Sets up an AAC-LC encoder for 44.1 kHz mono at 64 kbit/s and, once recording starts, reads
 * 16-bit PCM from the microphone on a thread of its own. Each read of up to one 1024-sample frame
 * goes to encode with a timestamp from getPtsUs, followed by frameAvailableSoon. The loop runs
 * while capturing is true and neither requestStop nor endOfStream is set. The AudioRecord is
 * stopped and released however the loop ends.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * AAC track recorded from the microphone (44.1 kHz mono) on its own thread while capturing.
 */
public class AudioEncoder extends MediaEncoder {

    private static final String TAG = "AudioEncoder";
    private static final String MIME_TYPE = "audio/mp4a-latm";
    private static final int SAMPLE_RATE = 44100;
    private static final int BIT_RATE = 64000;
    private static final int SAMPLES_PER_FRAME = 1024;

    private Thread audioThread;

    public AudioEncoder(Recorder recorder, Listener listener) {
        super(recorder, listener);
    }

    @Override
    void prepare() throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, SAMPLE_RATE, 1);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        codec = MediaCodec.createEncoderByType(MIME_TYPE);
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
        // The listener hears of the start only after codec.start returns. An IOException from
        // createEncoderByType means it is never called.
        listener.onStarted(this);
    }

    @Override
    void startRecording() {
        super.startRecording();
        // At most one thread per recording. release clears the reference so a later start can
        // create another.
        if (audioThread == null) {
            audioThread = new Thread(this::record, TAG);
            audioThread.start();
        }
    }

    @Override
    protected void release() {
        audioThread = null;
        super.release();
    }

    private void record() {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Room for at least 25 frames: 1024 samples × 2 bytes × 25 = 51200 bytes, or the platform
        // minimum if that is larger.
        int bufferSize = Math.max(minSize, SAMPLES_PER_FRAME * 2 * 25);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (Exception e) {
            Log.e(TAG, "AudioRecord", e);
            return;
        }
        try {
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                return;
            }
            // One frame: 1024 16-bit samples are 2048 bytes.
            ByteBuffer buffer = ByteBuffer.allocateDirect(SAMPLES_PER_FRAME * 2);
            audioRecord.startRecording();
            try {
                while (capturing && !requestStop && !endOfStream) {
                    buffer.clear();
                    int read = audioRecord.read(buffer, SAMPLES_PER_FRAME * 2);
                    if (read > 0) {
                        // Setting position and then flipping limits the buffer to the bytes just
                        // read, so encode sees only valid samples.
                        buffer.position(read);
                        buffer.flip();
                        encode(buffer, read, getPtsUs());
                        frameAvailableSoon();
                    }
                }
                frameAvailableSoon();
            } finally {
                audioRecord.stop();
            }
        } finally {
            audioRecord.release();
        }
    }
}
