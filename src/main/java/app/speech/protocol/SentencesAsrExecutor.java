package app.speech.protocol;

import com.evrovan.speech.butterfly.ButterflyEngine;
import com.evrovan.speech.utils.Logger;
import com.evrovan.speech.utils.RingBuffer;
import com.evrovan.speech.utils.ByteUtils;
import app.params.AudioChunk;
import app.speech.callback.TaskCallback;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Cuts a sentence's audio into numbered parts. In modes 1 and 3 each part is sent through the
 * dispatcher on a pool. Part 0, with flag 1 and no data, opens a sentence, and the last part
 * carries flag 2 or 6.
 */
public class SentencesAsrExecutor {
    private AsrRequestDispatcher dispatcher;
    private ExecutorService executor;
    private boolean firstPartPending;
    private long lastTimestamp;
    private RingBuffer mBuffer;
    private int mPackageSize;
    private int mode;
    private ArrayList<byte[]> packets;
    private int partSeq = 0;
    private long sentenceId;
    private ButterflyEngine sink;

    /**
     * There is no executor or dispatcher here, so only pushPcmAudio applies. It uses 1500-sample
     * pieces from a 46500-sample buffer.
     */
    public SentencesAsrExecutor(ButterflyEngine butterflyEngine, int i) {
        this.sink = butterflyEngine;
        this.mode = i;
        this.mPackageSize = 1500;
        Logger.debug("SentencesAsrExecutor", "mPackageSize:" + this.mPackageSize);
        RingBuffer ringBuffer = new RingBuffer(46500, (Short) (short) 0);
        this.mBuffer = ringBuffer;
    }

    public SentencesAsrExecutor(AsrRequestDispatcher asrRequestDispatcher, int i, int i2) {
        int i3 = 6;
        // Six threads plus a six-slot queue allow 12 sends at once. A thirteenth submit blocks in
        // the handler below.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(i3, i3, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(i3));
        // when the pool is saturated, block the caller until the queue has room
        threadPoolExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor2) {
                try {
                    threadPoolExecutor2.getQueue().put(runnable);
                } catch (InterruptedException e) {
                    throw new RejectedExecutionException("Unexpected InterruptedException", e);
                }
            }
        });
        this.executor = threadPoolExecutor;
        this.dispatcher = asrRequestDispatcher;
        this.mPackageSize = asrRequestDispatcher.getPackageSize();
        Logger.debug("SentencesAsrExecutor", "mPackageSize:" + this.mPackageSize);
        this.firstPartPending = true;
        // The buffer holds one package more than 30 seconds of audio. For example, 20 packages of
        // 1500 bytes gives 21 * 1500 = 31500 bytes.
        int packageCountForDuration = (asrRequestDispatcher.getPackageCountForDuration(30000L) + 1) * this.mPackageSize;
        Logger.debug("SentencesAsrExecutor", "length:" + packageCountForDuration);
        this.mBuffer = new RingBuffer(packageCountForDuration, Byte.valueOf((byte) 0));
        this.mode = i;
        // packets is allocated only when i2 is 1. pushEncodedAudio uses mBuffer instead.
        if (i2 == 1) {
            this.packets = new ArrayList<>(30);
        }
    }

    /**
     * Returns -1 once shutdown has run, otherwise 0. z marks the first audio, z2 ends the
     * sentence, and z3 turns the end flag from 2 into 6.
     */
    public int pushAudio(int i, final TaskCallback taskCallback, long j, long j2, byte[] bArr, boolean z, boolean z2, boolean z3) {
        ExecutorService executorService = this.executor;
        if (executorService == null || !executorService.isShutdown()) {
            if (bArr != null) {
                this.packets.add(bArr);
            }
            if (z && this.firstPartPending) {
                this.sentenceId = j;
                long currentTimeMillis = System.currentTimeMillis();
                long j3 = this.lastTimestamp;
                // lastTimestamp strictly increases, so two sentences opened in the same
                // millisecond still differ. For example, last 1000 and now 1000 gives 1001.
                if (currentTimeMillis <= j3) {
                    currentTimeMillis = 1 + j3;
                }
                this.lastTimestamp = currentTimeMillis;
                this.partSeq = 0;
                // The dispatcher's max part number from the previous sentence must be cleared
                // first, or it would silence failures of this sentence's parts.
                this.dispatcher.reset();
                int i2 = this.mode;
                if ((i2 == 1 || i2 == 3) && this.firstPartPending) {
                    final AudioChunk audioChunk = new AudioChunk(this.sentenceId, 0, 1, null, 0, this.lastTimestamp, j);
                    try {
                        this.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                SentencesAsrExecutor.this.dispatcher.sendSentence(audioChunk, taskCallback);
                            }
                        });
                        // The flag is cleared only once the opening part is queued, so a failed
                        // execute is tried again on the next call. After that, this branch never
                        // runs again here.
                        this.firstPartPending = false;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            if (i == 1) {
                ArrayList<byte[]> arrayList3 = this.packets;
                int size = arrayList3 != null ? arrayList3.size() : 0;
                // A part is cut every 25 packets, or earlier when the sentence ends.
                if (z2 || size == 25) {
                    // For example, sentenceId 5 and j2 7 give 3.
                    int i3 = (int) ((j2 - this.sentenceId) + 1);
                    // Middle parts get 0, and the last part gets 2, or 6 when z3 is set.
                    int i4 = z2 ? z3 ? 6 : 2 : 0;
                    Logger.debug("SentencesAsrExecutor", "mCurrentSentenceID:" + this.sentenceId);
                    final byte[] concatList = ByteUtils.concatList(this.packets);
                    ArrayList<byte[]> arrayList4 = this.packets;
                    if (arrayList4 != null) {
                        arrayList4.clear();
                    }
                    // Data parts count from 1, since 0 is the opening part.
                    int i5 = this.partSeq + 1;
                    this.partSeq = i5;
                    final AudioChunk audioChunk2 = new AudioChunk(this.sentenceId, i5, i4, concatList, i3, this.lastTimestamp, j);
                    int i6 = this.mode;
                    if (i6 == 1 || i6 == 3) {
                        try {
                            this.executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    SentencesAsrExecutor.this.dispatcher.sendSentence(audioChunk2, taskCallback);
                                }
                            });
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            } else if (i == 2) {
                ArrayList<byte[]> arrayList5 = this.packets;
                int size2 = arrayList5 != null ? arrayList5.size() : 0;
                int i7 = z2 ? z3 ? 6 : 2 : 0;
                if (z2 || size2 == 25) {
                    int i8 = (int) ((j2 - this.sentenceId) + 1);
                    Logger.debug("SentencesAsrExecutor", "mCurrentSentenceID:" + this.sentenceId);
                    final byte[] concatList2 = ByteUtils.concatList(this.packets);
                    ArrayList<byte[]> arrayList6 = this.packets;
                    if (arrayList6 != null) {
                        arrayList6.clear();
                    }
                    int i9 = this.partSeq + 1;
                    this.partSeq = i9;
                    final AudioChunk audioChunk3 = new AudioChunk(this.sentenceId, i9, i7, concatList2, i8, this.lastTimestamp, j);
                    int i10 = this.mode;
                    if (i10 == 1 || i10 == 3) {
                        try {
                            this.executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    SentencesAsrExecutor.this.dispatcher.sendSentence(audioChunk3, taskCallback);
                                }
                            });
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                    }
                    if (z2) {
                        // the sentence ended: start the next one right away
                        this.sentenceId = j;
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long j4 = this.lastTimestamp;
                        if (currentTimeMillis2 <= j4) {
                            currentTimeMillis2 = j4 + 1;
                        }
                        this.lastTimestamp = currentTimeMillis2;
                        this.partSeq = 0;
                        this.dispatcher.reset();
                        int i11 = this.mode;
                        // firstPartPending is already false after the first sentence unless its
                        // opening part never got queued, so later sentences usually get no part 0
                        // from here.
                        if ((i11 == 1 || i11 == 3) && this.firstPartPending) {
                            final AudioChunk audioChunk4 = new AudioChunk(this.sentenceId, 0, 1, null, 0, this.lastTimestamp, j);
                            try {
                                this.executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        SentencesAsrExecutor.this.dispatcher.sendSentence(audioChunk4, taskCallback);
                                    }
                                });
                                this.firstPartPending = false;
                            } catch (Exception e5) {
                                e5.printStackTrace();
                            }
                        }
                    }
                }
            }
            return 0;
        }
        return -1;
    }

    public int pushEncodedAudio(final TaskCallback taskCallback, long j, long j2, byte[] bArr, int i, boolean z, boolean z2, boolean z3) {
        ExecutorService executorService = this.executor;
        if (executorService == null || !executorService.isShutdown()) {
            // Every call with z opens a new sentence. firstPartPending is never cleared in this
            // method, so each sentence gets its own part 0.
            if (z) {
                this.sentenceId = j;
                long currentTimeMillis = System.currentTimeMillis();
                long j3 = this.lastTimestamp;
                if (currentTimeMillis <= j3) {
                    currentTimeMillis = 1 + j3;
                }
                this.lastTimestamp = currentTimeMillis;
                this.partSeq = 0;
                this.dispatcher.reset();
                int i2 = this.mode;
                if (i2 == 1 || i2 == 3) {
                    if (this.firstPartPending) {
                        final AudioChunk audioChunk = new AudioChunk(this.sentenceId, 0, 1, null, 0, this.lastTimestamp, j);
                        try {
                            this.executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    SentencesAsrExecutor.this.dispatcher.sendSentence(audioChunk, taskCallback);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Computed once per call, so every part cut in this call shares it.
            int i3 = (int) ((j2 - this.sentenceId) + 1);
            if (bArr != null) {
                this.mBuffer.write(bArr, 0, i);
            }
            while (true) {
                int size = this.mBuffer.size();
                // Without z2, a remainder smaller than one package stays buffered for the next
                // call.
                if (size < this.mPackageSize && !z2) {
                    return 0;
                }
                // With z2 and an empty buffer, a zero-length part is still sent with the end flag.
                byte[] bArr2 = new byte[Math.min(size, this.mPackageSize)];
                this.mBuffer.read(bArr2, 0, bArr2.length);
                // Only the piece that empties the buffer at the end is flagged. For example, 3500
                // bytes with package 1500 and z2 gives 1500 (flag 0), 1500 (flag 0) and 500 (flag
                // 2).
                int i4 = (this.mBuffer.size() == 0 && z2) ? z3 ? 6 : 2 : 0;
                Logger.debug("SentencesAsrExecutor", "mCurrentSentenceID:" + this.sentenceId);
                int i6 = this.partSeq + 1;
                this.partSeq = i6;
                final AudioChunk audioChunk2 = new AudioChunk(this.sentenceId, i6, i4, bArr2, i3, this.lastTimestamp, j);
                int i5 = this.mode;
                if (i5 == 1 || i5 == 3) {
                    try {
                        this.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                SentencesAsrExecutor.this.dispatcher.sendSentence(audioChunk2, taskCallback);
                            }
                        });
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                if (this.mBuffer.size() <= 0) {
                    return 0;
                }
            }
        } else {
            return -1;
        }
    }

    /**
     * Drains the buffer in the same way as pushEncodedAudio. Only mode 2 feeds the engine; other
     * modes read the samples and drop them. z2 goes with every piece.
     */
    public int pushPcmAudio(short[] sArr, int i, boolean z, boolean z2) {
        if (sArr != null) {
            this.mBuffer.write(sArr, 0, i);
        }
        while (true) {
            int size = this.mBuffer.size();
            if (size < this.mPackageSize && !z) {
                return 0;
            }
            short[] sArr2 = new short[Math.min(size, this.mPackageSize)];
            this.mBuffer.read(sArr2, 0, sArr2.length);
            if (this.mode == 2) {
                ButterflyEngine butterflyEngine = this.sink;
                if (butterflyEngine != null) {
                    butterflyEngine.feedData(sArr2, sArr2.length, z2);
                }
            }
            if (this.mBuffer.size() <= 0) {
                break;
            }
        }
        Logger.debug("SentencesAsrExecutor", "offLineAsr return");
        return 0;
    }

    /**
     * Interrupts sends that are running. After this, pushAudio and pushEncodedAudio return -1.
     */
    public void shutdown() {
        ExecutorService executorService = this.executor;
        if (executorService != null) {
            executorService.shutdownNow();
        }
    }
}
