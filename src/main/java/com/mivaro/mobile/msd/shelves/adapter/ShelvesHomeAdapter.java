/*
 * Renders the shelves home list in a RecyclerView, choosing a holder from each ShelvesItem's view
 * type: 6 is the header with shortcut buttons, 7 a product banner pager, 8 the sale header and 9 a
 * sale product card. The banner holder stores its ViewPager in the adapter's shared bannerPager
 * field, and autoScrollTask and autoScrollHandler form a loop that advances it. The task sends
 * message 100 or 101, and the handler reposts the task 3000 ms later. PageChangeListener feeds
 * user swipes into bannerIndex, userScrolling and lastScrollTime, and the host screen calls
 * startAutoScroll, pauseAutoScroll or stopAutoScroll around its own lifecycle.
 */
package com.mivaro.mobile.msd.shelves.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.notification.ui.NotificationRouterActivity;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.statistics.EventCodes;
import com.mivaro.mobile.msd.common.statistics.StatisticsUtil;
import com.mivaro.mobile.msd.member.info.model.SwitchInfo;
import com.mivaro.mobile.msd.member.info.switches.SwitchManager2;
import com.mivaro.mobile.msd.shelves.item.ProductListItem;
import com.mivaro.mobile.msd.shelves.item.SaleProductItem;
import com.mivaro.mobile.msd.shelves.item.ShelvesItem;
import com.mivaro.mobile.msd.shelves.model.ShelvesHomeProductInfo;
import com.mivaro.mobile.msd.shelves.model.ShelvesHomeSaleInfo;
import com.mivaro.service.ebuy.service.user.LoginListener;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.List;

public class ShelvesHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; getItemCount treats a null list as empty, but getItem still indexes
     * it directly.
     */
    private List<ShelvesItem> items;

    private LayoutInflater inflater;

    /**
     * Advances the banner and reposts autoScrollTask, so it keeps the auto-scroll loop alive.
     */
    private ShelvesHandler autoScrollHandler;

    /**
     * Assigned by the BannerViewHolder constructor, so the handler always moves the pager of the
     * most recently created banner holder.
     */
    private ViewPager bannerPager;

    /**
     * True only when the bound banner has more than one product; while false, autoScrollTask sends
     * nothing, which ends the loop.
     */
    private boolean canAutoScroll;

    /**
     * True while the user drags the pager, so message 100 skips the page change but still
     * reschedules.
     */
    private boolean userScrolling;

    /**
     * Page the next auto step moves to; it is pre-incremented on each step and overwritten by
     * onPageSelected after a swipe.
     */
    private int bannerIndex;

    /**
     * Time of the last auto step or of the pager coming to rest; autoScrollTask waits until more
     * than 3000 ms have passed since then.
     */
    private long lastScrollTime;

    /**
     * autoScrollTask also casts this to Activity, so the adapter expects an Activity context.
     */
    private Context context;

    /**
     * Host used for login and navigation; the scan and coupon shortcuts run only when it is a
     * SuningActivity.
     */
    private Activity activity;

    public ShelvesHomeAdapter(Context context, List<ShelvesItem> items, Activity activity) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.activity = activity;
        // Message 100 advances the page unless the user is dragging and stamps lastScrollTime; 101
        // only reschedules. For example, a swipe that settles at t means a task run at t+1000
        // sends 101, and the next try comes at t+4000.
        this.autoScrollHandler = new ShelvesHandler(context) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100) {
                    if (!userScrolling)
                        bannerPager.setCurrentItem(++bannerIndex, true);
                    lastScrollTime = System.currentTimeMillis();
                }
                // Removing before reposting leaves only one pending copy of the task, even if
                // bindProducts or startAutoScroll had also posted one.
                autoScrollHandler.removeCallbacks(autoScrollTask);
                autoScrollHandler.postDelayed(autoScrollTask, 3000l);
            }
        };
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private ShelvesItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type decides which holder class onCreateViewHolder builds for this
        // position.
        return getItem(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The cases match HeaderItem 6, ProductListItem 7, SaleHeaderItem 8 and SaleProductItem 9;
        // any other type returns a null holder.
        switch (viewType) {
            case 6:
                viewHolder = new HeaderViewHolder(inflater.inflate(R.layout.item_rv_shelves_home_header,
                        parent, false));
                break;
            case 7:
                viewHolder = new BannerViewHolder(inflater.inflate(R.layout.item_rv_shelves_newset_banner,
                        parent, false));
                break;
            case 8:
                viewHolder = new SaleHeaderViewHolder(inflater.inflate(R.layout.item_rv_shelves_sale_header,
                        parent, false));
                break;
            case 9:
                viewHolder = new SaleProductViewHolder(inflater.inflate(R.layout.item_rv_shelves_sale_product,
                        parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only banner and sale product rows carry data; header rows are static. The casts rely on
        // the view type mapping above.
        if (holder instanceof BannerViewHolder) {
            ((BannerViewHolder) holder).bindProducts((ProductListItem) getItem(position));
        } else if (holder instanceof SaleProductViewHolder) {
            ((SaleProductViewHolder) holder).bindSaleInfo((SaleProductItem) getItem(position));
        }
    }

    /**
     * The "shelfInstallUrl" switch is read once when the holder is built, so later switch changes
     * don't reach an existing holder.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private RelativeLayout couponLayout;

        private RelativeLayout guideLayout;

        private RelativeLayout recommendLayout;

        private ImageView scanImage;

        SwitchInfo switchInfo;
        private SwitchManager2 switchService;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            couponLayout = (RelativeLayout) itemView.findViewById(R.id.rl_shelves_coupon);
            guideLayout = (RelativeLayout) itemView.findViewById(R.id.rl_shelves_guide);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.rl_shelves_recommend);
            scanImage = (ImageView) itemView.findViewById(R.id.iv_scan_shelves);
            couponLayout.setOnClickListener(this);
            guideLayout.setOnClickListener(this);
            recommendLayout.setOnClickListener(this);
            scanImage.setOnClickListener(this);
            switchService = SuningApplication.getInstance().getSwitchService();
            if (switchService != null) {
                switchInfo = switchService.getSwitchInfo("shelfInstallUrl");
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_shelves_coupon:
                    openCoupons();
                    break;
                case R.id.rl_shelves_guide:
                    // The guide opens without a login check.
                    IntentNavigator intentNavigator = new IntentNavigator(context);
                    intentNavigator.gotoShelvesGuide();
                    break;
                case R.id.rl_shelves_recommend:
                    openDirectUrl();
                    break;
                case R.id.iv_scan_shelves:
                    openScan();
                    break;
            }
        }

        /**
         * A logged-out user is sent to login first, and the scan screen opens only if the result
         * code is 1. On both paths a NotificationRouterActivity host is finished before
         * navigating, and scanLocate is logged after it. The local variable shadows the adapter
         * field but refers to the same object.
         */
        private void openScan() {
            if (activity != null && activity instanceof SuningActivity) {
                final SuningActivity activity = (SuningActivity) ShelvesHomeAdapter.this.activity;
                if (!activity.isLogin()) {
                    activity.gotoLogin(new LoginListener() {
                        @Override
                        public void onLoginResult(int resultCode) {
                            // The router host is finished whatever the login result is.
                            if (activity instanceof NotificationRouterActivity) {
                                activity.finish();
                            }
                            if (resultCode == 1) {
                                IntentNavigator intentNavigator = new IntentNavigator(
                                        ShelvesHomeAdapter.this.activity);
                                intentNavigator.gotoScanShelf();
                                StatisticsUtil.trackEventWithParams(EventCodes.scanLocate);
                            }
                        }
                    });
                } else {
                    if (activity instanceof NotificationRouterActivity) {
                        activity.finish();
                    }
                    IntentNavigator intentNavigator = new IntentNavigator(
                            ShelvesHomeAdapter.this.activity);
                    intentNavigator.gotoScanShelf();
                    StatisticsUtil.trackEventWithParams(EventCodes.scanLocate);
                }
            }
        }

        private void openDirectUrl() {
            // The recommend shortcut works only when the switch exists, isOpen is "1" and
            // directUrl is non-empty; otherwise the click does nothing.
            if (switchInfo != null && "1".equals(switchInfo.getIsOpen()) && !TextUtils.isEmpty(switchInfo.getDirectUrl())) {
                String shelfUrl = switchInfo.getDirectUrl();
                SingletonPageRouter.getInstance().routeUri(context, shelfUrl);
            }
        }

        private void openCoupons() {
            if (ShelvesHomeAdapter.this.activity != null && ShelvesHomeAdapter.this.activity instanceof SuningActivity) {
                final SuningActivity activity = (SuningActivity) ShelvesHomeAdapter.this.activity;
                StringBuilder sb = new StringBuilder();
                sb.append(UrlConfig.HOST);
                // The "prd" environment serves the coupon page at the host root, and every other
                // environment serves it under /act.
                if ("prd".equals(UrlConfig.ENV)) {
                    sb.append("/couponsindex.html");
                } else {
                    sb.append("/act/couponsindex.html");
                }
                // Effectively final alias, so the anonymous LoginListener can capture the built
                // URL.
                final StringBuilder finalSB = sb;
                if (!activity.isLogin()) {
                    activity.gotoLogin(new LoginListener() {
                        @Override
                        public void onLoginResult(int resultCode) {
                            if (activity instanceof NotificationRouterActivity) {
                                activity.finish();
                            }
                            if (resultCode == 1) {
                                SingletonPageRouter.getInstance().routeUri(context, finalSB.toString());
                            }
                        }
                    });
                } else {
                    if (activity instanceof NotificationRouterActivity) {
                        activity.finish();
                    }
                    SingletonPageRouter.getInstance().routeUri(context, finalSB.toString());
                }
            }
        }
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {

        private List<ShelvesHomeProductInfo> products;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerPager = (ViewPager) itemView.findViewById(R.id.vp_shelves_home);
            // Keeps two pages on each side in memory and spaces the pages by a dimension resource.
            bannerPager.setOffscreenPageLimit(2);
            bannerPager.setPageMargin((int) context.getResources().getDimension(R.dimen.public_space_16px));
        }

        /**
         * A null product list leaves the pager as it was. Otherwise the pager restarts at page 0,
         * and the loop is posted only when there are two or more products. For example, a single
         * product sets canAutoScroll to false, so a task that is already running stops at its next
         * check.
         */
        public void bindProducts(ProductListItem productListItem) {
            products = productListItem.getProducts();
            if (products != null) {
                if (products.size() > 1) {
                    canAutoScroll = true;
                } else {
                    canAutoScroll = false;
                }
                bannerPager.setAdapter(new ProductPagerAdapter(context, products));
                // Sets a fresh listener on each bind, replacing the earlier one so the shared
                // state tracks this pager.
                bannerPager.setOnPageChangeListener(new PageChangeListener());
                bannerPager.setCurrentItem(0, true);
                bannerIndex = 0;
                if (canAutoScroll) {
                    autoScrollHandler.postDelayed(autoScrollTask, 3000l);
                }
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Syncing the index lets the next auto step continue from the page the user chose.
            ShelvesHomeAdapter.this.bannerIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Dragging suppresses auto steps. Settling or idle clears the flag, and only idle
            // stamps the time, so the hold-off counts from when the swipe comes to rest.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                userScrolling = true;
            } else {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    lastScrollTime = System.currentTimeMillis();
                }
                userScrolling = false;
            }
        }
    }


    private class SaleHeaderViewHolder extends RecyclerView.ViewHolder {
        public SaleHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    private class SaleProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView productImage;

        private TextView nameText;

        private TextView descText;

        private RelativeLayout container;

        /**
         * Assumes getSaleInfo is non-null. The image URL is the CMS prefix followed by picUrl, and
         * the click listener is replaced on each bind so it follows the currently bound item.
         */
        public void bindSaleInfo(SaleProductItem item) {
            final ShelvesHomeSaleInfo saleInfo = item.getSaleInfo();
            nameText.setText(saleInfo.getElementName());
            descText.setText(saleInfo.getElementDesc());
            StringBuilder sb = new StringBuilder(ImageUrlBuilder.getCMSImgPrefixURI());
            sb.append(saleInfo.getPicUrl());
            Meteor.with(context).loadImage(sb.toString(), productImage);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String linkUrl = saleInfo.getLinkUrl();
                    // An empty link makes the card click do nothing.
                    if (!TextUtils.isEmpty(linkUrl)) {
                        SingletonPageRouter.getInstance().routeUri(context, linkUrl);
                    }
                }
            });
        }

        public SaleProductViewHolder(View view) {
            super(view);
            productImage = (ImageView) view.findViewById(R.id.iv_shelves_sale_product);
            nameText = (TextView) view.findViewById(R.id.tv_sale_product_name);
            descText = (TextView) view.findViewById(R.id.tv_sale_product_desc);
            container = (RelativeLayout) view.findViewById(R.id.rl_sale);
        }
    }


    /**
     * The loop dies once the context Activity is finishing or canAutoScroll is false, because only
     * the handler reposts the task. The check is strict: if exactly 3000 ms have passed since
     * lastScrollTime, it sends 101 and waits another 3000 ms.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (context != null && !((Activity) context).isFinishing()) {
                if (canAutoScroll) {
                    if (System.currentTimeMillis() - lastScrollTime > 3000l) {
                        autoScrollHandler.sendEmptyMessage(100);
                    } else {
                        autoScrollHandler.sendEmptyMessage(101);
                    }
                }
            }
        }
    };

    /**
     * Removes only the pending task; a message already sent to the handler will still repost it.
     */
    public void stopAutoScroll() {
        try {
            autoScrollHandler.removeCallbacks(autoScrollTask);
        } catch (Exception e) {
            // ignored
        }
    }

    public void startAutoScroll() {
        // Posts without removing first, so calling this while the loop runs queues a second copy
        // until the next handled message clears the extras.
        autoScrollHandler.postDelayed(autoScrollTask, 3000);
    }

    public void pauseAutoScroll() {
        // Same effect as stopAutoScroll, without the exception guard.
        autoScrollHandler.removeCallbacks(autoScrollTask);
    }
}
