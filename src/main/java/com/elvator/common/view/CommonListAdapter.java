package com.elvator.common.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter meant only for CommonListView. It gives subclasses the list's selection and fling state
 * with each view request.
 */
public abstract class CommonListAdapter extends BaseAdapter {
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Any other parent is rejected with IllegalArgumentException.
		if (!(parent instanceof CommonListView)) {
			throw new IllegalArgumentException("CommonListAdapter can only used by CommonListView!");
		}
		CommonListView fcl = (CommonListView)parent;
		boolean isSelected = (position == fcl.getSelectedPosition());
		boolean isFling = fcl.isFling();
		int curViewType = getItemViewType(position);
		CommonListView.OnItemShowingListener listener = fcl.getOnItemShowingListener();
		// The listener runs before the item view is built.
		if(listener != null)
			listener.onItemShowing(position, isFling);
		View v = getView(position, isSelected, getItemViewType(position) != curViewType ? null : convertView, parent, isFling);
		if (isSelected) {
			// The built view is handed back to the list, which tracks the selected row itself.
			fcl.setToSelectedView(v);
		}
		return v;
	}
	
	/**
	 * getView with selection and fling state
	 * @param position
	 * the position of the item to show
	 * @param isSelected
	 * whether the position is the selected item
	 * @param convertView the view to reuse, may be null
	 * @param parent
	 * the parent view (for creating a view when convertView is null)
	 * @param isFling
	 * whether the list is flinging
	 * @return the view used for this position
	 */
	public abstract View getView(int position, boolean isSelected, View convertView, ViewGroup parent, boolean isFling);
	
	@Override
	public CommonListItem getItem(int position) {
		// Returns null by default; subclasses with data override this.
		return null;
	}

	/**
	 * Set the view at selected position
	 * @param context the context of the parent Activity.
	 * @param postion the selected view index
	 * @param convertView the view for the selected view index
	 */
	public void setToSelectedRow(Context context, int postion, View convertView) {}
	
	/**
	 * Set the selected view to unselected at previous position
	 * @param context the context of the parent Activity
	 * @param prevSelectedPositon the previous selected view index
	 * @param unselectedRow the previous selected view
	 */
	public void setToUnselectedRow(Context context, int prevSelectedPositon, View unselectedRow) {}
}
