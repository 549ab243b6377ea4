/*
 * A view group that draws a thin full-width background line along its bottom edge and, over it, a
 * tab-wide underline that follows a pager's current page and scroll offset. The pager listener
 * callbacks store the page index and fractional offset and then invalidate, and dispatchDraw turns
 * those two values and the tab width into the underline's left edge. The colours and both line
 * thicknesses come from XML attributes when present, otherwise from built-in defaults scaled by
 * screen density. setTabWidth must be called before the underline has any width.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.sohu.inputmethod.sdk.base.R;

public class SogouTabSelectLine extends ViewGroup implements SogouTabViewPager.OnPageChangeListener {

    private static final String TAG = "SogouTabSelectLine";

    /**
     * Height in dp; init multiplies it by screen density, so on a density of 2.0 both lines
     * default to 6 pixels.
     */
    private final int HORIZONTAL_TAB_LINE_HEIGHT = 3;               // 底部蓝线的宽度

    private Paint mBgPaint;                                     // Tab行的底色，主要应用在灰色底线上
    private Paint mSelectedUnderlinePaint;                      // Tab行的前景色，主要应用在蓝色tab线上

    private int mSelectedUnderlineThickness;                    // 选中Tab下划线的高度
    private int mSelectedThickness;                             // 灰色底线的高度

    /**
     * Stays 0 until setTabWidth is called, and while it is 0 the underline rectangle has zero
     * width.
     */
    private int mTabItemWidth;                                  // Tab控件的宽度

    /**
     * Page index last reported by the pager; together with mSelectionOffset it fixes the
     * underline's position.
     */
    private int mIndexForSelection;                             // Tab所处的位置

    private float mSelectionOffset;                             // Tab滑动的偏移

    private DisplayMetrics mDM;                                 // 系统下的展示度量类

    public SogouTabSelectLine(Context context) {
        super(context);
        init(null);

    }

    public SogouTabSelectLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SogouTabSelectLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Sets the density-based defaults first, so XML attributes only override values that are
     * already valid; without attributes, the built-in colours and the 3dp thickness are used.
     */
    private void init(AttributeSet attrs) {
        setHorizontalScrollBarEnabled(false);
        mDM = getContext().getResources().getDisplayMetrics();

        mBgPaint = new Paint();
        mSelectedUnderlinePaint = new Paint();

        mSelectedUnderlineThickness = (int)(HORIZONTAL_TAB_LINE_HEIGHT * mDM.density);
        mSelectedThickness = (int)(HORIZONTAL_TAB_LINE_HEIGHT * mDM.density);

        int fgColor = 0xFF5FA8FF;
        int bgColor = 0xFFDEDEDE;

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SogouTabSelectLine);
            fgColor = a.getColor(R.styleable.SogouTabSelectLine_fg_color, 0xFF5FA8FF);
            bgColor = a.getColor(R.styleable.SogouTabSelectLine_bg_color, 0xFFDEDEDE);
            // getDimension returns pixels and the cast truncates, so a 2.5px attribute becomes
            // 2px.
            mSelectedUnderlineThickness = (int) a.getDimension(R.styleable.SogouTabSelectLine_fg_line_height, mSelectedUnderlineThickness);
            mSelectedThickness = (int) a.getDimension(R.styleable.SogouTabSelectLine_bg_line_height, mSelectedThickness);
        }

        mBgPaint.setColor(bgColor);
        mSelectedUnderlinePaint.setColor(fgColor);
    }

    /**
     * 绘制tab条
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so both lines are painted on top of any child views.
        super.dispatchDraw(canvas);

        // The underline's left edge is index * width + width * offset; with index 2, width 100 and
        // offset 0.5 it spans pixels 250 to 350 along the bottom.
        final int height = getHeight();

        // 首先绘制的是背景线
        canvas.drawRect(new Rect(0, height - mSelectedThickness, getWidth(), height), mBgPaint);

        // 根据当前位置加上Tab偏移此参数，处理tab Title滑动时的偏移获取
        final int tabStripViewLeft = (int) (mIndexForSelection * mTabItemWidth + mTabItemWidth * mSelectionOffset);

        // 绘制选中Tab的下划线，根据所处位置和滑动的偏移调整
        canvas.drawRect(new Rect(tabStripViewLeft, height - mSelectedUnderlineThickness, tabStripViewLeft
                + mTabItemWidth, height), mSelectedUnderlinePaint);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    public void onPageSelected(int position, boolean userInput) {
        // A settled selection clears the offset so the underline snaps exactly under the chosen
        // tab.
        mIndexForSelection = position;
        mSelectionOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag the offset runs from 0 toward 1, sliding the underline toward the next
        // tab; position 1 with offset 0.25 at width 100 puts it at 125.
        mIndexForSelection = position;
        mSelectionOffset = positionOffset;
        invalidate();

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Sets the tab width
     *
     * @param width Tab width
     */
    public void setTabWidth(int width) {
        // No invalidate here, so the new width shows on the next redraw, such as the next page
        // callback.
        mTabItemWidth = width;
    }

    /**
     * Sets the color of the selected tab's underline.
     *
     * @param uColor  the color for the underline of selected item.
     */
    public void setSelectedUnderlineColor(int uColor) {

        if (mSelectedUnderlinePaint != null) {
            mSelectedUnderlinePaint.setColor(uColor);
        }
    }
}
