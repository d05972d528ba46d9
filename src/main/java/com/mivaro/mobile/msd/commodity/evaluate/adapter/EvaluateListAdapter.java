/*
 * Shows a paged list of product reviews, each row with rating, name and level icon, text,
 * pictures, a follow-up review, a shop reply, a like button and an optional voice clip. Pages are
 * requested through EvaluateListTask, and like counts and like submissions through separate tasks,
 * all reporting to the one result listener passed in. setData merges each page and numbers its
 * pictures so the image viewer can open at the right index across all loaded reviews. Per-position
 * state lives in satisfyDataList for likes and in playingPosition, recordPlayer and the voice view
 * fields for playback, all indexed like dataList. Voice clips are downloaded on a shared thread
 * pool and played only once an item's voiceState marks it downloaded and its file exists.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.customview.BlockView;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaEachImageInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListRequestParam;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaSatisfyData;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.msd.commodity.evaluate.model.EveLuateToplabel;
import com.mivaro.mobile.msd.commodity.evaluate.model.ImageSwitcherInfo;
import com.mivaro.mobile.msd.commodity.evaluate.task.EvaluateListTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.UsefulReplyCountTask;
import com.mivaro.mobile.msd.commodity.evaluate.task.AddUsefulTask;
import com.mivaro.mobile.msd.commodity.evaluate.ui.EvaImageSwitcherActivity;
import com.mivaro.mobile.msd.common.custom.view.MyGridView;
import com.mivaro.mobile.msd.common.custom.view.subpage.PagedListAdapter;
import com.mivaro.mobile.msd.common.utils.DownLoadVoiceThread;
import com.mivaro.mobile.msd.common.utils.FileUtils;
import com.mivaro.mobile.msd.common.utils.RecordPlayer;
import com.mivaro.mobile.msd.common.utils.TimesUtils;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EvaluateListAdapter extends PagedListAdapter<EvaListItemInfo> {

    private EvaluateProduct product;
    private SuningActivity activity;
    private String filterType;
    private double goodRate;
    /**
     * pageCount is derived from pageSize by setPageSize, is read by isLastPage and is handed to
     * the image viewer.
     */
    private int pageCount = 0, pageSize = 0;
    private SuningNetTask.OnResultListener resultListener;
    private EvaluateListTask evaluateTask;
    private Handler handler;
    /**
     * Like cache indexed by list position. getItemView fills it lazily, setProduct replaces it,
     * and release sets it to null, after which the like UI is skipped.
     */
    public List<EvaSatisfyData> satisfyDataList = new ArrayList<EvaSatisfyData>(); // 点赞数据集合

    private List<EveLuateToplabel> topLabels = null;

    /**
     * Number of leading rows treated as best-review slots in the "total" filter; it also enlarges
     * the like cache.
     */
    private int bestCount = 0;

    private ExecutorService downloadExecutor = Executors.newCachedThreadPool();// 下载语音的线程池

    /**
     * Position of the row whose voice button was last tapped, or -1 before any tap; resumeVoice
     * plays only for this position.
     */
    private int playingPosition = -1;

    private AnimationDrawable voiceAnimation; // 语音播放动画
    private ImageView playingVoiceView; // 语音播放时发光View，用于控制停止播放动画
    private RecordPlayer recordPlayer;

    /**
     * Pictures of every loaded review in list order; each item's picTotalPosition is the index of
     * its first picture here. It is null until the first setData and again after reset.
     */
    private ArrayList<EvaEachImageInfo> imageList;

    /**
     * Set to the current page on each setData and passed to the image viewer for the "picFlag"
     * filter.
     */
    private int lastPage = -1;

    /**
     * Creates the list task once and wires the shared listener into it; setPageSize runs here so
     * pageCount is ready before isLastPage is first asked.
     */
    public EvaluateListAdapter(SuningActivity activity, String filterType, EvaluateProduct product, int pageSize,
            double goodRate, List<EveLuateToplabel> topLabels, SuningNetTask.OnResultListener listener,
            Handler handler) {
        super(activity);
        this.product = product;
        this.activity = activity;
        this.filterType = filterType;
        this.goodRate = goodRate;
        this.topLabels = topLabels;
        resultListener = listener;
        this.handler = handler;
        setPageSize(pageSize);
        evaluateTask = new EvaluateListTask();
        evaluateTask.setOnResultListener(resultListener);
        satisfyDataList = new ArrayList<EvaSatisfyData>();
    }

    @Override
    public void loadPage(int page) {
        evaluateTask.setParams(product, filterType, page);
        evaluateTask.execute();
    }

    @Override
    public boolean isLastPage() {
        // PagedListAdapter reads this as hasMoreData: true while the next page to load
        // (currentPage) is within pageCount.
        return pageCount >= getCurrentPage();
    }

    @Override
    public void setData(boolean isOldData, List<EvaListItemInfo> listItem) {
        int page = getCurrentPage();
        if (page == getStartPage()) {
            dataList.clear();
        }
        if (page > lastPage) {
            lastPage = page;
        }
        page = getCurrentPage();
        lastPage = page;
        super.setData(isOldData, assignPicPositions(listItem));
    }

    /**
     * Caches the row's child views; it is stored as the row tag at the end of getItemView and read
     * back when the row is recycled.
     */
    private static class ViewHolder {
        TextView nameTv;
        RatingBar ratingBar;
        Button satisfiedBtn;
        TextView contentTv;
        TextView timeTv;
        TextView supplierNameTv;
        TextView addLineTv;
        LinearLayout additionalLayout;
        TextView additionalContentTv;
        TextView additionalTimeTv;
        RelativeLayout shoperResponseLayout;
        TextView shoperUserNameTv;
        TextView responseContentTv;
        RelativeLayout totalTopLayout;
        TextView goodRateTv;
        BlockView labelLayout;
        ImageView middleLineIv;
        ImageView bestReviewIcon;
        RelativeLayout mainContentLayout;
        MyGridView gridView;
        MyGridView gridViewAdd;
        ImageView playVoiceIv;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        // item and position are final so the click listeners below act on this row's review even
        // after the view is rebound.
        final EvaListItemInfo item = dataList.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.activity_goodsdetail_evaluate_item_new, null);
            viewHolder.middleLineIv = (ImageView) convertView.findViewById(R.id.middle_line2);
            viewHolder.labelLayout = (BlockView) convertView.findViewById(R.id.goods_detial_eva_label_layout);
            viewHolder.goodRateTv = (TextView) convertView.findViewById(R.id.goodRate_tv);
            viewHolder.totalTopLayout = (RelativeLayout) convertView.findViewById(R.id.total_evaluate_top_layout);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.evaluater_name_tv);
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.evaluater_ratingBar);
            viewHolder.satisfiedBtn = (Button) convertView.findViewById(R.id.evaluate_satisfied_btn);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.evaluate_content_tv);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.evaluate_time_tv);
            viewHolder.supplierNameTv = (TextView) convertView.findViewById(R.id.supplier_name_tv);
            viewHolder.addLineTv = (TextView) convertView.findViewById(R.id.addLineTv);
            viewHolder.additionalLayout = (LinearLayout) convertView.findViewById(R.id.additional_layout);
            viewHolder.additionalContentTv = (TextView) convertView.findViewById(R.id.additional_content_tv);
            viewHolder.additionalTimeTv = (TextView) convertView.findViewById(R.id.additional_time_tv);
            viewHolder.shoperResponseLayout = (RelativeLayout) convertView.findViewById(R.id.shoper_response_layout);
            viewHolder.shoperUserNameTv = (TextView) convertView.findViewById(R.id.shoper_user_name_tv);
            viewHolder.responseContentTv = (TextView) convertView.findViewById(R.id.response_content_tv);
            viewHolder.bestReviewIcon = (ImageView) convertView.findViewById(R.id.bestReivewIcon);
            viewHolder.mainContentLayout = (RelativeLayout) convertView.findViewById(R.id.main_content_layout);
            viewHolder.gridView = (MyGridView) convertView.findViewById(R.id.gridView);
            viewHolder.gridViewAdd = (MyGridView) convertView.findViewById(R.id.gridViewAdd);
            viewHolder.playVoiceIv = (ImageView) convertView.findViewById(R.id.playVoiceIv);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The summary header with good rate and top labels appears only in the first row of the
        // "total" filter and only if labels exist. Every other row hides it and shows the divider,
        // which must be set each time because rows are recycled.
        if (position == 0 && "total".equals(filterType) && topLabels != null && topLabels.size() > 0) {
            viewHolder.labelLayout.setMaxLine(2);
            viewHolder.labelLayout.removeAllViews();
            // The cast truncates before concatenation: a goodRate of 97.6 shows "97%".
            viewHolder.goodRateTv.setText((int) goodRate + "%");
            // A new label adapter is built each time row 0 is bound, with product.selectPosition
            // marking the chosen label.
            EveluateToplabelSmallerAdapter adapter = new EveluateToplabelSmallerAdapter(activity,
                    topLabels, product.selectPosition, handler);
            viewHolder.labelLayout.setAdapter(adapter);
            viewHolder.totalTopLayout.setVisibility(View.VISIBLE);
            viewHolder.middleLineIv.setVisibility(View.GONE);
        } else {
            viewHolder.totalTopLayout.setVisibility(View.GONE);
            viewHolder.middleLineIv.setVisibility(View.VISIBLE);
        }
        // Both views are reset on every bind so a recycled row never keeps another row's
        // best-review state.
        viewHolder.bestReviewIcon.setVisibility(View.GONE);
        viewHolder.mainContentLayout.setVisibility(View.VISIBLE);
        // In the "total" filter the first bestCount rows are best-review slots. One is shown with
        // its icon only when no label is selected (selectPosition -1) and the item has bestFlag;
        // otherwise its content and divider are hidden. With bestCount 2 and selectPosition 3,
        // rows 0 and 1 collapse.
        if (position < bestCount && "total".equals(filterType)) {
            if (!(product.selectPosition == -1 && item.bestFlag)) {
                viewHolder.mainContentLayout.setVisibility(View.GONE);
                viewHolder.middleLineIv.setVisibility(View.GONE);
            } else {
                viewHolder.bestReviewIcon.setVisibility(View.VISIBLE);
            }
        }

        // A score of zero or less hides the rating bar.
        if (item.score > 0) {
            viewHolder.ratingBar.setRating(item.score);
            viewHolder.ratingBar.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ratingBar.setVisibility(View.GONE);
        }

        if (isNotEmpty(item.nickName)) {

            viewHolder.nameTv.setText(item.nickName);

        } else {

            viewHolder.nameTv.setText(activity.getResources()
                    .getString(R.string.eval_default_anonymous));
        }

        // A null drawable, for an unknown or missing level, clears the icon left by a recycled
        // row.
        viewHolder.nameTv
                .setCompoundDrawables(null, null, getLevelIcon(item.levelName), null);

        if (isNotEmpty(item.publishTime)) {
            // Keeps the first ten characters; a non-empty publishTime shorter than that throws
            // StringIndexOutOfBoundsException.
            viewHolder.timeTv.setText(item.publishTime.substring(0, 10));
        } else {
            viewHolder.timeTv.setText("");
        }
        if (isNotEmpty(item.contentStr)) {
            // "<br/>" breaks are flattened to spaces; the follow-up and reply texts below are
            // treated the same way.
            viewHolder.contentTv.setText(item.contentStr.replace("<br/>", " "));
        } else {
            viewHolder.contentTv.setText("");
        }

        if (isNotEmpty(item.color_version_supplier_Name)) {
            viewHolder.supplierNameTv
                    .setText(item.color_version_supplier_Name);
        } else {
            viewHolder.supplierNameTv.setText("");
        }

        // The first grid shows the original review's pictures and the second the follow-up
        // pictures, as chosen by the boolean given to ImageSwitcherInfo.
        viewHolder.gridView.setAdapter(new EvaluatePicAdapter(activity, R.layout.eva_pic_list_item,
                new ImageSwitcherInfo(item, false), viewHolder.gridView));

        viewHolder.gridViewAdd.setAdapter(new EvaluatePicAdapter(activity, R.layout.eva_pic_list_item,
                new ImageSwitcherInfo(item, true), viewHolder.gridViewAdd));

        // Opening a picture hands the viewer the whole imageList and the global index of the
        // tapped picture: the item's picTotalPosition plus the tapped index. A start of 7 with the
        // third picture tapped opens at 9.
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view2, int position2, long id) {
                if (dataList.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(activity, EvaImageSwitcherActivity.class);
                    intent.putExtra("mImageSwitcherInfo", new ImageSwitcherInfo(item, true, imageList));
                    // For the "picFlag" filter the viewer also receives lastPage, pageCount,
                    // product, filter and the loaded list.
                    if (filterType.equals("picFlag")) {
                        intent.putExtra("mEvaListRequestParam", new EvaListRequestParam(lastPage,
                                pageCount, product, filterType, dataList));
                    }

                    intent.putExtra("picPosition", dataList.get(position).picTotalPosition + position2);
                    activity.startActivity(intent);
                    SuningLog.i("EvalistAdapter", "click:" + dataList.get(position).picTotalPosition + "_" + position2);
                }
            }
        });

        viewHolder.gridViewAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view2, int position2, long id) {
                if (dataList.size() != 0) {
                    Intent intent = new Intent();
                    intent.setClass(activity, EvaImageSwitcherActivity.class);
                    intent.putExtra("mImageSwitcherInfo", new ImageSwitcherInfo(item, true, imageList));
                    if (filterType.equals("picFlag")) {
                        intent.putExtra("mEvaListRequestParam", new EvaListRequestParam(lastPage,
                                pageCount, product, filterType, dataList));
                    }
                    // Follow-up pictures sit after the original ones of the same review, so
                    // againMinPosition is added: start 7, againMinPosition 2 and tapped index 1
                    // give 10.
                    intent.putExtra("picPosition", item.picTotalPosition + item.againMinPosition + position2);
                    activity.startActivity(intent);
                    SuningLog.i("EvalistAdapter", "click:" + dataList.get(position).picTotalPosition + "_" + position2);
                }
            }
        });

        // The follow-up block appears only when both its text and its time are non-empty.
        if (isNotEmpty(item.againReviewContent) && isNotEmpty(item.againReviewTime)) {

            viewHolder.additionalTimeTv.setText(item.againReviewTime + ":");
            viewHolder.additionalContentTv.setText(item.againReviewContent.replace("<br/>", " "));
            viewHolder.addLineTv.setVisibility(View.VISIBLE);
            viewHolder.additionalLayout.setVisibility(View.VISIBLE);

        } else {

            viewHolder.addLineTv.setVisibility(View.GONE);
            viewHolder.additionalLayout.setVisibility(View.GONE);

        }

        // The shop reply needs both text and replier name; when nickName is present the
        // two-argument title string names the reviewer as well.
        if (isNotEmpty(item.replyListText) && isNotEmpty(item.replyListUserName)) {

            String replyTitle;
            if (isNotEmpty(item.nickName)) {
                replyTitle = MessageFormat.format(activity.getResources().getString(
                                R.string.evaluate_reply_title2), item.replyListUserName,
                        item.nickName);
            } else {
                replyTitle = MessageFormat.format(activity.getResources().getString(
                        R.string.evaluate_reply_title), item.replyListUserName);
            }

            viewHolder.shoperUserNameTv.setText(replyTitle);
            viewHolder.responseContentTv.setText(item.replyListText.replace("<br/>", " "));
            viewHolder.shoperResponseLayout.setVisibility(View.VISIBLE);

        } else {

            viewHolder.shoperResponseLayout.setVisibility(View.GONE);
        }

        // The cache is sized once, while empty, to pageSize plus bestCount entries, e.g. 23 for 20
        // and 3. Rows at or past that size never get a like count or a request.
        if (satisfyDataList != null && satisfyDataList.size() == 0) {
            // 初始化点赞缓存
            for (int i = 0; i < pageSize + bestCount; i++) {
                EvaSatisfyData data = new EvaSatisfyData();
                satisfyDataList.add(data);
            }
        }

        // 处理好评点赞UI信息
        viewHolder.satisfiedBtn.setEnabled(false);

        // The button was just disabled and is enabled only when this position's count is ready, so
        // a recycled row never acts on another row's state.
        if (satisfyDataList != null && satisfyDataList.size() > 0) {

            // 点赞信息已就绪
            if (position < satisfyDataList.size() && satisfyDataList.get(position).getisDataReady()) {

                viewHolder.satisfiedBtn.setEnabled(true);

                // 用户已点赞
                if (satisfyDataList.get(position).getisUserSatisfy()) {

                    // When the user has liked, the shown number adds one to the cached count and
                    // the highlighted icon is used: a cached 4 shows 5.
                    int newCount = satisfyDataList.get(position).getSatisfyNum() + 1;
                    viewHolder.satisfiedBtn.setText(newCount + "");
                    Drawable drawable = activity.getResources().getDrawable(R.mipmap.consult_up_on);
                    if (drawable != null) {
                        // setCompoundDrawables draws nothing without bounds, hence setBounds with
                        // the drawable's minimum size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewHolder.satisfiedBtn.setCompoundDrawables(drawable, null, null, null);
                    }
                    viewHolder.satisfiedBtn.setTextColor(activity.getResources().getColor(R.color.pub_color_twenty_one));

                } else {

                    viewHolder.satisfiedBtn.setText(satisfyDataList.get(position).getSatisfyNum() + "");
                    Drawable drawable = activity.getResources().getDrawable(R.mipmap.consult_up);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        viewHolder.satisfiedBtn.setCompoundDrawables(drawable, null, null, null);
                    }
                    viewHolder.satisfiedBtn.setTextColor(activity.getResources().getColor(R.color.pub_color_898989));
                }

            } else {

                // 没有缓存点赞数信息，置空显示，开始独立发服务请求
                viewHolder.satisfiedBtn.setText(" ");
                // The isrequest flag sends the count request at most once per position, though a
                // row is bound many times while scrolling. The position goes with the request and
                // the reply goes to resultListener.
                if (position < satisfyDataList.size() && !satisfyDataList.get(position).getIsrequest()) {
                    UsefulReplyCountTask satisfyTask = new UsefulReplyCountTask();
                    satisfyTask.setParams(position, item.commodityReviewId);// 发请求获取数据
                    satisfyTask.setOnResultListener(resultListener);
                    satisfyTask.execute();

                    satisfyDataList.get(position).setIsrequest(true);// 标记已发请求
                }
            }
        }

        viewHolder.satisfiedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!activity.isNetworkAvailable()) {
                    activity.displayToast(activity.getResources().getString(R.string.network_withoutnet));
                    return;
                }
                if (!activity.isLogin()) {
                    // The like is submitted once the login flow calls back, if the user is then
                    // logged in.
                    activity.gotoLogin(new LoginListener() {
                        @Override
                        public void onLoginResult(int result) {
                            if (activity.isLogin()) {
                                submitSatisfy(position, item.commodityReviewId);
                            }
                        }
                    });
                } else {
                    // The double-click guard applies only on the logged-in path; after a login
                    // callback the like is sent directly.
                    if (TimesUtils.isFastDoubleClick()) {
                        return;
                    }
                    submitSatisfy(position, item.commodityReviewId);
                }
            }
        });

        // The voice button shows unless voiceId equals the empty string; a null voiceId still
        // shows it.
        if (!"".equals(item.voiceId)) {
            viewHolder.playVoiceIv.setVisibility(View.VISIBLE);
            viewHolder.playVoiceIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("1220709");
                    // Tapping the active row toggles: pause if playing, otherwise replay or
                    // download. Tapping another row makes it active and starts it.
                    if (playingPosition == position) { // 点击的是当前播放的
                        if (recordPlayer != null) {
                            if (recordPlayer.isPlaying()) {
                                // 暂停播放时,停止播放动画
                                stopVoiceAnimation();
                                recordPlayer.pausePlayer();
                            } else {
                                startVoiceAnimation(viewHolder.playVoiceIv);
                                // isVoiceDownloaded itself starts playback when the clip is marked
                                // downloaded and its file exists. Otherwise a download is queued
                                // with the handler and position, and the item is marked as
                                // downloading.
                                if (!isVoiceDownloaded(position)) {
                                    downloadExecutor.execute(new DownLoadVoiceThread(handler, position, item.voiceUrl, item.voicePath));
                                    item.voiceState = 267; // 语音下载中
                                }
                            }
                        }

                    } else {// 点击不是当前播放的
                        playingPosition = position;
                        startVoiceAnimation(viewHolder.playVoiceIv);
                        if (!isVoiceDownloaded(position)) {
                            downloadExecutor.execute(new DownLoadVoiceThread(handler, position, item.voiceUrl, item.voicePath));
                            item.voiceState = 267; // 语音下载中
                        }
                    }
                }
            });
        } else {
            viewHolder.playVoiceIv.setVisibility(View.GONE);
        }

        // The holder is tagged on every bind, including fresh inflation, so the getTag path above
        // finds it on reuse.
        convertView.setTag(viewHolder);
        return convertView;
    }

    /**
     * 开始播放动画
     */
    private void startVoiceAnimation(ImageView voiceImageView) {
        // The previous view is reset first so only one row animates; eva_voice_play must be an
        // AnimationDrawable for the cast below.
        stopVoiceAnimation();
        voiceImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.eva_voice_play));
        playingVoiceView = voiceImageView;
        voiceAnimation = (AnimationDrawable) voiceImageView.getDrawable();
        voiceAnimation.start();
    }

    /**
     * 停止当前动画
     */
    private void stopVoiceAnimation() {
        // Only swaps in the static image; playingVoiceView keeps its reference, so later stops
        // reset that same view.
        if (playingVoiceView != null) {
            playingVoiceView.setImageDrawable(activity.getResources().getDrawable(R.mipmap.eva_voice_play3));
        }
    }

    /**
     * Both null and "" count as empty; a string of spaces does not.
     */
    private boolean isNotEmpty(String str) {
        if (str != null && !"".equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * 获取会员等级图片
     */
    private Drawable getLevelIcon(String levelName) {
        Drawable drawable = null;

        // Only V1, V2 and V3 map to icons; any other level yields null. Bounds use the intrinsic
        // size because setCompoundDrawables needs them.
        if (isNotEmpty(levelName)) {

            if ("V1".equals(levelName)) {
                drawable = activity.getResources().getDrawable(R.mipmap.evaluate_v1);
            } else if ("V2".equals(levelName)) {
                drawable = activity.getResources().getDrawable(R.mipmap.evaluate_v2);
            } else if ("V3".equals(levelName)) {
                drawable = activity.getResources().getDrawable(R.mipmap.evaluate_v3);
            }
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Sends the like with the review id and the position; the outcome goes to resultListener, and
     * the like cache is not changed here.
     */
    private void submitSatisfy(final int position, int commodityReviewId) {
        AddUsefulTask satisTask = new AddUsefulTask();
        satisTask.setParams(commodityReviewId, position);
        satisTask.setOnResultListener(resultListener);
        satisTask.execute();
    }

    /**
     * pageCount is pageSize divided by ten, rounded up: 20 gives 2, 25 gives 3, 0 gives 0.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (this.pageSize % 10 == 0) {
            pageCount = this.pageSize / 10;
        } else {
            pageCount = this.pageSize / 10 + 1;
        }
    }

    /**
     * Replaces the list task and drops the like cache, whose entries are per position of the old
     * list; dataList and imageList are left for reset.
     */
    public void setProduct(EvaluateProduct product) {
        this.product = product;
        evaluateTask = new EvaluateListTask();
        evaluateTask.setOnResultListener(resultListener);
        satisfyDataList = new ArrayList<EvaSatisfyData>();
    }

    public void setBestCount(int count) {
        bestCount = count;
    }

    /**
     * Dropping imageList makes picture numbering start over with the next loaded page.
     */
    public void reset() {
        imageList = null;
        resetPage();
        refresh();
    }

    /**
     * True while the current page still equals the start page.
     */
    public boolean isListFull() {
        return getStartPage() == getCurrentPage();
    }

    /**
     * A call for a position that is no longer the active one is ignored, so only the last tapped
     * row plays.
     */
    public void resumeVoice(int playPosition) {
        if (playPosition == playingPosition) {
            playVoiceFile(dataList.get(playPosition).voicePath);
        }
    }

    /**
     * 语音是否已下载
     */
    private boolean isVoiceDownloaded(int position) {
        // Beyond checking, this starts playback when the state is 268. If the file is missing it
        // returns false and the caller queues the download again.
        EvaListItemInfo evaluate = dataList.get(position);
        // 268: 语音已下载
        if (evaluate.voiceState == 268) {
            boolean play = playVoiceFile(evaluate.voicePath);
            return play;
        } else {
            return false;
        }
    }

    /**
     * 播放语音
     */
    private boolean playVoiceFile(String voicePath) {
        // One player is created and reused, reset before each play; on completion the static icon
        // is restored. A missing file returns false without touching the player.
        boolean play = false;
        if (FileUtils.isExist(voicePath)) {
            if (recordPlayer == null) {
                recordPlayer = new RecordPlayer(activity);
            }
            recordPlayer.reset();
            recordPlayer.play(voicePath);
            recordPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            stopVoiceAnimation();
                        }
                    });
            play = true;
        }
        return play;
    }

    /**
     * Stores a download state such as 267 or 268 for the item at position; isVoiceDownloaded reads
     * it back.
     */
    public void setVoiceState(int position, int state) {
        dataList.get(position).voiceState = state;
    }

    /**
     * Gives each new item the global index of its first picture, continuing from the last item in
     * dataList (or 0 if the list is empty) and then from each previous new item, and appends its
     * pictures to imageList. If the last loaded item starts at 4 with 3 pictures, the first new
     * one starts at 7; with 2 pictures of its own, the next starts at 9. These indexes match
     * imageList only while it holds exactly the pictures of dataList's items, in order.
     */
    private List<EvaListItemInfo> assignPicPositions(List<EvaListItemInfo> listItem) {
        if (imageList == null) {
            imageList = new ArrayList<EvaEachImageInfo>();
        }
        // A null page is treated as empty and adds nothing.
        int size = listItem == null ? 0 : listItem.size();
        for (int i = 0; i < size; i++) {
            int currentSize = dataList.size();
            int startPosition = i == 0 ?
                    (currentSize == 0 ? 0 : getPicEnd(dataList.get(currentSize - 1))) : getPicEnd(listItem.get(i - 1));
            listItem.get(i).picTotalPosition = startPosition;
            SuningLog.i("EvalistAdapter", "update" + i + "_" + startPosition);
            if (listItem.get(i).eachImageList != null) {
                imageList.addAll(listItem.get(i).eachImageList);
            }
        }
        return listItem;
    }

    private int getPicEnd(EvaListItemInfo listItem) {
        // One past the item's last picture; an item without pictures ends where it starts.
        return listItem.picTotalPosition + (listItem.eachImageList == null ? 0 : listItem.eachImageList.size());
    }

    /**
     * 内存释放
     */
    public void release() {
        // With the like cache null, getItemView skips all like UI until setProduct creates a new
        // cache.
        if (satisfyDataList != null) {
            satisfyDataList.clear();
            satisfyDataList = null;
        }
        // The player is stopped and dropped whether playing or paused.
        if (recordPlayer != null) {
            recordPlayer.stop();
            recordPlayer = null;
        }
    }
}
