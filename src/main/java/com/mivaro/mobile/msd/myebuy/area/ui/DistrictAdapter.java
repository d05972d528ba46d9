/*
 * Backs the district list for one city. The constructor attaches an empty-state view if the
 * ListView has none and has DistrictProcessor load the districts for cityCode. Results arrive
 * through setAreas, which replaces the list and posts DistrictNotifyTask on a Handler tied to the
 * constructing thread. Unlike the other list adapters, count, item lookup and row building
 * tolerate a null list or an out-of-range position. Each filled row shows districtName and gets a
 * DistrictItemClickListener for its Area.
 */
package com.mivaro.mobile.msd.myebuy.area.ui;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.model.persistent.Area;
import com.mivaro.mobile.msd.myebuy.area.processor.DistrictProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉区县列表Adapter
 */
public class DistrictAdapter extends BaseAdapter {

    AreaActivity mAreaActivity;
    private LayoutInflater mInflater;
    private List<Area> mAreas;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the notify task
     * runs there.
     */
    private Handler mHandler = new Handler();
    private View emptyView;
    String streetOrStore = null;
    private DistrictProcessor processor;

    public DistrictAdapter(AreaActivity context, ListView districtListView,
                           String cityCode, String streetOrStore) {
        this.mAreaActivity = context;
        this.streetOrStore = streetOrStore;

        mInflater = LayoutInflater.from(mAreaActivity);
        mAreas = new ArrayList<Area>();
        emptyView = mInflater.inflate(R.layout.empty_view_text, null);
        // The empty view is inflated each time but attached only when the ListView has none; the
        // ListView's parent must be a ViewGroup.
        if (districtListView.getEmptyView() == null) {
            View emptyView = this.emptyView;
            ViewGroup vp = (ViewGroup) districtListView.getParent();
            vp.addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            districtListView.setEmptyView(emptyView);
        }
        processor = new DistrictProcessor(context);
        processor.loadDistricts(cityCode);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so setAreas(null) leaves the list empty and the empty view
        // visible.
        return (null != mAreas) ? mAreas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or a position past the end, instead of throwing.
        if (null != mAreas && mAreas.size() > position) {
            return mAreas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.area_textview, null);
        TextView text = (TextView) convertView.findViewById(R.id.area_text);
        Area area = (Area) getItem(position);
        // With no Area the row is returned blank and has no click listener.
        if (null != area) {
            text.setText(area.districtName);
            convertView.setOnClickListener(new DistrictItemClickListener(this, area));
        }

        return convertView;
    }

    /**
     * synchronized serializes concurrent setAreas calls. The notification still runs later on the
     * Handler's thread.
     */
    public synchronized void setAreas(List<Area> areas) {
        mAreas = areas;
        mHandler.post(new DistrictNotifyTask(this));
    }

}
