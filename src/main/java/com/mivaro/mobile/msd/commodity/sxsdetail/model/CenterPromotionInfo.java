package com.mivaro.mobile.msd.commodity.sxsdetail.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One promotion line of the goods detail: a coupon, a price cut, a threshold discount, a gift or
 * a group of these. Groups hold their lines in mPromotionInfolist, gifts their goods in
 * mGiftInfoList.
 */
public class CenterPromotionInfo implements Serializable {
    public String activityId;
    public String activityTypeId;
    public String activityDescription;
    public String activityLink;
    public String promotionLabel;
    public String couponStartTime;
    public String couponEndTime;
    /** "start-end" of a coupon, when both are known. */
    public String effectiveTime;
    public double salesPrice;
    public double promotionPrice;
    public double discountAmount;
    public double startPrice;
    public ArrayList<GiftInfo> mGiftInfoList;
    public ArrayList<CenterPromotionInfo> mPromotionInfolist;
}
