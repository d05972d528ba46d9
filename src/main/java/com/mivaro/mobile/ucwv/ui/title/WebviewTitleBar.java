/*
 * Inflates a title-bar layout into this RelativeLayout and lets the hosting page show either a
 * text title or an image title in the centre. It also sets the bar background, switches the back,
 * menu and close controls between a dark and a light icon set, and shows or hides the close, cart,
 * menu, back and unread-message views. showTitle is the main entry point: it takes a TitleInfo,
 * picks an Android image, a generic image or text, then applies the background and icon style. The
 * isShowClose flag gates later showClose calls, and imageLoader is created on the first image
 * title and released by destory.
 */
package com.mivaro.mobile.ucwv.ui.title;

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
import com.mivaro.mobile.ucwv.R;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterUtils;

/**
 * 自定义标题栏
 */
public class WebviewTitleBar extends RelativeLayout {

	private TextView mTitle;
	private ImageView mTitleImg;
	private ImageView mBtnBack;
	private TextView mBtnClose;
	public ImageView mBtnMenu;
	private View titleView;
	private ImageLoader imageLoader;
	private ImageView mUnreadReminder;//消息提醒（有未读信息和清空未读信息）
	private TextView mUnreadMsgNum;
	private ImageView mBtnShopCart;
	/**
	 * Starts true, so showClose makes the button visible until enableShowClose(false) is called.
	 */
	private boolean isShowClose = true;

	public WebviewTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		// With a null parent, the layout's root size attributes are not applied as layout params;
		// addView then attaches the view with this layout's default params.
		titleView = layoutInflater.inflate(R.layout.ucwv_view_webview_title, null);
		addView(titleView);
		// Must run after addView, because findViewById only searches the children already attached
		// to this view.
		initView();
	}

	public void showTitleTxt(String title) {
		// Passes font size 0 and a null colour, so the default size of 21 and the default colour
		// resource are used.
		showTitleTxt(title, 0, null);
	}

	private void initView() {
		mTitle = (TextView) findViewById(R.id.title);
		mTitleImg = (ImageView) findViewById(R.id.title_img);
		mBtnBack = (ImageView) findViewById(R.id.btn_back);
		mBtnClose = (TextView) findViewById(R.id.btn_close);
		mBtnMenu = (ImageView) findViewById(R.id.btn_menu);
		mBtnShopCart = (ImageView) findViewById(R.id.btn_shop_cart);
		// The cart button opens the shopping cart page (page 1009 of the page router).
		mBtnShopCart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PageRouterUtils.getInstance().route(0, 1009, "");
			}
		});
		mUnreadReminder = (ImageView) findViewById(R.id.unread_reminder);
		mUnreadMsgNum = (TextView) findViewById(R.id.txt_ucwv_msg_num);
	}

	public void showTitleTxt(String title, int fontSize, String fontColor) {
		// A null or empty title leaves the bar untouched, including its background and icon style.
		if (!TextUtils.isEmpty(title)) {
			mTitleImg.setVisibility(View.GONE);
			mTitle.setVisibility(View.VISIBLE);
			mTitle.setText(title);

			if (0 != fontSize) {
				// The given size is scaled down and truncated, e.g. 40 / 1.83 = 21.86 → 21, the
				// same as the default; a size of 1 becomes 0.
				mTitle.setTextSize((int) (fontSize / 1.83));
			} else {
				mTitle.setTextSize(21);
			}

			if (!TextUtils.isEmpty(fontColor)) {
				try {
					// Color.parseColor throws IllegalArgumentException for strings it cannot read,
					// and the catch falls back to the default colour.
					mTitle.setTextColor(Color.parseColor(fontColor));
				} catch (IllegalArgumentException e) {
					mTitle.setTextColor(getResources().getColor(R.color.pub_color_eight));
				}
			} else {
				mTitle.setTextColor(getResources().getColor(R.color.pub_color_eight));
			}
			// setBackground exists only from API 16; older versions use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				titleView.setBackground(getResources().getDrawable(R.drawable.bg_title_new));
			} else {
				titleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title_new));
			}
			// A text title always resets the icons to the dark set; showTitle may change them
			// again afterwards.
			showBlackStyle();
		}
	}

	/**
	 * pt字体 转 像素
	 */
	public static int pt2sp(Context context, float spValue) {
		// Multiplies by the font scale and adds 0.5 before truncating, which rounds to the nearest
		// pixel, e.g. 15 × 1.5 = 22.5 + 0.5 → 23.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public void showTitleImg(String img) {
		// An empty URL changes nothing; otherwise the image replaces the text title.
		if (!TextUtils.isEmpty(img)) {

			mTitleImg.setVisibility(View.VISIBLE);
			mTitle.setVisibility(View.GONE);

			// Created once and reused for later image titles; destory releases it.
			if (imageLoader == null) {
				imageLoader = new ImageLoader(getContext());
			}
			imageLoader.loadImage(img, mTitleImg);
		}

	}

	public void showTitle(TitleInfo titleInfo) {
		// titleInfo must be non-null. Image fields win over text, and titleImgAndroid is preferred
		// over titleImg when both are set.
		if (TextUtils.isEmpty(titleInfo.titleImgAndroid) && TextUtils.isEmpty(titleInfo.titleImg)) {
			showTitleTxt(titleInfo.titleText, titleInfo.titleFontSize, titleInfo.titleFontColor);
		} else {
			if (!TextUtils.isEmpty(titleInfo.titleImgAndroid)) {
				showTitleImg(titleInfo.titleImgAndroid);
			} else {
				showTitleImg(titleInfo.titleImg);
			}
		}

		// This runs after the title step, so it overrides the background showTitleTxt set; an
		// unreadable colour string falls back to the bg_title_new drawable.
		if (!TextUtils.isEmpty(titleInfo.backgroundColor)) {
			try {
				titleView.setBackgroundColor(Color.parseColor(titleInfo.backgroundColor));
			} catch (IllegalArgumentException e) {
				titleView.setBackgroundResource(R.drawable.bg_title_new);
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				titleView.setBackground(getResources().getDrawable(R.drawable.bg_title_new));
			} else {
				titleView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title_new));
			}
		}

		// Only iconStyle 1 selects the light icons; 0 and any other value use the dark ones,
		// overriding the style set by showTitleTxt.
		if (0 == titleInfo.iconStyle) {
			showBlackStyle();
		} else if (1 == titleInfo.iconStyle) {
			showWhiteStyle();
		} else {
			showBlackStyle();
		}
	}

	public void setBackListener(View.OnClickListener listener) {
		mBtnBack.setOnClickListener(listener);
	}

	public void setCloseListener(View.OnClickListener listener) {
		mBtnClose.setOnClickListener(listener);
	}

	public void setMenuListener(View.OnClickListener listener) {
		mBtnMenu.setOnClickListener(listener);
	}

	public void enableShowClose(Boolean isShow) {
		// Affects only later showClose calls; a close button that is already visible stays
		// visible.
		isShowClose = isShow;
	}

	public void hideClose() {
		mBtnClose.setVisibility(View.GONE);
	}

	public void showClose() {
		if (isShowClose) {
			mBtnClose.setVisibility(View.VISIBLE);
		}
	}

	public void showShopCartBtn() {
		mBtnShopCart.setVisibility(View.VISIBLE);
	}

	public void hideShopCartBtn() {
		mBtnShopCart.setVisibility(View.GONE);
	}

	public void hideMenu() {
		mBtnMenu.setVisibility(GONE);
	}

	public void hideBack() {
		mBtnBack.setVisibility(View.GONE);
	}

	public void setURVisibility(int flag) {
		// The reminder dot and the count are mutually exclusive: setting the dot always hides the
		// count.
		mUnreadReminder.setVisibility(flag);
		mUnreadMsgNum.setVisibility(View.GONE);
	}

	public void setURNumVisibility(int flag, String num) {
		// The text is set even when empty; the count is shown only for a non-empty num, and the
		// reminder dot is hidden either way.
		mUnreadMsgNum.setText(num);
		if (!TextUtils.isEmpty(num)) {
			mUnreadMsgNum.setVisibility(View.VISIBLE);
		} else {
			mUnreadMsgNum.setVisibility(View.GONE);
		}
		mUnreadReminder.setVisibility(View.GONE);
	}

	public void destory() {
		// Does nothing if no image title was ever shown.
		if (imageLoader != null) {
			imageLoader.destory();
		}
	}

	/**
	 * Changes only the back, menu and close controls; the title text colour stays as it was.
	 */
	public void showWhiteStyle() {
		// 返回键
		mBtnBack.setImageResource(R.drawable.ucwv_btn_back_whitee);
		// 更多
		mBtnMenu.setImageResource(R.drawable.ucwv_androidy_white);
		// 关闭文字
		mBtnClose.setTextColor(getResources().getColor(R.color.white));

	}

	/**
	 * Counterpart of showWhiteStyle, using the dark icons and black close text.
	 */
	public void showBlackStyle() {
		// 返回键
		mBtnBack.setImageResource(R.drawable.ucwv_btn_back);
		// 更多
		mBtnMenu.setImageResource(R.drawable.ucwv_androidy);

		// 关闭文字
		mBtnClose.setTextColor(getResources().getColor(R.color.text_black));

	}
}
