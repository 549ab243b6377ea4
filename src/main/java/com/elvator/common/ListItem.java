/*
 * Maps CommonItem's common getters onto simpler protected hooks that subclasses override. Title,
 * both descriptions, icon, icon id and spoken text each come from one hook. Every hook returns
 * null unless overridden, except the icon id, which defaults to CommonListDfItem.ICON_ID_DEFAULT.
 * The context parameters of getCommonIcon and getDfCommonSpeakString are ignored, getDetailedIntro
 * is called by none of the common getters, and every getter is excluded from fastjson
 * serialization.
 */
package com.elvator.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.annotation.JSONField;
import com.elvator.common.view.CommonListDfItem;

public class ListItem extends CommonItem implements Comparable{
	public boolean isDummy = false;

	protected boolean actionDirectly = false;

	/**
	 * 返回列表内容
	 * @return
	 * */
	@JSONField(serialize = false)
	protected String getItem() {
		return null;
	};

	/**
	 * 返回列表内容，描述
	 * @return
	 * */
	@JSONField(serialize = false)
	protected String getDescription() {
		return null;
	}

	@JSONField(serialize = false)
	protected String getDescription2(){
		return null;
	}

	/**
	 * 返回列表内容的详细介绍
	 * @return
	 */
	@JSONField(serialize = false)
	public String getDetailedIntro() {
		return null;
	}

	/**
	 * 返回播报内容
	 * @return
	 * */
	@JSONField(serialize = false)
	protected String getSpeakString() {
		return null;
	}

	/**
	 * 返回图标
	 * @return
	 * */
	@JSONField(serialize = false)
	protected Drawable getIcon() {
		return null;
	}

	@JSONField(serialize = false)
	protected int getIconResourceId(){
		return CommonListDfItem.ICON_ID_DEFAULT;
	}
	
	//////////////////////////////////////////////////////////////////////////////

	@Override
	@JSONField(serialize = false)
	public Object getCommonTitle() {
		return getItem();
	}

	@Override
	@JSONField(serialize = false)
	public Object getCommonDescription() {
		return getDescription();
	}

	@Override
	@JSONField(serialize = false)
	public Object getCommonDescription2() {
		return getDescription2();
	}

	@Override
	@JSONField(serialize = false)
	public int getCommonIconId() {
		return getIconResourceId();
	}

	@Override
	@JSONField(serialize = false)
	public Drawable getCommonIcon(Context context) {
		return getIcon();
	}

	@Override
	@JSONField(serialize = false)
	public String getDfCommonSpeakString(Context context) {
		return getSpeakString();
	}

	@Override
	public int compareTo(Object another) {
		return 0;
	}

}
