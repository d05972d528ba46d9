/*
 * Shows a bottom popup that lists cart items with errors and offers a go-back button and a
 * go-to-settlement button. The constructor inflates the layout, binds the list and buttons, and
 * then attaches the caller's click listeners, in that order, because each step uses views made by
 * the one before. Callers give it the error items with setErrorInfos and then call updateCartInfo.
 * updateCartInfo copies fresh quantities onto the matching error items, decides whether every item
 * has an error, refreshes the list and switches the buttons.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter.CloudErrorGoodsAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCartResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCmmdtyInfosResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowErrorInfosResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:Cloud商品异常弹层
 */
public class CloudErrorGoodsPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View contentView;
    private LayoutInflater inflater;

    private TextView headDesView;
    private Cart2GoodsListView goodsListView;
    private CloudErrorGoodsAdapter adapter;

    private Button goBackButton;
    private Button goBalanceButton;

    private ShowCartResponse cartResponse;
    /**
     * The popup's own list; setErrorInfos replaces its contents instead of keeping the caller's
     * list.
     */
    private List<ShowErrorInfosResponse> errorInfos = new ArrayList<>();

    // 是否全是error
    private boolean isAllError = false;

    /**
     * Used only to get the count that is compared against the number of distinct error items.
     */
    private CartOperations cartOperations;

    public CloudErrorGoodsPopup(Context context, View.OnClickListener goBalanceClickListener, View.OnClickListener goBackClickListener, LayoutInflater inflater, CartOperations mCartOperations) {
        super(context);

        cartOperations = mCartOperations;
        // initView must run first because bindViews looks its views up in contentView, and the
        // buttons must exist before bindListeners uses them.
        initView(context, inflater);
        bindViews();
        bindListeners(goBalanceClickListener, goBackClickListener);
    }

    @Override
    public void onClick(View v) {
    }

    private void initView(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        contentView = this.inflater.inflate(R.layout.cloud_error_goods_list_layout, null);
        setContentView(contentView);
        setAnimationStyle(R.style.bottomPopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // The background drawable is set along with outside-touchable so that a touch outside can
        // dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void bindViews() {
        headDesView = (TextView) contentView.findViewById(R.id.head_des);
        goodsListView = (Cart2GoodsListView) contentView.findViewById(R.id.goods_list);
        goBackButton = (Button) contentView.findViewById(R.id.go_back);
        goBalanceButton = (Button) contentView.findViewById(R.id.go_blance);
        adapter = new CloudErrorGoodsAdapter(context, inflater);
        goodsListView.setAdapter(adapter);
        goodsListView.refresh();
    }

    private void bindListeners(View.OnClickListener goBalanceClickListener, View.OnClickListener goBackClickListener) {
        // A null listener leaves that button without a click handler.
        if (null != goBalanceClickListener) {
            goBalanceButton.setOnClickListener(goBalanceClickListener);
        }

        if (null != goBackClickListener) {
            goBackButton.setOnClickListener(goBackClickListener);
        }
    }

    public List<ShowErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<ShowErrorInfosResponse> errorInfos) {
        // Clears and then copies the items, so later changes to the caller's list do not reach the
        // popup.
        this.errorInfos.clear();
        this.errorInfos.addAll(errorInfos);
    }

    // 1) 更新商品库存
    // 2) 判断需要更新按钮状态
    // 3) 刷新list页面
    public void updateCartInfo(ShowCartResponse response) {
        this.cartResponse = response;

        // 1）更新商品库存
        if (cartResponse != null && cartResponse.getCmmdtyInfos() != null && cartResponse.getCmmdtyInfos().size() > 0) {
            // 更新
            List<ShowCmmdtyInfosResponse> auditGoods = cartResponse.getCmmdtyInfos();
            // removeDuplicates removes entries from the list it is given, so it works on a copy to
            // keep errorInfos whole.
            List<ShowErrorInfosResponse> cacheErrorInfos = new ArrayList<>();
            cacheErrorInfos.addAll(errorInfos);
            // All items count as errors when the number parsed from buildCouponParam equals the
            // number of distinct item numbers among the error items.
            isAllError = StringUtils.parseIntByString(cartOperations.buildCouponParam(response)) == removeDuplicates(cacheErrorInfos).size();
            // For each pair of commodity and error item with the same item number, the commodity's
            // quantity is copied onto the error item.
            for (int index = 0; index < auditGoods.size(); index++) {
                for (int i = 0; i < errorInfos.size(); i++) {
                    ShowCmmdtyInfosResponse audGoods = auditGoods.get(index);
                    if (audGoods != null && audGoods.getMainCmmdtyInfo() != null && audGoods.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null
                            && audGoods.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getItemNo().equals(errorInfos.get(i).getItemNo()))
                        errorInfos.get(i).setCmmdtyQty(audGoods.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getCmmdtyQty());
                }
            }
        }

        // 2）更新按钮状态
        adapter.setErrorInfos(errorInfos);
        // The adapter gets the list before the refresh so the refreshed rows show the updated
        // quantities.
        goodsListView.refresh();
        updateButtons();
    }

    private void updateButtons() {
        // When everything has an error the settlement button is hidden and the go-back button
        // takes the highlight colours; otherwise settlement is offered and go-back is shown plain.
        if (isAllError) {
            goBalanceButton.setVisibility(View.GONE);
            goBackButton.setTextColor(context.getResources().getColor(R.color.white));
            goBackButton.setBackgroundColor(context.getResources().getColor(R.color.pub_color_FF782D));
        } else {
            goBalanceButton.setVisibility(View.VISIBLE);
            goBackButton.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
            goBackButton.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }


    /**
     * Removes later entries with a repeated item number and keeps the first one, working in place.
     * For item numbers a, b, a, a the list becomes a, b.
     */
    private List<ShowErrorInfosResponse> removeDuplicates(List<ShowErrorInfosResponse> list) {
        int size = list.size();
        for (int i = 0; i < size - 1; i++) {
            String str = list.get(i).getItemNo();
            for (int j = i + 1; j < size; j++) {
                if (str.equals(list.get(j).getItemNo())) {
                    list.remove(j);
                    size--;
                    // Stepping j back rechecks the entry that moved into the removed slot. Without
                    // it, two repeats in a row would leave one behind.
                    j--;
                }
            }
        }
        return list;
    }

}
