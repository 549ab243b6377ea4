/*
 * Holds one chat conversation, listed and spoken through the CommonItem overrides as its title
 * plus a formatted update time. It keeps two lists: every displayed message, and only the
 * question/answer results.
 */
package com.elvator.intelligentpanel.bean;

import com.elvator.common.CommonItem;
import com.elvator.common.GestureThresholds;

import java.util.ArrayList;
import java.util.List;

public class ChatSession extends CommonItem {
    private String id;
    private String title;
    /**
     * 所有的消息，包括进度、用户与助手最后结果
     */
    private List<ChatMessageData> messages = new ArrayList<>();
    /**
     * 只有用户与助手最后结果
     */
    private List<LifeRecognizerResult> histories;
    private long updateTime;

    public ChatSession() {
        this.histories = new ArrayList<>();
    }

    public List<LifeRecognizerResult> getHistories() {
        return histories;
    }

    /**
     * Uses the same time formatter as getSpeakString, but passes false as the last argument
     * instead of true.
     */
    @Override
    protected String getItem() {
        return title + "，" + GestureThresholds.formatTime(GestureThresholds.context, updateTime, false);
    }

    public String getId() {
        return id;
    }

    public List<ChatMessageData> getMessages() {
        return messages;
    }

    @Override
    protected String getSpeakString() {
        return title + "，" + GestureThresholds.formatTime(GestureThresholds.context, updateTime, true);
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setHistories(List<LifeRecognizerResult> histories) {
        this.histories = histories;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Both list setters store the given reference as is, so later changes by the caller show up in
     * this session.
     */
    public void setMessages(List<ChatMessageData> messages) {
        this.messages = messages;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
