package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * "赚取奖励" panel for members whose reward level was lowered: the same invitation, with the
 * lowered rules in its text.
 */
class DemotionRewardPanel extends StandardRewardPanel {

    DemotionRewardPanel(MyRewardActivity activity) {
        super(activity);
    }

    @Override
    View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.myebuy_panel_earn_reward, null);
        ((TextView) view.findViewById(R.id.txt_earn_title)).setText(R.string.myebuy_earn_reward_demotion_title);
        ((TextView) view.findViewById(R.id.txt_earn_desc)).setText(R.string.myebuy_earn_reward_demotion_desc);
        view.findViewById(R.id.btn_earn_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("620211");
                shareInvite();
            }
        });
        view.findViewById(R.id.btn_earn_cipher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyCipher();
            }
        });
        return view;
    }
}
