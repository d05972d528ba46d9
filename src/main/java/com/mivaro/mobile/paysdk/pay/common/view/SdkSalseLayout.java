/*
 * Compound view that inflates a two-TextView item layout into itself and fills it through
 * setSalseMsg. The first TextView gets a background resource, and in style 2 it also gets the shop
 * name as text; the second shows the name text.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

public class SdkSalseLayout extends LinearLayout {
    Context context;
    LayoutInflater inflater;
    View rootView;
    private TextView salseImageView, salseTextView;

    public SdkSalseLayout(Context context) {
        super(context);
        initView(context);
    }

    public SdkSalseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the inflated root's layout params are not used when it
        // is added here.
        rootView = inflater.inflate(R.layout.paysdk2_salse_item, null);
        addView(rootView);
        salseImageView = (TextView) rootView.findViewById(R.id.paysdk2_item_salse_img);
        salseTextView = (TextView) rootView.findViewById(R.id.paysdk2_item_salse_txt);
    }

    //设置填充数据
    public void setSalseMsg(int resID, String salseName, int showStyle,String shopName) {

        // Style 1 sets only the background, and style 2 also sets the shop name. Any other value,
        // such as 0 or 3, changes neither, so the first view keeps its earlier content.
        switch (showStyle) {
            case 1:
                salseImageView.setBackgroundResource(resID);
                break;
            case 2:
                salseImageView.setText(shopName);
                salseImageView.setBackgroundResource(resID);
                break;
        }
        // Set for every style value, including the unmatched ones.
        salseTextView.setText(salseName);
    }
}
