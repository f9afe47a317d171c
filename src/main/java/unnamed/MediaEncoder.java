/*
 * Runs one MediaCodec encoder on its own thread and writes its encoded samples to a Recorder's
 * muxer. The constructor registers with the recorder, starts the thread and waits until run has
 * reset its flags. Producers call frameAvailableSoon to add a drain request, and the thread drains
 * once per request, sleeping on sync when none is pending. After stopRecording the thread drains,
 * queues end of stream, drains again and releases codec and muxer. Subclasses implement prepare;
 * while codec is null, encode and drain do nothing.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * One encoder track of a Recorder. Its own thread drains the codec into the recorder's muxer
 * each time frameAvailableSoon is called, and ends the stream when the recording stops.
 */
public abstract class MediaEncoder implements Runnable {

    private static final String TAG = "MediaEncoder";
    /**
     * Each dequeue waits at most 10000 µs, which is 10 ms.
     */
    protected static final int TIMEOUT_USEC = 10000;

    public interface Listener {
        /**
         * The codec is prepared and takes input.
         */
        void onStarted(MediaEncoder encoder);

        /**
         * The codec is released.
         */
        void onStopped(MediaEncoder encoder);
    }

    /**
     * This lock guards requestStop, requestDrain and capturing, and also carries the startup
     * handshake between the constructor and run.
     */
    protected final Object sync = new Object();
    /**
     * The recorder is held weakly. Once it is collected, drain returns at once and release skips
     * stopping the muxer.
     */
    protected final WeakReference<Recorder> recorder;
    protected final Listener listener;
    protected volatile boolean capturing;
    protected volatile boolean requestStop;
    protected boolean endOfStream;
    protected MediaCodec codec;
    /**
     * This counts pending drains. Three calls to frameAvailableSoon before the thread wakes give
     * three drain passes.
     */
    private int requestDrain;
    private boolean muxerStarted;
    private int trackIndex;
    /**
     * This is the last timestamp written, and getPtsUs never returns a smaller value.
     */
    private long prevOutputPtsUs;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    protected MediaEncoder(Recorder recorder, Listener listener) {
        this.recorder = new WeakReference<>(recorder);
        this.listener = listener;
        recorder.addEncoder(this);
        synchronized (sync) {
            // The thread starts while this constructor holds sync. run cannot enter its first
            // synchronized block until wait releases the lock, so its notify cannot come before
            // the wait. An interrupt is ignored, and the constructor then returns anyway.
            new Thread(this, getClass().getSimpleName()).start();
            try {
                // Waits until the drain thread runs.
                sync.wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Asks the drain thread for one more drain.
     *
     * @return false when the encoder is not capturing
     */
    public boolean frameAvailableSoon() {
        synchronized (sync) {
            // Requests are refused before startRecording and once a stop is pending, so a false
            // return tells the caller not to feed frames.
            if (!capturing || requestStop) {
                return false;
            }
            requestDrain++;
            sync.notifyAll();
        }
        return true;
    }

    @Override
    public void run() {
        // The flags are reset under the lock before the constructor is woken, so they are clean
        // before any other call can run.
        synchronized (sync) {
            requestStop = false;
            requestDrain = 0;
            sync.notify();
        }
        while (true) {
            boolean stop;
            boolean drain;
            synchronized (sync) {
                stop = requestStop;
                // One request is taken per pass, and the decrement happens under the lock so that
                // increments made at the same time are not lost.
                drain = requestDrain > 0;
                if (drain) {
                    requestDrain--;
                }
            }
            // The first drain flushes pending output. Then an end-of-stream input is queued, and
            // the second drain polls past the retry limit until the codec returns end of stream or
            // capturing ends. Only then are the codec and muxer released.
            if (stop) {
                drain();
                signalEndOfInputStream();
                drain();
                release();
                break;
            }
            if (drain) {
                drain();
            } else {
                synchronized (sync) {
                    try {
                        // The flags are checked again under the lock, because a request that
                        // arrived after the snapshot above would otherwise sleep until some later
                        // notify.
                        if (!requestStop && requestDrain <= 0) {
                            sync.wait();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt leaves the loop without draining or releasing.
                        break;
                    }
                }
            }
        }
        // Marking the encoder stopped makes later frameAvailableSoon and stopRecording calls
        // return early.
        synchronized (sync) {
            requestStop = true;
            capturing = false;
        }
    }

    abstract void prepare() throws IOException;

    void startRecording() {
        synchronized (sync) {
            capturing = true;
            requestStop = false;
            sync.notifyAll();
        }
    }

    void stopRecording() {
        synchronized (sync) {
            // A stop before startRecording, or a second stop, does nothing.
            if (!capturing || requestStop) {
                return;
            }
            requestStop = true;
            sync.notifyAll();
        }
    }

    /**
     * The listener is told first, and its exceptions are logged rather than thrown. The muxer is
     * stopped only if this encoder added a track to it.
     */
    protected void release() {
        try {
            listener.onStopped(this);
        } catch (Exception e) {
            Log.e(TAG, "onStopped", e);
        }
        capturing = false;
        if (codec != null) {
            try {
                codec.stop();
                codec.release();
            } catch (Exception e) {
                Log.e(TAG, "release", e);
            }
            codec = null;
        }
        Recorder owner = recorder.get();
        if (muxerStarted && owner != null) {
            owner.stopMuxer();
        }
        muxerStarted = false;
    }

    protected void signalEndOfInputStream() {
        // A null buffer with length 0 makes encode queue an end-of-stream input.
        encode(null, 0, getPtsUs());
    }

    /**
     * Queues raw input; a null buffer ends the stream.
     */
    protected void encode(ByteBuffer buffer, int length, long ptsUs) {
        if (!capturing || codec == null) {
            return;
        }
        // This retries in 10 ms waits until an input buffer is free or capturing turns false, then
        // queues exactly once.
        while (capturing) {
            int index = codec.dequeueInputBuffer(TIMEOUT_USEC);
            if (index < 0) {
                continue;
            }
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            if (buffer != null) {
                input.put(buffer);
            }
            // Any length of 0 or less marks end of stream. It sets endOfStream, which lifts
            // drain's retry limit.
            if (length <= 0) {
                endOfStream = true;
                codec.queueInputBuffer(index, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } else {
                codec.queueInputBuffer(index, 0, length, ptsUs, 0);
            }
            break;
        }
    }

    /**
     * Moves the encoded output to the muxer; the muxer starts once every track is added.
     */
    protected void drain() {
        Recorder owner = recorder.get();
        if (codec == null || owner == null) {
            return;
        }
        // tries counts empty polls since the last sample written. Before end of stream, drain
        // returns on the sixth empty poll, about 60 ms of waiting. After end of stream it keeps
        // polling.
        int tries = 0;
        while (capturing) {
            int index = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_USEC);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream && ++tries > 5) {
                    break;
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // A codec reports its output format once, so a second report throws here.
                if (muxerStarted) {
                    throw new IllegalStateException("format changed twice");
                }
                MediaFormat format = codec.getOutputFormat();
                // The track is added before the muxer starts. If startMuxer returns false, the
                // thread waits on the recorder in 100 ms steps until isStarted is true. An
                // interrupt ends the whole drain.
                trackIndex = owner.addTrack(format);
                muxerStarted = true;
                if (!owner.startMuxer()) {
                    synchronized (owner) {
                        while (!owner.isStarted()) {
                            try {
                                owner.wait(100);
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    }
                }
            } else if (index >= 0) {
                ByteBuffer output = codec.getOutputBuffer(index);
                // Config buffers get size 0 so that they are released but never written.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // The codec config went to the muxer with the format.
                    bufferInfo.size = 0;
                }
                // The sample takes the wall-clock time from getPtsUs rather than the codec's time,
                // and each written sample resets the empty-poll count.
                if (bufferInfo.size != 0 && muxerStarted) {
                    tries = 0;
                    bufferInfo.presentationTimeUs = getPtsUs();
                    owner.writeSampleData(trackIndex, output, bufferInfo);
                    prevOutputPtsUs = bufferInfo.presentationTimeUs;
                }
                codec.releaseOutputBuffer(index, false);
                // End-of-stream output sets capturing to false, which stops both this loop and any
                // later encode.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    capturing = false;
                    break;
                }
            }
        }
    }

    /**
     * Presentation time in microseconds, never earlier than the last one written.
     */
    protected long getPtsUs() {
        // nanoTime is divided by 1000 to give microseconds, then clamped. With a previous 5000 and
        // a current 4990, the result is 5000, so timestamps never go backwards.
        long result = System.nanoTime() / 1000L;
        return result < prevOutputPtsUs ? prevOutputPtsUs : result;
    }
}
