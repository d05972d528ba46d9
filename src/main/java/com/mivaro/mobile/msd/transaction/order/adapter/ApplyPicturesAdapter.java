/*
 * Shows the stored pictures of an after-sale application. notifyData replaces the contents, and
 * getView loads each entry into a recycled image view after prefixing it with
 * UrlConfig.PICTURE_URL_PREFIX.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请退货查看图片详情
 */
public class ApplyPicturesAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<String> picturesList = new ArrayList<>();

    public ApplyPicturesAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces rather than appends, but a null or empty input keeps the previous pictures and
     * skips the redraw.
     */
    public void notifyData(List<String> dataItems) {
        if (null == dataItems || dataItems.isEmpty()) {
            return;
        }
        picturesList.clear();
        picturesList.addAll(dataItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return picturesList.size();
    }

    @Override
    public Object getItem(int position) {
        return picturesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_apply_pictures, null);
            holder = new ViewHolder();
            holder.picture = (ImageView) convertView.findViewById(R.id.iv_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The address is rebuilt on every bind, and Meteor loads it into whichever image view the
        // recycled row holds.
        StringBuffer url = new StringBuffer();
        url.append(UrlConfig.PICTURE_URL_PREFIX).append(picturesList.get(position));
        Meteor.with(mContext).loadImage(url.toString(), holder.picture);
        return convertView;
    }

    private class ViewHolder{
        ImageView picture;
    }
}
