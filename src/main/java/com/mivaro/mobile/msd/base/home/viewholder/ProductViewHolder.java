package com.mivaro.mobile.msd.base.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView fourthImage;
    public ImageView fifthImage;
    public ImageView sixthImage;
    public TextView titleText;
    public TextView priceText;
    public TextView originalPriceText;
    public TextView salesText;
    public TextView tagText;

    public ProductViewHolder(View view) {
        super(view);
        firstImage = (ImageView) view.findViewById(2131690821);
        secondImage = (ImageView) view.findViewById(2131690822);
        thirdImage = (ImageView) view.findViewById(2131690823);
        fourthImage = (ImageView) view.findViewById(2131690824);
        fifthImage = (ImageView) view.findViewById(2131690825);
        sixthImage = (ImageView) view.findViewById(2131690826);
        titleText = (TextView) view.findViewById(R.id.title);
        priceText = (TextView) view.findViewById(R.id.price);
        originalPriceText = (TextView) view.findViewById(R.id.original_price);
        salesText = (TextView) view.findViewById(R.id.saling);
        tagText = (TextView) view.findViewById(R.id.tag);
    }
}
