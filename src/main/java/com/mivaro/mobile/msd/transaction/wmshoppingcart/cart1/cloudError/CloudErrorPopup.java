/*
 * Bottom popup that lists cart items with error messages and offers a checkout button and a
 * back-to-cart button, each wired to a listener from the caller. The caller first loads the errors
 * with setErrorInfos, then calls updateCartInfo with the cart. That call copies each matching
 * item's quantity and image fields onto the error entries and decides whether the checked count
 * equals the number of distinct erroneous items. It then pushes the list to the adapter and
 * restyles the buttons. The errorInfos list belongs to the popup and is also handed to callers of
 * getErrorInfos.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloudError;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview.Cart2GoodsListView;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.adapter.WMCloudErrorGoodsAdapter;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCartResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCmmdtyInfosResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowErrorInfosResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示位异常提示
 */
public class CloudErrorPopup extends PopupWindow implements OnClickListener {

    private Context context;
    private View rootView;
    private TextView headDes;                           //头部描述
    private Cart2GoodsListView goodsList;               //商品列表
    private Button backButton;                          //去购物车
    private Button balanceButton;                       //去结算

    private List<WMShowErrorInfosResponse> errorInfos = new ArrayList<>();   //异常提示信息
    private WMCloudErrorGoodsAdapter goodsAdapter;                          //商品列表适配器
    /**
     * Set in updateCartInfo; when true the checkout button is hidden and the back button is
     * highlighted.
     */
    private boolean allChecked = false;                 //异常商品是否全部选中

    private WMShowCartResponse cartResponse;            //购物车信息


    /**
     * 增加提示位异常提示
     *
     * @param mContext            上下文
     * @param balanceOnclickListener         去结算监听
     * @param cartOnclickListener 去购物车监听
     */
    public CloudErrorPopup(Context mContext, OnClickListener balanceOnclickListener,
                           OnClickListener cartOnclickListener) {
        // The views must be inflated before bindViews and setButtonListeners look them up.
        super(mContext);
        initView(mContext);
        bindViews();
        setButtonListeners(balanceOnclickListener, cartOnclickListener);
    }

    private void initView(Context mContext) {
        context = mContext;

        rootView = LayoutInflater.from(mContext).inflate(R.layout.cloud_error_goods_list_layout, null);
        setContentView(rootView);

        setAnimationStyle(R.style.bottomPopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches are enabled, and a background drawable is set so that a tap outside the
        // popup can dismiss it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void bindViews(){
        headDes = (TextView) rootView.findViewById(R.id.head_des);
        goodsList = (Cart2GoodsListView) rootView.findViewById(R.id.goods_list);
        backButton = (Button) rootView.findViewById(R.id.go_back);
        balanceButton = (Button) rootView.findViewById(R.id.go_blance);

        goodsAdapter = new WMCloudErrorGoodsAdapter(context);
        goodsList.setAdapter(goodsAdapter);
        goodsList.refresh();
    }

    private void setButtonListeners(OnClickListener balanceOnclickListener, OnClickListener cartOnclickListener){
        // A null listener leaves that button without a click handler.
        if (balanceOnclickListener != null){
            balanceButton.setOnClickListener(balanceOnclickListener);
        }

        if (cartOnclickListener != null){
            backButton.setOnClickListener(cartOnclickListener);
        }
    }

    public List<WMShowErrorInfosResponse> getErrorInfos() {
        // Returns the popup's own list, so a caller's changes alter what the popup shows on its
        // next update.
        return errorInfos;
    }

    public void setErrorInfos(List<WMShowErrorInfosResponse> errorInfos) {
        // Replaces the contents rather than the list reference; the argument must not be null,
        // since addAll throws on null.
        this.errorInfos.clear();
        this.errorInfos.addAll(errorInfos);
    }

    /**
     * 更新异常商品弹窗信息
     */
    public void updateCartInfo(WMShowCartResponse cartResponse) {
        this.cartResponse = cartResponse;
        // With a null cart or no items, the merge and the allChecked decision are skipped and
        // allChecked keeps its previous value, but the list and buttons are still refreshed.
        if (this.cartResponse != null
                && this.cartResponse.getCmmdtyInfos() != null
                && this.cartResponse.getCmmdtyInfos().size() > 0) {
            List<WMShowCmmdtyInfosResponse> cmmdtyInfos = this.cartResponse.getCmmdtyInfos();
            List<WMShowErrorInfosResponse> errorInfosTmp = new ArrayList<WMShowErrorInfosResponse>();
            // removeDuplicates edits the list it is given, so it runs on a copy and errorInfos
            // keeps its duplicates. Example: error items A, B, A with 2 checked items give
            // allChecked true.
            errorInfosTmp.addAll(errorInfos);
            if (cartResponse.getCheckedNum() == removeDuplicates(errorInfosTmp).size()) {
                allChecked = true;
            } else {
                allChecked = false;
            }
            for (int i = 0; i < cmmdtyInfos.size(); i++) {
                // Every error entry whose item number matches a cart item gets that item's
                // quantity, image flag and image timestamp, so duplicate entries are all updated.
                for (int j = 0; j < errorInfos.size(); j++) {
                    WMShowCmmdtyInfosResponse cmmdtyInfo = cmmdtyInfos.get(i);
                    if (cmmdtyInfo != null && cmmdtyInfo.getMainCmmdtyInfo() != null
                            && cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                            && cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getItemNo().equals(errorInfos.get(j).getItemNo())) {
                        errorInfos.get(j).setCmmdtyQty(cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getCmmdtyQty());
                        errorInfos.get(j).setImgFlag(cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getImgFlag());
                        errorInfos.get(j).setImageVersionTimestamp(cmmdtyInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getImageVersionTimestamp());
                    }
                }
            }
        }

        goodsAdapter.setErrorInfos(errorInfos);
        goodsList.refresh();

        updateButtons();
    }

    /**
     * 更新去结算，去购物车按钮状态
     */
    private void updateButtons() {
        balanceButton.setVisibility(allChecked ? View.GONE : View.VISIBLE);

        backButton.setTextColor(allChecked ? context.getResources().getColor(R.color.white) :
                context.getResources().getColor(R.color.pub_color_333333));
        backButton.setBackgroundColor(allChecked ? context.getResources().getColor(R.color.pub_color_FF782D) :
                context.getResources().getColor(R.color.white));
    }

    /**
     * 去掉异常商品的重复项
     */
    private List<WMShowErrorInfosResponse> removeDuplicates(List<WMShowErrorInfosResponse> mErrorPushMsgList) {
        int len = mErrorPushMsgList.size();
        // Compares each entry with every later one and removes later matches in place, stepping j
        // and len back so the entry that shifts into j is checked too. Example: A, B, A, C becomes
        // A, B, C.
        for (int i = 0; i < len - 1; i++) {
            String oldStr = mErrorPushMsgList.get(i).getItemNo();
            for (int j = i + 1; j < len; j++) {
                String newStr = mErrorPushMsgList.get(j).getItemNo();
                if (oldStr.equals(newStr)) {
                    mErrorPushMsgList.remove(j);
                    j--;
                    len--;
                }
            }
        }
        return mErrorPushMsgList;
    }

    @Override
    public void onClick(View v) {

    }
}
