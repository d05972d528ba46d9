/*
 * Serializable result of an order submission, made of a head info, the ordered items and a list of
 * error infos. The success and no-payment checks delegate to the head info and return false when
 * it is null. On failure, nextToDo scans the error list and picks a numeric action code. Callers
 * then test that code with the matching int predicates, such as pwdCheck(int), because the
 * constants are private.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * 物流云提交订单返回结构
 */
public class Cart2CloudSubmitResponse implements Serializable {
    private Cart2SubmitCartHeadInfo cartHeadInfo;
    private List<Cart2SubmitOrderItems> orderItems;
    private List<Cart2ErrorInfo> errorInfos;

    public Cart2SubmitCartHeadInfo getCartHeadInfo() {
        return cartHeadInfo;
    }

    public void setCartHeadInfo(Cart2SubmitCartHeadInfo cartHeadInfo) {
        this.cartHeadInfo = cartHeadInfo;
    }

    public List<Cart2SubmitOrderItems> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<Cart2SubmitOrderItems> orderItems) {
        this.orderItems = orderItems;
    }

    public List<Cart2ErrorInfo> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<Cart2ErrorInfo> errorInfos) {
        this.errorInfos = errorInfos;
    }
    public boolean isSuccess(){
        if(cartHeadInfo == null){
            return false;
        }
        return cartHeadInfo.isSuccess();
    }

    public boolean unNeedPay(){
        if(cartHeadInfo == null){
            return false;
        }
        return cartHeadInfo.unNeedPay();
    }

    /**
     * 只取第一条错误信息
     */
    public Cart2ErrorInfo getErrorInfo(){
        if(errorInfos != null && !errorInfos.isEmpty()){
            return errorInfos.get(0);
        }
        return null;
    }
    /**
     * Returns "" rather than null when there is no error, and reads the first error's field
     * directly.
     */
    public String getErrorCode(){
        Cart2ErrorInfo c2ei = getErrorInfo();
        return c2ei != null ? c2ei.errorCode : "";
    }

    public String getErrorMessage(){
        Cart2ErrorInfo c2ei = getErrorInfo();
        return c2ei != null ? c2ei.errorMessage : "";
    }
    /**
     * Action codes returned by nextToDo; 0 is the fallback when no error carries a recognised
     * flag.
     */
    private static final int DO_TOAST_ERRORMESSAGE = 0;
    private static final int DO_SHOW_IDDIALOG = 1;
    private static final int DO_PWD_CHECK = 2;
    private static final int DO_SMS_CHECK = 3;
    private static final int DO_MOBILE_BIND = 4;
    private static final int DO_MOBILE_CHECK = 5;
    private static final int DO_REMOVE_NOSTOCK = 6;
    /**
     * Walks the errors in list order and tests each one's flags in the fixed order shown; the
     * first hit wins. For errors [noStock, pwdCheck] it returns 6, because the first error matches
     * before the second is examined. A null or empty list, or a list where no flag is set, gives
     * 0.
     */
    public  int nextToDo(){
        if(errorInfos != null && !errorInfos.isEmpty()){
            for(Cart2ErrorInfo c2ei : errorInfos){
                if(c2ei.showIdDialog()){
                    return DO_SHOW_IDDIALOG;
                }else if(c2ei.pwdCheck()){
                    return DO_PWD_CHECK;
                }else if(c2ei.msgCheck()){
                    return DO_SMS_CHECK;
                }else if(c2ei.mobileBind()){
                    return DO_MOBILE_BIND;
                }else if(c2ei.bvMobileCheck()){
                    return DO_MOBILE_CHECK;
                } else if(c2ei.noStock()){
                    return DO_REMOVE_NOSTOCK;
                }
            }
        }
        return DO_TOAST_ERRORMESSAGE;
    }
    /**
     * Each predicate only compares a code from nextToDo; code 0 has no predicate.
     */
    public boolean showIdDialog(int val){
        return val == DO_SHOW_IDDIALOG;
    }
    public boolean bvMobileCheck(int val){
        return val == DO_MOBILE_CHECK;
    }
    public boolean pwdCheck(int val){
        return val == DO_PWD_CHECK;
    }

    public boolean msgCheck(int val){
        return val == DO_SMS_CHECK;
    }

    public boolean mobileBind(int val){
        return val == DO_MOBILE_BIND;
    }

    public boolean noStock(int val){
        return val == DO_REMOVE_NOSTOCK;
    }
}
