/*
 * Looks up the views of the goods row that HomeGoodsAdapter2 binds: image, name, selling point,
 * price, send-flag label, buy button, a sale area with its tips and progress bar, and four corner
 * label images. The adapter fills every field except saleTips and salePercentBar, and it hides
 * saleArea on each bind.
 */
package com.mivaro.mobile.msd.base.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class LimitGoodsHolder extends RecyclerView.ViewHolder{

    public ImageView goodsImage;
    public TextView goodsName;
    public TextView salePoint;
    public TextView price;
    public TextView label;
    public TextView panicPurchase;
    public LinearLayout saleArea;
    public TextView saleTips;
    public ProgressBar salePercentBar;
    public ImageView labelLeftTop;
    public ImageView labelRightTop;
    public ImageView labelLeftBottom;
    public ImageView labelRightBottom;

    public LimitGoodsHolder(View itemView) {
        super(itemView);
        this.goodsImage = (ImageView)itemView.findViewById(R.id.iv_goods);
        this.goodsName = (TextView)itemView.findViewById(R.id.tv_goods_name);
        this.salePoint = (TextView)itemView.findViewById(R.id.tv_sale_point);
        this.price = (TextView)itemView.findViewById(R.id.tv_price);
        this.label = (TextView)itemView.findViewById(R.id.tv_label);
        // A TextView serves as the buy button; the adapter sets its text and enabled state and
        // attaches a click listener to it.
        this.panicPurchase = (TextView)itemView.findViewById(R.id.tv_panic_purchase);
        this.saleArea = (LinearLayout)itemView.findViewById(R.id.ll_sale_area);
        this.saleTips = (TextView)itemView.findViewById(R.id.tv_sale_tips);
        this.salePercentBar = (ProgressBar)itemView.findViewById(R.id.pbar_sale_percent);
        // The adapter picks these corners by label place: 1 left-top, 2 right-top, 3 left-bottom,
        // 4 right-bottom.
        this.labelLeftTop = (ImageView) itemView.findViewById(R.id.label_img_left_top);
        this.labelRightTop = (ImageView) itemView.findViewById(R.id.label_img_right_top);
        this.labelLeftBottom = (ImageView) itemView.findViewById(R.id.label_img_left_bottom);
        this.labelRightBottom = (ImageView) itemView.findViewById(R.id.label_img_right_bottom);
    }

}
