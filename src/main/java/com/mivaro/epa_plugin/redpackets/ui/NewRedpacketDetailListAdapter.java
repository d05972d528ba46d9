/*
 * Supplies red-packet detail records to a sectioned pull-load list that has a single section.
 * setDetailData replaces the rows with a page's chargeList, and addNewData appends later pages.
 * getItemView binds each RedPacketChargeItem to a recycled row view and picks an icon from the
 * item's briefCode through RedPacketIconConfig. Neither data method calls notifyDataSetChanged, so
 * the list redraws only when that is triggered separately.
 */
package com.mivaro.epa_plugin.redpackets.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.epa.ui.pullload.SectionedBaseAdapter;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.redpackets.config.RedPacketIconConfig;
import com.mivaro.epa_plugin.redpackets.net.bean.RedPacketChargeItem;
import com.mivaro.epa_plugin.redpackets.net.bean.RedPacketDetailPage;

import java.util.ArrayList;

public class NewRedpacketDetailListAdapter extends SectionedBaseAdapter {
    private Context mContext;

    private LayoutInflater inflater;

    /**
     * Holds the rows of the single section. It is never null, since the constructor creates it and
     * later code only clears it or appends to it.
     */
    private ArrayList<RedPacketChargeItem> mDetailList;

    /**
     * Holds the latest page passed to setDetailData; rows are bound only while it is non-null.
     */
    private RedPacketDetailPage mDetailBean;

    private RedPacketIconConfig mIconCodeConfig;

    public NewRedpacketDetailListAdapter(Context context) {
        mContext = context;
        mDetailList = new ArrayList<RedPacketChargeItem>();
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mIconCodeConfig = RedPacketIconConfig.getInstance();
    }

    public void setDetailData(RedPacketDetailPage bean) {
        mDetailBean = bean;

        // 清空原来列表中数据
        mDetailList.clear();
        // The list is cleared before the null check, so a null page or a page with no records
        // leaves zero rows.
        if (mDetailBean != null && mDetailBean.chargeList != null) {
            mDetailList.addAll(mDetailBean.chargeList);
        }

    }

    public void addNewData(ArrayList<RedPacketChargeItem> list) {
        // Null or empty lists are ignored; new items are appended after the current rows in the
        // order received.
        if (list == null || list.size() == 0) {
            return;
        }
        mDetailList.addAll(list);
    }

    @Override
    public Object getItem(int section, int position) {
        // The section index is ignored because there is only one section; a position out of range
        // returns null.
        if (mDetailList != null && position >= 0 && position < mDetailList.size()) {
            return mDetailList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return position;
    }

    @Override
    public int getSectionCount() {
        return 1;
    }

    @Override
    public int getCountForSection(int section) {
        return mDetailList == null ? 0 : mDetailList.size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {

        // When no page has been set or the position is out of range, the recycled view is returned
        // unchanged, and it can be null.
        if (mDetailBean != null && mDetailList != null && position >= 0 && position < mDetailList.size()) {
            RedPacketChargeItem bean = mDetailList.get(position);
            View v = convertView;

            ImageView img;
            TextView amount;
            TextView orderType;
            TextView pkgType;
            TextView detailDate;
            TextView balAmount;

            // A recycled view is reused when one is offered, but its subviews are looked up again
            // on every call.
            if (v == null) {
                v = inflater.inflate(R.layout.epaplugin_item_new_redpacket_detail, parent, false);
            }

            img = (ImageView) v.findViewById(R.id.new_redpkg_detail_img);
            amount = (TextView) v.findViewById(R.id.new_redpkg_detail_amount);
            orderType = (TextView) v.findViewById(R.id.new_redpkg_detail_ordertype);
            pkgType = (TextView) v.findViewById(R.id.new_redpkg_detail_pkgtype);
            detailDate = (TextView) v.findViewById(R.id.new_redpkg_detail_date);
            balAmount = (TextView) v.findViewById(R.id.new_redpkg_detail_balamount);

            // 获取图标
            String iconCode = mIconCodeConfig.getIconCode(bean.briefCode);
            // Only "duihuan" and "zhuanchu" have their own drawables; any other value falls back
            // to the hongbao drawable.
            if ("duihuan".equals(iconCode)) {
                img.setBackgroundResource(R.drawable.new_redpacket_detail_duihuan);
            } else if ("zhuanchu".equals(iconCode)) {
                img.setBackgroundResource(R.drawable.new_redpacket_detail_zhuanchu);
            } else {
                img.setBackgroundResource(R.drawable.new_redpacket_detail_hongbao);
            }

            amount.setText(bean.amount);
            orderType.setText(bean.chargeStatus);
            pkgType.setText(bean.redPacketTypeName);
            detailDate.setText(bean.chargeTime);
            // INVISIBLE keeps the row height fixed. Both branches set visibility because a
            // recycled row may carry the previous row's state.
            if (TextUtils.isEmpty(bean.balAmount)) {

                balAmount.setVisibility(View.INVISIBLE);
            } else {
                balAmount.setText(String.format(mContext.getString(R.string.new_redpkg_detail_balamount), bean.balAmount));
                balAmount.setVisibility(View.VISIBLE);
            }

            // Example: with five rows, the divider is hidden at position 4 and shown at the
            // others. The explicit VISIBLE resets a recycled row that was previously the last one.
            View line = v.findViewById(R.id.new_redpgk_detail_item_line);

            // 最后一条记录隐藏横线
            if (position == getCountForSection(section) - 1) {
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            return v;

        }
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // The header layout is inflated without a parent, and a recycled header is reused when one
        // is offered.
        return convertView == null ? (LinearLayout) inflater.inflate(R.layout.new_redpacket_detail_group_head,
                null) : (LinearLayout) convertView;
    }
}
