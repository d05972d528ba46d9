package com.mivaro.mobile.msd.buscps.pic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;

/**
 * The corner label on a goods picture that tells its brand kind. Callers map the goods' brand type
 * to a label number: 1 (brand type "1"), 2 ("5"), 3 ("3") and 4 ("4"); any other number hides it.
 */
public class SBLabelView extends ImageView {

    private static final int[] LABELS = {
            R.mipmap.icon_buscps_label_1,
            R.mipmap.icon_buscps_label_2,
            R.mipmap.icon_buscps_label_3,
            R.mipmap.icon_buscps_label_4
    };

    private int label;

    public SBLabelView(Context context) {
        super(context);
    }

    public SBLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SBLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows label 1 to 4; another number hides the view. */
    public void showLabel(int label) {
        if (label < 1 || label > LABELS.length) {
            this.label = 0;
            setImageDrawable(null);
            setVisibility(View.GONE);
            return;
        }
        this.label = label;
        setImageResource(LABELS[label - 1]);
        setVisibility(View.VISIBLE);
    }

    /** The label shown, 0 for none. */
    public int getLabel() {
        return label;
    }
}
