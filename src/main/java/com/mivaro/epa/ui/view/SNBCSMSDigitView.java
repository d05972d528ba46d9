/*
 * Shows up to six entered characters in a row of six inflated text boxes and reports the joined
 * string once all six are filled. Callers push characters one at a time with addDigit, remove them
 * with deleteLast or clearDigits, and register an OnCompleteListener. The digits list and the
 * digitViews array stay in step: the character at index i of the list is the text of box i. Every
 * box past the end of the list is blank.
 */
package com.mivaro.epa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

public class SNBCSMSDigitView extends LinearLayout {

    /**
     * Box references in on-screen order, filled once by initViews. The capacity of 6 matches the
     * limit used in addDigit.
     */
    private TextView[] digitViews = new TextView[6];
    /**
     * Entered characters in input order. Its size is the count of filled boxes and never exceeds
     * six.
     */
    private List<String> digits = new ArrayList<String>();
    private OnCompleteListener listener;

    public SNBCSMSDigitView(Context context) {
        super(context);
        initViews(context);
    }

    public SNBCSMSDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Inflates the layout with this view as root, so the six boxes become children of this
     * LinearLayout. It then stores them by index, from the first id to the sixth.
     */
    private void initViews(Context context) {
        View itemView = inflate(context, R.layout.sms_verify_digits_line,
            this);
        TextView textView1 = (TextView) itemView
            .findViewById(R.id.snbc_sms_digit_one);
        TextView textView2 = (TextView) itemView
            .findViewById(R.id.snbc_sms_digit_two);
        TextView textView3 = (TextView) itemView
            .findViewById(R.id.snbc_sms_digit_three);
        TextView textView4 = (TextView) itemView
            .findViewById(R.id.snbc_sms_digit_four);
        TextView textView5 = (TextView) itemView
            .findViewById(R.id.snbc_sms_digit_five);
        TextView textView6 = (TextView) itemView
            .findViewById(R.id.snbc_sms_digit_six);

        digitViews[0] = textView1;
        digitViews[1] = textView2;
        digitViews[2] = textView3;
        digitViews[3] = textView4;
        digitViews[4] = textView5;
        digitViews[5] = textView6;
    }

    public void setOnCompleteListener(OnCompleteListener listener){
        this.listener = listener;
    }

    /**
     * Appends one character and shows it in the next free box, so the third call writes to
     * digitViews[2]. Calls made once six characters are held are ignored. The listener fires
     * exactly once, on the call that makes the size six; with inputs "1" to "6" it receives
     * "123456". A listener set after that call is not notified.
     */
    public void addDigit(String digit) {
        if (digits != null) {
            if(digits.size() < 6) {
                digits.add(digit);
                int pos = digits.size() - 1;
                digitViews[pos].setText(digit);
                if (digits.size() == 6 && listener != null) {
                    listener.onComplete(joinDigits());
                }
            }
        }
    }

    /**
     * Removes the newest character and blanks its box. With an empty list it does nothing, so it
     * can be called repeatedly without error.
     */
    public void deleteLast() {
        if (this.digits == null || this.digits.size() <= 0) {
            return;
        }
        int pos = digits.size() - 1;
        if (digitViews != null && digitViews.length > pos) {
            digitViews[pos].setText("");
            this.digits.remove(pos);
        }
    }

    /**
     * Blanks all six boxes and empties the list without notifying the listener. It does nothing
     * when no characters are held.
     */
    public void clearDigits() {
        if (digits != null && digits.size() > 0) {
            if(digitViews != null){
                for(TextView view : digitViews){
                    view.setText("");
                }
                digits.clear();
            }
        }
    }

    /**
     * Concatenates the characters in input order with no separator. It returns an empty string
     * when the list is empty.
     */
    private String joinDigits(){
        StringBuilder sb = new StringBuilder();
        if(digits != null){
            int size = digits.size();
            for(int i=0;i<size;i++){
                sb.append(digits.get(i));
            }
        }
        return sb.toString();
    }

    public interface OnCompleteListener{
        void onComplete(String result);
    }
}
