/*
 * Plays a file in place of the microphone. start opens the file and, for a RIFF file, walks its
 * chunks to the first byte of the data chunk; any other file is reopened at byte zero. Byte reads
 * fill the request from the stream until it is full or the file ends, and short reads convert
 * those bytes to samples. release closes the stream, after which reads return -1.
 */
package app.speech.audio.file;

import app.audio.source.AudioDataProvider;

import com.evrovan.speech.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads 16-bit little-endian PCM from a file, as a microphone would deliver it. A WAV file's
 * header is skipped. A read returns 0 at the end of the file, which ends the capture loop.
 */
public class FileDataProvider implements AudioDataProvider {
    private final String filePath;
    private InputStream input;

    public FileDataProvider(int channels, int sampleRate, int channelConfig, int audioFormat, int bufferSize, String filePath) {
        this.filePath = filePath;
    }

    @Override
    public boolean isInitialized() {
        return filePath != null && new File(filePath).isFile();
    }

    @Override
    public synchronized void start() {
        if (input != null) {
            return;
        }
        try {
            input = new FileInputStream(filePath);
            byte[] head = new byte[44];
            int n = readFully(head, 0, 12);
            // Twelve bytes cover "RIFF", the size and the form type, so skipToData starts at the
            // first chunk header.
            if (n == 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F') {
                skipToData();
            } else {
                // Reopening means a file without a RIFF header is read from byte zero, its first
                // twelve bytes included.
                input.close();
                input = new FileInputStream(filePath);
            }
        } catch (IOException e) {
            Logger.error("FileDataProvider", "open " + filePath + ": " + e.getMessage());
            throw new IllegalStateException(e);
        }
    }

    /** Walks the RIFF chunks after "WAVE" up to the start of the "data" chunk. */
    private void skipToData() throws IOException {
        byte[] chunk = new byte[8];
        while (readFully(chunk, 0, 8) == 8) {
            // The chunk size is little-endian, and chunks are padded to even length, so a size of
            // 17 skips 18 bytes. If no data chunk is found, the stream is left at its end and
            // reads return 0.
            int size = (chunk[4] & 0xff) | (chunk[5] & 0xff) << 8 | (chunk[6] & 0xff) << 16 | (chunk[7] & 0xff) << 24;
            if (chunk[0] == 'd' && chunk[1] == 'a' && chunk[2] == 't' && chunk[3] == 'a') {
                return;
            }
            input.skip(size + (size & 1));
        }
    }

    private int readFully(byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while (total < length) {
            // A stream may return fewer bytes than asked for, so the loop keeps reading until
            // length is met or read gives -1; a short count therefore means end of file.
            int n = input.read(buffer, offset + total, length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) {
        if (input == null) {
            return -1;
        }
        try {
            return readFully(buffer, offset, length);
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public synchronized int read(short[] buffer, int offset, int length) {
        byte[] bytes = new byte[length * 2];
        int n = read(bytes, 0, bytes.length);
        if (n <= 0) {
            return n;
        }
        // Each sample is two little-endian bytes, and an odd trailing byte is dropped. For
        // example, bytes 0xFF 0xFF give -1: the low byte is masked and the high byte keeps its
        // sign.
        int samples = n / 2;
        for (int i = 0; i < samples; i++) {
            buffer[offset + i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
        }
        return samples;
    }

    @Override
    public void stop() {
    }

    @Override
    public synchronized void release() {
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                // already closed
            }
            input = null;
        }
    }
}
