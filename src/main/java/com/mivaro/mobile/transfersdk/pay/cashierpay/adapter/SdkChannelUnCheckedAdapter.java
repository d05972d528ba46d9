/*
 * Builds the list rows for payment channels that are not currently selected. getView inflates a
 * row or reuses a recycled one, caches its views in an UnCheckedViewHolder, and fills in the
 * channel name, balance and an optional limit line. Channels with a qpay stamp show bank name,
 * card type and card tail instead of the balance, and unusable channels are greyed out and made
 * unclickable. A click on a usable row opens a new CashierPayFragment carrying the bean set
 * through setTransCashierBean and the clicked position as "checkedModel". That fragment replaces
 * the current one in the hosting BaseDialogActivity.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.BaseDialogActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.fragment.CashierPayFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.fragment.UncheckedChannelFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.BundleUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

import java.util.ArrayList;

public class SdkChannelUnCheckedAdapter extends SdkAdapter<PayChannelInfoBean> {

    private LayoutInflater inflater;
    UncheckedChannelFragment rootFragment;

    CashierResponseInfoBean cashierPrepaResponseInfoBean;
    private Context context;

    /**
     * Format patterns are read from resources once here rather than on every getView call.
     */
    private String formatBalance;
    private String formatLimitEpp;
    private String formatLimitStamp;

    /**
     * The fragment must already be attached to an activity, because both the context and the
     * inflater are taken from getActivity().
     */
    public SdkChannelUnCheckedAdapter(UncheckedChannelFragment fragment) {
        this.datas = new ArrayList<>();

        formatBalance = ResourceUtils.getString(R.string.paysdk2_str_format_brace);
        formatLimitEpp = ResourceUtils.getString(R.string.paysdk2_str_limit_epp);
        formatLimitStamp = ResourceUtils.getString(R.string.paysdk2_str_limit_stamp);

        this.rootFragment = fragment;
        this.context = rootFragment.getActivity();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        UnCheckedViewHolder holder = null;

        // A recycled row reuses the holder stored in its tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            holder = new UnCheckedViewHolder(this);
            convertView = inflater.inflate(R.layout.transfer_channel_unchecked_msg_item, null);
            holder.typeText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_type2);
            holder.balanceText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_balance2);
            holder.bottomBalanceText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg__bottom_balance2);
            holder.bankLayout = (LinearLayout) convertView.findViewById(R.id.sdk2_channel_msg__bank_);
            holder.bankNameText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_bank_name);
            holder.bankTailText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_bank_tail);
            convertView.setTag(holder);
        } else {
            holder = (UnCheckedViewHolder) convertView.getTag();
        }
        // the click listener reads the position back from the view id
        convertView.setId(position);

        // The limit line appears only when the formatted single limit is not "0". Both patterns
        // take the single limit first. The second value is the day limit for stamp channels and
        // the monthly sum limit otherwise.
        String singleLimit = BundleUtils.formatAmount(getItem(position).getSingleLimit());
        if (!"0".equals(singleLimit)) {
            holder.bottomBalanceText.setVisibility(View.VISIBLE);
            String strLimit;
            if (getItem(position).getQpayStamp() != null) {
                String bankName = getItem(position).getQpayStamp().getBankName();
                String limit = BundleUtils.formatAmount(getItem(position).getDayLimit());
                strLimit = String.format(formatLimitStamp, singleLimit, limit);
            } else {
                String name = getItem(position).getName();
                String limit = BundleUtils.formatAmount(getItem(position).getMonthSumLimit());
                strLimit = String.format(formatLimitEpp, singleLimit, limit);
            }
            holder.bottomBalanceText.setText(strLimit);
        } else {
            holder.bottomBalanceText.setVisibility(View.GONE);
        }

        // Stamp channels are titled by the stamp's bank name, and all other channels by their own
        // name.
        String bankName = getItem(position).getQpayStamp() != null ? getItem(position).getQpayStamp()
                .getBankName() : getItem(position).getName();
        holder.typeText.setText(bankName);

        // If balance formatting throws, only the message is logged and balanceText is left
        // unchanged.
        try {
            String balance = String.format(formatBalance,
                    BundleUtils.formatBalance(getItem(position).getBalance()));
            holder.balanceText.setText(balance);
        } catch (Exception e) {
            LogUtils2.error(e.getMessage());
        }

        // Both branches set colour, clickability and listener, because a recycled row may still
        // carry the state of a different channel. Unusable rows get a null listener, so tapping
        // them does nothing.
        if (!getItem(position).isIsUsable()) {
            colorControl(context.getResources().getColor(R.color.paysdk_color_hint), holder.bankNameText);
            colorControl(context.getResources().getColor(R.color.paysdk_color_hint), holder.typeText);
            convertView.setClickable(false);
            convertView.setOnClickListener(null);
            holder.balanceText.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_hint));
        } else {
            colorControl(context.getResources().getColor(R.color.paysdk_colorBlack), holder.bankNameText);
            colorControl(context.getResources().getColor(R.color.paysdk_colorBlack), holder.typeText);
            convertView.setClickable(true);
            convertView.setOnClickListener(clickListener);
            holder.balanceText.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorBlack));
        }

        // A stamp channel shows the bank layout and hides the balance; any other channel does the
        // reverse.
        if (getItem(position).getQpayStamp() != null) {
            holder.typeText.setText(getItem(position).getQpayStamp().getBankName());
            visibilityControl(true, holder.bankLayout);
            visibilityControl(false, holder.balanceText);
            String formatTail = context.getResources().getString(R.string.transfer_paysdk2_str_format_tail);
            holder.bankNameText.setText(getItem(position).getQpayStamp().getTypecn());
            String endNum = getItem(position).getQpayStamp().getEndNum();
            // The tail is the text after the last '*', so "6222****1234" becomes "1234". With no
            // '*', lastIndexOf returns -1, the index becomes 0, and the whole string is kept.
            String tail = endNum.substring(endNum.lastIndexOf("*") + 1);
            holder.bankTailText.setText(String.format(formatTail, tail));

        } else {
            visibilityControl(false, holder.bankLayout);
            visibilityControl(true, holder.balanceText);
        }

        return convertView;
    }

    /**
     * @param visibility true显示，false隐藏；
     * @param view 显示控件
     */
    private void visibilityControl(boolean visibility, View view) {
        if (visibility) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void colorControl(int checkedColor, TextView view) {
        view.setTextColor(checkedColor);
    }


    /**
     * The bean must be set before any row is clicked, or the listener puts null under
     * "cashierBean".
     */
    public void setTransCashierBean(CashierResponseInfoBean cashierBean) {
        this.cashierPrepaResponseInfoBean = cashierBean;
    }

    /**
     * A single listener instance is shared by every usable row. v.getId() is the position written
     * by getView, and it becomes "checkedModel" for the next fragment. The hosting activity must
     * be a BaseDialogActivity for the cast to succeed.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Bundle bundle = new Bundle();
            bundle.putParcelable("cashierBean", cashierPrepaResponseInfoBean);
            bundle.putInt("checkedModel", v.getId());

            CashierPayFragment fragment = new CashierPayFragment();
            fragment.setArguments(bundle);

            ((BaseDialogActivity) rootFragment.getActivity()).replaceFragmentWithTag(fragment, CashierPayFragment.class
                    .getSimpleName(), false);
        }

    };
}
