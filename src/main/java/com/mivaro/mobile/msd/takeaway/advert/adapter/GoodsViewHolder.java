/*
 * Holds the views of one goods row, looked up once in the constructor from the inflated layout.
 * AdvertAdapter fills these views on each bind and records the bound product's code, so a buy
 * listener can tell which product the holder now shows.
 */
package com.mivaro.mobile.msd.takeaway.advert.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.takeaway.advert.view.CustomBuyView;

public class GoodsViewHolder extends RecyclerView.ViewHolder {

    private View rootView;
    private Context context;
    public CustomBuyView buyView;
    public ImageView productImage;
    /**
     * Set by AdvertAdapter on each bind and read back through getGoodsCode; it stays null until
     * the first bind.
     */
    String goodsCode;
    TextView nameText;
    ImageView tagImage;
    RelativeLayout priceLayout;
    TextView pointText;
    TextView priceText;
    TextView unitText;

    public GoodsViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;
        this.rootView = itemView;

        bindViews();
    }

    /**
     * Every view ID must exist in the goods row layout, or the matching field stays null and
     * binding fails.
     */
    private void bindViews() {
        productImage = rootView.findViewById(R.id.product_image);
        tagImage = rootView.findViewById(R.id.special_tag);
        nameText = rootView.findViewById(R.id.product_name);
        priceText = rootView.findViewById(R.id.product_price_text);
        buyView = rootView.findViewById(R.id.buy_layout);
        pointText = rootView.findViewById(R.id.product_point);
        unitText = rootView.findViewById(R.id.product_unit);
        priceLayout = rootView.findViewById(R.id.product_price_layout);
    }

    public String getGoodsCode() {
        return goodsCode;
    }
}
