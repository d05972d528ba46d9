/*
 * Holds the icon, thumbnail, title and subtitle views of a compact list item, all looked up once
 * when the holder is created.
 */
package com.mivaro.mobile.msd.base.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class CompactItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbImage;

    public TextView titleText;
    public TextView subtitleText;

    public ImageView iconImage;

    public CompactItemViewHolder(View view) {
        super(view);

        // itemView is the view passed to super, so the mix of itemView and view below searches the
        // same layout.
        iconImage = (ImageView) itemView.findViewById(R.id.icon);

        thumbImage = (ImageView) view.findViewById(R.id.sale_over_imageView);

        titleText = (TextView) itemView.findViewById(R.id.title);
        subtitleText = (TextView) itemView.findViewById(R.id.subtitle);
    }
}
