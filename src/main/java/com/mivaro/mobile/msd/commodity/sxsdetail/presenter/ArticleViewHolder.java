/*
 * Fills the article block of the goods detail page from a commodity's article info, and opens the
 * article or the article list in a web view when tapped. The constructor looks up every widget in
 * detailViews.detailView and registers itself as their click listener. bindArticle then fills or
 * hides the block, and onClick reads the articleInfo that the latest bindArticle call stored.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CmmdtyArticleInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;

public class ArticleViewHolder implements View.OnClickListener{

    private GoodsDetailViewHolder detailViews;
    /**
     * Set by each bindArticle call, possibly to null; onClick reads it, so taps before the first
     * bind or after a null bind do nothing.
     */
    private CmmdtyArticleInfo articleInfo;
    private Context context;
    private TextView readCountText;
    private TextView favCountText;
    private ImageView allArticleIcon;
    private ImageView articleIcon;
    private TextView titleText;
    private RelativeLayout articleArea;

    /**
     * Widget lookup runs here, so the detail view passed in must already hold the article layout,
     * or the listener calls in bindViews hit a null view.
     */
    public ArticleViewHolder(SuningActivity activity, GoodsDetailViewHolder views) {
        context = activity;
        this.detailViews = views;
        bindViews();
    }

    private void bindViews() {
        allArticleIcon = (ImageView)detailViews.detailView.findViewById(R.id.iv_all_cmmdty_article);
        articleIcon = (ImageView)detailViews.detailView.findViewById(R.id.iv_article);
        titleText = (TextView)detailViews.detailView.findViewById(R.id.tv_article_title);
        readCountText = (TextView) detailViews.detailView.findViewById(R.id.tv_read_count);
        favCountText = (TextView) detailViews.detailView.findViewById(R.id.tv_fav_count);
        articleArea = (RelativeLayout)detailViews.detailView.findViewById(R.id.rl_article_area);
        allArticleIcon.setOnClickListener(this);
        articleArea.setOnClickListener(this);
    }

    public void bindArticle(CommodityInfoSet commodity) {
        // The field is overwritten before the null check, so a later commodity without article
        // info clears the article from an earlier bind.
        articleInfo = commodity.mArticleInfo;
        if(articleInfo != null){
            detailViews.detailView.findViewById(R.id.icd_goodsdetail_article).setVisibility(View.VISIBLE);
            Meteor.with(context).loadImage(articleInfo.getTitlepageUrl(),articleIcon,R.mipmap.default_backgroud);
            String title = !TextUtils.isEmpty(articleInfo.getArticleTitle()) ? articleInfo.getArticleTitle() : "";
            titleText.setText(title);
            // Null or empty counts become an empty string, so the format string still renders,
            // just without a number; the title follows the same rule.
            String readCount = !TextUtils.isEmpty(articleInfo.getReadCount()) ? articleInfo.getReadCount() : "";
            readCountText.setText(String.format(context.getString(R.string.cmmdty_scan_count), readCount));
            String favCount = !TextUtils.isEmpty(articleInfo.getFavCount()) ? articleInfo.getFavCount() : "";
            favCountText.setText(String.format(context.getString(R.string.cmmdty_fav_count), favCount));
        }else{
            // With no article info the whole included block is hidden, not just its text.
            detailViews.detailView.findViewById(R.id.icd_goodsdetail_article).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_all_cmmdty_article:
                // Each target needs a non-empty URL; otherwise the tap does nothing.
                if(articleInfo != null && !TextUtils.isEmpty(articleInfo.getArticleListUrl())){
                    new IntentNavigator(context).openWebView(articleInfo.getArticleListUrl());
                }
                break;
            case R.id.rl_article_area:
                if(articleInfo != null && !TextUtils.isEmpty(articleInfo.getArticleUrl())){
                    new IntentNavigator(context).openWebView(articleInfo.getArticleUrl());
                }
                break;
            default:
        }

    }
}
