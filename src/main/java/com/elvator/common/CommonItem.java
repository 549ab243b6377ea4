package com.elvator.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.elvator.common.view.ListItemModel;

/**
 * Each getCommon* method forwards to a protected hook that returns a default. Subclasses override
 * only the hooks they need. The defaults are null text and no icon.
 */
public class CommonItem extends ListItemModel implements Comparable {

    protected boolean actionDirectly = false;

    @b.a.a.n.b_2(serialize = false)
    protected int getIconResourceId() {
        return ListItemModel.ICON_ID_DEFAULT;
    }

    @b.a.a.n.b_2(serialize = false)
    protected String getItem() {
        return null;
    }

    /**
     * The title comes from getItem, which is null unless a subclass overrides it.
     */
    @Override
    @b.a.a.n.b_2(serialize = false)
    public Object getCommonTitle() {
        return getItem();
    }

    @b.a.a.n.b_2(serialize = false)
    protected String getSpeakString() {
        return null;
    }

    @b.a.a.n.b_2(serialize = false)
    public String getDetailedIntro() {
        return null;
    }

    @b.a.a.n.b_2(serialize = false)
    protected Drawable getIcon() {
        return null;
    }

    @b.a.a.n.b_2(serialize = false)
    protected String getDescription() {
        return null;
    }

    @b.a.a.n.b_2(serialize = false)
    protected String getDescription2() {
        return null;
    }

    /**
     * Every item compares equal, so a stable sort leaves list order unchanged.
     */
    @Override
    public int compareTo(Object another) {
        return 0;
    }

    public boolean isDummy = false;

    @Override
    @b.a.a.n.b_2(serialize = false)
    public int getCommonIconId() {
        return getIconResourceId();
    }

    /**
     * The context is ignored, because getIcon takes none.
     */
    @Override
    @b.a.a.n.b_2(serialize = false)
    public Drawable getCommonIcon(Context context) {
        return getIcon();
    }

    @Override
    @b.a.a.n.b_2(serialize = false)
    public Object getCommonDescription() {
        return getDescription();
    }

    @Override
    @b.a.a.n.b_2(serialize = false)
    public Object getCommonDescription2() {
        return getDescription2();
    }

    @Override
    @b.a.a.n.b_2(serialize = false)
    public String getDfCommonSpeakString(Context context) {
        return getSpeakString();
    }

}
