/*
 * Supplies banner image pages to a ViewPager and makes the pages loop when there is more than one
 * banner. getCount reports Integer.MAX_VALUE in that case, and instantiateItem maps each pager
 * position back into the banner list with a modulo. For each page it inflates a new image view,
 * attaches a click that routes to the banner's link, and loads the picture from the CMS prefix
 * plus the banner's picture path. The inflated view is also the page key that destroyItem removes
 * and isViewFromObject compares against.
 */
package com.mivaro.mobile.msd.shelves.cart.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.pageroute.SingletonPageRouter;
import com.mivaro.mobile.msd.shelves.cart.model.ShelvesBannerModel;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ShelvesBannerModel> banners;

    public BannerPagerAdapter(Context context, List<ShelvesBannerModel> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        if (banners == null || banners.isEmpty()) {
            return 0;
        }
        // One banner gives a single page with no looping. Two or more give a near-endless count,
        // so swiping never reaches an end. For example, 3 banners report Integer.MAX_VALUE pages.
        return banners.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_self_pay_success_shelves_banner_img, null);
        ImageView iv = (ImageView) itemView.findViewById(R.id.iv);
        // Folds the virtual position into the list. With 3 banners, position 7 gives 7 % 3 = 1,
        // the second banner.
        final int index = position % banners.size();
        final ShelvesBannerModel banner = banners.get(index);
        // The click is wired only when the link is non-empty. Each page inflates a new view, so no
        // listener carries over from another banner.
        if (banner != null && !TextUtils.isEmpty(banner.getLinkUrl())) {
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SingletonPageRouter.getInstance().routeUri(context, banner.getLinkUrl());
                }
            });
        }
        StringBuilder sbUrl = new StringBuilder(ImageUrlBuilder.getCMSImgPrefixURI());
        Meteor.with(context).loadImage(sbUrl.append(banners.get(index).getPicUrl()).toString(), iv);
        // The page must be attached to the container here, because the pager never adds the
        // returned object itself.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view, so a page matches only its own view.
        return view == object;
    }

}
