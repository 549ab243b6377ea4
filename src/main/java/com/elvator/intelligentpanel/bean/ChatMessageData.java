/*
 * Plain holder for one chat bubble: its text, whether the user sent it, and whether output is
 * still in progress.
 */
package com.elvator.intelligentpanel.bean;

/**
 * 控制对话窗口显示
 */
public class ChatMessageData {
    public String content;
    /**
     * 是否用户发出消息
     */
    public boolean isUser;
    /**
     * 当前是否正在输出
     */
    public boolean isThinking;

    public ChatMessageData() {
    }

    /**
     * Takes the three flags in field order; the no-arg constructor leaves content null and both
     * flags false.
     */
    public ChatMessageData(String content, boolean isUser, boolean isThinking) {
        this.content = content;
        this.isUser = isUser;
        this.isThinking = isThinking;
    }
}
