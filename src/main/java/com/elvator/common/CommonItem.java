/*
 * Adapts ListItemModel's getCommon* accessors to protected hooks that subclasses override. Every
 * hook here returns null or ListItemModel.ICON_ID_DEFAULT, so a plain instance has no title, icon,
 * description or speech text. Each getter is marked @JSONField(serialize = false), so fastjson
 * leaves these derived values out when an item is serialized.
 */
package com.elvator.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.annotation.JSONField;
import com.elvator.common.view.ListItemModel;

public class CommonItem extends ListItemModel implements Comparable {

    protected boolean actionDirectly = false;

    @JSONField(serialize = false)
    protected int getIconResourceId() {
        return ListItemModel.ICON_ID_DEFAULT;
    }

    @JSONField(serialize = false)
    protected String getItem() {
        return null;
    }

    @Override
    @JSONField(serialize = false)
    public Object getCommonTitle() {
        return getItem();
    }

    @JSONField(serialize = false)
    protected String getSpeakString() {
        return null;
    }

    @JSONField(serialize = false)
    public String getDetailedIntro() {
        return null;
    }

    @JSONField(serialize = false)
    protected Drawable getIcon() {
        return null;
    }

    @JSONField(serialize = false)
    protected String getDescription() {
        return null;
    }

    @JSONField(serialize = false)
    protected String getDescription2() {
        return null;
    }

    /**
     * Returns 0 for any argument, so a stable sort such as Collections.sort keeps items in their
     * input order unless a subclass overrides this.
     */
    @Override
    public int compareTo(Object another) {
        return 0;
    }

    public boolean isDummy = false;

    @Override
    @JSONField(serialize = false)
    public int getCommonIconId() {
        return getIconResourceId();
    }

    /**
     * The context is ignored; the icon comes only from the getIcon hook.
     */
    @Override
    @JSONField(serialize = false)
    public Drawable getCommonIcon(Context context) {
        return getIcon();
    }

    @Override
    @JSONField(serialize = false)
    public Object getCommonDescription() {
        return getDescription();
    }

    @Override
    @JSONField(serialize = false)
    public Object getCommonDescription2() {
        return getDescription2();
    }

    @Override
    @JSONField(serialize = false)
    public String getDfCommonSpeakString(Context context) {
        return getSpeakString();
    }

}
