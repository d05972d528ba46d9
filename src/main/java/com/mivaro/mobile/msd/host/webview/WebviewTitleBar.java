/*
 * Custom title bar that inflates its own layout as a child and exposes its title text or image and
 * its back, close and menu controls. A title arrives either as a TitleInfo through showTitle,
 * where a non-empty image URL takes precedence over text, or directly through showTitleTxt or
 * showTitleImg. Each of these two hides the other's view. Close visibility is gated by a flag
 * checked only in showClose. An image loader is created on the first image title and released by
 * destory().
 */
package com.mivaro.mobile.msd.host.webview;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.host.webview.model.TitleInfo;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

public class WebviewTitleBar extends RelativeLayout {
    private Button mBtnClose;
    private ImageView mBtnBack;
    public ImageView mBtnMenu;
    private TextView mTitle;
    private ImageView mTitleImg;
    /**
     * Gates showClose only; hideClose ignores it.
     */
    private boolean isShowClose = true;
    private ImageLoader imageLoader;
    private View mTitleView;

    public WebviewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent and then added, and initView must follow addView because its
        // findViewById calls search this view's children.
        mTitleView = LayoutInflater.from(getContext()).inflate(R.layout.suning_webview_titlebar, null);
        addView(mTitleView);
        initView();
    }

    public void showTitleTxt(String title) {
        // Size 0 and a null color select the defaults, 18 sp and white.
        showTitleTxt(title, 0, null);
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.head_title_tv);
        mTitleImg = (ImageView) findViewById(R.id.head_title_img);
        mBtnBack = (ImageView) findViewById(R.id.head_back_imgbtn);
        mBtnClose = (Button) findViewById(R.id.head_close_btn);
        mBtnMenu = (ImageView) findViewById(R.id.head_menu_img);
    }

    public void showTitleTxt(String title, int titleFontSize, String titleFontColor) {
        // An empty title changes nothing, so a title image already shown stays visible.
        if (!TextUtils.isEmpty(title)) {
            mTitleImg.setVisibility(View.GONE);
            mTitle.setVisibility(View.VISIBLE);
            mTitle.setText(title);
            if (titleFontSize != 0) {
                // The given size is divided by 1.83 and truncated before use as sp, e.g. 33 gives
                // 18.03, so 18.
                int size = (int) (titleFontSize / 1.83);
                mTitle.setTextSize(size);
            } else {
                mTitle.setTextSize(18);
            }
            if (!TextUtils.isEmpty(titleFontColor)) {
                try {
                    // A string parseColor cannot read throws IllegalArgumentException, and the
                    // text falls back to white.
                    mTitle.setTextColor(Color.parseColor(titleFontColor));
                } catch (IllegalArgumentException e) {
                    mTitle.setTextColor(getResources().getColor(R.color.white));
                }
            } else {
                mTitle.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    public static int pt2sp(Context context, float pt) {
        // Multiplies by scaledDensity and rounds to nearest, e.g. 7 at 1.5 gives 10.5 plus 0.5, so
        // 11.
        return (int) (context.getResources().getDisplayMetrics().scaledDensity * pt + 0.5f);
    }

    public void showTitleImg(String img_url) {
        // An empty URL leaves the current title as it is.
        if (!TextUtils.isEmpty(img_url)) {
            mTitleImg.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.GONE);
            if (imageLoader == null) {
                imageLoader = new ImageLoader(getContext());
            }
            imageLoader.loadImage(img_url, mTitleImg);
        }
    }

    public void showTitle(TitleInfo titleInfo) {
        // An image URL wins, and the text fields are then ignored.
        if (!TextUtils.isEmpty(titleInfo.titleImg)) {
            showTitleImg(titleInfo.titleImg);
        } else {
            showTitleTxt(titleInfo.titleText, titleInfo.titleFontSize, titleInfo.titleFontColor);
        }
        // An unparseable color falls back to the bg_title drawable, the same one used when no
        // color is given.
        if (!TextUtils.isEmpty(titleInfo.backgroundColor)) {
            try {
                mTitleView.setBackgroundColor(Color.parseColor(titleInfo.backgroundColor));
            } catch (IllegalArgumentException e) {
                mTitleView.setBackgroundResource(R.drawable.bg_title);
            }
        } else {
            // setBackground exists from API 16; older versions use setBackgroundDrawable.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                //4.1以上版本
                mTitleView.setBackground(getResources().getDrawable(R.drawable.bg_title));
            } else {
                mTitleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title));
            }
        }
    }

    public void setBackListener(OnClickListener clickListener) {
        mBtnBack.setOnClickListener(clickListener);
    }

    public void setCloseListener(OnClickListener clickListener) {
        mBtnClose.setOnClickListener(clickListener);
    }

    public void setMenuListener(OnClickListener clickListener) {
        mBtnMenu.setOnClickListener(clickListener);
    }

    public void enableShowClose(Boolean bool) {
        // Only affects later showClose calls; an already visible button stays visible.
        isShowClose = bool;
    }

    public void hideClose() {
        mBtnClose.setVisibility(View.GONE);
    }

    public void showClose() {
        if (isShowClose) {
            mBtnClose.setVisibility(View.VISIBLE);
        }
    }

    public void hideBack() {
        mBtnBack.setVisibility(View.GONE);
    }

    public void destory() {
        // The loader exists only if an image title was shown.
        if (imageLoader != null) {
            imageLoader.destory();
        }
    }
}
