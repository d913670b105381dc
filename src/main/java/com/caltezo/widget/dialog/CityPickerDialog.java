/*
 * Shows a bottom dialog with three linked wheels for picking a province, a city and a district
 * from the list held by CityDataManager. onCreateView inflates the layout and wires the cancel and
 * confirm buttons. setUiBeforShow then fills the wheels, so it relies on the wheel fields that
 * onCreateView assigned. Turning the province wheel rebuilds the city and district wheels at their
 * first item, and turning the city wheel rebuilds the district wheel. When a wheel stops
 * scrolling, highlightItem enlarges its centred entry, and confirm sends the names and ids at each
 * wheel's current index to OnCitySelectedListener.
 */
package com.caltezo.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltezo.R;
import com.caltezo.util.CityDataManager;
import com.caltezo.entity.CityEntity;
import com.caltezo.widget.wheel.OnWheelChangedListener;
import com.caltezo.widget.wheel.OnWheelScrollListener;
import com.caltezo.widget.wheel.WheelView;
import com.caltezo.widget.wheel.adapters.AbstractWheelTextAdapter;
import com.flyco.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends BottomBaseDialog<CityPickerDialog> {

    /**
     * Assigned from the inflated layout in onCreateView and null until then.
     */
    WheelView provinceWheel;
    WheelView cityWheel;
    WheelView districtWheel;

    /**
     * Starts empty and is replaced by the manager's own list in setUiBeforShow, so an empty
     * manager list leaves confirm with nothing to report.
     */
    List<CityEntity> provinces = new ArrayList<>();
    /**
     * Reassigned on every province change to the list the current city adapter was built from, so
     * confirm can index it with the city wheel's position.
     */
    List<CityEntity.CitiesBean> cities = new ArrayList<>();
    /**
     * Holds the list the current district adapter shows, which confirm indexes with the district
     * wheel's position.
     */
    List<CityEntity.CitiesBean.DistrictBean> districts = new ArrayList<>();

    /**
     * Kept as a field, unlike the province adapter, because the change listeners replace it and
     * the scroll listener must read whichever adapter is in use when scrolling ends.
     */
    CityWheelAdapter cityAdapter;

    /**
     * Replaced on every province or city change, and read by the district scroll listener at event
     * time.
     */
    DistrictWheelAdapter districtAdapter;

    /**
     * May be null; it is set directly or through setOnCitySelectedListener and read only when
     * confirm is pressed.
     */
    public OnCitySelectedListener listener;

    public CityPickerDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_city_bottom, null);
        provinceWheel = inflate.findViewById(R.id.wheelProvince);
        cityWheel = inflate.findViewById(R.id.wheelCity);
        districtWheel = inflate.findViewById(R.id.wheelDist);

        // Cancel dismisses without calling the listener.
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        inflate.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, or no provinces loaded, confirm only dismisses.
                if (listener != null && !provinces.isEmpty()) {
                    // The province name and id come from the same entry, chosen by the province
                    // wheel's current index.
                    String provinceName = provinces.get(provinceWheel.getCurrentItem()).getProvince();
                    String provinceId = provinces.get(provinceWheel.getCurrentItem()).getProvinceid();
                    // An empty list gives empty strings instead of an index lookup; for example, a
                    // province with no cities reports cityName and cityId as "", and the district
                    // pair is "" too when districts is empty.
                    String cityName = cities.isEmpty() ? "" : cities.get(cityWheel.getCurrentItem()).getCity();
                    String cityId = cities.isEmpty() ? "" : cities.get(cityWheel.getCurrentItem()).getCityid();
                    String districtName = districts.isEmpty() ? "" : districts.get(districtWheel.getCurrentItem()).getArea();
                    String districtId = districts.isEmpty() ? "" : districts.get(districtWheel.getCurrentItem()).getAreaid();

                    listener.onAreaSelected(provinceName, cityName, districtName,
                            provinceId, cityId, districtId);
                }
                // Dismisses in every case, after the callback if one was made.
                dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Takes the manager's list itself, not a copy, so the wheel shows whatever that list holds
        // at show time; an empty list leaves all three wheels without adapters or listeners.
        provinces = CityDataManager.getInstance().cities;
        if (provinces.size() > 0) {
            // Starts at item 0 and passes 16 and 14 as the last two arguments, the same sizes
            // highlightItem gives the centred item and the others.
            final ProvinceWheelAdapter provinceAdapter = new ProvinceWheelAdapter(mContext, provinces, 0, 16, 14);
            provinceWheel.setVisibleItems(5);
            provinceWheel.setViewAdapter(provinceAdapter);
            int currentProvince = provinceWheel.getCurrentItem();
            // Falls back to the first province when the wheel's index is past the end; for
            // example, an index of 5 with 3 provinces loads the cities of province 0.
            if (provinces.size() > currentProvince)
                cities = provinces.get(currentProvince).getCities();
            else
                cities = provinces.get(0).getCities();

            cityAdapter = new CityWheelAdapter(mContext, cities, 0, 16, 14);
            cityWheel.setVisibleItems(5);
            cityWheel.setViewAdapter(cityAdapter);
            int currentCity = cityWheel.getCurrentItem();
            // With no cities, districts keeps its previous value, which on the first show is the
            // empty list from the field initializer.
            if (cities.size() > 0) {
                if (cities.size() > currentCity)
                    districts = cities.get(currentCity).getDistrict();
                else
                    districts = cities.get(0).getDistrict();
            }

            districtAdapter = new DistrictWheelAdapter(mContext, districts, 0, 16, 14);
            districtWheel.setVisibleItems(5);
            districtWheel.setViewAdapter(districtAdapter);

            // Cities must be reassigned before the district step, because that step reads the
            // first entry of the new cities list.
            provinceWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // An out-of-range index leaves cities and the city wheel unchanged, but the
                    // district wheel is still rebuilt from the first city of that list.
                    if (provinces.size() > newValue) {
                        cities = provinces.get(newValue).getCities();
                        cityAdapter = new CityWheelAdapter(mContext, cities, 0, 16, 14);
                        cityWheel.setVisibleItems(5);
                        cityWheel.setViewAdapter(cityAdapter);
                        cityWheel.setCurrentItem(0);
                    }

                    if (cities.size() > 0) {
                        districts = cities.get(0).getDistrict();
                        districtAdapter = new DistrictWheelAdapter(mContext, districts, 0, 16, 14);
                        districtWheel.setVisibleItems(5);
                        districtWheel.setViewAdapter(districtAdapter);
                        districtWheel.setCurrentItem(0);
                    } else {
                        // a fresh list, so the previous city's district data is left intact
                        districts = new ArrayList<>();
                        districtAdapter = new DistrictWheelAdapter(mContext, districts, 0, 16, 14);
                        districtWheel.setVisibleItems(5);
                        districtWheel.setViewAdapter(districtAdapter);
                        districtWheel.setCurrentItem(0);
                    }
                }
            });

            provinceWheel.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    // getItemText builds its result with "" + ..., so it is always a String and
                    // this cast holds; the text belongs to the item the wheel stopped on.
                    String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
                    highlightItem(currentText, provinceAdapter);
                }
            });

            // Only the district wheel depends on the city, and an index past the end of cities
            // leaves it untouched.
            cityWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (cities.size() > newValue) {
                        districts = cities.get(newValue).getDistrict();
                        districtAdapter = new DistrictWheelAdapter(mContext, districts, 0, 16, 14);
                        districtWheel.setVisibleItems(5);
                        districtWheel.setViewAdapter(districtAdapter);
                        districtWheel.setCurrentItem(0);
                    }
                }
            });

            cityWheel.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    // Reads the cityAdapter field when scrolling ends, so after a province change
                    // it uses the newly built adapter.
                    String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
                    highlightItem(currentText, cityAdapter);
                }
            });

            districtWheel.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {
                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    // districtAdapter is read at event time because province and city changes both
                    // replace it.
                    String currentText = (String) districtAdapter.getItemText(wheel.getCurrentItem());
                    highlightItem(currentText, districtAdapter);
                }
            });
        }
    }

    /**
     * Shows the item matching the current text larger than the others.
     */
    public void highlightItem(String currentText, AbstractWheelTextAdapter tvAdapter) {
        // Works on the item views the adapter reports and matches by displayed text rather than by
        // index, so every view whose text equals currentText gets size 16, repeated names
        // included.
        ArrayList<View> itemsViews = tvAdapter.getItemViews();
        int count = itemsViews.size();
        for (int i = 0; i < count; i++) {
            // Each item view must be a TextView, or this cast throws ClassCastException.
            TextView itemsView = (TextView) itemsViews.get(i);
            String itemText = itemsView.getText().toString();
            // currentText must not be null; the scroll listeners pass a String built with "" +
            // ....
            if (currentText.equals(itemText)) {
                itemsView.setTextSize(16);
            } else {
                itemsView.setTextSize(14);
            }
        }
    }

    /**
     * 省份选择适配器
     */
    private class ProvinceWheelAdapter extends AbstractWheelTextAdapter {

        /**
         * The adapter's own reference to the list given at construction; it shadows the dialog's
         * field of the same name.
         */
        List<CityEntity> provinces;

        protected ProvinceWheelAdapter(Context context, List<CityEntity> provinces,
                                       int currentItem, int maxValue, int minValue) {
            super(context, R.layout.item_city, 0, currentItem, maxValue, minValue);
            this.provinces = provinces;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = super.getItem(index, convertView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            // Counts the list given at construction, which is the dialog's province list at show
            // time.
            return provinces.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating with "" yields a String even for a null name, which then shows as
            // "null".
            return "" + provinces.get(index).getProvince();
        }
    }

    /**
     * 城市选择适配器
     */
    private class CityWheelAdapter extends AbstractWheelTextAdapter {

        /**
         * A new adapter is made on every province change, so this list always belongs to one
         * province.
         */
        List<CityEntity.CitiesBean> cities;

        protected CityWheelAdapter(Context context, List<CityEntity.CitiesBean> cities, int currentItem, int maxValue, int minValue) {
            super(context, R.layout.item_city, 0, currentItem, maxValue, minValue);
            this.cities = cities;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = super.getItem(index, convertView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return cities.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Uses the same "" + ... pattern as the province adapter, so the scroll listener's
            // String cast holds.
            return "" + cities.get(index).getCity();
        }
    }

    /**
     * 区镇适配器
     */
    private class DistrictWheelAdapter extends AbstractWheelTextAdapter {

        /**
         * Set once per adapter; province and city changes build a fresh adapter instead of
         * changing this list.
         */
        List<CityEntity.CitiesBean.DistrictBean> districts;

        protected DistrictWheelAdapter(Context context, List<CityEntity.CitiesBean.DistrictBean> districts, int currentItem, int maxValue, int minValue) {
            super(context, R.layout.item_city, 0, currentItem, maxValue, minValue);
            this.districts = districts;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = super.getItem(index, convertView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return districts.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "" + districts.get(index).getArea();
        }
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public CityPickerDialog setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnCitySelectedListener {
        /**
         * Takes the three names first and then the three ids, unlike AreaPopupWindow's listener,
         * which alternates name and id.
         */
        void onAreaSelected(String provinceName, String cityName, String districtName,String provinceId, String cityId, String districtId);
    }
}
