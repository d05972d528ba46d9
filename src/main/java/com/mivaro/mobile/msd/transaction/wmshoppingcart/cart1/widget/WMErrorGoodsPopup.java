/*
 * Shows a popup that slides up from the bottom and lists error entries, each filled in with
 * quantity and image data from the current cart. Callers set the entries through
 * replaceErrorInfos, then call updateCart. updateCart merges the cart data into those entries,
 * passes the list to the adapter, refreshes the list view and restyles the buttons. The button
 * style depends on whether the cart's checked count equals the number of distinct item numbers
 * among the entries. The click handlers for both buttons come from the constructor's caller.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.widget;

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
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.adapter.WMCloudErrorGoodsAdapter;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCartResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCmmdtyInfosResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowErrorInfosResponse;

import java.util.ArrayList;
import java.util.List;

public class WMErrorGoodsPopup extends PopupWindow implements View.OnClickListener {
    private View contentView;
    private Context context;
    private TextView titleView;
    private Cart2GoodsListView goodsListView;
    private WMCloudErrorGoodsAdapter goodsAdapter;
    private Button secondaryButton;
    private Button primaryButton;
    private WMShowCartResponse cartResponse;
    /**
     * Filled by replaceErrorInfos and changed in place by updateCart; getErrorInfos returns this
     * same instance, so changes a caller makes to it show up here.
     */
    private List<WMShowErrorInfosResponse> errorInfos = new ArrayList<>();
    /**
     * Set by updateCart and read by refreshButtons to choose button visibility and colours.
     */
    private boolean allChecked = false;

    /**
     * The steps must run in this order: initPopup sets context and contentView, initViews reads
     * both, and bindListeners needs the buttons that initViews finds.
     */
    public WMErrorGoodsPopup(Context context, View.OnClickListener secondaryClicker, View.OnClickListener primaryClicker) {
        super(context);
        initPopup(context);
        initViews();
        bindListeners(secondaryClicker, primaryClicker);
    }

    private void initPopup(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        contentView = inflater.inflate(R.layout.layout_wm_cloud_error_good, null);
        setContentView(contentView);
        setAnimationStyle(R.style.renrenshop_popwin_anim_bottom_to_up_style);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A non-null background lets PopupWindow dismiss itself on outside touches, working
        // together with setOutsideTouchable.
        setBackgroundDrawable(new BitmapDrawable());

    }

    private void initViews() {
        titleView = (TextView) contentView.findViewById(R.id.title_line_text);
        goodsListView = (Cart2GoodsListView) contentView.findViewById(R.id.lv_goodslist);
        primaryButton = (Button) contentView.findViewById(R.id.btn_delete);
        secondaryButton = (Button) contentView.findViewById(R.id.btn_cancel);
        goodsAdapter = new WMCloudErrorGoodsAdapter(context);
        goodsListView.setAdapter(goodsAdapter);
        goodsListView.refresh();
    }

    private void bindListeners(View.OnClickListener secondaryClicker, View.OnClickListener primaryClicker) {
        // A null listener leaves its button with no click handler.
        if (secondaryClicker != null) {
            secondaryButton.setOnClickListener(secondaryClicker);
        }
        if (primaryClicker != null) {
            primaryButton.setOnClickListener(primaryClicker);
        }


    }

    public List<WMShowErrorInfosResponse> getErrorInfos() {
        return errorInfos;
    }

    public void replaceErrorInfos(List<WMShowErrorInfosResponse> errorInfos) {

        // Clears and refills the list instead of swapping the reference, so the list returned by
        // getErrorInfos stays the live one.
        this.errorInfos.clear();
        this.errorInfos.addAll(errorInfos);
    }

    public void updateCart(WMShowCartResponse cartResponse) {
        this.cartResponse = cartResponse;
        // With no cart or no commodities, allChecked keeps its previous value and the entries go
        // to the adapter unchanged.
        if (this.cartResponse != null && this.cartResponse.getCmmdtyInfos() != null && this.cartResponse.getCmmdtyInfos().size() > 0) {
            List<WMShowCmmdtyInfosResponse> cmmdtyInfos = this.cartResponse.getCmmdtyInfos();
            // Works on a copy because removeDuplicateItems deletes from the list it is given;
            // passing errorInfos itself would drop entries shown in the list.
            List<WMShowErrorInfosResponse> repository = new ArrayList<>();
            repository.addAll(errorInfos);
            // Example: entries with item numbers A, A and B give 2 distinct; a checked count of 2
            // sets allChecked true, and a count of 3 sets it false.
            if (cartResponse.getCheckedNum() != removeDuplicateItems(repository).size()) {
                allChecked = false;
            } else {
                allChecked = true;
            }

            // Compares every cart commodity with every entry by item number; on a match the entry
            // takes the commodity's quantity, image flag and image timestamp.
            for (int i = 0; i < cmmdtyInfos.size(); i++) {
                for (int j = 0; j < errorInfos.size(); j++) {
                    WMShowCmmdtyInfosResponse localindex = cmmdtyInfos.get(i);
                    if (localindex != null && localindex.getMainCmmdtyInfo() != null && localindex.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                        if (localindex.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getItemNo().equals(errorInfos.get(j).getItemNo())) {
                            errorInfos.get(j).setCmmdtyQty(localindex.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getCmmdtyQty());
                            errorInfos.get(j).setImgFlag(localindex.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getImgFlag());
                            errorInfos.get(j).setImageVersionTimestamp(localindex.getMainCmmdtyInfo().getMainCmmdtyDetailInfo().getImageVersionTimestamp());
                        }
                    }

                }
            }


        }
        goodsAdapter.setErrorInfos(errorInfos);
        goodsListView.refresh();
        refreshButtons();
    }

    private void refreshButtons() {
        // When allChecked is true, the secondary button is hidden and the primary button shows
        // white text on a highlighted background; otherwise it shows black text on white.
        secondaryButton.setVisibility(allChecked ? View.GONE : View.VISIBLE);
        primaryButton.setTextColor(allChecked ? context.getResources().getColor(R.color.cart2_white) : context.getResources().getColor(R.color.cart2_black));
        primaryButton.setBackgroundColor(allChecked ? context.getResources().getColor(R.color.color_f50764) : context.getResources().getColor(R.color.cart2_white));

    }


    /**
     * Keeps the first entry for each item number and removes later ones from the given list in
     * place. After a removal the later elements shift left, so counter shrinks and j steps back to
     * recheck the same index. Example: A, B, A, A becomes A, B.
     */
    private List<WMShowErrorInfosResponse> removeDuplicateItems(List<WMShowErrorInfosResponse> goodsInfos) {
        int counter = goodsInfos.size();
        for (int i = 0; i < counter - 1; i++) {
            String curItemNo = goodsInfos.get(i).getItemNo();
            for (int j = i + 1; j < counter; j++) {
                String nextNo = goodsInfos.get(j).getItemNo();
                if (curItemNo.equals(nextNo)) {
                    goodsInfos.remove(j);
                    counter--;
                    j--;
                }
            }
        }
        return goodsInfos;
    }


    @Override
    public void onClick(View v) {

    }
}
