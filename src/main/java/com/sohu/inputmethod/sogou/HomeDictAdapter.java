/*
 * Adapter that shows one row per category, with its name and count, from a list given by
 * setDictList. getView reuses row views by keeping a ViewHolder in each view's tag. It wires every
 * row to report its position to the registered OnItemClickListener, and that position is an index
 * into the list returned by getDictList.
 */
package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.inputmethod.sdk.base.R;

import java.util.ArrayList;

public class HomeDictAdapter extends BaseAdapter {
    private final static boolean DEBUG = false;
    private static final String TAG = "HomeDictAdapter";
    public static final String ID = "id";
    public static final String NAME = "name";
    private Context mContext;
    /**
     * Held by reference, not copied. Changes made to it elsewhere show only after
     * notifyDataSetChanged, which setDictList calls.
     */
    private ArrayList<DictBriefInfo> mDictList;
    private OnItemClickListener mItemClickListener;

    static interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder {
        public TextView cateName;
        public TextView cateCnt;
        public ImageView ivRight;
    }

    static class DictBriefInfo {
        public String showName;
        public String cateId;
        public String province;
        public String cnt;
    }

    public HomeDictAdapter(Context ctx) {
        super();
        mContext = ctx;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is not asked for any position.
        return (mDictList != null ? mDictList.size() : 0);
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated when there is no recycled view, or when the recycled view carries
        // no holder tag.
        if (convertView == null || convertView.getTag() == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.cell_dict_cate_item, null);
            holder = new ViewHolder();
            holder.cateName = (TextView)convertView.findViewById(R.id.cate_name);
            holder.cateCnt = (TextView)convertView.findViewById(R.id.cate_cnt);
            holder.ivRight = (ImageView)convertView.findViewById(R.id.iv_right_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.cateName.setText(mDictList.get(position).showName);
        holder.cateCnt.setText(mDictList.get(position).cnt);
        // A new click listener is created on each bind and captures the current position, so a
        // recycled row reports its new index. No listener is attached if none was set before
        // binding.
        if (mItemClickListener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public ArrayList<DictBriefInfo> getDictList() {
        return mDictList;
    }

    public void setDictList(ArrayList<DictBriefInfo> list) {
        mDictList = list;
        notifyDataSetChanged();
    }
}
