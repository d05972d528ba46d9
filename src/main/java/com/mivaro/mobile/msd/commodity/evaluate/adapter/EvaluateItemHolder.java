/*
 * Groups references to the child views of one evaluation row so they are looked up once and
 * reused. The row covers reviewer name, time, count and content text, a rating bar, photo and tag
 * grids, a block view, reply and extra sections, order and price text, and buy and close controls.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.commodity.evaluate.customview.BlockView;
import com.mivaro.mobile.msd.common.custom.view.MyGridView;

class EvaluateItemHolder {
    LinearLayout tagLayout;
    TextView nameText;
    TextView timeText;
    TextView countText;
    TextView contentText;
    RatingBar ratingBar;
    MyGridView photoGrid;
    ImageView arrowImage;
    RelativeLayout photoLayout;
    RelativeLayout extraLayout;
    RelativeLayout replyLayout;
    BlockView blockView;
    TextView userText;
    TextView dateText;
    ImageView avatarImage;
    TextView replyText;
    TextView replyCountText;
    TextView orderText;
    TextView priceText;
    Button buyButton;
    ImageView closeImage;
    MyGridView tagGrid;
}
