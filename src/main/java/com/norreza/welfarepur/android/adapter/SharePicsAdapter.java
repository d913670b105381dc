/*
 * Shows a list of picture URLs that the user can switch on and off, with selection kept as string
 * forms of adapter positions. Tapping a row toggles its position, and getSelectedItems maps the
 * stored positions back to URLs. addData adds position 0 if it is not already present. replaceData
 * clears the selection first, so a fresh list starts with only the first picture chosen.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norreza.welfarepur.android.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SharePicsAdapter extends CommonAdapter {

    /**
     * Position 3 is stored as "3". Because the values are strings, remove(Object) drops the
     * matching value rather than treating the argument as an index.
     */
    List<String> selectedPositions = new ArrayList<>();

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        bindItem(holder, (String) o, position);
    }

    public SharePicsAdapter(Context context) {
        super(context, R.layout.layout_share_single_pics_selected_item, new ArrayList<>());
    }

    /**
     * Adds the position if absent and removes it if present, then rebinds all rows so the check
     * marks follow.
     */
    public void toggleSelection(int pos) {
        if (selectedPositions.contains(String.valueOf((pos)))) {
            selectedPositions.remove(String.valueOf((pos)));
        } else {
            selectedPositions.add(String.valueOf((pos)));
        }
        this.notifyDataSetChanged();
    }

    /**
     * Results follow selection order, not list order. For example, ["0","3","1"] yields the URLs
     * at 0, 3 and 1. An empty selection yields an empty list.
     */
    public List<String> getSelectedItems() {
        List<String> checkList = new ArrayList<>();
        if (selectedPositions != null && selectedPositions.size() > 0) {
            for (String s : selectedPositions) {
                checkList.add((String) mDatas.get(Integer.valueOf(s)));
            }
        }
        return checkList;
    }

    public void addData(List<String> list) {
        mDatas.addAll(list);
        // Position 0 is marked as selected once, so the first picture starts out selected.
        if (!selectedPositions.contains(String.valueOf(0))) {
            selectedPositions.add(String.valueOf(0));
        }
        notifyDataSetChanged();
    }

    public void replaceData(List<String> list) {
        this.mDatas.clear();
        this.selectedPositions.clear();
        this.addData(list);
    }

    public void bindItem(ViewHolder holder, String item, final int position) {
        View btn_check = holder.getView(R.id.btn_check);
        // The check mark is visible only for stored positions, and it is reset on every bind
        // because rows are recycled.
        if (selectedPositions.contains(String.valueOf(position))) {
            btn_check.setVisibility(View.VISIBLE);
        } else {
            btn_check.setVisibility(View.GONE);
        }
        // The listener captures the position from bind time. Rebinding after each toggle keeps it
        // current.
        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(position);
            }
        });
        ImageView iv_image = holder.getView(R.id.image_head);
        com.bumptech.glide.Glide.with(mContext).load(item).into(iv_image);
    }
}
