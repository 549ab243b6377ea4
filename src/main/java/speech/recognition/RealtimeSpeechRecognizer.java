/*
 * Captures 16 kHz mono PCM from the microphone, filters it with voice activity detection, and
 * streams it as Base64 JSON events over a WebSocket to a realtime recognition service. The
 * constructor opens the socket at once. onOpen sends the session configuration, and the
 * session.updated reply sets sessionReady, which gates all audio handling in the background task.
 * startRecognition runs that task, whose loop lasts while state is START; stop, cancel and
 * finishWithError end it by changing state. After the loop, a final chunk with commit and
 * session.finish is sent, and the server's session.finished triggers onFinish and closes the
 * socket.
 */
package speech.recognition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import com.elvator.inputmethod.CloudVoiceInputManager;
import com.elvator.support.Base64;
import com.huawei.rasr.bean.RasrRequest;
import com.konovalov.vad.Vad;
import com.konovalov.vad.VadConfig;
import com.solvatia.asr.bean.QwenResponce;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

public class RealtimeSpeechRecognizer {
    private WebSocket webSocket;
    private RecognitionListener listener;
    /**
     * Volatile because the main thread and socket callbacks write it while the background loop
     * reads it.
     */
    private volatile RecognitionState state = RecognitionState.INIT;
    /**
     * Set only once the server confirms session.update; until then, frames the loop reads are
     * dropped rather than cached or sent.
     */
    private volatile boolean sessionReady = false;
    private boolean speechDetected = false; // 表示是否检测到人声

    private enum RecognitionState {
        INIT,    // init
        START,   // 正在识别中
        CANCEL,  // 取消识别
        END,     // 结束识别
    }

    /**
     * Single-use task: doInBackground records and streams, onProgressUpdate turns the loop's
     * timeout signals into a stop or an error on the main thread, and onPostExecute closes the
     * socket on failure.
     */
    @SuppressLint("StaticFieldLeak")
    private AsyncTask<RasrRequest, Integer, Boolean> recordTask = new AsyncTask<RasrRequest, Integer, Boolean>() {
        @Override
        protected Boolean doInBackground(RasrRequest... requests) {
            int bufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
            // 960 bytes are 480 16-bit samples, matching FRAME_SIZE_480, so each full read is one
            // 30 ms VAD frame at 16 kHz.
            byte[] buffer = new byte[960];
            AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, bufferSize);

            // 检查录音权限是否可用
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                finishWithError("无法录音，可能是其他应用正在录音或者没有允许示例键盘录音权限！");
                // 未初始化的录音对象不能调用 stop()
                recorder.release();
                return false;
            }

            // Stays -1 if setup fails before recording begins, so the finally block skips billing.
            long recordingStartTime = -1;
            Vad vad = null;
            try {
                VadConfig.Builder configBuilder = VadConfig.newBuilder();
                configBuilder.setSampleRate(VadConfig.SampleRate.SAMPLE_RATE_16K);
                configBuilder.setFrameSize(VadConfig.FrameSize.FRAME_SIZE_480);
                configBuilder.setMode(VadConfig.Mode.VERY_AGGRESSIVE);
                vad = new Vad(configBuilder.build());
                vad.start();
                recordingStartTime = SystemClock.elapsedRealtime();
                // Before speech it holds up to one second of pre-roll; after speech it gathers
                // bytes until a full packet is ready.
                ByteArrayOutputStream fillingFrameBuffer = new ByteArrayOutputStream();
                boolean firstFillingFrame = true;
                boolean isFirstValidSpeechReached = false; // 是否已通知静音超时
                boolean isSilence = false; // 是否已启用静音检测
                boolean isCapReached = false;

                recorder.startRecording();
                // Until speech it equals the start time, so the differences below measure time
                // since recording began; afterwards it is the time of the latest voiced frame.
                long recordingLastFrameTime = recordingStartTime; // 最后一段人声的时间戳
                while (state == RecognitionState.START) {
                    int bytesRead = recorder.read(buffer, 0, buffer.length);
                    // Reads returning zero or an error code are skipped, as are frames read before
                    // the session is ready.
                    if (bytesRead > 0 && sessionReady) {
                        long now = SystemClock.elapsedRealtime();
                        if (isSilence) {
                            short[] shortBuffer = new short[bytesRead / 2];
                            ByteBuffer.wrap(buffer, 0, bytesRead).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortBuffer);
                            // 检测静音
                            boolean isSpeech = vad.isSpeech(shortBuffer);
                            if (isSpeech) {
                                // 有声音
                                if (!speechDetected) {
                                    // 首个有效语音起始点，在此之前的所有的缓冲帧都有语音的风险，给它传递过去
                                    if (now - recordingLastFrameTime < 1000) {
                                        byte[] bytes = fillingFrameBuffer.toByteArray();
                                        sendAudio(webSocket, bytes, false);
                                        firstFillingFrame = false;
                                    }
                                    fillingFrameBuffer.reset();
                                }
                                recordingLastFrameTime = now;
                                speechDetected = true;
                            } else {
                                // 静音，如果静音时长已经达到预期，则终止识别
                                if (!isFirstValidSpeechReached) {
                                    long silenceFrameDuration = now - recordingLastFrameTime;
                                    // Timeout is 1800 ms of silence after speech, or 5000 ms from
                                    // the start if nobody spoke; the duration is passed to
                                    // onProgressUpdate, and the flag stops it from being signalled
                                    // again.
                                    if (silenceFrameDuration >= (speechDetected ? 1800 : 5000)) {
                                        isFirstValidSpeechReached = true;
                                        // 通知 onProgressUpdate 结束录音
                                        publishProgress((int) silenceFrameDuration);
                                    }
                                }
                            }
                        } else {
                            // 录音超过半秒后启用静音检测
                            if (now - recordingLastFrameTime >= 500) {
                                isSilence = true;
                            }
                        }

                        // 尚未检测到人声时，先缓存录音开始一秒内的音频
                        if (!speechDetected && now - recordingLastFrameTime < 1000) {
                            fillingFrameBuffer.write(buffer, 0, bytesRead);
                        }
                        // 接近60秒录音上限，通知结束
                        if (!isCapReached && now - recordingStartTime > 60000 - 100) {
                            isCapReached = true;
                            publishProgress(60000);
                        }
                        // 检测到人声，发送录音数据
                        if (speechDetected) {
                            int maxPacketBytes = 6400;
                            // Packets are 6400 bytes, 3200 samples or 200 ms. Example: with 5800
                            // bytes buffered and 960 read, 600 bytes complete the packet and the
                            // other 360 start the next one.
                            if (fillingFrameBuffer.size() + bytesRead < maxPacketBytes) {
                                // 当前包的字节不够，则先缓存起来整包发
                                fillingFrameBuffer.write(buffer, 0, bytesRead);
                                continue;
                            }
                            // 补满一包后发送
                            int copyPacketBytes = maxPacketBytes - fillingFrameBuffer.size();
                            fillingFrameBuffer.write(buffer, 0, copyPacketBytes);
                            byte[] bytes = fillingFrameBuffer.toByteArray();
                            sendAudio(webSocket, bytes, false);
                            firstFillingFrame = false;
                            fillingFrameBuffer.reset();
                            // 剩余数据过渡到下一个包
                            if (bytesRead > copyPacketBytes)
                                fillingFrameBuffer.write(buffer, copyPacketBytes, bytesRead - copyPacketBytes);
                        }
                    }
                }

                // 已经停录并且检测到有人声，最后几帧录音数据也要上传
                if (speechDetected) {
                    byte[] bytes;
                    if (fillingFrameBuffer.size() > 0) {
                        // 已有缓存数据，直接上传
                        bytes = fillingFrameBuffer.toByteArray();
                    } else {
                        // 手动创建一帧静音上传
                        int frameCount = 200;
                        int length = 32 * frameCount;
                        bytes = new byte[length];
                    }
                    sendAudio(webSocket, bytes, true);
                }
                // Also false when no speech was heard, which makes onPostExecute close the socket.
                return speechDetected && state != RecognitionState.CANCEL;
            } catch (Exception e) {
                // Any recording or sending exception ends the session with an error.
                finishWithError("录音或网络出错!");
                return false;
            } finally {
                if (recordingStartTime != -1 && speechDetected) {
                    // Rounds elapsed time up to whole seconds, so 2300 ms gives 3; nothing is
                    // deducted unless speech was heard.
                    int duration = (int) (((SystemClock.elapsedRealtime() - recordingStartTime + 999)) / 1000);
                    CloudVoiceInputManager.getInstance().enqueueDeduct(0, duration);
                }
                recorder.stop();
                recorder.release();
                if (vad != null) {
                    vad.stop();
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // 60000 marks the cap signal; any other value is a silence duration.
            boolean bLongMuteEnd = 60000 == values[0];
            if (bLongMuteEnd || speechDetected) { // 达到录音上限，或检测到人声后静音超时，视为录音结束
                // 通知录音完毕
                listener.onSpeechEnd();
                // 停止录音
                stop();
            } else {
                // Reached when the 5000 ms no-speech timeout fires.
                finishWithError("您还没有说话哦");
            }
        }

        @Override
        protected void onPostExecute(Boolean succ) {
            // On success the socket stays open so the server's session.finished can arrive.
            if (!succ) {
                closeSocket();
            }
        }
    };

    /**
     * Pings every 60 s keep the socket alive; all timeouts are also 60 s.
     */
    private OkHttpClient httpClient = new OkHttpClient.Builder().pingInterval(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).callTimeout(60, TimeUnit.SECONDS).build();

    /**
     * Connects at construction, independently of startRecognition; audio stays gated until
     * session.updated arrives.
     */
    public RealtimeSpeechRecognizer(Context context) {
        String baseUrl = "wss://dashscope.aliyuncs.com/api-ws/v1/realtime";
        String model = "qwen3-asr-flash-realtime";
        String url = baseUrl + "?model="+model;
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + CloudVoiceInputManager.getInstance().qwenApiKey)
                .addHeader("OpenAI-Beta", "realtime=v1")
                .build();

        webSocket = httpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sendSessionUpdate(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // After cancel, all server messages are ignored, including session.finished, so
                // onFinish never fires.
                if (state == RecognitionState.CANCEL) {
                    return;
                }
                try {
                    // Dispatches on the type field; unknown types are ignored, and parse errors
                    // are only printed.
                    String type = JSON.parseObject(text).getString("type");
                    switch (type) {
                        case "session.updated":
                            sessionReady = true;
                            break;

                        case "error":
                            finishWithError("服务器出错");
                            break;

                        case "session.finished":
                            // Answers the session.finish sent with the last audio packet.
                            listener.onFinish();

                            closeSocket();
                            break;

                        case "conversation.item.input_audio_transcription.completed":
                            QwenResponce res = JSON.parseObject(text, QwenResponce.class);
                            // Completed transcription events carry the recognized text.
                            listener.onTranscript(res.getTranscript());
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Connection failures after cancel are not reported.
                if (state == RecognitionState.CANCEL) {
                    return;
                }
                if (response != null) {
                    int code = response.code();
                    // Includes the HTTP status and body, such as a rejected handshake.
                    finishWithError("连接服务器失败, 错误码：" + code + "，" + readBody(response));
                } else {
                    finishWithError("连接服务器失败");
                }

            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
            }
        });
    }

    /**
     * Returns an empty string if there is no body or it cannot be read.
     */
    private static String readBody(Response response) {
        try {
            return response.body() != null ? response.body().string() : "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * State becomes END first so the recording loop exits, then the socket closes; the listener
     * may still be null before startRecognition.
     */
    private void finishWithError(String err) {
        state = RecognitionState.END;
        closeSocket();
        if (listener != null) {
            listener.onError(err);
        }
    }

    /**
     * Each call sends one append event; isLast adds commit and then session.finish, in that order,
     * ending the session on the server.
     */
    private void sendAudio(WebSocket ws, byte[] audioBytes, boolean isLast) {
        String audioBase64 = Base64.encode(audioBytes);
        com.alibaba.fastjson.JSONObject appendEvent = new com.alibaba.fastjson.JSONObject();
        // The event id comes from the current time in milliseconds.
        appendEvent.put("event_id", "event_" + System.currentTimeMillis());
        appendEvent.put("type", "input_audio_buffer.append");
        appendEvent.put("audio", audioBase64);
        ws.send(appendEvent.toString());

        if (isLast) {
            com.alibaba.fastjson.JSONObject commitEvent = new com.alibaba.fastjson.JSONObject();
            commitEvent.put("event_id", "event_789");
            commitEvent.put("type", "input_audio_buffer.commit");
            ws.send(commitEvent.toString());

            com.alibaba.fastjson.JSONObject finishEvent = new com.alibaba.fastjson.JSONObject();
            finishEvent.put("event_id", "event_987");
            finishEvent.put("type", "session.finish");
            ws.send(finishEvent.toString());
        }
    }

    /**
     * Requests text output from 16 kHz PCM input.
     */
    private static void sendSessionUpdate(WebSocket ws) {
        com.alibaba.fastjson.JSONObject sessionUpdate = new com.alibaba.fastjson.JSONObject();
        sessionUpdate.put("event_id", "event_123");
        sessionUpdate.put("type", "session.update");

        com.alibaba.fastjson.JSONObject session = new com.alibaba.fastjson.JSONObject();
        session.put("modalities", new String[]{"text"});
        session.put("input_audio_format", "pcm");
        session.put("sample_rate", 16000);
        session.put("turn_detection", null); // 禁用服务端VAD，由客户端提交音频

        sessionUpdate.put("session", session);

        // WriteMapNullValue keeps turn_detection as an explicit null; without it, fastjson omits
        // null entries and the field would be missing.
        ws.send(JSON.toJSONString(sessionUpdate, SerializerFeature.WriteMapNullValue));
    }

    public void cancel() {
        // This flips the state. The recording loop exits, and the task's false result closes
        // the socket in onPostExecute. Once the task has started, the socket is also closed here,
        // since server messages such as session.finished are ignored after cancel.
        state = RecognitionState.CANCEL;
        if (recordTask.getStatus() != AsyncTask.Status.PENDING) {
            closeSocket();
        }
    }

    /**
     * An AsyncTask runs only once, so after the first start this call changes only the listener
     * and the state.
     */
    public void startRecognition(RecognitionListener listener) {
        this.listener = listener;
        state = RecognitionState.START;
        if(recordTask.getStatus() == AsyncTask.Status.PENDING) {
            recordTask.execute();
        }
    }

    /**
     * Called by clients or by onProgressUpdate. After speech the socket stays open so the loop can
     * flush its final audio and await session.finished.
     */
    public void stop() {
        state = RecognitionState.END;
        if (!speechDetected) { // 未检测到人声时直接关闭并提示
            closeSocket();
            if (listener != null) {
                listener.onError("您还没有说话哦");
            }
        }
    }

    /**
     * Closes with the normal code 1000, then shuts down the client's dispatcher executor.
     */
    public void closeSocket(){
        if(webSocket != null){
            webSocket.close(1000, "正常关闭");
        }
        httpClient.dispatcher().executorService().shutdownNow();
    }
}
