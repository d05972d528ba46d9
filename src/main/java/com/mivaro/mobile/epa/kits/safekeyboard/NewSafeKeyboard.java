package com.mivaro.mobile.epa.kits.safekeyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The wallet's own number keyboard, so that secret input never passes the system keyboard. It
 * types into one EditText. Keyboard types: 1 ID card number (digits and X), 2 amount (digits and
 * "."), any other type digits only.
 */
public class NewSafeKeyboard extends LinearLayout {

    public static final int TYPE_IDCARD = 1;
    public static final int TYPE_AMOUNT = 2;

    public interface OnConfirmClickedListener {
        void OnConfirmClicked();
    }

    private final EditText editText;
    private OnConfirmClickedListener confirmListener;

    public NewSafeKeyboard(Context context, EditText editText, int type) {
        super(context);
        this.editText = editText;
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFD2D5DB);
        String extraKey = type == TYPE_IDCARD ? "X" : type == TYPE_AMOUNT ? "." : "";
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {extraKey, "0", "删除"}};
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                line.addView(createKey(context, key), new LayoutParams(0, dp(52), 1f));
            }
            addView(line);
        }
        TextView confirm = createKey(context, "完成");
        confirm.setBackgroundColor(0xFF3399FF);
        confirm.setTextColor(Color.WHITE);
        addView(confirm, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView createKey(Context context, final String key) {
        TextView keyView = new TextView(context);
        keyView.setText(key);
        keyView.setGravity(Gravity.CENTER);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        keyView.setTextColor(0xFF353D44);
        keyView.setBackgroundColor(key.length() == 0 ? 0xFFD2D5DB : Color.WHITE);
        LayoutParams params = new LayoutParams(0, 0);
        keyView.setLayoutParams(params);
        if (key.length() > 0) {
            keyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
        }
        return keyView;
    }

    private void onKey(String key) {
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if ("删除".equals(key)) {
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if ("完成".equals(key)) {
            if (confirmListener != null) {
                confirmListener.OnConfirmClicked();
            }
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    public void setOnConfirmClickedListener(OnConfirmClickedListener listener) {
        this.confirmListener = listener;
    }
}
