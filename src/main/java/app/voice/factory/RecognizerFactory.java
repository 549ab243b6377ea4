/*
 * Turns a RecordConfig into a SpeechConfig by feeding its fields and the caller's callbacks into a
 * SpeechConfig.Builder. Every path sets the playback listener, the toggle result callback and the
 * timeout from maxDurationMs; recordType 2, recordType 1 and every other type then take separate
 * branches. Within type 1 the choice goes by extended, then by segmentMode or continuous, then by
 * engineType. A callback is handed to the builder only where its branch registers it.
 */
package app.voice.factory;

import android.content.Context;

import app.speech.asr.SpeechConfig;
import app.speech.callback.ListCallback;
import app.speech.callback.PlaybackCallback;
import app.speech.callback.RecordCallback;
import app.speech.callback.StatusCallback;
import app.speech.callback.ToggleCallback;
import app.speech.callback.ValueCallback;
import app.voice.config.RecordConfig;

/**
 * 语音识别器工厂类
 * 根据配置创建和返回语音识别器实例
 */
public class RecognizerFactory {

    /**
     * 创建语音识别器
     * @param context 上下文
     * @param config 录音配置
     * @param playbackCallback 播放回调
     * @param toggleCallback 开关回调
     * @param valueCallback 数值回调
     * @param listCallback 列表回调
     * @param recordCallback 录音回调
     * @param statusCallback 状态回调
     * @return 语音识别器实例
     */
    public static SpeechConfig createRecognizer(Context context, RecordConfig config,
                                                PlaybackCallback playbackCallback,
                                                ToggleCallback toggleCallback,
                                                ValueCallback valueCallback,
                                                ListCallback listCallback,
                                                RecordCallback recordCallback,
                                                StatusCallback statusCallback) {
        // 创建语音识别配置构建器
        SpeechConfig.Builder builder = new SpeechConfig.Builder(context, config.recordType, config.index);
        builder.setListener(playbackCallback);
        builder.setResultCallback(toggleCallback);
        builder.setTimeoutMillis(config.maxDurationMs);
        builder.setMaxDuration(0);

        // 根据录音类型配置不同参数
        if (config.recordType == 2) {
            // 录音类型2
            builder.setMode(config.segmentMode);
            // Type 2 passes modelPath through setAppKey and routes audio through statusCallback,
            // without a server line or recognizer config.
            builder.setAppKey(config.modelPath);
            builder.setAudioSource(statusCallback);
        } else if (config.recordType == 1) {
            // 录音类型1
            builder.setMode(config.segmentMode);
            builder.setRecognizerConfig(config.recognizerConfig);
            builder.setRequestParams(config.callback);
            builder.setServerLine(config.recognitionMode);
            // extended is both the VAD switch here and the selector of the branch below.
            builder.setEnableVad(config.extended);
            // Example: scene 20 on a fresh config gives extended true, segmentMode 2 and extraMode
            // false, so only the list callback, the record callback and setLanguage(1) are added
            // here.
            if (config.extended) {
                // Short mode wires the value callback as error callback and always sets the engine
                // timeout. Long mode uses the list callback and sets the timeout only with
                // extraMode.
                if (config.segmentMode == 1) {
                    if (config.extraMode) {
                        builder.setEnableCache(config.traditionalChinese);
                    }
                    builder.setErrorCallback(valueCallback);
                    builder.setTimeout(config.engineType);
                    builder.setEnableAsync(config.agcEnabled);
                } else {
                    builder.setStateCallback(listCallback);
                    if (config.extraMode) {
                        builder.setEnableCache(config.traditionalChinese);
                        builder.setTimeout(config.engineType);
                    }
                }
                builder.setVolumeCallback(recordCallback);
                builder.setLanguage(config.subType);
            } else {
                // Non-extended configs always get engineType as the timeout before the continuous
                // or per-engine choice.
                builder.setTimeout(config.engineType);
                if (config.continuous) {
                    // continuous is true inside this branch, so setEnableDebug always receives
                    // true here.
                    builder.setEnableDebug(config.continuous);
                    builder.setErrorCallback(valueCallback);
                    builder.setEnableCache(config.traditionalChinese);
                    builder.setEnableAsync(config.agcEnabled);
                } else {
                    switch (config.engineType) {
                        case 0:
                            builder.setEnableStats(config.vadEnabled);
                            // Endpoint detection is applied only when traditional conversion is
                            // off.
                            if (!config.traditionalChinese) {
                                builder.setEnableRecord(config.endpointDetect);
                            }
                            // Engine 0 splits again on segmentMode: short mode adds the error
                            // callback, punctuation and the AGC flag, while long mode registers
                            // the list callback instead.
                            if (config.segmentMode == 1) {
                                builder.setErrorCallback(valueCallback);
                                builder.setEnablePunctuation(config.punctuationEnabled);
                                builder.setEnableAsync(config.agcEnabled);
                            } else {
                                builder.setStateCallback(listCallback);
                                builder.setEnableVad(false);
                            }
                            builder.setEnableCache(config.traditionalChinese);
                            break;
                        case 1:
                            builder.setEnableCache(config.traditionalChinese);
                            builder.setErrorCallback(valueCallback);
                            builder.setEnableAsync(config.agcEnabled);
                            break;
                        default:
                            // Engine types other than 0 and 1 always get async off, whatever
                            // agcEnabled holds.
                            builder.setStateCallback(listCallback);
                            builder.setEnableCache(config.traditionalChinese);
                            builder.setEnableAsync(false);
                            break;
                    }
                }
            }
        } else {
            // 其他录音类型
            builder.setAppKey(config.modelPath);
            builder.setRecognizerConfig(config.recognizerConfig);
            builder.setRequestParams(config.callback);
            builder.setErrorCallback(valueCallback);
            builder.setAudioSource(statusCallback);
            builder.setServerLine(config.recognitionMode);
            builder.setEnableCache(config.traditionalChinese);
        }
        return builder.build();
    }
}
