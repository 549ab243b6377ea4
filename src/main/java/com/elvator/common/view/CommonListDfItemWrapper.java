/*
 * Caches the title, two description and icon child views of one list row so each is found with
 * findViewById only once. It also carries a view type tag set by the caller.
 */
package com.elvator.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvator.common.R;

public class CommonListDfItemWrapper {
	
	private View base;
	private TextView tvTitle = null;
	private TextView tvDescription = null;
	private TextView tvDescription2 = null;
	private ImageView ivIcon = null;

	private int viewType;
	
	public CommonListDfItemWrapper(View base) {
		if (base == null) {
			throw new IllegalArgumentException("Base view of view wrapper must not be null!");
		} else {
			this.base = base;
		}
	}

	public TextView getTitleView() {
		// A lookup that finds nothing leaves the field null, so the search repeats on the next
		// call.
		if (tvTitle == null) {
			tvTitle = (TextView) base
					.findViewById(R.id.tv_list_item_title);
		}
		return tvTitle;
	}


	public TextView getDesView() {
		if (tvDescription == null) {
			tvDescription = (TextView) base
					.findViewById(R.id.tv_list_item_description);
		}
		return tvDescription;
	}

	public TextView getDesView2() {
		if (tvDescription2 == null) {
			tvDescription2 = (TextView) base
					.findViewById(R.id.tv_list_item_description2);
		}
		return tvDescription2;
	}

	public ImageView getIcon() {
		if (ivIcon == null) {
			ivIcon = (ImageView) base
					.findViewById(R.id.iv_list_item_icon);
		}
		return ivIcon;
	}
	
	/**
	 * Zero until setViewType is called.
	 */
	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
}
