package com.elvator.support.tts;

/**
 * The engines that can speak inside the app. The ordinal is what InVoicePreference stores.
 */
public enum InVoiceEngine {
    Off("关闭", "不使用单独的发音"),
    FollowDMVoice("跟随读屏语音", "使用与读屏相同的语音发音"),
    SingleVoice("单语音", "中英文使用同一套发音设置"),
    DoubleVoice("双语音", "中文和英文分别使用各自的发音设置"),
    ByteDanceVoice("字节跳动语音", "使用字节跳动在线语音发音，需安装最新版读屏"),
    ThirdVoice("第三方语音", "使用手机上安装的语音库发音"),
    VivoVoice("自然语音", "使用vivo自然语音发音，正式版用户可用");

    private final String name;
    private final String desc;

    InVoiceEngine(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
