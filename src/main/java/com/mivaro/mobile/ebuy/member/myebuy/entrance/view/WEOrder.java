/*
 * Shows one order advertisement in the personal center and turns a tap anywhere on the row into a
 * page jump. Each tap records click statistics; the jump happens only when orderInfo is set and
 * sourceId is not empty, and only for ads whose loc is "0".
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.OrderAdInfo;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * 个人中心订单信息展示控件。
 */
public class WEOrder extends LinearLayout {

    private Context context;
    private LayoutInflater inflater;
    private View rootView;

    private ImageView goodsImage;
    private TextView goodsDescView;
    private TextView evaHintView;
    private TextView evaButton;

    private OrderAdInfo orderInfo;
    private String sourceId;

    public WEOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and added at match_parent size; initViews reads from
        // rootView, so inflation has to succeed before it runs.
        rootView = null != inflater ? inflater.inflate(R.layout.myebuy_view_we_order, null) : null;
        addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews();
    }

    private void initViews() {
        goodsImage = (ImageView) rootView.findViewById(R.id.iv_goods_detail);
        goodsDescView = (TextView) rootView.findViewById(R.id.tv_goods_desc);
        evaHintView = (TextView) rootView.findViewById(R.id.tv_eva_hint);
        evaButton = (TextView) rootView.findViewById(R.id.btn_eva);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statistics are sent on every tap, even when no page is opened.
                StatisticsTools.setClickEvent("1300607");
                StatisticsTools.setSPMClick("130", "6", "1300607", null, null);

                if (orderInfo != null && !TextUtils.isEmpty(sourceId)) {
                    openAdPage(v.getContext(), orderInfo);
                }
            }
        });
    }

    private void openAdPage(Context context, OrderAdInfo aInfo) {
        String adName = aInfo.adName;
        Double adPriceDouble = aInfo.adPrice;
        // The price is truncated to an int, so 12.9 becomes 12, and a missing price becomes 0.
        int adPrice = adPriceDouble != null ? adPriceDouble.intValue() : 0;
        String adPicUrl = aInfo.adPicUrl;
        String adURL = aInfo.adURL;
        String adQR = aInfo.adQR;
        // adNo must not be null here, since it is trimmed before use.
        String adNo = aInfo.adNo.trim();
        String adPv = aInfo.adPv;
        String loc = aInfo.loc;
        String skuId = aInfo.skuId;

        if("0".equals(loc)){
            // All values are joined with "_" in a fixed order into one string passed under the key
            // adId; for example sourceId "s" and adPv "p" make it start with "s_p_".
            String adId = sourceId + "_" + adPv + "_" + adPicUrl+"_"+adURL+"_"
                + adQR+"_"+skuId+"_"+adPrice+"_"+adName+"_"+adNo;

            Bundle bundle = new Bundle();
            bundle.putString("adId", adId);
            MemberModule.getInstance();
            BaseModule.pageRouter(context, 0, 1105, bundle);
        }
    }
}
