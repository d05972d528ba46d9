/*
 * Pages the newest shelf products in a ViewPager that can be swiped without end when there are two
 * or more products. In that case getCount reports Integer.MAX_VALUE, and instantiateItem maps each
 * page position back to a product with a modulo. instantiateItem inflates a fresh page view every
 * time and adds it to the container, and destroyItem removes it again. Each page takes 80 percent
 * of the pager width.
 */
package com.mivaro.mobile.msd.shelves.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.shelves.model.ShelvesHomeProductInfo;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.List;

/**
 * 业务描述：智能货架最新品Adapter
 */
public class ProductPagerAdapter extends PagerAdapter {
    private List<ShelvesHomeProductInfo> products;
    private Context context;
    private int[] tagIcons;    //标签图标

    public ProductPagerAdapter(Context context, List<ShelvesHomeProductInfo> products) {
        this.context = context;
        this.products = products;
        tagIcons = new int[]{R.mipmap.icon_shelves_newset_tag_1, R.mipmap.icon_shelves_newset_tag_2};
    }

    /**
     * No products give 0 pages and one product a single fixed page. Two or more give an
     * effectively endless count, so swiping never reaches an end.
     */
    @Override
    public int getCount() {
        int count;
        if (products == null || products.isEmpty()){
            count = 0;
        }else if (products.size() == 1) {
            count = 1;
        }else {
            count = Integer.MAX_VALUE;
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_vp_shelves_newset_product, null);
        ImageView ivProduct = (ImageView) inflate.findViewById(R.id.iv_shelves_newest_product);
        ImageView ivDesc = (ImageView) inflate.findViewById(R.id.iv_newest_product_desc);
        TextView tvDesc = (TextView) inflate.findViewById(R.id.tv_sale_newest_desc);
        TextView tvPrice = (TextView) inflate.findViewById(R.id.tv_newest_product_price);
        /*标签图标*/
        if (position % 2 == 0) {
            // Even positions take the first tag icon and odd ones the second, by page position
            // rather than product index. With 3 products, position 4 shows product 1 with the
            // first icon and position 5 shows product 2 with the second.
            ivDesc.setImageResource(tagIcons[0]);
        } else {
            ivDesc.setImageResource(tagIcons[1]);
        }
        /*图片*/
        int productPosition = position % products.size();
        // position % size picks the product; the list is never empty here, because getCount
        // returns 0 for a null or empty list.
        ShelvesHomeProductInfo homeProductInfo = products.get(productPosition);
        // The picture path is appended to the image prefix from ImageUrlBuilder.
        StringBuilder sb = new StringBuilder(ImageUrlBuilder.getCMSImgPrefixURI());
        sb.append(homeProductInfo.getPicUrl());
        Meteor.with(context).loadImage(sb.toString(), ivProduct);
        /*价格*/
        String strPrice = homeProductInfo.getItemPrice();
        // An empty price or the literal text "null" leaves the price view as inflated. Otherwise
        // the text is the currency string, a space and the price, with index 2 up to the dot
        // enlarged. With a one-character currency string, "12.50" puts the dot at index 4 and
        // enlarges "12".
        if (!TextUtils.isEmpty(strPrice) && !strPrice.equals("null")) {
            StringBuffer priceBuffer = new StringBuffer();
            priceBuffer.append(context.getString(R.string.global_yuan));
            priceBuffer.append(" ");
            priceBuffer.append(strPrice);
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(priceBuffer);
            int index = priceBuffer.indexOf(".");
            if (index != -1 && index > 1) {
                spBuilder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.public_text_size_34px)), 2, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvPrice.setText(spBuilder);
        }
        /*描述*/
        String desc = homeProductInfo.getElementName();
        tvDesc.setText(desc);
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    /**
     * The page object is the page view itself, because instantiateItem returns the inflated view.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Each page is 80 percent of the pager width, so part of the next page stays visible.
     */
    @Override
    public float getPageWidth(int position) {
        return 0.8f;
    }
}
