/*
 * Base adapter for CommonNormalListView. Its standard getView forwards to a five-argument version
 * with both mode flags false, and it offers empty hooks for marking a row selected or unselected.
 */
package com.elvator.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class CommonNormalListAdapter extends BaseAdapter {
	/**
	 * WARNING please do not override this method<br/>
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (parent instanceof CommonNormalListView) {
			return getView(position, false, convertView, parent, false);
		} else {
			// Any other parent is rejected, so this adapter cannot serve another parent view.
			throw new IllegalArgumentException("CommonNormalListAdapter can only used by CommonNormalListView!");
		}
	}
	
	@Override
	public CommonListItem getItem(int position) {return null;}
	
	public abstract View getView(int position, boolean isInMultiSelectMode, View convertView, ViewGroup parent, boolean isSelectionMode);
	
	public void setToSelectedRow(Context context, int position, View contentView) {}
	
	public void setToUnselectedRow(Context context, int position, View contentView) {}

}
