/*
 * Backs the list of stores for one city and district. The constructor attaches an empty-state view
 * if the ListView has none, then has StoreProcessor load stores for both codes, passing it the
 * caller's storeHandler. Results arrive through setAreas, which swaps the list and posts
 * StoreNotifyTask on this adapter's own Handler, tied to the constructing thread. Each row shows
 * the Area's shopName and carries a StoreItemClickListener for it.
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
import com.mivaro.mobile.msd.myebuy.area.processor.StoreProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉二级地址(商圈列表)Adapter
 */
public class StoreAdapter extends BaseAdapter {

    AreaActivity mAreaActivity;
    private LayoutInflater mInflater;
    private List<Area> mAreas;
    /**
     * Bound to the constructing thread's Looper; used only to post the notify task from setAreas.
     */
    private Handler mHandler = new Handler();
    /**
     * The caller's Handler, handed on to StoreProcessor; the adapter itself never posts to it.
     */
    private Handler mStoreHandler;
    private StoreProcessor processor;

    public StoreAdapter(AreaActivity context, ListView storeListView,
                        String cityCode, String districtCode, Handler storeHandler) {
        mStoreHandler = storeHandler;
        mAreaActivity = context;
        mInflater = LayoutInflater.from(mAreaActivity);
        mAreas = new ArrayList<Area>();
        emptyView = mInflater.inflate(R.layout.empty_view_text, null);
        // Attached only when the ListView has no empty view yet; the ListView's parent must be a
        // ViewGroup.
        if (storeListView.getEmptyView() == null) {
            View emptyView = this.emptyView;
            ViewGroup vp = (ViewGroup) storeListView.getParent();
            vp.addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            storeListView.setEmptyView(emptyView);
        }
        processor = new StoreProcessor(context, mStoreHandler);
        // Both codes go to the processor together. Until results arrive, getCount is 0 and the
        // empty view shows.
        processor.loadStores(cityCode, districtCode);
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
        // convertView is ignored, so each call inflates a new row with a listener for the current
        // Area.
        convertView = mInflater.inflate(R.layout.area_textview, null);
        TextView text = (TextView) convertView.findViewById(R.id.area_text);
        Area area = (Area) getItem(position);
        text.setText(area.shopName);
        convertView.setOnClickListener(new StoreItemClickListener(this, area));
        return convertView;
    }

    public void setAreas(List<Area> areas) {
        // The list is kept by reference, not copied; a null list is not guarded here.
        mAreas = areas;
        mHandler.post(new StoreNotifyTask(this));
    }

    private View emptyView;
}
