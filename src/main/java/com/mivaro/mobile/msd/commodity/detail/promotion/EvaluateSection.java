/*
 * Fills the review section of the product detail page from the summary, product and first review
 * passed to bindData, and sends every tap in that section to the review page of the main pager.
 * The constructor looks up the section's views in the holder's root view and wires click
 * listeners, so it has to run before bindData. bindData saves its inputs, starts a review-count
 * task and then writes the rate, count and first review at once. The count task's callback adds up
 * to two extra labels in front of the summary's labels and rebuilds the label block. Label taps
 * and plain taps both end in jumpToEvaluateTab, which stores a tab number and a label index in the
 * product info and moves the main pager to index 2.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.detail.parser.GoodsDetailHolder;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.GoodsDetailEveluateToplabelAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.customview.BlockView;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveluateGeneralInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveluateInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.FirstGoodEveluateInfo;
import com.mivaro.mobile.msd.commodity.evaluate.task.ReviewCountTask;
import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * onClick handles the plain taps from four views, and labelClickListener handles taps on single
 * label items.
 */
class EvaluateSection implements View.OnClickListener {

    private TextView rateView;
    private TextView evaluateCountView;
    private BlockView labelBlock;
    private LinearLayout infoLayout;
    private TextView allEvaluateView;
    private View dividerLine;

    private GoodsDetailEveluateToplabelAdapter labelAdapter;

    private final SuningActivity activity;
    /**
     * Labels in the order they are shown, so a tapped block position indexes straight into this
     * list; after buildTopLabels the "01" label, if present, sits first and the "02" label comes
     * next.
     */
    private List<EveLuateToplabel> topLabels;
    /**
     * Supplies the root view searched in bindViews and the main pager that jumpToEvaluateTab
     * moves.
     */
    private GoodsDetailHolder detailData;

    /**
     * jumpToEvaluateTab writes the selected tab and label into this object, so bindData must have
     * run before any tap is handled.
     */
    private ProductInfo productInfo;
    private EveluateGeneralInfo generalInfo;

    /**
     * When this is null, loadEvaluateCount starts no task and the label block is not rebuilt.
     */
    private EvaluateProduct product;

    public EvaluateSection(final SuningActivity activity, final GoodsDetailHolder detailData) {
        this.activity = activity;
        this.detailData = detailData;
        bindViews(detailData);
    }

    /**
     * Makes the include and its top row visible, caches the views later filled in, and points the
     * clicks of the review area, top row, label block and "all reviews" text at this object.
     */
    private void bindViews(final GoodsDetailHolder detailData) {
        detailData.rootView.findViewById(R.id.icd_goodsdetail_eveluate).setVisibility(View.VISIBLE);

        rateView = (TextView) detailData.rootView
                .findViewById(R.id.tv_goodsdetail_evaluate_rate);
        evaluateCountView = (TextView) detailData.rootView
                .findViewById(R.id.tv_goodsdetail_evaluat_nub);
        labelBlock = (BlockView) detailData.rootView
                .findViewById(R.id.blockview_goodsdetail_eva_label);
        infoLayout = (LinearLayout) detailData.rootView
                .findViewById(R.id.ll_goodsdetail_eva_info);


        RelativeLayout relayTopInfo = (RelativeLayout) detailData.rootView.findViewById(R.id.rl_goodsdetail_evaluate_relay);
        relayTopInfo.setVisibility(View.VISIBLE);

        allEvaluateView = (TextView) detailData.rootView.findViewById(R.id.tv_eve_all_evel);
        allEvaluateView.setVisibility(View.VISIBLE);
        dividerLine = detailData.rootView.findViewById(R.id.v_goodsdetail_evaluat_line1);

        labelBlock.setMaxLine(2);

        infoLayout.setOnClickListener(this);
        relayTopInfo.setOnClickListener(this);
        labelBlock.setOnClickListener(this);
        allEvaluateView.setOnClickListener(this);

        // Item taps carry a position, and labelClickListener uses it to look up a label's flag in
        // topLabels.
        labelBlock.setOnBlockItemClickListener(labelClickListener);

    }

    /**
     * Only the count task's callback builds the labels, so when product is null the label block
     * keeps whatever it showed before this call.
     */
    public void bindData(CommodityInfoSet detailInfo, final EveluateGeneralInfo info, EvaluateProduct product) {
        infoLayout.removeAllViews();

        productInfo = detailInfo.getProductInfo();

        this.generalInfo = info;

        this.product = product;


        // The rate, count and review list below use the summary as it was passed in, because the
        // count task's result reaches only the labels.
        loadEvaluateCount();

        updateRateAndCount();

        refreshReviewList();
    }

    /**
     * The callback calls buildTopLabels even when the request fails or returns no data, so the
     * summary's own labels are still shown; the two extra counts are copied into generalInfo only
     * on success with non-null data.
     */
    private void loadEvaluateCount() {
        if (product != null) {
            ReviewCountTask task = new ReviewCountTask();
            task.setParams(product);
            task.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(final SuningNetTask<T> task, final SuningNetResult result) {
                    if (result != null && result.isSuccess()) {
                        EveluateInfo info = (EveluateInfo) result.getData();
                        if (generalInfo != null && info != null) {
                            generalInfo.setAgainCount(info.getAgainReviewCount());
                            generalInfo.setOrderShowCount(info.getOrderShowCount());
                        }
                    }
                    buildTopLabels();
                }
            });
            task.execute();
        }
    }

    /**
     * Each extra label is put at index 0, "02" first and "01" second, which leaves "01" ahead of
     * "02". Example: orderShowCount 3, againCount 2 and summary labels [A, B] give ["01"(3),
     * "02"(2), A, B]. A count of zero or less adds no label. When generalInfo is null, topLabels
     * keeps its earlier value and is drawn again.
     */
    private void buildTopLabels() {
        if (null != generalInfo) {
            topLabels = generalInfo.getmLabelList();
            if (null == generalInfo.getmLabelList()) {
                topLabels = new ArrayList<>();
            }
            if (0 < generalInfo.getAgainCount()) {
                EveLuateToplabel label = new EveLuateToplabel();
                label.setName(activity.getString(R.string.eval_zui_eva));
                label.setCount(generalInfo.getAgainCount());
                label.setFlag("02");
                topLabels.add(0, label);
            }

            if (0 < generalInfo.getOrderShowCount()) {
                EveLuateToplabel label = new EveLuateToplabel();
                label.setName(activity.getString(R.string.eval_pic_eva));
                label.setCount(generalInfo.getOrderShowCount());
                label.setFlag("01");
                topLabels.add(0, label);
            }
        }

        refreshLabelBlock();
    }

    /**
     * The count shows between the left_bracket and goods_detail_bk_right strings, and "0" is shown
     * when the summary is missing or empty. The int cast cuts off any fraction of the good rate,
     * so 97.8 gives 97. The rate text appears only when both the count and the rate are above
     * zero. The "all reviews" link and divider are hidden in both zero cases.
     */
    private void updateRateAndCount() {
        if (null != generalInfo) {
            int rate = (int) generalInfo.getGoodRate();
            int count = generalInfo.getReviewCount();
            rateView.setText("");
            if (count > 0) {
                allEvaluateView.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                evaluateCountView.setText(activity.getString(R.string.left_bracket) + count + activity.getString(R.string.goods_detail_bk_right));
                if (rate > 0) {
                    rateView.setText(activity.getString(R.string.goods_detail_good_rate) + rate + "%");
                }
            } else {
                evaluateCountView.setText(activity.getString(R.string.left_bracket) + "0" + activity.getString(R.string.goods_detail_bk_right));
                rateView.setText("");
                allEvaluateView.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }
        } else {
            rateView.setText("");
            evaluateCountView.setText(activity.getString(R.string.left_bracket) + "0" + activity.getString(R.string.goods_detail_bk_right));
            allEvaluateView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter is rebuilt on each call, and the old one is cleared first. A null or empty label
     * list empties and hides the block.
     */
    private void refreshLabelBlock() {
        if (topLabels != null && topLabels.size() > 0) {
            labelBlock.removeAllViews();
            if (labelAdapter != null) {
                labelAdapter.clearData();
                labelAdapter = null;
            }
            labelAdapter = new GoodsDetailEveluateToplabelAdapter(activity, topLabels);
            labelBlock.setAdapter(labelAdapter);
            labelBlock.setVisibility(View.VISIBLE);
        } else {
            labelBlock.removeAllViews();
            labelBlock.setVisibility(View.GONE);
        }
    }

    /**
     * The layout starts out hidden, and createReviewView makes it visible only when it builds a
     * row, so an empty list or a missing summary leaves the area hidden.
     */
    private void refreshReviewList() {
        infoLayout.removeAllViews();
        infoLayout.setVisibility(View.GONE);
        if (generalInfo != null) {
            List<FirstGoodEveluateInfo> reviewList = generalInfo.getmReviewList();
            int size = reviewList == null ? 0 : reviewList.size();
            if (size > 0) {
                // Only the first review in the list is shown.
                View reviewView = createReviewView(reviewList.get(0));
                infoLayout.addView(reviewView);
            }
        }
    }

    /**
     * Returns null for a null review before changing any visibility. Otherwise it makes infoLayout
     * visible and returns a row inflated without a parent, which the caller adds to infoLayout.
     */
    private View createReviewView(FirstGoodEveluateInfo infoBean) {
        View view = null;
        if (infoBean == null) {
            return view;
        }

        infoLayout.setVisibility(View.VISIBLE);
        String username = infoBean.getLogonId();
        // An empty logon id is shown as the eval_default_anonymous string.
        if (TextUtils.isEmpty(username)) {
            username = activity.getString(R.string.eval_default_anonymous);
        }
        view = LayoutInflater.from(activity)
                .inflate(R.layout.layout_commodity_eveluate_goodsdetail_two_info, null);

        RatingBar evaluateRating = (RatingBar) view
                .findViewById(R.id.goods_evaluate_rating_bar);
        ImageView bestivew = (ImageView) view.findViewById(R.id.bestReivewIcon);
        TextView evaluateUsername = (TextView) view
                .findViewById(R.id.goods_evaluate_username);
        ImageView levelImage = (ImageView) view
                .findViewById(R.id.iv_goods_evaluate_level);
        TextView evaluateTime = (TextView) view.findViewById(R.id.goods_evaluate_time);
        TextView tv_evaluate_content_detial = (TextView) view
                .findViewById(R.id.goods_detial_evaluate_content);
        TextView tv_evaluate_cluster = (TextView) view
                .findViewById(R.id.goods_detial_cluster);
        LinearLayout ll_image = (LinearLayout) view.findViewById(R.id.ll_commodity_evaluate_image);
        ImageView iv_image0 = (ImageView) view.findViewById(R.id.iv_commodity_evaluate_image_1);
        ImageView iv_image1 = (ImageView) view.findViewById(R.id.iv_commodity_evaluate_image_2);

        LinearLayout ll_commodit_zui_evaluate = (LinearLayout) view.findViewById(R.id.ll_commodit_zui_evaluate);
        ImageView iv_commodit_zui = (ImageView) view.findViewById(R.id.iv_commodit_zui);
        TextView tv_goods_zui_evaluate_title = (TextView) view.findViewById(R.id.tv_goods_zui_evaluate_title);
        TextView tv_goods_zui_evaluate_content = (TextView) view.findViewById(R.id.tv_goods_zui_evaluate_content);
        LinearLayout ll_commodit_zui_evaluate_image = (LinearLayout) view.findViewById(R.id.ll_commodit_zui_evaluate_image);
        ImageView iv_commodit_zui_evaluate_image_1 = (ImageView) view.findViewById(R.id.iv_commodity_zui_evaluate_image_1);
        ImageView iv_commodit_zui_evaluate_image_2 = (ImageView) view.findViewById(R.id.iv_commodity_zui_evaluate_image_2);
        evaluateUsername.setText(username);

        String grade = "";
        if ("V1".equals(grade)) {
            levelImage.setImageResource(R.mipmap.evaluate_v1);
        } else if ("V2".equals(grade)) {
            levelImage.setImageResource(R.mipmap.evaluate_v2);
        } else if ("V3".equals(grade)) {
            levelImage.setImageResource(R.mipmap.evaluate_v3);
        } else {
            levelImage.setImageResource(0);
        }

        evaluateRating.setRating((float) infoBean.getQualityStar());
        if (infoBean.isBestFlag()) {
            bestivew.setVisibility(View.VISIBLE);
        } else {
            bestivew.setVisibility(View.INVISIBLE);
        }
        // The cluster line takes up no space when its text is empty.
        if (TextUtils.isEmpty(infoBean.getClusterDecs())) {
            tv_evaluate_cluster.setVisibility(View.GONE);
        } else {
            tv_evaluate_cluster.setVisibility(View.VISIBLE);
            tv_evaluate_cluster.setText(infoBean.getClusterDecs());
        }

        SuningLog.d("xyz===Rating=" + (float) infoBean.getQualityStar());
        evaluateTime.setText(infoBean.getCreateDate());
        // Each "<br/>" in the content becomes a space, so the text view shows the markup as plain
        // spacing.
        tv_evaluate_content_detial.setText(infoBean.getContent().replace(
                "<br/>", " "));
        // The image row stays hidden unless at least one of the two images is present, and each
        // image view is shown or hidden on its own.
        ll_image.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(infoBean.getImage1())) {
            Meteor.with(activity).loadImage(buildImageUrl(infoBean.getImage1(), 100), iv_image0, R.mipmap.default_backgroud);
            ll_image.setVisibility(View.VISIBLE);
            iv_image0.setVisibility(View.VISIBLE);
        } else {
            iv_image0.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(infoBean.getImage2())) {
            Meteor.with(activity).loadImage(buildImageUrl(infoBean.getImage2(), 100), iv_image1, R.mipmap.default_backgroud);
            ll_image.setVisibility(View.VISIBLE);
            iv_image1.setVisibility(View.VISIBLE);
        } else {
            iv_image1.setVisibility(View.GONE);
        }

        // The zui block appears only when its context text is non-empty. Its image row follows the
        // same rule as the main image row.
        if (TextUtils.isEmpty(infoBean.getZuiContext())) {
            ll_commodit_zui_evaluate.setVisibility(View.GONE);
            iv_commodit_zui.setVisibility(View.GONE);
        } else {
            iv_commodit_zui.setVisibility(View.VISIBLE);
            ll_commodit_zui_evaluate.setVisibility(View.VISIBLE);
            tv_goods_zui_evaluate_title.setText(infoBean.getZuiTitle());
            tv_goods_zui_evaluate_content.setText(infoBean.getZuiContext());
            ll_commodit_zui_evaluate_image.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(infoBean.getZuiimage1())) {
                Meteor.with(activity).loadImage(buildImageUrl(infoBean.getZuiimage1(), 100), iv_commodit_zui_evaluate_image_1, R.mipmap.default_backgroud);
                ll_commodit_zui_evaluate_image.setVisibility(View.VISIBLE);
                iv_commodit_zui_evaluate_image_1.setVisibility(View.VISIBLE);
            } else {
                iv_commodit_zui_evaluate_image_1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(infoBean.getZuiimage2())) {
                Meteor.with(activity).loadImage(buildImageUrl(infoBean.getZuiimage2(), 100), iv_commodit_zui_evaluate_image_2, R.mipmap.default_backgroud);
                ll_commodit_zui_evaluate_image.setVisibility(View.VISIBLE);
                iv_commodit_zui_evaluate_image_2.setVisibility(View.VISIBLE);
            } else {
                iv_commodit_zui_evaluate_image_2.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * A null or empty image gives "". Otherwise, for example, image "abc" at level 100 becomes the
     * IMAGE_SUNING_CN_EVA base + "uimg/ZR/share_order/abc_100x100.jpg?from=mobile".
     */
    private String buildImageUrl(String image, int level) {
        String imageUrl = "";
        if (image != null && !"".equals(image)) {
            imageUrl = SuningUrl.IMAGE_SUNING_CN_EVA + "uimg/ZR/share_order/" + image + "_" +level+ "x" +level+ ".jpg?from=mobile";
        }
        return imageUrl;
    }

    /**
     * The label index is lowered by one for each leading "01" and "02" label, so it counts only
     * the summary labels, while -1 ("no label") is kept. Example: topLabels ["01", "02", A, B] and
     * a tap on B at position 3 store label 1. The work is done on a copy, so topLabels itself is
     * left unchanged.
     */
    private void jumpToEvaluateTab(int evaLuateTabNum, int evaLuateLabelNum) {
        // 过滤掉最上方两个HeaderBar所占条目
        if (null != topLabels) {
            ArrayList<EveLuateToplabel> topLabelList = new ArrayList<EveLuateToplabel>();
            topLabelList.addAll(topLabels);
            if (topLabelList.size() > 0) {
                if ("01".equals(topLabelList.get(0).getFlag())) {
                    if (evaLuateLabelNum != -1) {
                        evaLuateLabelNum--;
                    }
                    topLabelList.remove(0);
                }
            }

            if (topLabelList.size() > 0) {
                if ("02".equals(topLabelList.get(0).getFlag())) {
                    if (evaLuateLabelNum != -1) {
                        evaLuateLabelNum--;
                    }
                    topLabelList.remove(0);
                }
            }

        }
        // Both values are stored before the pager moves to index 2.
        productInfo.selectedEvaluateLablenum = evaLuateLabelNum;
        productInfo.selectedEvaluateTabNum = evaLuateTabNum;
        detailData.mainViewPager.setCurrentItem(2);
    }

    /**
     * A "01" label opens tab 4 and a "02" label opens tab 5, both with no label selected. Any
     * other label opens tab 0 with its block position, which jumpToEvaluateTab shifts past the
     * extra labels. Positions beyond the list are ignored.
     */
    private final BlockView.BlockItemClickListener labelClickListener = new BlockView.BlockItemClickListener() {
        @Override
        public void onItemClick(View rootView, int position) {
            // 标签点击事件 ,标签是动态添加的,注意顺序
            if (null != topLabels && topLabels.size() > position) {
                if ("01".equals(topLabels.get(position).getFlag())) {
                    jumpToEvaluateTab(4, -1);
                } else if ("02".equals(topLabels.get(position).getFlag())) {
                    jumpToEvaluateTab(5, -1);
                } else {
                    jumpToEvaluateTab(0, position);
                }
            }
        }
    };

    /**
     * All four views open tab 0 with no label. The grouped cases fall through into default, which
     * only breaks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_eve_all_evel:
                jumpToEvaluateTab(0, -1);
                break;
            case R.id.rl_goodsdetail_evaluate_relay:
            case R.id.ll_goodsdetail_eva_info:
            case R.id.blockview_goodsdetail_eva_label:
                jumpToEvaluateTab(0, -1);
            default:
                break;
        }
    }
}
