/*
 * Shows a bottom popup that lists cart items with errors, with a button to go back and one to
 * continue to payment. The constructor inflates the layout, finds the views, creates the list
 * adapter and attaches the two listeners the caller supplies, in that order, because each step
 * uses what the previous one set up. Callers should call setErrorInfos before updateCartInfo.
 * updateCartInfo fills each error entry with quantity and image details from the matching cart
 * item, pushes the list to the adapter and restyles the buttons. When the checked count equals the
 * number of distinct error items, the continue button is hidden.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.cloudpopup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.adapter.SXSCloudErrorGoodsAdapter;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowCartResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowCmmdtyInfosResponse;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowErrorInfosResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 购物车从云端拉取失效商品去支付时候弹出告知。
 */
public class CloudErrorPopup extends PopupWindow implements View.OnClickListener{
    private Context                               context;
    private View                                  contentView;
    private TextView                              headDes;
    private Cart2GoodsListView goodsListView;
    private SXSCloudErrorGoodsAdapter goodsAdapter;
    private Button                                backButton;
    private Button                                balanceButton;

    private SXSShowCartResponse                           cartResponse;
    /**
     * Owned by the popup and refilled by setErrorInfos. The adapter receives this same list object
     * in updateCartInfo.
     */
    private List<SXSShowErrorInfosResponse>               errorInfos    = new ArrayList<>();
    /**
     * Left unchanged when updateCartInfo gets an empty cart, so the buttons keep their previous
     * styling in that case.
     */
    private boolean                                       allChecked      = false;

    public CloudErrorPopup(final Context context,final View.OnClickListener onBalanceClickListener,final View.OnClickListener onBackClickListener) {
        super(context);
        initView(context);
        findViews();
        bindListeners(onBalanceClickListener,onBackClickListener);
    }

    private void initView(final Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(
                R.layout.cloud_error_goods_list_layout, null);
        setContentView(contentView);
        setAnimationStyle(R.style.bottomPopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A background drawable is set so that PopupWindow handles outside touches and dismisses
        // when the user taps outside.
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void findViews() {
        headDes = (TextView) contentView.findViewById(R.id.head_des);
        goodsListView = (Cart2GoodsListView) contentView.findViewById(R.id.goods_list);
        backButton = (Button) contentView.findViewById(R.id.go_back);
        balanceButton = (Button) contentView.findViewById(R.id.go_blance);

        goodsAdapter = new SXSCloudErrorGoodsAdapter(context);
        goodsListView.setAdapter(goodsAdapter);
        goodsListView.refresh();
    }

    private void bindListeners(final View.OnClickListener onBalanceClickListener,final View.OnClickListener onBackClickListener){
        // A null listener leaves its button without a click handler.
        if(onBalanceClickListener != null){
            balanceButton.setOnClickListener(onBalanceClickListener);
        }
        if(onBackClickListener != null){
            backButton.setOnClickListener(onBackClickListener);
        }
    }

    @Override
    public void onClick(final View v) {

    }

    public List<SXSShowErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    /**
     * Copies the entries into the popup's own list, so later changes to the caller's list are not
     * picked up.
     */
    public void setErrorInfos(final List<SXSShowErrorInfosResponse> errorInfos) {
        this.errorInfos.clear();
        this.errorInfos.addAll(errorInfos);
    }

    public void updateCartInfo(final SXSShowCartResponse cartInfo) {
        this.cartResponse = cartInfo;
        if (cartResponse != null && cartResponse.getCmmdtyInfos() != null
                && cartResponse.getCmmdtyInfos().size() > 0) {
            List<SXSShowCmmdtyInfosResponse> cmmdtyInfos = cartResponse.getCmmdtyInfos();
            // A copy is passed to removeDuplicates because that method removes entries in place,
            // and errorInfos must keep every entry.
            List<SXSShowErrorInfosResponse> infos = new ArrayList<>();
            infos.addAll(errorInfos);

            // Example: errors for items A, A and B make 2 distinct items; with checkedNum 2 every
            // checked item has an error, so allChecked is true.
            if (cartInfo.getCheckedNum() == removeDuplicates(infos).size()) {//checkedNum 有效且勾选的商品数量 = errorInfos 去重之后的数量
                allChecked = true;
            } else {
                allChecked = false;
            }
            // Every pair is checked, so each error entry gets quantity, image flag and image
            // timestamp from the cart item with the same item number, if there is one.
            for (int i = 0; i < cmmdtyInfos.size(); i++) {
                for (int j = 0; j < errorInfos.size(); j++) {
                    SXSShowCmmdtyInfosResponse cmmdtyInfo = cmmdtyInfos.get(i);
                    if (cmmdtyInfo != null
                            && cmmdtyInfo.getMainCmmdtyInfo() != null
                            && cmmdtyInfo.getMainCmmdtyInfo()
                            .getMainCmmdtyDetailInfo() != null
                            && cmmdtyInfo.getMainCmmdtyInfo()
                            .getMainCmmdtyDetailInfo().getItemNo()
                            .equals(errorInfos.get(j).getItemNo())) {
                        errorInfos.get(j).setCmmdtyQty(cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getCmmdtyQty());
                        errorInfos.get(j).setImgFlag(cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getImgFlag());
                        errorInfos.get(j).setImageVersionTimestamp(cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getImageVersionTimestamp());
                    }
                }
            }
        }
        // Runs even when the cart is null or empty, so the adapter still gets the current error
        // list.
        goodsAdapter.setErrorInfos(errorInfos);
        goodsListView.refresh();
        updateButtons();
    }

    private void updateButtons(){
        // When allChecked is true, continuing is hidden and the back button is restyled as the
        // main action, with white text on orange.
        balanceButton.setVisibility(allChecked ? View.GONE : View.VISIBLE);
        backButton.setTextColor(allChecked ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.pub_color_333333));
        backButton.setBackgroundColor(allChecked ? context.getResources().getColor(R.color.pub_color_FF782D) : context.getResources().getColor(R.color.white));
    }

    /**
     * Removes later entries with the same item number from the given list, keeping the first one,
     * and returns that same list. Example: [A,B,A,A] becomes [A,B]. After each removal j steps
     * back, so the element that moves into that slot is also checked.
     */
    private List<SXSShowErrorInfosResponse> removeDuplicates(List<SXSShowErrorInfosResponse> list) {
        int size = list.size();
        for (int i = 0; i < size - 1; i++) {
            String itemNo = list.get(i).getItemNo();
            for (int j = i + 1; j < size; j++) {
                if (itemNo.equals(list.get(j).getItemNo())) {
                    list.remove(j);
                    j--;
                    size--;
                }
            }
        }
        return list;
    }
}
