/*
 * Models one coupon as strings plus a list of fusion coupon numbers, and carries it across
 * components as a Parcelable. Two JSON constructors read different payload shapes. The
 * single-argument one takes availableAmount and parses fusionCouponList. The two-argument one
 * takes usedAmount and amount, defaults usefulFlag to "1" and blanks the other extra fields.
 * isUseable depends only on usefulFlag, while validDate and reasonDesc() turn raw fields into
 * display text. writeToParcel and the Parcel constructor share one fixed field order, and CREATOR
 * delegates to DiscountCouponCreator.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscountCoupon extends DiscountModel implements Parcelable {

    /**
     * 券号
     */
    public String couponNum;

    /**
     * 券名称
     */
    public String couponName;

    /**
     * 券类型
     */
    public String couponType;

    /**
     * 余额
     */
    public String balance;

    /**
     * 券面值
     */
    public String amount;

    /**
     * 券规则
     */
    public String couponRule;

    /**
     * 券有效期-开始时间
     */
    public String validityBeginning;

    /**
     * 券有效期-结束时间
     */
    public String validityEnding;

    public String exclusionFlag;

    /**
     * 状态
     */
    public String status;

    /**
     * 1表示可用
     */
    public String usefulFlag;

    /**
     * 不可用原因编码
     */
    public String reasonDesc;

    /**
     * 长描述
     */
    public String longDesc;

    /**
     * 优惠券模板编码
     */
    public String coupontmpId;

    /**
     * 平台券标志
     */
    public String isPlatform;

    /**
     * 店铺编号
     */
    public String shopCode;

    /**
     * 店铺名
     **/
    public String shopName;

    /**
     * 老版本的券类型
     **/
    public String oldCouponType;

    /**
     * 券类型
     **/
    public String couponKind;

    /**
     * 融合券编号
     **/
    public List<String> fusionCouponList;

    /**
     * Maps the "couponNo" key to couponNum and "availableAmount" to amount. fusionCouponList stays
     * null when getJSONArray returns null. Otherwise it collects the "couponNumber" of each object
     * element and skips elements that are not objects, so [{"couponNumber":"A"},5] yields [A].
     */
    public DiscountCoupon(JSONObject json) {
        couponNum = getString(json, "couponNo");
        couponName = getString(json, "couponName");
        couponType = getString(json, "couponType");
        balance = getString(json, "balance");
        amount = getString(json, "availableAmount");
        couponRule = getString(json, "couponRule");
        validityBeginning = getString(json, "validityBeginning");
        validityEnding = getString(json, "validityEnding");
        exclusionFlag = getString(json, "exclusionFlag");
        status = getString(json, "status");
        usefulFlag = getString(json, "usefulFlag");
        longDesc = getString(json, "longDesc");
        coupontmpId = getString(json, "coupontmpId");
        isPlatform = getString(json, "isPlatform");
        shopCode = getString(json, "shopCode");
        shopName = getString(json, "shopName");
        oldCouponType = getString(json, "oldCouponType");
        couponKind = getString(json, "couponKind");
        reasonDesc = getString(json, "reasonDesc");
        JSONArray array = getJSONArray(json, "fusionCouponList");
        if (null != array) {
            int count = array.length();
            fusionCouponList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                JSONObject itemJson = array.optJSONObject(i);
                if (null != itemJson) {
                    fusionCouponList.add(itemJson.optString("couponNumber"));
                }
            }
        }
    }

    /**
     * 读取 usedAmount 和 amount，usefulFlag 为空时视为可用
     *
     * @param json
     * @param hack 未使用，仅用于区分构造方法
     */
    public DiscountCoupon(JSONObject json, boolean hack) {
        // Here balance comes from "usedAmount" rather than "balance", and fusionCouponList is
        // never assigned, so it stays null.
        couponNum = getString(json, "couponNo");
        couponName = getString(json, "couponName");
        couponType = getString(json, "couponType");
        balance = getString(json, "usedAmount");
        amount = getString(json, "amount");
        couponRule = getString(json, "couponRule");
        validityBeginning = getString(json, "validityBeginning");
        validityEnding = getString(json, "validityEnding");
        exclusionFlag = getString(json, "exclusionFlag");
        status = getString(json, "status");
        usefulFlag = getString(json, "usefulFlag");
        longDesc = getString(json, "longDesc");
        coupontmpId = getString(json, "coupontmpId");
        isPlatform = getString(json, "isPlatform");
        shopCode = getString(json, "shopCode");
        shopName = getString(json, "shopName");
        if (TextUtils.isEmpty(usefulFlag)) {
            usefulFlag = "1";
        }
        // These three keys are not read from this payload; empty strings keep them non-null.
        oldCouponType = "";
        couponKind = "";
        reasonDesc = "";
    }


    @Override
    public int getType() {
        return TYPE_COUPON;
    }

    @Override
    public boolean isUseable() {
        // Only usefulFlag decides usability and status is not consulted. A coupon from the
        // single-argument constructor with an empty usefulFlag is therefore unusable, whereas the
        // two-argument constructor would have defaulted it to "1".
        return "1".equals(usefulFlag);
    }

    /**
     * 没有截止日期返回空；没有开始时间只显示截止日期；
     * 否则显示"开始--截止"，取空格前的日期部分并把"-"替换为"."
     */
    public String validDate() {
        if (TextUtils.isEmpty(validityEnding)) {
            return "";
        } else if (TextUtils.isEmpty(validityBeginning)) {
            return validityEnding;
        } else {
            // Splitting on a space keeps only the text before the first space. For example,
            // beginning "a-b x" and ending "c-d y" give "a.b--c.d".
            String[] beginnings = validityBeginning.split(" "),
                    endings = validityEnding.split(" ");

            if (beginnings.length > 0 && endings.length > 0) {
                if (!TextUtils.isEmpty(beginnings[0]) && !TextUtils.isEmpty(endings[0])) {
                    return beginnings[0].replaceAll("-", ".") + "--" + endings[0].replaceAll("-", ".");
                } else {
                    // Reached when a value starts with a space, which makes its first token empty;
                    // the raw tokens are then joined without the dot replacement.
                    return beginnings[0] + "--" + endings[0];
                }
            }
        }
        // Reached only when a value consists solely of spaces, because split then returns an empty
        // array; both raw strings are joined as they are.
        return validityBeginning + "--" + validityEnding;
    }

    /**
     * 不可用原因描述
     */
    public String reasonDesc() {
        // Maps reasonDesc codes "1" to "7" to display text. Any other value, including null,
        // yields an empty string, because equals is called on the literal.
        return "1".equals(reasonDesc) ? "未达到开始时间"
                : "2".equals(reasonDesc) ? "商品范围不符合"
                : "3".equals(reasonDesc) ? "商品数量限制不符合"
                : "4".equals(reasonDesc) ? "金额不符合"
                : "5".equals(reasonDesc) ? "示例商城配送商品无运费"
                : "6".equals(reasonDesc) ? "自提无需用券"
                : "7".equals(reasonDesc) ? "配送方式不符合"
                : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor, with the list written last through writeList.
        dest.writeString(couponNum);
        dest.writeString(couponName);
        dest.writeString(couponType);
        dest.writeString(balance);
        dest.writeString(amount);
        dest.writeString(couponRule);
        dest.writeString(validityBeginning);
        dest.writeString(validityEnding);
        dest.writeString(exclusionFlag);
        dest.writeString(status);
        dest.writeString(usefulFlag);
        dest.writeString(longDesc);
        dest.writeString(coupontmpId);
        dest.writeString(isPlatform);
        dest.writeString(shopCode);
        dest.writeString(shopName);
        dest.writeString(oldCouponType);
        dest.writeString(couponKind);
        dest.writeString(reasonDesc);
        dest.writeList(fusionCouponList);
    }

    public DiscountCoupon(Parcel in) {
        couponNum = in.readString();
        couponName = in.readString();
        couponType = in.readString();
        balance = in.readString();
        amount = in.readString();
        couponRule = in.readString();
        validityBeginning = in.readString();
        validityEnding = in.readString();
        exclusionFlag = in.readString();
        status = in.readString();
        usefulFlag = in.readString();
        longDesc = in.readString();
        coupontmpId = in.readString();
        isPlatform = in.readString();
        shopCode = in.readString();
        shopName = in.readString();
        oldCouponType = in.readString();
        couponKind = in.readString();
        reasonDesc = in.readString();
        // The list is created before readList fills it, so after a round trip fusionCouponList is
        // never null, even if it was null when written.
        fusionCouponList = new ArrayList<>();
        in.readList(fusionCouponList, DiscountCoupon.class.getClassLoader());
    }

    public static final Parcelable.Creator<DiscountCoupon> CREATOR = new DiscountCouponCreator();

}
