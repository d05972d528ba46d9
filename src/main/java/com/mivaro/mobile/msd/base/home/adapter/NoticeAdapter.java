/*
 * Shows one notice row: an icon taken from the first tag of homeModels, and a ViewFlipper that
 * cycles through notice pairs. bindNotice sets the row up once per holder or data change, guarded
 * by dataLoaded. It starts a java.util.Timer whose task posts startFlipping to the flipper's UI
 * thread, first after one second and then every five. startFlipping and showNotice share
 * flipIndex: they build a view for the current pair, trim the flipper to at most two children and
 * animate to the new one. cancelTimers stops both the timer and its task; until it runs, the timer
 * thread keeps posting flips.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.model.HomeModels;
import com.mivaro.mobile.msd.base.home.model.NoticeModel;
import com.mivaro.mobile.msd.base.home.viewholder.FlipperViewHolder;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.custom.view.vlayout.BaseDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager.LayoutParams;
import com.mivaro.mobile.msd.common.statistics.StatisticsUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NoticeAdapter extends BaseDelegateAdapter {
    private Context context;
    private HomeModels homeModels;
    private List<NoticeModel> notices;
    /**
     * Index of the notice pair to show on the next tick; it wraps to zero when it passes the list
     * end.
     */
    private int flipIndex = 0;
    private TimerTask flipTask;
    private Timer refreshTimer;
    private LayoutHelper layoutHelper;
    private ImageLoader imageLoader;
    private LayoutParams layoutParams;
    private String title;
    /**
     * Set once bindNotice has started the flipper. A new holder or setNotices clears it, so the
     * next bind sets the row up again.
     */
    private boolean dataLoaded = false;
    HomeEventListener listener;

    @Override
    public int getItemCount() {
        // One row only when there are models and at least one notice; bindNotice relies on
        // homeModels being non-null.
        return homeModels != null && notices != null && !notices.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 106;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNotice((FlipperViewHolder) holder, position);
    }

    public NoticeAdapter(Context context, LayoutHelper layoutHelper,
                         ImageLoader imageLoader, HomeModels homeModels,
                         List<NoticeModel> notices, HomeEventListener listener) {
        this(context, layoutHelper, imageLoader, homeModels, notices, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), listener);
    }

    public NoticeAdapter(Context context, LayoutHelper layoutHelper,
                         ImageLoader imageLoader, HomeModels homeModels,
                         List<NoticeModel> notices, LayoutParams lp, HomeEventListener listener) {
        super();
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.homeModels = homeModels;
        this.notices = notices;
        this.imageLoader = imageLoader;
        this.layoutParams = lp;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    public FlipperViewHolder createNoticeHolder(ViewGroup parent, int viewType) {
        // A new holder has an empty flipper, so the next bind must set it up again.
        dataLoaded = false;
        return new FlipperViewHolder(LayoutInflater.from(context).inflate(
                R.layout.home_item_message_with_flipper, null));
    }

    public void bindNotice(final FlipperViewHolder flipperViewHolder,
                           final int position) {
        List<HomeModelContent> modelContents = homeModels.getTag();
        if (modelContents != null && !modelContents.isEmpty()) {
            String iconUrl = modelContents.get(0).getPicUrl();
            // Without an icon URL nothing is set up, not even the timer.
            if (!TextUtils.isEmpty(iconUrl) && !dataLoaded) {
                dataLoaded = true;
                flipperViewHolder.itemView.setLayoutParams(new LayoutParams(
                        layoutParams));
                imageLoader.loadImage(UrlConfig.IMAGE_BASE_URL + iconUrl,
                        flipperViewHolder.iconImage);
                //重置轮播时间执行
                cancelTimers();
                if (notices != null && !notices.isEmpty()) {
                    // cancelTimers has just nulled both fields, so a new Timer and TimerTask are
                    // created here; a cancelled Timer or task cannot be scheduled again.
                    if (refreshTimer == null) {
                        refreshTimer = new Timer();
                    }
                    // The task captures this list and flipper. A later setNotices reaches the
                    // flipping only after the rebind replaces the task.
                    final List<NoticeModel> e2 = notices;
                    final ViewFlipper b1 = flipperViewHolder.viewFlipper;
                    if (flipTask == null) {
                        flipTask = new TimerTask() {

                            @Override
                            public void run() {
                                // Timer runs its task on a background thread, so the flip is
                                // posted to the flipper's view to run on the UI thread.
                                b1.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        startFlipping(b1, e2);
                                    }
                                });
                            }
                        };
                    }
                    // First flip after 1000 ms, then one every 5000 ms.
                    if (refreshTimer != null) {
                        if (refreshTimer != null) {
                            refreshTimer.schedule(flipTask, 1000, 5 * 1000);//用于执行Timer或Timer，TimerTask轮播任务执行
                        }
                    }
                }
            }
        }
    }

    private void startFlipping(ViewFlipper viewFlipper, List<NoticeModel> notices) {
        // flipIndex is kept across a new notice list, so it is wrapped here when it is past the
        // end.
        if (flipIndex >= notices.size()) {
            flipIndex = 0;
        }
        showNotice(viewFlipper, flipIndex, flipIndex + 1, notices);
        // With a single notice the new view is added with no animated step to it.
        if (notices.size() != 1) {
            viewFlipper.setInAnimation(context, R.anim.notice_scroll_down_in);
            viewFlipper.setOutAnimation(context, R.anim.notice_scroll_up_out);
            viewFlipper.showNext();
        }
    }

    public void setNotices(List<NoticeModel> notices) {
        this.notices = notices;
        dataLoaded = false;
        // Clearing dataLoaded lets the rebind triggered by notifyDataSetChanged restart the timer
        // with the new list.
        notifyDataSetChanged();
    }

    private void showNotice(ViewFlipper viewFlipper, int oldPos, int newPos, final List<NoticeModel> notices) {
        if (notices != null && notices.size() >= 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_flipper_messsage_view, null);

            LinearLayout messageContainer = (LinearLayout) view.findViewById(R.id.notice_container);
            TextView fTitle = (TextView) view.findViewById(R.id.notice_title);
            TextView fMes = (TextView) view.findViewById(R.id.notice_mes);
            TextView sTitle = (TextView) view.findViewById(R.id.notice_title_two);
            TextView sMes = (TextView) view.findViewById(R.id.notice_mes_two);

            // newPos is oldPos plus one and wraps: with three notices, oldPos 2 gives newPos 0.
            if (oldPos < newPos && newPos > notices.size() - 1) {
                newPos = 0;
            } else if (oldPos > newPos && newPos < 0) {
                newPos = notices.size() - 1;
            }

            fTitle.setText(notices.get(oldPos).getFirst().getElementName());
            fMes.setText(notices.get(oldPos).getFirst().getElementDesc()+"");

            // When a pair has only one notice, the second line is made invisible rather than gone,
            // so it keeps its space in the layout.
            if (notices.get(oldPos).getSecond() != null) {
                messageContainer.setVisibility(View.VISIBLE);
                sTitle.setText(notices.get(oldPos).getSecond().getElementName());
                sMes.setText(notices.get(oldPos).getSecond().getElementDesc()+"");
            } else {
                messageContainer.setVisibility(View.INVISIBLE);
            }

            // Clicks use the position of the pair this view shows, not the later flipIndex. The
            // tag is that position plus 301 in four digits, so pair 0 sends "0301".
            final int position = oldPos;

            fTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeModelContent message = notices.get(position).getFirst();
                    if (listener != null) {
                        listener.onClickEvent(message.getLinkUrl(), String.format("%04d", position + 301));
                        // Tracking runs only when a listener is set.
                        StatisticsUtil.trackEvent(message.getTrickPoint());
                    }
                }
            });

            sTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeModelContent message = notices.get(position).getSecond();
                    if (listener != null) {
                        listener.onClickEvent(message.getLinkUrl(), String.format("%04d", position + 301));
                        StatisticsUtil.trackEvent(message.getTrickPoint());
                    }
                }
            });

            // Keeps the flipper at two children at most: the one on screen and the newly added one
            // that showNext animates in.
            if (viewFlipper.getChildCount() > 1) {
                viewFlipper.removeViewAt(0);
            }

            viewFlipper.addView(view, viewFlipper.getChildCount());
            // The next tick shows the following pair.
            flipIndex = newPos;
        }

    }

    public void cancelTimers() {
        // A cancelled java.util.Timer ends its thread and cannot be reused, so the field is
        // dropped and bindNotice creates a new one.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (flipTask != null) {
            flipTask.cancel();
            flipTask = null;
        }
    }
}
