package com.mivaro.mobile.msd.detail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;

import java.util.ArrayList;
import java.util.List;

/**
 * The label pictures over a goods picture, one a corner: "1000" top left, "0100" top right,
 * "0010" bottom left, "0001" bottom right. A corner taken by another badge (the excluded areas)
 * gets no label.
 */
public class GoodsPicLableImage extends FrameLayout {

    private static final String[] AREAS = {"1000", "0100", "0010", "0001"};
    private static final int[] GRAVITIES = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT};

    private final ImageView[] corners = new ImageView[4];
    private final List<String> excludedAreas = new ArrayList<>();
    private int labelSize;
    private String goodsCode;

    public GoodsPicLableImage(Context context) {
        this(context, null);
    }

    public GoodsPicLableImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelSize = (int) (40 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < corners.length; i++) {
            corners[i] = new ImageView(context);
            corners[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
            corners[i].setVisibility(GONE);
            addView(corners[i], new LayoutParams(labelSize, labelSize, GRAVITIES[i]));
        }
    }

    /** Hides every label, for a recycled row. */
    public void resetPlace() {
        for (ImageView corner : corners) {
            corner.setImageDrawable(null);
            corner.setVisibility(GONE);
        }
    }

    /** Sizes the labels to the goods picture's width (a third of it). */
    public void setAddCarPicWidth(int width) {
        if (width <= 0) {
            return;
        }
        labelSize = width / 3;
        for (ImageView corner : corners) {
            LayoutParams params = (LayoutParams) corner.getLayoutParams();
            params.width = labelSize;
            params.height = labelSize;
            corner.setLayoutParams(params);
        }
    }

    /** The goods the labels are of, where they show (1 the detail, 2 a grid), and the corners taken. */
    public void setTagInfo(String goodsCode, int scene, List<String> excluded) {
        this.goodsCode = goodsCode;
        excludedAreas.clear();
        if (excluded != null) {
            excludedAreas.addAll(excluded);
        }
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    /** Shows a label picture in its corner. */
    public void setLable(String path, String area) {
        if (TextUtils.isEmpty(path) || excludedAreas.contains(area)) {
            return;
        }
        for (int i = 0; i < AREAS.length; i++) {
            if (AREAS[i].equals(area)) {
                corners[i].setVisibility(VISIBLE);
                Meteor.with(getContext()).loadImage(path, corners[i]);
                return;
            }
        }
    }
}
