/*
 * Holds references to the views of the goods detail screen. The constructor looks up the
 * activity's views at once and attaches a watcher to tvTenth that shrinks or truncates its text to
 * fit; the watcher keeps state in flagB and settingText between calls. bindRootView looks up views
 * under a separately supplied root, and bindGroupViews and bindFooterViews each call it before
 * adding their own views. As a result, the shared fields and tvGroupNote point into whichever root
 * was bound last. Fields that no bind method has set yet stay null.
 */
package com.mivaro.mobile.msd.commodity.detail.data;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.detail.customview.CustomViewPager;
import com.mivaro.mobile.msd.commodity.detail.customview.GoodsDetailScrollView;
import com.mivaro.mobile.msd.commodity.detail.customview.ScrollViewContainer;
import com.mivaro.mobile.msd.commodity.detail.ui.GoodsDetailActivity;

/**
 * ViewHolder
 *
 */
public class DetailViewHolder {

    // <editor-fold defaultstate="collapsed" desc="数据声明">
    private static final String TAG = DetailViewHolder.class.getSimpleName();
    public RelativeLayout rlTop, rlSecond, rlThird, rlFourth, rlBottomExtra;
    public LinearLayout llFirst, llSecond, llPager;
    public ImageView ivFirst, ivSecond;
    public TextView tvFirst, tvSecond, tvThird, tvFourth, tvFifth;
    public View viewSixth;
    public ViewPager viewPager;
    // 自定义的ViewPager
    public CustomViewPager customViewPager;
    public TextView tvSixth, tvSeventh, tvEighth, tvNinth, tvTenth, tvEleventh;
    public TextView tvGroupNote, tvLabelFirst, tvLabelSecond, tvLabelThird, tvLabelFourth;
    public RelativeLayout rlLabelContainer;
    // 底部附加View
    public RelativeLayout rlBottomBar;
    public LinearLayout llBottomBar;
    public TextView tvBottomTitle, tvBottomSubtitle;
    public TextView tvBottomMoreSub, tvBottomPrice, tvBottomSubPrice, tvBottomOldPrice,
            tvBottomSubOldPrice, tvBottomTag, tvBottomSubTag;
    public TextView tvBottomMore, tvFooter;
    public ImageView ivBottomIcon, ivBottomArrow, ivImageFirst, ivImageSecond, ivHeaderIcon;
    public View viewDivider;
    public View rootView;
    public ScrollViewContainer scrollContainer;
    public GoodsDetailScrollView detailScrollView;
    public LinearLayout llHeader;
    public TextView tvHeaderTitle;
    public View viewSeparator;

    /**
     * flagB records that the previous over-wide pass took the shrink branch, so the next over-wide
     * pass goes to the final branch instead; flagA and flagC are reset alongside it.
     */
    private boolean flagA = false, flagB = false, flagC = false;
    // True while the last over-wide branch sets tvTenth's text, so that nested call is skipped.
    private boolean settingText = false;
    private int currentIndex = -1;
    // </editor-fold>

    public Context context;
    public GoodsDetailActivity activity;

    public DetailViewHolder(GoodsDetailActivity activity) {
        this.activity = activity;
        // context holds the application context rather than the activity; the activity is kept
        // separately for view lookups.
        this.context = SuningApplication.getInstance().getApplicationContext();
        // Views are looked up immediately, so the activity must already have its content view set;
        // otherwise findViewById returns null and adding the watcher to tvTenth fails.
        initViews();
    }

    private void initViews() {
        rlTop = (RelativeLayout) activity.findViewById(R.id.rl_top);
        rlSecond = (RelativeLayout) activity.findViewById(R.id.rl_second);
        rlThird = (RelativeLayout) activity.findViewById(R.id.rl_third);
        llFirst = (LinearLayout) activity.findViewById(R.id.ll_first);
        llSecond = (LinearLayout) activity.findViewById(R.id.ll_second);
        ivFirst = (ImageView) activity.findViewById(R.id.iv_first);
        ivSecond = (ImageView) activity.findViewById(R.id.iv_second);
        tvFirst = (TextView) activity.findViewById(R.id.tv_first);
        tvSecond = (TextView) activity.findViewById(R.id.tv_second);
        tvThird = (TextView) activity.findViewById(R.id.tv_third);
        tvFourth = (TextView) activity.findViewById(R.id.tv_fourth);
        rlFourth = (RelativeLayout) activity.findViewById(R.id.rl_fourth);
        viewSixth = activity.findViewById(R.id.v_sixth);
        tvFifth = (TextView) activity.findViewById(R.id.tv_fifth);
        customViewPager = (CustomViewPager) activity.findViewById(R.id.vp_curmodity);
        tvSeventh = (TextView) activity.findViewById(R.id.tv_seventh);
        tvNinth = (TextView) activity.findViewById(R.id.tv_ninth);
        tvTenth = (TextView) activity.findViewById(R.id.tv_tenth);
        tvEleventh = (TextView) activity.findViewById(R.id.tv_eleventh);

        tvTenth.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (settingText) {
                    return;
                }
                String textStr = s.toString();
                if (textStr == null || textStr.length() <= 0) {
                    return;
                }
                // Counts only letters and digits, so spaces and punctuation do not add to
                // wordLength; its parity and the 24 threshold below both use this count.
                int wordLength = 0;
                for (int i = 0; i < textStr.length(); i++) {
                    if (Character.isLetterOrDigit(textStr.charAt(i)))
                        wordLength++;
                }
                int defaultLengths = 21;
                int tvLength = 249;
                // smallSize is the current pixel text size, raised to at least 21, then reduced by
                // 4 when wordLength is odd. For example, a 30 px size with 5 counted characters
                // gives 26, and a 16 px size with 3 gives 21 − 4 = 17.
                int smallSize = tvTenth.getTextSize() < defaultLengths ? defaultLengths
                        : (int) tvTenth.getTextSize();
                if (wordLength % 2 == 1) {
                    smallSize = smallSize - 4;
                }

                Rect bounds = new Rect();
                Paint textPaint = tvTenth.getPaint();
                // Measures the text with tvTenth's own paint, which carries its current size, so a
                // size set by an earlier pass affects this width.
                textPaint.getTextBounds(textStr, 0, textStr.length(), bounds);
                int textWidth = bounds.width();
                // Empty bounds, as for text with no visible glyphs, fall back to measureText with
                // a fresh Paint at smallSize, minus 4.
                if (textWidth == 0) {
                    Paint paint0 = new Paint();
                    paint0.setTextSize(smallSize);
                    textWidth = (int) paint0.measureText(textStr) - 4;
                }
                // Text narrower than 249 px keeps smallSize and clears flagB, so the next
                // over-wide text starts again at the shrink branch.
                if (textWidth < tvLength) {
                    flagA = true;
                    flagB = false;
                    flagC = false;
                    tvTenth.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize);

                } else if (!flagB) {

                    flagA = false;
                    flagB = true;
                    flagC = false;
                    // This setText is not guarded by settingText, so it re-enters onTextChanged
                    // with the shortened text while flagB is already true; if that text still
                    // measures 249 px or more, it lands in the last branch. The setTextSize after
                    // it runs once the nested call returns, so it sets the final size from the
                    // outer smallSize.
                    if (wordLength > 24) {
                        // substring cuts 24 characters of any kind, while wordLength counts only
                        // letters and digits; a wordLength above 24 guarantees the text has more
                        // than 24 characters, so the cut is in range.
                        String substr = textStr.substring(0, 24);
                        tvTenth.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize - 5);
                        tvTenth.setText(substr + "...");
                    } else {
                        tvTenth.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize - 5);
                    }
                } else {

                    // Reached when the text is still over-wide and the previous over-wide pass
                    // already shrank it. Fewer than 24 letters and digits keeps the text, set
                    // again under the settingText guard, at smallSize − 1 and leaves flagB set.
                    // Otherwise the text is cut to 24 characters plus "..." at smallSize − 5 and
                    // flagB is cleared, so the next over-wide pass goes back to the shrink branch.
                    if (wordLength < 24) {
                        flagA = false;
                        flagB = true;
                        flagC = false;
                        settingText = true;
                        tvTenth.setText(textStr);
                        settingText = false;

                        tvTenth.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize - 1);
                    } else {
                        // A wordLength of at least 24 means the text has at least 24 characters,
                        // so substring(0, 24) is in range.
                        String substr = textStr.substring(0, 24);
                        settingText = true;
                        tvTenth.setText(substr + "...");
                        settingText = false;
                        flagA = true;
                        flagB = false;
                        flagC = false;
                        tvTenth.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallSize - 5);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 获取View引用
     */
    public void bindRootView(View root) {

        // Call this before using any of the fields below; they are reassigned on each call rather
        // than kept per root.
        this.rootView = root;
        this.scrollContainer = (ScrollViewContainer) rootView.findViewById(R.id.outer_scrollView); // 最外层ScrollView
        this.detailScrollView = (GoodsDetailScrollView) rootView
                .findViewById(R.id.gd_detail_scroll_view);// 图文详情ScrollView
        this.llHeader = (LinearLayout) rootView.findViewById(R.id.ll_header);
        this.tvHeaderTitle = (TextView) rootView.findViewById(R.id.tv_header_title);
        this.ivHeaderIcon = (ImageView) rootView.findViewById(R.id.iv_header_icon);

        this.rlBottomBar = (RelativeLayout) rootView.findViewById(R.id.browser_layout_bottom_bar);
        this.llBottomBar = (LinearLayout) rootView.findViewById(R.id.ll_bottom_bar);
        this.ivBottomIcon = (ImageView) rootView.findViewById(R.id.iv_bottom_bar_icon);

        this.viewPager = (ViewPager) rootView.findViewById(R.id.gd_pager);
        this.llPager = (LinearLayout) rootView.findViewById(R.id.ll_pager);

        // Runs on every bind, so the container found under each newly bound root gets a bottom
        // offset of 0.
        this.scrollContainer.setBottomOffset(0);
        this.viewDivider = rootView.findViewById(R.id.fragment_product_detail_content_divider);

        // 附加底部Bar
        this.ivBottomArrow = (ImageView) rootView.findViewById(R.id.iv_bottom_bar_arrow);
        this.tvBottomTitle = (TextView) rootView.findViewById(R.id.tv_bottom_bar_title);
        this.tvBottomSubtitle = (TextView) rootView.findViewById(R.id.tv_bottom_bar_subtitle);
        this.tvBottomPrice = (TextView) rootView.findViewById(R.id.tv_bottom_bar_price);
        this.tvBottomSubPrice = (TextView) rootView.findViewById(R.id.tv_bottom_bar_sub_price);
        this.tvBottomOldPrice = (TextView) rootView.findViewById(R.id.tv_bottom_bar_old_price);
        this.tvBottomSubOldPrice = (TextView) rootView
                .findViewById(R.id.tv_bottom_bar_sub_old_price);
        this.tvBottomTag = (TextView) rootView.findViewById(R.id.tv_bottom_bar_tag);
        this.tvBottomSubTag = (TextView) rootView.findViewById(R.id.tv_bottom_bar_sub_tag);
        this.tvBottomMore = (TextView) rootView.findViewById(R.id.tv_bottom_bar_more);

        this.ivImageFirst = (ImageView) rootView.findViewById(R.id.iv_image_first);
        this.ivImageSecond = (ImageView) rootView.findViewById(R.id.iv_image_second);
        this.tvSixth = (TextView) rootView.findViewById(R.id.tv_sixth);
        this.tvEighth = (TextView) rootView.findViewById(R.id.tv_eighth);

        this.rlLabelContainer = (RelativeLayout) rootView.findViewById(R.id.rl_label_container);

        this.tvBottomMoreSub = (TextView) rootView
                .findViewById(R.id.fragment_product_detail_journey_subtitle);
        this.rlBottomExtra = (RelativeLayout) rootView
                .findViewById(R.id.fragment_product_detail_journey_container_layout);
    }

    /**
     * 团购模块
     */
    public void bindGroupViews(View root) {
        // Binds the shared views first, since the lookups below read rootView, which bindRootView
        // sets.
        bindRootView(root);
        this.tvGroupNote = (TextView) rootView.findViewById(R.id.tv_group_note);
        this.tvGroupTitle = (TextView) rootView.findViewById(R.id.tv_group_title);
        this.tvGroupPrice = (TextView) rootView.findViewById(R.id.tv_group_price);
        this.ivGroupIcon = (ImageView) rootView.findViewById(R.id.iv_group_icon);
        this.tvGroupOldPrice = (TextView) rootView.findViewById(R.id.tv_group_old_price);
        this.tvGroupCount = (TextView) rootView.findViewById(R.id.tv_group_count);
        this.tvGroupTag = (TextView) rootView.findViewById(R.id.tv_group_tag);
        this.tvGroupDesc = (TextView) rootView.findViewById(R.id.tv_rule_desc);
        this.tvGroupRemark = (TextView) rootView.findViewById(R.id.tv_group_remark);
    }

    public TextView tvGroupTitle, tvGroupPrice, tvGroupOldPrice, tvGroupCount, tvGroupTag, tvGroupDesc,
            tvGroupRemark;
    public ImageView ivGroupIcon;

    /**
     * Footer模块
     */
    public void bindFooterViews(View root) {
        bindRootView(root);
        this.tvLabelFirst = (TextView) rootView.findViewById(R.id.tv_label_first);
        this.tvLabelSecond = (TextView) rootView.findViewById(R.id.tv_label_second);
        // tvGroupNote is also set by bindGroupViews; whichever bind ran last decides which root's
        // view it refers to.
        this.tvGroupNote = (TextView) rootView.findViewById(R.id.tv_group_note);
        this.tvLabelThird = (TextView) rootView.findViewById(R.id.tv_label_third);
        this.tvLabelFourth = (TextView) rootView.findViewById(R.id.tv_label_fourth);
        this.viewSeparator = rootView.findViewById(R.id.view_label_separator);
        this.tvFooter = (TextView) rootView.findViewById(R.id.tv_footer);
    }

}
