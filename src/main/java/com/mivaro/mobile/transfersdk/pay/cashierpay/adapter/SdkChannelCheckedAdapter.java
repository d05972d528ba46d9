/*
 * Binds each PayChannelInfoBean in the adapter's list to a reusable row for picking a payment
 * channel. Each row shows the channel or card name, a limit or unusable-state tip, an optional
 * balance, a highlight link and a check mark on the selected row. getView inflates a row once and
 * caches its child views in a ViewHolder kept as the view's tag. It then rewrites every child on
 * each call, so recycled rows keep no stale state. The selected row is held in checkedKey as a
 * list position and changed through setCheckedItem. Several blocks in getView set the same view in
 * turn, so their order decides what is finally shown.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.util.AmountUtil;
import com.mivaro.mobile.transfersdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.transfersdk.pay.common.util.log.LogUtils;
import com.mivaro.mobile.transfersdk.pay.config.TransferConfig;
import com.mivaro.mobile.transfersdk.pay.wap.TransferWapViewActivity;

import java.util.ArrayList;

/**
 * 选择支付方式
 */
public class SdkChannelCheckedAdapter extends SdkAdapter<PayChannelInfoBean> {
    /**
     * Used to inflate rows, look up colours and start TransferWapViewActivity from the highlight
     * link, so it is held for the adapter's whole life.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Compared with position in getView. As an int field it starts at 0, so the first row shows
     * the check mark until setCheckedItem is called.
     */
    private int checkedKey;//选中的支付方式

    /**
     * Read once from resources. formatBalance takes one formatted amount. Each limit format takes
     * two values: the single limit, then the month sum limit for non-card rows or the day limit
     * for card rows.
     */
    private String formatBalance; /*余额*/
    private String formatLimitEpp; /*限额格式化*/
    private String formatLimitStamp; /*限额格式化*/

    public SdkChannelCheckedAdapter(Context context) {
        // Starts the inherited data list empty before any items are set.
        datas = new ArrayList<PayChannelInfoBean>();
        formatBalance = ResourceUtil.getString(R.string.paysdk2_str_format_brace);
        formatLimitEpp = ResourceUtil.getString(R.string.paysdk2_str_limit_epp);
        formatLimitStamp = ResourceUtil.getString(R.string.paysdk2_str_limit_stamp);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * getView inflates new rows with the inflater, so call this only once the list no longer needs
     * new rows.
     */
    public void destory() {
        super.clearList();
        this.inflater = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate only when no recycled view is offered; on reuse the tagged ViewHolder saves
        // repeated findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.transfer_channel_checked_msg_item, null);
            holder = new ViewHolder();
            holder.typeText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_type2);
            holder.balanceText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_balance2);
            holder.bottomBalanceText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg__bottom_checked_balance2);
            holder.iconView = (ImageView) convertView.findViewById(R.id.sdk2_channel_msg_checked_icon2);
            holder.bankLayout = (LinearLayout) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_);
            holder.bankNameText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_name);
            holder.bankTailText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_tail);
            holder.firstIcon = (ImageView) convertView.findViewById(R.id.sdk2_channel_msg_checked_first);
            holder.highlightText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_bottom_checked_balance3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //  显示当前支付方式的单笔限额
        String singleLimit = AmountUtil.formatLimit(getItem(position).getSingleLimit());
        // The highlight link shows only when the pay type code is "EPP_BALANCE" and the highlight
        // tip is non-empty; otherwise it is set to GONE so a recycled row loses it. Tapping it
        // opens the WAP page on the configured balance tips URL.
        if (!TextUtils.isEmpty(getItem(position).getHighlightTips()) && "EPP_BALANCE".equals(getItem(position).getPayTypeCode())) {
            holder.highlightText.setVisibility(View.VISIBLE);
            holder.highlightText.setText(getItem(position).getHighlightTips());
            holder.highlightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TransferWapViewActivity.class);
                    intent.putExtra("url", TransferConfig.getInstance().balanceTipsUrl);
                    intent.putExtra("shift", true);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.highlightText.setVisibility(View.GONE);
        }
        // 不可用且有提示时显示提示信息
        if (!getItem(position).isIsUsable() && !TextUtils.isEmpty(getItem(position).getTips())) {
            holder.bottomBalanceText.setVisibility(View.VISIBLE);
            holder.bottomBalanceText.setText(getItem(position).getTips());
        } else if (!"0".equals(singleLimit)) {
            holder.bottomBalanceText.setVisibility(View.VISIBLE);
            if (getItem(position).getQpayStamp() != null) {
                String qBankName = getItem(position).getQpayStamp().getBankName();
                String qLimitStr = AmountUtil.formatLimit(getItem(position).getDayLimit());
                holder.bottomBalanceText.setText(String.format(formatLimitStamp, singleLimit, qLimitStr));
            } else {
                String bankName = getItem(position).getName();
                String monthSumLimit = AmountUtil.formatLimit(getItem(position).getMonthSumLimit());
                holder.bottomBalanceText.setText(String.format(formatLimitEpp, singleLimit, monthSumLimit));
            }
        } else {// 如果单笔限额为0，则直接不显示
            holder.bottomBalanceText.setVisibility(View.GONE);
        }

        // 显示银行卡名称
        String text = "";
        // Rows with a card stamp show the bank name and other rows show the channel name; stamp
        // rows get the same text set again further down.
        if (getItem(position).getQpayStamp() != null) {
            text = getItem(position).getQpayStamp().getBankName();
        } else {
            text = getItem(position).getName();
        }
        holder.typeText.setText(text);

        // 显示支付方式的图标
        if (checkedKey == position) {
            holder.iconView.setImageResource(R.drawable.paysdk2_sel_icon);
        } else {
            holder.iconView.setImageDrawable(null);
        }

        // 判断支付方式是否可用
        if (!getItem(position).isIsUsable()) {
            colorControl(context.getResources().getColor(R.color.transfer_textColor_hint), holder.bankNameText);
            colorControl(context.getResources().getColor(R.color.transfer_textColor_hint), holder.bankTailText);
            colorControl(context.getResources().getColor(R.color.transfer_textColor_hint), holder.typeText);
            convertView.setClickable(false);
            holder.balanceText.setTextColor(ResourceUtil.getColor(R.color.transfer_textColor_hint));
        } else {
            colorControl(context.getResources().getColor(R.color.paysdk_colorBlack), holder.bankNameText);
            colorControl(context.getResources().getColor(R.color.transfer_textColor_darkHint), holder.bankTailText);
            colorControl(context.getResources().getColor(R.color.paysdk_colorBlack), holder.typeText);
            holder.balanceText.setTextColor(ResourceUtil.getColor(R.color.transfer_textColor_darkHint));
        }
        // Stamp rows show the bank layout with card type and tail number. The tail is the text
        // after the last '*' in getEndNum, so "****1234" gives "1234"; text with no '*' is used
        // whole, since lastIndexOf returns -1 and substring starts at 0.
        if (getItem(position).getQpayStamp() != null) {
            holder.typeText.setText(getItem(position).getQpayStamp().getBankName());
            visibilityControl(true, holder.bankLayout);
            visibilityControl(false, holder.balanceText);
            String balanceText = context.getResources().getString(R.string.transfer_paysdk2_str_format_tail);
            holder.bankNameText.setText(getItem(position).getQpayStamp().getTypecn());
            String bankTail = getItem(position).getQpayStamp().getEndNum();
            holder.bankTailText.setText(String.format(balanceText, bankTail.substring(bankTail.lastIndexOf("*") + 1)));
        } else {
            visibilityControl(false, holder.bankLayout);
            visibilityControl(true, holder.balanceText);
        }


        // Hidden by default on every bind, so a recycled row shows it only when the next check
        // passes.
        visibilityControl(false, holder.firstIcon);

        // payTypeCode=2007 时显示首次支付提示
        if ("2007".equals(getItem(position).getPayTypeCode())) {
            visibilityControl(false, holder.balanceText);
            visibilityControl(true, holder.firstIcon);
            holder.iconView.setImageDrawable(null);

        }


        // 有余额时显示余额
        try {
            // This block decides balanceText visibility last, so it overrides the settings made
            // for stamp rows above; "2007" rows keep it hidden.
            String str = getItem(position).getBalance();
            // A balance counts only when it is non-empty and is not the text "null" in any letter
            // case; for example, "NULL" hides the balance line.
            boolean hasBalance = !TextUtils.isEmpty(str);
            hasBalance = str != null && str.toLowerCase().equals("null") ? false : hasBalance;
            if (hasBalance && !"2007".equals(getItem(position).getPayTypeCode())) {
                holder.balanceText.setVisibility(View.VISIBLE);
                holder.balanceText.setText(String.format(formatBalance, AmountUtil.formatAmount(getItem(position).getBalance())));
            } else {
                holder.balanceText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // If formatting the balance throws, the error is only logged and the row is returned
            // with whatever was set before.
            LogUtils.error(e.getMessage());
        }


        return convertView;
    }

    //设置选择某项
    public void setCheckedItem(int which) {
        // notifyDataSetChanged makes the visible rows rebind, which moves the check mark. which is
        // not range-checked, so a value outside the list leaves no row marked.
        this.checkedKey = which;
        notifyDataSetChanged();
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated and then reused through
     * the view's tag.
     */
    class ViewHolder {
        TextView typeText;//支付方式的名称
        TextView bankNameText;//银行卡类型
        TextView bankTailText;//银行卡尾号
        TextView balanceText;//余额
        TextView bottomBalanceText;//限额或提示
        TextView highlightText;//高亮提示
        ImageView iconView;
        ImageView firstIcon;
        LinearLayout bankLayout;
    }


    /**
     * 设置字体颜色
     */
    private void colorControl(int color, TextView textView) {
        textView.setTextColor(color);
    }

    /**
     * true maps to VISIBLE and false to GONE, so hidden views take up no layout space.
     */
    private void visibilityControl(boolean isVisible, View v) {
        if (isVisible) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

}
