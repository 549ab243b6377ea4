package app.speech.preprocess;

import app.speech.asr.SpeechConfig;
import app.speech.callback.ToggleCallback;

import com.evrovan.speech.utils.AudioUtils;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Voice activity detection and end-pointing in front of the encoder. Recorder audio is cut into
 * packets; a packet whose level is above the threshold is speech. Speech opens a sentence (the
 * lead-in packets before it go with it), tailSilenceMs of silence closes it, and the recorder's
 * last chunk (a manual stop) closes the open sentence. Only packets of a sentence are passed on.
 */
public class AudioPreprocessor {
    public static final int FLAG_BEGIN = 1;
    public static final int FLAG_END = 2;
    public static final int FLAG_MANUAL_STOP = 4;
    /** Level in dB (see AudioUtils.calculateDecibels) above which a packet counts as speech. */
    private static final double SPEECH_DB = 50.0;
    private static final int LEAD_IN_PACKETS = 10;

    private final ToggleCallback callback;
    private final int packetSamples;
    private final long headTimeoutPackets;
    private final long tailSilencePackets;
    private final long maxPackets;
    private final PreprocessorFactory.PreprocessMode mode;
    private final double threshold;
    private final boolean vadEnabled;

    private final ArrayDeque<short[]> leadIn = new ArrayDeque<>();
    private short[] pending = new short[0];
    private long packIndex = 0;
    private long silentPackets = 0;
    private boolean inSentence = false;
    private boolean speechSeen = false;
    private boolean finished = false;

    AudioPreprocessor(ToggleCallback callback, int sampleRate, int packetSamples, long headTimeoutMs,
                      long tailSilenceMs, PreprocessorFactory.PreprocessMode mode, long maxDurationMs,
                      int thresholdOffset, boolean vadEnabled) {
        this.callback = callback;
        this.packetSamples = packetSamples;
        long packetsPerSecond = sampleRate / packetSamples;
        this.headTimeoutPackets = headTimeoutMs * packetsPerSecond / 1000;
        this.tailSilencePackets = tailSilenceMs * packetsPerSecond / 1000;
        this.maxPackets = maxDurationMs <= 0 ? Long.MAX_VALUE : maxDurationMs * packetsPerSecond / 1000;
        this.mode = mode;
        this.threshold = SPEECH_DB + thresholdOffset;
        this.vadEnabled = vadEnabled;
    }

    /**
     * lastChunk is 1 on the recorder's last chunk. engineType and asrMode are those of the
     * engine; the mode given at creation already says whether sentences follow each other.
     */
    public void process(short[] data, int lastChunk, PreprocessListener listener, Object src, int engineType, int asrMode) {
        if (finished || listener == null) {
            return;
        }
        if (data != null) {
            short[] joined = Arrays.copyOf(pending, pending.length + data.length);
            System.arraycopy(data, 0, joined, pending.length, data.length);
            pending = joined;
        }
        boolean stop = lastChunk != 0;
        while (pending.length >= packetSamples && !finished) {
            short[] packet = Arrays.copyOf(pending, packetSamples);
            pending = Arrays.copyOfRange(pending, packetSamples, pending.length);
            boolean lastPacket = stop && pending.length < packetSamples;
            handlePacket(packet, lastPacket, listener, src);
        }
        if (stop && !finished) {
            handlePacket(null, true, listener, src);
        }
    }

    private void handlePacket(short[] packet, boolean manualStop, PreprocessListener listener, Object src) {
        long index = packet == null ? packIndex : packIndex++;
        boolean speech = packet != null && (!vadEnabled || AudioUtils.calculateDecibels(packet) > threshold);
        if (!inSentence) {
            if (speech) {
                inSentence = true;
                silentPackets = 0;
                if (!speechSeen) {
                    speechSeen = true;
                    if (callback != null) {
                        callback.onBegin(SpeechConfig.engineId);
                    }
                }
                int flag = FLAG_BEGIN;
                long leadIndex = index - leadIn.size();
                while (!leadIn.isEmpty()) {
                    emit(listener, leadIn.pollFirst(), flag, leadIndex++, src);
                    flag = 0;
                }
                emit(listener, packet, flag | endFlags(index, manualStop), index, src);
                return;
            }
            if (packet != null) {
                leadIn.addLast(packet);
                if (leadIn.size() > LEAD_IN_PACKETS) {
                    leadIn.pollFirst();
                }
            }
            if (manualStop || index + 1 >= maxPackets || (!speechSeen && headTimeoutPackets > 0 && index + 1 >= headTimeoutPackets)) {
                finished = true;
                if (!speechSeen) {
                    listener.configure(false, src);
                }
            }
            return;
        }
        silentPackets = speech ? 0 : silentPackets + 1;
        emit(listener, packet, endFlags(index, manualStop), index, src);
    }

    /** The end bits of a packet inside a sentence; closes the sentence when they are set. */
    private int endFlags(long index, boolean manualStop) {
        int flag = 0;
        if (manualStop) {
            flag = FLAG_END | FLAG_MANUAL_STOP;
        } else if (silentPackets >= tailSilencePackets || index + 1 >= maxPackets) {
            flag = FLAG_END;
        }
        if (flag != 0) {
            inSentence = false;
            silentPackets = 0;
            if (mode == PreprocessorFactory.PreprocessMode.SHORT || manualStop || index + 1 >= maxPackets) {
                finished = true;
            }
        }
        return flag;
    }

    private void emit(PreprocessListener listener, short[] packet, int flag, long index, Object src) {
        listener.onPreprocessed(packet == null ? new short[0] : packet, flag, index, index * packetSamples, src);
    }
}
