/*
 * Binds city entries into item_area_list rows and draws the one selected row with the line_color
 * background, every other row white. AreaPopupWindow marks row 0 with setSelectedPositionNoNotify
 * before the first draw, then moves the highlight with setSelectedPosition, which rebinds every
 * row.
 */
package com.caltezo.widget.popup.area;

import android.content.Context;
import android.widget.TextView;

import com.caltezo.R;
import com.caltezo.entity.CityEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CityAdapter extends CommonAdapter {
    private int selectedPosition = 0;

    @Override
    protected void convert(ViewHolder holder, Object t, int position) {
        // Every item must be a CitiesBean; otherwise the unchecked cast throws ClassCastException.
        convertCity(holder,(CityEntity.CitiesBean) t,position);
    }

    public CityAdapter(Context context, List adapterData) {
        super(context, R.layout.item_area_list, adapterData);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding all rows clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }

    public void setSelectedPositionNoNotify(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    protected void convertCity(ViewHolder holder, CityEntity.CitiesBean area, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(area.getCity());
        if (this.selectedPosition == holder.getAdapterPosition()) {
            tvName.setBackgroundColor(this.mContext.getResources().getColor(R.color.line_color));
        } else {
            tvName.setBackgroundColor(this.mContext.getResources().getColor(R.color.white));
        }
    }
}
