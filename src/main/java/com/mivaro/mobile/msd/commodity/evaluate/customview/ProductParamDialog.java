/*
 * Builds a centered, wrap-content dialog that shows a title and a list of name/value rows.
 * setParams must be called before the dialog is first shown, because onCreate reads the title,
 * params and confirm listener only once, to build the content. The close button dismisses the
 * dialog, the confirm button runs the supplied listener, and a touch outside cancels it. Rows are
 * built from params taken in pairs, one inflated row per pair.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

import java.util.ArrayList;
import java.util.List;

/**产品详情dialog
 *
 */
public class ProductParamDialog extends Dialog {

    private Context context;
    private View.OnClickListener confirmListener;
    private List<String> params;
    private String title;
    public ProductParamDialog(Context context) {
        super(context, 2131362141);
        this.context = context;
    }

    public void setParams(String title, ArrayList<String> params, View.OnClickListener l) {
        this.confirmListener = l;
        this.params = params;
        this.title =title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(2130968793, null, false);
        TextView titleView = (TextView) contentView.findViewById(R.id.tv_productparam_title);
        titleView.setText(title);
        contentView.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null listener from setParams leaves the confirm button without a click handler.
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(confirmListener);
        addParamRows((LinearLayout) contentView.findViewById(R.id.ll_params_container));
        setContentView(contentView);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        setCanceledOnTouchOutside(true);
    }

    /**
     * Appends one inflated row per pair of params to the container; onCreate calls it before
     * setting the content view.
     */
    public void addParamRows(LinearLayout container) {
        // Null or empty params add no rows.
        if (params == null || params.size() <= 0) {
            return;
        }

        // Pairs are read as indexes 2i and 2i+1, so 5 entries give 2 rows and the fifth entry is
        // dropped.
        for (int i = 0; i < params.size() / 2; i++) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout tr_line = (LinearLayout) inflater.inflate(2130968794, null);
            TextView tv_obj = (TextView)tr_line.findViewById(R.id.tv_param_value);
            TextView tv_value = (TextView)tr_line.findViewById(R.id.tv_param_name);
            // The even entry goes into the tv_param_value view and the odd entry into
            // tv_param_name.
            tv_obj.setText(params.get(i*2));
            tv_value.setText(params.get(i*2 + 1));
            container.addView(tr_line);
        }
    }
}
