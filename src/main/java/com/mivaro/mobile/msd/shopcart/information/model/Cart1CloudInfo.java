/*
 * Parses a cloud cart response into a head summary, a list of error entries and a list of
 * products, then answers questions about those products for the cart screen. The constructor
 * builds the error list first and passes it into each product, so each product can pick up its own
 * error text and code. Two selection states exist side by side: the tick state, which setCheck
 * also reports through CartManager, and a local edit selection that stays on the device. Amounts
 * for display are read from the head info and formatted by PasswordValidator.
 */
package com.mivaro.mobile.msd.shopcart.information.model;

import com.mivaro.mobile.msd.shopcart.information.logical.CartManager;
import com.mivaro.mobile.msd.utils.PasswordValidator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Cart1CloudInfo extends Cart1BaseModel {

    /**
     * Null when the response has no cartHeadInfo object; clear, getAllAmount and getAllDiscout
     * read it directly.
     */
    public Cart1CloudHeadInfo headInfo;
    public List<Cart1CloudProductInfo> productInfoList;
    public List<Cart1CloudErrorInfo> errorInfoList;

    public Cart1CloudInfo(JSONObject jsonObject) {
        JSONObject jsonHeadInfo = getJSONObject(jsonObject, "cartHeadInfo");
        if (jsonHeadInfo != null) {
            headInfo = new Cart1CloudHeadInfo(jsonHeadInfo);
        }

        // Built before the products because each product constructor looks up its error
        // description and code in this list by itemNo; array entries that are not JSON objects are
        // skipped, and the list is empty, not null, when errorInfos is missing.
        errorInfoList = new ArrayList<>();
        JSONArray jsonErrInfos = getJSONArray(jsonObject, "errorInfos");
        if (jsonErrInfos != null) {
            for (int i = 0; i < jsonErrInfos.length(); i++) {
                JSONObject jsonErrInfo = getJSONObject(jsonErrInfos, i);
                if (jsonErrInfo != null) {
                    errorInfoList.add(new Cart1CloudErrorInfo(jsonErrInfo));
                }
            }
        }

        productInfoList = new ArrayList<>();
        JSONArray jsonProducts = getJSONArray(jsonObject, "cmmdtyInfos");
        if (jsonProducts != null) {
            for (int i = 0; i < jsonProducts.length(); i++) {
                JSONObject jsonProduct = getJSONObject(jsonProducts, i);
                if (jsonProduct != null) {
                    Cart1CloudProductInfo productInfo = new Cart1CloudProductInfo(jsonProduct, errorInfoList);
                    productInfoList.add(productInfo);
                }
            }
        }

    }

    /**
     * Returns the first error whose code is the fixed CSC-22-0003 value and whose itemNo matches
     * the toast, but only when the toast's normal flag is true; otherwise, and on an empty list,
     * returns null.
     */
    public Cart1CloudErrorInfo getErrorInfo(Cart1Toast toast) {
        if (errorInfoList == null || errorInfoList.isEmpty()) {
            return null;
        }
        for (Cart1CloudErrorInfo info : errorInfoList) {
            if ("CSC-22-0003".equals(info.errorCode) && toast.itemNo.equals(info.itemNo) && toast.normal) {
                return info;
            }
        }
        return null;
    }

    /**
     * The first match by itemNo wins; an empty string, not null, means there is no error entry for
     * that item.
     */
    public String getErrorDesc(String itemNo) {
        if (errorInfoList != null) {
            for (Cart1CloudErrorInfo info : errorInfoList) {
                if (itemNo.equals(info.itemNo)) {
                    return info.errorMessage;
                }
            }
        }
        return "";
    }

    /**
     * Resets the head totals so the summary shows zero items and blank amounts; the product and
     * error lists are left as they are.
     */
    public void clear() {
        headInfo.cartTotalQty = "0";
        headInfo.totalAmount = "";
        headInfo.promotionAmount = "";
        headInfo.salesAmount = "";
        headInfo.freeShippingCode = "";
        headInfo.freeShippingAmount = "";
        headInfo.deliveryFeeAmount = "";
        headInfo.payAmount = "";
    }

    /**
     * isOperated picks the edit selection instead of the tick state: with three ticked products
     * where only the second is edit-selected, true yields one product and false yields three.
     */
    public List<Cart1CloudProductInfo> getCheckedProducts(boolean isOperated) {
        List<Cart1CloudProductInfo> list = new ArrayList<>();
        for (Cart1CloudProductInfo info : productInfoList) {
            if (info == null) {
                continue;
            }
            if (isOperated) {// 右上角编辑选择状态
                if (info.isEditChecked()) {
                    list.add(info);
                }
            } else {
                if (info.isChecked()) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    public List<Cart1CloudProductInfo> getProducts() {
        return productInfoList;
    }

    /**
     * Only changes the local edit flag; nothing is sent to CartManager.
     */
    public void setEditCheck(boolean isCheck) {
        for (Cart1CloudProductInfo info : productInfoList) {
            info.setEditCheck(isCheck);
        }
    }

    /**
     * Only products whose cmmdtyStatus is "1" are touched; the flag is set before the call, so the
     * object handed to CartManager already carries the new tick state, and each such product
     * produces its own "check" operation.
     */
    public void setCheck(boolean isCheck) {
        for (Cart1CloudProductInfo info : productInfoList) {
            if (info.getStatus()) {
                info.setChecked(isCheck);
                CartManager.getInstance().operateCloudCart(info, "check");
            }
        }
    }

    /**
     * Sums quantities, not items: two ticked products with modifyQty 2 and 3 give 5.
     */
    public int getCheckedNum() {
        int checkedNum = 0;
        if (productInfoList == null || productInfoList.isEmpty()) {
            return checkedNum;
        }

        for (Cart1CloudProductInfo info : productInfoList) {
            checkedNum = info.isChecked() ? checkedNum + info.getQuantity() : checkedNum;
        }
        return checkedNum;
    }

    /**
     * Counts items rather than quantities, so the same two products give 2 when both are
     * edit-selected.
     */
    public int getEditCheckedNum() {
        int checkedNum = 0;
        if (productInfoList == null || productInfoList.isEmpty()) {
            return checkedNum;
        }

        for (Cart1CloudProductInfo info : productInfoList) {
            checkedNum = info.isEditChecked() ? checkedNum + 1 : checkedNum;
        }
        return checkedNum;
    }

    public String getAllAmount() {
        return PasswordValidator.formatAmount(headInfo.payAmount);
    }

    public String getAllDiscout() {
        return PasswordValidator.formatAmount(headInfo.promotionAmount);
    }

    public Double snTotalPrice() {
        return 0d;
    }

    /**
     * True when every product is edit-selected, which includes an empty product list.
     */
    public boolean editCheck() {
        boolean result = true;
        for (Cart1CloudProductInfo info : productInfoList) {
            if (!info.isEditChecked()) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * True as soon as one product is edit-selected; false for an empty list.
     */
    public boolean editHasCheck() {
        boolean result = false;
        for (Cart1CloudProductInfo info : productInfoList) {
            if (info.isEditChecked()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Counts products with cmmdtyStatus "0" and returns true only when that count equals the list
     * size, so an empty list also gives true (0 == 0).
     */
    public boolean canntCheck() {
        boolean result = false;

        int cank = 0;
        for (Cart1CloudProductInfo info : productInfoList) {
            cank = info.isCanntCheck() ? cank + 1 : cank;
        }

        if (cank == productInfoList.size()) {
            result = true;
        }
        return result;
    }

    /**
     * Products whose cmmdtyStatus is not "1" are ignored, so the result is true when the list is
     * null, empty, or every product with status "1" is ticked.
     */
    public boolean isChecked() {
        boolean result = true;
        if (productInfoList != null) {
            for (Cart1CloudProductInfo info : productInfoList) {
                if (info.getStatus() && !info.isChecked()) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "Cart1CloudInfo{" +
                "headInfo=" + headInfo +
                ", productInfoList=" + productInfoList +
                ", errorInfoList=" + errorInfoList +
                '}';
    }
}
