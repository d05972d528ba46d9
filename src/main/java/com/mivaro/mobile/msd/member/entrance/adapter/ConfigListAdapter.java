/*
 * Turns a list of HomeModelContent entries into rows with an icon and a title, and reports taps on
 * each row to an EntranceCallback. An entry whose element type is "MY_SharedLink" shows a fixed
 * share icon and text and triggers onShareClick. Any other entry loads its picture from the image
 * URL prefix plus its picUrl, shows its element name, and triggers onFunctionItemClick with an
 * event code from EventCodes.shareCodes chosen by row position. The constructor keeps the caller's
 * list itself, so the adapter reads whatever that list holds.
 */
package com.mivaro.mobile.msd.member.entrance.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class ConfigListAdapter extends BaseAdapter {

    private static final String TAG = "ConfigListAdapter";

    private LayoutInflater mLayoutInflater;
    private EntranceCallback mCallBack;
    private Context mContext;
    /**
     * The empty list is replaced by the constructor argument, so a null argument makes getCount
     * throw.
     */
    private List<HomeModelContent> mData = new ArrayList<HomeModelContent>(); //由构造方法传入的模型

    public ConfigListAdapter(LayoutInflater inflater, List<HomeModelContent> configBeans, EntranceCallback callback, Context context) {
        mLayoutInflater = inflater;
        mData = configBeans;
        mCallBack = callback;
        mContext = context;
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
        // Inflates and caches child views in a ViewHolder only for a new row; recycled rows reuse
        // the holder stored in the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_store_config_list, null);
            viewHolder = new ViewHolder();
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_config_item);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_config_item);
            viewHolder.functionArea = (RelativeLayout) convertView.findViewById(R.id.rl_function_area);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The share entry ignores picUrl and elementName and always uses the local icon and string
        // resource.
        if (!TextUtils.isEmpty(content.getElementType()) && "MY_SharedLink".equals(content.getElementType())) {
            viewHolder.iconView.setImageResource(R.mipmap.icon_share);
            viewHolder.titleText.setText(mContext.getString(R.string.act_mystore_share));
        }else {
            Meteor.with(mContext).loadImage(UrlConfig.IMG_URL_PREFIX + content.getPicUrl(), viewHolder.iconView);
            viewHolder.titleText.setText(content.getElementName());
        }

        // The listener is replaced on every bind because recycled rows are reused for other
        // positions; it captures this row's content and position.
        viewHolder.functionArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    if (!TextUtils.isEmpty(content.getElementType()) && "MY_SharedLink".equals(content.getElementType())){
                        mCallBack.onShareClick();
                    }else {
                        // Positions past the end of shareCodes fall back to index 0; if the array
                        // held three codes, row 5 would report shareCodes[0].
                        mCallBack.onFunctionItemClick(content, position < EventCodes.shareCodes.length ? EventCodes.shareCodes[position] : EventCodes.shareCodes[0]);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the inflated child views of one row so a recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView iconView;
        TextView titleText;
        RelativeLayout functionArea;
    }

}
