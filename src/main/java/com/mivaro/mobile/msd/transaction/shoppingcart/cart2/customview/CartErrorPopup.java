/*
 * Shows cart errors in a popup with a message line, a list of failed goods, a confirm button and a
 * cancel button that only mode 1 can show. Callers load errors through setErrorInfos or
 * setCloudErrors, plus goods or product data, then call one of three show methods. Each show
 * method picks a mode, restyles the buttons, copies names or details onto the error entries by
 * item number and pushes the list to the adapter. The finished flag forces mode 4. When no confirm
 * action is passed in, confirm clicks dismiss the popup and, outside mode 1, report the mode
 * through IndexCallback.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.constants.PaymentConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter.ErrorGoodsAdapter;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudErrorInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfoItems;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener.IndexCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2Model;

import java.util.ArrayList;
import java.util.List;

/**
 * 错误弹窗
 */

public class CartErrorPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private TextView messageView;
    private Context context;
    private Cart2GoodsListView goodsListView;
    private Button confirmButton;
    private Button cancelButton;
    private ErrorGoodsAdapter adapter;
    /**
     * Stays null when no callback is given, and onClick then only dismisses.
     */
    private IndexCallback listener;

    // 弹窗类型（1~4），决定按钮的样式与点击行为
    private int mode = 1;

    /**
     * Error entries shown in the list; the show methods write goods names and details into these
     * same objects before handing the list to the adapter.
     */
    private List<ErrorInfos> errorInfos = new ArrayList<>();
    /**
     * Goods from the Cart2 model, searched by showErrorWithNames for names by item number.
     */
    private List<CmmdtyInfoItems> cmmdtyItems = new ArrayList<>();
    /**
     * Product details searched by showErrorWithDetails by item number.
     */
    private List<Cart1CloudProductInfo> productInfos = new ArrayList<>();
    /**
     * When true, updateButtons turns any mode into 4.
     */
    private boolean finished;
    /**
     * Only the exact string "1" shows the cancel button, and only in mode 1.
     */
    private String actionFlag;
    private LayoutInflater inflater;

    /**
     * 构造函数
     *
     * @param context
     */
    public CartErrorPopup(Context context, android.view.View.OnClickListener cancelAction, android.view.View.OnClickListener confirmAction, LayoutInflater inflate, IndexCallback indexCallback) {
        // Order matters: initView stores the inflater and content view that bindViews needs, and
        // bindViews finds the buttons that bindListeners attaches to.
        super(context);
        if (indexCallback != null) {
            listener = indexCallback;
        }
        initView(context, inflate);
        bindViews();
        bindListeners(cancelAction, confirmAction);
    }

    /**
     * 是否是下单失败
     *
     * @param finished
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * 设置 “取消” 按钮是否显示标志
     *
     * @param actionFlag 1 - 显示；其他 - 不显示
     */
    public void setActionFlag(String actionFlag) {
        this.actionFlag = actionFlag;
    }

    /**
     * 错误列表数据
     *
     * @param errorInfos
     */
    public void setErrorInfos(List<ErrorInfos> errorInfos) {
        this.errorInfos.clear();
        this.errorInfos.addAll(errorInfos);
    }

    /**
     * 设置Cart2商品数据
     *
     * @param model
     */
    public void setCmmdtyItems(Cart2Model model) {
        // The stored goods are replaced only when the model carries a non-empty list; a null
        // model, missing data or an empty list keeps the previous goods.
        if (model != null) {
            if (model.getData() != null) {
                if (model.getData().getCmmdtyInfoItems() != null) {
                    if (model.getData().getCmmdtyInfoItems().size() > 0) {
                        cmmdtyItems.clear();
                        cmmdtyItems.addAll(model.getData().getCmmdtyInfoItems());
                    }
                }
            }
        }
    }

    /**
     * 显示错误弹窗 (名称)
     *
     * @param errorInfo
     */
    public boolean showErrorWithNames(String errorInfo) {
        // updateButtons turns this into 4 when finished is set, and the adapter then receives 4,
        // not 2.
        mode = 2;
        updateButtons();

        messageView.setText(errorInfo);
        // The message and buttons are set even when this returns false; the list then keeps
        // whatever the adapter last showed.
        boolean isOK = false;
        if (errorInfos.size() > 0 && cmmdtyItems.size() > 0) {
            // Each goods item names the first error entry with the same item number, and the inner
            // break stops there. With errors for items A, A, B and goods A and B, the first A
            // entry and the B entry get names and the second A entry gets none.
            for (int i = 0; i < cmmdtyItems.size(); i++) {
                for (int j = 0; j < errorInfos.size(); j++) {
                    CmmdtyInfoItems info = cmmdtyItems.get(i);
                    ErrorInfos error = errorInfos.get(j);
                    if (info.getItemNo().equals(error.getItemNo())) {
                        errorInfos.get(j).setCmmdtyName(info.getCmmdtyName());
                        break;
                    }
                }
            }
            adapter.setErrorInfos(errorInfos, mode);
            goodsListView.refresh();
            isOK = true;
        }
        return isOK;
    }

    /**
     * 显示错误弹窗 (详细)
     */
    public boolean showErrorWithDetails(String errorInfo) {
        mode = 1;
        updateButtons();
        messageView.setText(errorInfo);
        boolean isOK = false;

        if (errorInfos.size() > 0 && productInfos.size() > 0) {
            for (int i = 0; i < productInfos.size(); i++) {
                for (int j = 0; j < errorInfos.size(); j++) {
                    Cart1CloudProductInfo info = productInfos.get(i);
                    ErrorInfos error = errorInfos.get(j);
                    // Copies name, code, spec, sale price and image onto the first matching error
                    // entry, as in showErrorWithNames.
                    if (info.itemNo.equals(error.getItemNo())) {
                        errorInfos.get(j).setCmmdtyName(info.cmmdtyName);
                        errorInfos.get(j).setCmmdtyCode(info.cmmdtyCode);
                        errorInfos.get(j).setCmmdtySpec(info.commdtySpec);
                        errorInfos.get(j).setCmmdtyPrice(info.salesPrice);
                        errorInfos.get(j).setImageUrl(info.getImageUrl());
                        // Both checks run in turn, so a product that passes both ends with the
                        // activity price as its promotion price.
                        if (info.isLimitType(PaymentConstants.payTypes[0])) {
                            errorInfos.get(j).setPromotionPrice(info.getPromotionPrice());
                        }
                        if (info.isActivityType(PaymentConstants.payTypes[1], PaymentConstants.payTypes[2])) {
                            errorInfos.get(j).setPromotionPrice(info.getActivityPrice());
                        }
                        break;
                    }
                }
            }
            adapter.setErrorInfos(errorInfos, mode);
            goodsListView.refresh();
            isOK = true;
        }
        return isOK;
    }

    /**
     * 显示错误信息（只有提示信息）
     */
    public boolean showErrorOnly(String errorInfo) {
        // No goods lookup here; entries show whatever fields they already carry.
        mode = 3;
        updateButtons();
        messageView.setText(errorInfo);
        boolean isOk = false;
        if (errorInfos != null && errorInfos.size() > 0) {
            adapter.setErrorInfos(errorInfos, mode);
            goodsListView.refresh();
            isOk = true;
        }
        return isOk;
    }

    /**
     * 设置错误信息
     * @param errors
     */
    public void setCloudErrors(List<Cart1CloudErrorInfo> errors) {
        // Cleared first, so a null or empty input leaves no errors and the show methods then
        // return false.
        errorInfos.clear();

        if (errors != null && errors.size() > 0) {
            for (int i = 0; i < errors.size(); i++) {
                // Only item number, message and code are copied; names and details are filled in
                // later by a show method.
                ErrorInfos errorInfo = new ErrorInfos();
                errorInfo.setItemNo(errors.get(i).itemNo);
                errorInfo.setErrorMessage(errors.get(i).errorMessage);
                errorInfo.setErrorCode(errors.get(i).errorCode);
                errorInfos.add(errorInfo);
            }
        }
    }

    /**
     * Replaces the product details that showErrorWithDetails matches against; the list object
     * itself is kept.
     */
    public void setProductInfos(List<Cart1CloudProductInfo> productInfos) {
        this.productInfos.clear();
        this.productInfos.addAll(productInfos);
    }

    /**
     * 初始化视图
     *
     * @param context
     */
    private void initView(Context context, LayoutInflater inflate) {
        this.context = context;
        this.inflater = inflate;
        contentView = inflater.inflate(R.layout.popup_cart2_error_goods, null);
        setContentView(contentView); // 设置显示的视图

        setAnimationStyle(R.style.cart_error_popup_animation);                      // 设置弹窗出入场动画
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);      // 设置弹窗宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);     // 设置弹窗高度
        setOutsideTouchable(true);                          // 设置弹窗外可点击
        // Together with setOutsideTouchable(true), a non-null background lets a touch outside the
        // popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());        // 设置空背景
    }

    /**
     * 绑定视图
     */
    private void bindViews() {
        messageView = (TextView) contentView.findViewById(R.id.cart2_error_title);
        goodsListView = (Cart2GoodsListView) contentView.findViewById(R.id.cart2_goods_list);
        confirmButton = (Button) contentView.findViewById(R.id.cart2_error_confirm_button);
        cancelButton = (Button) contentView.findViewById(R.id.cart2_error_cancel_button);

        // The adapter uses the inflater stored by initView, so this must run after it; the first
        // refresh shows an empty list.
        adapter = new ErrorGoodsAdapter(context, inflater);
        goodsListView.setAdapter(adapter);
        goodsListView.refresh();
    }

    /**
     * 绑定事件
     */
    private void bindListeners(android.view.View.OnClickListener cancelAction, android.view.View.OnClickListener confirmAction) {
        // A null cancel action leaves the cancel button with no listener from this class.
        if (cancelAction != null) {
            cancelButton.setOnClickListener(cancelAction);
        }
        // A supplied confirm action replaces this popup's onClick, so the mode is then not
        // reported through IndexCallback and this class does not dismiss the popup.
        if (confirmAction != null) {
            confirmButton.setOnClickListener(confirmAction);
        } else {
            confirmButton.setOnClickListener(this);
        }
    }

    /**
     * 更新按钮
     */
    private void updateButtons() {
        // The finished flag overrides the mode set by the show method, so showErrorWithDetails on
        // a finished order ends in mode 4, not 1.
        if (finished) {
            mode = 4;
        }
        if (mode == 1) {
            confirmButton.setBackgroundResource(R.mipmap.bg_cart_login_area);
            confirmButton.setText(context.getResources().getString(R.string.back_modify));
            cancelButton.setVisibility(View.VISIBLE);
            // In mode 1 the cancel button ends up visible only when actionFlag is exactly "1";
            // null, empty or any other value hides it.
            if (!TextUtils.isEmpty(actionFlag) && "1".equals(actionFlag)) {
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.GONE);
            }
        } else if (mode == 2) {
            // Modes 2, 3 and 4 share the orange button and the hidden cancel button and differ
            // only in the button text.
            confirmButton.setBackgroundColor(context.getResources().getColor(R.color.cart_confirm_orange));
            confirmButton.setText(context.getResources().getString(R.string.shoppingcart_go_back));
            cancelButton.setVisibility(View.GONE);
        } else if (mode == 3) {
            confirmButton.setBackgroundColor(context.getResources().getColor(R.color.cart_confirm_orange));
            confirmButton.setText(context.getResources().getString(R.string.pub_back_home));
            cancelButton.setVisibility(View.GONE);
        } else if (mode == 4) {
            confirmButton.setBackgroundColor(context.getResources().getColor(R.color.cart_confirm_orange));
            confirmButton.setText(context.getResources().getString(R.string.pub_back_goods_detail));
            cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart2_error_confirm_button:
                // Mode 1 only closes the popup; the other modes close it and pass the mode on, so
                // the callback can tell 2, 3 and 4 apart.
                if (mode == 1) {
                    dismiss();
                } else {
                    dismiss();
                    if (listener != null) {
                        listener.onIndexChanged(mode);
                    }
                }
                break;
            default:
                break;
        }
    }

}
