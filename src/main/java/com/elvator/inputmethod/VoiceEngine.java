/*
 * Lists the selectable voice input engines; each constant carries a fixed display label that
 * getLabel returns.
 */
package com.elvator.inputmethod;

public enum VoiceEngine {
    BAIDU("百度语音"),
    IFLY("搜狗内置语音输入"),
    HUAWEI("华为语音"),
    VIVO("Vivo语音输入（Vivo友情赞助）"),
    DOUBAO("豆包大模型语音输入"),
    QWEN("千问大模型语音输入");

    private final String label;

    VoiceEngine(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
