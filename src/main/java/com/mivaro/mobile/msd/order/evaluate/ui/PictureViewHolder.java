package com.mivaro.mobile.msd.order.evaluate.ui;

import android.view.View;
import android.widget.ImageView;

/**
 * The views of one cell of the picture chooser, kept in the cell's tag.
 */
class PictureViewHolder {

    final SelectPictureAdapter adapter;
    ImageView picture;
    View selectedMark;
    ImageView deleteButton;

    PictureViewHolder(SelectPictureAdapter adapter) {
        this.adapter = adapter;
    }
}
