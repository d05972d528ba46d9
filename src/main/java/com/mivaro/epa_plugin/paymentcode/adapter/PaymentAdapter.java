/*
 * Renders one row per payment method in a list: getView inflates a row only when no recycled view
 * is passed in, and keeps the row's child views in a ViewHolder stored as the view's tag. Each
 * bind cancels the row's previous icon load, starts a new Volley image load and sets the name and
 * info text from the item's rcrCode. The first position alone shows the check mark. Row taps are
 * forwarded as positions to the listener set through setItemClickInterface.
 */
package com.mivaro.epa_plugin.paymentcode.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.eticket.BaseListAdapter;
import com.mivaro.epa_plugin.payTypeOrder.PayOrderBean;

/**
 * @ClassName: PaymentAdapter
 * @Description: 支付方式列表适配器
 */
public class PaymentAdapter extends BaseListAdapter<PayOrderBean> {
    private LayoutInflater inflater;
    /**
     * Points at whichever row getView bound last, so asynchronous callbacks must capture their own
     * copy instead of reading this field.
     */
    private ViewHolder holder;
    private ItemClickListener itemClickInterface;

    /**
     * The context is used only to obtain the inflater and is not kept.
     */
    public PaymentAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled view already carries its ViewHolder in its tag, so only new rows pay for
        // inflation and findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pay_method_item, null);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.pay_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.pay_name);
            holder.infoText = (TextView) convertView.findViewById(R.id.pay_info);
            holder.checkedImage = (ImageView) convertView.findViewById(R.id.pay_checked);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.pay_mode_item);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // the image arrives asynchronously, so bind it to this row's holder
        final ViewHolder rowHolder = holder;
        // A recycled row may still have a load pending for the item it showed before; cancelling
        // it stops a late response from painting that old icon over this item.
        if (rowHolder.iconRequest != null) {
            rowHolder.iconRequest.cancelRequest();
            rowHolder.iconRequest = null;
        }
        // Clears the previous item's icon so a recycled row shows nothing while loading, or when
        // this item has no URL.
        rowHolder.iconImage.setImageDrawable(null);
        // The icon is requested only for a non-null item with a non-empty URL. Otherwise the
        // row's icon stays empty.
        if (null != list.get(position) && !TextUtils.isEmpty(list.get(position).getIconUrl())) {
            // The returned container is stored in the holder so the next bind of this row can
            // cancel it.
            rowHolder.iconRequest = RequestQueueHolder.getRequestController().getImageLoader().get(list.get(position).getIconUrl(),
                    new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                            // Volley's ImageLoader may call back immediately with a null bitmap
                            // while the download is still running, so only a real bitmap is
                            // applied.
                            if (response.getBitmap() != null) {
                                rowHolder.iconImage.setImageBitmap(response.getBitmap());
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed load shows the default bank drawable instead of leaving the
                            // icon blank.
                            rowHolder.iconImage.setImageResource(R.drawable.bank_default);
                        }
                    });
        }

        PayOrderBean payOrderBean = list.get(position);
        if (!TextUtils.isEmpty(payOrderBean.getRcrCode())) {
            String mRcrCode = payOrderBean.getRcrCode();
            String mText = "";
            String mInfo = "";
            // The four balance and credit codes each get a fixed label and empty info. The two
            // quick-payment codes append a card-type label to the bank name and put the card tail
            // in parentheses, so a getCardNoLater of "1234" shows "(1234)". An unrecognised code
            // sets both texts to empty strings.
            if ("EPP_BALANCE".equals(mRcrCode)) {
                mText = "\u8d26\u6237\u4f59\u989d";
                mInfo = "";
            } else if ("BOF_BALANCE".equals(mRcrCode)) {
                mText = "\u96f6\u94b1\u5b9d";
                mInfo = "";
            } else if ("BOF_CREDITPAYMENT".equals(mRcrCode)) {
                mText = "\u96f6\u94b1\u8d37";
                mInfo = "";
            } else if ("EPP_CREDITPAYMENT".equals(mRcrCode)) {
                mText = "\u4efb\u6027\u4ed8";
                mInfo = "";
            } else if ("DEBIT_QUICKPAYMENT".equals(mRcrCode)) {
                mText = payOrderBean.getBankName() + "\u50a8\u84c4\u5361";
                mInfo = "(" + payOrderBean.getCardNoLater() + ")";
            } else if ("CREDIT_QUICKPAYMENT".equals(mRcrCode)) {
                mText = payOrderBean.getBankName() + "\u4fe1\u7528\u5361";
                mInfo = "(" + payOrderBean.getCardNoLater() + ")";
            }
            holder.nameText.setText(mText);
            holder.infoText.setText(mInfo);
        }
        // The check mark depends only on position, so the first item always appears selected and
        // no selection state is stored.
        if (position == 0) {
            holder.checkedImage.setVisibility(View.VISIBLE);

        } else {
            holder.checkedImage.setVisibility(View.GONE);
        }
        // The listener is set again on every bind because a recycled row must report its current
        // position, not the one it was first created for.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the row is tapped, so a listener set after binding still receives
                // clicks; with none set, taps are ignored.
                if (itemClickInterface != null) {
                    itemClickInterface.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PayOrderBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The ID is just the position, so it is not stable across list changes.
        return i;
    }

    public void setItemClickInterface(ItemClickListener itemClickInterface) {
        this.itemClickInterface = itemClickInterface;
    }

    private class ViewHolder {
        private TextView nameText;
        private TextView infoText;
        private ImageView iconImage;
        private ImageView checkedImage;
        private RelativeLayout itemLayout;
        /**
         * Handle of this row's pending icon load, kept so it can be cancelled when the row is
         * rebound.
         */
        private ImageLoader.ImageContainer iconRequest;
    }


    public interface ItemClickListener {
        void onItemClick(int position);
    }

}
