/*
 * Turns a list of HomeModelContent entries into rows with a picture and a name, and sends row taps
 * to an EntranceCallback. Each row loads its picture from the image URL prefix plus its picUrl and
 * shows its element name. A tap calls onFunctionItemClick with an event code from
 * EventCodes.personalCodes chosen by row position. The list passed to the constructor is kept as
 * is, so the adapter reads whatever that list holds.
 */
package com.mivaro.mobile.msd.member.entrance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.member.entrance.callback.EntranceCallback;

import java.util.ArrayList;
import java.util.List;

public class SwitchListAdapter extends BaseAdapter {

    private static final String TAG = "SwitchListAdapter";

    private LayoutInflater mLayoutInflater;
    private EntranceCallback mCallBack;
    private Context mContext;
    /**
     * The empty list is replaced in the constructor, so a null argument makes getCount and getView
     * throw.
     */
    private List<HomeModelContent> mData = new ArrayList<HomeModelContent>(); //由构造方法传入的模型

    public SwitchListAdapter(LayoutInflater inflater, List<HomeModelContent> switchBeens, EntranceCallback callback, Context context) {
        mLayoutInflater = inflater;
        mCallBack = callback;
        mContext = context;
        mData = switchBeens;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids can't tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HomeModelContent content = mData.get(position);
        ViewHolder viewHolder;
        // Child views are found once per inflated row and kept in the tag; recycled rows take them
        // from the holder.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_switch_list, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.my_im);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.functionArea = (RelativeLayout) convertView.findViewById(R.id.rl_function_area);
            viewHolder.expectedImage = (ImageView) convertView.findViewById(R.id.iv_expected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Meteor.with(mContext).loadImage(UrlConfig.IMG_URL_PREFIX + content.getPicUrl(), viewHolder.imageView);
        viewHolder.nameText.setText(content.getElementName());

        // Set again on each bind so a recycled row reports its current content and position, not
        // those of an earlier row.
        viewHolder.functionArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // Rows at or beyond the length of personalCodes use personalCodes[0]; with two
                    // codes, row 4 would report the first one.
                    mCallBack.onFunctionItemClick(content, position < EventCodes.personalCodes.length ? EventCodes.personalCodes[position] : EventCodes.personalCodes[0]);
                }
            }
        });

        return convertView;
    }

    /**
     * Caches one row's child views, including the expected-image view, which getView looks up but
     * does not change.
     */
    class ViewHolder {
        TextView nameText;
        ImageView imageView;
        RelativeLayout functionArea;
        ImageView expectedImage;
    }

}
