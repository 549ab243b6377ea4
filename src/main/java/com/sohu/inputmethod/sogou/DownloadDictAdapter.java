/*
 * List adapter that shows one row per DictPreviewItem, with a title, a brief, an item count and a
 * delete label. Tapping delete bumps a statistics counter and hands the item to the registered
 * DeleteItemListener. Tapping the row builds a DictShowInfo from the item and shows it in a single
 * DictInfoDialog that is reused across taps. recycle drops the dialog and every reference, after
 * which only getCount remains usable.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.internet.StatisticsData;

import java.util.ArrayList;
import java.util.List;

public class DownloadDictAdapter extends BaseAdapter {
    
    LayoutInflater mInflater;
    List<DictPreviewItem> mDictData;
    private Context mContext;
    /**
     * Created on the first row tap and reused afterwards, so button setup is redone on every tap.
     */
    private DictInfoDialog mCellInfoDialog = null;
    private DeleteItemListener mListener;
        
    private final class DataWrapper {
        TextView tvDelete;
        TextView tvTitle;
        TextView tvSummery;
        TextView tvItemnum;
    }
    
    public DownloadDictAdapter(Context context) {
        super();
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDictData = new ArrayList<DictPreviewItem>();
    }
    
    @Override
    public int getCount() {
        // mDictData is null after recycle, so this then reports an empty list.
        return (mDictData == null) ? 0 : mDictData.size();
    }
    
    @Override
    public Object getItem(int position) {
        return mDictData.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * The adapter's own list is not changed here; only the listener receives the item. A null item
     * is ignored before any counter changes.
     */
    private void deleteCell(DictPreviewItem item) {
        if (null == item) {
            return;
        }
        
        StatisticsData.getInstance(mContext);
        StatisticsData.pingbackB[1677]++;
        
        if (mListener != null) {
            mListener.deleteItem(item);
        }
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        
        DataWrapper data = null;
        // A new row inflates the layout once and stores its views in the tag, and recycled rows
        // reuse them.
        if (convertView == null) {            
            data = new DataWrapper();
            convertView = mInflater.inflate(R.layout.layout_download_dict_item, null, false);
            data.tvDelete = (TextView) convertView.findViewById(R.id.tv_dict_item_delete);
            data.tvTitle = (TextView) convertView.findViewById(R.id.tv_dict_item_title);
            data.tvSummery = (TextView) convertView.findViewById(R.id.tv_dict_item_desc);
            data.tvItemnum = (TextView) convertView.findViewById(R.id.tv_dict_item_num);
            
            convertView.setTag(data);
        } else {
            data = (DataWrapper) convertView.getTag();
        }
        
        DictPreviewItem item = mDictData.get(position);
        if (item != null) {
            data.tvDelete.setText(R.string.delete);
            data.tvTitle.setText(item.title);
            data.tvSummery.setText(item.brief);
            data.tvItemnum.setText(String.format(mContext.getString(R.string.lbs_item_size_end),
                    item.itemNum));
            data.tvDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatisticsData.getInstance(mContext);
                    StatisticsData.pingbackB[1094]++;
                    // The item is looked up again at click time by position, so it reflects the
                    // list as it is when tapped.
                    deleteCell(mDictData.get(position));
                }
            });
        }       
        convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                StatisticsData.getInstance(mContext);
                StatisticsData.pingbackB[1676]++;
                
                if (mCellInfoDialog == null) {
                    mCellInfoDialog = new DictInfoDialog(mContext);
                }
                
                final DictPreviewItem item = mDictData.get(position);
                if (item == null)
                    return;
                
                DictInfoDialog.DictShowInfo dictInfo = new DictInfoDialog.DictShowInfo();
                
                dictInfo.name = item.title;
                dictInfo.category = item.kind;

                dictInfo.count = item.itemNum;
                dictInfo.size = item.size;
                String example = item.brief;
                // When brief is null, example stays null and the dialog shows only the example
                // label.
                if (example != null) {
                    dictInfo.example = example.replaceAll("\r", "");
                }
                dictInfo.position = position;

                
                // The right button only dismisses the dialog and the left one is hidden, so the
                // dialog is informational.
                mCellInfoDialog.setButtonRightText(R.string.cu_iknew, new DictInfoDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(DictInfoDialog.DictShowInfo info) {
                        mCellInfoDialog.dismiss();
                    }
                });
                mCellInfoDialog.hideButtonLeft(true);
                mCellInfoDialog.setIsClosedOnBlack(true);
                mCellInfoDialog.showDictInfo(position, dictInfo);
                
            }
        });
        
        return convertView;
        
    }
    
    /**
     * Unlike DictInfoDialog's builder, this always includes every line, and it requires item.brief
     * to be non-null because replaceAll is called on it.
     */
    private String getItemDialogDisplay(DictPreviewItem item) {
        String title = mContext.getString(R.string.title_cell_category);
        String content = item.kind;
        String size = mContext.getString(R.string.title_cell_length) + item.size;
        String count = mContext.getString(R.string.title_cell_size) + item.itemNum;
        String example = item.brief.replaceAll("\r", "");
        String showStr = title + content +'\n'
                        +size + '\n'
                        +count + '\n'
                        +mContext.getString(R.string.title_cell_example)
                        +example;
        
        return showStr;
    }
    
    /**
     * The dialog is unbound and dismissed before the references are cleared. getView must not run
     * afterwards, because mInflater and mDictData are null.
     */
    public void recycle() {
        Environment.unbindPopupWindowAndRecyle(mCellInfoDialog);
        if (mCellInfoDialog != null) {
            if (mCellInfoDialog.isShowing()) {
                mCellInfoDialog.dismiss();
            }
            mCellInfoDialog = null;
        }
        mContext = null;
        mInflater = null;
        mDictData = null;
    }
    
    public void setDeleteListener(DeleteItemListener listener) {
        mListener = listener;
    }
    
    /**
     * 词库删除回调
     */
    public interface DeleteItemListener {
        void deleteItem(DictPreviewItem item);
    }
    
    /**
     * Stores the caller's list reference, so later changes to that list are what the adapter
     * reads.
     */
    public void setSource(List<DictPreviewItem> src) {
        mDictData = src;
    }

}
