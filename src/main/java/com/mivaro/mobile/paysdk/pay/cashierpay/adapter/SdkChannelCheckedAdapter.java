/*
 * Renders the cashier's payment-channel list, one PayChannelInfoBean per row, and tracks which row
 * is selected. getView inflates a row or reuses one through ChannelViewHolder, then runs a fixed
 * chain of steps: limit line and title, check mark, usable colours and sales badge, quick-pay bank
 * and card tail, credit-payment arrow and red dot, the "2007" channel's bank notice, and last the
 * balance line. Later steps overwrite what earlier ones set on the same views, so their order
 * decides what a row finally shows. The selected position lives in checkedKey, and the red-dot
 * switch is the shared static SDKUtils.isShowDot, which uploadRedDot turns off.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SdkSalseLayout;
import com.mivaro.mobile.paysdk.pay.config.PayConfig;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

import java.util.ArrayList;

/**
 * 支付方式全国版款适配器
 *
 */
public class SdkChannelCheckedAdapter extends SdkAdapter<PayChannelInfoBean> {

    /**
     * Created in the constructor and set to null by destory, so rows can only be inflated before
     * destory is called.
     */
    private LayoutInflater inflater;// 布局加载器

    /**
     * Position of the selected row; as an int field it starts at 0, so the first row shows the
     * check mark until setCheckedItem is called.
     */
    private int checkedKey;// 选中项标志

    Context context;

    private String formatBalance;// 可用余额

    private String formatLimitEpp;// epp信用卡限额

    private String formatLimitStamp;// 快捷支付限额

    private String remomondTips;// 银行提示文案

    /**
     * Loads the four format strings once instead of per row: formatBalance takes the balance text,
     * formatLimitStamp takes the single and daily limit in that order, and remomondTips takes the
     * bank notice.
     */
    public SdkChannelCheckedAdapter(Context context) {
        datas = new ArrayList();
        formatBalance = ResUtil.getString(R.string.paysdk2_str_format_brace);
        formatLimitEpp = ResUtil.getString(R.string.paysdk2_str_limit_epp);
        formatLimitStamp = ResUtil.getString(R.string.paysdk2_str_limit_stamp);
        remomondTips = ResUtil.getString(R.string.paysdk_pay_addcard_tip);

        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the inherited data list and drops the inflater; since getView inflates new rows
     * through that inflater, the list must not create rows after this call.
     */
    public void destory() {
        super.clearList();
        inflater = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated without a parent, so layout attributes on the row's root element are not
            // applied; the ListView gives the row its own layout parameters.
            convertView = inflater.inflate(R.layout.paysdk2_channel_checked_msg_item, null);
            viewHolder = new ChannelViewHolder(this);
            // 营销选项view，常规1个
            viewHolder.salesImageLayout = (SdkSalseLayout) convertView.findViewById(R.id.sdk_channel_salse_layout);
            viewHolder.channelType = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_type2);// 支付方式
            viewHolder.channelBalance = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_balance2);// 可用余额
            viewHolder.channelRestriant = (TextView) convertView.findViewById(R.id.sdk2_channel_msg__bottom_checked_balance2);// 单笔限额
            viewHolder.itemImageView = (ImageView) convertView.findViewById(R.id.sdk2_channel_msg_checked_icon2);// 选中view
            viewHolder.channelBankLayout = (LinearLayout) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_);// 快捷支付银行布局
            viewHolder.channelBankType = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_name);// 银行方式

            viewHolder.channelBaknTail = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_tail);// 尾号
            viewHolder.salseRedDotView = (ImageView) convertView.findViewById(R.id.paysdk2_channel_red_dot);// 消费券红点
            viewHolder.rxfSalseLayout = (RelativeLayout) convertView.findViewById(R.id.paysdk2_channel_item_rxf_sale);
            viewHolder.rxfChannelArrow = (ImageView) convertView.findViewById(R.id.paysdk2_channel_arrow);

            viewHolder.linkTextView = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_bottom_checked_balance3);

            // The holder rides on the row as its tag. Because rows are recycled, every later step
            // must set or reset each view it touches, or a previous row's text and visibility
            // would show through.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelViewHolder) convertView.getTag();
        }
        // The link line appears only on an EPP_BALANCE row with non-empty highlight tips, and
        // tapping it opens the portal through EppPortalclickListener; every other row hides it,
        // which also clears a reused row.
        if (!TextUtils.isEmpty(getItem(position).getHighlightTips()) && "EPP_BALANCE".equals(getItem(position).getPayTypeCode())) {
            viewHolder.linkTextView.setVisibility(View.VISIBLE);
            viewHolder.linkTextView.setText(getItem(position).getHighlightTips());
            viewHolder.linkTextView.setOnClickListener(EppPortalclickListener);

        } else {
            viewHolder.linkTextView.setVisibility(View.GONE);
        }
        /********************************* 支付限额start *****************************************************/
        setChannelLimit(position, viewHolder);
        // 设置选中状态
        setChannelSelected(position, viewHolder);
        // 设置item各个部分可用
        setChannelUseable(position, convertView, viewHolder);
        // 设置快捷支付卡尾号
        setBankTailNum(position, viewHolder);
        // Arrow and red dot start hidden on each bind and are turned on only by the credit-payment
        // and "2007" checks below; INVISIBLE keeps their space in the row.
        viewHolder.rxfChannelArrow.setVisibility(View.INVISIBLE);
        viewHolder.salseRedDotView.setVisibility(View.INVISIBLE);
        // A usable EPP_CREDITPAYMENT row shows the arrow when it can be paid in instalments, and
        // the red dot when it has an instalment sale or at least one coupon, but only while
        // SDKUtils.isShowDot is still true.
        if ("EPP_CREDITPAYMENT".equals(getItem(position).getPayTypeCode()) && getItem(position).isIsUsable()) {
            if (getItem(position).isCanInstallment()) {
                viewHolder.rxfChannelArrow.setVisibility(View.VISIBLE);
            }
            if (getItem(position).getPromotion() != null && FunctionUtils.getInstalmentSalesBean(getItem(position).getPromotion().getEppSalesInfoV2()) != null
                    && SDKUtils.isShowDot) {
                viewHolder.salseRedDotView.setVisibility(View.VISIBLE);
            }
            if (getItem(position).getPromotion() != null
                    && getItem(position).getPromotion().getCouponInfos() != null && getItem(position).getPromotion().getCouponInfos().size() > 0
                    && SDKUtils.isShowDot) {

                viewHolder.salseRedDotView.setVisibility(View.VISIBLE);
            }

        }
        // The "2007" row always gets the arrow and never the sales badge or check mark, even when
        // selected, because this runs after setChannelUseable and setChannelSelected. Its balance
        // line carries the bank notice in remomondTips when there is one, and is hidden otherwise.
        if ("2007".equals(getItem(position).getPayTypeCode())) {

            viewHolder.rxfChannelArrow.setVisibility(View.VISIBLE);
            viewHolder.salesImageLayout.setVisibility(View.GONE);
            viewHolder.itemImageView.setImageDrawable(null);
            if (!TextUtils.isEmpty(getItem(position).getBankNotice())) {
                viewHolder.channelBalance.setVisibility(View.VISIBLE);
                viewHolder.channelBalance.setGravity(Gravity.FILL_VERTICAL);
                viewHolder.channelBalance.setText(String.format(remomondTips, getItem(position).getBankNotice()));
            } else {
                viewHolder.channelBalance.setVisibility(View.GONE);
            }

        }
		/*******************************************卡余额start*******************************************************/
        // 返回的余额格式为 “”或者null时不显示
        try {
            // This block runs last, so it has the final say on channelBalance visibility and text,
            // overriding the earlier steps, except on a "2007" row that shows a bank notice.
            String tempBalance = getItem(position).getBalance();
            boolean isNotEmpty = !TextUtils.isEmpty(tempBalance);
            // 判断是否为字符串NULL
            isNotEmpty = tempBalance != null && tempBalance.toLowerCase().equals("null") ? false : isNotEmpty;

            if ("2007".equals(getItem(position).getPayTypeCode()) && !TextUtils.isEmpty(getItem(position).getBankNotice())) {
                // 银行提示文案已设置在余额行，保持不变
            } else if (isNotEmpty) {
                viewHolder.channelBalance.setVisibility(View.VISIBLE);
                viewHolder.channelBalance.setText(String.format(formatBalance, StringUtil.fenToYuan(tempBalance)));
            } else {
                viewHolder.channelBalance.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while building the balance line is logged and the row is still
            // returned, with channelBalance left as the earlier steps set it.
            LogUtils.logException(e);
        }
		/*******************************************卡余额end*********************************************************/
        return convertView;
    }

    /**
     * 设置选中状态
     *
     * @param position
     * @param viewHolder
     */
    private void setChannelSelected(int position, ChannelViewHolder viewHolder) {
        // Only the selected row gets the check icon. Other rows clear the drawable but keep the
        // view's visibility, so the icon's space stays in the layout.
        if (checkedKey == position) {
            viewHolder.itemImageView.setVisibility(View.VISIBLE);
            viewHolder.itemImageView.setImageResource(R.drawable.paysdk2_sel_icon);
        } else {
            viewHolder.itemImageView.setImageDrawable(null);
        }
    }

    /**
     * 设置快捷支付卡尾号
     *
     * @param position
     * @param viewHolder
     */
    private void setBankTailNum(int position, ChannelViewHolder viewHolder) {
        // A row with a QpayStamp is a quick-pay card: it shows the bank name as title and the
        // bank-type and card-tail block, and hides the balance line. Other rows do the reverse.
        // The balance step at the end of getView can still change channelBalance again.
        if (getItem(position).getQpayStamp() != null) {
            // 银行类型
            viewHolder.channelType.setText(getItem(position).getQpayStamp().getBankName());
            visibilityControl(true, viewHolder.channelBankLayout);
            visibilityControl(false, viewHolder.channelBalance);

            String temp = context.getResources().getString(R.string.paysdk2_str_format_tail);
            viewHolder.channelBankType.setText(getItem(position).getQpayStamp().getTypecn());
            // 银行卡尾号
            String allKey = getItem(position).getQpayStamp().getEndNum();
            // Keeps what follows the last '*', e.g. "****1234" gives "1234"; with no '*' the index
            // is -1 + 1 = 0 and the whole string is kept.
            String lastKey = allKey.substring(allKey.lastIndexOf("*") + 1);
            viewHolder.channelBaknTail.setText(String.format(temp, lastKey));
        } else {
            visibilityControl(false, viewHolder.channelBankLayout);
            visibilityControl(true, viewHolder.channelBalance);
        }
    }

    /**
     * @param position
     * @param v
     * @param viewHolder 设置是否可用
     */
    private void setChannelUseable(int position, View v, ChannelViewHolder viewHolder) {
        // The sales badge starts INVISIBLE and stays so on unusable rows, on usable rows without a
        // promotion, and when the epp sales info has neither an instalment nor a non-instalment
        // sale.
        viewHolder.salesImageLayout.setVisibility(View.INVISIBLE);
        if (!getItem(position).isIsUsable()) {
            colorControl(ResUtil.getColor(R.color.paysdk2_textColor_hint), viewHolder.channelBankType);
            colorControl(ResUtil.getColor(R.color.paysdk2_textColor_hint), viewHolder.channelBaknTail);
            colorControl(ResUtil.getColor(R.color.paysdk2_textColor_hint), viewHolder.channelType);
            // Unusable rows are drawn in the hint colour and the row view stops taking clicks.
            v.setClickable(false);
            viewHolder.channelBalance.setTextColor(ResUtil.getColor(R.color.paysdk2_textColor_hint));
            viewHolder.salesImageLayout.setVisibility(View.INVISIBLE);
        } else {
            colorControl(ResUtil.getColor(R.color.paysdk_colorBlack), viewHolder.channelBankType);
            colorControl(ResUtil.getColor(R.color.paysdk2_textColor_darkHint), viewHolder.channelBaknTail);
            colorControl(ResUtil.getColor(R.color.paysdk_colorBlack), viewHolder.channelType);
            viewHolder.channelBalance.setTextColor(ResUtil.getColor(R.color.paysdk2_textColor_darkHint));
            if (getItem(position).getPromotion() != null) {
                if (getItem(position).getPromotion().getEppSalesInfoV2() != null) {
                    SalesModeBean instalment = FunctionUtils.getInstalmentSalesBean(getItem(position).getPromotion().getEppSalesInfoV2());
                    // An instalment sale removes the badge; on credit-payment rows getView signals
                    // it with the red dot instead.
                    if (instalment != null) {
                        viewHolder.salesImageLayout.setVisibility(View.GONE);
                    } else {
                        SalesModeBean noInstalment = FunctionUtils.getNoInstalmentSalesBean(getItem(position).getPromotion().getEppSalesInfoV2());
                        if (noInstalment != null) {
                            viewHolder.salesImageLayout.setVisibility(View.VISIBLE);
                            viewHolder.salesImageLayout.setSalseMsg(R.drawable.paysdk_channel_lj, noInstalment.getActivityName(), 1, "");
                        }
                    }

                } else if (getItem(position).getPromotion().getChannelRandomSales() != null && getItem(position).getPromotion().getChannelRandomSales().isIsChannelRandomSales()) {
                    viewHolder.salesImageLayout.setVisibility(View.VISIBLE);
                    viewHolder.salesImageLayout.setSalseMsg(R.drawable.paysdk_channel_lj, getItem(position).getPromotion().getChannelRandomSales().getActivityName(), 1, "");
                } else {
                    viewHolder.salesImageLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * @param position
     * @param viewHolder 设置限额
     */
    private void setChannelLimit(int position, ChannelViewHolder viewHolder) {
        // Visibility is first taken from the tips, then the branches below may show or hide the
        // line again.
        if (!TextUtils.isEmpty(getItem(position).getTips())) {
            viewHolder.channelRestriant.setVisibility(View.VISIBLE);
        } else {
            viewHolder.channelRestriant.setVisibility(View.GONE);
        }
        String singleKey = StringUtil.fenToYuanForChannel(getItem(position).getSingleLimit());

        // An unusable row with tips shows them. Otherwise a single limit other than "0" is shown
        // with the daily limit on quick-pay rows and hidden on other rows. With a "0" single
        // limit, only a credit-payment row with tips shows them. So a usable row that is not
        // credit payment never shows its tips here.
        if (!getItem(position).isIsUsable() && !TextUtils.isEmpty(getItem(position).getTips())) {
            viewHolder.channelRestriant.setText(getItem(position).getTips());

        } else if (!"0".equals(singleKey)) {
            viewHolder.channelRestriant.setVisibility(View.VISIBLE);
            if (getItem(position).getQpayStamp() != null) {
                String dayKey = StringUtil.fenToYuanForChannel(getItem(position).getDayLimit());

                // The single and daily limit strings fill formatLimitStamp's two placeholders in
                // that order.
                viewHolder.channelRestriant.setText(String.format(formatLimitStamp, singleKey, dayKey));
            } else {
                viewHolder.channelRestriant.setVisibility(View.GONE);
            }
        } else {
            if ("EPP_CREDITPAYMENT".equals(getItem(position).getPayTypeCode()) && !TextUtils.isEmpty(getItem(position).getTips())) {
                viewHolder.channelRestriant.setText(getItem(position).getTips());
            } else {
                viewHolder.channelRestriant.setVisibility(View.GONE);
            }

        }
        // The title is the bank name for quick-pay rows and the channel name otherwise;
        // setBankTailNum later sets the same bank name again on quick-pay rows.
        String channelTitle = null;

        if (getItem(position).getQpayStamp() != null) {
            channelTitle = getItem(position).getQpayStamp().getBankName();
        } else {
            channelTitle = getItem(position).getName();
        }
        viewHolder.channelType.setText(channelTitle);

    }

    /**
     * 设定被选中项
     *
     * @param key
     */
    public void setCheckedItem(int key) {
        // notifyDataSetChanged rebinds the visible rows, which moves the check mark to the new
        // position.
        this.checkedKey = key;
        notifyDataSetChanged();
    }

    private void visibilityControl(boolean isVis, View v) {
        if (isVis) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * 设置指定view不可见
     *
     * @param listView
     * @param position
     */
    public void uploadRedDot(ListView listView, int position) {
        // isShowDot is a shared static switch, so clearing it stops every row from showing a red
        // dot on later binds, and the tapped row's dot is hidden at once. getChildAt counts the
        // ListView's attached child views, so position must be given in that count.
        SDKUtils.isShowDot = false;
        View v1 = listView.getChildAt(position);
        ChannelViewHolder viewHolder = (ChannelViewHolder) v1.getTag();
        viewHolder.salseRedDotView.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the epp portal in WapViewActivity with the "shift" extra set to true. When the app id
     * equals "120001" the portal URL is passed as it is; otherwise it goes through the login
     * redirect URL with mode=restrict, sysCode=epp and the portal URL as targetUrl.
     */
    private View.OnClickListener EppPortalclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, WapViewActivity.class);
            LogUtils.i("paysdk", "appId " + StringUtil.getAppId());
            if ("120001".equals(StringUtil.getAppId())) {
                intent.putExtra("url", PayConfig.getInstance().eppPortalUrl);
            } else {
                intent.putExtra("url", PayConfig.getInstance().loginRedirectUrl + "?mode=restrict&sysCode=epp&targetUrl=" + PayConfig.getInstance().eppPortalUrl);
            }

            intent.putExtra("shift", true);
            context.startActivity(intent);

        }
    };

    private void colorControl(int colorKey, TextView txt) {
        txt.setTextColor(colorKey);
    }

}
