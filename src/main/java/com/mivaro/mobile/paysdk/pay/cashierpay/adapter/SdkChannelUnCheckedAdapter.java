/*
 * Renders each pay channel in the cashier list as a row showing its name or card bank, balance,
 * limits, card tail number and whether it can be tapped. getView inflates or reuses a row with its
 * ChannelViewHolder, then runs setChannelLimit, the balance text, setChannelUseable and
 * setBankTailNum in that order. Later steps overwrite earlier ones: setBankTailNum resets typeText
 * and hides the balance for card-stamp channels, and non-empty tips replace the limit text. The
 * format strings are read once in the constructor. Usable rows share one ChannelClickListener
 * built around this adapter.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragment.CashierFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.common.utils.AmountUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

import java.util.ArrayList;

/**
 * 描述： 没有选中的支付通道
 *
 */
public class SdkChannelUnCheckedAdapter extends SdkAdapter<PayChannelInfoBean>  {

    /**
     * Its activity is taken as the context in the constructor, so the fragment must be attached to
     * an activity when the adapter is built, or inflating and resource lookups have no context.
     */
    CashierFragment rootFragment;

    private Context context;

    private LayoutInflater inflater;

    View.OnClickListener clickListener;

    /**
     * Format filled with the formatted single limit and month sum limit, used when the channel has
     * no qpay stamp.
     */
    private String formatLimitEpp;

    /**
     * Format filled with the formatted balance for balanceText.
     */
    private String formatBalance;

    /**
     * Format filled with the formatted single limit and day limit, used when the channel has a
     * qpay stamp.
     */
    private String formatLimitStamp;

    CashierResponseInfoBean cashierPrepaResponseInfoBean;

    public SdkChannelUnCheckedAdapter(CashierFragment rootFragment) {
        // Built once and handed to every usable row in setChannelUseable; unusable rows get null
        // instead.
        clickListener = new ChannelClickListener(this);
        // The list starts empty, so getView is not called for any row until items are added
        // through the base adapter.
        datas = new ArrayList<>();
        formatBalance = ResourceUtils.getString(R.string.paysdk2_str_format_brace);
        formatLimitEpp = ResourceUtils.getString(R.string.paysdk2_str_limit_epp);
        formatLimitStamp = ResourceUtils.getString(R.string.paysdk2_str_limit_stamp);
        this.rootFragment = rootFragment;
        context = rootFragment.getActivity();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChannelViewHolder viewHolder;

        // A recycled row keeps whatever the last bind left on it, so every helper below must set
        // each view state it uses in both branches, not only in the branch it cares about.
        if (convertView == null) {
            viewHolder = new ChannelViewHolder(this);
            convertView = inflater.inflate(R.layout.paysdk2_channel_unchecked_msg_item, null);
            viewHolder.channelIcon = (ImageView) convertView.findViewById(R.id.sdk2_sales_channel);
            viewHolder.typeText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_type2);
            viewHolder.balanceText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_balance2);
            viewHolder.bottomBalanceText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg__bottom_balance2);
            viewHolder.bankLayout = (LinearLayout) convertView.findViewById(R.id.sdk2_channel_msg__bank_);
            viewHolder.bankNameText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_bank_name);
            viewHolder.bankTailText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_bank_tail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder) convertView.getTag();
        }
        // The row's id is overwritten on each bind, so a reused view always carries the position
        // it currently shows.
        convertView.setId(position);

        //显示单笔限额和当日限额
        setChannelLimit(position, viewHolder);
        // If formatting fails, the error is logged and balanceText is cleared so a recycled row
        // does not show an old amount.
        try {
            String balanceStr = String.format(formatBalance, AmountUtils.formatAmount(getItem(position).getBalance()));
            viewHolder.balanceText.setText(balanceStr);
        } catch (Exception e) {
            // Cleared text keeps a recycled row from showing the previous channel's balance when
            // formatting throws.
            viewHolder.balanceText.setText("");
            LogUtils.logError(e.getMessage());
        }
        // Must run on every bind because it decides both colours and clickability, and a reused
        // row could otherwise keep the listener from a usable channel.
        setChannelUseable(position, convertView, viewHolder);
        setBankTailNum(position, viewHolder);
        // Tips win over the limit text set earlier and force the line visible; with empty tips the
        // visibility from setChannelLimit stays.
        if (!TextUtils.isEmpty(getItem(position).getTips())) {
            viewHolder.bottomBalanceText.setVisibility(View.VISIBLE);
            viewHolder.bottomBalanceText.setText(getItem(position).getTips());
        }

        return convertView;
    }


    /**
     * set the limit of balance (daily and single limit)
     *
     * @param position
     * @param viewHolder
     */
    private void setChannelLimit(int position, ChannelViewHolder viewHolder) {

        // The limit line is shown only when the formatted single limit is not the string "0"; for
        // "0" it is set GONE so a recycled row drops old limits.
        String singleLimitEPP = AmountUtils.formatLimitAmount(getItem(position).getSingleLimit());
        if(!"0".equals(singleLimitEPP)){
            viewHolder.bottomBalanceText.setVisibility(View.VISIBLE);
            // Without a qpay stamp the month sum limit is shown; with one, the day limit, each
            // through its own format string.
            if(getItem(position).getQpayStamp()==null) {
                String monthSumLimit = AmountUtils.formatLimitAmount(getItem(position).getMonthSumLimit());
                viewHolder.bottomBalanceText.setText(String.format(formatLimitEpp, singleLimitEPP, monthSumLimit));
            }else {
                String dayLimit = AmountUtils.formatLimitAmount(getItem(position).getDayLimit());
                viewHolder.bottomBalanceText.setText(String.format(formatLimitStamp,singleLimitEPP, dayLimit));
            }
        }else {
            viewHolder.bottomBalanceText.setVisibility(View.GONE);
        }
        //如果是银行卡的券
        String typeStr =null;
        // A card coupon channel is labelled by its bank name, any other channel by its own name.
        if(getItem(position).getQpayStamp()!=null){
            typeStr=getItem(position).getQpayStamp().getBankName();
        }else {
            typeStr=getItem(position).getName();
        }
        viewHolder.typeText.setText(typeStr);

    }

    /**
     * For a card-stamp channel the bank layout replaces the balance; the tail text keeps what
     * follows the last '*', so "****1234" gives lastIndexOf 3 and substring(4) "1234", and a value
     * with no '*' gives index 0 and is kept whole.
     */
    private void setBankTailNum(int position, ChannelViewHolder viewHolder) {
        if(getItem(position).getQpayStamp() !=null){
            viewHolder.typeText.setText(getItem(position).getQpayStamp().getBankName());
            visibilityControl(true, viewHolder.bankLayout);
            visibilityControl(false, viewHolder.balanceText);
            String tailStr = context.getResources().getString(R.string.paysdk2_str_format_tail);
            viewHolder.bankNameText.setText(getItem(position).getQpayStamp().getTypecn());
            String tailNum = getItem(position).getQpayStamp().getEndNum();
            viewHolder.bankTailText.setText(String.format(tailStr, tailNum.substring(tailNum.lastIndexOf("*") + 1)));
        }else{
            visibilityControl(false, viewHolder.bankLayout);
            visibilityControl(true, viewHolder.balanceText);
        }

    }

    /**
     * display whether this payway is available.
     *
     * @param position
     * @param convertView
     * @param viewHolder
     */
    private void setChannelUseable(int position, View convertView, ChannelViewHolder viewHolder) {
        // Unusable rows are greyed, lose their click listener and hide the icon; usable rows turn
        // black, take the shared listener and show the icon only when a sales stamp exists.
        if (!getItem(position).isIsUsable()) {
            colorControl(context.getResources().getColor(R.color.paysdk_color_hint), viewHolder.bankNameText);
            colorControl(context.getResources().getColor(R.color.paysdk_color_hint), viewHolder.typeText);
            convertView.setClickable(false);
            convertView.setOnClickListener(null);
            viewHolder.balanceText.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_hint));
            viewHolder.channelIcon.setVisibility(View.INVISIBLE);
        } else {
            colorControl(context.getResources().getColor(R.color.paysdk_colorBlack), viewHolder.bankNameText);
            colorControl(context.getResources().getColor(R.color.paysdk_colorBlack), viewHolder.typeText);
            convertView.setClickable(true);
            convertView.setOnClickListener(clickListener);
            viewHolder.balanceText.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorBlack));
            if (getItem(position).getSalesStamp() != null) {
                viewHolder.channelIcon.setVisibility(View.VISIBLE);
            }else{
                viewHolder.channelIcon.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * GONE rather than INVISIBLE, so a hidden view gives up its space in the row layout.
     */
    private void visibilityControl(boolean isVisible, View view) {
        if (isVisible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void colorControl(int color, TextView textView) {
        textView.setTextColor(color);
    }


    /**
     * Only stores the bean in cashierPrepaResponseInfoBean; row binding in this class does not
     * depend on it.
     */
    public void setTransCashierBean(CashierResponseInfoBean cashierPrepaResponseInfoBean) {
        this.cashierPrepaResponseInfoBean = cashierPrepaResponseInfoBean;
    }

}
