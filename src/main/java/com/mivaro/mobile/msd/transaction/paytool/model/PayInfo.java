/*
 * A mutable record of one payment: order id and price, where it came from (PayFrom), how it will
 * be paid (PayType), and optional shop and store data. Each instance owns a PayCheckParams built
 * with default values when the PayInfo is created, and setPayCheckParams can replace it. The
 * constructors fill only the order fields, and the shop and store fields start as null.
 * parserStorePayOrderUrl can fill the order and shop fields from the query string of a store
 * payment URL, using getParamValue to pull out each value.
 */
package com.mivaro.mobile.msd.transaction.paytool.model;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;

import java.util.ArrayList;

public class PayInfo
{
    /**
     * 商品信息来源 自定义、扫码积分、闪电购、扫码购
     */
    public int mPaySource = 0;

    /**
     * 订单id/cart2：多个订单id以逗号相隔
     */
    public String mOrderId;

    /**
     * 订单金额/cart2：多个订单相加
     */
    public String mOrderPrice;

    /**
     * -1 无效订单
     */
    public String mOrderSendTime;

    /**
     * 订单标题
     */
    public String mOrderTitle;

    /**
     * 包含商家id、商品内部编码信息
     */
    public ArrayList<NameValuePair> mShopProductCodeList;

    /**
     * 支付来源 ORDER/CART2/QR_CODE/PAY_COMPLETE/WAP
     */
    public PayFrom mPayFrom;

    /**
     * Public, so it can be read or written directly as well as through getOrderType and
     * setOrderType.
     */
    public String orderType;

    /**
     * Created together with each PayInfo, so its IP and device values reflect the moment this
     * object is constructed.
     */
    private PayCheckParams payCheckParams = new PayCheckParams();

    /**
     * 支付方式 EPAY_WAP/EPAY_WAP_HAS_PAY/EPAY_SDK/EPAY_ALI_SDK/STORE_QRCODE_PAY
     * EPAY_WAP的支付方式在支付失败，从已选支付方式切到新的支付URL时变成EPAY_WAP_HAS_PAY
     */
    public PayType mPayType;

    /**
     * 从QR_CODE进入生成，支付完成后可能补全
     */
    public String mShopId;

    /**
     * 店铺名称，当自定义支付时使用
     */
    public String mShopName;

    /**
     * 门店支付订单URL，参数形如saleNo=...&storeCode=...&amount=...&title=...&shopid=...
     */
    public String mStorePayOrderUrl;

    /**
     * 门店CODE
     */
    public String mStoreCode;

    public String mNotifyUrl;

    /**
     * 支付方式
     */
    public enum PayType
    {
        EPAY_WAP, EPAY_WAP_HAS_PAY,
        EPAY_SDK,
        EPAY_ALI_SDK, STORE_QRCODE_PAY
    }

    public String getOrderType()
    {
        return orderType;
    }

    public void setOrderType(String orderType)
    {
        this.orderType = orderType;
    }

    public PayCheckParams getPayCheckParams()
    {
        return payCheckParams;
    }

    public void setPayCheckParams(PayCheckParams payCheckParams)
    {
        this.payCheckParams = payCheckParams;
    }

    /**
     * 支付来源
     */
    public enum PayFrom
    {
        CART2, CART3, ORDER, PAY_COMPLETE, QR_CODE, WAP
    }

    /**
     * Leaves mOrderTitle, mShopId, mShopName, mStorePayOrderUrl, mStoreCode and mNotifyUrl as
     * null.
     */
    public PayInfo(int paySource, String orderId, String orderPrice, ArrayList<NameValuePair> shopProductCodeList, PayFrom payFrom, PayType payType, String orderSendTime)
    {
        mPaySource = paySource;
        mOrderId = orderId;
        mOrderPrice = orderPrice;
        mShopProductCodeList = shopProductCodeList;
        mPayFrom = payFrom;
        mPayType = payType;
        mOrderSendTime = orderSendTime;
    }

    /**
     * Same as the constructor above, except that mPaySource keeps its initial value of 0.
     */
    public PayInfo(String orderId, String orderPrice, ArrayList<NameValuePair> shopProductCodeList, PayFrom payFrom, PayType payType, String orderSendTime)
    {
        mOrderId = orderId;
        mOrderPrice = orderPrice;
        mShopProductCodeList = shopProductCodeList;
        mPayFrom = payFrom;
        mPayType = payType;
        mOrderSendTime = orderSendTime;
    }

    /**
     * Returns everything after the first '=' only when at least one character comes before it. For
     * example, "saleNo=A=B" gives "A=B", while "=x" or "abc" gives "". The str argument must not
     * be null.
     */
    private String getParamValue(String str)
    {
        String retVal = "";
        int index = str.indexOf('=');
        if (index > 0)
        {
            // A pair with nothing after the '=', such as "amount=", gives "" instead of throwing.
            retVal = str.substring(index + 1, str.length());
        }

        return retVal;
    }

    /**
     * Changes only mPayType and leaves all other fields as they are.
     */
    public void updatePayType(PayType payType)
    {
        this.mPayType = payType;
    }

    /**
     * Splits on '?' and continues only when there are exactly two parts, so a URL without '?' or
     * with a second '?' changes nothing. Pairs are split on '&' and matched by case-sensitive
     * prefix. Values are not URL-decoded, unknown keys are skipped, and keys that are missing keep
     * their earlier values. Example: "pay?saleNo=9&amount=1.5&x=2" sets mOrderId to "9" and
     * mOrderPrice to "1.5".
     */
    private void parserStorePayOrderUrl(String storePayOrderUrl)
    {
        if (!TextUtils.isEmpty(storePayOrderUrl))
        {
            String[] s1 = storePayOrderUrl.split("\\?");
            if (s1.length == 2)
            {
                String[] paramArr = s1[1].split("\\&");
                if (paramArr.length >= 1)
                {
                    for (int i = 0; i < paramArr.length; i++)
                    {
                        // The prefixes do not overlap, so the order of the checks does not matter.
                        // If a key appears twice, the later value overwrites the earlier one.
                        if (paramArr[i].startsWith("saleNo="))
                        {
                            // 子订单号
                            mOrderId = getParamValue(paramArr[i]);
                        }
                        else if (paramArr[i].startsWith("amount="))
                        {
                            // 支付金额
                            mOrderPrice = getParamValue(paramArr[i]);
                        }
                        else if (paramArr[i].startsWith("shopid="))
                        {
                            // 店铺id
                            mShopId = getParamValue(paramArr[i]);
                        }
                        else if (paramArr[i].startsWith("shopName="))
                        {
                            // 店铺名称
                            mShopName = getParamValue(paramArr[i]);
                        }
                        else if (paramArr[i].startsWith("title="))
                        {
                            // 订单标题
                            mOrderTitle = getParamValue(paramArr[i]);
                        }
                        else if (paramArr[i].startsWith("storeCode="))
                        {
                            // 门店CODE
                            mStoreCode = getParamValue(paramArr[i]);
                        }
                    }
                }
            }
        }
    }
}
