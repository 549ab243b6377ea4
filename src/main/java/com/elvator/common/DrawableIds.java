/*
 * Maps drawable resource IDs from R.drawable onto same-named int constants, so callers in this
 * package can load images and selectors through one holder class.
 */
package com.elvator.common;

public final class DrawableIds {
    public static final int ai = R.drawable.ai;
    public static final int btnbackground = R.drawable.btnbackground;
    /**
     * Three close-button entries, for normal, pressed and a selector, each with its own resource
     * ID.
     */
    public static final int close_normal = R.drawable.close_normal;
    public static final int close_press = R.drawable.close_press;
    public static final int close_selector = R.drawable.close_selector;
    public static final int common_guide_bulb = R.drawable.common_guide_bulb;
    public static final int dialog_bg = R.drawable.dialog_bg;
    public static final int focused_application_background = R.drawable.focused_application_background;
    public static final int grid_selector = R.drawable.grid_selector;
    public static final int icon_book = R.drawable.icon_book;
    public static final int ind_unread = R.drawable.ind_unread;
    public static final int round_corner = R.drawable.round_corner;
    public static final int multi_selected = R.drawable.multi_selected;
    public static final int ic_mp_song_playback = R.drawable.ic_mp_song_playback;
    public static final int ic_launcher_folder = R.drawable.ic_launcher_folder;

    /**
     * Listed apart from the rest, but like the others it only aliases an R.drawable ID.
     */
    public static final int quickcontact_slider_presence_active = R.drawable.quickcontact_slider_presence_active;
}
