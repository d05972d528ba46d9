/*
 * Shows the article card on the product detail page and opens the linked web pages when it is
 * tapped. The constructor finds the card's views inside detailView.articleCardView and registers
 * this object as their click listener. bindArticle then stores the product's article and either
 * fills in or hides the card. onClick reads that stored article, so before the first bindArticle
 * call, or after one with no article, taps do nothing.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.data.DetailViewHolder;
import com.mivaro.mobile.msd.commodity.detail.model.CmmdtyArticleInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;

/**
 * 商品详情，点评话题卡片
 */
public class ArticleCardHolder implements View.OnClickListener{

    private Context context;
    private DetailViewHolder detailView;
    /**
     * The article from the last bindArticle call. It is null until then and also after a product
     * with no article; onClick checks for that null.
     */
    private CmmdtyArticleInfo articleInfo;
    //点评名片资源
    private ImageView articleListImage;
    private ImageView titleImage;
    private TextView titleText;
    private TextView readCountText;
    private TextView favCountText;
    private RelativeLayout articleLayout;
    private ImageLoader imageLoader;

    public ArticleCardHolder(SuningActivity activity, DetailViewHolder viewHolder, ImageLoader imgLoader){
        this.context = activity;
        this.detailView = viewHolder;
        this.imageLoader = imgLoader;
        bindViews();
    }

    /**
     * Needs articleCardView to contain every one of these ids. findViewById returns null for a
     * missing id, and the setOnClickListener calls would then throw. Only the list image and the
     * body layout take clicks.
     */
    private void bindViews(){
        articleListImage = (ImageView) detailView.articleCardView.findViewById(R.id.promotion_arctile_list);
        titleImage = (ImageView) detailView.articleCardView.findViewById(R.id.promotion_arctile_img);
        titleText = (TextView) detailView.articleCardView.findViewById(R.id.promotion_arctile_title);
        readCountText = (TextView) detailView.articleCardView.findViewById(R.id.promotion_arctile_read);
        favCountText = (TextView) detailView.articleCardView.findViewById(R.id.promotion_arctile_fav);
        articleLayout = (RelativeLayout) detailView.articleCardView.findViewById(R.id.promotion_arctile_rlayout);
        articleListImage.setOnClickListener(this);
        articleLayout.setOnClickListener(this);
    }

    /**
     * Shows or hides the whole card depending on whether the product has an article, so data from
     * an earlier product is never left visible.
     */
    public void bindArticle(CommodityInfoSet commodityInfoSet){
        articleInfo = commodityInfoSet.mArticleInfo;
        if (articleInfo != null) {
            detailView.articleCardView.findViewById(R.id.promotion_arctile_layout).setVisibility(View.VISIBLE);
            imageLoader.loadImage(articleInfo.getTitlepageUrl(), titleImage, R.drawable.default_background_small );
            titleText.setText(!TextUtils.isEmpty(articleInfo.getArticleTitle()) ? articleInfo.getArticleTitle() : "");
            // Each count goes into a string resource's format placeholder, and an empty count is
            // passed as "". The counts are used as given and are not parsed as numbers.
            readCountText.setText(String.format(context.getString(R.string.detail_read_count), !TextUtils.isEmpty(articleInfo.getReadCount()) ? articleInfo.getReadCount() : ""));
            favCountText.setText(String.format(context.getString(R.string.detail_fav_count), !TextUtils.isEmpty(articleInfo.getFavCount()) ? articleInfo.getFavCount() : ""));

        } else {
            detailView.articleCardView.findViewById(R.id.promotion_arctile_layout).setVisibility(View.GONE);
        }
    }


    /**
     * Picks a URL by the id of the tapped view: the list image opens the article list, and the
     * body opens the article itself. Nothing opens if no article is bound or the URL is empty.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.promotion_arctile_list:
                if (articleInfo != null && !TextUtils.isEmpty(articleInfo.getArticleListUrl())) {
                    new PageNavigator(context).openWebView(articleInfo.getArticleListUrl());
                }
                break;
            case R.id.promotion_arctile_rlayout:
                if (articleInfo != null && !TextUtils.isEmpty(articleInfo.getArticleUrl())) {
                    new PageNavigator(context).openWebView(articleInfo.getArticleUrl());
                }
                break;
            default:
                break;
        }
    }
}
