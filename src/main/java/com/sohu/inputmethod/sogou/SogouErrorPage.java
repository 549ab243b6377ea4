/*
 * Shows an error or empty-state screen made of an image, a tip text and either no button, one
 * button or a pair of buttons. Child views are looked up by id on the first show call, so the
 * page's children must already exist, for example inflated from its layout; if the image view is
 * not found, the call does nothing. Each show method picks the image from the error type, replaces
 * only the texts and listeners passed as non-null, and hides the button layout it does not use.
 * The helpers at the end fill in fixed strings for exception, no-network and missing-storage
 * pages.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.inputmethod.sdk.base.R;

public class SogouErrorPage extends RelativeLayout {
	/**
	 * Types 1 to 3 each pick their own image; 0 and any other value fall to the blank image.
	 */
	public static final int ERROR_TYPE_BLANK = 0;	
	public static final int ERROR_TYPE_NO_RESULT = 1;	
	public static final int ERROR_TYPE_EXCEPTION = 2;	
	public static final int ERROR_TYPE_NO_NETWORK = 3;	
	
	private ImageView mErrorImage;
	private TextView mErrorTips;
	private View mTwoButtonView;
	private TextView mLeftButton;
	private TextView mRightButton;
	private TextView mSingleButton;
	
	public SogouErrorPage(Context context) {
		super(context);
	}
	
	public SogouErrorPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SogouErrorPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Opens the system settings screen; the new-task flag allows starting it from a non-activity
	 * context, and any failure to start, such as no matching activity, is ignored.
	 */
	public OnClickListener mSettingClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				Intent intent = new Intent("android.settings.SETTINGS");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
			} catch (Exception e) {
				
			}
		}
	};
	
	/**
	 * A missing id leaves the matching field null; each show method checks the fields it needs.
	 */
	private void initView() {
		mErrorImage = (ImageView) findViewById(R.id.error_image);
		mErrorTips = (TextView) findViewById(R.id.error_tips);
		mTwoButtonView = findViewById(R.id.error_two_button_ly);
		mLeftButton = (TextView) findViewById(R.id.error_btn_left);
		mRightButton = (TextView) findViewById(R.id.error_btn_right);
		mSingleButton = (TextView) findViewById(R.id.error_single_button);
		
	}
	
	/**
	 * 显示无按钮的出错或空页信息。
	 * @param errorMessage 提示语。显示默认文案时，传null
	 * @param errorType 出错类型，网络错误请使用{@link #ERROR_TYPE_NO_NETWORK}， 取1、2、3之外的值会显示空白图片。
	 */
	public void showErrorNoButtonPage(int errorType, String errorMessage) {
		// mErrorImage also marks whether lookup has run, so lookup is retried on later calls while
		// it stays null.
		if (mErrorImage == null) {
			initView();
		}
		
		if (mErrorImage == null) {
			return;
		}
		
		// Type 0 (blank) and any unknown value reach the default image.
		switch (errorType) {
		case ERROR_TYPE_NO_RESULT:
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_no_result_for_base));
			break;
		case ERROR_TYPE_EXCEPTION:		
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_exception_for_base));
			break;
		case ERROR_TYPE_NO_NETWORK:
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_no_network_for_base));
			break;
		default:
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_blank_for_base));
			break;
		}
		
		// A null message leaves the current tip text, which is the layout's own text unless an
		// earlier call replaced it.
		if (errorMessage != null && mErrorTips != null) {
			mErrorTips.setText(errorMessage);
		}
		
		if (mSingleButton != null) {
			mSingleButton.setVisibility(View.GONE);
		}
		
		if (mTwoButtonView != null) {
			mTwoButtonView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示单个按钮的出错或空页信息。
	 * @param errorType 出错类型，取1、2、3之外的值会显示空白图片。
	 * @param errorMessage 提示语。显示默认文案时，传null
	 * @param buttonName 显示按钮的文字。显示默认文案时，传null
	 * @param onClickListener  传null不会绑定点击事件
	 */
	public void showErrorSingleButtonPage(int errorType, String errorMessage, String buttonName, OnClickListener onClickListener) {
		if (mErrorImage == null) {
			initView();
		}
		
		if (mErrorImage == null) {
			return;
		}
		
		switch (errorType) {
		case ERROR_TYPE_NO_RESULT:
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_no_result_for_base));
			break;
		case ERROR_TYPE_EXCEPTION:		
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_exception_for_base));
			break;
		case ERROR_TYPE_NO_NETWORK:
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_no_network_for_base));
			break;
		default:
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_blank_for_base));
			break;
		}
		if (errorMessage != null && mErrorTips != null) {
			mErrorTips.setText(errorMessage);
		}
		
		// Without the single button this returns early and leaves the two-button row as it was.
		if (mSingleButton == null) {
			return;
		}
		mSingleButton.setVisibility(View.VISIBLE);
		if (buttonName != null) {
			mSingleButton.setText(buttonName);
		}
		
		// A null listener keeps whatever listener an earlier call bound, rather than clearing it.
		if (onClickListener != null) {
			mSingleButton.setOnClickListener(onClickListener);
		} 
		
		if (mTwoButtonView != null) {
			mTwoButtonView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示两个按钮的出错/空页信息
	 * @param errorType 出错类型，取1、2、3之外的值会显示空白图片。
	 * @param errorMessage 提示语。显示默认文案时，传null
	 * @param leftButtonName 显示左按钮的文字。显示默认文案时，传null
	 * @param onLeftClickListener 左按钮的点击监听器，传null不会绑定点击事件
	 * @param rightButtonName 显示右按钮的文字。显示默认文案时，传null
	 * @param onRightClickListener 右按钮的点击监听器，传null不会绑定点击事件
	 */
	public void showErrorTwoButtonPage(int errorType, String errorMessage,
			String leftButtonName, OnClickListener onLeftClickListener,
			String rightButtonName, OnClickListener onRightClickListener) {

		if (mErrorImage == null) {
			initView();
		}
		
		if (mErrorImage == null) {
			return;
		}
		
		switch (errorType) {
		case ERROR_TYPE_NO_RESULT:
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_no_result_for_base));
			break;
		case ERROR_TYPE_EXCEPTION:		
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_exception_for_base));
			break;
		case ERROR_TYPE_NO_NETWORK:
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_no_network_for_base));
			break;
		default:
			mErrorImage.setImageDrawable(getResources().getDrawable(R.drawable.sogou_error_img_blank_for_base));
			break;
		}
		if (errorMessage != null && mErrorTips != null) {
			mErrorTips.setText(errorMessage);
		}
		
		// All three views are needed; if any is missing the buttons are left unchanged, including
		// a single button that is still visible.
		if (mTwoButtonView == null || mLeftButton == null || mRightButton == null) {
			return;
		}
		mTwoButtonView.setVisibility(View.VISIBLE);
		
		if (leftButtonName != null) {
			mLeftButton.setText(leftButtonName);
		}
		
		if (onLeftClickListener != null) {
			mLeftButton.setOnClickListener(onLeftClickListener);
		}
		
		if (rightButtonName != null) {
			mRightButton.setText(rightButtonName);
		}
		
		if (onRightClickListener != null) {
			mRightButton.setOnClickListener(onRightClickListener);
		}
		
		if (mSingleButton != null) {
			mSingleButton.setVisibility(View.GONE);
		}
	}
	
	public void showExceptionPage() {
		// Uses the exception image with a fixed message and no buttons.
		showErrorNoButtonPage(SogouErrorPage.ERROR_TYPE_EXCEPTION, this.getResources().getString(R.string.sogou_error_exception));
	}
	
	public void showNetworkErrorPage(OnClickListener mRefreshClickListener) {
		// The left button refreshes through the caller's listener, which may be null to keep an
		// earlier one; the right button opens system settings.
		showErrorTwoButtonPage(SogouErrorPage.ERROR_TYPE_NO_NETWORK, this.getResources().getString(R.string.sogou_error_no_network_tip),
				this.getResources().getString(R.string.sogou_error_refresh), mRefreshClickListener,
				this.getResources().getString(R.string.sogou_error_check_network), mSettingClickListener);
	}
	
	public void showNoSdCardPage() {
		// Reuses the exception image with the missing storage card message.
		showErrorNoButtonPage(SogouErrorPage.ERROR_TYPE_EXCEPTION, this.getResources().getString(R.string.msg_without_sd));
	}
}
