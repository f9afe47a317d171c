/*
 * Muxes the tracks of at most one video and one audio MediaEncoder into an MP4 file. Encoders
 * register with addEncoder and then go through prepare, start and stop together. Each encoder adds
 * its track and calls startMuxer. The muxer starts only when every registered encoder has done so,
 * and samples written before that are dropped. Each encoder calls stopMuxer as it ends, and the
 * last one stops and releases the muxer. The synchronized methods share the started flag and the
 * counters across the encoders' threads.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes the tracks of a VideoEncoder and an AudioEncoder into one MP4 under the app's "video"
 * directory. The encoders add themselves when they are created; prepare, start and stop act on
 * both.
 */
public class Recorder {

    private final String outputPath;
    private final MediaMuxer muxer;
    private MediaEncoder videoEncoder;
    private MediaEncoder audioEncoder;
    private int encoderCount;
    private int startedCount;
    private boolean started;

    public Recorder(String fileName) throws IOException {
        // Puts the file in the directory the storage gives for "video". The MediaMuxer is created
        // on that path immediately, so construction fails with IOException if it cannot be opened.
        outputPath = new File(CoreInitializer.storage.getDir("video"), fileName).getAbsolutePath();
        muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void prepare() throws IOException {
        if (videoEncoder != null) {
            videoEncoder.prepare();
        }
        if (audioEncoder != null) {
            audioEncoder.prepare();
        }
    }

    public void start() {
        if (videoEncoder != null) {
            videoEncoder.startRecording();
        }
        if (audioEncoder != null) {
            audioEncoder.startRecording();
        }
    }

    /**
     * Clears both encoder references after stopping them. A later prepare or start then does
     * nothing, while encoderCount keeps its last value for stopMuxer.
     */
    public void stop() {
        if (videoEncoder != null) {
            videoEncoder.stopRecording();
        }
        videoEncoder = null;
        if (audioEncoder != null) {
            audioEncoder.stopRecording();
        }
        audioEncoder = null;
    }

    synchronized boolean isStarted() {
        return started;
    }

    /**
     * Anything that is not a VideoEncoder takes the audio slot. A second encoder of the same kind
     * replaces the first, and the count is recomputed rather than incremented, so it stays between
     * 0 and 2.
     */
    void addEncoder(MediaEncoder encoder) {
        if (encoder instanceof VideoEncoder) {
            videoEncoder = encoder;
        } else {
            audioEncoder = encoder;
        }
        encoderCount = (videoEncoder != null ? 1 : 0) + (audioEncoder != null ? 1 : 0);
    }

    /**
     * @return true once every encoder has added its track and the muxer runs
     */
    synchronized boolean startMuxer() {
        // With two encoders the first call makes startedCount 1 and returns false. The second
        // makes it 2, starts the muxer, and wakes any thread waiting on this Recorder.
        startedCount++;
        if (encoderCount > 0 && startedCount == encoderCount) {
            muxer.start();
            started = true;
            notifyAll();
        }
        return started;
    }

    synchronized void stopMuxer() {
        startedCount--;
        // The last encoder to stop releases the muxer. stop is skipped if it never started, since
        // MediaMuxer rejects stop before start.
        if (encoderCount > 0 && startedCount <= 0) {
            if (started) {
                muxer.stop();
            }
            muxer.release();
            started = false;
        }
    }

    /**
     * MediaMuxer accepts tracks only before start, hence the check.
     */
    synchronized int addTrack(MediaFormat format) {
        if (started) {
            throw new IllegalStateException("muxer already started");
        }
        return muxer.addTrack(format);
    }

    /**
     * Samples arriving before every track is added are discarded.
     */
    synchronized void writeSampleData(int trackIndex, ByteBuffer data, MediaCodec.BufferInfo info) {
        if (started) {
            muxer.writeSampleData(trackIndex, data, info);
        }
    }
}
