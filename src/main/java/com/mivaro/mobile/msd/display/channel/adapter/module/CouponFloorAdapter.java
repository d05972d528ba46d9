package com.mivaro.mobile.msd.display.channel.adapter.module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.components.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.display.channel.R;
import com.mivaro.mobile.msd.display.channel.bean.CouponContent;
import com.mivaro.mobile.msd.display.channel.bean.CouponStatusMeta;
import com.mivaro.mobile.msd.display.channel.bean.FinanceCouponStatusResult;
import com.mivaro.mobile.msd.display.channel.listener.CouponActionListener;
import com.mivaro.mobile.msd.display.channel.listener.CouponCallback;
import com.mivaro.mobile.msd.display.channel.utils.TrackUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A coupon floor (one, two or three a row: its type): each coupon with its text and a receive
 * button that shows whether it can still be had; the states come from the coupon services.
 */
public class CouponFloorAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements CouponCallback<CouponContent> {

    private final Context context;
    private final LayoutHelper layoutHelper;
    private final int floorType;
    private final String floorKey;
    private final List<CouponContent> coupons;
    private final int index;
    private CouponActionListener<CouponContent> callback;
    private String trackPage;
    private String trackModule;
    private String trackElement;

    public CouponFloorAdapter(Context context, LayoutHelper layoutHelper, int floorType, String floorKey,
                              List<CouponContent> coupons, int index) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.floorType = floorType;
        this.floorKey = floorKey;
        this.coupons = coupons == null ? new ArrayList<CouponContent>() : coupons;
        this.index = index;
    }

    public void setCallback(CouponActionListener<CouponContent> callback) {
        this.callback = callback;
    }

    public void setTrackParams(String page, String module, String element) {
        trackPage = page;
        trackModule = module;
        trackElement = element;
    }

    /** The normal coupons' page and position, to ask their states. */
    public List<CouponStatusMeta> getStatusList() {
        List<CouponStatusMeta> metas = new ArrayList<>();
        for (CouponContent coupon : coupons) {
            if (coupon != null && "1".equals(coupon.getCouponType())) {
                CouponStatusMeta meta = new CouponStatusMeta();
                meta.setPageId(coupon.getPageCode());
                meta.setCouponLocation(coupon.getPositionCode());
                metas.add(meta);
            }
        }
        return metas;
    }

    /** The finance coupons' activity codes, to ask their states. */
    public List<String> getActivityCodes() {
        List<String> codes = new ArrayList<>();
        for (CouponContent coupon : coupons) {
            if (coupon != null && "0".equals(coupon.getCouponType()) && !TextUtils.isEmpty(coupon.getActivityCode())) {
                codes.add(coupon.getActivityCode());
            }
        }
        return codes;
    }

    public void setStatusList(List<CouponStatusMeta> statusList) {
        if (statusList == null) {
            return;
        }
        for (CouponStatusMeta meta : statusList) {
            for (CouponContent coupon : coupons) {
                if (meta != null && coupon != null && TextUtils.equals(meta.getPageId(), coupon.getPageCode())
                        && TextUtils.equals(meta.getCouponLocation(), coupon.getPositionCode())) {
                    coupon.setStatus(meta.getStatus());
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setActivityInfoList(List<FinanceCouponStatusResult.ActivityInfo> activityInfoList) {
        if (activityInfoList == null) {
            return;
        }
        for (FinanceCouponStatusResult.ActivityInfo info : activityInfoList) {
            for (CouponContent coupon : coupons) {
                if (info != null && coupon != null && TextUtils.equals(info.getActivityCode(), coupon.getActivityCode())) {
                    coupon.setStatus(info.getStatus());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onCouponChanged(int position, CouponContent coupon) {
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return floorType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_display_channel_coupon, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CouponContent coupon = coupons.get(position);
        ((TextView) holder.itemView.findViewById(R.id.channel_coupon_name)).setText(coupon.getName());
        ((TextView) holder.itemView.findViewById(R.id.channel_coupon_desc)).setText(coupon.getDesc());
        TextView action = (TextView) holder.itemView.findViewById(R.id.channel_coupon_action);
        boolean available = TextUtils.isEmpty(coupon.getStatus()) || "1".equals(coupon.getStatus());
        action.setText("2".equals(coupon.getStatus()) ? R.string.channel_coupon_received
                : "3".equals(coupon.getStatus()) ? R.string.channel_coupon_gone : R.string.channel_coupon_receive);
        action.setEnabled(available);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (trackElement != null) {
                    TrackUtils.trackClick(trackPage, trackModule,
                            String.format(Locale.getDefault(), trackElement, index * coupons.size() + position + 1), "", "");
                }
                if (callback != null) {
                    callback.onCouponClick(position, floorKey, coupon, coupons, CouponFloorAdapter.this);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCouponDetailClick(position, floorKey, coupon, coupons, CouponFloorAdapter.this);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }
}
