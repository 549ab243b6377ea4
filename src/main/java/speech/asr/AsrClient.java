/*
 * Streams microphone audio to a speech recognition WebSocket service and passes its decoded
 * replies to an AsrListener. The constructor opens the socket. start sends a gzip JSON
 * configuration frame with sequence 1 and launches a background task. That task records 16 kHz
 * mono PCM and runs voice activity detection. Once speech is found, it sends 6400-byte gzip chunks
 * with rising sequence numbers and ends with a negative-sequence last chunk. Incoming binary
 * frames are parsed into AsrResponse, and a frame flagged last closes the client. The volatile
 * state, set by start, cancel, finish and reportError, stops the recording loop and decides which
 * failures are reported.
 */
package speech.asr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;

import com.elvator.inputmethod.CloudVoiceInputManager;
import com.elvator.inputmethod.VoiceEngine;
import com.elvator.inputmethod.VoiceEngineHelper;
import com.huawei.rasr.bean.RasrRequest;
import com.konovalov.vad.Vad;
import com.konovalov.vad.VadConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class AsrClient {
    private AsrListener listener;
    private VoiceEngine settings;
    /**
     * Read by the recording thread and the socket callback thread; the recording loop runs only
     * while this is START.
     */
    private volatile State state = State.INIT;
    /**
     * Set once the final server frame arrives, so the failure raised by closing afterwards is not
     * reported.
     */
    private volatile boolean completed = false;
    /**
     * Set by the recording thread on the first speech frame. finish, onProgressUpdate and the
     * billing in finally read it to decide between a normal end and an error.
     */
    private boolean speechDetected = false;
    private OkHttpClient httpClient;
    private WebSocket webSocket;
    @SuppressLint("StaticFieldLeak")
    private AsyncTask<RasrRequest, Integer, Boolean> recognizeTask = new AsyncTask<RasrRequest, Integer, Boolean>() {

        @Override
        protected Boolean doInBackground(RasrRequest... requests) {
            int bufSize = AudioRecord.getMinBufferSize(16000, 1, 2);
            // 960 bytes are 480 16-bit samples, one 30 ms VAD frame at 16 kHz, matching
            // FRAME_SIZE_480.
            byte[] arrByte = new byte[960];
            AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, 1, 2, bufSize);
            Vad vad = null;
            long endTime = -1;
            try {
                // State 1 is AudioRecord.STATE_INITIALIZED; anything else means the microphone
                // could not be opened.
                if (recorder.getState() == 1) {
                    VadConfig.Builder cfgBuilder = VadConfig.newBuilder();
                    cfgBuilder.setSampleRate(VadConfig.SampleRate.SAMPLE_RATE_16K);
                    cfgBuilder.setFrameSize(VadConfig.FrameSize.FRAME_SIZE_480);
                    cfgBuilder.setMode(VadConfig.Mode.VERY_AGGRESSIVE);
                    vad = new Vad(cfgBuilder.build());
                    vad.start();
                    // Despite its name, endTime holds the moment recording began; it drives the
                    // 60-second limit and the billed duration.
                    endTime = SystemClock.elapsedRealtime();
                } else {
                    reportError("无法录音，可能是其他应用正在录音或者没有允许星河键盘录音权限！");
                    return false;
                }
                // Before speech, pcm collects up to the first second of audio as lead-in. After
                // speech, it stages exactly 6400 bytes, 3200 samples or 200 ms, per chunk.
                ByteArrayOutputStream pcm = new ByteArrayOutputStream();
                recorder.startRecording();
                // preTime stays at the recording start until speech, then follows the last speech
                // frame; silence is measured from it.
                long preTime = endTime;
                // voice detection starts only after the first 500 ms of recording
                boolean recording = false;
                // Guards publishProgress so the silence and time-limit checks together fire it at
                // most once.
                boolean notProgressed = false;
                // Sequence 1 went to the configuration frame; each chunk pre-increments, so the
                // first audio chunk carries 2.
                int seq = 1;
                while (state == State.START) {
                    int iRet = recorder.read(arrByte, 0, arrByte.length);
                    if (iRet > 0) {
                        long curTime = SystemClock.elapsedRealtime();
                        if (recording) {
                            short[] frame = new short[(iRet / 2)];
                            ByteBuffer.wrap(arrByte, 0, iRet).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(frame);
                            if (vad.isSpeech(frame)) {
                                if (!speechDetected) {
                                    // The lead-in is sent only if speech begins within a second of
                                    // the start and at least 6400 bytes are buffered. For example,
                                    // speech at 800 ms sends about 25600 bytes as one chunk; later
                                    // speech discards the buffer.
                                    boolean sendLeadIn = curTime - preTime < 1000 && pcm.size() >= 6400;
                                    if (sendLeadIn) {
                                        byte[] sendBuf = pcm.toByteArray();
                                        seq++;
                                        sendAudioChunk(webSocket, sendBuf, false, seq);
                                        pcm.reset();
                                    }
                                    // Emptied either way so speech chunks start from an empty
                                    // buffer; the current frame is added by the speechDetected
                                    // branch below.
                                    pcm.reset();
                                }
                                speechDetected = true;
                                preTime = curTime;
                            } else if (!notProgressed) {
                                long silence = curTime - preTime;
                                // Silence ends speech after 1800 ms, but waits 5000 ms before any
                                // speech; the silence length in ms is the progress value.
                                if (silence >= (speechDetected ? 1800 : 5000)) {
                                    publishProgress((int) silence);
                                    notProgressed = true;
                                }
                            }
                        } else if (curTime - preTime >= 500) {
                            recording = true;
                        }
                        if (!speechDetected && curTime - preTime < 1000) {
                            pcm.write(arrByte, 0, iRet);
                        }
                        // Just before 60 s the special progress value 60000 ends the session,
                        // whether or not speech was heard.
                        if (curTime - endTime > 59900 && !notProgressed) {
                            publishProgress(60000);
                            notProgressed = true;
                        }
                        if (speechDetected) {
                            // The chunk is filled to exactly 6400 bytes and the rest carried over.
                            // For example, pcm 6000 plus iRet 960 gives remainBytes 400; 6400
                            // bytes are sent and 560 stay in pcm.
                            if (pcm.size() + iRet >= 6400) {
                                int remainBytes = 6400 - pcm.size();
                                pcm.write(arrByte, 0, remainBytes);
                                byte[] sendBuf = pcm.toByteArray();
                                seq++;
                                sendAudioChunk(webSocket, sendBuf, false, seq);
                                pcm.reset();
                                if (iRet > remainBytes) {
                                    pcm.write(arrByte, remainBytes, iRet - remainBytes);
                                }
                            } else {
                                pcm.write(arrByte, 0, iRet);
                            }
                        }
                    }
                }
                if (speechDetected) {
                    // An empty buffer is replaced with 6400 zero bytes, 200 ms of silence, so the
                    // last frame still has audio; seq 7 becomes -8.
                    byte[] sendBuf2 = pcm.size() > 0 ? pcm.toByteArray() : new byte[6400];
                    sendAudioChunk(webSocket, sendBuf2, true, -(seq + 1));
                }
                // A cancelled run returns false, which makes onPostExecute close the socket.
                return state != State.CANCEL;
            } catch (Exception unused) {
                reportError("录音或网络出错!");
                return false;
            } finally {
                if (endTime != -1 && speechDetected) {
                    // Billed seconds round up: 12300 ms gives (12300 + 999) / 1000 = 13. Nothing
                    // is billed when no speech was heard.
                    CloudVoiceInputManager.getInstance().enqueueDeduct(1, ((int) (((SystemClock.elapsedRealtime() - endTime) + 999) / 1000)));
                }
                // stop only applies to an initialized recorder, but release runs in every case.
                if (recorder.getState() == 1) {
                    recorder.stop();
                }
                recorder.release();
                if (vad != null) {
                    vad.stop();
                }
            }
        }

        @Override
        protected void onPostExecute(Boolean re) {
            if (!re) {
                close();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (60000 == values[0] || speechDetected) {
                listener.onSpeechEnd();
                finish();
                return;
            }
            reportError("您还没有说话哦");
        }
    };

    /**
     * The socket starts connecting here, before start; each client gets a fresh random connect id.
     */
    public AsrClient(Context context, String resourceId, VoiceEngine settings) {
        this.settings = settings;
        this.httpClient = new OkHttpClient.Builder().pingInterval(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).callTimeout(60, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url("wss://openspeech.bytedance.com/api/v3/sauc/bigmodel_nostream").header("X-Api-App-Key", CloudVoiceInputManager.getInstance().doubaoAppId).header("X-Api-Access-Key", CloudVoiceInputManager.getInstance().doubaoToken).header("X-Api-Resource-Id", resourceId).header("X-Api-Connect-Id", UUID.randomUUID().toString()).build();
        this.webSocket = this.httpClient.newWebSocket(request, new WebSocketListener() {

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Failures after cancel or completion are expected from the close, so they are not
                // reported.
                if (state != State.CANCEL && !completed) {
                    reportError("连接服务器失败");
                }
            }

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                // After cancel, server frames are dropped.
                if (state != State.CANCEL) {
                    AsrResponse asrResponse = parseResponse(bytes.toByteArray());
                    boolean isBreak = asrResponse.isLastPackage;
                    // A nonzero code reports an error, which closes the socket; the last-package
                    // check below still runs.
                    if (asrResponse.code != 0) {
                        reportError(asrResponse.getCode() + "，" + asrResponse.getPayloadMsg());
                    } else {
                        listener.onResult(asrResponse);
                    }
                    if (asrResponse.isLastPackage) {
                        completed = true;
                        listener.onComplete();
                        close();
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
            }
        });
    }

    /**
     * Big-endian decode, the inverse of intToBytes: {0, 0, 1, 2} gives 258. Only src[0] keeps its
     * sign, which lands in the top byte.
     */
    private static int bytesToInt(byte[] src) {
        if (src == null || src.length != 4) {
            throw new IllegalArgumentException("Invalid byte array for int conversion");
        }
        return (src[0] << 24) | ((src[1] & 255) << 16) | ((src[2] & 255) << 8) | (src[3] & 255);
    }

    private void reportError(String error) {
        // END is set first so the recording loop stops before listeners hear of the error.
        this.state = State.END;
        close();
        AsrListener asrListener = this.listener;
        if (asrListener != null) {
            asrListener.onError(error);
        }
    }

    /**
     * Frame layout: 4-byte header, 4-byte sequence, 4-byte payload size, then the gzip payload.
     * Type 1 with flag 1 marks a configuration frame carrying a sequence number.
     */
    private void sendFullRequest(WebSocket webSocket, int seq) {
        JSONObject userJo = new JSONObject();
        userJo.put("uid", "demo_uid");
        JSONObject audioJo = new JSONObject();
        audioJo.put("format", "pcm");
        audioJo.put("codec", "raw");
        audioJo.put("rate", 16000);
        audioJo.put("bits", 16);
        audioJo.put("channel", 1);
        // validateLanguage must return 0 or 1 to index this array.
        audioJo.put("language", new String[]{"zh-CN", "yue-CN"}[VoiceEngineHelper.validateLanguage(this.settings)]);
        JSONObject requestJo = new JSONObject();
        requestJo.put("model_name", "bigmodel");
        requestJo.put("enable_itn", true);
        requestJo.put("enable_punc", true);
        requestJo.put("enable_ddc", true);
        requestJo.put("show_utterances", true);
        requestJo.put("enable_nonstream", true);
        JSONObject cJo = new JSONObject();
        cJo.put("boosting_table_id", "YOUR_BOOSTING_TABLE_ID");
        cJo.put("correct_table_id", "YOUR_CORRECT_TABLE_ID");
        requestJo.put("corpus", cJo);
        JSONObject jo = new JSONObject();
        jo.put("user", userJo);
        jo.put("audio", audioJo);
        jo.put("request", requestJo);
        byte[] payload = gzipCompressAll(jo.toJSONString().getBytes());
        byte[] header = buildHeader((byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 0);
        byte[] payloadSize = intToBytes(payload.length);
        byte[] payloadSequence = intToBytes(seq);
        byte[] fullClientRequest = new byte[(header.length + payloadSequence.length + payloadSize.length + payload.length)];
        System.arraycopy(header, 0, fullClientRequest, 0, header.length);
        System.arraycopy(payloadSequence, 0, fullClientRequest, header.length, payloadSequence.length);
        System.arraycopy(payloadSize, 0, fullClientRequest, header.length + payloadSequence.length, payloadSize.length);
        System.arraycopy(payload, 0, fullClientRequest, header.length + payloadSequence.length + payloadSize.length, payload.length);
        webSocket.send(ByteString.of(fullClientRequest));
    }

    private void sendAudioChunk(WebSocket webSocket, byte[] audioData, boolean isLast, int seq) {
        // Audio frames are type 2. Flags 3 set both the sequence bit (1) and the last bit (2), the
        // bit meanings parseResponse also reads.
        byte[] header = buildHeader((byte) 2, isLast ? (byte) 3 : (byte) 1, (byte) 1, (byte) 1, (byte) 0);
        byte[] payload = gzipCompress(audioData, audioData.length);
        byte[] payloadSize = intToBytes(payload.length);
        byte[] payloadSequence = intToBytes(seq);
        byte[] audioOnlyClientRequest = new byte[(header.length + payloadSequence.length + payloadSize.length + payload.length)];
        System.arraycopy(header, 0, audioOnlyClientRequest, 0, header.length);
        System.arraycopy(payloadSequence, 0, audioOnlyClientRequest, header.length, payloadSequence.length);
        System.arraycopy(payloadSize, 0, audioOnlyClientRequest, header.length + payloadSequence.length, payloadSize.length);
        System.arraycopy(payload, 0, audioOnlyClientRequest, header.length + payloadSequence.length + payloadSize.length, payload.length);
        webSocket.send(ByteString.of(audioOnlyClientRequest));
    }

    private static byte[] buildHeader(byte messageType, byte messageTypeSpecificFlags, byte serialMethod, byte compressionType, byte reservedData) {
        // The low nibble of the first byte gives the header length in 4-byte words, so 17 yields 4
        // bytes, as parseResponse reads it. A last audio frame has second byte (2 << 4) | 3 =
        // 0x23.
        return new byte[]{17, (byte) ((messageType << 4) | messageTypeSpecificFlags), (byte) ((serialMethod << 4) | compressionType), reservedData};
    }

    /**
     * Big-endian encode: 258 becomes {0, 0, 1, 2}.
     */
    private static byte[] intToBytes(int value) {
        return new byte[]{(byte) ((value >> 24) & 255), (byte) ((value >> 16) & 255), (byte) ((value >> 8) & 255), (byte) (value & 255)};
    }

    private static byte[] gzipCompress(byte[] data, int len) {
        // Null or empty input, or an IOException, yields an empty array rather than a gzip stream.
        if (data == null || len == 0) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data, 0, len);
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
        // Read only after try-with-resources has closed the gzip stream, which writes the trailer
        // the receiver needs.
        return out.toByteArray();
    }

    private static byte[] gzipCompressAll(byte[] data) {
        return gzipCompress(data, data.length);
    }

    /**
     * Returns null for empty input or corrupt data; otherwise it reads 256-byte blocks until read
     * reports end of stream.
     */
    private static byte[] gzipDecompress(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        try (GZIPInputStream gzip = new GZIPInputStream(in)) {
            byte[] buffer = new byte[256];
            while (true) {
                int n = gzip.read(buffer);
                if (n <= 0) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return out.toByteArray();
    }

    /**
     * Fields are stripped from the front in a fixed order: header, optional sequence (flag 1),
     * optional event (flag 4), then a size for type 9 or a code and size for type 15. Only after
     * that is the payload decompressed and decoded. Reordering these steps would misread every
     * later field.
     */
    private AsrResponse parseResponse(byte[] msg) {
        if (msg == null || msg.length == 0) {
            return new AsrResponse();
        }
        AsrResponse response = new AsrResponse();
        byte messageType = (byte) ((msg[1] >> 4) & 15);
        byte messageTypeSpecificFlags = (byte) (msg[1] & 15);
        byte serializationMethod = (byte) ((msg[2] >> 4) & 15);
        byte messageCompression = (byte) (msg[2] & 15);
        byte[] payload = Arrays.copyOfRange(msg, (msg[0] & 15) * 4, msg.length);
        if ((1 & messageTypeSpecificFlags) != 0) {
            response.payloadSequence = bytesToInt(Arrays.copyOfRange(payload, 0, 4));
            payload = Arrays.copyOfRange(payload, 4, payload.length);
        }
        if ((2 & messageTypeSpecificFlags) != 0) {
            response.isLastPackage = true;
        }
        if ((4 & messageTypeSpecificFlags) != 0) {
            response.event = bytesToInt(Arrays.copyOfRange(payload, 0, 4));
            payload = Arrays.copyOfRange(payload, 4, payload.length);
        }
        if (messageType == 9) {
            response.payloadSize = bytesToInt(Arrays.copyOfRange(payload, 0, 4));
            payload = Arrays.copyOfRange(payload, 4, payload.length);
        } else if (messageType == 15) {
            response.code = bytesToInt(Arrays.copyOfRange(payload, 0, 4));
            response.payloadSize = bytesToInt(Arrays.copyOfRange(payload, 4, 8));
            payload = Arrays.copyOfRange(payload, 8, payload.length);
        }
        if (payload.length == 0) {
            // A frame with no body returns with payloadMsg still null.
            return response;
        }
        if (messageCompression == 1) {
            payload = gzipDecompress(payload);
        }
        if (serializationMethod == 1 && payload != null) {
            // Decoded with the platform default charset.
            response.payloadMsg = new String(payload);
        }
        return response;
    }

    public void cancel() {
        // Only the flag changes. The recording loop exits, its task returns false and closes the
        // socket, and later server frames are ignored.
        this.state = State.CANCEL;
    }

    public void start(AsrListener listener2) {
        this.listener = listener2;
        this.state = State.START;
        // The configuration frame is queued before the task starts, so sequence 1 precedes the
        // first audio chunk; OkHttp queues messages sent before the socket opens.
        sendFullRequest(this.webSocket, 1);
        if (recognizeTask.getStatus() == AsyncTask.Status.PENDING) {
            recognizeTask.execute(new RasrRequest[0]);
        }
    }

    /**
     * END stops the recording loop. With speech, the task sends the last chunk and the client
     * waits for the final reply; without speech, it closes and reports an error at once.
     */
    public void finish() {
        this.state = State.END;
        if (!this.speechDetected) {
            close();
            AsrListener asrListener = this.listener;
            if (asrListener != null) {
                asrListener.onError("您还没有说话哦");
            }
        }
    }

    public void close() {
        WebSocket webSocket2 = this.webSocket;
        if (webSocket2 != null) {
            // Close code 1000 is a normal closure.
            webSocket2.close(1000, "正常关闭");
        }
        // Stops the client's dispatcher threads, so this OkHttpClient can make no further calls.
        this.httpClient.dispatcher().executorService().shutdownNow();
    }

    private enum State {
        INIT,
        START,
        CANCEL,
        END
    }
}
