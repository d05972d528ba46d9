/*
 * Lists pick-up points. setData copies the fetched points and, when a saved pick-up station with a
 * store code is found, puts it first and sets hasAddedCurrentPickUpPoint. getView then uses that
 * flag and the row's position to mark the saved station with the current label, the first fetched
 * point with the POI name and nearest icon, and plain rows for the rest. Tapping a row's detail
 * area logs its role and passes the point to the listener, the map area opens a store map, and the
 * POI area starts the "/interestpoint/receiveAddrChange" route for a result. Methods starting with
 * PatchProxy.proxy return a patch's result instead of running their body when the patch reports
 * support.
 */
package com.mivaro.mobile.msd.interestpoint.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.bean.PickUpPointBean;
import com.mivaro.mobile.msd.interestpoint.interfaces.StsCfg;
import com.mivaro.mobile.msd.interestpoint.service.InterestPointServiceImpl;
import com.mivaro.mobile.msd.interestpoint.ui.PickUpAddressActivity;
import com.mivaro.mobile.msd.interestpoint.util.MapUtil;
import com.mivaro.mobile.msd.interestpoint.util.StatUtil;

import java.util.ArrayList;
import java.util.List;

public class PickQueryAddressAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<PickUpPointBean> mDataList = new ArrayList<>();
    private Context mContext;
    /*** 是否已经添加了当前自提点*/
    private boolean hasAddedCurrentPickUpPoint;
    /*** 当前自提点*/
    private PickUpPointBean mSelectedStoreBean;

    /**
     * Receives the point whose detail area was tapped; may be absent, in which case taps only log.
     */
    public interface OnPickAddressSelectedListener {
        void onAddressSelected(PickUpPointBean bean);
    }

    private OnPickAddressSelectedListener mOnSelectedPickAddressListener;

    public PickQueryAddressAdapter(Context context, OnPickAddressSelectedListener listener) {
        mContext = context;
        mOnSelectedPickAddressListener = listener;
    }

    /**
     * A null or empty list returns at once, leaving the previous rows and flags as they were and
     * not notifying.
     */
    public void setData(List<PickUpPointBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 38314, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(list);

        // Reset before each load so a saved station from an earlier call does not shift rows.
        hasAddedCurrentPickUpPoint = false;
        try {
            InterestPointServiceImpl pointService = new InterestPointServiceImpl();
            // The saved station comes back as JSON and is parsed into a bean; only one with a
            // non-empty store code is inserted at row 0, so the rows then read saved station
            // followed by the fetched points in order.
            mSelectedStoreBean = JSON.parseObject(pointService.getPickUpStationAttrValue("$all"), PickUpPointBean.class);
            if (mSelectedStoreBean != null && !TextUtils.isEmpty(mSelectedStoreBean.getStoreCode())) {
                hasAddedCurrentPickUpPoint = true;
                mDataList.add(0, mSelectedStoreBean);
            }
            // Inside the try, so if reading or parsing throws, the copied list stays but no notify
            // happens and the flag stays false.
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38315, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 38316, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 38317, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        PickUpViewHolder holder;
        // Inflated against parent without attaching, so the item layout's own size parameters
        // apply; recycled rows reuse the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_interestpoint_spc_pickup_address_layout, parent, false);
            holder = new PickUpViewHolder();
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_pickup_address);
            holder.mapLayout = (LinearLayout) convertView.findViewById(R.id.ll_review_address_map);
            holder.storeNameView = (TextView) convertView.findViewById(R.id.tv_pickup_store_name);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_address_detail_view);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_pickup_store_address);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tv_pickup_item_distance);
            holder.currentView = (TextView) convertView.findViewById(R.id.tv_pickup_item_current);
            holder.currentPoiLayout = (LinearLayout) convertView.findViewById(R.id.ll_pickup_item_current_poi);
            holder.currentPoiNameView = (TextView) convertView.findViewById(R.id.tv_pickup_item_current_poi_name);
            holder.nearestIcon = (ImageView) convertView.findViewById(R.id.iv_interest_point_pick_up_address_nearest);
            convertView.setTag(holder);
        } else {
            holder = (PickUpViewHolder) convertView.getTag();
        }

        final PickUpPointBean pickUpPoint = mDataList.get(position);
        // A null entry skips all binding, so a recycled row keeps its earlier content and
        // listeners.
        if (pickUpPoint != null) {
            // Row roles, e.g. with a saved station and fetched points A and B: row 0 is the saved
            // station with the current label, row 1 (A) gets the POI name and nearest icon, row 2
            // (B) is plain. Without a saved station, row 0 (A) gets the POI name.
            holder.currentView.setVisibility(position == 0 && hasAddedCurrentPickUpPoint ? View.VISIBLE : View.GONE);
            holder.currentPoiLayout.setVisibility(position == 0 && !hasAddedCurrentPickUpPoint || position == 1 && hasAddedCurrentPickUpPoint ? View.VISIBLE : View.GONE);
            if (holder.currentPoiLayout.getVisibility() == View.VISIBLE) {
                holder.nearestIcon.setVisibility(View.VISIBLE);
                InterestPointServiceImpl pointService = new InterestPointServiceImpl();
                // The POI name is read from the service each time such a row binds.
                holder.currentPoiNameView.setText(pointService.getPoiAttrValue("poiName"));
            } else {
                holder.nearestIcon.setVisibility(View.GONE);
            }
            holder.storeNameView.setText(pickUpPoint.getStoreName());
            holder.addressView.setText(pickUpPoint.getAddress());
            holder.distanceView.setText(MapUtil.formatDistance(pickUpPoint.getDistance(), mContext));
            // The checkbox shows only on the current row whose store code matches the saved one;
            // because && evaluates left to right, equals is reached only when the current label is
            // visible, which requires the flag that setData sets after checking the saved store
            // code is non-empty.
            holder.checkBox.setVisibility(holder.currentView.getVisibility() == View.VISIBLE && mSelectedStoreBean != null && mSelectedStoreBean.getStoreCode().equals(pickUpPoint.getStoreCode()) ? View.VISIBLE : View.GONE);
            // Listeners are reattached on every bind because rows are recycled, and each captures
            // this row's point and position.
            holder.currentPoiLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38318, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    StatUtil.statOnClick(StsCfg.PICK_UP_ADDRESS_POI);
                    // Navigating for a result needs an Activity; with any other context the tap
                    // only logs. The result returns to that activity under
                    // PickUpAddressActivity.receiveAddrRequestCode.
                    if (mContext instanceof Activity) {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/interestpoint/receiveAddrChange").navigation((Activity) mContext, PickUpAddressActivity.receiveAddrRequestCode);
                    }
                }
            });
            holder.mapLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38319, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    MapUtil.openStoreMap(mContext, pickUpPoint);
                }
            });
            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38320, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Logs the same role split as the labels above: saved station, first fetched
                    // point, or other.
                    if (position == 0 && hasAddedCurrentPickUpPoint) {
                        StatUtil.statOnClick(StsCfg.PICK_UP_ADDRESS_CURRENT);
                    } else if (position == 0 && !hasAddedCurrentPickUpPoint || position == 1 && hasAddedCurrentPickUpPoint) {
                        StatUtil.statOnClick(StsCfg.PICK_UP_ADDRESS_NEAREST);
                    } else {
                        StatUtil.statOnClick(StsCfg.PICK_UP_ADDRESS_OTHER);
                    }
                    if (mOnSelectedPickAddressListener != null) {
                        mOnSelectedPickAddressListener.onAddressSelected(pickUpPoint);
                    }
                }
            });
        }
        return convertView;
    }

    private static class PickUpViewHolder {
        CheckBox checkBox;
        LinearLayout mapLayout;
        LinearLayout detailLayout;
        TextView storeNameView;
        TextView addressView;
        TextView distanceView;
        TextView currentView;
        LinearLayout currentPoiLayout;
        TextView currentPoiNameView;
        ImageView nearestIcon;
    }
}
