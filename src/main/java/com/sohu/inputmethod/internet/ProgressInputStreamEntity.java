/*
 * Sends upload progress and speed to registered UploadListeners. CountingOutputStream wraps a
 * stream, counts each byte written and reports progress after every write. Once its timer is
 * scheduled, it also reports the bytes sent in each second. The timer stops when the count reaches
 * allSize or finishSpeedTimer is called.
 */
package com.sohu.inputmethod.internet;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ProgressInputStreamEntity {
    private static final String TAG = "ProgressInputStreamEntity";
    private CountingOutputStream outputStream;
    /**
     * Listeners are called in registration order. Speed updates run on the Timer's thread;
     * progress updates run on the writing thread.
     */
    private ArrayList<HttpClients.UploadListener> mUploadProgressListeners = new ArrayList<HttpClients.UploadListener>();

    public ProgressInputStreamEntity(InputStream inputStream, long uploadSize) {

    }

    private void updateProgress(final long count, final long total) {
        for (HttpClients.UploadListener l : mUploadProgressListeners) {
            l.onUpload(count, total);
        }
    }

    private void updateSpeed(final long persecondSize, final long currentSize, final long total) {
        for (HttpClients.UploadListener l : mUploadProgressListeners) {
            l.onUploadSpeed(persecondSize, currentSize, total);
        }
    }

    public void addUploadProgressListening(HttpClients.UploadListener l) {
        mUploadProgressListeners.add(l);
    }

    public void finishSpeedTimer() {
        if (outputStream != null) {
            outputStream.finishSpeedTimer();
        }
    }

    public void removeUploadProgressListening(HttpClients.UploadListener l) {
        mUploadProgressListeners.remove(l);
    }

    class CountingOutputStream extends FilterOutputStream {

        /**
         * volatile because the timer thread reads the count while the writing thread updates it.
         */
        private volatile long transferred = 0;
        /**
         * Written only by the timer task, which uses it to work out the per-second delta.
         */
        private long lasttransferred = transferred;
        private final long allSize;
        private Timer mTimer;
        private TimerTask mTask;

        public CountingOutputStream(final OutputStream out, final long allSize) {
            super(out);
            this.allSize = allSize;
            // A daemon Timer, so its thread does not keep the process alive.
            mTimer = new Timer(true);
            mTask = new TimerTask() {
                public void run() {
                    long current = transferred;
                    // With 5000 bytes now and 3000 a second ago, the task reports a speed of 2000
                    // for that second.
                    long size = current - lasttransferred;
                    lasttransferred = current;
                    updateSpeed(size, current, allSize);
                }
            };
        }

        public void finishSpeedTimer() {
            if (mTimer != null) {
                mTimer.cancel();
            }
        }

        public void scheduleSpeedTimer() {
            if (mTimer != null) {
                // First run after one second, then every second. Timer.schedule throws
                // IllegalStateException once the timer has been cancelled, so this must come
                // before completion or finishSpeedTimer.
                mTimer.schedule(mTask, 1000, 1000);
            }
        }

        @Override
        public void write(int b) throws IOException {
            out.write(b);
            transferred++;
            // Exact equality: the timer stops only when the count lands on allSize, and progress
            // is still reported for that final write.
            if (transferred == allSize) {
                mTimer.cancel();
            }
            updateProgress(transferred, allSize);
        }

        public void write(byte[] b) throws IOException {
            // Delegates to the three-argument write, so bytes are counted once.
            write(b, 0, b.length);
        }

        public void write(byte[] b, int offset, int length) throws IOException {
            // Passes the whole block to the wrapped stream. FilterOutputStream's default would
            // call write(int) for each byte and count them a second time.
            out.write(b, offset, length);
            transferred += length;
            if (transferred == allSize) {
                mTimer.cancel();
            }
            updateProgress(transferred, allSize);
        }

    }
}
