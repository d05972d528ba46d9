package moblie.msd.transcart.newcart3.widget.banner.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

/**
 * Explains the one-click pay offers of a pay channel: its sales tips, then its promotions, one a
 * line, with a cancel and an "I see" button.
 */
public class NewCart3OnePayDialog extends Dialog {

    /** Told which button closed the dialog. */
    public interface ClickInterface {
        void doCancel();

        void doKnow();
    }

    private final Activity mActivity;
    private final LinearLayout mLlContent;
    private ClickInterface mClickInterface;

    public NewCart3OnePayDialog(Activity activity) {
        super(activity, R.style.time_dialog);
        this.mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_newcart3_one_pay_dialog, null);
        setContentView(view);
        mLlContent = (LinearLayout) view.findViewById(R.id.ll_one_pay_content);
        view.findViewById(R.id.tv_one_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickInterface != null) {
                    mClickInterface.doCancel();
                } else {
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_one_pay_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickInterface != null) {
                    mClickInterface.doKnow();
                } else {
                    dismiss();
                }
            }
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(lp);
        }
    }

    public void setClickInterface(ClickInterface clickInterface) {
        this.mClickInterface = clickInterface;
    }

    /**
     * The sales tips, then the promotions, each on its own line.
     */
    public void setData(List<String> salesTips, List<String> promotions) {
        mLlContent.removeAllViews();
        addLines(salesTips);
        addLines(promotions);
    }

    private void addLines(List<String> lines) {
        if (lines == null) {
            return;
        }
        for (String line : lines) {
            TextView tv = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_newcart3_one_pay_line, mLlContent, false);
            tv.setText(line);
            mLlContent.addView(tv);
        }
    }
}
