/*
 * Backs the province list. The constructor attaches an empty-state view if the ListView has none
 * and has ProvinceProcessor load all provinces. Unlike the other list adapters here, it reuses
 * recycled rows, keeping each row's TextView in the view tag. New data arrives through setAreas,
 * which swaps the list and sends message 0 to a ProvinceMessageHandler holding this adapter. Each
 * row shows provinceName and gets a ProvinceItemClickListener for its Area.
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
import com.mivaro.mobile.msd.myebuy.area.processor.ProvinceProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉省份列表Adapter
 *
 */
public class ProvinceAdapter extends BaseAdapter {

    AreaActivity mAreaActivity;
    private LayoutInflater mInflater;
    private List<Area> mAreas;
    private View emptyView;
    private ProvinceProcessor processor;

    public ProvinceAdapter(AreaActivity context, ListView provinceList) {
        mAreaActivity = context;
        mInflater = LayoutInflater.from(mAreaActivity);
        mAreas = new ArrayList<Area>();
        emptyView = mInflater.inflate(R.layout.empty_view_text, null);
        // The empty view is attached only when the ListView has none yet; the ListView's parent
        // must be a ViewGroup.
        if (provinceList.getEmptyView() == null) {
            View emptyView = this.emptyView;
            ViewGroup vp = (ViewGroup) provinceList.getParent();
            vp.addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            provinceList.setEmptyView(emptyView);
        }
        processor = new ProvinceProcessor(context);
        // Loading starts in the constructor, so the list is empty until setAreas runs.
        processor.loadProvinces();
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
        TextView provinceName;
        // A recycled row keeps its TextView in the tag, so findViewById runs only for new rows.
        // The click listener is replaced on every bind so it always refers to the Area now shown.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.area_textview, null);
            provinceName = (TextView) convertView
                    .findViewById(R.id.area_text);
            convertView.setTag(provinceName);
        } else {
            provinceName = (TextView) convertView.getTag();
        }
        Area area = (Area) getItem(position);
        provinceName.setText(area.provinceName);
        convertView.setOnClickListener(new ProvinceItemClickListener(this, area));
        return convertView;
    }

    public void setAreas(List<Area> areas) {
        // The list is stored by reference, not copied.
        mAreas = areas;
        // Only an empty message with what = 0 is sent. Any handling depends on
        // ProvinceMessageHandler.
        myHandler.sendEmptyMessage(0);
    }

    /**
     * Field initializers run before the constructor body, so myHandler already exists when
     * loadProvinces is called and could call back into setAreas.
     */
    Handler myHandler = new ProvinceMessageHandler(this);
}
