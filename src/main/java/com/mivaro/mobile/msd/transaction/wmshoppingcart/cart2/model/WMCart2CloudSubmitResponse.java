/*
 * Wraps the outcome of a cart submission. Success and the no-payment case are read through the
 * head info, while the error list decides the follow-up step. nextToDo turns the error list into a
 * single private action code, and each of the six int predicates tests for one such code, so the
 * constants never leave the class. The error code and message come from the first error only.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class WMCart2CloudSubmitResponse implements Serializable {

    /** 显示错误信息 */
    private static final int DO_TOAST_ERRORMESSAGE = 0;
    /** 显示id_dialog "CSC-10-0006" */
    private static final int DO_SHOW_IDDIALOG = 1;
    /** 密码校验 "CCF-00-0003" */
    private static final int DO_PWD_CHECK = 2;
    /** 短信校验 "CCF-00-0004" */
    private static final int DO_SMS_CHECK = 3;
    /** 绑定手机号 "CCF-00-0005" */
    private static final int DO_MOBILE_BIND = 4;
    /** bv验证手机号 "CSC-62-0001" */
    private static final int DO_MOBILE_CHECK = 5;

    /** 商品无库存，移除无库存商品 */
    private static final int DO_REMOVE_NOSTOCK = 6;

    /**
     * Order matters here: the first entry supplies the code and message, and nextToDo checks the
     * entries from front to back.
     */
    private List<WMCart2ErrorInfo> errorInfos;
    private List<WMCart2SubmitOrderItems> orderItems;
    private WMCart2SubmitCartHeadInfo cartHeadInfo;


    public List<WMCart2ErrorInfo> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<WMCart2ErrorInfo> errorInfos) {
        this.errorInfos = errorInfos;
    }

    public List<WMCart2SubmitOrderItems> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<WMCart2SubmitOrderItems> orderItems) {
        this.orderItems = orderItems;
    }

    public WMCart2SubmitCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(WMCart2SubmitCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }


    /**
     * A missing head info counts as failure, and unNeedPay below likewise returns false in that
     * case.
     */
    public boolean isSuccess() {
        return cartHeadInfo == null ? false : cartHeadInfo.isSuccess();
    }

    public boolean unNeedPay() {
        return cartHeadInfo == null ? false : cartHeadInfo.unNeedPay();
    }

    public WMCart2ErrorInfo getErrorInfo() {
        if (errorInfos != null && !errorInfos.isEmpty()) {
            return errorInfos.get(0);
        }
        return null;
    }

    /**
     * A null or empty error list gives an empty string; otherwise the first entry's code is
     * returned as stored.
     */
    public String getErrorCode() {
        WMCart2ErrorInfo errorInfo = getErrorInfo();
        return errorInfo != null ? errorInfo.errorCode : "";
    }

    public String getErrorMessage() {
        WMCart2ErrorInfo errorInfo = getErrorInfo();
        return errorInfo != null ? errorInfo.errorMessage : "";
    }

    /**
     * Walks the errors in order and returns on the first entry that matches any check. Within one
     * entry the checks run in a fixed priority: showIdDialog, then pwdCheck, msgCheck, mobileBind,
     * bvMobileCheck and finally noStock. For example, if the first error matches none of them and
     * the second is noStock, the result is 6. A null list, an empty list or no match at all gives
     * 0.
     */
    public int nextToDo() {
        if (errorInfos != null && !errorInfos.isEmpty()) {
            Iterator<WMCart2ErrorInfo> iterator = errorInfos.iterator();
            while (iterator.hasNext()) {
                WMCart2ErrorInfo errorInfo = iterator.next();
                if (errorInfo.showIdDialog()) {
                    return DO_SHOW_IDDIALOG;
                }
                if (errorInfo.pwdCheck()) {
                    return DO_PWD_CHECK;
                }
                if (errorInfo.msgCheck()) {
                    return DO_SMS_CHECK;
                }
                if (errorInfo.mobileBind()) {
                    return DO_MOBILE_BIND;
                }
                if (errorInfo.bvMobileCheck()) {
                    return DO_MOBILE_CHECK;
                }
                if (errorInfo.noStock()) {
                    return DO_REMOVE_NOSTOCK;
                }
            }
        }
        return DO_TOAST_ERRORMESSAGE;
    }

    /**
     * Pass in the value from nextToDo; each predicate is a plain equality test against one
     * constant.
     */
    public boolean showIdDialog(int todo) {
        return todo == DO_SHOW_IDDIALOG;
    }

    public boolean bvMobileCheck(int todo) {
        return todo == DO_MOBILE_CHECK;
    }

    public boolean pwdCheck(int todo) {
        return todo == DO_PWD_CHECK;
    }

    public boolean msgCheck(int todo) {
        return todo == DO_SMS_CHECK;
    }

    public boolean mobileBind(int todo) {
        return todo == DO_MOBILE_BIND;
    }

    public boolean noStock(int todo) {
        return todo == DO_REMOVE_NOSTOCK;
    }

}
