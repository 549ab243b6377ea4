/*
 * Adapts a list of CommonListDfItem entries to list rows for CommonNormalListAdapter.
 * getItemViewType picks one of five row layouts from the optional parts an item has. getView
 * inflates or reuses a row for that type and fills it in a fixed order: title, then second
 * description line, then description, then icon. Any style the item leaves null falls back to the
 * item class defaults for background, fonts and icon size. setToSelectedRow and setToUnselectedRow
 * work as a pair: the first applies the item's selected fonts and keeps the replaced ones, and the
 * second puts them back.
 */
package com.elvator.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvator.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用常规列表适配器，配合CommonListDfItem使用
 */
public class CommonNormalListDfAdapter extends CommonNormalListAdapter {

    // 默认项目只有简单文本
    public static final int DEFAULT_ITEM_VIEW_BASE          = 0;
    // 默认项目为配图文本
    public static final int DEFAULT_ITEM_VIEW_ICON          = 1;
    // 默认项目为文本和下方文字
    public static final int DEFAULT_ITEM_VIEW_DES           = 2;
    // 默认项目为配图文本和下方文字
    public static final int DEFAULT_ITEM_VIEW_ICON_DES      = 3;
    // 带第二行描述，两行可使用不同字体、颜色
    public static final int DEFAULT_ITEM_VIEW_DES_2         = 4;
    /**
     * Indexed by view type, so the order must match the constants above; index 4 is the layout
     * with a second description line.
     */
    protected static final int[] DEFAULT_NORMAL_ITEM_LAYOUTS = {
            R.layout.normal_list_item_base,
            R.layout.normal_list_item_icon,
            R.layout.normal_list_item_description,
            R.layout.normal_list_item_icon_description,
            R.layout.common_list_item_icon_description2
    };

    // 列表元素本身
    protected List<? extends CommonListDfItem> items = null;
    // 布局填充器
    protected LayoutInflater inflater = null;
    // 上下文
    private Context mContext = null;
    // 暂时保存非选中状态的字体样式
    private CommonListDfItem.Font unselectedItemTitleFont;
    /**
     * Title and description fonts captured by the last setToSelectedRow. There is one pair for the
     * whole adapter, so a second selection before an unselect overwrites the fonts saved for the
     * first row.
     */
    private CommonListDfItem.Font unselectedItemDesFont;

    /**
     * mContext is what getView and getItemViewType use for drawables, fonts and icon sizes, while
     * the selection methods use the context passed to them.
     */
    public CommonNormalListDfAdapter(Context context) {
        super();
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public CommonNormalListDfAdapter(Context context, List<? extends CommonListDfItem> items) {
        this(context);
        this.items = items;
    }

    public CommonNormalListDfAdapter(Context context, int[] commonTitleResIds){
        this(context, generateItemsFromResource(context, commonTitleResIds));
    }

    /**
     * A null list is ignored and the current items stay; the list is kept by reference, not
     * copied.
     */
    public void setItemsData(List<CommonListDfItem> commonListItems) {
        if (commonListItems != null) {
            this.items = commonListItems;
        }
    }


    /**
     * Skips a null array; otherwise replaces the items with ones built from the resource strings.
     */
    public void setItemsData(Context context, int[] resIds) {
        if (resIds != null) {
            this.setItemsData(generateItemsFromResource(context, resIds));
        }
    }


    // 从字符串资源ID列表生成CommonListDfItem列表
    private static List<CommonListDfItem> generateItemsFromResource(Context context, int[] commonTitleResIds) {

        List<CommonListDfItem> result = new ArrayList<CommonListDfItem>();

        // Keeps array order and passes each id with its string looked up through the context's
        // resources; the other three constructor arguments are null, -1 and null. An empty array
        // gives an empty list.
        for (int i = 0; i < commonTitleResIds.length; ++i) {
            result.add(new CommonListDfItem(commonTitleResIds[i], context.getResources().getString(commonTitleResIds[i]),
                    null,-1,null));
        }

        return result;
    }

    @Override
    public int getCount() {
        // No list set counts as an empty list.
        return items != null ? items.size() : 0;
    }

    @Override
    public CommonListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Gives -1 when the position is past the end or the entry is null, otherwise the item's
        // own itemId rather than the position.
        if (getCount() > position && items.get(position) != null) {
            return items.get(position).itemId;
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {

        CommonListDfItem curItem = items.get(position);
        // A non-empty second description wins outright and gives 4. Otherwise the type is a sum:
        // an icon adds 1 and a description adds 2. Example: an item with an icon id but no
        // drawable, plus a non-empty description, gives 0 + 1 + 2 = 3, the icon-and-description
        // layout.
        int result = DEFAULT_ITEM_VIEW_BASE;

        // 如果有第二行文字
        if	(curItem.getCommonDescription2() != null && curItem.getCommonDescription2().toString().length() != 0) {
            result=4;
            return result;
        }

        // 如果有图片
        if (curItem.getCommonIcon(mContext) != null || curItem.getCommonIconId() != -1) {
            result += DEFAULT_ITEM_VIEW_ICON;
        }
        // 如果有下方文字
        if (curItem.getCommonDescription() != null && curItem.getCommonDescription().toString().length() != 0) {
            result += DEFAULT_ITEM_VIEW_DES;
        }

        return result;
    }

    // 获取行样式数量
    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return, 0 through 4.
        return 5;
    }

    @Override
    public View getView(int position, boolean cursorFocus, View convertView,
                        ViewGroup parent, boolean readingCaption) {

        // A position past the end returns the given convertView unchanged, which may be null.
        if (getCount() <= position) {
            return convertView;
        }
        // ViewHolder支持
        CommonListDfItemWrapper dfItemWrapper = null;
        CommonListDfItem curItem = items.get(position);
        // 需要的行样式
        int neededItemViewType = getItemViewType(position);
        // 是否需要更新convertView
        boolean needToInflate = true;
        if (convertView != null) {
            // Recycled rows carry their CommonListDfItemWrapper in the tag. A row is reused only
            // when the type recorded there matches, so a row never gets filled through views its
            // layout lacks.
            dfItemWrapper = (CommonListDfItemWrapper) convertView.getTag();
            if (dfItemWrapper.getViewType() == neededItemViewType) {
                needToInflate = false;
            }
        }

        // 如果现有ConvertView不匹配，需要更新
        if (needToInflate) {
            // Inflating against parent without attaching gives the row layout params, which the
            // height change for type 4 relies on.
            convertView = inflater.inflate(DEFAULT_NORMAL_ITEM_LAYOUTS[neededItemViewType], parent, false);
            dfItemWrapper = new CommonListDfItemWrapper(convertView);
            dfItemWrapper.setViewType(neededItemViewType);
            convertView.setTag(dfItemWrapper);
        }

        // 设定背景
        Drawable background = curItem.getBackground(mContext);
        // Every style lookup in this method follows the same order: the item's own value, else the
        // class default.
        if (background == null) {
            background = CommonListDfItem.getDefBackground(mContext);
        }
        convertView.setBackgroundDrawable(background);

		/* UI部分 */
        // 获取显示的文字，需要经过一次转换
        Object commonTitleObj = curItem.getTransFormedCommonTitle();
        // 直接设置Title
        dfItemWrapper.getTitleView().setText(commonTitleObj.toString());
        // 设置标题文字样式
        CommonListDfItem.Font titleFont = curItem.getTitleFont(mContext);
        if (titleFont == null) {
            titleFont = CommonListDfItem.getDefTitleFont(mContext);
        }
        setFont(dfItemWrapper.getTitleView(),  titleFont);
        // Type 4 uses the icon-and-description layout plus a second line. After setting the height
        // and that line, the type is lowered to 3 so the steps below also fill the description and
        // icon. Its first description may be null, hence the empty-string fallback below.
        if(neededItemViewType==4){
            convertView.getLayoutParams().height=curItem.getItemHeight2(mContext);
            neededItemViewType=3;
            dfItemWrapper.getDesView2().setText(curItem.getCommonDescription2().toString());
            CommonListDfItem.Font desFont = curItem.getDesFont(mContext);
            if (desFont == null) {
                desFont = CommonListDfItem.getDefDesFont(mContext);
            }
            setFont(dfItemWrapper.getDesView2(),  desFont);
        }

        // 有下方文字
        if ((neededItemViewType - DEFAULT_ITEM_VIEW_DES) >= 0) {
            neededItemViewType -= DEFAULT_ITEM_VIEW_DES;
            // 直接设置第2行
            dfItemWrapper.getDesView().setText(curItem.getCommonDescription() != null
                    ? curItem.getCommonDescription().toString() : "");
            // 设置字体样式
            CommonListDfItem.Font desFont = curItem.getDesFont(mContext);
            if (desFont == null) {
                desFont = CommonListDfItem.getDefDesFont(mContext);
            }
            setFont(dfItemWrapper.getDesView(), desFont);
        }
        // 带有配图
        if ((--neededItemViewType)>=0) {
            ImageView iconView = dfItemWrapper.getIcon();
            // 获取图片，根据选择不同，情况有所不同
            Drawable icon = null;
            // A multi-selected item shows the multi_selected drawable instead of its own icon.
            if (curItem.isMultiSelected()) {
                icon = mContext.getResources().getDrawable(R.drawable.multi_selected);
            } else {
                icon = curItem.getCommonIcon(mContext);
            }
            // Falls back to the icon id when the item gives no drawable.
            if (icon == null) {
                try {
                    // A missing resource is ignored, and the image view is cleared.
                    icon = mContext.getResources().getDrawable(curItem.getCommonIconId());
                } catch (Resources.NotFoundException e) {
                }
            }
            iconView.setImageDrawable(icon);
            // 设置图片大小
            Rect iconSize = curItem.getIconSize(mContext);
            if(iconSize == null) {
                iconSize = CommonListDfItem.getDefIconSize(mContext);
            }
            // Width and height come from the Rect's extent, not its position, and are written into
            // the icon view's existing layout params.
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            params.width = iconSize.width();
            params.height = iconSize.height();
        }

        return convertView;
    }

    @Override
    public void setToUnselectedRow(Context context, int position, View rowToUnSelect) {
        // Restores the fonts saved by setToSelectedRow; when none were saved, setFont gets null
        // and leaves the row as it is. The saved pair is cleared even for a null row, so each
        // selection can be undone once.
        if (rowToUnSelect != null) {
            CommonListDfItemWrapper wrapper = (CommonListDfItemWrapper) rowToUnSelect.getTag();
            // 设置字体样式
            setFont(wrapper.getTitleView(), unselectedItemTitleFont);
            setFont(wrapper.getDesView(), unselectedItemDesFont);
        }
        unselectedItemTitleFont = null;
        unselectedItemDesFont = null;
    }

    @Override
    public void setToSelectedRow(Context context, int position, View rowToSelect) {
        // setFont returns the font it just replaced, and that becomes what setToUnselectedRow
        // restores. An item with no selected font leaves that view unchanged and stores null.
        if (rowToSelect != null) {
            CommonListDfItemWrapper wrapper = (CommonListDfItemWrapper) rowToSelect.getTag();
            CommonListDfItem curItem = items.get(position);
            // 设置字体样式
            CommonListDfItem.Font selectedTitleFont = curItem.getSelectedTitleFont(context);
            unselectedItemTitleFont = setFont(wrapper.getTitleView(), selectedTitleFont);
            unselectedItemDesFont = setFont(wrapper.getDesView(), curItem.getSelectedDesFont(context));
        }
    }

    // 该方法将TextView设置为给定样式
    // 设定前，返回原有样式。如果没有设定，返回NULL
    private CommonListDfItem.Font setFont(TextView view, CommonListDfItem.Font fontStyle) {
        CommonListDfItem.Font retFont = null;
        // Returns null without changes when the view or style is null. Only the current pixel size
        // and the default color of the color list are saved, so restoring with this result sets
        // one color for all states.
        if (view != null && fontStyle != null) {
            // 从TextView获取现有样式
            float originalSize = view.getTextSize();
            ColorStateList colorList = view.getTextColors();
            int originalColor = colorList.getDefaultColor();
            retFont = new CommonListDfItem.Font(originalSize, originalColor);
            // 设定新的样式
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontStyle.size);
            view.setTextColor(fontStyle.color);
        }

        return retFont;
    }
}
