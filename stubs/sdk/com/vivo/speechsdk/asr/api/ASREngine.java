package com.vivo.speechsdk.asr.api;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.vivo.speechsdk.api.InitListener;
import com.vivo.speechsdk.api.SpeechError;

/**
 * Stand-in for the vendor speech SDK's recogniser, which no registry serves. It records from the
 * microphone itself (16 kHz mono), finds speech by level, ends after key_vad_end_time ms of
 * silence or on stop(), and fails with 30200 when no speech comes within key_vad_front_time ms.
 * It cannot understand speech: the result text states how long the speech was. Callbacks run on
 * the main thread. Keys are accepted as given.
 */
public class ASREngine {
    public static final int ERROR_NO_SPEECH = 30200;
    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME = 320;
    private static final double SPEECH_MEAN_SQUARE = 1.0e5;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean inited;
    private volatile Thread worker;
    private volatile boolean stopRequested;
    private volatile boolean cancelled;

    public static ASREngine createEngine() {
        return new ASREngine();
    }

    public void init(Bundle params, InitListener listener) {
        inited = true;
        if (listener != null) {
            main.post(listener::onSuccess);
        }
    }

    /** 0 when recording started; -1 before init or while a session runs. */
    public synchronized int start(Bundle params, IRecognizerListener listener) {
        if (!inited || worker != null) {
            return -1;
        }
        final int frontMs = params.getInt("key_vad_front_time", 5000);
        final int endMs = params.getInt("key_vad_end_time", 1800);
        stopRequested = false;
        cancelled = false;
        worker = new Thread(() -> record(listener, frontMs, endMs), "ASREngine");
        worker.start();
        return 0;
    }

    private void record(IRecognizerListener listener, int frontMs, int endMs) {
        int bufferSize = Math.max(FRAME * 2, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        long framesMs = FRAME * 1000L / SAMPLE_RATE;
        long elapsedMs = 0;
        long speechMs = 0;
        long silenceMs = 0;
        boolean speaking = false;
        SpeechError error = null;
        try {
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                error = new SpeechError(30100, "录音失败");
                return;
            }
            recorder.startRecording();
            post(listener::onRecordStart);
            short[] frame = new short[FRAME];
            while (!stopRequested && !cancelled) {
                int n = recorder.read(frame, 0, FRAME);
                if (n <= 0) {
                    break;
                }
                elapsedMs += framesMs;
                double sum = 0;
                for (int i = 0; i < n; i++) {
                    sum += (double) frame[i] * frame[i];
                }
                boolean voiced = sum / n > SPEECH_MEAN_SQUARE;
                final int volume = (int) Math.min(30, Math.sqrt(sum / n) / 100);
                post(() -> listener.onVolumeChanged(volume, null));
                if (voiced) {
                    if (!speaking) {
                        speaking = true;
                        post(listener::onSpeechStart);
                    }
                    speechMs += framesMs;
                    silenceMs = 0;
                } else if (speaking) {
                    silenceMs += framesMs;
                    if (silenceMs >= endMs) {
                        break;
                    }
                } else if (elapsedMs >= frontMs) {
                    break;
                }
            }
            recorder.stop();
            post(listener::onRecordEnd);
            if (speaking) {
                post(listener::onSpeechEnd);
            }
            if (cancelled) {
                return;
            }
            if (speechMs == 0) {
                error = new SpeechError(ERROR_NO_SPEECH, "没有检测到说话");
                return;
            }
            JSONObject result = new JSONObject();
            result.put("text", "语音" + (speechMs / 100 * 100) + "毫秒");
            result.put("is_last", true);
            result.put("lastpunct", "。");
            final String json = result.toJSONString();
            post(() -> listener.onResult(1, json));
            post(listener::onEnd);
        } finally {
            recorder.release();
            worker = null;
            if (error != null && !cancelled) {
                final SpeechError e = error;
                post(() -> listener.onError(e));
            }
        }
    }

    private void post(Runnable r) {
        if (!cancelled) {
            main.post(r);
        }
    }

    /** Ends recording; what was heard so far is recognised. */
    public void stop() {
        stopRequested = true;
    }

    /** Ends recording without a result. */
    public void cancel() {
        cancelled = true;
    }

    public void destroy() {
        cancel();
        inited = false;
    }
}
