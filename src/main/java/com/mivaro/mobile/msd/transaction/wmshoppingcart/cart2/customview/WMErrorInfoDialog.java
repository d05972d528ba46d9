/*
 * Bottom-anchored dialog listing the cart's invalid items, each with name, quantity and image,
 * under a title chosen by whether every item is invalid. The cart response passed in is read in
 * onCreate, so it must be non-null, with a non-null error list, before the dialog is shown. Each
 * of the two buttons calls an optional listener, cancel or confirm, and then dismisses the dialog.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCart2QueryResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCartCmmdtyInfoItemsResponse;

import java.util.List;

/**
 * 无效商品提示弹框(云店)
 */
public class WMErrorInfoDialog extends Dialog implements View.OnClickListener {

    private WMCart2QueryResponse cartResponse;
    private ListView productListView;
    private InalidAdapter invalidAdapter;
    private TextView goOnButton;
    private TextView cancelButton;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    public WMErrorInfoDialog(Context context, WMCart2QueryResponse cart2Response) {
        super(context, R.style.dialog_float_up);
        this.cartResponse = cart2Response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cart2_error);
        if (getWindow() != null) {
            // Gravity and height are set on the window's attribute object before the views are
            // built, so the dialog sits at the bottom and wraps its content.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        initViews();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private void initViews() {
        productListView = (ListView) findViewById(R.id.lv_product);
        goOnButton = (TextView) findViewById(R.id.tv_go_on);
        goOnButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        //无效商品列表
        invalidAdapter = new InalidAdapter(cartResponse.getErrorProducts());
        productListView.setAdapter(invalidAdapter);
        TextView promptTitle = (TextView) findViewById(R.id.tv_title);
        if (cartResponse.isAllItemInvalid()) {//全部无效
            promptTitle.setText(R.string.act_cart2_error_title1);
        } else {
            promptTitle.setText(R.string.act_cart2_error_title2);
        }
    }

    @Override
    public void onClick(View v) {
        // Each listener runs before dismiss; an unset listener is skipped and the dialog still
        // closes.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_go_on:
                if (confirmListener != null) {
                    // The go-on button is the only caller and passes true.
                    confirmListener.onConfirm(true);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    /**
     * Called with true from the go-on button, just before the dialog closes.
     */
    public interface ConfirmListener {
        void onConfirm(boolean isInputPwd);
    }

    /**
     * Called from the cancel button, just before the dialog closes.
     */
    public interface CancelListener {
        void onCancel();
    }

    /**
     * 列表显示异常商品Item
     */
    private class ErrorItemHolder {
        ImageView image;
        TextView nameText;
        TextView quantityText;
        TextView reasonText;
    }

    /**
     * 异常商品Adapter
     */
    public class InalidAdapter extends BaseAdapter {

        /**
         * The list taken from the cart response, used as is; its size is the row count.
         */
        private List<WMQueryCartCmmdtyInfoItemsResponse> errorInfos;

        public InalidAdapter(List<WMQueryCartCmmdtyInfoItemsResponse> errorInfos) {
            this.errorInfos = errorInfos;
        }

        @Override
        public int getCount() {
            return errorInfos.size();
        }

        @Override
        public WMQueryCartCmmdtyInfoItemsResponse getItem(int position) {
            return errorInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated once and its views cached in the holder tag; recycled rows reuse
            // them.
            ErrorItemHolder holder;
            if (convertView == null) {
                holder = new ErrorItemHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cart2_error_item, null, false);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_error_item);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_error_item_name);
                holder.quantityText = (TextView) convertView.findViewById(R.id.tv_error_item_quantity);
                holder.reasonText = (TextView) convertView.findViewById(R.id.tv_error_item_reason);
                convertView.setTag(holder);
            } else {
                holder = (ErrorItemHolder) convertView.getTag();
            }
            WMQueryCartCmmdtyInfoItemsResponse response = getItem(position);
            if (response != null) {
                if (response.getMainCmmdtyHeadInfo() != null) {
                    holder.nameText.setText(response.getMainCmmdtyHeadInfo().getCmmdtyName());
                    // The quantity is formatted into the cart_quntity_flag string resource.
                    holder.quantityText.setText(getContext().getString(R.string.cart_quntity_flag, response.getMainCmmdtyHeadInfo().getCmmdtyQty()));
                    // The reason view is hidden on every row that has head info.
                    holder.reasonText.setVisibility(View.GONE);
                    // The image address from the head info passes through Cart2Util.buildImageUrl
                    // before the image loader fetches it into the row's ImageView.
                    Meteor.with(getContext()).loadImage(Cart2Util.buildImageUrl(response.getMainCmmdtyHeadInfo().getImageUrl()), holder.image);
                }
            }
            return convertView;
        }
    }

}
