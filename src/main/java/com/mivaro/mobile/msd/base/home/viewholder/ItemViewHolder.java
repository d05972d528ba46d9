/*
 * Holds a list item's icon, main image, four corner label images, title and subtitle. firstImage
 * comes from the main image id. secondImage to fifthImage come from the top-left, top-right,
 * bottom-left and bottom-right label ids, so callers address corner labels by ordinal.
 */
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

        // Any id absent from the inflated layout leaves its field null.
        iconImage = (ImageView) itemView.findViewById(R.id.icon);

        firstImage = (ImageView) view.findViewById(R.id.sale_over_imageView);
        secondImage = (ImageView) itemView.findViewById(R.id.label_img_left_top);
        thirdImage = (ImageView) itemView.findViewById(R.id.label_img_right_top);
        fourthImage = (ImageView) itemView.findViewById(R.id.label_img_left_bottom);
        fifthImage = (ImageView) itemView.findViewById(R.id.label_img_right_bottom);

        titleText = (TextView) itemView.findViewById(R.id.title);
        subtitleText = (TextView) itemView.findViewById(R.id.subtitle);
    }
}
