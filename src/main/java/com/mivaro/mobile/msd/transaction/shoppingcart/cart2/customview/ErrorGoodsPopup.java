/*
 * Shows a full-width popup that lists goods with errors and changes its bottom button according to
 * a display mode. Callers fill in the data first: setErrorInfos or setCloudErrors for the error
 * list, updateCmmdtyItems or setProductInfos for the goods to match against, and setLoginState and
 * setSource for the buttons. A show method then sets the mode, restyles the buttons, fills in the
 * errors' goods details by item number, passes the list to the adapter and returns whether there
 * was anything to list. Pressing the bottom button closes the popup and, outside mode 1, reports
 * the mode through the selection callback.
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
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter.ErrorGoodsAdapter;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudErrorInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudProductInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.CmmdtyInfoItems;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ErrorInfos;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback.SelectionCallback;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2Model;

import java.util.ArrayList;
import java.util.List;

public class ErrorGoodsPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private Context context;
    private LayoutInflater inflater;
    private ErrorGoodsAdapter adapter;
    private TextView headDesView;
    private Cart2GoodsListView goodsListView;
    private Button bottomButton, goBalanceButton;
    /**
     * 去结算按钮是否显示标识
     */
    private String source;
    /**
     * When true, updateButtons replaces whatever mode a show method chose with 4, so this must be
     * set before the show call.
     */
    private boolean loginState;
    /**
     * 1：返回修改，2：返回，3：返回首页，4：返回商品详情
     */
    private int mode = 1;
    /**
     * The list the adapter shows; the show methods write goods details into these same objects, so
     * the adapter receives the filled-in entries.
     */
    private List<ErrorInfos> errorInfos = new ArrayList<>();
    private List<CmmdtyInfoItems> cmmdtyItems = new ArrayList<>();
    private List<Cart1CloudProductInfo> productInfos = new ArrayList<>();
    private SelectionCallback listener;

    /**
     * The steps must run in this order: bindViews looks up views in the layout that initView
     * inflates, and bindListeners attaches to buttons that bindViews looks up.
     */
    public ErrorGoodsPopup(Context context, View.OnClickListener goBack, View.OnClickListener bottomListener, LayoutInflater inflater,
                           SelectionCallback listener) {
        super(context);
        if (listener != null) {
            this.listener = listener;
        }
        initView(context, inflater);
        bindViews();
        bindListeners(goBack, bottomListener);
    }


    public void setLoginState(boolean loginState) {
        this.loginState = loginState;
    }

    public void setSource(String source) {
        this.source = source;
    }


    /**
     * Copies the entries into the internal list, replacing earlier ones; the objects themselves
     * are shared with the caller, so names the show methods fill in are visible to the caller too.
     */
    public void setErrorInfos(List<ErrorInfos> errorInfos) {
        this.errorInfos.clear();
        this.errorInfos.addAll(errorInfos);
    }

    /**
     * Replaces the goods list only when the model actually holds goods; otherwise the earlier
     * goods stay and are used for matching.
     */
    public void updateCmmdtyItems(Cart2Model model) {
        if (model != null && model.getData() != null && model.getData().getCmmdtyInfoItems() != null
                && model.getData().getCmmdtyInfoItems().size() > 0) {
            cmmdtyItems.clear();
            cmmdtyItems.addAll(model.getData().getCmmdtyInfoItems());
        }
    }


    /**
     * Mode 2 needs both error and goods lists; if either is empty it returns false, although the
     * header and buttons have already been updated.
     */
    public boolean showNamedErrors(String head) {
        boolean flag;
        mode = 2;
        updateButtons();
        headDesView.setText(head);
        if (errorInfos.size() > 0 && cmmdtyItems.size() > 0) {
            // For each good, only the first error with the same item number gets its name and the
            // inner loop stops there. Example: goods [X] and errors [X, X, Y] leave only the first
            // X named, and the Y error stays without a name.
            for (int i = 0; i < cmmdtyItems.size(); i++) {
                for (int j = 0; j < errorInfos.size(); j++) {
                    CmmdtyInfoItems cmmdtyItem = cmmdtyItems.get(i);
                    ErrorInfos error = errorInfos.get(j);
                    if (cmmdtyItem.getItemNo().equals(error.getItemNo())) {
                        errorInfos.get(j).setCmmdtyName(cmmdtyItem.getCmmdtyName());
                        break;
                    }
                }
            }
            adapter.setErrorInfos(errorInfos, mode);
            goodsListView.refresh();
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Mode 1 matching works like showNamedErrors but copies code, spec, price and image as well,
     * from the cloud product list given to setProductInfos.
     */
    public boolean showCloudErrors(String head) {
        boolean flag;
        mode = 1;
        updateButtons();
        headDesView.setText(head);
        if (errorInfos.size() > 0 && productInfos.size() > 0) {
            for (int i = 0; i < productInfos.size(); i++) {
                for (int j = 0; j < errorInfos.size(); j++) {
                    Cart1CloudProductInfo cmmdtyItem = productInfos.get(i);
                    ErrorInfos errorInfo = errorInfos.get(j);
                    if (cmmdtyItem.itemNo.equals(errorInfo.getItemNo())) {
                        errorInfos.get(j).setCmmdtyName(cmmdtyItem.cmmdtyName);
                        errorInfos.get(j).setCmmdtyCode(cmmdtyItem.cmmdtyCode);
                        errorInfos.get(j).setCmmdtySpec(cmmdtyItem.commdtySpec);
                        errorInfos.get(j).setCmmdtyPrice(cmmdtyItem.salesPrice);
                        errorInfos.get(j).setImageUrl(cmmdtyItem.getNewImageUrl());
                        // When a product fits both checks, the activity price set second replaces
                        // the limit promotion price, so the activity price wins.
                        if (cmmdtyItem.isLimitType(TransactionConstants.refundTypes[0])) {
                            errorInfos.get(j).setPromotionPrice(cmmdtyItem.getPromotionPrice());
                        }
                        if (cmmdtyItem.isActivityType(TransactionConstants.refundTypes[1], TransactionConstants.refundTypes[2])) {
                            errorInfos.get(j).setPromotionPrice(cmmdtyItem.getActivityPrice());
                        }
                        break;
                    }
                }
            }
            adapter.setErrorInfos(errorInfos, mode);
            goodsListView.refresh();
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Mode 3 shows the errors as given, without matching them to goods, so only a non-empty error
     * list is needed.
     */
    public boolean showOrderErrors(String head) {
        boolean flag;
        mode = 3;
        updateButtons();
        headDesView.setText(head);
        if (errorInfos != null && errorInfos.size() > 0) {
            adapter.setErrorInfos(errorInfos, mode);
            goodsListView.refresh();
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Always clears the current errors first, so null or empty input leaves the popup with nothing
     * to show, and a later show call returns false.
     */
    public void setCloudErrors(List<Cart1CloudErrorInfo> errorInfoList) {
        errorInfos.clear();
        if (errorInfoList != null && errorInfoList.size() > 0) {
            for (int i = 0; i < errorInfoList.size(); i++) {
                ErrorInfos errorInfo = new ErrorInfos();
                errorInfo.setItemNo(errorInfoList.get(i).itemNo);
                errorInfo.setErrorMessage(errorInfoList.get(i).errorMessage);
                errorInfo.setErrorCode(errorInfoList.get(i).errorCode);
                errorInfos.add(errorInfo);
            }
        }
    }

    /**
     * Like setErrorInfos, this adds every element of the argument to a list it cleared first.
     */
    public void setProductInfos(List<Cart1CloudProductInfo> productInfos) {
        this.productInfos.clear();
        this.productInfos.addAll(productInfos);
    }


    private void initView(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        contentView = this.inflater.inflate(R.layout.error_goods_list_layout, null);
        setContentView(contentView);
        setAnimationStyle(R.style.bottomPopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // PopupWindow needs a non-null background for an outside touch to close it on some
        // platform versions; together with setOutsideTouchable this makes a tap outside dismiss
        // the popup.
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void bindViews() {
        headDesView = (TextView) contentView.findViewById(R.id.head_des);
        goodsListView = (Cart2GoodsListView) contentView.findViewById(R.id.goods_list);
        bottomButton = (Button) contentView.findViewById(R.id.bottom_view);
        goBalanceButton = (Button) contentView.findViewById(R.id.go_blance);
        adapter = new ErrorGoodsAdapter(context, inflater);
        goodsListView.setAdapter(adapter);
        goodsListView.refresh();
    }

    /**
     * The go-back listener is attached to the balance button. A bottom listener supplied by the
     * caller replaces this class's own onClick, and then mode is never reported to the selection
     * callback.
     */
    private void bindListeners(View.OnClickListener goBounds, View.OnClickListener bottomListener) {
        if (goBounds != null) {
            goBalanceButton.setOnClickListener(goBounds);
        }
        if (bottomListener != null) {
            bottomButton.setOnClickListener(bottomListener);
        } else {
            bottomButton.setOnClickListener(this);
        }
    }

    /**
     * The login check runs after the show method has set mode, so with loginState true
     * showNamedErrors passes mode 4, not 2, to the adapter and then to onSelected.
     */
    private void updateButtons() {
        if (loginState) {
            mode = 4;
        }
        if (mode == 1) {
            bottomButton.setBackgroundResource(R.mipmap.bg_cart_login_area);
            bottomButton.setText(context.getResources().getString(R.string.back_modify));
            goBalanceButton.setVisibility(View.VISIBLE);
            // The balance button stays visible only when source is exactly "1"; any other value,
            // including null or empty, hides it.
            if (!TextUtils.isEmpty(source) && "1".equals(source)) {
                goBalanceButton.setVisibility(View.VISIBLE);
            } else {
                goBalanceButton.setVisibility(View.GONE);
            }
        } else if (mode == 2) {
            bottomButton.setBackgroundColor(context.getResources().getColor(R.color.pub_color_FF782D));
            bottomButton.setText(context.getResources().getString(R.string.shoppingcart_go_back));
            goBalanceButton.setVisibility(View.GONE);
        } else if (mode == 3) {
            bottomButton.setBackgroundColor(context.getResources().getColor(R.color.pub_color_FF782D));
            bottomButton.setText(context.getResources().getString(R.string.pub_back_home));
            goBalanceButton.setVisibility(View.GONE);
        } else if (mode == 4) {
            bottomButton.setBackgroundColor(context.getResources().getColor(R.color.pub_color_FF782D));
            bottomButton.setText(context.getResources().getString(R.string.pub_back_goods_detail));
            goBalanceButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_view:
                // Mode 1 only closes the popup; every other mode also reports itself, so the
                // caller can choose where to return.
                if (mode == 1) {
                    dismiss();
                } else {
                    dismiss();
                    listener.onSelected(mode);
                }
                break;
        }
    }
}
