/*
 * Holds one chat line for the common spoken list. It shows the AI icon unless useDefaultIcon is
 * set.
 */
package com.elvator.intelligentpanel;

import com.elvator.common.CommonItem;
import com.elvator.support.R;

public class ChatMessageItem extends CommonItem {

    public String text;
    public boolean useDefaultIcon;
    public boolean thinking;

    public ChatMessageItem() {
    }

    public ChatMessageItem(String text, boolean useDefaultIcon) {
        this(text, useDefaultIcon, false);
    }

    public ChatMessageItem(String text, boolean useDefaultIcon, boolean thinking) {
        this.text = text;
        this.useDefaultIcon = useDefaultIcon;
        this.thinking = thinking;
    }

    @Override
    protected int getIconResourceId() {
        if (!useDefaultIcon) {
            return R.drawable.ai;
        } else {
            return super.getIconResourceId();
        }
    }

    @Override
    protected String getItem() {
        // Thinking text gets a label prefix, and getSpeakString reuses this, so the prefix is
        // spoken as well as shown.
        if (thinking) {
            return "思考：" + text;
        } else {
            return text;
        }
    }

    @Override
    protected String getSpeakString() {
        return getItem();
    }
}
