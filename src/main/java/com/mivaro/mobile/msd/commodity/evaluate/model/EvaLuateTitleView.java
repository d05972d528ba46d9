/*
 * Groups the name, count and underline views of one review tab title, with a click event string
 * that defaults to empty.
 */
package com.mivaro.mobile.msd.commodity.evaluate.model;

import android.widget.ImageView;
import android.widget.TextView;

public class EvaLuateTitleView {
    public TextView titleName;//评论标题名称
    public TextView titleCount;//评论数量
    public ImageView titleBottomLine;//评论的最下边横线
    public String clickEvent = "";
}
