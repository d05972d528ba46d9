/*
 * Backs the city list for one province. The constructor attaches an empty-state view to the
 * ListView if it has none, then has CityProcessor load that province's cities, handing it the
 * caller's Handler. Results arrive through setAreas, which swaps in the list and posts
 * CityNotifyTask on a Handler tied to the constructing thread. Each row shows the Area's cityName
 * and carries a CityItemClickListener for that Area.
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
import com.mivaro.mobile.msd.myebuy.area.processor.CityProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉城市列表Adapter
 */
public class CityAdapter extends BaseAdapter {

    AreaActivity mAreaActivity;
    private LayoutInflater mInflater;
    private List<Area> mAreas;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that creates the
     * adapter, so the notify task posted from setAreas runs on that thread.
     */
    private Handler mHandler = new Handler();
    private CityProcessor processor;
    private Handler mMainHandler;

    public CityAdapter(AreaActivity context, ListView cityListView, String mProvinceCode, Handler mainHandler) {
        mMainHandler = mainHandler;
        mAreaActivity = context;
        mInflater = LayoutInflater.from(mAreaActivity);
        mAreas = new ArrayList<Area>();
        // A new empty view is inflated every time, but it is attached only when the ListView has
        // none yet. The view is added to the ListView's parent, so that parent must be a ViewGroup
        // or the cast fails.
        emptyView = mInflater.inflate(R.layout.empty_view_text, null);
        if (cityListView.getEmptyView() == null) {
            View emptyView = this.emptyView;
            ViewGroup vp = (ViewGroup) cityListView.getParent();
            vp.addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cityListView.setEmptyView(emptyView);
        }
        // Loading starts in the constructor. Until setAreas supplies data, getCount is 0 and the
        // empty view shows.
        processor = new CityProcessor(context, mMainHandler);
        processor.loadCities(mProvinceCode);
    }

    @Override
    public int getCount() {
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
        // convertView is ignored, so every call inflates a fresh row with its own click listener
        // bound to the current Area.
        convertView = mInflater.inflate(R.layout.area_textview, null);
        TextView text = (TextView) convertView.findViewById(R.id.area_text);
        Area area = (Area) getItem(position);
        text.setText(area.cityName);
        convertView.setOnClickListener(new CityItemClickListener(this, area));
        return convertView;
    }

    /**
     * The list is kept by reference and not copied, so getCount and getItem read whatever the
     * caller passed.
     */
    public void setAreas(List<Area> areas) {
        mAreas = areas;
        mHandler.post(new CityNotifyTask(this));
    }

    public View emptyView;
}
