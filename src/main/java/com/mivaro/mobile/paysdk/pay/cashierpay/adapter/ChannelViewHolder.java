package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.common.view.SdkSalseLayout;

/**
 * Holds a channel row's child views so that recycled rows skip findViewById. It is stored as the
 * row's tag.
 */
class ChannelViewHolder {
    /**
     * Reference back to the owning adapter.
     */
    final SdkChannelCheckedAdapter adapter;
    SdkSalseLayout salesImageLayout;

    TextView channelType;// 支付方式
    TextView channelBalance;// 可用余额
    TextView channelRestriant;// 支付限额
    ImageView itemImageView;// 选中图片
    LinearLayout channelBankLayout;// 快捷支付布局
    TextView channelBankType;// 快捷支付银行类型
    TextView channelBaknTail;// 卡尾号
    ImageView salseRedDotView;// 消费券红点
    RelativeLayout rxfSalseLayout;
    ImageView rxfChannelArrow; // 从来分期跳转箭头
    TextView linkTextView;

    // The older channel list's row (SdkChannelUnCheckedAdapter, paysdk2_channel_unchecked_msg_item).
    ImageView channelIcon;// 营销标识
    TextView typeText;// 支付方式
    TextView balanceText;// 可用余额
    TextView bottomBalanceText;// 限额或提示
    LinearLayout bankLayout;// 快捷支付布局
    TextView bankNameText;// 快捷支付银行类型
    TextView bankTailText;// 卡尾号

    ChannelViewHolder(SdkChannelCheckedAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A row of the older channel list; adapter stays null there.
     */
    ChannelViewHolder(SdkChannelUnCheckedAdapter uncheckedAdapter) {
        this.adapter = null;
    }
}
