/*
 * Describes one assistant entry: a name, the content it starts with, a question, and limits on
 * text length. No rule is applied to these values in this class.
 */
package com.elvator.intelligentpanel.bean;

/**
 * AI助手实体
 */
public class IntelligentItem {
    /**
     * 智能助手名称
     */
    private String name;
    /**
     * 启动内容
     */
    private String content;

    /**
     * The constructor takes this argument last, after both length limits.
     */
    private String question;
    // 最小文本长度
    private int textMinLen = 1;
    // 最大文本长度，大于0才有效
    private int textMaxLen = -1;

    public IntelligentItem() {
    }

    /**
     * Stores the values as given, with no check that textMinLen is at most a positive textMaxLen.
     */
    public IntelligentItem(String name, String content, int textMinLen, int textMaxLen, String question) {
        this.name = name;
        this.content = content;
        this.textMinLen = textMinLen;
        this.textMaxLen = textMaxLen;
        this.question = question;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getQuestion() {
        return question;
    }

    public int getTextMaxLen() {
        return textMaxLen;
    }

    public int getTextMinLen() {
        return textMinLen;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTextMaxLen(int textMaxLen) {
        this.textMaxLen = textMaxLen;
    }

    public void setTextMinLen(int textMinLen) {
        this.textMinLen = textMinLen;
    }
}
