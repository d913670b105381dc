/*
 * Binds district entries into item_area_list rows and highlights the row at selectedPosition with
 * line_color, leaving the rest white. setSelectedPositionNoNotify only records the index, for use
 * before anything is drawn, while setSelectedPosition also asks for every row to be rebound, which
 * AreaPopupWindow relies on after refilling the district list.
 */
package com.caltezo.widget.popup.area;

import android.content.Context;
import android.widget.TextView;

import com.caltezo.R;
import com.caltezo.entity.CityEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DistrictAdapter extends CommonAdapter {
    private int selectedPosition = 0;

    @Override
    protected void convert(ViewHolder holder, Object t, int position) {
        // Every item must be a DistrictBean; otherwise the unchecked cast throws
        // ClassCastException.
        convertDistrict(holder,(CityEntity.CitiesBean.DistrictBean)t,position);
    }

    public DistrictAdapter(Context context, List adapterData) {
        super(context, R.layout.item_area_list, adapterData);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setSelectedPositionNoNotify(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    protected void convertDistrict(ViewHolder holder, CityEntity.CitiesBean.DistrictBean area, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(area.getArea());
        // Compared with the holder's adapter position, so only the row currently at
        // selectedPosition is coloured.
        if (this.selectedPosition == holder.getAdapterPosition()) {
            tvName.setBackgroundColor(this.mContext.getResources().getColor(R.color.line_color));
        } else {
            tvName.setBackgroundColor(this.mContext.getResources().getColor(R.color.white));
        }
    }
}
