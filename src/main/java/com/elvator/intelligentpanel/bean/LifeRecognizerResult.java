/*
 * One recognition exchange: the user's question, the recognized result and the points it cost. It
 * supplies list text and a spoken summary through the CommonItem overrides. getSpeakString joins
 * the question and both description lines, so its output follows those two methods.
 */
package com.elvator.intelligentpanel.bean;

import com.alibaba.fastjson.annotation.JSONField;

import com.elvator.common.CommonItem;
import com.elvator.support.Fusion;

/**
 * 语音识别结果
 **/
public class LifeRecognizerResult extends CommonItem {
    // 我的问题
    private String question;
    // 识别结果
    private String result;

    // 本次消耗点币
    private int money;
    /**
     * Stored and returned only; none of the display or speech text uses it.
     */
    private int balance;

    public int getBalance() {
        return balance;
    }

    /**
     * Falls back to a fixed notice when result is empty, so the fixed prefix is always present.
     */
    @Override
    public String getDescription() {
        return "小明:" + (Fusion.isEmpty(result) ? "没有识别到结果" : result);
    }

    /**
     * Returns null when nothing was charged, so the second line is left out; money 3 gives
     * "本次识别消耗3点币".
     */
    @Override
    public String getDescription2() {
        if (money == 0) {
            return null;
        }

        return "本次识别消耗" + money + "点币";
    }

    @Override
    public String getItem() {
        return "我:" + question;
    }

    public int getMoney() {
        return money;
    }

    public String getQuestion() {
        return question;
    }

    public String getResult() {
        return result;
    }

    /**
     * Excluded from fastjson serialization, so the spoken text is not written out as a JSON
     * property.
     */
    @Override
    @JSONField(serialize = false)
    protected String getSpeakString() {
        // For question "天气", a null result and money 2, this gives
        // "天气，[n2]小明:没有识别到结果，[n2]本次识别消耗2点币".
        StringBuilder builder = new StringBuilder();
        if (!Fusion.isEmpty(question)) {
            builder.append(question);
        }

        String description = getDescription();
        if (!Fusion.isEmpty(description)) {
            builder.append("，[n2]").append(description);
        }
        description = getDescription2();
        if (!Fusion.isEmpty(description)) {
            builder.append("，[n2]").append(description);
        }
        return builder.toString();
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
