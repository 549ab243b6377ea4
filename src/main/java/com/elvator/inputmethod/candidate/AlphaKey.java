package com.elvator.inputmethod.candidate;

import android.graphics.RectF;

import com.elvator.intelligentpanel.bean.IntelligentItem;

public class AlphaKey {
	public char mCnAlpha = 0;//中文键值
	public RectF mBounds;//界面key坐标区域
	public String mLabel = null;//按键显示的label
	public String mDescription = null;//按键的描述
	public String mSubtitle = null;//按键的副标题
	public char mAlpha;//英文键值
	public boolean mEnabled = true;
	public boolean mSelected = false;
	public char mEnSymbolAlpha = 0;
	public char mCnSymbolAlpha = 0;

	public IntelligentItem mIntelligentItem;

	private AlphaKey() {
	}

	public AlphaKey(RectF bounds, char alpha) {
		this();
		mBounds = bounds;
		mAlpha = alpha;
	}

	public AlphaKey(RectF bounds, char alpha, boolean isSelected) {
		this();
		mBounds = bounds;
		mAlpha = alpha;
		this.mSelected = isSelected;
	}

	public AlphaKey(RectF bounds, char alpha, String description) {
		this();
		mBounds = bounds;
		mAlpha = alpha;
		mDescription = description;
	}

	public AlphaKey(RectF bounds, char alpha, String subTitle, String description) {
		this();
		mBounds = bounds;
		mAlpha = alpha;
        mSubtitle = subTitle;
        mDescription = description;
	}

	/**
	 * Symbol-key constructor: mAlpha stays at the char default 0, and only the English and Chinese
	 * symbol values are set.
	 */
	public AlphaKey(RectF bounds, char enSymbolAlpha,char cnSymbolAlpha) {
		this();
		mBounds = bounds;
		mEnSymbolAlpha = enSymbolAlpha;
		mCnSymbolAlpha = cnSymbolAlpha;
	}

	/**
	 * Only this constructor sets mCnAlpha, mLabel and mEnabled; with the others mLabel stays null
	 * and mEnabled stays true.
	 */
	public AlphaKey(RectF bounds,char alpha, char cnAlpha, String label,
			boolean initEnabled) {
		this();
		mBounds = bounds;
		mAlpha = alpha;
		mCnAlpha = cnAlpha;
		mLabel = label;
		mEnabled = initEnabled;
	}

	public String getLabel() {
		// 存在选区时该键显示为“取消选择”
		return (mAlpha == '\u1b09' && BaseGestureHandler.selectionStart != -1 ? "取消选择" : mLabel);
	}

	@Override
	public String toString() {
		// Each char is printed as its code and as itself, so 0 or non-printing values still show.
		return "mAlpha:" + (int)mAlpha + "["+mAlpha+"],mEnSymbolAlpha:" + (int) mEnSymbolAlpha+ "["+mEnSymbolAlpha+"],mCnSymbolAlpha:"
				+ (int) mCnSymbolAlpha + "["+mCnSymbolAlpha+"]";
	}

}
