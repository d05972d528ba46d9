/*
 * Shows coupons in a RecyclerView with two row kinds, chosen by each item's cart type: type 5 is a
 * header with no bound data, and type 6 is a coupon card. Coupon rows format an amount into
 * spannable text with the integer part enlarged. Their get button forwards taps to the
 * OnCouponActionListener given at construction. Items live in a list that the constructor creates
 * empty.
 */
package com.mivaro.mobile.msd.shelves.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.shelves.cart.type.CartHeaderItem;
import com.mivaro.mobile.msd.shelves.cart.type.CartType;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<CartType> items;
    private Context context;
    private OnCouponActionListener listener;

    public CouponAdapter(Context context, OnCouponActionListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private CartType getItem(int position) {
        return items.get(position);
    }

    /**
     * The view type is the item's own cart type, so every item must report 5 or 6 for
     * onCreateViewHolder to build a holder; any other type leaves it null.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getCartType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // 头部
            case 5:
                holder = new HeaderViewHolder(inflater.inflate(R.layout.item_shelves_coupon_header, parent, false));
                break;
            // 优惠券
            case 6:
                holder = new CouponViewHolder(inflater.inflate(R.layout.item_shelves_coupon, parent, false), listener);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header rows need no binding; coupon rows cast their item to CartHeaderItem, so every
        // type-6 item must be of that class.
        if (holder instanceof CouponViewHolder) {
            ((CouponViewHolder) holder).bind((CartHeaderItem) getItem(position));
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView moneyText;
        private TextView titleText;
        private TextView contentText;
        private TextView getButton;
        private OnCouponActionListener listener;

        public CouponViewHolder(View itemView, OnCouponActionListener listener) {
            super(itemView);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            getButton = (TextView) itemView.findViewById(R.id.tv_get);
            getButton.setOnClickListener(this);
            this.listener = listener;
        }

        public void bind(CartHeaderItem item) {
            // The amount goes through the cart_price_flag format string. Then the characters from
            // index 1 up to the decimal point get a larger absolute size. If the format puts one
            // character before the amount, "20.00" has its dot at index 3, so indexes 1 to 2
            // ("20") grow while the prefix and ".00" keep the default size.
            StringBuilder priceBuilder = new StringBuilder(String.format(context.getResources().getString(R.string.cart_price_flag), "20.00"));
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(priceBuilder);
            int index = priceBuilder.indexOf(".");
            // With no dot, or a dot at index 0 or 1, there would be no characters between index 1
            // and the dot, so the span is skipped.
            if (index != -1 && index > 1) {
                spBuilder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_70px)), 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            moneyText.setText(spBuilder);
        }

        @Override
        public void onClick(View v) {
            // One tap on the get button calls onCouponGet and then onCouponUse on the same
            // listener.
            if (listener == null) return;
            if (v.getId() == R.id.tv_get) {
                listener.onCouponGet();
                listener.onCouponUse();
            }
        }
    }

    /**
     * Callbacks for coupon row taps; a single get-button tap calls both methods, get first.
     */
    public interface OnCouponActionListener {

        void onCouponGet();

        void onCouponUse();

    }


}
