/*
 * Fills the article card on a goods-detail page from the article info in a CommodityInfoSet, and
 * opens article web pages when the card or its all-articles icon is tapped. The constructor finds
 * the child views in the holder's root view and registers this object as their click listener.
 * bind then stores the article info that onClick reads later, so a tap before bind, or after a
 * bind with no article, does nothing.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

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
import com.mivaro.mobile.msd.commodity.detail.model.CmmdtyArticleInfo;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;

public class ArticleCardBinder implements View.OnClickListener {
    private Context context;
    private GoodsDetailHolder viewHolder;
    private ImageView allArticleIcon;
    private ImageView articleIcon;
    private TextView articleTitleView;
    private TextView readCountView;
    private TextView favCountView;
    private RelativeLayout articleArea;
    private CmmdtyArticleInfo articleInfo;

    public ArticleCardBinder(SuningActivity activity, GoodsDetailHolder viewHolder) {
        context = activity;
        this.viewHolder = viewHolder;
        bindViews();
    }

    /**
     * Looks each child view up once. The holder's root view must already contain these ids,
     * because listeners are set on the results straight away.
     */
    private void bindViews() {
        allArticleIcon = (ImageView) viewHolder.rootView.findViewById(R.id.iv_all_cmmdty_article);
        articleIcon = (ImageView) viewHolder.rootView.findViewById(R.id.iv_article);
        articleTitleView = (TextView) viewHolder.rootView.findViewById(R.id.tv_article_title);
        readCountView = (TextView) viewHolder.rootView.findViewById(R.id.tv_read_count);
        favCountView = (TextView) viewHolder.rootView.findViewById(R.id.tv_fav_count);
        articleArea = (RelativeLayout) viewHolder.rootView.findViewById(R.id.rl_article_area);
        allArticleIcon.setOnClickListener(this);
        articleArea.setOnClickListener(this);
    }

    /**
     * Shows the card only when the set carries article info, and otherwise hides the whole
     * included layout; commodityInfosSet itself must not be null. An empty title or count falls
     * back to an empty string, so the count templates still render, with a blank where the number
     * would be.
     */
    public void bind(CommodityInfoSet commodityInfosSet) {
        articleInfo = commodityInfosSet.mArticleInfo;
        if (articleInfo!=null) {
            viewHolder.rootView.findViewById(R.id.icd_goodsdetail_article).setVisibility(View.VISIBLE);
            Meteor.with(context).loadImage(articleInfo.getTitlepageUrl(),articleIcon, R.mipmap.default_backgroud);
            articleTitleView.setText(!TextUtils.isEmpty(articleInfo.getArticleTitle())?articleInfo.getArticleTitle():"");
            readCountView.setText(String.format(context.getString(R.string.cmmdty_scan_count),!TextUtils.isEmpty(articleInfo.getReadCount())?articleInfo.getReadCount():""));
            favCountView.setText(String.format(context.getString(R.string.cmmdty_fav_count),!TextUtils.isEmpty(articleInfo.getFavCount())?articleInfo.getFavCount():""));

        } else {
            viewHolder.rootView.findViewById(R.id.icd_goodsdetail_article).setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // Routes by view id. The icon opens the article list URL and the card area opens the
        // single article URL, each only when article info exists and that URL is non-empty.
        switch (v.getId()) {
            case R.id.iv_all_cmmdty_article:
                if (articleInfo!=null && !TextUtils.isEmpty(articleInfo.getArticleListUrl())) {
                    new IntentNavigator(context).openWebView(articleInfo.getArticleListUrl());
                }
                break;
            case R.id.rl_article_area:
                if (articleInfo!=null && !TextUtils.isEmpty(articleInfo.getArticleUrl())) {
                    new IntentNavigator(context).openWebView(articleInfo.getArticleUrl());
                }
                break;
            default:
                break;
        }
    }


}
