/*
 * A popup that shows two selectable cart settings, with indexes 0 and 1, each row showing a URL
 * and a version read from CartService. When built, refresh fills both rows by switching the
 * service's cart id to "0" and then to "1". Tapping an option writes that id into the service,
 * reports the index through IndexCallback and dismisses the popup. Tapping the close icon or the
 * top area only dismisses it.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.service.CartService;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener.IndexCallback;

/**
 * Popup Window
 *
 */
public class SettlePopupWindow extends PopupWindow {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Shared with the caller; refresh and the option clicks change its cart id.
     */
    CartService cartService;

    private View contentView;

    private ImageView closeView;
    private TextView firstLabelView;
    private TextView firstVersionView;
    private TextView secondLabelView;
    private TextView secondVersionView;
    private TextView firstOptionView;
    private TextView secondOptionView;

    private RelativeLayout dismissArea;

    /**
     * Stays null if the constructor receives a null callback.
     */
    IndexCallback indexCallback;


    public SettlePopupWindow(Context context, LayoutInflater inflater,
                             IndexCallback callback, CartService cartService) {
        super(context);

        if (callback != null) {
            indexCallback = callback;
        }

        // Must be set before initView and bindViews, because bindViews calls refresh, which uses
        // cartService and context.
        this.cartService = cartService;
        this.context = context;

        initView(context, inflater);
        bindViews();
    }

    private void initView(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
        this.contentView = this.inflater.inflate(R.layout.cart2_settle_settingwindow_layout, null);
        setContentView(contentView);
        setAnimationStyle(R.style.PopwindowAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void bindViews() {
        closeView = (ImageView) contentView.findViewById(R.id.cart2_middle_connt_close);
        firstVersionView = (TextView) contentView.findViewById(R.id.cart2_version_first);
        secondVersionView = (TextView) contentView.findViewById(R.id.cart2_version_second);

        firstLabelView = (TextView) contentView.findViewById(R.id.cart2_middle_connt_first_text);
        secondLabelView = (TextView) contentView.findViewById(R.id.cart2_middle_connt_second_text);

        firstOptionView = (TextView) contentView.findViewById(R.id.cart2_option_first);
        secondOptionView = (TextView) contentView.findViewById(R.id.cart2_option_second);

        dismissArea = (RelativeLayout) contentView.findViewById(R.id.top_view);

        // Called only after the label and version views are found, since refresh writes to them.
        refresh();

        closeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        dismissArea.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each option sets the matching id on the service before notifying the callback, so the
        // callback runs with the service already switched.
        final String code0 = "0";
        firstOptionView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cartService.setCartId(code0);
                indexCallback.onIndexChanged(0);
                dismiss();
            }
        });

        final String code1 = "1";
        secondOptionView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cartService.setCartId(code1);
                indexCallback.onIndexChanged(1);
                dismiss();
            }
        });
    }

    /**
     * 显示当前中台信息：1. 交易中台接口版本；2. 中台地址。
     */
    public void refresh() {
        // Each id is set on the service before its URL and version are read for that row. The
        // service is therefore left holding "1" after every refresh, whichever option was chosen
        // before.
        String cartId = "0";
        cartService.setCartId(cartId);
        firstLabelView.setText(context.getString(R.string.settle_settingwindow_middle_connt_first_text, cartService.buildUrl(cartId)));
        firstVersionView.setText(context.getString(R.string.settle_settingwindow_version_first, cartService.getCartVersion()));
        cartId = "1";
        cartService.setCartId(cartId);
        secondLabelView.setText(context.getString(R.string.settle_settingwindow_middle_connt_first_text, cartService.buildUrl(cartId)));
        secondVersionView.setText(context.getString(R.string.settle_settingwindow_version_first, cartService.getCartVersion()));
    }
}
