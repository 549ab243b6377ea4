package com.elvator.inputmethod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.common.Config;
import com.elvator.common.KeyLayout;
import com.elvator.common.MotionEventHelper;
import com.elvator.common.TouchPoint;
import com.elvator.inputmethod.candidate.AlphaKey;
import com.elvator.inputmethod.candidate.BaseGestureHandler;
import com.elvator.inputmethod.candidate.Candidate;
import com.elvator.inputmethod.candidate.ImeComposition;
import com.elvator.inputmethod.candidate.LetterInputMode;
import com.elvator.inputmethod.candidate.NavigationMode;
import com.elvator.inputmethod.candidate.PinyinInputHelper;
import com.elvator.inputmethod.candidate.PunctuationInputMode;
import com.elvator.inputmethod.candidate.TouchKeyboard;
import com.elvator.inputmethod.candidate.TouchRegionManager;
import com.elvator.inputmethod.pinyin.InputSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DrawView extends View {
	private Paint boldTextPaint;
	private float centerX;

	private float centerY;
	private ArrayList<Candidate> candidates = null;
	private int candidateStart = -1;
	private Context context;
	private SoftKeyboard softKeyboard;
	public DrawView(Context c) {
		super(c);
		context = c;
		initPaints();
	}
	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints();
	}
	
	private float keySize = getScreenParaSize() / 6;
	private int drawMode = 1;
	private int subDrawMode = -1;
	private boolean drawPending = false;
	private String hintText = null;
	private String highlightText = null;
	private String inputMethodName = "输入法";
	private String[] keyTexts = null;

	private char selectedKey = 0;
	private int selectedKeyIndex = 1;

	void drawKeyBubble(Canvas canvas, char key, float mCX, float mCY, float interval, Paint paint) {
		if (key < '1' || key > '9') {
			return;
		}
		
		String subKeys = keyTexts[key - '1'];
		float kbSize = paint.measureText("K")/2 + interval + 5;
		float th = paint.descent() - paint.ascent();
		canvas.drawRoundRect(new RectF(mCX - kbSize, mCY - th/2 - 2, mCX + kbSize + (subKeys.length() - 3) * interval, mCY + th/2 - 2), 5, 5, fillPaint);
		for(int i = 0; i < subKeys.length(); i++) {
			canvas.drawText("" + subKeys.charAt(i), mCX - paint.measureText("K")/2 + (i - 1) * interval, paint.descent() + mCY, (i == selectedKeyIndex) ? focusPaint : paint);
		}
	}
	
	public boolean isSpecialMode() {
		switch (drawMode) {
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 22:
		case 25:
		case 27:
		case 28:
		case 29:
		case 31:
		case 32:
			return true;
		default:
			return false;
		}
	}
	
	private Paint fillPaint;
	private Paint focusPaint;
	private Paint smallTextPaint;
	private Paint strokePaint;
	private Paint textPaint;
	List<TouchPoint> points = null;
	private RectF popupRect = new RectF();

	private void setRectCentered(RectF rect, float centerX, float centerY, float size) {
		rect.set(centerX - size, centerY - size, centerX + size, centerY + size);
	}
	
	View.OnTouchListener listener = null;

	public void clearPending() {
		drawPending = false;
		invalidate();
	}
	
	public void showKey(char key, int index) {
		this.selectedKey = key;
		this.selectedKeyIndex = index;
		drawPending = true;
	    invalidate();
	}
	
	public void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
		drawPending = true;
		invalidate();
	}

	public void setCenterAndKey(float x, float y, char key, int index) {
		centerX = x;
		centerY = y;
		this.selectedKey = key;
		this.selectedKeyIndex = index;		
		drawPending = true;
		invalidate();
	}

	public void showHighlight(int x, int y, String text, int startIndex) {
		centerX = x;
		centerY = y - 180;
		highlightText = text;
		candidateStart = startIndex;
		drawPending = true;
		invalidate();
	}

	public void showHint(String text) {
		centerX = InputSettings.getInstance().getScreenWidth()/2;
		centerY = InputSettings.getInstance().getScreenHeight()/2;
		hintText = text;
		drawPending = true;
		invalidate();
	}
	
	public void setPoints(List<TouchPoint> points) {
		this.points = points;
		drawPending = true;
		invalidate();
	}

	public void refresh(boolean clearScreen) {
		invalidate();
	}

	public void clearHighlight() {
		highlightText = null;
		candidateStart = -1;
	}

	public void clearHint() {
		hintText = null;
	}

	public SoftKeyboard getSoftKeyboard() {
		return softKeyboard;
	}

	private int getScreenParaSize() {
		int whichSize = Math.min(Config.getInstance().getScreenWidth(), InputSettings.getInstance().getScreenHeight());
		if (whichSize > 480) {
			whichSize = 480; 
		}
		return whichSize;
	}

	public static boolean hoverEnabled = false;
	
	@Override
	public boolean onHoverEvent(MotionEvent event) {
		if (Build.VERSION.SDK_INT >= 16 && hoverEnabled && event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
			VoiceEngineHelper.sendTouchExplorationMode(getContext(), 0x00000080);
		}
		if(!Config.getInstance().isHoverAsTouch()) {
			return true;  // consumed
		}
		
		MotionEvent touchEvent = MotionEventHelper.toTouchEvent(event);
		boolean consumed = onTouchEvent(touchEvent);
		touchEvent.recycle();
		return consumed;
	}

	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.EXACTLY:
			return specSize;
		default:
			return 0;
		}
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.EXACTLY:
			return specSize;
		default:
			return 0;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}
	
	/**
	 * 返回所按位置
	 */
	public static int indexOfKey(char key) {
		return "98741236c0d*a=b#5".indexOf(key);
	}

	final RectF outerRect = new RectF();
	final RectF innerRect = new RectF();
	final RectF outerShadowRect = new RectF();
	final RectF innerShadowRect = new RectF();


	private final Path outerPath = new Path();
	private final Path innerPath = new Path();

	public static boolean darkTheme;

	public static int getColorNormal() {
		return darkTheme ? 0xDDFA7186 : 0xDD058E79;
	}

	public static int getColorSelected() {
		return darkTheme ? 0xFFFF7F00 : 0xFF0080FF;
	}

	public static int getColorShadow() {
		return darkTheme ? 0xFFcccccc : 0xFF333333;
	}

	public static int getFf000000(){
		return darkTheme ? 0xFF000000 : 0xFFFFFFFF;
	}

	public static int getFf996600(){
		return darkTheme ? 0xFF996600 : 0xFF6699FF;
	}

	public static int getFf555555(){
		return darkTheme ? 0xFF555555 : 0xFFAAAAAA;
	}

	public static int getFfffffff(){
		return darkTheme ? 0xFFFFFFFF : 0xFF000000;
	}

	public static int getFfdddddd() {
		return darkTheme ? 0xFFdddddd : 0xFF222222;
	}

	void drawKeys(Canvas canvas, int centerY, TouchRegionManager panel) {
	    int screenWidth = InputSettings.getInstance().getScreenWidth();
	    int screenHeight = InputSettings.getInstance().getScreenHeight();
        textPaint.setColor(getFfffffff());
        canvas.drawRoundRect(new RectF(0, centerY, screenWidth, screenHeight), 5F, 5F, textPaint);
        
        textPaint.setColor(getFf000000());
        if ((screenWidth < 480) || (screenWidth == 480 && screenHeight ==320)) {
            textPaint.setTextSize(48F);
        }
        
        if (screenWidth >= 1080 || screenHeight >= 1920) {
            textPaint.setTextSize(100F);
        }
        
		if (panel.getRegions() != null) {
        for (AlphaKey r : panel.getRegions()) {
            if(!r.enabled) {
                continue;
            }
            canvas.drawRoundRect(r.bounds, 5F, 5F, fillPaint);

            float left = r.bounds.left, right = r.bounds.right, top = r.bounds.top, bottom = r.bounds.bottom;

            if (r.subtitle != null) {
                String lab = "" + r.alpha;
                float cx = (left + right)/2, cy = top, w = textPaint.measureText(lab), h = bottom - top;
                canvas.drawText(lab, cx - w/2, cy + 15*h/36 + textPaint.descent() + 2, textPaint);
                lab = r.subtitle;
                textPaint.setTextSize(32F);
                canvas.drawText(lab, cx - textPaint.measureText(lab)/2, cy + 31*h/40 + textPaint.descent() + 2, textPaint);
                if (screenWidth >= 1080 || screenHeight >= 1920) {
                    textPaint.setTextSize(100F);
                } else if ((screenWidth < 480) || (screenWidth == 480 && screenHeight ==320)) {
                    textPaint.setTextSize(48F);
                } else {
                    textPaint.setTextSize(56F);
                }
            } else {
            	char symbol = PunctuationInputMode.englishMode ? r.enSymbolAlpha : r.cnSymbolAlpha;
            	if (symbol != 0) {
            		r.alpha = symbol;
            	}
                if (r.alpha == '\u0010') { // 退格
                    float btnX = (left + right - getDeleteBtnBitmap().getWidth()) / 2;
                    float btnY = (top + bottom - getDeleteBtnBitmap().getHeight()) / 2;
                    canvas.drawBitmap(getDeleteBtnBitmap(), btnX , btnY, null);
                } else if (r.alpha == '\b') { // 回车
                	float btnX = (left + right - getReturnBtnBitmap().getWidth()) / 2;
                    float btnY = (top + bottom - getReturnBtnBitmap().getHeight()) / 2;
                    canvas.drawBitmap(getReturnBtnBitmap(), btnX , btnY, null);
                } else if (r.alpha == '\t') { // Shift
                	float btnX = (left + right - getShiftBtnBitmap().getWidth()) / 2;
                    float btnY = (top + bottom - getShiftBtnBitmap().getHeight()) / 2;
                    canvas.drawBitmap(getShiftBtnBitmap(), btnX , btnY, null);
                } else if (r.alpha == '\u0007') {
                	float btnX = (left + right - getIngBtnBitmap().getWidth()) / 2;
                    float btnY = (top + bottom - getIngBtnBitmap().getHeight()) / 2;
                    canvas.drawBitmap(getIngBtnBitmap(), btnX , btnY, null);
                } else if (r.alpha == '\u0013' || r.alpha == '\u1b02') { // 向左按键
                	float btnX = (left + right - getLeftBtnBitmap().getWidth()) / 2;
                    float btnY = (top + bottom - getLeftBtnBitmap().getHeight()) / 2;
                    canvas.drawBitmap(getLeftBtnBitmap(), btnX , btnY, null);
                } else if (r.alpha == '\u0014' || r.alpha == '\u1b03') { // 向右按键
                	float btnX = (left + right - getRightBtnBitmap().getWidth()) / 2;
                    float btnY = (top + bottom - getRightBtnBitmap().getHeight()) / 2;
                    canvas.drawBitmap(getRightBtnBitmap(), btnX , btnY, null);
                } else if (r.alpha == '\u1b04') { // 向上按键
                	float btnX = (left + right - getUpBtnBitmap().getWidth()) / 2;
                    float btnY = (top + bottom - getUpBtnBitmap().getHeight()) / 2;
                    canvas.drawBitmap(getUpBtnBitmap(), btnX , btnY, null);
                } else if (r.alpha == '\u1b05') { // 向下按键
                	float btnX = (left + right - getDownBtnBitmap().getWidth()) / 2;
                    float btnY = (top + bottom - getDownBtnBitmap().getHeight()) / 2;
                    canvas.drawBitmap(getDownBtnBitmap(), btnX , btnY, null);
                } else if (r.alpha == '\u0015') { // 表情按键
                	float btnX = (left + right - getEmotionBitmap().getWidth()) / 2;
                    float btnY = (top + bottom - getEmotionBitmap().getHeight()) / 2;
                    canvas.drawBitmap(getEmotionBitmap(), btnX , btnY, null);
                } else if (r.alpha == '\u0016') { // 隐藏键盘
                	float btnX = (left + right - getHideBtnBitmap().getWidth()) / 2;
                    float btnY = (top + bottom - getHideBtnBitmap().getHeight()) / 2;
                    canvas.drawBitmap(getHideBtnBitmap(), btnX , btnY, null);
                } else if (r.alpha == '\u0001' || r.alpha == '\u0002') {
                    String lab = TouchKeyboard.DELIMITER_NAMES[r.alpha == '\u0001' ? 0 : 1];
                    canvas.drawText(lab, (left + right)/2 - textPaint.measureText(lab)/2, (top + bottom)/2 + textPaint.descent() + 2, textPaint);
                } else if (r.alpha == '\u2b02') {
                	float btnX = (left + right - getBackBtnBitmap().getWidth()) / 2;
                    float btnY = (top + bottom - getBackBtnBitmap().getHeight()) / 2;
                    canvas.drawBitmap(getBackBtnBitmap(), btnX , btnY, null);
                } else if (r.alpha == '\u2b05') { // 上一页
                	float btnX = (left + right - getLastPageBtnBitmap().getWidth()) / 2;
                    float btnY = (top + bottom - getLastPageBtnBitmap().getHeight()) / 2;
                    canvas.drawBitmap(getLastPageBtnBitmap(), btnX , btnY, null);
                } else if (r.alpha == '\u2b04') { // 下一页
                	float btnX = (left + right - getNextPageBtnBitmap().getWidth()) / 2;
                    float btnY = (top + bottom - getNextPageBtnBitmap().getHeight()) / 2;
                    canvas.drawBitmap(getNextPageBtnBitmap(), btnX , btnY, null);
                } else if (r.alpha == '\u2b08') { // 空
                } else {                	
                	if (r.intelligentItem != null) {
                		float ts = textPaint.getTextSize();
                		textPaint.setTextSize(ts - 10);
                		textPaint.setStrokeWidth(1);
                		
                		String lab = r.intelligentItem.getName();
                		float cx = (left + right)/2, cy = top, w = textPaint.measureText(lab), h = bottom - top;
                		canvas.drawText(lab, cx - w/2, cy + 15*h/36 + textPaint.descent() + 2, textPaint);
                		
                		lab = r.intelligentItem.getContent();
                		textPaint.setTextSize(16F);
                		canvas.drawText(lab, cx - textPaint.measureText(lab)/2, cy + 31*h/40 + textPaint.descent() + 2, textPaint);
                		
                		textPaint.setStrokeWidth(3);
                		textPaint.setTextSize(ts);
                	} else {
	                    String lab = "" + r.alpha;
	
	                    if (r.selected) {
	                    	if (LetterInputMode.upperCase) {
	                    		lab = lab.toUpperCase(Locale.ENGLISH);
	                    	}
	                    	if (r.alpha == ' ' || r.alpha == '\u3000') {
	                    		lab = "＿";
	                    	}
	                    } else {
	                    	if (r.alpha == ' ' || r.alpha == '\u3000') {
	                    		lab = "＿";
	                    	} else if (r.cnSymbolAlpha != 0 && r.enSymbolAlpha != 0) {
	                    		lab = "" + (PunctuationInputMode.englishMode ? r.enSymbolAlpha : r.cnSymbolAlpha);
	                    	}
	                    }
	                    if (r.subtitle != null) {
	                        float cx = (left + right)/2, cy = top, w = textPaint.measureText(lab), h = bottom - top;
	                        canvas.drawText(lab, cx - w/2, cy + 15*h/36 + textPaint.descent() + 2, textPaint);
	                        lab = r.subtitle;
	                        textPaint.setTextSize(32F);
	                        canvas.drawText(lab, cx - textPaint.measureText(lab)/2, cy + 31*h/40 + textPaint.descent() + 2, textPaint);
	                        if (screenWidth >= 1080 || screenHeight >= 1920) {
	                            textPaint.setTextSize(100F);
	                        } else if ((screenWidth < 480) || (screenWidth == 480 && screenHeight ==320)) {
	                            textPaint.setTextSize(48F);
	                        } else {
	                            textPaint.setTextSize(56F);
	                        }
	                    } else if (r.label != null) {
	                        lab = r.label;
	                    }
	                    
	                    KeyboardController mgr = KeyboardController.getInstance();
	
	                    int highlightMode = 0;
	                    if (lab.length() == 1) {
		                    switch(lab.charAt(0)) {
		                    case '中': highlightMode = 3; break;
		                    case '英': highlightMode = 4; break;                    
		                    case '数': highlightMode = ((mgr != null) && mgr.hasEnterKey()) ? 2 : 1; break;                    
		                    case '标': highlightMode = 6; break;
		                    case '编': highlightMode = 7; break;
		                    case '导': highlightMode = 5; break;
		                    }
	                    }
	                    if (highlightMode != 0 && mgr.isCurrentMode(highlightMode)) {
	                    	Paint tPaint = new Paint(textPaint);
	                    	tPaint.setColor(getColorSelected());
	                        canvas.drawText(lab, (left + right)/2 - textPaint.measureText(lab)/2, (top + bottom)/2 + textPaint.descent() + 2, tPaint);	                    	
	                    } else {
	                    	float ts = textPaint.getTextSize();
	                    	if (drawMode == 31 && highlightMode == 0 && !TextUtils.equals("语", lab)) {
	                    		textPaint.setTextSize(ts * 2 / 3);
	                    	}
	                    	canvas.drawText(lab, (left + right)/2 - textPaint.measureText(lab)/2, (top + bottom)/2 + textPaint.descent() + 2, textPaint);
	                    	textPaint.setTextSize(ts);
	                    }
                	}
                }
            }
        }
		}
        textPaint.setTextSize(56F);
	    textPaint.setColor(getFfffffff());
	}

	public void setListener(View.OnTouchListener listener) {
		this.listener = listener;
	}

	private int drawCandidates(Canvas canvas, boolean sideMargin, int pageY) {
		int margin = 40;
    	margin += InputSettings.getInstance().getScreenHeight()/2;
		
		textPaint.setTextSize((Config.getInstance().getScreenHeight() == 320) ? 48F : 72F);
		int itemHeight = (int) (textPaint.descent() - textPaint.ascent());
		int baseY = (pageY > 0) ? pageY - itemHeight - 7 : (int) (Config.getInstance().getScreenHeight()/2 + smallTextPaint.descent());
		if (candidates != null && candidates.size() > 0) {
			fillPaint.setColor(getFf555555());
            if (pageY > 0 && margin + itemHeight + 5 > pageY) {
   				margin = (int) (pageY - 5 - textPaint.descent());
   				float rectTop = margin + textPaint.ascent() - 2;
                canvas.drawRect(0, rectTop, InputSettings.getInstance().getScreenWidth(), itemHeight + rectTop + 3 + 5, fillPaint);	            	
            } else {
            	canvas.drawRect(0, InputSettings.getInstance().getScreenHeight()/2 + smallTextPaint.descent(), InputSettings.getInstance().getScreenWidth(), InputSettings.getInstance().getScreenHeight(), fillPaint);
            }
			fillPaint.setColor(getFfdddddd());	
			int left = 3, offset = 0;
			int row = 0;
			for (int i = Math.max(0, candidateStart - offset); i < candidates.size(); i++) {
				String label = candidates.get(i).text;
				if (left + textPaint.measureText(left == 0 ? label : " " + label) > InputSettings.getInstance().getScreenWidth()) {
					margin += textPaint.descent() - textPaint.ascent();
					left = 3;
					row++;
				}
				if (margin >= InputSettings.getInstance().getScreenHeight() || row >= 1 && sideMargin) {
					break;
				}
				if ((highlightText != null && highlightText.length() > 0) ? label.compareTo(highlightText) == 0 : i == 0) {
					textPaint.setColor(getFf996600());
					canvas.drawText(left == 0 ? label : " " + label, left, margin, textPaint);
					textPaint.setColor(getFfffffff());
					left += textPaint.measureText(left == 0 ? label : " " + label);
				} else {
					canvas.drawText(left == 0 ? label : " " + label, left, margin, textPaint);
					left += textPaint.measureText(left == 0 ? label : " " + label);
				}
			}
		}
		textPaint.setTextSize(56F);
		return baseY;
	}

	private int drawInputedAlpha(Canvas canvas, int pageY) {
		if (inputedAlpha != null && inputedAlpha.length() > 0) {
			int itemHeight = (int) (smallTextPaint.descent() - smallTextPaint.ascent());
			pageY -= itemHeight;
			canvas.drawRect(0, pageY, InputSettings.getInstance().getScreenWidth(), pageY + itemHeight, fillPaint);
			int textY = (int) (pageY - smallTextPaint.ascent() + 1);
			canvas.drawText(inputedAlpha, 0, textY, smallTextPaint);
		}
		return pageY;
	}
	
	private Bitmap shiftBitmap;
	private Bitmap shiftBitmapWhite;
	private Bitmap enterBitmap;
	private Bitmap enterBitmapWhite;
	private Bitmap deleteBitmap;
	private Bitmap deleteBitmapWhite;
	private Bitmap leftBitmap;
	private Bitmap leftBitmapWhite;
	private Bitmap rightBitmap;
	private Bitmap rightBitmapWhite;
	private Bitmap upBitmap;
	private Bitmap upBitmapWhite;
	private Bitmap downBitmap;
	private Bitmap downBitmapWhite;
	private Bitmap ingBitmap;
	private Bitmap ingBitmapWhite;
	private Bitmap emotionBitmap;
	private Bitmap hideBitmap;
	private Bitmap backBitmap;
	private Bitmap nextPageBitmap;
	
	public Bitmap getBackBtnBitmap() {
		if (backBitmap == null) {
			backBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.home_back);
		}
		return backBitmap;
	}
	
	public Bitmap getEmotionBitmap() {
		if (emotionBitmap == null) {
			emotionBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.f001);
		}
		return emotionBitmap;
	}

	private Bitmap getIngBtnBitmap() {
		if (darkTheme) {
			if (ingBitmap == null) {
				ingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ing);
			}
			return ingBitmap;
		} else {
			if (ingBitmapWhite == null) {
				ingBitmapWhite = BitmapFactory.decodeResource(context.getResources(), R.drawable.ing_white);
			}
			return ingBitmapWhite;
		}
	}

	private Bitmap getShiftBtnBitmap() {
		if (darkTheme) {
			if (shiftBitmap == null) {
			   shiftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sym_keyboard_feedback_shift);
			}
			return shiftBitmap;
		} else {
			if (shiftBitmapWhite == null) {
				shiftBitmapWhite = BitmapFactory.decodeResource(context.getResources(), R.drawable.sym_keyboard_feedback_shift_white);
			}
			return shiftBitmapWhite;
		}
	}
	
	private Bitmap getDeleteBtnBitmap() {
		if (darkTheme) {
			if (deleteBitmap == null) {
				deleteBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sym_keyboard_feedback_delete);
			}
			return deleteBitmap;
		} else {
			if (deleteBitmapWhite == null) {
				deleteBitmapWhite = BitmapFactory.decodeResource(context.getResources(), R.drawable.sym_keyboard_feedback_delete_white);
			}
			return deleteBitmapWhite;
		}
	}
	
	public Bitmap getHideBtnBitmap() {
		if (hideBitmap == null) {
			hideBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sym_keyboard_done);
		}
		return hideBitmap;
	}
	
	private Bitmap getReturnBtnBitmap() {
		if (darkTheme) {
			if (enterBitmap == null) {
				enterBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.enter_icon);
			}
			return enterBitmap;
		} else {
			if (enterBitmapWhite == null) {		
				enterBitmapWhite = BitmapFactory.decodeResource(context.getResources(), R.drawable.enter_icon_white );
			}
			return enterBitmapWhite;
		}				
	}
	
	private Bitmap getLeftBtnBitmap() {
		if (darkTheme) {
			if (leftBitmap == null) {
				leftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.left);
			}
			return leftBitmap;
		} else {
			if (leftBitmapWhite == null) {		
				leftBitmapWhite = BitmapFactory.decodeResource(context.getResources(), R.drawable.left_white );
			}
			return leftBitmapWhite;
		}				
	}
	
	private Bitmap getRightBtnBitmap() {
		if (darkTheme) {
			if (rightBitmap == null) {
				rightBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.right);
			}
			return rightBitmap;
		} else {
			if (rightBitmapWhite == null) {		
				rightBitmapWhite = BitmapFactory.decodeResource(context.getResources(), R.drawable.right_white );
			}
			return rightBitmapWhite;
		}				
	}

	private Bitmap getUpBtnBitmap() {
		if (darkTheme) {
			if (upBitmap == null) {
				upBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.up);
			}
			return upBitmap;
		} else {
			if (upBitmapWhite == null) {		
				upBitmapWhite = BitmapFactory.decodeResource(context.getResources(), R.drawable.up_white );
			}
			return upBitmapWhite;
		}				
	}
	
	private Bitmap lastPageBitmap = null;
	public Bitmap getLastPageBtnBitmap() {
		if (lastPageBitmap == null) {
			lastPageBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.up);
		}
		return lastPageBitmap;
	}
	
	public Bitmap getNextPageBtnBitmap() {
		if (nextPageBitmap == null) {
			nextPageBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.down);
		}
		return nextPageBitmap;
	}		
	
	private Bitmap getDownBtnBitmap() {
		if (darkTheme) {
			if (downBitmap == null) {
				downBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.down);
			}
			return downBitmap;
		} else {
			if (downBitmapWhite == null) {		
				downBitmapWhite = BitmapFactory.decodeResource(context.getResources(), R.drawable.down_white );
			}
			return downBitmapWhite;
		}				
	}

	private void drawStatusText(Canvas canvas, boolean sideMargin, BaseGestureHandler handler, int pageY) {
		if (sideMargin && TouchRegionManager.getSharedRegion().visible) {
			textPaint.setTextSize((Config.getInstance().getScreenHeight() == 320) ? 48F : 72F);
			int itemHeight = (int) (textPaint.descent() - textPaint.ascent());		
			int coughHeight = (int) (smallTextPaint.descent() - smallTextPaint.ascent());
			fillPaint.setColor(getFf555555());
			float rectTop = pageY - itemHeight - 7 - coughHeight;
			canvas.drawRect(0, rectTop, InputSettings.getInstance().getScreenWidth(),
					coughHeight + rectTop + itemHeight + 3F + 5F, fillPaint);
			fillPaint.setColor(getFfdddddd());
			textPaint.setColor(getFf996600());
			canvas.drawText(TouchRegionManager.getSharedRegion().value, 0, pageY - 5 - textPaint.descent(), textPaint);
			textPaint.setColor(getFfffffff());
			textPaint.setTextSize(56F);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		boolean sideMargin = isSpecialMode();
        KeyboardController mgr = KeyboardController.getInstance();
		int pageY = -1;
		BaseGestureHandler handler = null;
		if (mgr != null) {
	        handler = mgr.getCurrentKeyboard();
	        if (handler != null) {
	        	if (handler.panel != null) {
	        		pageY = handler.panel.getIndex();
	        	}
	        }
		}
		if (handler == null) return;
		
		int candidateY = drawCandidates(canvas, sideMargin, pageY);
		drawStatusText(canvas, sideMargin, handler, pageY);
		
		int alphaY = drawInputedAlpha(canvas, candidateY);

		if (pageY > 0 && sideMargin) {
			drawKeys(canvas, pageY, handler.panel);
	    }
		
		if (drawMode == 24) {
			fillPaint.setColor(getFfdddddd());
			sideMargin = true;
		}
		
		if (drawPending) {
			if (subDrawMode == 20) {
				drawHighlightText(canvas, alphaY);
			} else if (subDrawMode == 21 && (hintText != null && hintText.length() > 0)) {
				if (Config.getInstance().getScreenHeight() == 320) {
					boldTextPaint.setTextSize(48F);
				}
				
				String strHint = hintText;
				char charHint = hintText.charAt(0);
				if (charHint == '\u0001') {
					strHint = TouchKeyboard.DELIMITER_NAMES[0];
				} else if (charHint == '\u0002') {
					strHint = TouchKeyboard.DELIMITER_NAMES[1];
				}
				
				float w = boldTextPaint.measureText(strHint), h = boldTextPaint.descent() - boldTextPaint.ascent();
				w = w / 2 + 6;
				if (pageY > 0) {
					if (centerY + h/2 + 5 > pageY) {
						centerY = pageY - h/2 - 5;
					}
				}
				
				switch (charHint) {
				case '\b':
					w = getReturnBtnBitmap().getWidth() / 2 + 6F;
					break;
				case '\t':
					w = getShiftBtnBitmap().getWidth() / 2 + 6F;
					break;
				case '\u0010':
					w = getDeleteBtnBitmap().getWidth() / 2 + 6F;
					break;
				case '\u0013':
					w = getLeftBtnBitmap().getWidth() / 2 + 6F;
					break;
				case '\u0014':
					w = getRightBtnBitmap().getWidth() / 2 + 6F;
					break;
				case '\u0015':
					w = getEmotionBitmap().getWidth() / 2 + 6F;
					break;
				case '\u0016':
					w = getHideBtnBitmap().getWidth() / 2 + 6F;
					break;
				case '\u0007':
					w = getIngBtnBitmap().getWidth() / 2 + 6F;
					break;
				}
				
				popupRect.set(centerX - w, centerY - h/2 - 5, centerX + w, centerY + h/2 + 5);
				canvas.drawRoundRect(popupRect, 5F, 5F, fillPaint);
				
				switch (charHint) {
				case '\b':
					canvas.drawBitmap(getReturnBtnBitmap(), centerX - getReturnBtnBitmap().getWidth()/2, centerY - getReturnBtnBitmap().getHeight()/2 - 5, null);					
					break;
				case '\t':
					canvas.drawBitmap(getShiftBtnBitmap(), centerX - getShiftBtnBitmap().getWidth()/2, centerY - getShiftBtnBitmap().getHeight()/2 - 5, null);					
					break;
				case '\u0010':
					canvas.drawBitmap(getDeleteBtnBitmap(), centerX - getDeleteBtnBitmap().getWidth()/2, centerY - getDeleteBtnBitmap().getHeight()/2 - 5, null);					
					break;
				case '\u0013':
					canvas.drawBitmap(getLeftBtnBitmap(), centerX - getLeftBtnBitmap().getWidth()/2, centerY - getLeftBtnBitmap().getHeight()/2 - 5, null);					
					break;
				case '\u0014':
					canvas.drawBitmap(getRightBtnBitmap(), centerX - getRightBtnBitmap().getWidth()/2, centerY - getRightBtnBitmap().getHeight()/2 - 5, null);					
					break;
				case '\u0015':
					canvas.drawBitmap(getEmotionBitmap(), centerX - getEmotionBitmap().getWidth()/2, centerY - getEmotionBitmap().getHeight()/2 - 5, null);					
					break;
				case '\u0016':
					canvas.drawBitmap(getHideBtnBitmap(), centerX - getHideBtnBitmap().getWidth()/2, centerY - getHideBtnBitmap().getHeight()/2 - 5, null);					
					break;					
				case '\u0007':
					canvas.drawBitmap(getIngBtnBitmap(), centerX - getIngBtnBitmap().getWidth()/2, centerY - getIngBtnBitmap().getHeight()/2 - 5, null);					
					break;
				default:
					canvas.drawText(strHint, centerX - boldTextPaint.measureText(strHint)/2, centerY + boldTextPaint.descent() + 4, boldTextPaint);
				}
				
				if (Config.getInstance().getScreenHeight() == 320) {
					boldTextPaint.setTextSize(128F);
				}				
			}
		}
		
        SoftKeyboard softKeyboard = getSoftKeyboard();
        if (softKeyboard.isHelperShowing()) {
        	softKeyboard.drawHelper(canvas);
        }

		if (sideMargin) {
			return;
		}
		
		if (drawMode == 3 || drawMode == 2 || drawMode == 10 || drawMode == 30 || drawMode == 23) {
			strokePaint.setTextSize(32);
		} else {
			strokePaint.setTextSize(48);
		}
		float r1 = keySize * 2 / 3, r2 = r1 + keySize;
		if (drawMode == 12) {
			if (drawPending && points != null) {
				for (int i = 1; i < points.size(); i++) {
					canvas.drawLine(points.get(i - 1).getX(), points.get(i - 1).getY(), points.get(i).getX(), points.get(i).getY(), strokePaint);
				}
			}
		} else {
			if (drawPending) {
				if (drawMode == 4) {
					drawHighlightText(canvas, alphaY);
					return;
				} else {
					strokePaint.setStyle(Paint.Style.FILL);

					for (int i = 1; i >= 0; i--) {
						setRectCentered(outerRect, centerX + 4 * i, centerY + 4 * i, r1 + 6);
						setRectCentered(innerRect, centerX + 4 * i, centerY + 4 * i, r2 - 6);
						setRectCentered(outerShadowRect, centerX + 4 * i, centerY + 4 * i, r2 + 6);
						setRectCentered(innerShadowRect, centerX + 4 * i, centerY + 4 * i, r2 + keySize - 6);
	
						int m = 0;
						for (float f = 22.5F; f < 360; f += 45) {
							outerPath.rewind();
							outerPath.arcTo(innerRect, f + 2, f + 45 - 2 - (f + 2));
							outerPath.arcTo(outerRect, f + 45 - 2, f + 2 - (f + 45 - 2));
							outerPath.close();
	
							innerPath.rewind();
							innerPath.arcTo(innerShadowRect, f + 2, f + 45 - 2 - (f + 2));
							innerPath.arcTo(outerShadowRect, f + 45 - 2, f + 2 - (f + 45 - 2));
							innerPath.close();
	
							strokePaint.setColor(i == 1 ? getColorShadow() : getColorNormal());
	
							if (f == 22.5) {
								// draw center point
								if (i == 0 && selectionAreaId == 16) {
									strokePaint.setColor(getColorSelected());
								}
								canvas.drawCircle(centerX, centerY, r1 - 6, strokePaint);
								if (i == 0) {
									strokePaint.setColor(getColorNormal());
								}
							}
							if (i == 0 && selectionAreaId == m) {
								strokePaint.setColor(getColorSelected());
							}
							canvas.drawPath(outerPath, strokePaint);
	
							if (i == 0) {
								strokePaint.setColor(getColorNormal());
							}
							if (drawMode == 6 || drawMode == 7 || drawMode == 8 || drawMode == 9) {
								if (i == 0 && selectionAreaId == m + 8) {
									strokePaint.setColor(getColorSelected());
								}
								canvas.drawPath(innerPath, strokePaint);
								if (i == 0) {
									strokePaint.setColor(getColorNormal());
								}
							}
	
							if ((drawMode == 1) && ((f == 337.5) || (f == 157.5) || (f == 67.5))) {
								if (i == 0 && selectionAreaId == m + 8) {
									strokePaint.setColor(getColorSelected());
								}
								canvas.drawPath(innerPath, strokePaint);
								if (i == 0) {
									strokePaint.setColor(getColorNormal());
								}
							}
	
							if ((drawMode == 11) && ((f == 337.5) || (f == 157.5))) {
								if (i == 0 && selectionAreaId == m + 8) {
									strokePaint.setColor(getColorSelected());
								}
								canvas.drawPath(innerPath, strokePaint);
								if (i == 0) {
									strokePaint.setColor(getColorNormal());
								}
							}
	
							if ((drawMode == 3 || drawMode == 2) && (f == 247.5)) {
								if (i == 0 && selectionAreaId == m + 8) {
									strokePaint.setColor(getColorSelected());
								}
								canvas.drawPath(innerPath, strokePaint);
								if (i == 0) {
									strokePaint.setColor(getColorNormal());
								}
							}
							m++;
						}
					}
	
					strokePaint.setColor(getFf000000());
					strokePaint.setStrokeWidth(3);
	
					if (selectedKey == '5' && (drawMode == 3 || drawMode == 2 || drawMode == 10 || drawMode == 30)) {
						drawKeyBubble(canvas, '5', centerX, centerY - 80, 40, fillPaint);
					}
					
					if (drawMode == 5) {
						String tText = TouchKeyboard.NAV_LABELS_B[1];
						canvas.drawText(tText, centerX - strokePaint.measureText(tText)/2, centerY + strokePaint.descent(), strokePaint);
					} else if (drawMode == 1 || drawMode == 11) {
						canvas.drawText("5", centerX - strokePaint.measureText("5")/2, centerY + strokePaint.descent() + 3, strokePaint);
					} else if (drawMode == 3) {
						canvas.drawText("JKL", centerX - strokePaint.measureText("JKL")/2, centerY + strokePaint.descent(), strokePaint);
					} else if (drawMode == 2 || drawMode == 10 || drawMode == 30) {
						canvas.drawText("jkl", centerX - strokePaint.measureText("jkl")/2, centerY + strokePaint.descent(), strokePaint);
					} else if (drawMode == 23) {
						canvas.drawText("5", centerX - strokePaint.measureText("5")/2, centerY + (strokePaint.ascent() + strokePaint.descent())/2 + 3, strokePaint);
						canvas.drawText("jkl", centerX - strokePaint.measureText("jkl")/2, centerY + strokePaint.descent() * 3 / 2 - strokePaint.ascent() / 2, strokePaint);
					} else if (drawMode == 6) {
						canvas.drawText(",", centerX - strokePaint.measureText(",")/2, centerY + strokePaint.descent(), strokePaint);
					} else if (drawMode == 7) {
						canvas.drawText("+", centerX - strokePaint.measureText("+")/2, centerY + strokePaint.descent(), strokePaint);
					} else if (drawMode == 8) {
						canvas.drawText("，", centerX - strokePaint.measureText("，")/2, centerY + strokePaint.descent(), strokePaint);
					} else if (drawMode == 9) {
						canvas.drawText("＋", centerX - strokePaint.measureText("＋")/2, centerY + strokePaint.descent(), strokePaint);
					}
					
					String[] linesA = null;
					if (drawMode == 5) {
						linesA = new String[] {
								TouchKeyboard.NAV_LABELS_B[2],
								TouchKeyboard.NAV_LABELS_C[2],
								TouchKeyboard.NAV_LABELS_C[1],
								TouchKeyboard.NAV_LABELS_C[0],
								TouchKeyboard.NAV_LABELS_B[0],
								TouchKeyboard.NAV_LABELS_A[0],
								TouchKeyboard.NAV_LABELS_A[1],
								TouchKeyboard.NAV_LABELS_A[2]};
					} else if (drawMode == 3) {
						linesA = new String[] {"MNO", "WXYZ", "TUV", "PQRS", "GHI", ",_.?", "ABC", "DEF"};
					} else if (drawMode == 2 || drawMode == 10 || drawMode == 23) {
						linesA = new String[] {"mno", "wxyz", "tuv", "pqrs", "ghi", ",_.?", "abc", "def"};
					} else if (drawMode == 30) {
						linesA = new String[] {"mno", "wxyz", "tuv", "pqrs", "ghi", ",'_.?", "abc", "def"};
					} else if (drawMode == 6) {
						linesA = new String[] {"?", "_", "sp", "!", ".", "@", "%", ":", "*", ")", "N", "(", "#", "\"", "S", "'"};
					}  else if (drawMode == 7) {
						linesA = new String[] {"\\", "|", "&", "=", "^", "~", "-", ";", ">", "]", "N", "[", "<", "$", "S", "/"};
					}  else if (drawMode == 8) {
						linesA = new String[] {"？", "_", "空", "！", "。", "＠", "％", "：", "＊", "）", "N", "（", "＃", "“", "S", "”"};
					}  else if (drawMode == 9) {
						linesA = new String[] {"x", "、", "＆", "＝", "÷", "～", "－", "；", "》", "｝", "N", "｛", "《", "￥", "S", "/"};
					}  else {
						linesA = new String[] {"6", "9", "8", "7", "4", "1", "2", "3"};
					}
	
					String[] linesA2 = new String[] {"6", "9", "8", "7", "4", "1", "2", "3"};
					String[] linesA3 = new String[] {"#", "0", "*"};
					final float d = 45F;
	
					int m = 0;
					for (float f = 0; f < 360; f += d) {
						float x = polarX(centerX, centerY, f, keySize/2 + r1), y = polarY(centerX, centerY, f, keySize/2 + r1);
						if (drawMode == 23) {
							canvas.drawText(linesA2[m], x - strokePaint.measureText(linesA2[m])/2, (strokePaint.ascent() + strokePaint.descent())/2 + y + 6, strokePaint);
							canvas.drawText(linesA[m], x - strokePaint.measureText(linesA[m])/2, strokePaint.descent() * 3 / 2 + y - strokePaint.ascent()/2 + 3, strokePaint);
						} else {
							canvas.drawText(linesA[m], x - strokePaint.measureText(linesA[m])/2, strokePaint.descent() + y + 3, strokePaint);
						}
						if (selectedKey == linesA2[m].charAt(0) && (drawMode == 3 ||
								drawMode == 2 || drawMode == 10 || drawMode == 30)) {
							drawKeyBubble(canvas, linesA2[m].charAt(0), x, y - 80, 60, fillPaint);
						}
	
						if ((drawMode == 1) && (m == 0 || m == 2 || m == 4)) {
							float outerX = polarX(centerX, centerY, f, r2 + keySize / 2);
							float outerY = polarY(centerX, centerY, f, r2 + keySize / 2);
							canvas.drawText(linesA3[m / 2], outerX - strokePaint.measureText(linesA3[m / 2])/2,
									outerY + strokePaint.descent() + ((m == 4) ? 8 : 3), strokePaint);
						}
						if ((drawMode == 11) && m == 2) {
							float outerX = polarX(centerX, centerY, f, r2 + keySize / 2);
							float outerY = polarY(centerX, centerY, f, r2 + keySize / 2);
							canvas.drawText("分隔", outerX - strokePaint.measureText("分隔")/2,
									outerY + strokePaint.descent() + ((m == 4) ? 8 : 3), strokePaint);
						}
	
						if (drawMode == 6 || drawMode == 7 || drawMode == 8 || drawMode == 9) {
							float outerX = polarX(centerX, centerY, f, r2 + keySize / 2);
							float outerY = polarY(centerX, centerY, f, r2 + keySize / 2);
							canvas.drawText(linesA[m + 8], outerX - strokePaint.measureText(linesA[m + 8])/2,
									outerY + strokePaint.descent() + ((m == 4) ? 8 : 3), strokePaint);
						}
	
						if ((drawMode == 3 || drawMode == 2) && m == 6) {
							float outerX = polarX(centerX, centerY, f, r2 + keySize / 2);
							float outerY = polarY(centerX, centerY, f, r2 + keySize / 2);
							canvas.drawText("S", outerX - strokePaint.measureText("S")/2, outerY + strokePaint.descent() + 3, strokePaint);
						}
	
						m++;
					}
				}
			}
		}
	    
        // 输入法名称显示
        focusPaint.setTextSize(24F);
        int width = InputSettings.getInstance().getScreenWidth(), height = InputSettings.getInstance().getScreenHeight();
        float w = width - focusPaint.measureText(inputMethodName);
    	float h = height;
        float tx = w, ty = h - (focusPaint.descent() - focusPaint.ascent()), tw = width, th = height;
    	float y = 0;
        popupRect.set(tx - 5 - 15, ty - y - 10, tw - 10, th - y - 10);
        canvas.drawRoundRect(popupRect, 5F, 5F, fillPaint);
        canvas.drawText(inputMethodName, w - 15, h - (focusPaint.descent() - focusPaint.ascent())/2 + focusPaint.descent() - 8 - y, focusPaint);
        focusPaint.setTextSize(48F);
	}

	private float polarX(float centerX, float centerY, float turn, float r) {
		return (float) (centerX + r * Math.cos(turn * Math.PI / 180));
	}

	private float polarY(float centerX, float centerY, float turn, float r) {
		return (float) (centerY + r * Math.sin(turn * Math.PI / 180));
	}

	private void drawHighlightText(Canvas canvas, int pageY) {
		if (!TextUtils.isEmpty(highlightText)) {			
			float ts = textPaint.getTextSize();
			textPaint.setTextSize(ts * 2);
			float w = textPaint.measureText(highlightText)/2 + 6;
			float l = textPaint.descent() - textPaint.ascent();
			popupRect.set(5, pageY - l - 5, w * 2 + 5, pageY - 5);
			fillPaint.setColor(getFfdddddd());
			textPaint.setColor(getFf000000());
			canvas.drawRoundRect(popupRect, 0, 0, fillPaint);
			canvas.drawText(highlightText, 9, pageY - textPaint.descent() - 4, textPaint);
			fillPaint.setColor(getFfdddddd());
			textPaint.setColor(getFfffffff());
			textPaint.setTextSize(ts);
		}
	}

	private String inputedAlpha = "";
	
	private int selectionAreaId = -1;

	/**
	 * 设置当前手势所在区域
	 * @param selectionAreaId
	 */
	public void setSelectionAreaId(int selectionAreaId) {
		this.selectionAreaId = selectionAreaId;
		invalidate();
	}
	
	private void initPaints() {
		focusPaint = new Paint();
		focusPaint.setAntiAlias(true);
		focusPaint.setTextSize(48F);
		focusPaint.setColor(getFf000000());
		focusPaint.setStyle(Paint.Style.STROKE);

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setTextSize(48F);
		fillPaint.setColor(getFfdddddd());
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setTextSize(48F);
		strokePaint.setColor(getFf000000());
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(3);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);		
		textPaint.setTextSize(56F);
		textPaint.setColor(getFfffffff());
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setStrokeWidth(3);

		boldTextPaint = new Paint();
		boldTextPaint.setAntiAlias(true);
		boldTextPaint.setTextSize(128F);
		boldTextPaint.setColor(getFf000000());
		boldTextPaint.setStyle(Paint.Style.FILL);
		boldTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

		smallTextPaint = new Paint();
		smallTextPaint.setAntiAlias(true);		
		smallTextPaint.setColor(getFf000000());
		smallTextPaint.setTextSize(24F);
		smallTextPaint.setStrokeWidth(1);
	}

	public void setChineseCandidateList(ImeComposition list) {
		candidates = null;
		if (list != null) {
			list.selectedIndex = 0;
			list.currentPage = 0;
			candidates = list.candidates;
		}
		candidateStart = 0;
	}

	public void setDrawMode(int drawMode) {
		this.drawMode = drawMode;
		keyTexts = (this.drawMode == 2 || this.drawMode == 10 || this.drawMode == 23) ? KeyLayout.LOWER_CASE_KEYS
				: (this.drawMode == 30) ? KeyLayout.LOWER_CASE_KEYS_APOSTROPHE : (this.drawMode == 3) ? KeyLayout.UPPER_CASE_KEYS : null;
		keySize = (this.drawMode != 1 && this.drawMode != 6 && this.drawMode != 7 &&
				this.drawMode != 8 && this.drawMode != 9) ?
						getScreenParaSize()/3 : getScreenParaSize()/4;
		
        NavigationMode.resetLastKey();

        PinyinInputHelper.resetLastInputChar();
	}

	public void setInputMethodName(String name) {
		inputMethodName = name;
	}

	public void setInputedAlphaStr(String alphaStr) {
		this.inputedAlpha = alphaStr;
	}

	public void setSoftKeyboard(SoftKeyboard softKeyboard) {
		this.softKeyboard = softKeyboard;
	}
	
	public void setSubDrawMode(int subDrawMode) {
		this.subDrawMode = subDrawMode;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchListener != null) {
			return touchListener.onTouch(this, event);
		}
		if (listener != null) {
			return listener.onTouch(this, event);
		}
		return super.onTouchEvent(event);
	}
	
	private View.OnTouchListener touchListener = null;
	
	@Override
	public void setOnTouchListener(View.OnTouchListener l) {
		touchListener = l;
	}
}
