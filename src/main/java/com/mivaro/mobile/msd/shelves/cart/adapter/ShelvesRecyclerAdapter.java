/*
 * Drives the RecyclerView of a shelves page with two row types. One is a header that shows the
 * amount, the promotion price and two action buttons. The other is a banner row that hosts a
 * looping ViewPager. Auto-scroll runs as a loop between autoScrollTask and the handler: the task
 * sends a message, and the handler may advance the pager and always reposts the task 3 s later.
 * The page listener updates currentPosition, userDragging and lastSwitchTime during manual swipes,
 * so a swipe delays the next automatic switch. setData must provide banners before a banner row's
 * holder is created.
 */
package com.mivaro.mobile.msd.shelves.cart.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtils;
import com.mivaro.mobile.msd.shelves.cart.type.CartHeaderItem;
import com.mivaro.mobile.msd.shelves.cart.type.CartType;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesBannerModel;
import com.mivaro.mobile.msd.shelves.ui.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class ShelvesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ViewPager viewPager;
    private ViewPagerIndicator indicator;
    private List<CartType> items;
    private List<ShelvesBannerModel> banners;
    private LayoutInflater inflater;
    private OnHeaderActionListener listener;
    /**
     * The pager item to advance from. Auto-scroll and manual swipes both keep it updated.
     */
    private int currentPosition;
    private CartHandler handler;
    private boolean autoScrollEnabled;
    private boolean userDragging;
    /**
     * When the last automatic switch happened or the last swipe settled. The task compares against
     * it to decide whether a switch is due.
     */
    private long lastSwitchTime;
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // The cast requires an Activity context. The loop ends once the Activity is finishing
            // or auto-scroll is disabled, because no message is sent and nothing is reposted.
            if (context != null && !((Activity) context).isFinishing() && autoScrollEnabled) {
                // 100 switches to the next page, 101 only reschedules
                if (System.currentTimeMillis() - lastSwitchTime > 3000L) {
                    // Example: a swipe settles at 10 s and the task runs at 11 s. The gap is only
                    // 1 s, so 101 reposts the task for 14 s, when the switch happens.
                    handler.sendEmptyMessage(100);
                } else {
                    handler.sendEmptyMessage(101);
                }
            }
        }
    };

    public ShelvesRecyclerAdapter(Context context, OnHeaderActionListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        items = new ArrayList<>();
        handler = new CartHandler(context) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100:
                        // While the user is dragging, the pager is not moved, but the time is
                        // still stamped. This pushes the next automatic switch back.
                        if (!userDragging) {
                            // Always moves forward. The banner adapter reports Integer.MAX_VALUE
                            // pages when it loops, so the position has room to keep increasing.
                            currentPosition++;
                            viewPager.setCurrentItem(currentPosition, true);
                        }
                        lastSwitchTime = System.currentTimeMillis();
                        break;
                    case 101:
                        break;
                    default:
                        break;
                }
                // Removing before posting leaves one pending task. Duplicates posted by
                // startAutoScroll and by BannerViewHolder are merged here.
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, 3000L);

            }
        };

    }

    /**
     * Stores the given list references directly and restarts from pager position 0.
     */
    public void setData(List<CartType> items, List<ShelvesBannerModel> banners) {
        this.items = items;
        this.banners = banners;
        currentPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null item list counts as no rows.
        return items == null ? 0 : items.size();
    }

    private CartType getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 2 is the banner, as onCreateViewHolder handles them.
        return getItem(position).getCartType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new HeaderViewHolder(inflater.inflate(R.layout.item_self_pay_success_shelves_header, parent, false), listener);
                break;
            case 2:
                holder = new BannerViewHolder(inflater.inflate(R.layout.item_self_pay_success_shelves_banner, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only header rows bind data here. The banner row sets up its pager in its holder's
        // constructor.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindData((CartHeaderItem) getItem(position));
        }
    }

    /**
     * Cancels the pending task. Any exception from the handler is ignored.
     */
    public void stopAutoScroll() {
        try {
            handler.removeCallbacks(autoScrollTask);
        } catch (Exception e) {

        }
    }

    /**
     * Posts without removing a pending task first, and without checking autoScrollEnabled. The
     * task checks that flag when it runs, and the handler merges any duplicate.
     */
    public void startAutoScroll() {
        handler.postDelayed(autoScrollTask, 3000L);
    }

    /**
     * Same effect as stopAutoScroll, without the exception guard.
     */
    public void pauseAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnHeaderActionListener listener;
        private TextView tvMoney, tvPromotion, tvDetail, tvGoHome;

        public HeaderViewHolder(View itemView, OnHeaderActionListener listener) {
            super(itemView);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
            tvDetail = (TextView) itemView.findViewById(R.id.review_order_detail);
            tvDetail.setOnClickListener(this);
            tvPromotion = (TextView) itemView.findViewById(R.id.tv_promotion);
            tvGoHome = (TextView) itemView.findViewById(R.id.go_home);
            tvGoHome.setOnClickListener(this);
            this.listener = listener;
        }

        /**
         * Fills the header from one item. Every field is set on each bind, so a reused holder
         * keeps no stale text.
         */
        public void bindData(CartHeaderItem product) {
            tvMoney.setText(product.getMoney());
            // The promotion line is set only when the price is above zero. Otherwise tvPromotion
            // is cleared.
            if (StringUtils.parseDoubleByString(product.getPromotionPrice()) > 0.0) {
                // Inserts the price-flag text into the promotion template.
                StringBuilder ssb = new StringBuilder(String.format(context.getString(R.string.self_shopping_promotion_price), String.format(context.getString(R.string.cart_price_flag), product.getPromotionPrice())));
                // The highlight colour runs from the first "¥" to the end of the text.
                int index = ssb.indexOf("¥");
                SpannableStringBuilder builder = new SpannableStringBuilder(ssb);
                builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pub_color_FF782D)), index, ssb.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvPromotion.setText(builder);
            } else {
                tvPromotion.setText("");
            }

            // Success types "6" and "7" get the scan label. Every other type gets the home label.
            if ("6".equals(product.getSuccessType())
                    || "7".equals(product.getSuccessType())) {
                tvGoHome.setText(R.string.go_to_scan);
            } else {
                tvGoHome.setText(R.string.go_to_home);
            }
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps on either button do nothing.
            if (listener == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.review_order_detail) {
                listener.onDetailClick();

            } else if (id == R.id.go_home) {
                listener.onHomeClick();

            }

        }
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Sets the adapter-wide indicator and viewPager fields. The most recently created banner
         * holder is the one the handler moves.
         */
        public BannerViewHolder(View itemView) {
            super(itemView);
            indicator = (ViewPagerIndicator) itemView.findViewById(R.id.vp_shelves_indicator);
            // Reads banners here, so setData must have supplied a non-null list before this row is
            // created.
            int count = banners.size();
            indicator.setPageCount(count);
            // Auto-scroll runs only with two or more banners, the same case in which
            // BannerPagerAdapter loops.
            autoScrollEnabled = count > 1;
            viewPager = (ViewPager) itemView.findViewById(R.id.vp_shelves_pointer);
            viewPager.setOffscreenPageLimit(2);
            viewPager.setAdapter(new BannerPagerAdapter(context, banners));
            viewPager.setOnPageChangeListener(new PageChangeListener());
            viewPager.setCurrentItem(0, true);
            if (autoScrollEnabled) {
                // Starts the loop once for this pager. Later rounds are reposted by the handler.
                handler.postDelayed(autoScrollTask, 3000L);
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Manual swipes update the position, so the next automatic step continues from the
            // page the user chose.
            currentPosition = position;
            // Passes the raw pager position, not reduced by the banner count.
            indicator.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging pauses automatic advancing through the handler's userDragging check.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                userDragging = true;
            } else {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Once a swipe settles, the next automatic switch waits more than 3 s from
                    // this moment.
                    lastSwitchTime = System.currentTimeMillis();
                }
                userDragging = false;
            }
        }
    }

    /**
     * Receives the header's order-detail and home-or-scan button taps.
     */
    public interface OnHeaderActionListener {
        void onDetailClick();

        void onHomeClick();
    }
}
