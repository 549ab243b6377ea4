package com.elvator.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of ContentDetailView: an EditText that the view only reads and marks (cursor,
 * selection and link spans); touches go to the view's own listener.
 */
public class ContentTextView extends EditText {

	public ContentTextView(Context context) {
		super(context);
	}

	public ContentTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
