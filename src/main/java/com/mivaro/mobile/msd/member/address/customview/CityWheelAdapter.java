/*
 * Feeds city names from a list to the picker's wheel and makes each row's text clickable as a
 * confirm action. The list is the popup's own cities instance, so the item count and texts follow
 * whatever showCities last loaded. A row click reads the picker's wheel, list and listener fields
 * directly and closes the popup, just like its OK button.
 */
package com.mivaro.mobile.msd.member.address.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.adapter.WheelTextAdapter;
import com.mivaro.mobile.msd.member.address.model.CityBean;

import java.util.List;

public class CityWheelAdapter extends WheelTextAdapter {
    /**
     * Back-reference to the popup, used only by the row click handler.
     */
    final CityPickerPopup picker;
    private List<CityBean> cities;

    @Override
    protected CharSequence getItemText(int index) {
        return cityNameAt(index);
    }

    public CityWheelAdapter(CityPickerPopup picker, Context context, List dates) {
        // The item text view id is supplied right after through setItemTextResource.
        super(context, R.layout.simple_wheel_item, 0);
        this.picker = picker;
        setItemTextResource(R.id.wheel_item_value_view);
        this.cities = dates;
    }

    protected String cityNameAt(int index) {
        // Index must lie within 0 to size minus 1; the wheel asks only for indices below
        // getItemsCount.
        return cities.get(index).getCityName();
    }

    @Override
    public int getItemsCount() {
        // Tracks the shared list, so clearing it in the popup empties the wheel.
        return cities.size();
    }

    @Override
    public View getItem(final int index, View convertView, ViewGroup parent) {
        View view = super.getItem(index, convertView, parent);
        TextView wheel_item_value_view = (TextView) view.findViewById(R.id.wheel_item_value_view);
        wheel_item_value_view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Uses the wheel's current item rather than the tapped row's index, so tapping any
                // visible row confirms the city centred on the wheel, e.g. tapping the top row
                // while index 4 is current reports city 4.
                int index = picker.wheelView.getCurrentItem();
                // 通知选中的城市并关闭弹出框
                if (picker.cities != null && picker.cities.size() > 0) {
                    picker.listener.onCityPicked((CityBean) picker.cities.get(index));
                }
                picker.dismissPopup();
            }
        });
        return view;
    }
}
