/*
 * Shows a titled dialog whose body is rows of left and right text, taken in pairs from a list. Its
 * left button closes the dialog and its right button runs the caller's listener. setData must be
 * called before the dialog is first shown, because onCreate reads the title, list and listener
 * when it builds the view.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

import java.util.ArrayList;
import java.util.List;

public class MultiLineDialog extends Dialog {

    private String title;
    private List<String> lineItems;
    private Context context;
    private View.OnClickListener rightClickListener;

    /**
     * Uses the customdialog style. The context is kept so addLines can inflate the rows.
     */
    public MultiLineDialog(Context context) {
        super(context, R.style.customdialog);
        this.context = context;
    }

    public void setData(String title,ArrayList<String> lineItems, View.OnClickListener listener) {
        this.rightClickListener = listener;
        this.lineItems = lineItems;
        this.title = title;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_multiline, null, false);
        TextView titleTv = (TextView)view.findViewById(R.id.dialogTitleTv);
        titleTv.setText(title);
        view.findViewById(R.id.btn_cdialog_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The right button only runs the caller's listener and does not dismiss the dialog by
        // itself.
        view.findViewById(R.id.btn_cdialog_right).setOnClickListener(rightClickListener);
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.textLl);
        addLines(linearLayout);

        setContentView(view);

        final Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Touching outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
    }

    public void addLines(LinearLayout linearLayout) {
        if (lineItems != null && lineItems.size() > 0) {
            // Items are read in pairs, with item 2i on the left and 2i+1 on the right. For
            // example, five items give two rows, items 0 and 1 then items 2 and 3, and the fifth
            // item is not shown. A null or empty list adds no rows.
            for (int index = 0; index < lineItems.size() / 2; index++) {
                LinearLayout lineView = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_multiline_item, null);
                TextView leftTv = (TextView) lineView.findViewById(R.id.leftTv);
                TextView rightTv = (TextView) lineView.findViewById(R.id.rightTv);
                leftTv.setText(lineItems.get(index * 2));
                rightTv.setText(lineItems.get(index *2 + 1));
                linearLayout.addView(lineView);
            }
        }
    }
}
