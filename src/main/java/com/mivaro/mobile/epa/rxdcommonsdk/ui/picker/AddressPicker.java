/*
 * Shows a popup with three linked wheels for choosing a province, city and county, filled from an
 * area JSON file in the app's assets. Changing a wheel resets the wheels below it to their first
 * entry and updates the selected names. Submit passes those names to the callback as a map and
 * closes the popup. The constructor builds everything, so the assets file must parse before the
 * picker can show a choice.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.ui.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.mivaro.mobile.epa.kits.utils.FileUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.rxdcommonsdk.R;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.AddressSelectedCallback;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.OnWheelChangedListener2;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.TextWheelAdapter;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.WlWheelView;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.area.City;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.area.District;
import com.mivaro.mobile.epa.rxdcommonsdk.ui.picker.widget.area.Province;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressPicker
        extends PopupWindow
        implements View.OnClickListener {
    private Context context;
    private Button submitButton;
    private Button cancelButton;
    private WlWheelView provincePicker;
    private WlWheelView cityPicker;
    private WlWheelView countyPicker;
    private ViewFlipper flipper;
    private View contentView;
    /**
     * Names of the current choice on each wheel, which the listeners keep in step and submit
     * reads.
     */
    String selectedProvince;
    String selectedCity;
    String selectedCounty;
    /**
     * The province list is the parsed root, and the city and county lists are the children of the
     * current province and city.
     */
    List<Province> provinces;
    List<City> cities;
    List<District> counties;
    AddressSelectedCallback callback;

    public AddressPicker(Context context, AddressSelectedCallback callback) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.picker_rxd_address, null);
        this.callback = callback;
        initView(contentView);
    }

    private void initView(View contentView) {
        submitButton = (Button) contentView.findViewById(R.id.submit);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        provincePicker = (WlWheelView) contentView.findViewById(R.id.province_picker);
        cityPicker = (WlWheelView) contentView.findViewById(R.id.city_picker);
        countyPicker = (WlWheelView) contentView.findViewById(R.id.county_picker);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Runs when the province wheel changes to index newValue. It swaps in that province's
        // cities and rebuilds the lower wheels.
        OnWheelChangedListener2 provinceListener = new OnWheelChangedListener2() {
            @Override
            public void onChanged(WlWheelView wheel, int oldValue, int newValue) {
                selectedProvince = provinces.get(newValue).getName();
                cities = provinces.get(newValue).getCities();
                cityPicker.setViewAdapter(new AddressPicker.CityAdapter(cities));
                // move away and back so the city listener fires and refreshes the counties; with a
                // single city the wheel cannot move, so the city and counties are refreshed here
                cityPicker.setCurrentItem(1);
                cityPicker.setCurrentItem(0);
                // Example: a province whose list holds one city sets selectedCity to that city,
                // and selectedCounty to that city's first district.
                if (cities != null && cities.size() == 1) {
                    selectedCity = cities.get(0).getName();
                    counties = cities.get(0).getDistricts();
                    countyPicker.setViewAdapter(new AddressPicker.CountyAdapter(counties));
                    countyPicker.setCurrentItem(0);
                    selectedCounty = counties.get(0).getName();
                }
            }
        };
        // Picking city index n shows that city's districts and resets the county wheel and
        // selectedCounty to the first district.
        OnWheelChangedListener2 cityListener = new OnWheelChangedListener2() {
            @Override
            public void onChanged(WlWheelView wheel, int oldValue, int newValue) {
                counties = cities.get(newValue).getDistricts();
                selectedCity = cities.get(newValue).getName();
                countyPicker.setViewAdapter(new AddressPicker.CountyAdapter(counties));
                countyPicker.setCurrentItem(0);
                selectedCounty = counties.get(0).getName();
            }
        };
        // Only the county name changes here, because no wheel depends on the county.
        OnWheelChangedListener2 countyListener = new OnWheelChangedListener2() {
            @Override
            public void onChanged(WlWheelView wheel, int oldValue, int newValue) {
                selectedCounty = counties.get(newValue).getName();
            }
        };
        // The listeners are attached before the first items are set. The initial state below still
        // assigns every selected name directly, so the choice is defined without depending on a
        // listener firing.
        provincePicker.addChangingListener(provinceListener);
        cityPicker.addChangingListener(cityListener);
        countyPicker.addChangingListener(countyListener);
        try {
            parseAreas(FileUtil.readAssetsfile(context, "epaArea.json"));
        } catch (Exception e) {
        }
        // Starts on the first province, its first city and that city's first district, which
        // matches a user who submits without turning any wheel.
        provincePicker.setViewAdapter(new ProvinceAdapter(provinces));
        provincePicker.setCurrentItem(0);
        selectedProvince = provinces.get(0).getName();
        cities = provinces.get(0).getCities();
        cityPicker.setViewAdapter(new CityAdapter(cities));
        cityPicker.setCurrentItem(0);
        selectedCity = cities.get(0).getName();
        counties = cities.get(0).getDistricts();
        countyPicker.setViewAdapter(new CountyAdapter(counties));
        countyPicker.setCurrentItem(0);
        selectedCounty = counties.get(0).getName();
        // The content sits inside a ViewFlipper with a single child. The flip interval is given in
        // milliseconds.
        flipper = new ViewFlipper(context);
        flipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        flipper.addView(contentView);
        flipper.setFlipInterval(6000000);

        setContentView(flipper);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // Colour 0 is fully transparent, so only the inflated layout is visible around the wheels.
        setBackgroundDrawable(new ColorDrawable(0));

        setAnimationStyle(R.style.picker_dialog_animation);
        update();
    }

    /**
     * Flipping starts only when the popup is shown, which is why this show call is overridden.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        flipper.startFlipping();
    }

    /**
     * Expects a top-level object with a "citylist" array, and each element is parsed by Province.
     * The list is created before the loop, so a failure partway keeps the provinces parsed before
     * it, and the error is only logged.
     */
    private void parseAreas(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray cityList = obj.getJSONArray("citylist");
            provinces = new ArrayList<>();
            int count = cityList.length();
            for (int i = 0; i < count; i++) {
                Province p = new Province();
                p.parseFromJson(cityList.getJSONObject(i));
                provinces.add(p);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Submit sends the keys "province", "city" and "county" with the current names, then dismisses
     * the popup. Cancel dismisses it without calling the callback.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit) {
            HashMap<String, String> area = new HashMap<>();
            area.put("province", this.selectedProvince);
            area.put("city", this.selectedCity);
            area.put("county", this.selectedCounty);
            this.callback.onAddressSelected(area);
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    /**
     * Wheel adapter over the province list that shows each name in 14-size text. It reports zero
     * items for a null list.
     */
    private class ProvinceAdapter
            extends TextWheelAdapter {
        List<Province> items;

        public ProvinceAdapter(List<Province> items) {
            super(AddressPicker.this.context);
            this.items = items;
            setTextSize(14);
        }

        @Override
        public int getItemCount() {
            return this.items != null ? this.items.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return this.items.get(index).getName().toString();
        }
    }

    /**
     * Same as the province adapter, but over the cities of the current province.
     */
    private class CityAdapter
            extends TextWheelAdapter {
        List<City> items;

        public CityAdapter(List<City> items) {
            super(AddressPicker.this.context);
            this.items = items;
            setTextSize(14);
        }

        @Override
        public int getItemCount() {
            return this.items != null ? this.items.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return this.items.get(index).getName().toString();
        }
    }

    /**
     * Same again, over the districts of the current city, and the county wheel shows them.
     */
    private class CountyAdapter
            extends TextWheelAdapter {
        List<District> items;

        public CountyAdapter(List<District> items) {
            super(AddressPicker.this.context);
            this.items = items;
            setTextSize(14);
        }

        @Override
        public int getItemCount() {
            return this.items != null ? this.items.size() : 0;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return this.items.get(index).getName().toString();
        }
    }
}
