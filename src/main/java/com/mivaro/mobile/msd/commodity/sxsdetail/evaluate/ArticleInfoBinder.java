/*
 * Binds an optional article card on the commodity detail page. The constructor looks up the card's
 * views once from the shared root view. bindArticle fills the card from a commodity's article
 * info, or hides it when there is none. Clicks on the list icon or on the card open the matching
 * URL in a web view, using the article stored by the most recent bind.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.evaluate;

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
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.GoodsDetailViews;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CmmdtyArticleInfo;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;

public class ArticleInfoBinder implements View.OnClickListener{
    private Context context;
    private GoodsDetailViews viewHolder;
    private ImageView articleListIcon,titleImage;
    private TextView titleView,readCountView,favCountView;
    private RelativeLayout articleLayout;
    private ImageLoader imageLoader;
    private CmmdtyArticleInfo articleInfo;

    public ArticleInfoBinder(SuningActivity context, GoodsDetailViews viewHolder, ImageLoader imageLoader) {
        super();
        this.context = context;
        this.viewHolder = viewHolder;
        this.imageLoader = imageLoader;
        initViews();
    }

    private void initViews(){
        // All views are looked up under viewHolder.rootView, and both click targets go to this
        // object's onClick.
        articleListIcon = (ImageView) viewHolder.rootView.findViewById(R.id.article_list_icon);
        titleImage = (ImageView) viewHolder.rootView.findViewById(R.id.iamge_left);
        titleView = (TextView) viewHolder.rootView.findViewById(R.id.title);
        readCountView = (TextView) viewHolder.rootView.findViewById(R.id.read_text);
        favCountView  = (TextView) viewHolder.rootView.findViewById(R.id.treat_text);
        articleLayout = (RelativeLayout) viewHolder.rootView.findViewById(R.id.article_layout);
        articleListIcon.setOnClickListener(this);
        articleLayout.setOnClickListener(this);

    }

    public void bindArticle(CommodityInfoSet info){
        // info itself must be non-null. A null article hides the card and clears the stored
        // article, so later clicks do nothing.
        articleInfo = info.mArticleInfo;
        if(articleInfo !=null ) {
            viewHolder.rootView.findViewById(R.id.commodity_article_layout).setVisibility(View.VISIBLE);
            // The default brand drawable is passed for the title image.
            imageLoader.loadImage(articleInfo.getTitlepageUrl(), titleImage, R.drawable.base_detail_brand_def);
            titleView.setText(!TextUtils.isEmpty(articleInfo.getArticleTitle()) ? articleInfo.getArticleTitle() : "");
            // An empty count is replaced with "", so the format string still gets an argument.
            readCountView.setText(String.format(context.getString(R.string.commodity_read_times),
                    !TextUtils.isEmpty(articleInfo.getReadCount()) ? articleInfo.getReadCount() : ""));
            favCountView.setText(String.format(context.getString(R.string.commodity_good_time),
                    !TextUtils.isEmpty(articleInfo.getFavCount()) ? articleInfo.getFavCount() : ""));
        }else{
            viewHolder.rootView.findViewById(R.id.commodity_article_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A click does nothing when no article is bound or the target URL is empty.
        switch (v.getId()){
            case R.id.article_list_icon:
                if(articleInfo !=null && !TextUtils.isEmpty(articleInfo.getArticleListUrl())){
                    new PageNavigator(context).openWebView(articleInfo.getArticleListUrl());
                }
                break;
            case R.id.article_layout:
                if(articleInfo !=null && !TextUtils.isEmpty(articleInfo.getArticleUrl())){
                    new PageNavigator(context).openWebView(articleInfo.getArticleUrl());
                }
                break;
            default:
                break;
        }
    }
}
