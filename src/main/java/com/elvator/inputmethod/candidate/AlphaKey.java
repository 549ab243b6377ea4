package com.elvator.inputmethod.candidate;

import android.graphics.RectF;

import com.elvator.intelligentpanel.bean.IntelligentItem;

public class AlphaKey {
	public char cnAlpha = 0;//中文键值
	public RectF bounds;//界面key坐标区域
	public String label = null;//按键显示的label
	public String description = null;//按键的描述
	public String subtitle = null;//按键的副标题
	public char alpha;//英文键值
	public boolean enabled = true;
	public boolean selected = false;
	public char enSymbolAlpha = 0;
	public char cnSymbolAlpha = 0;
	public boolean visible = true;//是否显示
	public String value = null;//按键输入的文本

	public IntelligentItem intelligentItem;

	private AlphaKey() {
	}

	public AlphaKey(RectF bounds, char alpha) {
		this();
		this.bounds = bounds;
		this.alpha = alpha;
	}

	public AlphaKey(RectF bounds, char alpha, boolean isSelected) {
		this();
		this.bounds = bounds;
		this.alpha = alpha;
		this.selected = isSelected;
	}

	public AlphaKey(RectF bounds, char alpha, String description) {
		this();
		this.bounds = bounds;
		this.alpha = alpha;
		this.description = description;
	}

	public AlphaKey(RectF bounds, char alpha, String subTitle, String description) {
		this();
		this.bounds = bounds;
		this.alpha = alpha;
        subtitle = subTitle;
        this.description = description;
	}

	/**
	 * Symbol-key constructor: alpha stays at the char default 0, and only the English and Chinese
	 * symbol values are set.
	 */
	public AlphaKey(RectF bounds, char enSymbolAlpha,char cnSymbolAlpha) {
		this();
		this.bounds = bounds;
		this.enSymbolAlpha = enSymbolAlpha;
		this.cnSymbolAlpha = cnSymbolAlpha;
	}

	/**
	 * Only this constructor sets cnAlpha, label and enabled; with the others label stays null
	 * and enabled stays true.
	 */
	public AlphaKey(RectF bounds,char alpha, char cnAlpha, String label,
			boolean initEnabled) {
		this();
		this.bounds = bounds;
		this.alpha = alpha;
		this.cnAlpha = cnAlpha;
		this.label = label;
		enabled = initEnabled;
	}

	public String getLabel() {
		// 存在选区时该键显示为“取消选择”
		return (alpha == '\u1b09' && BaseGestureHandler.selectionStart != -1 ? "取消选择" : label);
	}

	@Override
	public String toString() {
		// Each char is printed as its code and as itself, so 0 or non-printing values still show.
		return "alpha:" + (int)alpha + "["+alpha+"],enSymbolAlpha:" + (int) enSymbolAlpha+ "["+enSymbolAlpha+"],cnSymbolAlpha:"
				+ (int) cnSymbolAlpha + "["+cnSymbolAlpha+"]";
	}

}
