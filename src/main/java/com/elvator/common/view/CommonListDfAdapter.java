/*
 * Turns a list of CommonListDfItem into rows through CommonListAdapter's getView hook, choosing
 * one of five layouts per item. The view type comes from whether the item has a second
 * description, an icon and a description. getView reuses a row only when its tagged wrapper has
 * the same type, then fills title, descriptions, icon and fonts, using CommonListDfItem defaults
 * where the item gives none. setToSelectedRow saves the row's previous fonts in two shared fields,
 * and setToUnselectedRow restores and clears them, so the calls are meant to alternate for one row
 * at a time.
 */
package com.elvator.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvator.common.R;
import com.elvator.common.view.CommonListDfItem.Font;

import java.util.ArrayList;
import java.util.List;

public class CommonListDfAdapter extends CommonListAdapter {

	public static final int DEFAULT_ITEM_VIEW_BASE = 0;
	public static final int DEFAULT_ITEM_VIEW_ICON = 1;
	public static final int DEFAULT_ITEM_VIEW_DES = 2;
	public static final int DEFAULT_ITEM_VIEW_ICON_DES = 3;
	public static final int DEFAULT_ITEM_VIEW_DES_2 = 4;
	
	/**
	 * Indexed by view type id, so the order must match the constants above.
	 */
	protected static final int[] DEFAULT_ITEM_LAYOUTS = {
		R.layout.common_list_item_base,
		R.layout.common_list_item_icon,
		R.layout.common_list_item_description,
		R.layout.common_list_item_icon_description,
		R.layout.common_list_item_icon_description2
	};
	
	/**
	 * Stays null with the Context-only constructor; getCount treats that as empty, but getItem and
	 * getItemViewType would then fail.
	 */
	protected List<? extends CommonListDfItem> items = null;
	protected LayoutInflater inflater = null;
	
	private Context mContext = null;
	
	/**
	 * Fonts that the selected row had before selection, kept for setToUnselectedRow to restore.
	 */
	private CommonListDfItem.Font unselectedItemTitleFont;
	private CommonListDfItem.Font unselectedItemDesFont;
	
	public CommonListDfAdapter(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(context);
	}
	
	public CommonListDfAdapter(Context context, List<? extends CommonListDfItem> items) {
		this.mContext = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}
	
	public CommonListDfAdapter(Context context, int[] titleIds) {
		this(context, generateItemsFromResource(context, titleIds));
	}
	
	/**
	 * set new data list
	 * @param datas the new items data 
	 */
	public void setItemsData(List<CommonListDfItem> datas) {
		// A null list is ignored and the old items are kept; nothing here calls
		// notifyDataSetChanged.
		if(datas != null) items = datas;
	}
	
	/**
	 * set new data list
	 * @param context the Context of new items data 
	 * @param titleIds the title string resource ids of new items data 
	 */
	public void setItemsData(Context context, int[] titleIds) {
		if(titleIds != null) {
			List<? extends CommonListDfItem> items = generateItemsFromResource(context, titleIds);
			setItemsData((List<CommonListDfItem>)items);
		}
	}

	private static List<CommonListDfItem> generateItemsFromResource(Context context, int[] titleIds) {
		List<CommonListDfItem> items = new ArrayList<CommonListDfItem>();
		for(int i = 0; i < titleIds.length; i++) {
			// Each item's id is the resource id itself, and its icon id is -1, which
			// getItemViewType treats as having no icon.
			items.add(new CommonListDfItem(titleIds[i], context.getResources().getString(titleIds[i]), null, -1, null));
		}
		return items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public CommonListItem getItem(int position) { return items.get(position); }

	@Override
	public long getItemId(int position) {
		// Returns -1 for an out-of-range position or a null entry.
		return getCount() <= position || items.get(position) == null ? -1 : items.get(position).itemId;
	}

	@Override
	public int getItemViewType(int position) {
		CommonListDfItem item = items.get(position);
		
		// A non-empty second description wins, giving type 4 whatever the icon or description.
		if(item.getCommonDescription2() != null && item.getCommonDescription2().toString().length()!=0){
			return DEFAULT_ITEM_VIEW_DES_2;
		}
		
		int viewType = DEFAULT_ITEM_VIEW_BASE;
		// For example, an item with both an icon and a description gives 0 + 1 + 2 = 3, the
		// icon_description layout.
		if((item.getCommonIcon(mContext) != null || item.getCommonIconId() != -1))
			viewType += 1;//icon: +1; description: +2
		if(item.getCommonDescription() != null && item.getCommonDescription().toString().length()!=0)
			viewType += 2;
		
		return viewType;
	}

	@Override
	public View getView(int position, boolean isSelected,  View convertView, ViewGroup parent, boolean isFling) {
		// Positions past the end get the offered view back unchanged.
		if(getCount() <= position) return convertView;
		
		CommonListDfItem item = items.get(position);
		
		int viewTypeId = getItemViewType(position);
		boolean isNewView = convertView == null;
		CommonListDfItemWrapper wrapper = null;
		
		if(!isNewView) {
			wrapper = (CommonListDfItemWrapper)convertView.getTag();
			// A reused row with another type may lack the needed child views, so it is inflated
			// again.
			isNewView = wrapper.getViewType() != viewTypeId;
		}
		
		if(isNewView) {
			convertView = inflater.inflate(DEFAULT_ITEM_LAYOUTS[viewTypeId], parent, false);
			wrapper = new CommonListDfItemWrapper(convertView);
			wrapper.setViewType(viewTypeId);
			convertView.setTag(wrapper);
		}
		
		// The height is set on every bind because reused rows keep their previous height.
		convertView.getLayoutParams().height = item.getItemHeight(mContext);
		Drawable bg = item.getBackground(mContext);
		convertView.setBackgroundDrawable(bg == null ? CommonListDfItem.getDefBackground(mContext) : bg);
		
		Object title = item.getTransFormedCommonTitle();
		wrapper.getTitleView().setText(title.toString());
		Font font = item.getTitleFont(mContext);
		font = font == null ? CommonListDfItem.getDefTitleFont(mContext) : font;
		setFont(wrapper.getTitleView(), font);
		
		//description2
		if(viewTypeId == DEFAULT_ITEM_VIEW_DES_2){
			convertView.getLayoutParams().height = item.getItemHeight2(mContext);
			// Type 4 is rewritten as 3 so the two steps below also fill the description and the
			// icon: 3 - 2 = 1 fills the description, then --1 = 0 fills the icon. Type 2 gives 0
			// and then -1, so only the description is filled.
			viewTypeId = DEFAULT_ITEM_VIEW_ICON_DES;
			wrapper.getDesView2().setText(item.getCommonDescription2().toString());
			font = item.getDesFont(mContext);
			font = font == null ? CommonListDfItem.getDefDesFont(mContext) : font;
			setFont(wrapper.getDesView2(), font);
		}
		//description
		if(viewTypeId - DEFAULT_ITEM_VIEW_DES >= 0) {
			viewTypeId -= DEFAULT_ITEM_VIEW_DES;
			wrapper.getDesView().setText(item.getCommonDescription() == null ? "" : item.getCommonDescription().toString());
			font = item.getDesFont(mContext);
			font = font == null ? CommonListDfItem.getDefDesFont(mContext) : font;
			setFont(wrapper.getDesView(), font);
		}
		//icon
		if(--viewTypeId >= 0) {
			ImageView iconView = wrapper.getIcon();
			// Multi-selected items show the multi_selected drawable instead of their own icon.
			Drawable drawable = item.isMultiSelected() ? mContext.getResources().getDrawable(R.drawable.multi_selected) : item.getCommonIcon(mContext);
			if(drawable == null) {
				try {
					// An id of -1 or any other missing resource throws NotFoundException, which is
					// caught here.
					drawable = mContext.getResources().getDrawable(item.getCommonIconId());
				} catch(Resources.NotFoundException e) {
				}
			}
			// If neither the item nor its resource id gives a drawable, the image view is cleared.
			iconView.setImageDrawable(drawable);
			Rect iconSize = item.getIconSize(mContext);
			iconSize = iconSize == null ? CommonListDfItem.getDefIconSize(mContext) : iconSize;
			ViewGroup.LayoutParams lp = iconView.getLayoutParams();
			lp.width = iconSize.width();
			lp.height = iconSize.height();
		}
		
		return convertView;
	}

	/**
	 * A helper function which set fonts for the specified view. It's the default implementation. 
	 * If you need an Item which has other Fonts (e.g. if the Item has more than 3 components),
	 * you have to override this function.
	 * @param view the TextView to change
	 * @param font the Font information for the view
	 * @return the view's previous Font, or null if nothing was changed
	 */
	public Font setFont(TextView view, Font font) {
		// The old size comes from getTextSize in pixels, so restoring it with COMPLEX_UNIT_PX
		// keeps the same size.
		Font unselectedFont = null;
		if(view != null && font != null) {
			unselectedFont = new Font(view.getTextSize(), view.getTextColors().getDefaultColor());
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, font.size);
			view.setTextColor(font.color); 
		}
		return unselectedFont;
	}
	
	@Override
	public void setToSelectedRow(Context context, int position, View selectedRow) {
		if(selectedRow != null) {
			CommonListDfItemWrapper wrapper = (CommonListDfItemWrapper)selectedRow.getTag();
			CommonListDfItem item = items.get(position);
			Font setFont = item.getSelectedTitleFont(context);
			// getView sets the wrapper as the tag, so the row is expected to come from there.
			unselectedItemTitleFont = setFont(wrapper.getTitleView(), setFont);
			setFont = item.getSelectedDesFont(context);
			unselectedItemDesFont = setFont(wrapper.getDesView(), setFont);
			setFont = item.getSelectedDesFont(context);
			Font prevDes2Font = setFont(wrapper.getDesView2(), setFont);
			// The previous font of the second description is kept only when the first description
			// view gave none.
			if(unselectedItemDesFont == null) unselectedItemDesFont = prevDes2Font;
		}
	}
	
	@Override
	public void setToUnselectedRow(Context context, int prevSelectedPositon, View unselectedRow) {
		if(unselectedRow != null) {
			CommonListDfItemWrapper wrapper = (CommonListDfItemWrapper)unselectedRow.getTag();
			// A null saved font makes setFont change nothing.
			setFont(wrapper.getTitleView(), unselectedItemTitleFont);
			setFont(wrapper.getDesView(), unselectedItemDesFont);
			setFont(wrapper.getDesView2(), unselectedItemDesFont);
		}
		// Clearing means a later unselect without a new select leaves fonts alone.
		unselectedItemTitleFont = null;
		unselectedItemDesFont = null;
	}
	
	@Override
	public int getViewTypeCount() {
		// Matches the five entries of DEFAULT_ITEM_LAYOUTS.
		return 5;
	}
}
