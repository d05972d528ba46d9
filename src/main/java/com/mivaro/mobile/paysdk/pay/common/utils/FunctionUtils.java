package com.mivaro.mobile.paysdk.pay.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.security.cert.CertSignUtil;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.EppSalesInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import cfca.mobile.scap.CFCACertificate;

/**
 * Helpers of the cashier's pages: campaigns of a channel, the password digest, the keyboard, the
 * network and the local certificates.
 */
public class FunctionUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    /**
     * MD5 of the text as 32 lower-case hex digits; the payment password is sent only this way.
     */
    public static String getMD5Str(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            LogUtils.e(e);
            return "";
        }
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static boolean isNetConnect() {
        ConnectivityManager cm = (ConnectivityManager) CashierApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The serial number of a certificate on this device that the server accepts; "" when there
     * is none.
     */
    public static String isLocalContainsSn(Context context, String[] serialNumbers) {
        if (serialNumbers == null || serialNumbers.length == 0) {
            return "";
        }
        List<CFCACertificate> certificates = CertSignUtil.getCertificates(context);
        for (CFCACertificate certificate : certificates) {
            for (String sn : serialNumbers) {
                if (sn != null && sn.equalsIgnoreCase(certificate.getSerialNumber())) {
                    return certificate.getSerialNumber();
                }
            }
        }
        return "";
    }

    /**
     * Whether the pay type can be split into instalments (credit pay).
     */
    public static boolean isInstallmentPayType(String payTypeCode) {
        return "EPP_CREDITPAYMENT".equals(payTypeCode);
    }

    private static boolean isInstalmentSale(SalesModeBean bean) {
        return bean.getInstalmentPeriods() != null && !bean.getInstalmentPeriods().isEmpty();
    }

    /** The channel's instalment campaign, or null. */
    public static SalesModeBean getInstalmentSalesBean(EppSalesInfoBean salesInfo) {
        if (salesInfo == null || salesInfo.getSalesInfo() == null) {
            return null;
        }
        for (SalesModeBean bean : salesInfo.getSalesInfo()) {
            if (isInstalmentSale(bean)) {
                return bean;
            }
        }
        return null;
    }

    /** The channel's first campaign that is no instalment campaign, or null. */
    public static SalesModeBean getNoInstalmentSalesBean(EppSalesInfoBean salesInfo) {
        if (salesInfo == null || salesInfo.getSalesInfo() == null) {
            return null;
        }
        for (SalesModeBean bean : salesInfo.getSalesInfo()) {
            if (!isInstalmentSale(bean)) {
                return bean;
            }
        }
        return null;
    }

    /** The campaign of the channel itself (not an instalment one), or null. */
    public static SalesModeBean getChannelSalesBean(EppSalesInfoBean salesInfo) {
        if (salesInfo == null || salesInfo.getSalesInfo() == null) {
            return null;
        }
        for (SalesModeBean bean : salesInfo.getSalesInfo()) {
            if (!isInstalmentSale(bean) && bean.isIsChannelSales()) {
                return bean;
            }
        }
        return null;
    }

    /** A campaign of the order, not bound to the channel nor to instalments, or null. */
    public static SalesModeBean getNoChannelSalesBean(EppSalesInfoBean salesInfo) {
        if (salesInfo == null || salesInfo.getSalesInfo() == null) {
            return null;
        }
        for (SalesModeBean bean : salesInfo.getSalesInfo()) {
            if (!isInstalmentSale(bean) && !bean.isIsChannelSales()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * The campaigns that apply to a payment in this many instalments: every campaign that is no
     * instalment campaign, and the instalment campaigns that cover the period count. Empty,
     * never null.
     */
    public static ArrayList<SalesModeBean> getAllSalesBean(EppSalesInfoBean salesInfo, String installments) {
        ArrayList<SalesModeBean> result = new ArrayList<SalesModeBean>();
        if (salesInfo == null || salesInfo.getSalesInfo() == null) {
            return result;
        }
        for (SalesModeBean bean : salesInfo.getSalesInfo()) {
            if (!isInstalmentSale(bean) || bean.getInstalmentPeriods().contains(installments)) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Whether credit pay offers more than the plan shown: an instalment campaign or free-interest
     * coupons.
     */
    public static boolean hasOtherPromotionByCreditPay(PayChannelInfoBean channel) {
        Promotion promotion = channel.getRxfPromotion() != null ? channel.getRxfPromotion() : channel.getPromotion();
        if (promotion == null) {
            return false;
        }
        return getInstalmentSalesBean(promotion.getEppSalesInfoV2()) != null
                || (promotion.getCouponInfos() != null && promotion.getCouponInfos().size() > 0);
    }

    /**
     * Shows the credit pay's channel name with its bracketed part (the plan) in orange.
     */
    public void formatRxfColor(TextView textView, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf('(');
        if (start < 0) {
            start = text.indexOf('（');
        }
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5a00")), start, text.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        textView.setText(builder);
    }

}
