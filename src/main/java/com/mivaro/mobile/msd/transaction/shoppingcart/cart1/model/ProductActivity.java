/*
 * Describes a product's purchase-limit and marketing activities together with the activity type
 * currently selected for it. The string constructor uses a type code to fill either limitActivity
 * or centerActivity; the JSON constructor fills each from its own sub-object and also records the
 * selected type. setActivityTypes translates type codes into TransactionConstants.refundTypes
 * entries, and the match methods compare a requested type against that list, requiring the
 * relevant activity to be present.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model;

import com.mivaro.mobile.msd.shopcart.information.model.Cart1BaseModel;

import android.text.TextUtils;

import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 产品活动
 */

public class ProductActivity extends Cart1BaseModel {

    public LimitActivity limitActivity;//限购
    public LimitActivity centerActivity;//营销活动

    /**
     * Holds at most one entry, since setActivityTypes clears it before adding; it starts empty.
     */
    public List<String> activityTypes = new ArrayList<>();//当前选中活动类型

    /**
     * Type "11" builds limitActivity, "21" or "22" builds centerActivity, and any other value
     * leaves both null; activityTypes is not filled here, so the match methods return false until
     * setActivityTypes is called.
     */
    public ProductActivity(String activityInfo, String limitInfo, String prdInfo, String type) {
        if ("11".equals(type)) {
            limitActivity = new LimitActivity(activityInfo, limitInfo, prdInfo);
        } else if ("21".equals(type) || "22".equals(type)) {
            centerActivity = new LimitActivity(activityInfo, limitInfo, prdInfo);
        }
    }

    public ProductActivity(JSONObject object) {
        if (object == null) return;
        if (getJSONObject(object, "limitActivityInfo") == null) {
            limitActivity = null;
        }
        if (getJSONObject(object, "centerActivityInfo") == null) {
            centerActivity = null;
        }
        String selectActivity = getString(object, "activityTypes");
        // Each field is built only when its JSON object is present; a missing object leaves the
        // field null.
        limitActivity = getJSONObject(object, "limitActivityInfo") == null ? null : new LimitActivity(getJSONObject(object, "limitActivityInfo"));
        centerActivity = getJSONObject(object, "centerActivityInfo") == null ? null : new LimitActivity(getJSONObject(object, "centerActivityInfo"));

        setActivityTypes(selectActivity);
    }

    public List<String> getActivityTypes() {
        return activityTypes;
    }

    /**
     * Maps "11", "21" and "22" to refundTypes[0], [1] and [2]; any other non-empty code is stored
     * as given, and a null or empty argument leaves the list empty. For example "21" yields a
     * single entry equal to refundTypes[1].
     */
    public void setActivityTypes(String activityType) {
        activityTypes.clear();
        if (!TextUtils.isEmpty(activityType)) {
            String type = String.valueOf(activityType);
            if ("11".equals(type)) {
                type = TransactionConstants.refundTypes[0];
            } else if ("21".equals(type)) {
                type = TransactionConstants.refundTypes[1];
            } else if ("22".equals(type)) {
                type = TransactionConstants.refundTypes[2];
            }
            activityTypes.add(type);
        }
    }


    //判断限购活动是否匹配
    public boolean matchLimit(String activityType) {
        // The loop checks only the type list; limitActivity serves just as a presence check, so a
        // matching type with no limit activity still returns false.
        if (TextUtils.isEmpty(activityType) || activityTypes == null || activityTypes.isEmpty() || limitActivity == null) {
            return false;
        }
        boolean findType = false;
        for (int i = 0; i < activityTypes.size(); i++) {
            if (activityType.equals(activityTypes.get(i))) {
                findType = true;
                break;
            }
        }
        return findType;
    }

    //判断营销活动是否匹配
    public boolean matchActivity(String activityType, String buyGift) {
        // Because && binds before ||, the early false fires when both strings are empty, or when
        // the list is empty or centerActivity is null; otherwise each entry is compared to either
        // argument.
        if (TextUtils.isEmpty(activityType) && TextUtils.isEmpty(buyGift) || activityTypes == null || activityTypes.isEmpty() || centerActivity == null) {
            return false;
        }
        boolean findType = false;
        for (int i = 0; i < activityTypes.size(); i++) {
            if (activityType.equals(activityTypes.get(i)) || buyGift.equals(activityTypes.get(i))) {
                findType = true;
                break;
            }
        }
        return findType;
    }

    public boolean matchActivity(String activityType) {
        if (TextUtils.isEmpty(activityType) || activityTypes == null || activityTypes.isEmpty() || centerActivity == null) {
            return false;
        }

        boolean findType = false;
        for (int i = 0; i < activityTypes.size(); i++) {
            if (activityType.equals(activityTypes.get(i))) {
                findType = true;
                break;
            }
        }
        return findType;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
