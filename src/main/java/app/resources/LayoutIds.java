/*
 * Layout id constants written in decimal rather than hex; for example, 2131361819 equals
 * 0x7f0a001b, and every value here lies in the 0x7f0a block.
 */
package app.resources;

public final class LayoutIds {

	public static final int activity_download_dict =2131361819;

	public static final int cell_dict_cate_item =2131361822;

	public static final int cell_dict_list_item =2131361823;

	public static final int cell_search_list_footer =2131361824;

	public static final int common_error_page =2131361825;

	public static final int cu_dialog =2131361835;

	public static final int entrance_dict =2131361843;

	public static final int entrance_hotdict_celldict =2131361844;

	public static final int entrance_hotdict_lbsdict =2131361845;

	public static final int home_top_bar =2131361846;

	public static final int layout_download_dict_item =2131361849;

	public static final int lbsdictpro_item =2131361850;

	public static final int lbsdictpro_main =2131361851;

	public static final int pro_list_tab =2131361877;

	/**
	 * Values rise in sorted-name order up to this last one, 2131361883 (0x7f0a005b).
	 */
	public static final int sogou_error_page =2131361882;

	public static final int sogou_loading_page =2131361883;

}
