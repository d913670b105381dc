/*
 * Shows a full-width drop-down with province, city and district lists, built once in the
 * constructor from the list CityDataManager holds. The first entry of each level is preselected. A
 * province click refills the city and district lists and resets both to their first row, and a
 * city click refills the district list. A district click reports the six remembered names and ids
 * through AreaSelectListener and dismisses. The same listener is told when the content view is
 * attached to or detached from a window.
 */
package com.caltezo.widget.popup.area;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.caltezo.R;
import com.caltezo.util.CityDataManager;
import com.caltezo.entity.CityEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaPopupWindow extends PopupWindow implements View.OnAttachStateChangeListener {

    /**
     * provinces is replaced by the manager's list, while cities and districts are the list objects
     * handed to CityAdapter and DistrictAdapter, so they are cleared and refilled in place and
     * never reassigned.
     */
    List<CityEntity> provinces = new ArrayList<>();
    List<CityEntity.CitiesBean> cities = new ArrayList<>();
    List<CityEntity.CitiesBean.DistrictBean> districts = new ArrayList<>();

    /**
     * These track the highlighted row of each level and are what a district click reports; they
     * start empty and keep their last values when a level has no entries.
     */
    private String selectedProvince = "";
    private String selectedProvinceId = "";
    private String selectedCity = "";
    private String selectedCityId = "";
    private String selectedArea = "";
    /**
     * Unlike the others it has no initial value, so it is null in the report if no district has
     * ever been loaded.
     */
    private String selectedAreaId;

    public AreaSelectListener listener;

    @SuppressLint("InflateParams")
    public AreaPopupWindow(Context context, AreaSelectListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_area, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        setAnimationStyle(R.style.popup_anim_style_alpha);
        // A ColorDrawable of colour 0 is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        View contentView = getContentView();
        // A click that reaches the content view itself, rather than a child that handles it,
        // dismisses the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Registers this window so that onViewAttachedToWindow and onViewDetachedFromWindow
        // forward to the listener.
        contentView.addOnAttachStateChangeListener(this);

        RecyclerView provinceRecycler = contentView.findViewById(R.id.recycler_province);
        RecyclerView cityRecycler = contentView.findViewById(R.id.recycler_city);
        RecyclerView distRecycler = contentView.findViewById(R.id.recycler_dist);

        // Each RecyclerView gets its own LinearLayoutManager, since one manager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceRecycler.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        cityRecycler.setLayoutManager(linearLayoutManager2);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        distRecycler.setLayoutManager(linearLayoutManager3);

        provinces = CityDataManager.getInstance().cities;
        // With no data, no adapters or click listeners are set, and the three lists stay empty.
        if (provinces != null && provinces.size() > 0) {

            final ProvinceAdapter provinceAdapter = new ProvinceAdapter(context, provinces);
            provinceRecycler.setAdapter(provinceAdapter);
            // Row 0 is marked before anything is drawn, so no redraw is requested.
            provinceAdapter.setSelectedPositionNoNotify(0);
            selectedProvince = provinces.get(0).getProvince();
            selectedProvinceId = provinces.get(0).getProvinceid();

            // City 0 is selected only when province 0 has a non-empty city list; otherwise
            // selectedCity and selectedCityId stay "" and the city list shows nothing.
            if (provinces.get(0).getCities() != null && provinces.get(0).getCities().size() > 0) {
                cities.addAll(provinces.get(0).getCities());
                selectedCity = cities.get(0).getCity();
                selectedCityId = cities.get(0).getCityid();
            }

            final CityAdapter cityAdapter = new CityAdapter(context, cities);
            cityRecycler.setAdapter(cityAdapter);
            cityAdapter.setSelectedPositionNoNotify(0);

            // The same applies to the districts of city 0: with none, selectedArea stays "" and
            // selectedAreaId stays null.
            if (cities != null && cities.size() > 0 && cities.get(0).getDistrict().size() > 0) {
                districts.addAll(cities.get(0).getDistrict());
                selectedArea = districts.get(0).getArea();
                selectedAreaId = districts.get(0).getAreaid();
            }
            final DistrictAdapter districtAdapter = new DistrictAdapter(context, districts);
            distRecycler.setAdapter(districtAdapter);
            districtAdapter.setSelectedPositionNoNotify(0);


            provinceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (provinces.size() > position) {
                        provinceAdapter.setSelectedPosition(position);
                        selectedProvince = provinces.get(position).getProvince();
                        selectedProvinceId = provinces.get(position).getProvinceid();

                        // Both lists are emptied first, so a province without cities leaves the
                        // city and district lists blank.
                        cities.clear();
                        districts.clear();
                        if (provinces.get(position).getCities() != null) {
                            cities.addAll(provinces.get(position).getCities());
                            if (cities.size() > 0){
                                selectedCity = cities.get(0).getCity();
                                selectedCityId = cities.get(0).getCityid();
                                districts.addAll(cities.get(0).getDistrict());
                                if (districts.size() > 0){
                                    selectedArea = districts.get(0).getArea();
                                    selectedAreaId = districts.get(0).getAreaid();
                                }
                            }
                        }

                        // The notify inside setSelectedPosition makes both lists show their
                        // refilled contents and moves each highlight to row 0.
                        cityAdapter.setSelectedPosition(0);
                        districtAdapter.setSelectedPosition(0);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            cityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (cities.size() > position) {
                        cityAdapter.setSelectedPosition(position);
                        selectedCity = cities.get(position).getCity();
                        selectedCityId = cities.get(position).getCityid();
                        // Cleared before refilling so the district list holds only this city's
                        // districts, and setSelectedPosition(0) then redraws it.
                        districts.clear();
                        districts.addAll(cities.get(position).getDistrict());
                        districtAdapter.setSelectedPosition(0);
                        if (districts.size() > 0){
                            selectedArea = districts.get(0).getArea();
                            selectedAreaId = districts.get(0).getAreaid();
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

            districtAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // An out-of-range position keeps the previous area, which is still reported.
                    if (districts.size() > position) {
                        selectedArea = districts.get(position).getArea();
                        selectedAreaId = districts.get(position).getAreaid();
                    }
                    // With no listener, the click neither reports nor dismisses.
                    if (listener != null) {
                        listener.onAreaSelected(selectedProvince,selectedProvinceId, selectedCity,selectedCityId, selectedArea,selectedAreaId);
                        dismiss();
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 适配 Android 7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and up, the constructor's WRAP_CONTENT height is replaced by the space
            // from the anchor's visible bottom edge to the bottom of the screen; for example, a
            // display 1920 pixels tall and an anchor ending at 400 give a height of 1520.
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (listener != null)
            listener.onWindowAttached();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (listener != null)
            listener.onWindowDetached();
    }

    public interface AreaSelectListener {
        void onWindowDetached();

        /**
         * Arguments alternate name and id for province, city and district.
         */
        void onAreaSelected(String provinceText, String pid,String cityText,String cid, String distText, String did);

        void onWindowAttached();
    }
}
