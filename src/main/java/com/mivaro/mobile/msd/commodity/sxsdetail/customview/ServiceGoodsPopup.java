/*
 * Builds a bottom popup that shows one product's picture, name and price above a wrapping row of
 * tappable service tags, one tag per comma-separated entry of serviceNames. The constructor
 * inflates the layout, builds the tags, then attaches the caller's button listeners, in that
 * order, because bindListeners needs the buttons found in initViews. selectedNames is the shared
 * state: it sets each tag's starting look, is read again on every tap, and is rebuilt from the
 * tags' selected flags afterwards. Callers hear of taps through ServiceSelectListener and read the
 * result with getSelectedNames.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.customview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.custom.view.FlexboxLayout;

import java.util.Arrays;

/**
 * 商品服务选择弹窗
 */
public class ServiceGoodsPopup extends PopupWindow {

    public static final String TAG = ServiceGoodsPopup.class.getSimpleName();

    private Context context;

    private View contentView;
    private Button cancelButton;
    private Button sureButton;
    private ImageView goodsImage;
    private TextView goodsNameText;
    private TextView priceText;
    /**
     * Price colours as inflated, captured before anything greys the price, so updateGoodsInfo can
     * restore them when a priced product follows one with no price.
     */
    private ColorStateList defaultPriceColors;
    private FlexboxLayout serviceFlexLayout;

    private ServiceSelectListener selectListener;

    private String serviceNames;
    /**
     * Comma-separated names of the selected services; may start null, which counts as none
     * selected, and after any tap it holds names in tag order.
     */
    private String selectedNames;

    /**
     * leftListener goes to the cancel button and rightListener to the confirm button; a null one
     * leaves that button with no listener, and neither button dismisses the popup by itself.
     */
    public ServiceGoodsPopup(Context context, String serviceNames, String selectedNames,
                             View.OnClickListener leftListener, View.OnClickListener rightListener,
                             ServiceSelectListener selectListener) {
        super(context);
        this.context = context;
        this.serviceNames = serviceNames;
        this.selectedNames = selectedNames;
        this.selectListener = selectListener;

        initWindow(context);
        initViews();
        bindListeners(leftListener, rightListener);
    }

    private void initWindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.service_goods_list_layout, null);
        setContentView(contentView);
        setAnimationStyle(R.style.bottomPopupAnimation);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Together with setOutsideTouchable, a non-null background lets touches outside the
        // content dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
    }

    private void initViews() {
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        sureButton = (Button) contentView.findViewById(R.id.sure);
        // Taps on empty_area dismiss the popup without calling either button listener.
        contentView.findViewById(R.id.empty_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        goodsImage = (ImageView) contentView.findViewById(R.id.icon_commdty);
        goodsNameText = (TextView) contentView.findViewById(R.id.tv_commdty_name);
        priceText = (TextView) contentView.findViewById(R.id.tv_price_store);
        defaultPriceColors = priceText.getTextColors();

        serviceFlexLayout = (FlexboxLayout) contentView.findViewById(R.id.service_fl);
        if (!TextUtils.isEmpty(serviceNames)) {
            serviceFlexLayout.setVisibility(View.VISIBLE);

            // Example: "A,,B," splits into A, an empty entry and B (split drops trailing empties),
            // and the empty entry is skipped below, giving two tags.
            String[] serviceArr = serviceNames.split(",");
            final Resources resources = context.getResources();

            for (final String service : serviceArr) {
                if (!TextUtils.isEmpty(service)) {
                    final TextView tag = new TextView(context);
                    boolean selected = isServiceSelected(service);
                    SuningLog.d(TAG, "initView() " + selected);
                    // Padding and the margins below are raw pixels, not density-scaled.
                    tag.setPadding(26, 10, 26, 10);
                    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(10, 0, 10, 0);
                    tag.setLayoutParams(params);
                    tag.setText(service);
                    tag.setSelected(selected);
                    tag.setBackgroundResource(R.drawable.bg_service);
                    tag.setTextColor(selected ? resources.getColor(R.color.white) :
                            resources.getColor(R.color.pub_color_444444));
                    tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The new state comes from selectedNames, not from the view, so the
                            // order matters: the flag flips first, then updateSelectedNames
                            // rebuilds the string from every tag. Example: tags A,B,C with B
                            // selected; tapping A finds A absent, selects it, and selectedNames
                            // becomes "A,B".
                            boolean selectService = !isServiceSelected(service);
                            tag.setSelected(selectService);
                            tag.setTextColor(selectService ? resources.getColor(R.color.white) :
                                    resources.getColor(R.color.pub_color_444444));
                            updateSelectedNames();
                            if (selectListener != null) {
                                selectListener.onServiceChanged();
                            }
                        }
                    });
                    serviceFlexLayout.addView(tag);
                }
            }
        }
    }

    private void updateSelectedNames() {
        if (serviceFlexLayout != null) {
            // Every child is cast to TextView, which holds because initViews adds only TextViews
            // here; with no tag selected the result is an empty string rather than null.
            int count = serviceFlexLayout.getChildCount();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < count; i++) {
                TextView textView = (TextView) serviceFlexLayout.getChildAt(i);
                if (textView.isSelected()) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append(",");
                    }
                    sb.append(textView.getText().toString());
                }
            }
            selectedNames = sb.toString();
            SuningLog.d(TAG, "addOrRemove(" + selectedNames + ")");
        }
    }

    private boolean isServiceSelected(String service) {
        // Matches whole entries exactly and case-sensitively: with "AB,C", service "A" is not
        // selected.
        return !TextUtils.isEmpty(selectedNames) && Arrays.asList(selectedNames.split(",")).contains(service);
    }

    private void bindListeners(View.OnClickListener cancelListener, View.OnClickListener sureListener) {
        if (cancelListener != null) {
            cancelButton.setOnClickListener(cancelListener);
        }
        if (sureListener != null) {
            sureButton.setOnClickListener(sureListener);
        }
    }

    public String getSelectedNames() {
        return selectedNames;
    }

    /**
     * The image loads with the passed context, while texts use the stored one. An empty price or
     * "-1" shows the no-price text in grey; any other price gets the currency string, a space and
     * the price, and the stored default colours are reapplied so an earlier grey does not stick.
     */
    public void updateGoodsInfo(Context context, String picUrl, String name, String price) {
        Meteor.with(context).loadImage(picUrl, goodsImage);
        goodsNameText.setText(name);
        if (!TextUtils.isEmpty(price) && !"-1".equals(price)) {
            SpannableString span = new SpannableString(new StringBuilder(this.context.getString(R.string.renmingbi))
                    .append(" ")
                    .append(price));
            // The size span starts at index 2, which skips a one-character currency string and the
            // space, so in "¥ 9.90" only "9.90" is enlarged.
            span.setSpan(new AbsoluteSizeSpan(this.context.getResources().getDimensionPixelSize(R.dimen.public_text_size_28px)), 2, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceText.setText(span);
            priceText.setTextColor(defaultPriceColors);
        } else {
            priceText.setText(this.context.getString(R.string.goods_no_price));
            priceText.setTextColor(this.context.getResources().getColor(R.color.pub_color_BBBBBB));
        }
    }

    /**
     * Called after each tag tap, once selectedNames has been rebuilt; it carries no data, so the
     * receiver reads getSelectedNames.
     */
    public interface ServiceSelectListener {
        void onServiceChanged();
    }
}
