/*
 * Custom title bar that inflates a shared layout and exposes its back icon, title text or image,
 * share icon and right-hand text. applyTitleInfo is the main entry point: it picks a title image
 * or styled text, sets the background from a color string or a default drawable, and switches icon
 * and text colors by iconStyle. Click listeners and show or hide calls act on the individual
 * views. releaseImageLoader frees the image loader that is created lazily for title images.
 */
package com.mivaro.mobile.msd.base.webview.customview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.webview.model.TitleInfo;

/**
 * @description 定制标题栏
 */
public class WebviewTitleBar extends RelativeLayout {

    private static final String TAG = WebviewTitleBar.class.getSimpleName();

    private TextView titleText;
    private ImageView backIcon, titleImage;
    public ImageView shareIcon;
    private TextView rightText;

    private ImageLoader imageLoader;

    private View rootView;
    private boolean rightTextEnabled = true;

    public WebviewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        SuningLog.d(TAG, " WebviewTitleBar before");
        // initViews must run after the layout is added, because findViewById searches this view's
        // children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.common_title_bar_layout, null);
        this.addView(rootView);
        initViews();
        SuningLog.d(TAG, " WebviewTitleBar end");
    }

    /**
     * 设置标题
     *
     * @param title String
     */
    public void setTitle(String title) {
        // Size 0 and no color select the default 21sp size and the default title color.
        setTitleStyled(title, 0, null);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_tab);
        titleImage = (ImageView) findViewById(R.id.iv_title_image);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        rightText = (TextView) findViewById(R.id.tv_right);
        shareIcon = (ImageView)findViewById(R.id.iv_top_share);
    }

    /**
     * 设置样式标题
     *
     * @param title         String
     * @param titleFontSize int
     * @param titleFontColor String
     */
    public void setTitleStyled(String title, int titleFontSize, String titleFontColor) {

        // An empty or null title changes nothing, so a title image shown earlier stays visible.
        if (!TextUtils.isEmpty(title)) {
            titleImage.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
            if (titleFontSize != 0) {
                // The given size is divided by 1.83 and truncated, so 44 becomes 24.
                titleText.setTextSize((int) (titleFontSize / 1.83));
            } else {
                titleText.setTextSize(21);
            }
            if (!TextUtils.isEmpty(titleFontColor)) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on
                // anything else, which falls back to the default title color.
                try {
                    int color = Color.parseColor(titleFontColor);
                    titleText.setTextColor(color);
                } catch (IllegalArgumentException e) {
                    titleText.setTextColor(getResources().getColor(R.color.newhead_title_color));
                }
            } else {
                titleText.setTextColor(getResources().getColor(R.color.newhead_title_color));
            }
        }
    }

    /**
     * 加载标题栏图片
     *
     * @param titleImgUrl String
     */
    public void showTitleImage(String titleImgUrl) {
        if (!TextUtils.isEmpty(titleImgUrl)) {
            titleImage.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
            // The loader is created on first use and kept for later images until
            // releaseImageLoader is called.
            if (imageLoader == null) {
                imageLoader = new ImageLoader(getContext());
            }
            imageLoader.loadImage(titleImgUrl, titleImage);
        }
    }

    /**
     * 应用标题信息
     *
     * @param titleInfo TitleInfo
     */
    public void applyTitleInfo(TitleInfo titleInfo) {
        // An Android-specific image takes precedence over the generic one, and either replaces the
        // text title; titleInfo is dereferenced, so it must not be null.
        if (!TextUtils.isEmpty(titleInfo.titleImgAndroid) || !TextUtils.isEmpty(titleInfo.titleImg)) {
            if (!TextUtils.isEmpty(titleInfo.titleImgAndroid)) {
                showTitleImage(titleInfo.titleImgAndroid);
            } else {
                showTitleImage(titleInfo.titleImg);
            }
        } else {
            setTitleStyled(titleInfo.titleText, titleInfo.titleFontSize, titleInfo.titleFontColor);
        }
        // An unparseable color string falls back to the same default drawable used when no color
        // is given.
        if (!TextUtils.isEmpty(titleInfo.backgroundColor)) {
            try {
                int color = Color.parseColor(titleInfo.backgroundColor);
                rootView.setBackgroundColor(color);
            } catch (IllegalArgumentException e) {
                rootView.setBackgroundResource(R.drawable.common_title_bar_bg);
            }
        } else {
            // setBackground exists only from API 16 (Jelly Bean), so older devices use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rootView.setBackground(getResources().getDrawable(R.drawable.common_title_bar_bg));
            } else {
                rootView.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_title_bar_bg));
            }
        }
        // An iconStyle of 1 selects the close icon, the dark share icon and the dark right-text
        // color; any other value uses the default set.
        if (titleInfo.iconStyle != 1) {
            backIcon.setImageResource(R.drawable.selector_newhead_back);
            shareIcon.setImageResource(R.drawable.selector_newhead_top_share);
            rightText.setTextColor(getResources().getColor(R.color.newhead_right_text_color));
        } else {
            backIcon.setImageResource(R.drawable.selector_newhead_close);
            shareIcon.setImageResource(R.drawable.head_nav_dark_share);
            rightText.setTextColor(getResources().getColor(R.color.head_dark_color));
        }
    }

    public void setBackClickListener(OnClickListener onClickListener) {
        backIcon.setOnClickListener(onClickListener);
    }

    public void setRightTextClickListener(OnClickListener onClickListener) {
        rightText.setOnClickListener(onClickListener);
    }

    public void setShareClickListener(OnClickListener onClickListener) {
        shareIcon.setOnClickListener(onClickListener);
    }

    /**
     * This flag only gates showRightText; it does not hide text that is already visible.
     */
    public void setRightTextEnabled(Boolean enabled) {
        this.rightTextEnabled = enabled;
    }

    public void hideRightText() {
        rightText.setVisibility(View.GONE);
    }

    public void hideShare() {
        shareIcon.setVisibility(View.GONE);
    }

    public void showRightText() {
        if (rightTextEnabled) {
            rightText.setVisibility(View.VISIBLE);
        }
    }

    public void hideBackIcon() {
        backIcon.setVisibility(View.GONE);
    }

    public void releaseImageLoader() {
        // Does nothing if no title image was ever loaded.
        if (imageLoader != null) {
            imageLoader.destory();
        }
    }

}
