/*
 * Backs a RecyclerView CommonAdapter with a list that starts empty; replaceData clears it and then
 * goes through addData, which appends and refreshes the whole list.
 */
package com.norreza.welfarepur.android.base;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends CommonAdapter<T> {

    public BaseListAdapter(Context context, int layoutId) {
        super(context, layoutId, new ArrayList<T>());
    }

    public void replaceData( List<T> data ) {
        mDatas.clear();
        addData( data );
    }

    public void addData( List<T> data ) {
        mDatas.addAll( data );
        this.notifyDataSetChanged();
    }

    /** 获取指定列表项内容 **/
    public T getItem(int position) {
        // Returns null when the list is empty; otherwise the position must be in range.
        return (mDatas != null && mDatas.size() > 0) ? mDatas.get(position) : null;
    }
}
