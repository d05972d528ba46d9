/*
 * Fills the review block of a product detail page (a good-rate and review-count header, a row of
 * review labels and a preview of the first review) and routes taps on it to the review page of the
 * detail pager. The constructor binds views once. setData then stores the product info, review
 * summary and product, starts an asynchronous count request that rebuilds the label row, and
 * refreshes the header and preview straight away. Label taps choose a review tab and label index,
 * which openEvaluateTab writes into the shared ProductInfo before paging to the review page.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.evaluate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.GoodsDetailEveluateToplabelAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.customview.BlockItemClickListener;
import com.mivaro.mobile.msd.commodity.evaluate.customview.BlockView;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveluateGeneralInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveluateInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.FirstGoodEveluateInfo;
import com.mivaro.mobile.msd.commodity.evaluate.task.ReviewCountTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.helper.GoodsDetailViews;
import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 商详评价相关模块
 */
class EvaluateSection implements View.OnClickListener {

    private final SuningActivity activity;
    private final ImageLoader imageLoader;
    private GoodsDetailViews detailFragment;
    private TextView rateText, reviewCountText, reviewEntry;
    private BlockView labelBlockView;
    private LinearLayout evaluateContainer;
    private View divider;
    /**
     * Review summary from the last setData call. requestLabels compares against it to drop stale
     * responses, and the follow-up and order-show counts are written into it.
     */
    EveluateGeneralInfo generalInfo;
    /**
     * Labels shown in the block view: any synthetic order-show label (flag "01") comes first, then
     * any again-review label ("02"), then server labels. Tap positions index into this list.
     */
    List<EveLuateToplabel> labelList;
    /**
     * Rebuilt on every label refresh; the previous adapter is cleared before it is replaced.
     */
    private GoodsDetailEveluateToplabelAdapter labelAdapter;
    /**
     * Parameter for ReviewCountTask; when it is null, no label request is made.
     */
    private EvaluateProduct product;
    /**
     * Set only by setData; openEvaluateTab writes the selected tab and label index into it.
     */
    private ProductInfo productInfo;

    private final BlockItemClickListener blockItemListener = new BlockItemClickListener() {
        @Override
        public void onBlockItemClick(View parent, int position) {
            // Synthetic labels open their own tabs (order-show 4, again-review 5) with no label
            // selected. Any other label opens tab 0 with its raw position, which openEvaluateTab
            // shifts past the synthetic ones. The size check ignores positions beyond the current
            // list.
            if (labelList != null && labelList.size() > position) {
                if ("01".equals(labelList.get(position).getFlag())) {
                    openEvaluateTab(4, -1);
                } else if ("02".equals(labelList.get(position).getFlag())) {
                    openEvaluateTab(5, -1);
                } else {
                    openEvaluateTab(0, position);
                }
            }
        }
    };

    public EvaluateSection(SuningActivity activity, GoodsDetailViews detailFragment, ImageLoader imageLoader) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.detailFragment = detailFragment;
        // Views are looked up once here, so the detail layout must already be inflated in
        // detailFragment.rootView.
        initViews(detailFragment);
    }

    private void initViews(GoodsDetailViews views) {
        views.rootView.findViewById(R.id.rl_root).setVisibility(View.VISIBLE);
        rateText = (TextView) views.rootView.findViewById(R.id.rate);
        reviewCountText = (TextView) views.rootView.findViewById(R.id.count);
        labelBlockView = (BlockView) views.rootView.findViewById(R.id.good_evelate_label);
        evaluateContainer = (LinearLayout) views.rootView.findViewById(R.id.ll_comment_tag);
        RelativeLayout entryLayout = (RelativeLayout) views.rootView.findViewById(R.id.rl_title);
        entryLayout.setVisibility(View.VISIBLE);
        reviewEntry = (TextView) views.rootView.findViewById(R.id.arrow);
        reviewEntry.setVisibility(View.VISIBLE);
        divider = views.rootView.findViewById(R.id.line);
        // The label block is capped at two lines.
        labelBlockView.setMaxLine(2);
        // Taps on the title row, label area, preview container and arrow all go to onClick;
        // individual label items go through blockItemListener instead.
        evaluateContainer.setOnClickListener(this);
        entryLayout.setOnClickListener(this);
        labelBlockView.setOnClickListener(this);
        reviewEntry.setOnClickListener(this);
        labelBlockView.setOnBlockItemClickListener(blockItemListener);
    }

    public void setData(CommodityInfoSet commodityInfo, EveluateGeneralInfo generalInfo, EvaluateProduct product) {
        evaluateContainer.removeAllViews();
        productInfo = commodityInfo.getProductInfo();
        this.generalInfo = generalInfo;
        this.product = product;

        // The label request is asynchronous, so labels appear only after the header and preview,
        // which the next two calls fill synchronously.
        requestLabels();
        refreshCounts();
        refreshReviewList();
    }

    private void requestLabels() {
        if (product != null) {
            // Capture the current product and summary so that a response arriving after a later
            // setData call can be recognized by identity and ignored.
            final EvaluateProduct requestProduct = product;
            final EveluateGeneralInfo requestInfo = generalInfo;
            ReviewCountTask task = new ReviewCountTask();
            task.setParams(product);
            task.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    if (requestProduct != product || requestInfo != generalInfo) {
                        return;
                    }
                    // On failure or missing data the counts stay unchanged, but buildLabels still
                    // runs so the server labels are shown.
                    if (result != null && result.isSuccess()) {
                        EveluateInfo data = (EveluateInfo) result.getData();
                        if (generalInfo != null && data != null) {
                            generalInfo.setAgainCount(data.getAgainReviewCount());
                            generalInfo.setOrderShowCount(data.getOrderShowCount());
                        }
                    }
                    buildLabels();
                }
            });
            task.execute();
        }
    }

    /**
     * Starts from the summary's label list, or an empty list when it has none, and prepends
     * synthetic labels. The again-review label is inserted at index 0 first and the order-show
     * label after it, so with both counts positive the list becomes [order-show, again-review,
     * server labels...]. With a null summary, labelList keeps its previous value.
     */
    final void buildLabels() {
        if (generalInfo != null) {
            labelList = generalInfo.getmLabelList();
            if (generalInfo.getmLabelList() == null) {
                labelList = new ArrayList<>();
            }
            if (generalInfo.getAgainCount() > 0) {
                EveLuateToplabel topLabel = new EveLuateToplabel();
                topLabel.setName(activity.getString(R.string.product_eveluate_again_title));
                topLabel.setCount(generalInfo.getAgainCount());
                topLabel.setFlag("02");
                labelList.add(0, topLabel);
            }
            if (generalInfo.getOrderShowCount() > 0) {
                EveLuateToplabel topLabel = new EveLuateToplabel();
                topLabel.setName(activity.getString(R.string.product_eveluate_show_title));
                topLabel.setCount(generalInfo.getOrderShowCount());
                topLabel.setFlag("01");
                labelList.add(0, topLabel);
            }
        }
        refreshLabelView();
    }

    private void refreshCounts() {
        if (generalInfo != null) {
            // The good rate is truncated to an int, so 97.8 shows as 97%. It is shown only when
            // there is at least one review and the truncated rate is above zero.
            int rate = (int) generalInfo.getGoodRate();
            int reviewCount = generalInfo.getReviewCount();
            rateText.setText("");
            if (reviewCount > 0) {
                reviewEntry.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                reviewCountText.setText(activity.getString(R.string.product_eveluate_title) + reviewCount + activity.getString(R.string.product_eveluate_nums));
                if (rate > 0) {
                    rateText.setText(activity.getString(R.string.product_eveluate_favor_title) + rate + "%");
                }
            } else {
                // With no reviews, or with no summary in the branch below, the header shows a
                // count of 0 and the arrow and divider are hidden.
                reviewCountText.setText(activity.getString(R.string.product_eveluate_title) + "0" + activity.getString(R.string.product_eveluate_nums));
                rateText.setText("");
                reviewEntry.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        } else {
            rateText.setText("");
            reviewCountText.setText(activity.getString(R.string.product_eveluate_title) + "0" + activity.getString(R.string.product_eveluate_nums));
            reviewEntry.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    private void refreshLabelView() {
        // A null or empty list hides the block. Otherwise a fresh adapter is built over labelList,
        // after the old one has been cleared and dropped.
        if (labelList != null && labelList.size() > 0) {
            labelBlockView.removeAllViews();
            if (labelAdapter != null) {
                labelAdapter.clearData();
                labelAdapter = null;
            }
            labelAdapter = new GoodsDetailEveluateToplabelAdapter(activity, labelList);
            labelBlockView.setAdapter(labelAdapter);
            labelBlockView.setVisibility(View.VISIBLE);
        } else {
            labelBlockView.removeAllViews();
            labelBlockView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first review in the summary list is previewed. The container stays hidden here and
     * becomes visible only inside createReviewView.
     */
    private void refreshReviewList() {
        evaluateContainer.removeAllViews();
        evaluateContainer.setVisibility(View.GONE);
        if (generalInfo != null) {
            List<FirstGoodEveluateInfo> list = generalInfo.getmReviewList();
            int count = (list == null ? 0 : list.size());
            if (count > 0) {
                View view = createReviewView(list.get(0));
                evaluateContainer.addView(view);
            }
        }
    }

    /**
     * Inflates one review item and fills the name, stars, best badge, cluster text, date, content
     * and up to two photos. It also fills an optional zui section that carries up to two photos of
     * its own. A blank logon id falls back to a default user-name string.
     */
    private View createReviewView(FirstGoodEveluateInfo info) {
        if (info == null) {
            return null;
        }
        evaluateContainer.setVisibility(View.VISIBLE);
        String logonId = info.getLogonId();
        String nickname = TextUtils.isEmpty(logonId) ? activity.getString(R.string.evaluate_user_name) : logonId;
        View view = LayoutInflater.from(activity).inflate(R.layout.product_eveluate_item_new, null);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
        ImageView bestFlagView = (ImageView) view.findViewById(R.id.best);
        TextView nicknameView = (TextView) view.findViewById(R.id.nickname);
        ImageView levelIcon = (ImageView) view.findViewById(R.id.rank);
        TextView dateView = (TextView) view.findViewById(R.id.date);
        TextView contentView = (TextView) view.findViewById(R.id.content);
        TextView clusterView = (TextView) view.findViewById(R.id.cluster);
        //review photos
        LinearLayout imagesLayout = (LinearLayout) view.findViewById(R.id.ll_images);
        final ImageView image1View = (ImageView) view.findViewById(R.id.image1);
        final ImageView image2View = (ImageView) view.findViewById(R.id.image2);
        LinearLayout zuiLayout = (LinearLayout) view.findViewById(R.id.eveluate_item_sensitive);
        ImageView zuiIcon = (ImageView) view.findViewById(R.id.zui);
        TextView zuiTitleView = (TextView) view.findViewById(R.id.zui_title);
        TextView zuiContentView = (TextView) view.findViewById(R.id.zui_content);
        //zui comment photos
        LinearLayout zuiImagesLayout = (LinearLayout) view.findViewById(R.id.ll_zui_images);
        final ImageView zuiImage1View = (ImageView) view.findViewById(R.id.zui_image1);
        final ImageView zuiImage2View = (ImageView) view.findViewById(R.id.zui_image2);

        nicknameView.setText(nickname);
        String vType = "";
        if ("V1".equals(vType)) {
            levelIcon.setImageResource(R.drawable.icon_type_v1);
        } else if ("V2".equals(vType)) {
            levelIcon.setImageResource(R.drawable.icon_type_v2);
        } else if ("V3".equals(vType)) {
            levelIcon.setImageResource(R.drawable.icon_type_v3);
        } else {
            levelIcon.setImageResource(0);
        }
        ratingBar.setRating((float)info.getQualityStar());
        if (info.isBestFlag()) {
            bestFlagView.setVisibility(View.VISIBLE);
        } else {
            bestFlagView.setVisibility(View.INVISIBLE);
        }
        if(TextUtils.isEmpty(info.getClusterDecs())){
            clusterView.setVisibility(View.GONE);
        }else{
            clusterView.setVisibility(View.VISIBLE);
            clusterView.setText(info.getClusterDecs());
        }
        SuningLog.d("xyz===Rating="+ (float)info.getQualityStar());
        dateView.setText(info.getCreateDate());
        // Line-break tags in the content are flattened to spaces for the single text view.
        contentView.setText(info.getContent().replace("<br/>", " "));

        //review photos display
        imagesLayout.setVisibility(View.GONE);
        // The photo row starts hidden and is shown as soon as either photo path is non-empty. Each
        // photo is loaded at size 100 with a default placeholder.
        if (!TextUtils.isEmpty(info.getImage1())) {
            imageLoader.loadImage(buildImageUrl(info.getImage1(),100
                    ), image1View, R.drawable.ic_default);
            imagesLayout.setVisibility(View.VISIBLE);
            image1View.setVisibility(View.VISIBLE);
        } else {
            image1View.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getImage2())) {
            imageLoader.loadImage(buildImageUrl(info.getImage2(),100
                    ), image2View, R.drawable.ic_default);
            imagesLayout.setVisibility(View.VISIBLE);
            image2View.setVisibility(View.VISIBLE);
        } else {
            image2View.setVisibility(View.GONE);
        }

        // The zui section and its icon appear only when its content is non-empty; its photo row
        // follows the same rule as the main one.
        if (TextUtils.isEmpty(info.getZuiContext())) {
            zuiLayout.setVisibility(View.GONE);
            zuiIcon.setVisibility(View.GONE);
        } else {
            zuiIcon.setVisibility(View.VISIBLE);
            zuiLayout.setVisibility(View.VISIBLE);
            zuiTitleView.setText(info.getZuiTitle());
            zuiContentView.setText(info.getZuiContext());
            //zui comment photos display
            zuiImagesLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(info.getZuiimage1())) {
                imageLoader.loadImage(buildImageUrl( info.getZuiimage1(),100
                        ), zuiImage1View, R.drawable.ic_default);
                zuiImagesLayout.setVisibility(View.VISIBLE);
                zuiImage1View.setVisibility(View.VISIBLE);
            } else {
                zuiImage1View.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.getZuiimage2())) {
                imageLoader.loadImage(buildImageUrl(info.getZuiimage2(),100
                        ), zuiImage2View, R.drawable.ic_default);
                zuiImagesLayout.setVisibility(View.VISIBLE);
                zuiImage2View.setVisibility(View.VISIBLE);
            } else {
                zuiImage2View.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Builds a square thumbnail URL on the evaluation image host. For example, path "p1" with size
     * 100 gives host + "uimg/ZR/share_order/p1_100x100.jpg?from=mobile". A null or empty path
     * yields an empty string.
     */
    private String buildImageUrl(String imgPath, int size) {
        String url = "";
        if (imgPath != null && !"".equals(imgPath)) {
            url = SuningUrl.IMAGE_SUNING_CN_EVA + "uimg/ZR/share_order/"
                    + imgPath + "_" + size + "x" + size + ".jpg?from=mobile";
        }
        return url;
    }

    /**
     * Works on a copy of labelList, so the shown labels are untouched. Each leading synthetic
     * label lowers a real label index by one, while -1 (no label) stays as is. For example, with
     * [order-show, again-review, A, B], a tap on B passes 3, which becomes 1. The "01" check must
     * run before the "02" check because buildLabels places order-show first.
     */
    private void openEvaluateTab(int selectedEvaluateTabNum, int selectedEvaluateLablenum) {
        // the leading order-show ("01") and again-review ("02") labels do not count in the label index
        if(labelList!=null){
            List<EveLuateToplabel> labelListTemp=new ArrayList<>();
            labelListTemp.addAll(labelList);
            if(labelListTemp.size()>0 && "01".equals(labelListTemp.get(0).getFlag())){
                if (selectedEvaluateLablenum != -1) {
                    selectedEvaluateLablenum--;
                }
                labelListTemp.remove(0);
            }
            if(labelListTemp.size()>0 && "02".equals(labelListTemp.get(0).getFlag())){
                if (selectedEvaluateLablenum != -1) {
                    selectedEvaluateLablenum--;
                }
                labelListTemp.remove(0);
            }
        }
        // The selection is stored on the shared ProductInfo before the detail pager is moved to
        // page 2.
        productInfo.selectedEvaluateLablenum = selectedEvaluateLablenum;
        productInfo.selectedEvaluateTabNum = selectedEvaluateTabNum;
        detailFragment.imageViewPager.setCurrentItem(2);
    }

    @Override
    public void onClick(View v) {
        // Every handled view opens the default review tab with no label selected.
        switch (v.getId()) {
            case R.id.rl_title:
            case R.id.good_evelate_label:
            case R.id.ll_comment_tag:
                openEvaluateTab(0, -1);
                break;
            case R.id.arrow:
                openEvaluateTab(0, -1);
                break;
        }
    }
}
