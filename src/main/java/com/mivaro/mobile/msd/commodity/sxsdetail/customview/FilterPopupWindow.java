/*
 * Shows a popup with a product image, a title, a price line and a wrapping row of tag chips. The
 * chips are built from a comma-separated tag list, and each chip toggles when tapped. The
 * selection is kept as a comma-separated string in selectedTags. Each toggle rebuilds that string
 * from the chips' selected states and then notifies the SelectionListener. The constructor must
 * set tags and selectedTags before initViews reads them. bindData fills the product fields and can
 * be called again to refresh them.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.FlexboxLayout;

import java.util.Arrays;

public class FilterPopupWindow extends PopupWindow {


    private TextView titleText;
    private TextView subtitleText;
    private ColorStateList subtitleColors;
    private FlexboxLayout tagLayout;
    /**
     * Raw comma-separated chip labels; an empty entry such as the middle of "A,,B" gets no chip.
     */
    private String tags;
    /**
     * Holds the constructor's value until the first toggle; after that it is rebuilt in chip
     * order.
     */
    private String selectedTags;


    private View contentView;
    private Context context;

    private Button leftButton;
    private Button rightButton;
    private ImageView productImage;

    /**
     * May be null; the click handler checks for null before notifying.
     */
    SelectionListener listener;


    public static final String TAG = FilterPopupWindow.class.getSimpleName();

    public FilterPopupWindow(final Context context, String tags, String selectedTags, View.OnClickListener leftListener,
                             View.OnClickListener rightListener, SelectionListener listener) {
        super(context);
        this.context = context;
        this.tags = tags;
        this.selectedTags = selectedTags;
        this.listener = listener;
        // Order matters: initViews looks views up in the contentView inflated here, and
        // bindButtons uses the buttons that initViews finds.
        setupWindow(context);
        initViews();
        bindButtons(leftListener, rightListener);

    }

    private void setupWindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.snpl_sxs_coupon_filter, null);
        setContentView(contentView);
        setAnimationStyle(R.style.anim_popup);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside taps to dismiss it on older platform
        // versions.
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void initViews() {
        leftButton = (Button) contentView.findViewById(R.id.btn_reset);
        rightButton = (Button) contentView.findViewById(R.id.btn_confirm);
        View closeButton = contentView.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterPopupWindow.this.dismiss();
            }
        });
        productImage = (ImageView) contentView.findViewById(R.id.iv_protuct);
        titleText = (TextView) contentView.findViewById(R.id.tv_item_title);
        subtitleText = (TextView) contentView.findViewById(R.id.tv_price);
        // Captured before bindData can recolour the view, so a later real price can restore the
        // layout's original colours after a "-1" price.
        subtitleColors = subtitleText.getTextColors();
        tagLayout = (FlexboxLayout) contentView.findViewById(R.id.flexbox_layout);

        // With null or empty tags no chips are added and the layout's visibility is left as
        // inflated.
        if (!TextUtils.isEmpty(tags)) {
            tagLayout.setVisibility(View.VISIBLE);
            // The split does no trimming: "A, B" gives a chip " B", which a selected value of "B"
            // will not match.
            String[] tagArray = tags.split(",");
            final Resources resources = context.getResources();
            for (final String tag : tagArray) {
                if (!TextUtils.isEmpty(tag)) {
                    final TextView tagView = new TextView(context);
                    final boolean selected = isTagSelected(tag);
                    SuningLog.d(TAG, "initView() " + selected);
                    // setPadding and setMargins take raw pixels, not density-independent units.
                    tagView.setPadding(26, 10, 26, 10);
                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 0, 10, 0);
                    tagView.setLayoutParams(params);
                    tagView.setText(tag);
                    tagView.setSelected(selected);
                    tagView.setBackgroundResource(R.drawable.sxs_bg_card_tag_selector);
                    tagView.setTextColor(selected ? resources.getColor(R.color.white) : resources.getColor(R.color.color_666666));
                    tagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The toggle reads selectedTags rather than the view's own state, so
                            // the string and the chips must agree. Example: with "B" selected,
                            // tapping chip A gives willSelect true.
                            boolean willSelect = !isTagSelected(tag);
                            tagView.setSelected(willSelect);
                            tagView.setTextColor(willSelect ? resources.getColor(R.color.white) : resources.getColor(R.color.color_666666));
                            // The string is rebuilt before the listener fires, so a listener
                            // calling getSelectedTags sees the new value, for example "A,B".
                            updateSelectedTags();
                            if (listener != null) {
                                listener.onSelectionChanged();
                            }

                        }
                    });
                    tagLayout.addView(tagView);
                }
            }
        }

    }

    /**
     * Walks every child of tagLayout, cast to TextView, and joins the labels of the selected ones
     * with commas. If nothing is selected the result is "".
     */
    final void updateSelectedTags() {
        if (tagLayout != null) {
            int selectedCount = tagLayout.getChildCount();
            StringBuffer allSelected = new StringBuffer();
            for (int i = 0; i < selectedCount; i++) {
                TextView tagView = (TextView) tagLayout.getChildAt(i);
                if (tagView.isSelected()) {
                    if (!TextUtils.isEmpty(allSelected)) {
                        allSelected.append(",");
                    }
                    allSelected.append(tagView.getText().toString());
                }
            }
            selectedTags = allSelected.toString();
            SuningLog.d(TAG, "addOrRemove(" + selectedTags + ")");
        }

    }


    /**
     * Exact label match. With "A,B" selected, "A" is true and "AB" is false. A null or empty
     * selection is always false.
     */
    private boolean isTagSelected(final String tag) {
        return !TextUtils.isEmpty(selectedTags) && Arrays.asList(selectedTags.split(",")).contains(tag);
    }

    private void bindButtons(View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // A null listener leaves that button with no click handler.
        if (leftListener != null) {
            leftButton.setOnClickListener(leftListener);
        }
        if (rightListener != null) {
            rightButton.setOnClickListener(rightListener);
        }
    }

    /**
     * May still hold labels that have no chip if the constructor got them and nothing has been
     * toggled.
     */
    public String getSelectedTags() {
        return selectedTags;
    }

    /**
     * The url is passed to the loader as is. The price text controls which subtitle branch runs.
     */
    public void bindData(ImageLoader loader, String url, String title, String price) {
        loader.loadImage(url, productImage);
        titleText.setText(title);
        // An empty price or "-1" shows the unavailable text in its own colour instead of a price.
        if (TextUtils.isEmpty(price) || "-1".equals(price)) {
            subtitleText.setText(context.getString(R.string.sxs_no_use));
            subtitleText.setTextColor(context.getResources().getColor(R.color.bank_text_color));
        } else {
            String str1 = context.getString(R.string.sxs_to_use);
            StringBuilder sb = new StringBuilder(str1);
            sb.append(" ").append(price);
            SpannableString spannableString = new SpannableString(sb);
            // Characters from index 2 to the end take the dimension's pixel size. With a
            // two-character prefix "XY" and price "99", the text is "XY 99" and indices 2 to 5
            // cover " 99".
            spannableString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.detail_bottom_txt_60)), 2,
                    spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            subtitleText.setText(spannableString);
            subtitleText.setTextColor(subtitleColors);
        }


    }
}
