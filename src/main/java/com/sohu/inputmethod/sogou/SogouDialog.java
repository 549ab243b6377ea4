/*
 * Builds a custom dialog from an inflated layout with a title bar, a content text, left and right
 * buttons and a close icon, and its setters act directly on those views. The three-argument
 * constructor first runs the one-argument setup, then optionally hides the title bar, divider,
 * buttons and close icon. A click on the root view closes the dialog only while mIsClosedOnBlack
 * is true, and hiding either button turns that flag on. After dismiss the root view reference is
 * null, so methods that use mDialogView need a dialog that has not been dismissed.
 */
package com.sohu.inputmethod.sogou;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.inputmethod.sdk.base.R;

public class SogouDialog extends Dialog {

	protected View mDialogView;		//Dialog的内容实体
	protected RelativeLayout mLayoutTitleArea;		//标题栏区域
	protected View mDevider; //分割线
	protected LinearLayout mLayoutButtons;	//按钮区域
	protected TextView mTvTitle;		//标题
	protected TextView mTvContent;		//内容
	protected Button mButtonLeft;		//Dialog左按钮
	protected Button mButtonRight;		//Dialog右按钮
	protected ImageView mButtonClose;	//Dialog关闭按钮
	
	/**
	 * Caller-set flag; this class only stores it through setClickButtonOK and returns it from
	 * isClickButtonOK.
	 */
	private boolean mFlagClickButtonOK = false;
	/**
	 * Also settable directly with setIsClosedOnBlack; once true it stays true until set false
	 * there, because showing a button again does not reset it.
	 */
	private boolean mIsClosedOnBlack = false;	//如果调用了hideButtonLeft或者hideButtonRight方法，那么点击空白区域的时候，默认是关闭对话框
	
	public SogouDialog(Context context) {
		super(context, R.style.Theme_SOGOU_DIALOG);

		// 自定义布局，将原有的Dialog的title和bottom隐藏（只剩content部分）
		mDialogView = LayoutInflater.from(context).inflate(R.layout.cu_dialog, null);
		// The flag is read at click time, so later calls to hideButtonLeft, hideButtonRight or
		// setIsClosedOnBlack take effect without rebinding this listener.
		mDialogView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mIsClosedOnBlack){
					dismiss();
				}
			}
		});

		mLayoutTitleArea = (RelativeLayout)mDialogView.findViewById(R.id.layout_title_area);	//标题栏区域
		mDevider = mDialogView.findViewById(R.id.devider); //分割线
		mLayoutButtons = (LinearLayout)mDialogView.findViewById(R.id.layout_buttons);	//按钮区域
		mTvTitle = (TextView)mDialogView.findViewById(R.id.tv_title);		//标题
		mTvContent = (TextView)mDialogView.findViewById(R.id.tv_content);		//内容
		mButtonLeft = (Button)mDialogView.findViewById(R.id.btn_left);		//Dialog左按钮
		mButtonRight = (Button)mDialogView.findViewById(R.id.btn_right);		//Dialog右按钮
		mButtonClose = (ImageView)mDialogView.findViewById(R.id.btn_close);	//Dialog关闭按钮
		
		mButtonClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		setContentView(mDialogView);

		// 可通过返回键关闭，点击Dialog以外的区域不关闭
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		
	}
	
	public SogouDialog(Context context, boolean isSimpleDialog, boolean canCloseDialog) {
		this(context);
		if(isSimpleDialog){
			// A simple dialog never shows the close icon, whatever canCloseDialog says.
			canCloseDialog = false;
		}

		if(isSimpleDialog) {//简易样式改变
			mLayoutTitleArea.setVisibility(View.GONE);
			mDevider.setVisibility(View.GONE);
			mLayoutButtons.setVisibility(View.GONE);

			// Listeners are cleared as well as the views hidden, so the hidden controls carry no
			// actions.
			mButtonClose.setOnClickListener(null);
			mButtonLeft.setOnClickListener(null);
			mButtonRight.setOnClickListener(null);
			
			// Padding values are in pixels, 5 on each side.
			mTvContent.setPadding(5, 5, 5, 5);
			
		} 
		// Also reached for a full dialog when canCloseDialog is false, leaving the back key, the
		// buttons and the blank-area click as ways to close it.
		if(!canCloseDialog) {
			mButtonClose.setVisibility(View.GONE);
			mButtonClose.setOnClickListener(null);
		}			
	}
	
	@Override
	public void dismiss() {
		// Any exception from the platform dismiss is swallowed so the root view reference is
		// always cleared; getDialogView returns null afterwards.
		try{
			super.dismiss();
		}catch(Exception e){}
		mDialogView = null;
	}
	
	/**
	 * 获取会话框内容区域的TextView
	 * @return
	 */
	public TextView getContentView(){
		return mTvContent;
	}
	
	/**
	 * 获取会话框的视图
	 * @return
	 */
	public View getDialogView(){
		return mDialogView;
	}
	
	/**
	 * 设置会话框背景色
	 * @param color
	 */
	public void setBackgroundColor(int color){
		mDialogView.setBackgroundColor(color);
	}
	
	/**
	 * 设置会话框中内容区域的文字
	 */
	public void setContentText(String text){
		mTvContent.setText(text);
	}
	
	public void setContentText(int id){
		mTvContent.setText(id);
	}
	
	/**
	 * 设置Dialog左按钮的事件监听器
	 * @param lisener
	 */
	public void setOnClickButtonLeftListener(View.OnClickListener lisener){
		mButtonLeft.setOnClickListener(lisener);
	}
	
	/**
	 * 设置Dialog左按钮的文字
	 * @param text
	 */
	public void setButtonLeftText(String text){
		mButtonLeft.setText(text);
	}
	
	public void setButtonLeftText(int id){
		mButtonLeft.setText(id);
	}
	
	/**
	 * 隐藏Dialog左按钮
	 */
	public void hideButtonLeft(){
		hideButtonLeft(true);
	}

	/**
	 * Hiding turns on close-on-blank-click; showing again with hide false only restores visibility
	 * and leaves that flag as it was.
	 */
	public void hideButtonLeft(boolean hide){
		if(hide){
			mButtonLeft.setVisibility(View.GONE);
			mIsClosedOnBlack = true;
		}else{
			mButtonLeft.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * 设置Dialog右按钮的事件监听器
	 * @param lisener
	 */
	public void setOnClickButtonRightListener(View.OnClickListener lisener){
		mButtonRight.setOnClickListener(lisener);
	}
	
	/**
	 * 设置Dialog右按钮的文字
	 * @param text
	 */
	public void setButtonRightText(String text){
		mButtonRight.setText(text);
	}
	
	public void setButtonRightText(int id){
		mButtonRight.setText(id);
	}
	
	/**
	 * 隐藏Dialog右按钮
	 */
	public void hideButtonRight(){
		hideButtonRight(true);
	}
	
	/**
	 * Same rule as hideButtonLeft(boolean): hiding sets the close-on-blank-click flag, showing
	 * does not clear it.
	 */
	public void hideButtonRight(boolean hide){
		
		if(hide){
			mButtonRight.setVisibility(View.GONE);
			mIsClosedOnBlack = true;
		}else{
			mButtonRight.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Hides the right button as hideButtonRight does, then sets all four margins of the left
	 * button to zero; the cast assumes the left button's layout params are
	 * LinearLayout.LayoutParams, which holds when its parent is a LinearLayout.
	 */
	public void hideRightCenterLeft() {
		mButtonRight.setVisibility(View.GONE);
		mIsClosedOnBlack = true;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mButtonLeft.getLayoutParams();
		params.setMargins(0,0,0,0);
		mButtonLeft.setLayoutParams(params);
	}
	
	public boolean isClickButtonOK() {
		return mFlagClickButtonOK;
	}
	public void setClickButtonOK(boolean isOk) {
		this.mFlagClickButtonOK = isOk;
	}
		
	/**
	 * 设置会话框的标题
	 * @param text
	 */
	public void setTitle(String text){
		// Overloads rather than overrides Dialog.setTitle(CharSequence); a call whose argument is
		// statically typed as String lands here, while a CharSequence that is not typed as String
		// goes to the platform title instead.
		mTvTitle.setText(text);
	}
	
	/**
	 * Overrides the platform version so a string resource id is written into the inflated layout's
	 * title view rather than the window title.
	 */
	@Override
	public void setTitle(int id){
		mTvTitle.setText(id);
	}
	
	/**
	 * 把会话框设置为首页试用
	 */
	public void setHomeStyle(){
		mButtonLeft.setBackgroundResource(R.drawable.button_white);
		mButtonRight.setBackgroundResource(R.drawable.button_orange);
		mButtonLeft.setTextColor(getContext().getResources().getColor(R.color.setting_second_title_text_color));
		mButtonRight.setTextColor(getContext().getResources().getColor(R.color.white));
	}
	
	/**
	 * 可以设置是否点击遮罩的地方可以关闭Dialog
	 * @param flag 是否可以关闭
	 */
	public void setIsClosedOnBlack(boolean flag){
		mIsClosedOnBlack = flag;
	}
	
	
	/**
	 * 给遮罩区域设置点击事件监听器
	 * @param l
	 */
	public void setOnBlackClickListener(View.OnClickListener l){
		// Replaces the constructor's listener on the root view, so mIsClosedOnBlack no longer has
		// any effect and closing on a blank click is then up to the given listener.
		mDialogView.setOnClickListener(l);
	}
	
	public void setPadding(int left,int top, int right,int bottom){
		mDialogView.setPadding(left, top, right, bottom);
	}

	/**
	 * Stretches the dialog window to the full width and height of its parent and centers it
	 * vertically; it changes only the window attributes, not the dialog's views.
	 */
	public void setWindowParam(){
		// 设置屏幕参数
		Window window = this.getWindow();
		WindowManager.LayoutParams lpSystem = window.getAttributes();		 
		lpSystem.width = WindowManager.LayoutParams.FILL_PARENT;
		lpSystem.height = WindowManager.LayoutParams.FILL_PARENT;
		lpSystem.gravity = Gravity.CENTER_VERTICAL ;		
		window.setAttributes(lpSystem);		
	}

}
