/*
 * Shows a single notice cell whose header image comes from the first tag content of a HomeModels,
 * above a ViewFlipper that cycles through NoticeModel entries. bindNotice sets the image once,
 * then schedules a java.util.Timer that posts flipNotice to the flipper's thread. flipNotice calls
 * addNoticeItem, which inflates a row for the current notice, trims the flipper to two children
 * and advances currentIndex. createNoticeHolder and setNotices reset the shared bound flag and
 * index so the next bind restarts the cycle, and cancelTimers stops it.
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

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.holder.NoticeHolder;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.model.HomeModels;
import com.mivaro.mobile.msd.base.home.model.NoticeModel;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.statistics.StatisticsUtil;
import com.mivaro.mobile.msd.common.custom.view.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页通知公告
 */
public class HomeNoticeAdapter extends DelegateAdapter.Adapter {
    private Context context;
    private LayoutHelper layoutHelper;
    private HomeModels models;
    private List<NoticeModel> notices;
    private VirtualLayoutManager.LayoutParams layoutParams;
    /**
     * Index of the next notice to show; it wraps to 0 past the end of the list.
     */
    private int currentIndex = 0;
    private HomeGoodsCallback listener;
    private String tag;
    /**
     * Set by the first full bind so later rebinds do not reschedule the timer; createNoticeHolder
     * and setNotices clear it.
     */
    private boolean bound = false;
    // 首页通知公告轮播定时器
    private TimerTask timerTask;
    /**
     * Timer and task are dropped together and rebuilt on the next bind, because a cancelled Timer
     * or an already scheduled TimerTask cannot be scheduled again.
     */
    private Timer timer;

    public HomeNoticeAdapter(Context context, LayoutHelper layoutHelper, HomeModels models,
                             List<NoticeModel> notices, HomeGoodsCallback listener) {
        // Uses full-width, wrap-content params by default.
        this(context, layoutHelper, models, notices,
                new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                listener);
    }

    public HomeNoticeAdapter(Context context, LayoutHelper layoutHelper, HomeModels models,
                             List<NoticeModel> notices,
                             VirtualLayoutManager.LayoutParams layoutParams,
                             HomeGoodsCallback listener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.models = models;
        this.notices = notices;
        this.layoutParams = layoutParams;
        this.listener = listener;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int getItemCount() {
        // At most one cell, and only when the models exist and the notice list is non-empty.
        if (models == null || notices == null || notices.isEmpty()) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 106;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNotice((NoticeHolder) holder, position);
    }

    public NoticeHolder createNoticeHolder(ViewGroup parent, int viewType) {
        bound = false;
        return new NoticeHolder(LayoutInflater.from(context).inflate(R.layout.home_layout_floor_notice, null));
    }

    public void bindNotice(final NoticeHolder holder, int position) {
        // getItemCount returns 0 when models is null, so models is non-null whenever a bind
        // happens.
        List<HomeModelContent> noticeTitles = models.getTag();
        if (noticeTitles == null || noticeTitles.isEmpty()) {
            return;
        }
        // 显示标题
        HomeModelContent content = noticeTitles.get(0);
        String imgPath = content.getPicUrl();
        // A missing header image returns before bound is set, so a later bind tries again.
        if (TextUtils.isEmpty(imgPath) || bound) {
            return;
        }
        bound = true;
        // 标签标题
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        Meteor.with(context).loadImage(UrlConfig.IMAGE_BASE_URL + imgPath, holder.noticeImage);
        // 停止滚动
        cancelTimers();
        if (notices == null || notices.isEmpty()) {
            return;
        }
        final List<NoticeModel> noticeList = notices;
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the Timer's background thread, so the flip is
                    // posted to the flipper to run on the UI thread.
                    holder.noticeFlipper.post(new Runnable() {
                        @Override
                        public void run() {
                            flipNotice(holder.noticeFlipper, noticeList);
                        }
                    });
                }
            };
        }
        if (timer != null && timerTask != null) {
            // The first flip comes after 1000 ms, then one every 5000 ms; that first flip also
            // fills the empty flipper.
            timer.schedule(timerTask, 1000, 5000);
        }
    }

    private void flipNotice(ViewFlipper flipper, List<NoticeModel> noticeList) {
        // Guards against an index left beyond the list, for example after a shorter list is
        // installed.
        if (currentIndex >= noticeList.size()) {
            currentIndex = 0;
        }
        addNoticeItem(flipper, currentIndex, currentIndex + 1, noticeList);
        // With one notice, the row is replaced in place on each tick and neither the animation nor
        // showNext runs.
        if (noticeList.size() == 1) {
            return;
        }
        flipper.setInAnimation(context, R.anim.in_bottomtop);
        flipper.setOutAnimation(context, R.anim.out_bottomtop);
        flipper.showNext();
    }

    public void setNotices(List<NoticeModel> notices) {
        this.notices = notices;
        this.bound = false;
        this.currentIndex = 0;
        // Resetting bound and the index makes the rebind this triggers build a new timer task that
        // captures the new list.
        notifyDataSetChanged();
    }

    private void addNoticeItem(ViewFlipper flipper, int current, int next, final List<NoticeModel> noticeList) {
        if (noticeList == null || noticeList.size() < 1) {
            return;
        }
        View convertView = LayoutInflater.from(context).inflate(R.layout.home_layout_floor_notice_item, null);
        LinearLayout secLayout = (LinearLayout) convertView.findViewById(R.id.sec_layout);
        TextView first = (TextView) convertView.findViewById(R.id.tv_first_notice);
        TextView firstDate = (TextView) convertView.findViewById(R.id.tv_first_notice_date);
        TextView second = (TextView) convertView.findViewById(R.id.tv_sec_notice);
        TextView secondDate = (TextView) convertView.findViewById(R.id.tv_sec_notice_date);
        // 越界检查
        if (current < next && next > noticeList.size() - 1) {
            next = 0;
        } else if (current > next && next < 0) {
            next = noticeList.size() - 1;
        }
        // 滚动数据显示
        first.setText(noticeList.get(current).getFirst().getElementName());
        firstDate.setText("" + noticeList.get(current).getFirst().getElementDesc());
        // When the notice has no second entry, the second line is hidden but keeps its space.
        if (noticeList.get(current).getSecond() != null) {
            secLayout.setVisibility(View.VISIBLE);
            second.setText(noticeList.get(current).getSecond().getElementName());
            secondDate.setText("" + noticeList.get(current).getSecond().getElementDesc());
        } else {
            secLayout.setVisibility(View.INVISIBLE);
        }

        final int idx = current;
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeModelContent content = noticeList.get(idx).getFirst();
                if (listener != null) {
                    // The tracking code is idx+301 in four digits, so the first notice sends
                    // "0301".
                    listener.onTagSelected(content.getLinkUrl(), String.format("%04d", idx + 301));
                    StatisticsUtil.trackEvent(content.getTrickPoint());
                }
            }
        });
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeModelContent content = noticeList.get(idx).getSecond();
                if (listener != null) {
                    listener.onTagSelected(content.getLinkUrl(), String.format("%04d", idx + 301));
                    StatisticsUtil.trackEvent(content.getTrickPoint());
                }
            }
        });
        // Keeps at most two children in the flipper: the one now showing and the new one, which
        // showNext then brings in.
        if (flipper.getChildCount() > 1) {
            flipper.removeViewAt(0);
        }
        flipper.addView(convertView, flipper.getChildCount());
        // Advances the shared index for the next tick.
        this.currentIndex = next;
    }

    /**
     * 停止公告滚动
     */
    public void cancelTimers() {
        // The null checks let this run when nothing is scheduled, and nulling both fields lets
        // bindNotice create fresh ones.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
