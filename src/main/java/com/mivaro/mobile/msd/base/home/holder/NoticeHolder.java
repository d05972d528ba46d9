/*
 * Looks up a notice row's image and its ViewFlipper once, at creation; a ViewFlipper shows one of
 * its children at a time and switches between them.
 */
package com.mivaro.mobile.msd.base.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.mivaro.mobile.msd.R;

public class NoticeHolder extends RecyclerView.ViewHolder{

    public ImageView noticeImage;
    public ViewFlipper noticeFlipper;

    public NoticeHolder(View itemView) {
        super(itemView);
        this.noticeImage = (ImageView)itemView.findViewById(R.id.notice_img);
        this.noticeFlipper = (ViewFlipper)itemView.findViewById(R.id.homepage_notice_vf);
    }

}
