/*
 * Drives the review section of a product detail screen: it finds the section's views inside the
 * host's detail view, fills them from a review summary, and sends taps to the review page of the
 * host's view pager. bindData is the entry point. It stores the data and starts an asynchronous
 * count request, then at once fills the counts and the first review. The label chips are built
 * only when that request answers, after its follow-up and photo-review counts are merged into the
 * summary. The shared labels list links the label builder, the chip click listener and
 * openEvaluateTab, which turns a chip position into tab and label indexes on the ProductInfo
 * before switching pages.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.presenter;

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
import com.mivaro.mobile.msd.commodity.evaluate.adapter.GoodsDetailEveluateToplabelAdapter;
import com.mivaro.mobile.msd.commodity.evaluate.customview.BlockView;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveluateGeneralInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveluateInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.FirstGoodEveluateInfo;
import com.mivaro.mobile.msd.commodity.evaluate.task.ReviewCountTask;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.CommodityInfoSet;
import com.mivaro.mobile.msd.commodity.sxsdetail.promotion.GoodsDetailViewHolder;
import com.mivaro.mobile.msd.common.model.ProductInfo;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情  评价section
 */
class EvaluateSection implements View.OnClickListener {

    /**
     * Used to read string resources, inflate the review row and load images.
     */
    private final SuningActivity activity;
    /**
     * Supplies the detail view that holds every widget of this section, and the view pager that
     * openEvaluateTab moves to page 2.
     */
    private GoodsDetailViewHolder host;

    private TextView rateText;//好评率
    private TextView countText;//评价条数
    private BlockView labelBlock;//评价标签
    private LinearLayout infoLayout;//评价详情
    private View dividerLine;
    private TextView allEvalText;//查看全部评价
    /**
     * Review summary from bindData; the count request's callback writes its follow-up and photo
     * counts into it before labels are built.
     */
    private EveluateGeneralInfo generalInfo;
    private EvaluateProduct product;
    /**
     * Rebuilt on every label refresh; the old one is cleared and dropped first.
     */
    private GoodsDetailEveluateToplabelAdapter labelAdapter;
    /**
     * Chips in display order: an optional photo-review entry, then an optional latest entry, then
     * the summary's own labels. Click positions index into this list.
     */
    private List<EveLuateToplabel> labels;

    /**
     * Assigned only in bindData. openEvaluateTab writes the chosen tab and label into it, so taps
     * must come after bindData has run.
     */
    private ProductInfo productInfo;

    /**
     * Views are looked up once here. All data arrives later through bindData.
     */
    public EvaluateSection(SuningActivity activity,GoodsDetailViewHolder host) {
        this.activity = activity;
        this.host= host;

        initViews(host);
    }

    private void initViews(GoodsDetailViewHolder host) {
        // The whole section and its header are forced visible, whatever the layout's default is.
        View evaSectionView = host.detailView.findViewById(R.id.icd_goodsdetail_eveluate);
        evaSectionView.setVisibility(View.VISIBLE);

        rateText = (TextView) host.detailView.findViewById(R.id.tv_goodsdetail_evaluate_rate);
        countText = (TextView) host.detailView.findViewById(R.id.tv_goodsdetail_evaluat_nub);
        labelBlock = (BlockView) host.detailView.findViewById(R.id.blockview_goodsdetail_eva_label);
        infoLayout = (LinearLayout) host.detailView.findViewById(R.id.ll_goodsdetail_eva_info);
        RelativeLayout evaluateRe = (RelativeLayout) host.detailView.findViewById(R.id.rl_goodsdetail_evaluate_relay);
        evaluateRe.setVisibility(View.VISIBLE);

        allEvalText = (TextView) host.detailView.findViewById(R.id.tv_eve_all_evel);
        allEvalText.setVisibility(View.VISIBLE);

        dividerLine = host.detailView.findViewById(R.id.v_goodsdetail_evaluat_line1);

        // Limits the label chips to two rows.
        labelBlock.setMaxLine(2);


        // All four areas share this object's onClick, which opens the review page with no label
        // selected. Chip taps also go through labelClickListener.
        infoLayout.setOnClickListener(this);
        evaluateRe.setOnClickListener(this);
        labelBlock.setOnClickListener(this);
        allEvalText.setOnClickListener(this);

        labelBlock.setOnBlockItemClickListener(labelClickListener);

    }

    /**
     * Starts async work, so the label chips may update after this method returns. Counts and the
     * first review are shown synchronously from the summary as it was passed in.
     */
    public void bindData(CommodityInfoSet commodityInfoSet, EveluateGeneralInfo generalInfo,EvaluateProduct product) {
        // Clears any row from an earlier bind before the new data is applied.
        infoLayout.removeAllViews();
        productInfo=commodityInfoSet.getProductInfo();

        this.generalInfo = generalInfo;
        this.product=product;
        // With a null product no request is made and buildLabels is never reached. The label block
        // then keeps whatever it showed before.
        loadEvaluateInfo();

        // Runs before the request answers, so it uses the summary's counts as passed in.
        updateCounts();

        showFirstReview();
    }

    /**
     * Sends a review-count request for the product. Success and failure both end in buildLabels,
     * so labels are shown even when the request fails.
     */
    private void loadEvaluateInfo() {
        if(product!=null){
            ReviewCountTask evaluateInfoTask = new ReviewCountTask();
            evaluateInfoTask.setParams(product);
            evaluateInfoTask.setOnResultListener(new SuningNetTask.OnResultListener() {
                @Override
                public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                    // A missing or failed result skips the count merge. Labels are then built from
                    // the summary alone.
                    if(result == null || !result.isSuccess()){
                        buildLabels();
                        return;
                    }
                    EveluateInfo  iinfo = (EveluateInfo) result.getData();
                    // The merged counts decide whether buildLabels adds the latest and
                    // photo-review chips.
                    if(generalInfo != null && iinfo != null){
                        generalInfo.setAgainCount(iinfo.getAgainReviewCount());
                        generalInfo.setOrderShowCount(iinfo.getOrderShowCount());
                    }
                    buildLabels();
                }
            });
            evaluateInfoTask.execute();
        }
    }

    /**
     * Builds the chips from the summary's label list and prepends up to two synthetic ones. Both
     * are inserted at index 0, photo-review last, so it ends first. Example: follow-up count 3,
     * photo count 5 and labels [A, B] give [photo(5), latest(3), A, B]. With a null summary,
     * labels keeps its earlier value and is only redisplayed.
     */
    private void buildLabels() {
        if(generalInfo != null){
            // The list is taken by reference, so the insertions below go into whatever list the
            // getter returns.
            labels = generalInfo.getmLabelList();//评价标签

            // Starts from an empty list so the synthetic chips can still be added.
            if(generalInfo.getmLabelList() == null){//没有标签
                labels = new ArrayList<EveLuateToplabel>();
            }

            if(generalInfo.getAgainCount() >0){//最新评价标签
                EveLuateToplabel lastedLabel = new EveLuateToplabel();
                lastedLabel.setName(activity.getString(R.string.eval_zui_eva));;
                lastedLabel.setCount(generalInfo.getAgainCount());
                // The "02" flag marks this chip as the latest-reviews entry for the click listener
                // and openEvaluateTab.
                lastedLabel.setFlag("02");
                labels.add(0, lastedLabel);
            }

            if(generalInfo.getOrderShowCount() > 0){
                EveLuateToplabel oderShowLabel = new EveLuateToplabel();
                oderShowLabel.setName(activity.getString(R.string.eval_pic_eva));;
                oderShowLabel.setCount(generalInfo.getOrderShowCount());
                // The "01" flag marks the photo-review chip. It is inserted after "02", so it
                // always sits before it.
                oderShowLabel.setFlag("01");
                labels.add(0, oderShowLabel);
            }

        }
        refreshLabelList();
    }

    /**
     * Fills the rate and count text and shows or hides the "see all" link and the divider. A null
     * summary or a review count of 0 both give a count of 0 with no rate, link or divider.
     */
    private void updateCounts() {
        if(generalInfo!=null) {
            // The cast truncates, so a good rate of 97.8 shows as 97%.
            int rate = (int) generalInfo.getGoodRate();
            int reviewCount = generalInfo.getReviewCount();

            // Reset first so a rate from an earlier bind doesn't stay when the new rate is 0.
            rateText.setText("");

            if (reviewCount > 0) {
                allEvalText.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                // The count is wrapped in bracket resources. For 128 reviews this gives the left
                // bracket, then 128, then the right bracket.
                countText.setText(activity.getString(R.string.left_bracket) + reviewCount + activity.getString(R.string.goods_detail_bk_right));

                // A rate of 0, including any value below 1 before truncation, leaves the rate text
                // empty even when reviews exist.
                if (rate > 0) {
                    rateText.setText(activity.getString(R.string.goods_detail_good_rate) + rate + "%");
                }
            } else {
                countText.setText(activity.getString(R.string.left_bracket) + "0" + activity.getString(R.string.goods_detail_bk_right));
                rateText.setText("");
                allEvalText.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }
        }else{
            rateText.setText("");
            countText.setText(activity.getString(R.string.left_bracket) + "0" + activity.getString(R.string.goods_detail_bk_right));
            allEvalText.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty list gets a new adapter over the same list object. An empty or null list hides
     * the block.
     */
    private void refreshLabelList() {
        if(labels != null && labels.size() > 0){
            // Clears old chip views before the new adapter fills the block.
            labelBlock.removeAllViews();
            if(labelAdapter != null){
                labelAdapter.clearData();
                labelAdapter = null;
            }
            labelAdapter = new GoodsDetailEveluateToplabelAdapter(activity, labels);
            labelBlock.setAdapter(labelAdapter);
            labelBlock.setVisibility(View.VISIBLE);
        }else{
            labelBlock.removeAllViews();
            labelBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the first review of the summary's list. The container stays hidden unless
     * createReviewView gets a non-null entry and makes it visible.
     */
    private void showFirstReview() {
        infoLayout.removeAllViews();
        infoLayout.setVisibility(View.GONE);
        if(generalInfo != null){
            List<FirstGoodEveluateInfo> reviewList = generalInfo.getmReviewList();
            // A null review list counts as empty.
            int size = reviewList == null? 0: reviewList.size();
            if(size >0){
                View reviewView = createReviewView(reviewList.get(0));
                infoLayout.addView(reviewView);
            }
        }
    }

    /**
     * 显示评论数据
     */
    private View createReviewView(FirstGoodEveluateInfo data) {
        // Returns null for a null entry. Otherwise it inflates a new row, with no parent, and
        // makes the section's container visible as a side effect.
        View view = null;
        if (data != null) {
            infoLayout.setVisibility(View.VISIBLE);
            String nickName = data.getLogonId();// 用户名
            // A null or empty user id is shown as the anonymous name resource.
            if (TextUtils.isEmpty(nickName)) {
                nickName = activity.getString(R.string.eval_default_anonymous);
            }
            view = LayoutInflater.from(activity).inflate(
                    R.layout.layout_commodity_eveluate_goodsdetail_two_info,null);
            RatingBar ratingbar = (RatingBar) view.findViewById(R.id.goods_evaluate_rating_bar);//商品评价星评
            ImageView bestEveluate = (ImageView) view.findViewById(R.id.bestReivewIcon);//最佳评价icon

            TextView tvName = (TextView) view.findViewById(R.id.goods_evaluate_username);//用户名
            ImageView tvLevel = (ImageView) view.findViewById(R.id.iv_goods_evaluate_level);//用户等级

            TextView tvTime = (TextView) view.findViewById(R.id.goods_evaluate_time);//评论时间
            TextView tvContent = (TextView) view.findViewById(R.id.goods_detial_evaluate_content);//内容
            TextView tvCluster = (TextView)view.findViewById(R.id.goods_detial_cluster);//新增集群

            LinearLayout imageLL = (LinearLayout) view.findViewById(R.id.ll_commodity_evaluate_image);//评价图片布局
            ImageView image1 = (ImageView) view.findViewById(R.id.iv_commodity_evaluate_image_1);//评价图片
            ImageView image2 = (ImageView) view.findViewById(R.id.iv_commodity_evaluate_image_2);//评价图片

            LinearLayout zuiEvaluateLL = (LinearLayout) view.findViewById(R.id.ll_commodit_zui_evaluate);//再次评价布局
            ImageView tvzuiIcon = (ImageView) view.findViewById(R.id.iv_commodit_zui);//再次评价icon
            TextView zuiTitle = (TextView) view.findViewById(R.id.tv_goods_zui_evaluate_title);//再次评价标题

            TextView zuiContent = (TextView) view.findViewById(R.id.tv_goods_zui_evaluate_content);//再次评价内容
            LinearLayout zuiImageLL = (LinearLayout) view.findViewById(R.id.ll_commodit_zui_evaluate_image);//再次评价图片布局

            ImageView oderZuiImage1 = (ImageView) view.findViewById(R.id.iv_commodity_zui_evaluate_image_1);//再次评价图1
            ImageView oderZuiImage2 = (ImageView) view.findViewById(R.id.iv_commodity_zui_evaluate_image_2);//再次评价图2

            tvName.setText(nickName);

            String levelStr = "";
            if ("V1".equals(levelStr)) {
                tvLevel.setImageResource(R.mipmap.evaluate_v1);
            }else if ("V2".equals(levelStr)) {
                tvLevel.setImageResource(R.mipmap.evaluate_v2);
            }else if ("V3".equals(levelStr)) {
                tvLevel.setImageResource(R.mipmap.evaluate_v3);
            }else {
                tvLevel.setImageResource(0);
            }

            ratingbar.setRating((float)data.getQualityStar());//评价的星级
            // The hidden best-review icon uses INVISIBLE rather than GONE, so it keeps its space
            // in the row.
            if(data.isBestFlag()){
                bestEveluate.setVisibility(View.VISIBLE);
            }else{
                bestEveluate.setVisibility(View.INVISIBLE);
            }

            if(TextUtils.isEmpty(data.getClusterDecs())){
                tvCluster.setVisibility(View.GONE);
            }else{
                tvCluster.setVisibility(View.VISIBLE);
                tvCluster.setText(data.getClusterDecs());
            }
            SuningLog.d("ydq===Rating="+(float)data.getQualityStar());
            tvTime.setText(data.getCreateDate());//评论时间
            // Line-break tags in the content become spaces, because the TextView shows plain text.
            tvContent.setText(data.getContent().replace("<br/>", " ")); //评论内容
            // The image row stays hidden unless at least one of the two images below has a path.
            // Each image has its own visibility.
            imageLL.setVisibility(View.GONE);

            // Paths are turned into 100x100 thumbnail URLs, with a default background shown until
            // loading ends.
            if (!TextUtils.isEmpty(data.getImage1())) {
                String imgUrl = buildImageUrl(data.getImage1(), 100);
                Meteor.with(activity).loadImage(imgUrl, image1,R.mipmap.default_backgroud);
                imageLL.setVisibility(View.VISIBLE);
                image1.setVisibility(View.VISIBLE);
            } else {
                image1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getImage2())) {
                String imgUrl = buildImageUrl(data.getImage2(), 100);
                Meteor.with(activity).loadImage(imgUrl, image2,R.mipmap.default_backgroud);
                imageLL.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
            } else {
                image2.setVisibility(View.GONE);
            }

            // The follow-up block, with its icon, title, text and up to two images, appears only
            // when the follow-up text is non-empty.
            if(TextUtils.isEmpty(data.getZuiContext())){
                zuiEvaluateLL.setVisibility(View.GONE);
                tvzuiIcon.setVisibility(View.GONE);
            }else {
                tvzuiIcon.setVisibility(View.VISIBLE);
                zuiEvaluateLL.setVisibility(View.VISIBLE);
                zuiTitle.setText(data.getZuiTitle());//再次评价标题

                zuiContent.setText(data.getZuiContext());
                // Hidden first, then shown by either follow-up image, the same way as the main
                // image row.
                zuiImageLL.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(data.getZuiimage1())) {
                    String imgUrl = buildImageUrl(data.getZuiimage1(), 100);
                    Meteor.with(activity).loadImage(imgUrl, oderZuiImage1,R.mipmap.default_backgroud);
                    zuiImageLL.setVisibility(View.VISIBLE);
                    oderZuiImage1.setVisibility(View.VISIBLE);
                } else {
                    oderZuiImage1.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.getZuiimage2())) {
                    String imgUrl = buildImageUrl(data.getZuiimage2(), 100);
                    Meteor.with(activity).loadImage(imgUrl, oderZuiImage2,R.mipmap.default_backgroud);
                    zuiImageLL.setVisibility(View.VISIBLE);
                    oderZuiImage2.setVisibility(View.VISIBLE);
                } else {
                    oderZuiImage2.setVisibility(View.GONE);
                }
            }



        }
        return view;
    }

    /**
     * 拼接url
     *
     * @param path server返回的path
     * @param size 按照尺寸生成图片（如：若size=100，那么将裁剪成100x100的图片）
     * @return 缩略图的地址
     */
    private String buildImageUrl(String path, int size) {
        // Builds a square thumbnail URL from a server path. Null or empty paths give an empty
        // string. Example: path "abc" and size 100 give the image base URL, then
        // "uimg/ZR/share_order/abc_100x100.jpg?from=mobile".
        if (path == null || "".equals(path)) {
            return "";
        }
        StringBuilder url = new StringBuilder();
        url.append(SuningUrl.IMAGE_SUNING_CN_EVA).append("uimg/ZR/share_order/")
                .append(path).append("_").append(size).append("x").append(size)
                .append(".jpg").append("?from=mobile");
        return url.toString();
    }

    /**
     * block listener
     */
    private final BlockView.BlockItemClickListener labelClickListener = new BlockView.BlockItemClickListener() {

        // Maps a chip tap to a review tab. The photo-review chip opens tab 4, the latest chip
        // opens tab 5, and any other chip opens tab 0 with its position passed on as the label.
        @Override
        public void onItemClick(View view, int position) {
            // Positions past the end of the current list are ignored, so a tap on a stale chip
            // does nothing.
            if(labels != null && labels.size() > position){
                if("01".equals(labels.get(position).getFlag())){//01:晒图评价
                    openEvaluateTab(4,-1);
                }else if("02".equals(labels.get(position).getFlag())){//02:最新评价
                    openEvaluateTab(5,-1);
                }else{//其他标签
                    openEvaluateTab(0,position);
                }
            }
        }
    };
    /**
     * 打开对应评价类型列表
     *
     * @param selectedEvaluateTabNum    评价tab序号
     * @param selectedEvaluateLablenum  选中的标签位置，-1为不选中
     */
    private void openEvaluateTab(int selectedEvaluateTabNum, int selectedEvaluateLablenum) {
        // Turns a chip position into an index among the summary's own labels. A leading "01" chip
        // is removed first and then a leading "02" chip, and each removal lowers the position by
        // one. Example: [photo, latest, A, B] with B tapped at 3 gives 2, then 1, which is B's
        // index among [A, B]. The -1 value means no label and is never changed.
        if (labels != null) {
            // Works on a copy so the shared labels list keeps the synthetic chips.
            List<EveLuateToplabel> topLabels = new ArrayList<EveLuateToplabel>();
            topLabels.addAll(labels);
            if (topLabels.size() > 0 && "01".equals(topLabels.get(0).getFlag())) {//01:晒图评价
                if (selectedEvaluateLablenum != -1) {
                    selectedEvaluateLablenum = selectedEvaluateLablenum - 1;
                }
                topLabels.remove(0);
            }
            // Checked after the "01" removal, which is why the latest chip can be found at index 0
            // here.
            if (topLabels.size() > 0 && "02".equals(topLabels.get(0).getFlag())) {//02:最新评价
                if (selectedEvaluateLablenum != -1) {
                    selectedEvaluateLablenum = selectedEvaluateLablenum - 1;
                }
                topLabels.remove(0);
            }
        }

        // The selection is stored on the shared ProductInfo before the page switch, so the review
        // page can read it.
        productInfo.selectedEvaluateLablenum=selectedEvaluateLablenum;
        productInfo.selectedEvaluateTabNum=selectedEvaluateTabNum;
        // Page 2 of the host's pager is the page that shows the full reviews.
        host.mainViewPager.setCurrentItem(2);
    }

    /**
     * The header, the "see all" link, the label block and the first-review row all open tab 0 with
     * no label selected.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_eve_all_evel:
            case R.id.rl_goodsdetail_evaluate_relay: //全部评价
            case R.id.blockview_goodsdetail_eva_label: //标签
            case R.id.ll_goodsdetail_eva_info:  //第一条评价
                openEvaluateTab(0, -1);
                break;
        }
    }
}
