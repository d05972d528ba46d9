package com.mivaro.mobile.msd.base.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView fourthImage;

    public TextView titleText;
    public TextView subtitleText;

    public ImageView iconImage;
    public TextView priceText;
    public TextView originalPriceText;

    public TextView statusText;
    public ProgressBar progressBar;

    public TextView tagText;

    public LinearLayout container;

    public LoadingViewHolder(View view) {
        super(view);

        iconImage = (ImageView) itemView.findViewById(R.id.icon);

        titleText = (TextView) itemView.findViewById(2131690921);
        subtitleText = (TextView) itemView.findViewById(2131690922);

        priceText = (TextView) itemView.findViewById(R.id.subtitle);
        originalPriceText = (TextView) itemView.findViewById(R.id.tag);
        tagText = (TextView) itemView.findViewById(2131690923);

        container = (LinearLayout) itemView.findViewById(R.id.layer);

        statusText = (TextView) itemView.findViewById(R.id.available);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress);

        firstImage = (ImageView) view.findViewById(2131690823);
        secondImage = (ImageView) view.findViewById(2131690824);
        thirdImage = (ImageView) itemView.findViewById(2131690825);
        fourthImage = (ImageView) itemView.findViewById(2131690826);
    }
}
