package com.mivaro.mobile.ebuy.member.myebuy.cpacps.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.InviteFriendBean;
import com.mivaro.mobile.share.ui.ShareActivity;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * "赚取奖励" panel of the my-reward page: how inviting friends earns rewards, with the invitation
 * share and the invitation cipher. The invitation (MyRewardActivity.getInviteBean) is read when a
 * button is tapped, since it arrives after the panel is built.
 */
class StandardRewardPanel {

    final MyRewardActivity activity;

    StandardRewardPanel(MyRewardActivity activity) {
        this.activity = activity;
    }

    View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.myebuy_panel_earn_reward, null);
        ((TextView) view.findViewById(R.id.txt_earn_title)).setText(R.string.myebuy_earn_reward_title);
        ((TextView) view.findViewById(R.id.txt_earn_desc)).setText(R.string.myebuy_earn_reward_desc);
        view.findViewById(R.id.btn_earn_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("620201");
                shareInvite();
            }
        });
        view.findViewById(R.id.btn_earn_cipher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("620202");
                copyCipher();
            }
        });
        return view;
    }

    void shareInvite() {
        InviteFriendBean bean = activity.getInviteBean();
        if (bean == null) {
            activity.displayToast(R.string.myebuy_invite_nocipher_error);
            return;
        }
        Intent shareIntent = new Intent(activity, ShareActivity.class);
        shareIntent.putExtra("title", bean.getActTitle());
        shareIntent.putExtra("content", bean.getSmsContent());
        shareIntent.putExtra("webpageUrl", bean.getTargetUrl());
        activity.startActivity(shareIntent);
    }

    /**
     * Puts the invitation cipher on the clipboard, so that it can be sent in any chat.
     */
    void copyCipher() {
        InviteFriendBean bean = activity.getInviteBean();
        if (bean == null || TextUtils.isEmpty(bean.getCipher())) {
            activity.displayToast(R.string.myebuy_invite_nocipher_error);
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("cipher", bean.getCipher()));
        activity.displayToast(activity.getString(R.string.myebuy_invite_cipher_copied, bean.getCipher()));
    }
}
