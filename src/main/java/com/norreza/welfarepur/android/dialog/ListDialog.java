/*
 * Dialog of tappable text rows. setItems stores the list, setUiBeforShow hands it to a
 * ListItemAdapter created in onCreateView, and tapping a row reports its position and text to
 * OnListItemClickListener before dismissing. setItems and setListener return this so they can be
 * chained before showing.
 */
package com.norreza.welfarepur.android.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseListAdapter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ListDialog extends BaseDialog<ListDialog> {


    public ListDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.animation.BounceEnter.BounceBottomEnter());
        View view = View.inflate(mContext, R.layout.layout_list_item, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created together with the view, so setUiBeforShow depends on onCreateView
        // having run first.
        adapter = new ListItemAdapter(mContext);
        recyclerView.setAdapter(adapter);
        return view;
    }

    private List<String> items;
    /**
     * Stored by reference and not read until setUiBeforShow, so items must be set before that
     * point.
     */
    public ListDialog setItems(List<String> items) {
        this.items = items;
        return this;
    }

    private ListItemAdapter adapter;
    @Override
    public void setUiBeforShow() {
        // items is null here if setItems was never called.
        adapter.replaceData(items);
    }

    /**
     * Read when a row is tapped, not when rows are bound, so it can be set at any time before the
     * tap.
     */
    OnListItemClickListener listener;
    public interface OnListItemClickListener {
        void onItemClick(int pos, String content);
    }

    public ListDialog setListener(OnListItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    class ListItemAdapter extends BaseListAdapter<String> {

        public ListItemAdapter(Context context) {
            super(context, R.layout.layout_list_chid_item);
        }

        @Override
        protected void convert(ViewHolder holder, final String item, final int position) {
            holder.setText(R.id.tv_item_content, item);
            // position is the adapter index captured when the row was bound. The dismiss follows
            // whether or not a listener is set.
            holder.setOnClickListener(R.id.tv_item_content, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener)
                        listener.onItemClick(position, item);
                    dismiss();
                }
            });
        }
    }
}
