/*
 * Backs the street list for one district. The constructor attaches an empty-state view if the
 * ListView has none and has StreetProcessor load the streets for the district code. Results arrive
 * through setAreas, which swaps the list and posts StreetNotifyTask on a Handler tied to the
 * thread that built the adapter. Each row shows the Area's streetName and gets a
 * StreetItemClickListener for it. Rows are inflated anew on every bind, not recycled.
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
import com.mivaro.mobile.msd.myebuy.area.processor.StreetProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉二级地址(街道列表)Adapter
 *
 */
public class StreetAdapter extends BaseAdapter {

    AreaActivity mAreaActivity;
    private LayoutInflater mInflater;
    private List<Area> mAreas;
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the notify task runs on
     * that thread.
     */
    private Handler mHandler = new Handler();
    private View emptyView;
    private StreetProcessor processor;

    /**
     * @param streetListView 刷新listview
     * @param mDistrictCode 根据区县编码获取街道
     */
    public StreetAdapter(AreaActivity context, ListView streetListView,
                         String mDistrictCode) {
        this.mAreaActivity = context;

        mInflater = LayoutInflater.from(mAreaActivity);
        mAreas = new ArrayList<Area>();
        emptyView = mInflater.inflate(R.layout.empty_view_text, null);
        // Attached only when the ListView has no empty view yet; it is added to the ListView's
        // parent, which must be a ViewGroup.
        if (streetListView.getEmptyView() == null) {
            View emptyView = this.emptyView;
            ViewGroup vp = (ViewGroup) streetListView.getParent();
            vp.addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            streetListView.setEmptyView(emptyView);
        }
        processor = new StreetProcessor(context);
        // Loading starts as soon as the adapter exists, and the list stays empty until setAreas
        // runs.
        processor.loadStreets(mDistrictCode);
    }

    @Override
    public int getCount() {
        // Reads the list set by setAreas directly, with no null guard, unlike DistrictAdapter.
        return mAreas.size();
    }

    @Override
    public Object getItem(int position) {
        return mAreas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each row is freshly inflated and bound to the current Area's
        // listener.
        convertView = mInflater.inflate(R.layout.area_textview, null);
        TextView text = (TextView) convertView.findViewById(R.id.area_text);
        Area area = (Area) getItem(position);
        text.setText(area.streetName);
        convertView.setOnClickListener(new StreetItemClickListener(this, area));
        return convertView;
    }

    public void setAreas(List<Area> areas) {
        // The list is kept by reference. The refresh is deferred to mHandler's thread rather than
        // run on the caller's thread.
        mAreas = areas;
        mHandler.post(new StreetNotifyTask(this));
    }

}
