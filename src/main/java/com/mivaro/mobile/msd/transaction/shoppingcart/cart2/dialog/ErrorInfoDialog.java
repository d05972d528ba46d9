/*
 * Shows a dialog at the bottom of the screen that lists the cart items a Cart2QueryResponse
 * reports as erroneous, and lets the user continue or cancel. The constructor only stores the
 * response; the views, the adapter and the title are built in onCreate, when the dialog is first
 * shown. The title depends on whether every item is invalid. Each button calls its listener, if
 * one is set, and then dismisses; continue always reports true.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog;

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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2QueryResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCartCmmdtyInfoItemsResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

import java.util.List;

/**
 * 类描述：购物车2.0商品异常信息的对话框
 */
public class ErrorInfoDialog extends Dialog implements View.OnClickListener {

    private ListView listView;
    private TextView goOnView;
    private TextView cancelView;
    private InalidAdapter adapter;

    /**
     * Must be non-null, with a non-null getErrorProducts list, by the time onCreate runs.
     */
    private Cart2QueryResponse queryResponse;
    private GoOnListener goOnListener;
    private CancelListener cancelListener;

    public ErrorInfoDialog(Context context, Cart2QueryResponse response) {
        super(context, R.style.dialog_float_up);
        queryResponse = response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cart2_error);
        // Changes the window attributes in place so the dialog sits at the bottom and is only as
        // tall as its content.
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Runs after setContentView, because findViewById searches the layout set there.
        initViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_product);
        goOnView = (TextView) findViewById(R.id.tv_go_on);
        goOnView.setOnClickListener(this);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);

        adapter = new InalidAdapter(queryResponse.getErrorProducts());
        listView.setAdapter(adapter);

        TextView title = (TextView) findViewById(R.id.tv_title);
        // The first title is used when every item is invalid, the second when only some are.
        if (queryResponse.isAllItemInvalid()) {
            title.setText(R.string.act_cart2_error_title1);
        } else {
            title.setText(R.string.act_cart2_error_title2);
        }
    }

    /**
     * Dismissing by the back key or an outside tap bypasses this method, so neither listener is
     * called then.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_go_on:
                if (goOnListener != null) {
                    goOnListener.onGoOn(true);
                }
                dismiss();
                break;
        }
    }

    public void setGoOnListener(GoOnListener goOnListener) {
        this.goOnListener = goOnListener;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface GoOnListener {
        void onGoOn(boolean isGoOn);
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * Keeps a reference to the error list it is given, and renders one row per item.
     */
    public class InalidAdapter extends BaseAdapter {

        private List<QueryCartCmmdtyInfoItemsResponse> errorInfos;

        public InalidAdapter(List<QueryCartCmmdtyInfoItemsResponse> itemsResponse) {
            errorInfos = itemsResponse;
        }

        @Override
        public int getCount() {
            // An empty list shows no rows.
            return errorInfos.size();
        }

        @Override
        public QueryCartCmmdtyInfoItemsResponse getItem(int position) {
            return errorInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ItemHolder holder;
            // On first use a row is inflated and its child views are looked up once and cached in
            // the tag; recycled rows reuse that holder.
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.dialog_cart2_error_item, null, false);
                holder.image = (ImageView) convertView.findViewById(R.id.iv_error_item);
                holder.name = (TextView) convertView.findViewById(R.id.tv_error_item_name);
                holder.quantity = (TextView) convertView.findViewById(R.id.tv_error_item_quantity);
                holder.reason = (TextView) convertView.findViewById(R.id.tv_error_item_reason);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            QueryCartCmmdtyInfoItemsResponse item = getItem(position);
            // A row is filled only when both the item and its head info are present.
            if (null != item) {
                if (item.getMainCmmdtyHeadInfo() != null) {
                    holder.name.setText(item.getMainCmmdtyHeadInfo().getCmmdtyName());
                    holder.quantity.setText(getContext().getString(R.string.cart_quntity_flag, item.getMainCmmdtyHeadInfo().getCmmdtyQty()));
                    // The reason view is hidden on every row that gets filled.
                    holder.reason.setVisibility(View.GONE);
                    // Turns the partial image path into a 200x200 URL and loads it through Meteor
                    // into the row's image view.
                    Meteor.with(getContext()).loadImage(Cart2Util.buildImageUrl(item.getMainCmmdtyHeadInfo().getImageUrl()), holder.image);
                }
            }
            return convertView;
        }
    }

    /**
     * Holds the child views of one row, stored as that row's tag.
     */
    private class ItemHolder {
        ImageView image;
        TextView name;
        TextView quantity;
        TextView reason;
    }
}
