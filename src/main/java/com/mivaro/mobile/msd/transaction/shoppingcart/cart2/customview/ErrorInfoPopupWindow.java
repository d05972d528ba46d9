/*
 * A popup listing cart items that cannot be bought, with a cancel button and a confirm button
 * whose look depends on the cart state. The constructor inflates the layout, binds the list view
 * to a CloudErrorGoodsAdapter and attaches the caller's listeners. Callers then fill the error
 * list with setErrorInfos and call updateCartInfo with a cart response. updateCartInfo copies
 * quantity and image data from matching cart entries into the error entries, pushes them to the
 * adapter, and restyles the buttons. The order of these two calls matters, because updateCartInfo
 * only enriches entries already present.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.service.CartService;

import java.util.ArrayList;
import java.util.List;

/**
 * 不可购买商品弹窗
 *
 */
public class ErrorInfoPopupWindow extends PopupWindow implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;
    private View contentView;

    private TextView titleView;
    private Cart2GoodsListView goodsListView;
    private CloudErrorGoodsAdapter adapter;

    private Button confirmButton;
    private Button cancelButton;

    /**
     * This list instance is never replaced; setErrorInfos refills it in place, so a reference
     * obtained from getErrorInfos sees later changes.
     */
    private List<ShowErrorInfosResponse> errorInfos = new ArrayList<ShowErrorInfosResponse>();
    private ShowCartResponse cartResponse;
    /**
     * Written by updateCartInfo and read by updateButtons. It starts false and keeps its previous
     * value when a response has no commodity infos.
     */
    private boolean allMatched = false;

    private CartService cartService;

    /**
     * cartService is stored before the views are built, so the popup is fully inflated, bound and
     * wired when the constructor returns.
     */
    public ErrorInfoPopupWindow(Context context, View.OnClickListener cancelListener,
                                View.OnClickListener confirmListener, LayoutInflater inflater, CartService cartService) {
        super(context);

        this.cartService = cartService;

        initView(context, inflater);
        bindViews();
        bindListeners(cancelListener, confirmListener);
    }

    private void initView(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        // Inflated with no parent, so the layout's root layout params are not applied; the window
        // size is set explicitly below instead.
        this.contentView = this.inflater.inflate(R.layout.settle_dialog_cloud_error, null);
        setContentView(contentView);
        setAnimationStyle(R.style.PopwindowAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A non-null background is set together with outside-touchable so that taps outside the
        // window can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void bindViews() {
        titleView = (TextView) contentView.findViewById(R.id.dialog_title);
        goodsListView = (Cart2GoodsListView) contentView.findViewById(R.id.cart2_goods_listview);

        confirmButton = (Button) contentView.findViewById(R.id.cart_goforsettle);
        cancelButton = (Button) contentView.findViewById(R.id.cart_back_to_cart);

        adapter = new CloudErrorGoodsAdapter(context, inflater);
        // The adapter starts empty here; entries only appear after updateCartInfo calls
        // adapter.setErrorInfos.
        goodsListView.setAdapter(adapter);
        goodsListView.refresh();
    }

    private void bindListeners(View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        // A null listener leaves that button without any click handling.
        if (cancelListener != null) {
            cancelButton.setOnClickListener(cancelListener);
        }
        if (confirmListener != null) {
            confirmButton.setOnClickListener(confirmListener);
        }
    }

    public List<ShowErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    public void setErrorInfos(List<ShowErrorInfosResponse> errorInfos) {
        // Clears and refills rather than keeping the caller's list, so later changes to the
        // caller's list do not affect this popup.
        this.errorInfos.clear();
        this.errorInfos.addAll(errorInfos);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Each cart entry is compared with each error entry by item number. Any error entry with a
     * match, including duplicates with the same item number, gets that entry's quantity, image
     * flag and image timestamp. A null response or an empty commodity list skips this step, and
     * the current list is still shown.
     */
    public void updateCartInfo(ShowCartResponse response) {
        cartResponse = response;
        if (cartResponse != null) {
            if (cartResponse.getCmmdtyInfos() != null && cartResponse.getCmmdtyInfos().size() > 0) {
                List<ShowCmmdtyInfosResponse> cartInfos = cartResponse.getCmmdtyInfos();
                List<ShowErrorInfosResponse> tempErrorInfos = new ArrayList<ShowErrorInfosResponse>();
                // removeDuplicates deletes from the list it is given, so it gets a copy; otherwise
                // rows would vanish from the displayed list.
                tempErrorInfos.addAll(errorInfos);
                String code = cartService.extractCode(response);
                // Example: error item numbers A, B, A give 2 distinct items. A code parsing to 2
                // sets allMatched true; any other count sets it false.
                int suntingCount = StringUtils.parseIntByString(code);
                allMatched = (suntingCount==removeDuplicates(tempErrorInfos).size());
                for (int i = 0; i < cartInfos.size(); i++) {
                    for (int j = 0; j < errorInfos.size(); j++) {
                        ShowCmmdtyInfosResponse responseInfo = cartInfos.get(i);
                        // The detail info must be non-null before getItemNo is called on it.
                        if (responseInfo != null && responseInfo.getMainCmmdtyInfo() != null && responseInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo()!=null &&
                                responseInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getItemNo().equals(errorInfos.get(j).getItemNo())) {
                            errorInfos.get(j).setCmmdtyQty(responseInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getCmmdtyQty());
                            errorInfos.get(j).setImgFlag(responseInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getImgFlag());
                            errorInfos.get(j).setImageVersionTimestamp(responseInfo.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getImageVersionTimestamp());
                        }
                    }
                }
            }
        }
        // Runs whether or not the response had data, so the list and buttons always reflect the
        // current state.
        adapter.setErrorInfos(errorInfos);
        goodsListView.refresh();
        updateButtons();
    }

    private void updateButtons() {
        // When allMatched, cancel is hidden and confirm gets signColor text on a borderColor
        // background; otherwise the colours are swapped to white text on signColor.
        cancelButton.setVisibility(allMatched ? View.GONE : View.VISIBLE);
        confirmButton.setTextColor(allMatched ? context.getResources().getColor(R.color.signColor) : context.getResources().getColor(R.color.whiteColor));
        confirmButton.setBackgroundColor(allMatched ? context.getResources().getColor(R.color.borderColor) : context.getResources().getColor(R.color.signColor));
    }

    /**
     * 去掉List<ShowErrorInfosResponse>中商品ID重复的元素
     */
    private List<ShowErrorInfosResponse> removeDuplicates(List<ShowErrorInfosResponse> errorInfos) {
        // Works in place: after a removal, j is stepped back and size shrinks so the element that
        // moved into slot j is checked too. For example, A, B, A, B becomes A, B and keeps the
        // first occurrence of each.
        int size = errorInfos.size();
        for (int i = 0; i < size-1; i++) {
            String itemNo = errorInfos.get(i).getItemNo();
            for (int j = i+1; j < size; j++) {
                if (itemNo.equals(errorInfos.get(j).getItemNo())) {
                    errorInfos.remove(j);
                    j--;
                    size--;
                }
            }
        }
        return errorInfos;
    }
}
