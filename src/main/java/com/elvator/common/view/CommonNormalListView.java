package com.elvator.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A plain list for CommonNormalListAdapter's rows, without the spoken selection of CommonListView.
 */
public class CommonNormalListView extends ListView {

	public CommonNormalListView(Context context) {
		super(context);
	}

	public CommonNormalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
