/*
 * Shows nearby locations as rows holding a name and a distance text, both taken straight from each
 * PoiBean. Either constructor stores the list by reference and builds a layout inflater from a
 * context. Binding reads only the list and that inflater.
 */
package com.mivaro.mobile.msd.member.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.member.address.ui.ReceiveAddrChangeListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近位置列表的适配器
 */
public class ReceiveAddrNearAdapter extends BaseAdapter {
    public static final String TAG = "ReceiveAddrNearAdapter";
    private List<PoiBean> mList = new ArrayList<PoiBean>();

    private LayoutInflater mInflater;


    private SuningActivity mActivity;
    private Context mContext;


    /**
     * Takes the context for the inflater separately from the activity, so the inflater can come
     * from a context other than the activity.
     */
    public ReceiveAddrNearAdapter(Context context, SuningActivity aboutActivity, List<PoiBean> list) {
        mList = list;
        mActivity = aboutActivity;
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Uses the one activity both as the stored activity and as the context for the inflater.
     */
    public ReceiveAddrNearAdapter(ReceiveAddrChangeListActivity lahActivity, List<PoiBean> list) {
        mList = list;
        mActivity = lahActivity;
        mContext = lahActivity;
        mInflater = (LayoutInflater) lahActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // The list passed to a constructor replaces the initial empty list, so it must be
        // non-null.
        return mList.size();
    }

    @Override
    public PoiBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Rows are inflated without a parent, and the holder kept in the tag lets recycled rows
        // skip the view lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.addr_near_item, null);
            holder = new ViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_address_name);
            holder.distanceText = (TextView) convertView.findViewById(R.id.tv_address_dis);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameText.setText(mList.get(position).getPoiName());
        // The distance is shown exactly as the bean supplies it, with no formatting here.
        holder.distanceText.setText(mList.get(position).getDistanceShow());

        return convertView;
    }

    private class ViewHolder {
        public TextView nameText;
        public TextView distanceText;
    }
}
