/*
 * Groups twelve attribute identifiers in one array. Each attribute has an index constant, 0
 * through 11, giving its position in that array in the array's order.
 */
package app.resources;

public final class TabSelectLineIds {
    /**
     * Each index constant below must match its entry's position here, so reordering this array
     * means renumbering those constants.
     */
    public static final int[] SogouTabSelectLine = new int[]{2130903107, 2130903108, 2130903126, 2130903127, 2130903173, 2130903174, 2130903221, 2130903243, 2130903251, 2130903252, 2130903286, 2130903312};
    public static final int SogouTabSelectLine_bg_color = 0;
    public static final int SogouTabSelectLine_bg_line_height = 1;
    public static final int SogouTabSelectLine_button_border_bg_color = 2;
    public static final int SogouTabSelectLine_button_send_bg_border = 3;
    public static final int SogouTabSelectLine_fg_color = 4;
    public static final int SogouTabSelectLine_fg_line_height = 5;
    public static final int SogouTabSelectLine_ocr_bg_color = 6;
    public static final int SogouTabSelectLine_result_backgroud_color = 7;
    public static final int SogouTabSelectLine_send_button_bg_color = 8;
    public static final int SogouTabSelectLine_send_button_text_color = 9;
    public static final int SogouTabSelectLine_text_color = 10;
    public static final int SogouTabSelectLine_top_bottom_bar_color = 11;
}
