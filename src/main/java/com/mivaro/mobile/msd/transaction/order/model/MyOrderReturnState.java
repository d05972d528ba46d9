/*
 * Builds an order's return eligibility from a JSON object. The whole-order flag, the button text
 * and the button link are read first. Then one MyOrderItemState is added to a list for each entry
 * of "itemsReturnStatus". The list is filled only when the button name is non-empty, so callers
 * get an empty list, never null, when no button name is present.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 退货订单状态
 */
public class MyOrderReturnState extends MyOrderBaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String canReturnOrder;//整单是否可退返回：Y，可退货 N，不可退货，
    private String buttonName;
    private String buttonUrl;
    private List<MyOrderItemState> itemStateList;

    public MyOrderReturnState(JSONObject jsonObject) {
        // optString returns the empty string for a missing key, so these three fields are never
        // null after construction.
        canReturnOrder = jsonObject.optString("canReturnOrder");
        buttonName = jsonObject.optString("buttonName");
        buttonUrl = jsonObject.optString("buttonUrl");
        itemStateList = new ArrayList<>();
        // Item states are parsed only when a button name came back. With "" the
        // "itemsReturnStatus" array is ignored even if it is present.
        if(!TextUtils.isEmpty(buttonName)) {
            JSONArray itemsStateArray = jsonObject.optJSONArray("itemsReturnStatus");
            if (itemsStateArray != null && itemsStateArray.length() > 0) {
                for (int i = 0; i < itemsStateArray.length(); i++) {
                    JSONObject object = itemsStateArray.optJSONObject(i);
                    itemStateList.add(new MyOrderItemState(object));
                }
            }
        }
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public String getCanReturnOrder() {
        return canReturnOrder;
    }

    public String getButtonName() {
        return buttonName;
    }

    public List<MyOrderItemState> getItemStateList() {
        return itemStateList;
    }

    /**
     * This is an inner (non-static) class, so each item state is created through an enclosing
     * MyOrderReturnState, as the loop in the constructor does.
     */
    public class MyOrderItemState extends MyOrderBaseModel {
        private String orderItemId;//	商品行Id
        private String returnStatus;	//商品退货状态： Y，可退货 N，不可退货

        public MyOrderItemState(JSONObject object) {
            orderItemId = object.optString("orderItemId");
            returnStatus = object.optString("returnStatus");
        }

        public String getOrderItemId() {
            return orderItemId;
        }

        public String getReturnStatus() {
            return returnStatus;
        }
    }

}
