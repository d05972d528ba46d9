/*
 * Shows a bottom popup with two settlement choices, labelled fast and fresh, each with a price, an
 * amount, a freight note and a settle button. setFreight fills both rows by setting the temporary
 * cart id on the shared CartOperations to "0" and then "1" and reading each row's values while
 * that id is set, so the id is left at "1" afterwards. A settle tap sets the id to its own cart,
 * reports the same index to the SelectionCallback and dismisses the popup. Either close control
 * only dismisses it.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.manager.CartOperations;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.callback.SelectionCallback;

/**
 * Description:结算对话框的一些信息展示
 */
public class SettlementPopup extends PopupWindow {

    private Context context;
    private View contentView;
    private LayoutInflater inflater;

    private ImageView closeIcon;
    private TextView fastNum;
    private TextView fastPrice;
    private TextView fastSettle;
    private TextView freshNum;
    private TextView freshPrice;
    private TextView freshSettle;
    private TextView fastFreight;
    private TextView freshFreight;
    private RelativeLayout closeLayout;

    /**
     * Kept only when the constructor gets a non-null callback; both settle buttons call it.
     */
    private SelectionCallback callback;
    private CartOperations cartOperations;

    public SettlementPopup(Context context, LayoutInflater inflater, SelectionCallback callback, CartOperations mCartOperations) {
        super(context);

        if (null != callback) {
            this.callback = callback;
        }

        // Must be assigned before bindViews, which calls setFreight and reads prices through it.
        cartOperations = mCartOperations;

        this.context = context;
        initView(context, inflater);

        bindViews();
    }

    /**
     * 初始化视图
     *
     * @param context
     */
    private void initView(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        contentView = this.inflater.inflate(R.layout.settle_pop_window_layout, null);
        setContentView(contentView);
        setAnimationStyle(R.style.bottomPopupAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void bindViews() {
        closeIcon = (ImageView) contentView.findViewById(R.id.iv_close);
        fastNum = (TextView) contentView.findViewById(R.id.fast_num);
        freshNum = (TextView) contentView.findViewById(R.id.fresh_num);
        fastPrice = (TextView) contentView.findViewById(R.id.fast_price);
        freshPrice = (TextView) contentView.findViewById(R.id.fresh_price);
        fastSettle = (TextView) contentView.findViewById(R.id.fast_settle);
        freshSettle = (TextView) contentView.findViewById(R.id.fresh_settle);
        closeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_close);
        fastFreight = (TextView) contentView.findViewById(R.id.fast_freight);
        freshFreight = (TextView) contentView.findViewById(R.id.fresh_freight);

        // Fills both rows when the popup is built, with an empty freight shown as "()".
        setFreight("");
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettlementPopup.this.dismiss();
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettlementPopup.this.dismiss();
            }
        });

        // 结算
        fastSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The temporary cart id is set before the callback, so the caller sees the chosen
                // cart when it handles the selection; the fast button reports 0 and the fresh
                // button reports 1.
                cartOperations.setTempCartId("0");
                callback.onSelected(0);
                SettlementPopup.this.dismiss();
            }
        });

        freshSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartOperations.setTempCartId("1");
                callback.onSelected(1);
                SettlementPopup.this.dismiss();
            }
        });

    }


    /**
     * Wraps the freight text in parentheses and shows it in both rows. Each row's price and amount
     * are read while the temporary cart id is set to that row's cart, which leaves the id at "1"
     * when the method returns.
     */
    public void setFreight(String freightNum) {
        StringBuffer sb = new StringBuffer();
        sb.append("(");
        sb.append(freightNum);
        sb.append(")");
        // 快速购买相关信息
        cartOperations.setTempCartId("0");
        // The price comes from encodeParam for cart "0", and the amount text uses getTempCartId
        // just after the id has been set to "0".
        fastPrice.setText(context.getString(R.string.price_value, cartOperations.encodeParam("0")));
        fastNum.setText(context.getString(R.string.settle_amount, cartOperations.getTempCartId()));
        fastFreight.setText(sb.toString());
        // 生鲜购买相关信息
        cartOperations.setTempCartId("1");
        freshPrice.setText(context.getString(R.string.price_value, cartOperations.encodeParam("1")));
        freshNum.setText(context.getString(R.string.settle_amount, cartOperations.getTempCartId()));
        freshFreight.setText(sb.toString());
    }

}
