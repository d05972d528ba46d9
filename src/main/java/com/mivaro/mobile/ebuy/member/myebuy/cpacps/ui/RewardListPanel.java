package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.MyRewardInfo;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.RewardItem;

import java.util.List;

/**
 * "我的奖励" panel: the rewards earned, a row a month (month, rewards for registrations, for
 * purchases, for first orders, total). Rows come with bindData.
 */
class RewardListPanel {

    private final MyRewardActivity activity;
    private View view;
    private LinearLayout rows;
    private TextView emptyText;

    RewardListPanel(MyRewardActivity activity) {
        this.activity = activity;
    }

    View createView(boolean commonStyle) {
        view = LayoutInflater.from(activity).inflate(R.layout.myebuy_panel_my_reward, null);
        rows = (LinearLayout) view.findViewById(R.id.layout_reward_rows);
        emptyText = (TextView) view.findViewById(R.id.txt_reward_empty);
        view.findViewById(R.id.layout_reward_head).setBackgroundResource(
                commonStyle ? R.color.my_reward_common_menu : R.color.my_reward_menu_bg);
        return view;
    }

    void bindData(MyRewardInfo info) {
        if (view == null) {
            createView(true);
        }
        rows.removeAllViews();
        List<RewardItem> items = info == null ? null : info.getRewardList();
        if (items == null || items.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (RewardItem item : items) {
            View row = inflater.inflate(R.layout.myebuy_item_my_reward, rows, false);
            ((TextView) row.findViewById(R.id.txt_reward_month)).setText(item.getName());
            ((TextView) row.findViewById(R.id.txt_reward_cpa)).setText(item.getLabel());
            ((TextView) row.findViewById(R.id.txt_reward_cps)).setText(item.getImageUrl());
            ((TextView) row.findViewById(R.id.txt_reward_first)).setText(item.getLinkUrl());
            ((TextView) row.findViewById(R.id.txt_reward_total)).setText(item.getAmount());
            rows.addView(row);
        }
    }
}
