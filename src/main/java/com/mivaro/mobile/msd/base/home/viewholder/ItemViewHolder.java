package com.mivaro.mobile.msd.base.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView fourthImage;
    public ImageView fifthImage;

    public TextView titleText;
    public TextView subtitleText;

    public ImageView iconImage;

    public ItemViewHolder(View view) {
        super(view);

        iconImage = (ImageView) itemView.findViewById(R.id.icon);

        firstImage = (ImageView) view.findViewById(2131690822);
        secondImage = (ImageView) itemView.findViewById(2131690823);
        thirdImage = (ImageView) itemView.findViewById(2131690824);
        fourthImage = (ImageView) itemView.findViewById(2131690825);
        fifthImage = (ImageView) itemView.findViewById(2131690826);

        titleText = (TextView) itemView.findViewById(R.id.title);
        subtitleText = (TextView) itemView.findViewById(R.id.subtitle);
    }
}
