/*
 * Describes one recognition billing record for list display and speech through the CommonItem
 * overrides. Times are formatted with the application instance as the context, not the context
 * held by GestureThresholds.
 */
package com.elvator.intelligentpanel.bean;

import com.elvator.common.CommonItem;
import com.elvator.common.GestureThresholds;
import com.elvator.inputmethod.DMIMApplication;

/**
 * 识别消费记录
 */
public class RecognizeDeductRecord extends CommonItem {
    private int id;
    private int uid;
    private String title;
    private int price;
    private long cdate;

    public long getCdate() {
        return cdate;
    }

    /**
     * Price 0 gives "识别免费，" and price 3 gives "消耗3点币，", followed by the time formatted with false.
     */
    @Override
    protected String getDescription() {
        return (price == 0 ? "识别免费，" : "消耗" + price + "点币，") + GestureThresholds.formatTime(DMIMApplication.instance, cdate, false);
    }

    public int getId() {
        return id;
    }

    @Override
    protected String getItem() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Adds the same price wording after the title, then the time formatted with true instead of
     * false.
     */
    @Override
    protected String getSpeakString() {
        return title + (price == 0 ? "，识别免费，" : "，消耗" + price + "点币，") + GestureThresholds.formatTime(DMIMApplication.instance, cdate, true);
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public void setCdate(long cdate) {
        this.cdate = cdate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
