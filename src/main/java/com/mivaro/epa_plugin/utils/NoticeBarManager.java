/*
 * Shows a dismissible scrolling notice bar over an activity, built from one shared layout and kept
 * in static fields so later calls can hide or replace it. Each show method first hides and drops
 * the view in its slot, then inflates and styles a new bar. It creates and shows the view only
 * when the notice has text, otherwise the slot stays empty. The close icon hides the view and
 * calls the shared dismissListener. showNoticeAt uses the top slot but attaches to a caller-given
 * container, and init, clearNotice and reset return the shared state to a fresh page.
 */
package com.mivaro.epa_plugin.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.epa.ui.notice.NoticeStyle;
import com.mivaro.epa.ui.notice.NoticeViewFactory;
import com.mivaro.epa_plugin.R;
import com.mivaro.mobile.epa.kits.view.MarqueeTextView;
import com.mivaro.epa_plugin.bankcardmanager.bean.NoticeBean;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;

public class NoticeBarManager {

    public interface OnNoticeDismissListener {
        void onDismiss();
    }

    /**
     * One view per slot. It is replaced on each show call, kept after a close tap so dismiss
     * methods can reach it, and nulled only by clearNotice or the next show.
     */
    private static NoticeViewFactory topNoticeView;
    private static NoticeViewFactory bottomNoticeView;
    private static String noticeText;
    /**
     * One style object is shared by every notice view made here.
     */
    private static final NoticeStyle noticeStyle = new NoticeStyle.NoticeStyleBuilder().setDuration(-1).build();
    /**
     * One listener for every slot. It fires on a close-icon tap, not on dismissTopNotice,
     * dismissBottomNotice or clearNotice.
     */
    public static OnNoticeDismissListener dismissListener;
    /**
     * Read by the dismiss methods: while false, a dismiss call hides the view, shows it again, and
     * sets the flag back to true.
     */
    public static boolean canShow = true;


    /**
     * Does nothing when no top view exists. When canShow is false the view ends up visible and
     * canShow becomes true again.
     */
    public static void dismissTopNotice() {
        if (topNoticeView != null) {
            topNoticeView.hide();

            if (!canShow) {
                topNoticeView.show();
                canShow = true;
            }
        }
    }

    /**
     * Same rule as dismissTopNotice, applied to the bottom slot.
     */
    public static void dismissBottomNotice() {
        if (bottomNoticeView != null) {
            bottomNoticeView.hide();

            if (!canShow) {
                bottomNoticeView.show();
                canShow = true;
            }
        }
    }

    /** A page starts with no notice text, and its notices may show. */
    public static void init() {
        noticeText = "";
        canShow = true;
    }

    /** The notices showing go away and none is kept. */
    public static void clearNotice() {
        if (topNoticeView != null) {
            topNoticeView.hide();
            topNoticeView = null;
        }
        if (bottomNoticeView != null) {
            bottomNoticeView.hide();
            bottomNoticeView = null;
        }
    }

    /** A page starts over: no notice shows and none is kept. */
    public static void reset() {
        clearNotice();
        init();
    }

    public static void setNoticeText(String noticeText) {
        NoticeBarManager.noticeText = noticeText;
    }

    /**
     * Attaches to R.id.layout_content. The notice must be non-null. The optional listener covers
     * the whole bar, while the close icon has its own handler.
     */
    public static void showTopNotice(final Activity activity, NoticeBean notice, View.OnClickListener listener) {
        // Clearing happens before the text check, so an empty notice still removes the old top bar
        // and leaves the slot null.
        if (topNoticeView != null) {
            topNoticeView.hide();
            topNoticeView = null;
        }
        noticeText = "";
        View contentView = null;
        LayoutInflater inflter = null;
        inflter = LayoutInflater.from(activity);
        contentView = inflter.inflate(R.layout.view_notice, null);
        contentView.setBackgroundColor(Color.parseColor("#fff2d0"));
        MarqueeTextView noticeBar = (MarqueeTextView) contentView.findViewById(R.id.textview_notice);
        noticeBar.setTextColor(Color.parseColor("#fb743e"));
        Drawable drawable = activity.getResources().getDrawable(R.drawable.notice_loudspeaker);
        // setCompoundDrawables draws nothing without bounds, so the icon's bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        noticeBar.setCompoundDrawables(drawable, null, null, null);
        ImageView delete = (ImageView) contentView.findViewById(R.id.delete);
        delete.setImageResource(R.drawable.notice_close);

        if (!TextUtils.isEmpty(notice.getNoticeInfo())) {
            noticeBar.setText(notice.getNoticeInfo());

            if (listener != null) {
                contentView.setOnClickListener(listener);
            }
            topNoticeView = NoticeViewFactory.make(activity, contentView, R.id.layout_content, noticeStyle);
            // Hides through the static field without nulling it, so dismissTopNotice and
            // clearNotice can still act on the view.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topNoticeView.hide();
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });
            topNoticeView.show();
        }
    }

    /**
     * Same steps as showTopNotice, with three differences: the bottom slot is used, text is
     * left-aligned, and a close tap also reports a click event before hiding.
     */
    public static void showBottomNotice(final Activity activity, NoticeBean notice, View.OnClickListener listener) {
        if (bottomNoticeView != null) {
            bottomNoticeView.hide();
            bottomNoticeView = null;
        }
        noticeText = "";
        View contentView = null;
        LayoutInflater inflter = null;
        inflter = LayoutInflater.from(activity);
        contentView = inflter.inflate(R.layout.view_notice, null);
        contentView.setBackgroundColor(Color.parseColor("#fff2d0"));
        MarqueeTextView noticeBar = (MarqueeTextView) contentView.findViewById(R.id.textview_notice);
        noticeBar.setGravity(Gravity.LEFT);
        noticeBar.setTextColor(Color.parseColor("#fb743e"));
        Drawable drawable = activity.getResources().getDrawable(R.drawable.notice_loudspeaker);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        noticeBar.setCompoundDrawables(drawable, null, null, null);
        ImageView delete = (ImageView) contentView.findViewById(R.id.delete);
        delete.setImageResource(R.drawable.notice_close);

        if (!TextUtils.isEmpty(notice.getNoticeInfo())) {
            noticeBar.setText(notice.getNoticeInfo());
            if (listener != null) {
                contentView.setOnClickListener(listener);
            }
            bottomNoticeView = NoticeViewFactory.make(activity, contentView, R.id.layout_content, noticeStyle);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported before the view is hidden and the listener runs.
                    PluginHelper.reportClickByResId(activity, R.string.sn420001);
                    bottomNoticeView.hide();
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });
            bottomNoticeView.show();
        }
    }

    /**
     * Shares the top slot with showTopNotice, so either call replaces the other's bar.
     * contentViewId names the container the bar is attached to.
     */
    public static void showNoticeAt(final Activity activity, NoticeBean notice, View.OnClickListener listener, int contentViewId) {
        if (topNoticeView != null) {
            topNoticeView.hide();
            topNoticeView = null;
        }
        noticeText = "";
        View contentView = null;
        LayoutInflater inflter = null;
        inflter = LayoutInflater.from(activity);
        contentView = inflter.inflate(R.layout.view_notice, null);
        contentView.setBackgroundColor(Color.parseColor("#fff2d0"));
        MarqueeTextView noticeBar = (MarqueeTextView) contentView.findViewById(R.id.textview_notice);
        noticeBar.setGravity(Gravity.LEFT);
        noticeBar.setTextColor(Color.parseColor("#fb743e"));
        Drawable drawable = activity.getResources().getDrawable(R.drawable.notice_loudspeaker);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        noticeBar.setCompoundDrawables(drawable, null, null, null);
        ImageView delete = (ImageView) contentView.findViewById(R.id.delete);
        delete.setImageResource(R.drawable.notice_close);

        if (!TextUtils.isEmpty(notice.getNoticeInfo())) {
            noticeBar.setText(notice.getNoticeInfo());

            if (listener != null) {
                contentView.setOnClickListener(listener);
            }
            topNoticeView = NoticeViewFactory.make(activity, contentView, contentViewId, noticeStyle);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    topNoticeView.hide();
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                }
            });
            topNoticeView.show();
        }
    }
}
