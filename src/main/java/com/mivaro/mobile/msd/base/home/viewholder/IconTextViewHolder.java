/*
 * Holds the image and title of a card cell, found by id once when the holder is built so that
 * binding need not search the view tree again.
 */
package com.mivaro.mobile.msd.base.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class IconTextViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public TextView title;

    public IconTextViewHolder(View view) {
        super(view);

        icon = (ImageView) view.findViewById(R.id.adapter_card_image);
        title = (TextView) view.findViewById(R.id.adapter_card_title);
    }
}
