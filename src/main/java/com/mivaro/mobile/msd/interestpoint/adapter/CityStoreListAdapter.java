/*
 * Shows stores as rows of name, address and a formatted distance, and navigates to the
 * "/interestpoint/localStoreMap" route for a tapped row. notifyData replaces the rows. getView
 * binds each one through a cached holder and attaches a click listener carrying that store's
 * coordinates, and the static getNumberFormat turns a distance in meters into a short label.
 * Methods starting with PatchProxy.proxy return a patch's result instead of running their body
 * when the patch reports support.
 */
package com.mivaro.mobile.msd.interestpoint.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.bean.CityStoreBean;
import com.mivaro.mobile.msd.interestpoint.interfaces.StsCfg;
import com.mivaro.mobile.msd.interestpoint.util.StatUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CityStoreListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the application, not an activity, so inflation here uses the application's
     * context and theme.
     */
    private Context mContext = SuningApplication.getInstance().getApplicationContext();
    private List<CityStoreBean> cityStoreBeanList = new ArrayList<>();

    /**
     * Empties the rows without calling notifyDataSetChanged, so an attached list redraws only at
     * the next notify, for example from notifyData.
     */
    public void reLoadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cityStoreBeanList.clear();
    }

    /**
     * Copies rather than keeps the given list; a null list leaves the adapter empty and still
     * notifies.
     */
    public void notifyData(List<CityStoreBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38308, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        cityStoreBeanList.clear();
        if (list != null) {
            cityStoreBeanList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38309, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return cityStoreBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 38310, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return cityStoreBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 38311, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        StoreViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_interestpoint_citystore_layout, null);
            holder = new StoreViewHolder();
            holder.addressView = (TextView) view.findViewById(R.id.tv_citystore_address);
            holder.distanceView = (TextView) view.findViewById(R.id.tv_citystore_km);
            holder.nameView = (TextView) view.findViewById(R.id.tv_citystore_name);
            view.setTag(holder);
        } else {
            holder = (StoreViewHolder) view.getTag();
        }
        CityStoreBean bean = cityStoreBeanList.get(position);

        // A null entry still renders: empty name and address, coordinates 0 and a distance label
        // of "0m".
        final double storeLng = bean == null ? 0 : bean.getLocLng();
        String name = bean == null ? "" : bean.getStoreName();
        final double storeLat = bean == null ? 0 : bean.getLocLat();
        double distance = bean == null ? 0 : bean.getDistance();
        String address = bean == null ? "" : bean.getAddress();

        holder.addressView.setText(address);
        holder.nameView.setText(name);
        String kmString = getNumberFormat(distance);
        holder.distanceView.setText(kmString);
        // The listener is set on every bind because rows are recycled; it captures this row's
        // coordinates so a reused view never opens the previous store.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38313, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                StatUtil.statOnClickWithParams(StsCfg.SEARCH_LOCAL_STORE_MAP_STORE_INFO, null, null);
                // Coordinates travel as strings made by String.valueOf, e.g. 118.78 becomes
                // "118.78", under the keys storeLngStr and storeLatStr.
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/interestpoint/localStoreMap")
                        .withString("storeLngStr", String.valueOf(storeLng))
                        .withString("storeLatStr", String.valueOf(storeLat))
                        .navigation();
            }
        });
        return view;
    }

    /**
     * Chooses the unit by size: under 1000 the number is shown as whole meters, from 1000 up as
     * kilometers with one decimal via the "#.0" pattern, e.g. 1500 gives "1.5km", 1000 gives
     * "1.0km" and 12345 gives "12.3km".
     */
    public static String getNumberFormat(double number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(number)}, null, changeQuickRedirect, true, 38312, new Class[]{Double.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String format = "m";
        DecimalFormat df = new DecimalFormat("#.0");
        if (number < 1000) {
            String string = String.valueOf(number);
            // Truncates rather than rounds by keeping the text before the decimal point of
            // String.valueOf, so 999.9 gives "999m".
            string = String.valueOf(string).split("\\.")[0];
            return string + format;
        } else {
            number = number / 1000;
            format = df.format(number);
            return format + "km";
        }

    }

    /**
     * Caches a row's three text views, stored as the row's tag.
     */
    private class StoreViewHolder {
        TextView nameView;
        TextView addressView;
        TextView distanceView;
    }
}
