/*
 * Holds one promotion's cost-sharing details for the cart, built from a cloud activity and the
 * current product list. The constructor drops sharing entries whose itemId matches a listed
 * product's itemNo. The isFirst, isEnd and itemNo values are set only through setters, so they
 * come from whoever arranges these objects in a list.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠分摊金额
 */

public class PreferentialActivity extends Cart1BaseModel {

    private List<SharingDetailInfo> sharingDetailList;
    private String activityId;//活动ID

    private boolean isFirst;//第一个
    private boolean isEnd;//最后一个

    private String itemNo;
    private String activityDesc;

    /**
     * When the activity is null or has no sharing details, returns early, leaving
     * sharingDetailList, activityId and activityDesc null.
     */
    public PreferentialActivity(Cart1CloudActivityInfo cloudActivity, List<Cart1CloudProductInfo> list) {
        if (cloudActivity == null || cloudActivity.sharingDetailList == null || cloudActivity.sharingDetailList.isEmpty()) {
            return;
        }
        sharingDetailList = new ArrayList<>();
        this.activityId = cloudActivity.activityId;
        activityDesc = cloudActivity.activityDesc;
        //只保留不在商品列表中的分摊明细
        if (list != null && list.size() > 0) {
            // Nested scan compares each detail against every product, so cost grows with details
            // times products; for example details for items A and B with product A listed keeps
            // only B.
            for (SharingDetailInfo bean : cloudActivity.sharingDetailList) {
                boolean skip = false;
                for (Cart1CloudProductInfo product : list) {
                    if (product.itemNo.equals(bean.itemId)) {
                        skip = true;
                        break;
                    }
                }
                if (!skip) {
                    sharingDetailList.add(bean);
                }
            }
        } else {
            // With no product list every detail is kept, and the field points at the cloud
            // activity's own list rather than a copy, so changes through one show in the other.
            sharingDetailList = cloudActivity.sharingDetailList;
        }
    }

    public PreferentialActivity() {

    }

    public List<SharingDetailInfo> getSharingDetailList() {
        return sharingDetailList;
    }

    public void setSharingDetailList(List<SharingDetailInfo> sharingDetailList) {
        this.sharingDetailList = sharingDetailList;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }
}
