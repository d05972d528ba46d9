/*
 * Carries one line item of an order awaiting review: identifiers, descriptive strings, flags, a
 * string list and a remaining-time string, all set once through the constructor.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import java.util.List;

public class WaitEvaOrderItemListItem {
    public String shopId;
    /**
     * Boxed Double, so score may be null, and unboxing a null value throws.
     */
    public Double score;
    public String omsorderId;
    public String omsorderItemId;
    public String partNumber;
    public String catentryName;
    public String orderItemId;
    public String supplierName;
    public String reviewFlag;
    public String color;
    public String version;
    public String orderOnlineFlag;
    public String isActivity;
    /**
     * The list is stored by reference, so later changes the caller makes to it show up here too.
     */
    public List<String> content;
    public String leftReviewTime;
    /**
     * Arguments bind by position, and many neighbouring parameters are Strings. Swapping two of
     * them, such as omsorderId and omsorderItemId, still compiles but stores each value in the
     * wrong field.
     */
    public WaitEvaOrderItemListItem(String shopId, Double score, String omsorderId, String omsorderItemId, String partNumber, String catentryName, String orderItemId,String supplierName,String reviewFlag,
                                    String color, String version, String orderOnlineFlag, String isActivity, List<String> content,
                                    String leftReviewTime) {
        this.shopId = shopId;
        this.score = score;
        this.omsorderId = omsorderId;
        this.omsorderItemId = omsorderItemId;
        this.partNumber = partNumber;
        this.catentryName = catentryName;
        this.orderItemId = orderItemId;
        this.supplierName = supplierName;
        this.reviewFlag = reviewFlag;

        this.color = color;
        this.version = version;
        this.orderOnlineFlag = orderOnlineFlag;
        this.isActivity = isActivity;
        this.content = content;
        this.leftReviewTime = leftReviewTime;
    }


}
