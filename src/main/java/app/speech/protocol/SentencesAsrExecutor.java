/*
 * Cuts a stream of audio into numbered parts of a sentence and queues each part to an
 * AsrRequestDispatcher on a thread pool, or cuts PCM samples into pieces for a local sink. In
 * modes 1 and 3 a sentence opens with part 0, flag 1 and no audio, and later parts count up from
 * 1, the last one carrying flag 2 or 6. sentenceId, lastTimestamp and partSeq are shared by the
 * push methods, while the sends themselves run on pool threads in no fixed order.
 */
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

public class SentencesAsrExecutor {
    private AsrRequestDispatcher dispatcher;
    private ExecutorService executor;
    /**
     * True while part 0 of the next sentence has still to be queued; only the dispatcher
     * constructor and a sentence end under asrMode 1 set it.
     */
    private boolean firstPartPending;
    /**
     * Stamp given to every part of the current sentence; the code that opens a sentence keeps it
     * strictly increasing.
     */
    private long lastTimestamp;
    /**
     * Holds bytes for pushEncodedAudio or samples for pushPcmAudio until a full package has
     * gathered.
     */
    private RingBuffer mBuffer;
    private int mPackageSize;
    /**
     * Modes 1 and 3 queue parts to the dispatcher; mode 2 feeds the sink in pushPcmAudio.
     */
    private int mode;
    /**
     * Packets gathered by pushAudio; 25 of them, or the end of the sentence, make one part.
     */
    private ArrayList<byte[]> packets;
    /**
     * Number of the last part cut in the current sentence; set to 0 when a sentence opens.
     */
    private int partSeq = 0;
    /**
     * packIndex of the call that opened the current sentence; part positions are counted from it.
     */
    private long sentenceId;
    private ButterflyEngine sink;

    /**
     * Sets up only the sink and a sample buffer with a fixed package size; executor and dispatcher
     * stay null, and pushPcmAudio uses neither.
     */
    public SentencesAsrExecutor(ButterflyEngine sink, int mode) {
        this.sink = sink;
        this.mode = mode;
        this.mPackageSize = 1500;
        Logger.debug("SentencesAsrExecutor", "mPackageSize:" + this.mPackageSize);
        RingBuffer ringBuffer = new RingBuffer(46500, (Short) (short) 0);
        this.mBuffer = ringBuffer;
    }

    public SentencesAsrExecutor(AsrRequestDispatcher dispatcher, int mode, int codecType) {
        int poolSize = 6;
        // Six threads and a queue of six: with six sends running and six queued, the thirteenth
        // execute call waits in the handler until a slot frees.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(poolSize));
        // when the pool is saturated, block the caller until the queue has room
        threadPoolExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor pool) {
                try {
                    // An interrupt during this wait becomes a RejectedExecutionException, which
                    // the push methods catch and print, so that part is not sent.
                    pool.getQueue().put(runnable);
                } catch (InterruptedException e) {
                    throw new RejectedExecutionException("Unexpected InterruptedException", e);
                }
            }
        });
        this.executor = threadPoolExecutor;
        this.dispatcher = dispatcher;
        this.mPackageSize = dispatcher.getPackageSize();
        Logger.debug("SentencesAsrExecutor", "mPackageSize:" + this.mPackageSize);
        this.firstPartPending = true;
        // Room for the dispatcher's package count for 30000 ms plus one package; for example 20
        // packages of 640 bytes give (20 + 1) * 640 = 13440 bytes.
        int packageCountForDuration = (dispatcher.getPackageCountForDuration(30000L) + 1) * this.mPackageSize;
        Logger.debug("SentencesAsrExecutor", "length:" + packageCountForDuration);
        this.mBuffer = new RingBuffer(packageCountForDuration, Byte.valueOf((byte) 0));
        this.mode = mode;
        // packets is allocated only when codecType is 1. pushEncodedAudio uses mBuffer instead.
        if (codecType == 1) {
            this.packets = new ArrayList<>(30);
        }
    }

    /**
     * Returns -1 once shutdown has run, otherwise 0. isFirst marks the first audio, isEnd ends the
     * sentence, and manualStop turns the end flag from 2 into 6.
     */
    public int pushAudio(int asrMode, final TaskCallback taskCallback, long packIndex, long sampleIndex, byte[] data, boolean isFirst, boolean isEnd, boolean manualStop) {
        // A null executor counts as open, so only a shut-down pool makes the call return -1.
        if (this.executor == null || !this.executor.isShutdown()) {
            if (data != null) {
                this.packets.add(data);
            }
            if (isFirst && this.firstPartPending) {
                this.sentenceId = packIndex;
                long currentTimeMillis = System.currentTimeMillis();
                // When the clock has not moved past the last stamp, the stamp still grows by one:
                // a clock of 990 or 1000 after a last stamp of 1000 gives 1001.
                if (currentTimeMillis <= this.lastTimestamp) {
                    currentTimeMillis = 1 + this.lastTimestamp;
                }
                this.lastTimestamp = currentTimeMillis;
                // Part numbers restart and the dispatcher is reset before any part of the new
                // sentence is queued; with AsrRequestExecutor, a high part number left from the
                // last sentence would make failed early parts be dropped without retry.
                this.partSeq = 0;
                this.dispatcher.reset();
                if ((this.mode == 1 || this.mode == 3) && this.firstPartPending) {
                    // Part 0 has flag 1, no data and position 0, and carries the new stamp.
                    final AudioChunk audioChunk = new AudioChunk(this.sentenceId, 0, 1, null, 0, this.lastTimestamp, packIndex);
                    try {
                        // The send runs on a pool thread, so it may finish after later parts of
                        // the same sentence.
                        this.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                SentencesAsrExecutor.this.dispatcher.sendSentence(audioChunk, taskCallback);
                            }
                        });
                        // The flag is cleared only once the opening part is queued, so a failed
                        // execute is tried again on the next call. After that, this branch runs
                        // again only once a mode 1 sentence has ended.
                        this.firstPartPending = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // asrMode 1 ends a sentence and waits for the next isFirst to open another, while
            // asrMode 2 opens the next one within the ending call. Any other asrMode cuts no
            // parts.
            if (asrMode == 1) {
                int size = this.packets != null ? this.packets.size() : 0;
                // For example, with 24 packets held, the call that adds the 25th sends all 25 as
                // one part.
                if (isEnd || size == 25) {
                    // For example, sentenceId 5 and sampleIndex 7 give 3.
                    int sentencePos = (int) ((sampleIndex - this.sentenceId) + 1);
                    // Middle parts get 0, and the last part gets 2, or 6 when manualStop is set.
                    int endFlag = isEnd ? manualStop ? 6 : 2 : 0;
                    Logger.debug("SentencesAsrExecutor", "mCurrentSentenceID:" + this.sentenceId);
                    final byte[] concatList = ByteUtils.concatList(this.packets);
                    if (this.packets != null) {
                        this.packets.clear();
                    }
                    // Pre-increment: the first audio part of a sentence is number 1, after part 0.
                    int partNo = this.partSeq + 1;
                    this.partSeq = partNo;
                    final AudioChunk chunk = new AudioChunk(this.sentenceId, partNo, endFlag, concatList, sentencePos, this.lastTimestamp, packIndex);
                    if (this.mode == 1 || this.mode == 3) {
                        try {
                            this.executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    SentencesAsrExecutor.this.dispatcher.sendSentence(chunk, taskCallback);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (isEnd) {
                        // the sentence ended: the next first push opens a new one
                        this.firstPartPending = true;
                    }
                }
            } else if (asrMode == 2) {
                int size = this.packets != null ? this.packets.size() : 0;
                int endFlag = isEnd ? manualStop ? 6 : 2 : 0;
                if (isEnd || size == 25) {
                    int sentencePos = (int) ((sampleIndex - this.sentenceId) + 1);
                    Logger.debug("SentencesAsrExecutor", "mCurrentSentenceID:" + this.sentenceId);
                    final byte[] concatList = ByteUtils.concatList(this.packets);
                    if (this.packets != null) {
                        this.packets.clear();
                    }
                    int partNo = this.partSeq + 1;
                    this.partSeq = partNo;
                    final AudioChunk chunk = new AudioChunk(this.sentenceId, partNo, endFlag, concatList, sentencePos, this.lastTimestamp, packIndex);
                    if (this.mode == 1 || this.mode == 3) {
                        try {
                            this.executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    SentencesAsrExecutor.this.dispatcher.sendSentence(chunk, taskCallback);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (isEnd) {
                        // the sentence ended: start the next one right away
                        this.sentenceId = packIndex;
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis <= this.lastTimestamp) {
                            currentTimeMillis = this.lastTimestamp + 1;
                        }
                        this.lastTimestamp = currentTimeMillis;
                        this.partSeq = 0;
                        this.dispatcher.reset();
                        // Part 0 of the following sentence is queued only while firstPartPending
                        // is true; under asrMode 2 nothing sets it back, so once it is cleared
                        // here later sentences have no part 0.
                        if ((this.mode == 1 || this.mode == 3) && this.firstPartPending) {
                            final AudioChunk audioChunk = new AudioChunk(this.sentenceId, 0, 1, null, 0, this.lastTimestamp, packIndex);
                            try {
                                this.executor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        SentencesAsrExecutor.this.dispatcher.sendSentence(audioChunk, taskCallback);
                                    }
                                });
                                this.firstPartPending = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return 0;
        }
        return -1;
    }

    /**
     * Cuts encoded bytes into parts of mPackageSize bytes, the last one possibly shorter, instead
     * of by packet count; returns -1 once the pool is shut down, otherwise 0.
     */
    public int pushEncodedAudio(final TaskCallback taskCallback, long packIndex, long sampleIndex, byte[] data, int length, boolean isFirst, boolean isEnd, boolean manualStop) {
        if (this.executor == null || !this.executor.isShutdown()) {
            // Every call with isFirst opens a new sentence. firstPartPending is never cleared in
            // this method, so each sentence gets its own part 0.
            if (isFirst) {
                this.sentenceId = packIndex;
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis <= this.lastTimestamp) {
                    currentTimeMillis = 1 + this.lastTimestamp;
                }
                this.lastTimestamp = currentTimeMillis;
                this.partSeq = 0;
                this.dispatcher.reset();
                if (this.mode == 1 || this.mode == 3) {
                    if (this.firstPartPending) {
                        final AudioChunk audioChunk = new AudioChunk(this.sentenceId, 0, 1, null, 0, this.lastTimestamp, packIndex);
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
            // Every part cut in this call shares one position; for example sentenceId 100 and
            // sampleIndex 104 give 5.
            int sentencePos = (int) ((sampleIndex - this.sentenceId) + 1);
            if (data != null) {
                this.mBuffer.write(data, 0, length);
            }
            // Sends whole packages while enough bytes are buffered, and with isEnd goes on until
            // the buffer is empty.
            while (true) {
                int size = this.mBuffer.size();
                // Without isEnd, a remainder smaller than one package stays buffered for the next
                // call.
                if (size < this.mPackageSize && !isEnd) {
                    return 0;
                }
                // With isEnd and an empty buffer, a zero-length part is still sent with the end
                // flag.
                byte[] piece = new byte[Math.min(size, this.mPackageSize)];
                this.mBuffer.read(piece, 0, piece.length);
                // Only the piece that empties the buffer at the end is flagged. For example, 3500
                // bytes with package 1500 and isEnd gives 1500 (flag 0), 1500 (flag 0) and 500
                // (flag 2).
                int endFlag = (this.mBuffer.size() == 0 && isEnd) ? manualStop ? 6 : 2 : 0;
                Logger.debug("SentencesAsrExecutor", "mCurrentSentenceID:" + this.sentenceId);
                int partNo = this.partSeq + 1;
                this.partSeq = partNo;
                // Part numbers keep rising across calls within a sentence, since only an isFirst
                // call sets partSeq back to 0.
                final AudioChunk chunk = new AudioChunk(this.sentenceId, partNo, endFlag, piece, sentencePos, this.lastTimestamp, packIndex);
                if (this.mode == 1 || this.mode == 3) {
                    try {
                        this.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                SentencesAsrExecutor.this.dispatcher.sendSentence(chunk, taskCallback);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning once the buffer empties ends the isEnd case; without isEnd the check
                // at the top returns first when less than one package is left.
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
     * modes read the samples and drop them. manualStop goes with every piece.
     */
    public int pushPcmAudio(short[] data, int length, boolean isEnd, boolean manualStop) {
        // Returns 0 in every case.
        if (data != null) {
            this.mBuffer.write(data, 0, length);
        }
        while (true) {
            int size = this.mBuffer.size();
            if (size < this.mPackageSize && !isEnd) {
                return 0;
            }
            // For example, 3200 samples with package 1500 and isEnd give pieces of 1500, 1500 and
            // 200; without isEnd the 200 stay buffered.
            short[] piece = new short[Math.min(size, this.mPackageSize)];
            this.mBuffer.read(piece, 0, piece.length);
            if (this.mode == 2) {
                if (this.sink != null) {
                    this.sink.feedData(piece, piece.length, manualStop);
                }
            }
            if (this.mBuffer.size() <= 0) {
                break;
            }
        }
        Logger.debug("SentencesAsrExecutor", "offLineAsr return");
        return 0;
    }

    public void shutdown() {
        if (this.executor != null) {
            // shutdownNow interrupts running sends and drops queued ones, and from then on
            // pushAudio and pushEncodedAudio return -1; with the sink constructor there is no pool
            // and nothing happens.
            this.executor.shutdownNow();
        }
    }
}
