/*
 * Supplies StationPickerDialog's wheel, reading the dialog's stations list at each call so the row
 * count and texts follow setStations. Each row shows the station address in the station_name text
 * view of the shared wheel row layout, and getText returns the same address.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.wheel.adapter.WheelTextAdapter;

class StationWheelAdapter extends WheelTextAdapter {

    final StationPickerDialog dialog;

    protected CharSequence getText(int index) {
        return getItemText(index);
    }

    public StationWheelAdapter(StationPickerDialog dialog, Context context) {
        super(context, R.layout.item_cart2_wheel_text,0);
        this.dialog = dialog;
        setItemTextResource(R.id.station_name);
    }



    /**
     * super builds or reuses the row view, and the address is then written into it.
     */
    @Override
    public View getItem(int position,View convertView,ViewGroup parent)
    {
        View itemView = super.getItem(position,convertView,parent);
        TextView station_name_tv = ((TextView)itemView.findViewById(R.id.station_name));
        station_name_tv.setText(dialog.stations.get(position).getStationAddress());
        return itemView;
    }

    @Override
    public int getItemsCount() {
        return dialog.stations.size();
    }

    protected String getItemText(int index) {
        String item = dialog.stations.get(index).getStationAddress();
        return item;
    }

}
