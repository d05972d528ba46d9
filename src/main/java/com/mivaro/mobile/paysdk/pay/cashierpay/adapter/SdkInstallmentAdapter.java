/*
 * Lists the instalment plans of a credit payment, one InstallmentItem per row, and highlights one
 * row as selected. getView reuses rows through InstallmentViewHolder and fills either a
 * single-payment or a multi-period layout, depending on the period count. It then rebuilds a
 * container of promotion badges on each bind and marks the row whose position equals index.
 * updateSelectedItem moves that index and redraws. Coupon display, both on the fee line and as a
 * badge, also needs the "sdkSwitch" preference, which counts as true when unset.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.common.utils.FunctionUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SdkPreferenceUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.StringUtil;
import com.mivaro.mobile.paysdk.pay.common.view.SdkSalseLayout;

import java.util.ArrayList;

/**
 * 分期rxf
 *
 */
public class SdkInstallmentAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<InstallmentItem> mInstallmentItems;
    private SalesModeBean channelSalseBean;
    /**
     * Position of the highlighted row, given at construction and changed by updateSelectedItem; a
     * value that matches no position highlights no row.
     */
    private int index;
    private Activity context;
    /**
     * Set by updateSelectedItem.
     */
    boolean isRefresh = false;

    public void setSalse(SalesModeBean salse) {
        this.channelSalseBean = salse;
    }

    public SdkInstallmentAdapter(Activity c, ArrayList<InstallmentItem> ans, int index) {
        // The caller's list is kept as the same object, so changes to it show after the next
        // notifyDataSetChanged.
        this.mInstallmentItems = ans;
        this.mInflater = LayoutInflater.from(c);
        context = c;
        this.index = index;
    }

    /**
     * Fills a multi-period row and hides the coupon price by default. The fee is first set as
     * plain text, so a recycled row loses any strike-through left from an earlier bind.
     */
    private void mutilInstalment(InstallmentViewHolder holder, InstallmentItem ans) {
        holder.installmentTitle.setText(String.format(ResUtil.getString(R.string.paysdk2_num_installment), ans.getInstalments()));
        holder.installLayout.setVisibility(View.VISIBLE);
        holder.installMentOne.setVisibility(View.GONE);
        holder.installmentMoney.setText(String.format(ResUtil.getString(R.string.paysdk2_installments_each_new_money), ans.getEachWareAmount()));
        String sxf = String.format(ResUtil.getString(R.string.paysdk2_installments_each_new), ans.getEachWareFee());
        holder.installmentSxf.setText(sxf);
        holder.installmentMxq.setVisibility(View.GONE);
        // With at least one coupon and sdkSwitch on, the same fee text is struck through and the
        // discounted per-period fee is shown beside it in orange.
        if (ans.getPromotion() != null && ans.getPromotion().getCouponInfos() != null && ans.getPromotion().getCouponInfos().size() > 0 && SdkPreferenceUtil.getBoolean(CashierApplication.getInstance(), "sdkSwitch", true)) {
            String mxqStr = String.format(ResUtil.getString(R.string.paysdk2_installments_each_new), ans.getEachWareFee());
            formatDelTv(holder.installmentSxf, mxqStr);
            formatColorTv(holder.installmentMxq, ans.getFinalEachWareFee());
        }
    }

    @Override
    public int getCount() {
        // A null list counts as an empty list.
        return mInstallmentItems == null ? 0 : mInstallmentItems.size();
    }

    /**
     * A one-period plan shows a single line "支付 X 元" with the final amount in orange. Its title is
     * the configured installments name, or the default string when that name is empty.
     */
    private void oneInstlment(InstallmentViewHolder holder, InstallmentItem ans) {
        if (!TextUtils.isEmpty(StringUtil.getInstallmentsName())) {
            holder.installmentTitle.setText(StringUtil.getInstallmentsName());
        } else {
            holder.installmentTitle.setText(ResUtil.getString(R.string.paysdk2_installment_payment));
        }
        holder.installLayout.setVisibility(View.GONE);
        holder.installMentOne.setVisibility(View.VISIBLE);
        holder.installMentOne.setText(Html.fromHtml("支付" + "<font color=\"#ff5a00\">" + ans.getFinalAmount() + "</font>" + "元"));
    }

    @Override
    public Object getItem(int position) {
        return mInstallmentItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InstallmentViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.paysdk2_list_item_installment, null);
            holder = new InstallmentViewHolder(this);
            holder.installmentChoose = (ImageView) convertView.findViewById(R.id.sdk2_installment_check);
            holder.installmentTitle = (TextView) convertView.findViewById(R.id.sdk2_installment_num);
            holder.installmentMoney = (TextView) convertView.findViewById(R.id.sdk_pay_instalment_paymoney);
            holder.installmentSxf = (TextView) convertView.findViewById(R.id.sdk_pay_instalment_sxf);
            holder.installmentMxq = (TextView) convertView.findViewById(R.id.sdk_pay_instalment_mxq);
            holder.installLayout = (LinearLayout) convertView.findViewById(R.id.sdk_pay_install_layout);
            holder.installMentOne = (TextView) convertView.findViewById(R.id.sdk_pay_one);
            holder.salseLinearContainer = (LinearLayout) convertView.findViewById(R.id.sdk_installment_salse_container);
            holder.position = position;
            convertView.setTag(holder);
        } else {
            holder = (InstallmentViewHolder) convertView.getTag();
        }
        // Badges from the row's previous bind are removed and the container is hidden; addSalse
        // shows it again only when a badge is added.
        if (holder.salseLinearContainer.getChildCount() > 0) {
            holder.salseLinearContainer.removeAllViews();
        }

        holder.salseLinearContainer.setVisibility(View.GONE);
        InstallmentItem ans = mInstallmentItems.get(position);

        // The period count is a string; exactly "1" picks the single-payment layout, and anything
        // else picks the multi-period one.
        if ("1".equals(ans.getInstalments())) {
            oneInstlment(holder, ans);

        } else {
            mutilInstalment(holder, ans);
        }
        if (ans.getPromotion() != null) {
            SalesModeBean instalmentSalse = FunctionUtils.getInstalmentSalesBean(ans.getPromotion().getEppSalesInfoV2());
            // The sale badge appears only when the sale's instalment periods contain this row's
            // period, so one sale can badge some rows and not others.
            if (instalmentSalse != null && instalmentSalse.getInstalmentPeriods().contains(ans.getInstalments())) {

                addSalse(context, 1, instalmentSalse.getActivityName(), holder, "");

            }
            if (ans.getPromotion().getCouponInfos() != null && ans.getPromotion().getCouponInfos().size() > 0 && SdkPreferenceUtil.getBoolean(CashierApplication.getInstance(), "sdkSwitch", true)) {
                // Only the first coupon is shown, with its name and type name.
                addSalse(context, 2, ans.getPromotion().getCouponInfos().get(0).getCouponName(), holder, ans.getPromotion().getCouponInfos().get(0).getCouponTypeName());
            }
        }

        // The selected row gets the highlight background and check icon; other rows are reset to
        // transparent, as recycled rows need.
        if (index == position) {
            convertView.setBackgroundColor(ResUtil.getColor(R.color.paysdk_color_bg_letter));
            holder.installmentChoose.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundColor(ResUtil.getColor(R.color.paysdk_transparent));
            holder.installmentChoose.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Builds a fresh badge on every call: key 1 uses the sales style and key 2 the coupon style
     * with its type name, while any other key adds a badge with no message. The container is made
     * visible on the first add.
     */
    private void addSalse(Context c, int key, String promotionName, InstallmentViewHolder holder, String couponTypeName) {

        SdkSalseLayout salse = new SdkSalseLayout(c);
        switch (key) {
            case 1:
                salse.setSalseMsg(R.drawable.paysdk_channel_lj, promotionName, 1, "");
                break;
            case 2:
                salse.setSalseMsg(R.drawable.paysdk_free_mxq_bg, promotionName, 2, couponTypeName);
                break;
            default:
                break;
        }

        if (holder.salseLinearContainer.getVisibility() != View.VISIBLE) {
            holder.salseLinearContainer.setVisibility(View.VISIBLE);
        }
        holder.salseLinearContainer.addView(salse);
    }

    public void formatDelTv(TextView delTv, String text) {
        delTv.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        StrikethroughSpan redSpan = new StrikethroughSpan();
        // The first five characters stay plain and the rest is struck through to the end, so the
        // text must be at least five characters long.
        builder.setSpan(redSpan, 5, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        delTv.setText(builder);

    }

    public void formatColorTv(TextView delTv, String text) {
        delTv.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The whole text is coloured #ff5a00, the same orange as the single-payment amount.
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff5a00"));
        builder.setSpan(redSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        delTv.setText(builder);

    }

    /**
     * Moves the highlight and redraws the rows.
     */
    public void updateSelectedItem(int index) {
        // notifyDataSetChanged rebinds the visible rows, so the highlight follows the new index.
        this.index = index;
        isRefresh = true;
        notifyDataSetChanged();
    }
}
