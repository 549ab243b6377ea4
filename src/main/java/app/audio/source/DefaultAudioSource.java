/*
 * Pulls audio from a configured provider on whichever thread calls run and copies each read into a
 * chunk from a BufferProvider. Each chunk goes to listeners with a sequence number, a start
 * position and a last-chunk flag. A state value guarded by stateLock steers the loop: pause and
 * stop set it from other threads, and run checks it after every chunk. Every exit from the read
 * loop is reported once through notifyError: code 0 for a normal finish, the read count for a
 * non-positive read, and -1 for an exception.
 */
package app.audio.source;

import com.evrovan.speech.utils.BufferProvider;
import com.evrovan.speech.utils.ByteArrayFactory;
import com.evrovan.speech.utils.ByteResizableBuffer;
import com.evrovan.speech.utils.ConditionWaiter;
import com.evrovan.speech.utils.Logger;
import com.evrovan.speech.utils.ShortArrayFactory;
import com.evrovan.speech.utils.ShortResizableBuffer;

import java.lang.reflect.Array;

public class DefaultAudioSource extends ObservableAudioSource implements Runnable {
    private final AudioSourceConfig config;
    /**
     * When true, createBuffer uses the array factories; when false, it uses resizable buffers
     * sized to one read. The one-argument constructor passes true.
     */
    private final boolean externallyManaged;
    /**
     * Holds the cache length in milliseconds, not frames; computeLimit converts it to frames, and
     * Integer.MAX_VALUE means no limit.
     */
    private final long maxFrames;
    /**
     * Read and written only under stateLock. pause sets it to 1 and stop sets it to 3; the loop
     * treats 2 and 3 as the end of capture, and awaitState waits while it is 2.
     */
    private int state = 0;
    private final Object stateLock = new Object();
    private final ConditionWaiter waiter;

    public DefaultAudioSource(AudioSourceConfig config) {
        this(config, true, Integer.MAX_VALUE);
    }

    public DefaultAudioSource(AudioSourceConfig config, boolean externallyManaged, int maxCacheMillis) {
        this.config = config;
        this.maxFrames = (long) maxCacheMillis;
        this.waiter = new ConditionWaiter(this.stateLock, new ConditionWaiter.Condition() {
            @Override
            public boolean isSatisfied() {
                return DefaultAudioSource.this.state != 2;
            }
        });
        this.externallyManaged = externallyManaged;
    }

    /**
     * Encoding 2 selects short-based buffers and any other value byte-based ones, matching the
     * array that run reads into. size is an element count, not a byte count.
     */
    private BufferProvider createBuffer(int size) {
        boolean short16Bit = this.config.getEncoding() == 2;
        if (short16Bit) {
            return this.externallyManaged ? new ShortArrayFactory() : new ShortResizableBuffer(size);
        } else {
            return this.externallyManaged ? new ByteArrayFactory() : new ByteResizableBuffer(size);
        }
    }

    private void releaseProvider(AudioDataProvider provider) {
        if (provider != null) {
            provider.release();
        }
    }

    /**
     * Returns a started provider. If the provider is not initialized, or its start throws, it is
     * released and null is returned, which run reports as error -1.
     */
    private AudioDataProvider openProvider() {
        AudioDataProvider tmp = this.config.getProvider();
        Logger.debug(String.format("DefaultAudioSource # createRecorderNoLock(), tmp.isInitialized():%b", new Object[]{Boolean.valueOf(tmp.isInitialized())}));
        if (tmp.isInitialized()) {
            try {
                tmp.start();
                Logger.debug(String.format("DefaultAudioSource # createRecorderNoLock(), IAudioDataProvider tmp.start(), pos1)", new Object[0]));
                return tmp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tmp.release();
        return null;
    }

    /**
     * With maxCacheMillis 1000 and 16 frames per ms, the limit is 16000 frames. The
     * Integer.MAX_VALUE sentinel is returned without scaling.
     */
    private long computeLimit() {
        long j = this.maxFrames;
        return j != 2147483647L ? ((long) this.config.getFramesPerMs()) * j : j;
    }

    private int getState() {
        int i;
        synchronized (this.stateLock) {
            i = this.state;
        }
        return i;
    }

    /**
     * The state is read while the lock is still held after the wait, so run decides between
     * resuming and finishing on the value that ended the wait.
     */
    private int awaitState() {
        synchronized (this.stateLock) {
            this.waiter.await();
            return this.state;
        }
    }

    /**
     * Sets state 1 and, if it changed, wakes one thread waiting on stateLock. It returns 0 every
     * time because the check follows the write under the same lock; stop works the same way with
     * state 3.
     */
    @Override
    public int pause() {
        int retVal;
        synchronized (this.stateLock) {
            boolean changed = false;
            if (this.state != 1) {
                this.state = 1;
                changed = true;
            }
            if (changed) {
                this.stateLock.notify();
            }
            if (this.state == 1) {
                retVal = 0;
            } else {
                retVal = -1;
            }
        }
        return retVal;
    }

    @Override
    public int stop() {
        int retVal;
        synchronized (this.stateLock) {
            boolean changed = false;
            if (this.state != 3) {
                this.state = 3;
                changed = true;
            }
            if (changed) {
                this.stateLock.notify();
            }
            if (this.state == 3) {
                retVal = 0;
            } else {
                retVal = -1;
            }
        }
        return retVal;
    }

    @Override
    public void run() {
        boolean isShort = this.config.getEncoding() == 2;
        int bufferSize = this.config.getBufferSize();
        // A buffer size of 1280 gives short[640] or byte[1280]; length is that element count.
        Object readBuffer = isShort ? new short[bufferSize / 2] : new byte[bufferSize];
        int length = Array.getLength(readBuffer);
        long limit = computeLimit();
        BufferProvider bufferProvider = createBuffer(length);
        AudioDataProvider provider = null;
        try {
            provider = openProvider();
            if (provider == null) {
                notifyError(-1, null, 0L);
                return;
            }
            pause();
            notifyStateChanged();
            provider.start();
            Logger.debug(String.format("DefaultAudioSource # createRecorderNoLock(), IAudioDataProvider tmp.start(), pos2)", new Object[0]));
            long seq = 0L;
            long totalFrames = 0L;
            Exception error = null;
            int result;
            while (true) {
                try {
                    int readCount = isShort
                            ? provider.read((short[]) readBuffer, 0, length)
                            : provider.read((byte[]) readBuffer, 0, length);
                    // A zero or negative count ends capture, and the count becomes the code passed
                    // to notifyError.
                    if (readCount <= 0) {
                        notifyMessage(2005, "audioRecord.read()<=0,readFrameCnt:" + readCount);
                        result = readCount;
                        break;
                    }
                    // Only readCount elements are copied, so a short read yields a smaller chunk
                    // and the read array can be reused on the next pass.
                    Object chunk = bufferProvider.getBuffer(readCount);
                    System.arraycopy(readBuffer, 0, chunk, 0, readCount);
                    seq++;
                    totalFrames += readCount;
                    // Position of the chunk's first frame. With 640-frame reads, seq 1 starts at
                    // 0, seq 2 at 640 and seq 3 at 1280.
                    long startPos = totalFrames - readCount;
                    if (totalFrames > limit) {
                        // limit reached: deliver this chunk as the last one and finish
                        notifyData(chunk, seq, startPos, 1);
                        result = 0;
                        break;
                    }
                    int currentState = getState();
                    // states 2 and 3 end the capture after this chunk
                    int isLast = (currentState == 2 || currentState == 3) ? 1 : 0;
                    if (isLast != 0) {
                        provider.stop();
                    }
                    notifyData(chunk, seq, startPos, isLast);
                    if (isLast == 0) {
                        continue;
                    }
                    // After a final chunk the thread waits for the state to leave 2. State 1
                    // restarts the provider and reading resumes with seq and totalFrames carried
                    // on; any other state finishes with code 0.
                    if (awaitState() == 1) {
                        provider.start();
                        continue;
                    }
                    result = 0;
                    break;
                } catch (Exception e) {
                    error = e;
                    result = -1;
                    break;
                }
            }
            notifyError(result, error, totalFrames);
        } finally {
            // Reached on the early return and on exceptions thrown outside the read loop too, so a
            // provider obtained here is released on every path.
            releaseProvider(provider);
        }
    }
}
