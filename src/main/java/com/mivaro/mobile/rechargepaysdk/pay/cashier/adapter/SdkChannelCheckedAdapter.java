/*
 * Renders a list of payment channels, one row each, showing the channel or bank name, card type
 * and tail, balance, limit text, a selection mark and a first-choice icon. getView fills a row in
 * several passes, and a later pass may overwrite an earlier one. setChannelLimit sets the name and
 * limit text first, then come the selection mark, the usability colors, the stamp card details,
 * the override for pay type code "2007" and finally the balance visibility. The checked row is
 * held as a position in checkedKey and is changed through setCheckedItem, which redraws the list.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.log.LogUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.AmountFormatter;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ResourceHelper;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;

import java.util.ArrayList;

public class SdkChannelCheckedAdapter extends SdkAdapter<PayChannelInfoBean> {
    /**
     * Used to read colors and the card tail format string while binding rows.
     */
    private Context context;

    private LayoutInflater inflater;

    /**
     * Position of the selected row. As an int field it starts at 0, so the first row shows the
     * check mark until setCheckedItem is called.
     */
    private int checkedKey;

    /**
     * Format strings are read once in the constructor and reused for every row: formatBalance
     * wraps the formatted balance, and the stamp formats build the limit line in showLimitText.
     */
    private String formatBalance, formatLimitEpp, formatLimitStamp, formatLimitFirstStamp, formatLimitSecondStamp;

    /**
     * Caches the row's child views. It is stored as the row view's tag, so a recycled row skips
     * the findViewById lookups.
     */
    class ItemViewHolder {
        TextView typeText;
        TextView balanceText;
        TextView limitText;
        ImageView checkIcon;
        LinearLayout bankLayout;
        TextView cardTypeText;
        TextView cardTailText;
        ImageView firstIcon;
    }

    /**
     * Starts with an empty channel list and loads all format strings from resources once, not per
     * row.
     */
    public SdkChannelCheckedAdapter(Context context) {
        this.datas = new ArrayList<PayChannelInfoBean>();
        formatBalance = ResourceHelper.getString(R.string.paysdk2_str_format_brace);
        formatLimitEpp = ResourceHelper.getString(R.string.paysdk2_str_limit_epp);
        formatLimitStamp = ResourceHelper.getString(R.string.paysdk2_str_limit_stamp);
        formatLimitFirstStamp = ResourceHelper.getString(R.string.paysdk2_str_limit_first_stamp);
        formatLimitSecondStamp = ResourceHelper.getString(R.string.paysdk2_str_limit_second_stamp);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the channel list through the base class and releases the inflater.
     */
    public void destory() {
        super.clearList();
        inflater = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder;
        // Only a fresh row is inflated and has its views looked up. A recycled convertView brings
        // its holder back from the tag, so every view below must be set on each call, because it
        // may still show another row's values.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.recharge_channel_checked_msg_item, null);

            holder = new ItemViewHolder();

            holder.typeText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_type2);
            holder.balanceText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_balance2);
            holder.limitText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg__bottom_checked_balance2);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.sdk2_channel_msg_checked_icon2);

            holder.bankLayout = (LinearLayout) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_);
            holder.cardTypeText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_name);
            holder.cardTailText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_tail);
            holder.firstIcon = (ImageView) convertView.findViewById(R.id.sdk2_channel_msg_checked_first);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Runs first because it sets typeText to the channel name and fills limitText; the stamp
        // branch below sets typeText again.
        setChannelLimit(position, holder);//限额处理>>>>

        // Only the row at checkedKey gets the selection drawable. Other rows are cleared
        // explicitly because their view may be recycled from the checked row.
        if (checkedKey == position) {
            holder.checkIcon.setImageResource(R.drawable.rechargepaysdk2_sel_icon);
        } else {
            holder.checkIcon.setImageDrawable(null);
        }

        // Unusable rows get hint-colored text and are marked not clickable. Usable rows get a
        // black name and type and a darker hint color for the tail and balance.
        if (!getItem(position).isIsUsable()) {
            colorControl(context.getResources().getColor(R.color.transfer_textColor_hint), holder.cardTypeText);
            colorControl(context.getResources().getColor(R.color.transfer_textColor_hint), holder.cardTailText);
            colorControl(context.getResources().getColor(R.color.transfer_textColor_hint), holder.typeText);
            convertView.setClickable(false);
            holder.balanceText.setTextColor(ResourceHelper.getColor(R.color.transfer_textColor_hint));
        } else {
            colorControl(context.getResources().getColor(R.color.paysdk_colorBlack), holder.cardTypeText);
            colorControl(context.getResources().getColor(R.color.transfer_textColor_darkHint), holder.cardTailText);
            colorControl(context.getResources().getColor(R.color.paysdk_colorBlack), holder.typeText);
            holder.balanceText.setTextColor(ResourceHelper.getColor(R.color.transfer_textColor_darkHint));
        }

        // Stamp rows show the bank layout instead of balanceText. The balance block at the end
        // sets balanceText visibility again, so its result overrides this; 2007 rows keep it hidden.
        if (getItem(position).getQpayStamp() != null) {
            holder.typeText.setText(getItem(position).getQpayStamp().getBankName());
            visibilityControl(true, holder.bankLayout);
            visibilityControl(false, holder.balanceText);

            String cardNumFormat = context.getResources().getString(R.string.transfer_paysdk2_str_format_tail);
            holder.cardTypeText.setText(getItem(position).getQpayStamp().getTypecn());
            String str = getItem(position).getQpayStamp().getEndNum();
            // Keeps only the text after the last "*" of the card number, e.g. "6222****1234" gives
            // "1234". With no "*", lastIndexOf returns -1, so the index is 0 and the whole string
            // is used.
            holder.cardTailText.setText(String.format(cardNumFormat, (str.substring(str.lastIndexOf("*") + 1))));
        } else {
            visibilityControl(false, holder.bankLayout);
            visibilityControl(true, holder.balanceText);
        }

        //默认隐藏首选图标
        visibilityControl(false, holder.firstIcon);
        //支付类型为2007时显示首选图标，隐藏余额和选中图标
        if ("2007".equals(getItem(position).getPayTypeCode())) {
            visibilityControl(false, holder.balanceText);
            visibilityControl(true, holder.firstIcon);

            holder.checkIcon.setImageDrawable(null);
        }

        //账户余额显示
        try {
            // flag stays true only for a balance that is non-empty and is not the text "null" in
            // any letter case. For example "NULL" or "" hide balanceText, while "12.50" is shown
            // through formatBalance unless the pay type code is "2007".
            boolean flag = true;
            String string = getItem(position).getBalance();
            if (TextUtils.isEmpty(string)) {
                flag = false;
            }
            if (string != null) {
                if (string.toLowerCase().equals("null")) {
                    flag = false;
                }
            }
            if (flag && !"2007".equals(getItem(position).getPayTypeCode())) {
                holder.balanceText.setVisibility(View.VISIBLE);
                holder.balanceText.setText(String.format(formatBalance, AmountFormatter.formatAmount(getItem(position).getBalance())));
            } else {
                holder.balanceText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while reading or formatting the balance is only logged, and the row is
            // still returned with whatever the earlier steps set.
            LogUtil.logMessage(e.getMessage());
        }

        return convertView;
    }

    /**
     * Chooses one of four limit cases from the formatted single and daily limits, where "0" counts
     * as no limit: both set gives 0, only single gives 1, only daily gives 2, neither gives 3. For
     * example, single "500" with daily "0" selects case 1.
     */
    private void setChannelLimit(int position, ItemViewHolder holder) {
        //限额信息
        String singleLimit = AmountFormatter.formatLimit(getItem(position).getSingleLimit());
        String dayLimit = AmountFormatter.formatLimit(getItem(position).getDayLimit());

        if (!"0".equals(singleLimit) && !"0".equals(dayLimit)) {
            showLimitText(0, position, holder, singleLimit, dayLimit);
        } else if (!"0".equals(singleLimit)) {
            showLimitText(1, position, holder, singleLimit, dayLimit);
        } else if (!"0".equals(dayLimit)) {
            showLimitText(2, position, holder, singleLimit, dayLimit);
        } else {
            showLimitText(3, position, holder, singleLimit, dayLimit);
        }
        // For an unusable row with tips, the tips text replaces the limit line and is shown even
        // where showLimitText hid it.
        if (!getItem(position).isIsUsable() && !TextUtils.isEmpty(getItem(position).getTips())) {
            holder.limitText.setVisibility(View.VISIBLE);
            holder.limitText.setText(getItem(position).getTips());
        }
    }

    /**
     * Limit text appears only for rows with stamp data; every other row hides limitText whatever
     * flag says. Case 3 also hides it for stamp rows.
     */
    private void showLimitText(int flag, int position, ItemViewHolder holder, String singleLimit, String dayLimit) {
        holder.limitText.setVisibility(View.VISIBLE);
        if (getItem(position).getQpayStamp() != null) {//印章信息
            switch (flag) {
                case 0:
                    holder.limitText.setText(String.format(formatLimitStamp, singleLimit, dayLimit));
                    break;
                case 1:
                    holder.limitText.setText(String.format(formatLimitFirstStamp, singleLimit));
                    break;
                case 2:
                    holder.limitText.setText(String.format(formatLimitSecondStamp, dayLimit));
                    break;
                case 3:
                    holder.limitText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {//不需要显示的限额
            holder.limitText.setVisibility(View.GONE);
        }

        // Sets the row title to the stamp's bank name when stamp data exists, otherwise to the
        // channel name.
        String payName = "";
        if (getItem(position).getQpayStamp() != null) {
            payName = getItem(position).getQpayStamp().getBankName();
        } else {
            payName = getItem(position).getName();
        }
        holder.typeText.setText(payName);
    }

    /**
     * 改变选择按钮状态
     */
    public void setCheckedItem(int paramInt) {
        checkedKey = paramInt;
        // Makes the list call getView again, so the check mark moves to the new position.
        notifyDataSetChanged();
    }

    /**
     * Maps true to VISIBLE and false to GONE, so hidden views take no space in the row.
     */
    private void visibilityControl(boolean flag, View view) {
        if (flag) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void colorControl(int color, TextView textView) {
        textView.setTextColor(color);
    }

}
