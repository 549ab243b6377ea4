package speech.stubs;

import android.media.AudioRecord;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the phone's microphone under Robolectric: every AudioRecord reads a 16 kHz mono
 * 16-bit WAV file that the run makes, then silence. Like a real microphone, a read blocks for the
 * length of audio it returns, and it moves Robolectric's clock on by as much.
 */
public final class FakeMicrophone {
    private static final int RATE = 16000;
    private static volatile int recorders;

    private FakeMicrophone() {
    }

    /** Writes silence, a tone (the "speech") and silence, in seconds, as a WAV file. */
    public static File writeWav(File file, double leadSilence, double speech, double tailSilence) throws IOException {
        int lead = (int) (leadSilence * RATE);
        int tone = (int) (speech * RATE);
        int tail = (int) (tailSilence * RATE);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int i = 0; i < lead + tone + tail; i++) {
            short s = i >= lead && i < lead + tone ? (short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE)) : 0;
            pcm.write(s & 0xff);
            pcm.write((s >> 8) & 0xff);
        }
        byte[] data = pcm.toByteArray();
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        wav.write("RIFF".getBytes());
        writeInt(wav, 36 + data.length);
        wav.write("WAVEfmt ".getBytes());
        writeInt(wav, 16);
        writeShort(wav, 1);
        writeShort(wav, 1);
        writeInt(wav, RATE);
        writeInt(wav, RATE * 2);
        writeShort(wav, 2);
        writeShort(wav, 16);
        wav.write("data".getBytes());
        writeInt(wav, data.length);
        wav.write(data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            wav.writeTo(out);
        }
        return file;
    }

    /** From now on every AudioRecord hears the file from its start. */
    public static void install(File wav) throws IOException {
        byte[] bytes = Files.readAllBytes(wav.toPath());
        final short[] samples = new short[(bytes.length - 44) / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((bytes[44 + 2 * i] & 0xff) | (bytes[45 + 2 * i] << 8));
        }
        final Map<AudioRecord, Source> sources = new WeakHashMap<>();
        recorders = 0;
        ShadowAudioRecord.setSourceProvider(record -> {
            synchronized (sources) {
                return sources.computeIfAbsent(record, r -> {
                    recorders++;
                    return new Source(samples);
                });
            }
        });
    }

    /** How many AudioRecords have read from the microphone since install. */
    public static int recorders() {
        return recorders;
    }

    public static void uninstall() {
        ShadowAudioRecord.clearSource();
    }

    private static final class Source implements ShadowAudioRecord.AudioRecordSource {
        private final short[] samples;
        private int position;

        Source(short[] samples) {
            this.samples = samples;
        }

        @Override
        public synchronized int readInShortArray(short[] out, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++) {
                out[offset + i] = position < samples.length ? samples[position] : 0;
                position++;
            }
            pass(size);
            return size;
        }

        @Override
        public synchronized int readInByteArray(byte[] out, int offset, int size, boolean blocking) {
            int count = size / 2;
            for (int i = 0; i < count; i++) {
                short s = position < samples.length ? samples[position] : 0;
                position++;
                out[offset + 2 * i] = (byte) s;
                out[offset + 2 * i + 1] = (byte) (s >> 8);
            }
            pass(count);
            return count * 2;
        }

        /** The time the samples take to record. */
        private void pass(int samples) {
            long millis = samples * 1000L / RATE;
            ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
    }
}
