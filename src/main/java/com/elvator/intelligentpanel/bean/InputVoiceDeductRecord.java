/*
 * Describes one voice-input billing record for list display and speech through the CommonItem
 * overrides. The displayed text is built only from duration, price and creation time.
 */
package com.elvator.intelligentpanel.bean;

import com.elvator.common.CommonItem;
import com.elvator.common.GestureThresholds;

/**
 * 语音输入消费记录
 */
public class InputVoiceDeductRecord extends CommonItem {
    private int id;
    private int model;
    private String modelName;
    private int isDeduct;
    private String isDeductName;
    private int price;
    private long cdate;
    private int duration;

    public long getCdate() {
        return cdate;
    }

    /**
     * The description line is only the formatted creation time, with false as the formatter's last
     * argument.
     */
    @Override
    protected String getDescription() {
        return GestureThresholds.formatTime(GestureThresholds.context, cdate, false);
    }

    public int getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getIsDeduct() {
        return isDeduct;
    }

    public String getIsDeductName() {
        return isDeductName;
    }

    /**
     * Chooses the wording from price alone, not from isDeduct. For example, duration 12 and price
     * 0 give "12秒，未扣费", and price 5 gives "12秒，消耗5点币".
     */
    @Override
    protected String getItem() {
        return duration + "秒，" + (price == 0 ? "未扣费" : "消耗" + price + "点币");
    }

    public int getModel() {
        return model;
    }

    public String getModelName() {
        return modelName;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Repeats the item text, then the creation time formatted with true as the last argument, such
     * as "12秒，消耗5点币，" followed by the time.
     */
    @Override
    protected String getSpeakString() {
        return getItem() + "，" + GestureThresholds.formatTime(GestureThresholds.context, cdate, true);
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeduct(int isDeduct) {
        this.isDeduct = isDeduct;
    }

    public void setIsDeductName(String isDeductName) {
        this.isDeductName = isDeductName;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
