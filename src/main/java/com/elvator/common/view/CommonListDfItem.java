/*
 * Holds the data for one default list row (id, title, up to two descriptions, an icon resource id
 * or drawable, and switch, click and selection flags) and supplies drawing defaults that depend on
 * the theme. Background, title font and description font come from static caches. Each is built on
 * first request from the current ListTouchFormActivity.LISTTOUCHFORMTHEME, so every row shares
 * them until resetDefBackground clears them. The icon rectangle is cached the same way. The
 * instance getters delegate to the static defaults so a subclass can override them per row, and
 * the spoken text joins title and description when the base class has no custom Readable.
 */
package com.elvator.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.R;
import com.elvator.common.speaker.Readable;

public class CommonListDfItem extends CommonListItem {
	/**
	 * Default of itemId, so an item built with the no-argument constructor carries -1.
	 */
	public static final int ID_NOT_SET = -1;
	public static final int ICON_ID_NOT_SET = -1;
	public static final int ICON_ID_DEFAULT = R.drawable.ind_unread;

	/**
	 * Text size in pixels, taken from an integer pixel dimension and widened to float, paired with
	 * a resolved color value.
	 */
	public static class Font {
		protected float size;
		protected int color;

		public Font(float size, int color) {
			this.size = size;
			this.color = color;
		}
	}

	/**
	 * Shared by every instance; null means not yet built for the current theme, see
	 * resetDefBackground.
	 */
	private static Drawable def_bg = null;
	private static Font def_title_font = null;
	private static Font def_des_font = null;
	private static Rect def_icon_size = null;

	public int itemId = ID_NOT_SET;
	private Object title = null;
	private Object description = null;
	private Object description2 = null;
	private int iconId = ICON_ID_NOT_SET;
	private Drawable icon = null;
	private boolean switchable = false;
	private boolean switchOnOff = false;
	private boolean clickable = true;
	private boolean longClickable = false;
	private boolean multiSelectable = false;
	private boolean selectable = false; // 是否处于多选模式中
	private boolean selected = false;
	/**
	 * Kept apart from selected; isSelected reports true if either flag is set.
	 */
	private boolean isMultiSelected = false;

	/**
	 * Leaves title null, unlike the other constructors which route it through setCommonTitle;
	 * getTransFormedCommonTitle covers that case.
	 */
	public CommonListDfItem() {
		
	}

	public CommonListDfItem(int itemId, Object title) {
		this(itemId, title, null, ICON_ID_NOT_SET, null, null);
	}

	public CommonListDfItem(int itemId, Object title, Object description,
			int iconId, Drawable icon) {
		// Delegates with a null custom speaker, so speech falls back to getDfCommonSpeakString.
		this(itemId, title, description, iconId, icon, null);
	}

	public CommonListDfItem(int itemId, Object title, Object description,
			int iconId, Drawable icon, Readable custSpeaker) {
		super(custSpeaker);
		this.itemId = itemId;
		this.setCommonTitle(title);
		this.description = description;
		this.iconId = iconId;
		this.icon = icon;
	}

	/**
	 * Same as the six-argument form but also fills the second description line.
	 */
	public CommonListDfItem(int itemId, Object title, Object description,
			Object description2, int iconId, Drawable icon, Readable custSpeaker) {
		super(custSpeaker);
		this.itemId = itemId;
		this.setCommonTitle(title);
		this.description = description;
		this.description2 = description2;
		this.iconId = iconId;
		this.icon = icon;
	}

	public Drawable getBackground(Context context) {
		return CommonListDfItem.getDefBackground(context);
	}

	/**
	 * Builds the cached ColorDrawable from the theme 1 or theme 2 color. If the theme matches
	 * neither, nothing is cached, null is returned and the lookup runs again on the next call.
	 */
	public static Drawable getDefBackground(Context context) {
		if (CommonListDfItem.def_bg == null) {
			if (ListTouchFormActivity.LISTTOUCHFORMTHEME == ListTouchFormActivity.LISTTOUCHFORMTHEME_1) {
				CommonListDfItem.def_bg = new ColorDrawable(context
						.getResources().getColor(
								R.color.common_list_item_bg_normal));
			} else if (ListTouchFormActivity.LISTTOUCHFORMTHEME == ListTouchFormActivity.LISTTOUCHFORMTHEME_2) {
				CommonListDfItem.def_bg = new ColorDrawable(context
						.getResources().getColor(
								R.color.common_list_item_bg_normal_2));
			}
		}
		return CommonListDfItem.def_bg;
	}

	/**
	 * Clears the three theme-dependent caches so the next getter call rebuilds them from the theme
	 * then in force; the icon rectangle cache does not depend on the theme and is kept.
	 */
	public static void resetDefBackground() {
		CommonListDfItem.def_bg = null;
		CommonListDfItem.def_des_font = null;
		CommonListDfItem.def_title_font = null;
	}

	public Rect getIconSize(Context context) {
		return getDefIconSize(context);
	}

	/**
	 * Square rectangle anchored at 0,0 whose side is the icon dimension in pixels, e.g. 48 px
	 * gives Rect(0, 0, 48, 48). The same Rect object is returned on each call, so a caller that
	 * changes it changes it for all rows.
	 */
	public static Rect getDefIconSize(Context context) {
		if (CommonListDfItem.def_icon_size == null) {
			int iconSize = context.getResources().getDimensionPixelSize(
					R.dimen.common_list_icon_size);
			CommonListDfItem.def_icon_size = new Rect(0, 0, iconSize, iconSize);
		}
		return CommonListDfItem.def_icon_size;
	}

	public Font getTitleFont(Context context) {
		return getDefTitleFont(context);
	}

	/**
	 * Both themes use the same title size dimension and differ only in color;
	 * getDimensionPixelSize yields whole pixels before the widening to float. Returns null if the
	 * theme is neither.
	 */
	public static Font getDefTitleFont(Context context) {
		if (CommonListDfItem.def_title_font == null) {
			float size;
			int color;
			if (ListTouchFormActivity.LISTTOUCHFORMTHEME == ListTouchFormActivity.LISTTOUCHFORMTHEME_1) {
				size = context
						.getResources()
						.getDimensionPixelSize(
								R.dimen.common_list_item_title_size_normal);
				color = context.getResources().getColor(
						R.color.common_list_item_title_color_normal);
				CommonListDfItem.def_title_font = new Font(size, color);
			} else if (ListTouchFormActivity.LISTTOUCHFORMTHEME == ListTouchFormActivity.LISTTOUCHFORMTHEME_2) {
				size = context
						.getResources()
						.getDimensionPixelSize(
								R.dimen.common_list_item_title_size_normal);
				color = context.getResources().getColor(
						R.color.common_list_item_title_color_normal_2);
				CommonListDfItem.def_title_font = new Font(size, color);
			}
		}
		return CommonListDfItem.def_title_font;
	}

	public Font getDesFont(Context context) {
		return getDefDesFont(context);
	}

	/**
	 * Same scheme as getDefTitleFont, using the description dimension and the description colors.
	 */
	public static Font getDefDesFont(Context context) {
		if (CommonListDfItem.def_des_font == null) {
			float size;
			int color;
			if (ListTouchFormActivity.LISTTOUCHFORMTHEME == ListTouchFormActivity.LISTTOUCHFORMTHEME_1) {
				size = context
						.getResources()
						.getDimensionPixelSize(
								R.dimen.common_list_item_des_size_normal);
				color = context.getResources().getColor(
						R.color.common_list_item_des_color_normal);
				CommonListDfItem.def_des_font = new Font(size, color);

			} else if (ListTouchFormActivity.LISTTOUCHFORMTHEME == ListTouchFormActivity.LISTTOUCHFORMTHEME_2) {
				size = context
						.getResources()
						.getDimensionPixelSize(
								R.dimen.common_list_item_des_size_normal);
				color = context.getResources().getColor(
						R.color.common_list_item_des_color_normal_2);
				CommonListDfItem.def_des_font = new Font(size, color);
			}
		}
		return CommonListDfItem.def_des_font;
	}

	public int getItemHeight(Context context) {
		return getDefItemHeight(context);
	}
	
	/**
	 * Not cached, unlike the fonts; reads the second height dimension on every call.
	 */
	public int getItemHeight2(Context context) {
		int itemHeight = context.getResources().getDimensionPixelSize(
				R.dimen.common_list_item_height2);
		return itemHeight;
		
	}

	public static int getDefItemHeight(Context context) {
		int itemHeight = context.getResources().getDimensionPixelSize(
				R.dimen.common_list_item_height);
		return itemHeight;
	}

	public Object getCommonTitle() {
		return title;
	}
	
	/**
	 * Returns an empty string when getCommonTitle gives null, which happens after the no-argument
	 * constructor or when a subclass overrides getCommonTitle.
	 */
	public Object getTransFormedCommonTitle() {
		Object objTitle = getCommonTitle();
		if (objTitle == null) {
			return "";
		} else {
			return objTitle;
		}
	}

	public void setCommonTitle(Object title) {
		// Null is stored as an empty string, so a title set this way is never null for display or
		// speech.
		this.title = title == null ? "" : title;
	}

	public Object getCommonDescription() {
		return description;
	}

	public void setCommonDescription(Object description) {
		this.description = description;
	}

	public Object getCommonDescription2() {
		return description2;
	}

	public void setCommonDescription2(Object description2) {
		this.description2 = description2;
	}

	public int getCommonIconId() {
		return iconId;
	}

	public void setCommonIconId(int iconId) {
		this.iconId = iconId;
	}

	/**
	 * The context is not used here; it lets a subclass build the icon on demand.
	 */
	public Drawable getCommonIcon(Context context) {
		return icon;
	}

	public void setCommonIcon(Drawable icon) {
		this.icon = icon;
	}

	/**
	 * Title, then the short separator string, then the description or nothing. E.g. title Volume
	 * with a null description gives Volume followed by the separator. The base class calls this
	 * only when no custom Readable is set.
	 */
	@Override
	protected String getDfCommonSpeakString(Context context) {
		Resources res = context.getResources();
		Object description = getCommonDescription();

		return new StringBuilder()
				.append(getTransFormedCommonTitle().toString())
				.append(res.getString(R.string.speaker_separator_short))
				.append(description == null ? "" : description).toString();
	}
	
	public boolean isSwitchable() {
		return switchable;
	}

	public void setSwitchable(boolean state) {
		switchable = state;
	}
	
	public boolean isSwitchOnOff() {
		return switchOnOff;
	}

	public void setSwitchOnOff(boolean state) {
		switchOnOff = state;
	}
	
	public boolean isClickable() {
		return clickable;
	}
	
	public void setClickable(boolean state) {
		clickable = state;
	}
	
	public boolean isLongClickable() {
		return longClickable;
	}

	public void setLongClickable(boolean state) {
		longClickable = state;
	}
	
	public boolean isSelectable() {
		return selectable;
	}

	public void setSelectable(boolean state) {
		selectable = state;
	}
	
	/**
	 * Multi-select mode is the same flag as selectable.
	 */
	public boolean isInMultiMode() {
		return isSelectable();
	}

	/**
	 * True if either the single-selection or the multi-selection flag is set, so clearing one
	 * leaves the item selected while the other is still set.
	 */
	public boolean isSelected() {
		return selected || isMultiSelected;
	}
	
	public void setSelected(boolean state) {
		selected = state;
	}
	
	public boolean isMultiSelectable() {
		return multiSelectable;
	}
	
	public void setMultiSelectable(boolean state) {
		multiSelectable = state;
	}
	
	public boolean isMultiSelected() {
		return isMultiSelected;
	}

	public void setMultiSelected(boolean state) {
		isMultiSelected = state;
	}
	
	/**
	 * Returns null here; a subclass may override it to supply a different font.
	 */
	public Font getSelectedTitleFont(Context context) {
		return null;
	}

	public Font getSelectedDesFont(Context context) {
		return null;
	}
}
