/*
 * Holds a header image and a ViewFlipper for a rotating home section; both are found by id once,
 * at construction, so binding code reads fields.
 */
package com.mivaro.mobile.msd.base.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.mivaro.mobile.msd.R;

public class FlipperViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconImage;
    public ViewFlipper viewFlipper;

    public FlipperViewHolder(View view) {
        super(view);
        iconImage = (ImageView) view.findViewById(R.id.header_image);
        viewFlipper = (ViewFlipper) view.findViewById(R.id.view_flipper);
    }
}
