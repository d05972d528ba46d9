/*
 * Shows a centered dialog for typing or stepping a goods quantity bounded by a minimum and
 * maximum, and reports the confirmed text to a listener. Callers set the bounds with intData and a
 * listener with setNumChangeInterface before the view is created. onCreateView wires the controls,
 * then setData writes the starting number into the field. The minus and plus controls move
 * currentNum and rewrite the field, while a text watcher clamps every edit to the range and keeps
 * currentNum and the control colours in step. The keyboard is toggled shortly after resume and
 * hidden on dismiss.
 */
package moblie.msd.transcart.cart1.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.mobile.util.DoubleTapGuard;

import java.util.regex.Pattern;

public class GoodsNumEditDialog extends SuningDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * vdown's background and vup's text colour show whether stepping is possible; lldown and tvup
     * receive the decrement and increment clicks.
     */
    private View vdown;
    private TextView vup;
    private LinearLayout lldown, tvup;
    private EditText etnum;
    private TextView tvcancal, tvcomfirm;
    /**
     * Quantity passed in by intData; it seeds the field and is reported back as the old number on
     * confirm.
     */
    private int begainNum;
    private int minNum;
    private int maxNum;
    /**
     * Last value accepted by the text watcher, which the step buttons move by one.
     */
    private int currentNum;
    /**
     * Set by a step button just before it rewrites the field, so the watcher writes currentNum
     * back once and then clears it.
     */
    private boolean isOptionFrom = false;
    private NumeChangeInterface numeChangeInterface;


    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85947, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writes a fixed width from a dimension resource into the window's layout attributes and
        // centers the window, before the base class starts the dialog.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager wm = window.getWindowManager();
            Display d = wm.getDefaultDisplay();
            Point point = new Point();
            d.getSize(point);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = getResources().getDimensionPixelSize(R.dimen.public_space_540px);
            window.setGravity(Gravity.CENTER);
        }
        super.onStart();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 85948, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, for the frameless custom style
        // to apply.
        setStyle(STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85949, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The 500 ms delay lets the window show and the field, focused by setData, take focus;
        // toggleSoftInput then flips the keyboard's current visibility.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85955, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) etnum.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 85950, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_spc_goods_num_comfirm, container, false);
        // initViews must run first so that setData finds etnum and the indicator views.
        initViews(view);
        setData();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 85951, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hides the keyboard using the field's window token; etnum is null when no view was
        // created, and then only the base dismissal runs.
        if (etnum != null) {
            InputMethodManager imm = (InputMethodManager) etnum.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(etnum.getWindowToken(), 0);
            }
        }
        super.onDismiss(dialog);
    }

    private void setData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85952, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writing the starting number fires the text watcher, which clamps it and sets currentNum
        // from it.
        etnum.setText(String.valueOf(begainNum));
        etnum.setFocusable(true);
        etnum.setFocusableInTouchMode(true);
        etnum.requestFocus();
        changeButtonStyle(currentNum);
    }

    /**
     * Only stores the values. Call it before the view is created, since setData reads begainNum
     * then and the watcher reads the bounds on every edit.
     */
    public void intData(int beginNum, int minNum, int maxNum) {
        this.begainNum = beginNum;
        this.minNum = minNum;
        this.maxNum = maxNum;
    }

    /**
     * Resets both indicators to the dark colour, then greys out what cannot be used: both when
     * maxNum is 0, minus at the minimum, plus at the maximum. The checks are exclusive, so with
     * min and max both 5 and value 5, only the minus is greyed. The parameter shadows the
     * begainNum field.
     */
    public void changeButtonStyle(int begainNum) {
        if (PatchProxy.proxy(new Object[]{new Integer(begainNum)}, this, changeQuickRedirect, false, 85953, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        vdown.setBackgroundColor(getResources().getColor(R.color.pub_color_222222));
        vup.setTextColor(getResources().getColor(R.color.pub_color_222222));
        if (maxNum == 0) {
            vdown.setBackgroundColor(getResources().getColor(R.color.pub_color_CCCCCC));
            vup.setTextColor(getResources().getColor(R.color.pub_color_CCCCCC));
        } else if (begainNum == minNum) {
            vdown.setBackgroundColor(getResources().getColor(R.color.pub_color_CCCCCC));
        } else if (begainNum == maxNum) {
            vup.setTextColor(getResources().getColor(R.color.pub_color_CCCCCC));
        }
    }

    public void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 85954, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        vdown = view.findViewById(R.id.vdown);
        vup = (TextView) view.findViewById(R.id.vup);
        lldown = (LinearLayout) view.findViewById(R.id.lldown);
        etnum = (EditText) view.findViewById(R.id.etnum);
        tvup = (LinearLayout) view.findViewById(R.id.tvup);
        tvcancal = (TextView) view.findViewById(R.id.tvcancal);
        tvcomfirm = (TextView) view.findViewById(R.id.tvcomfirm);
        tvcancal = (TextView) view.findViewById(R.id.tvcancal);
        tvcomfirm = (TextView) view.findViewById(R.id.tvcomfirm);

        lldown.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85956, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Stepping stops at minNum; setText fires the watcher, which consumes isOptionFrom
                // and refreshes currentNum.
                if (currentNum > minNum) {
                    isOptionFrom = true;
                    etnum.setText(String.valueOf(--currentNum));
                    changeButtonStyle(Integer.valueOf(etnum.getText().toString()));
                }
            }
        });

        tvup.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85957, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Stepping stops at maxNum, with the same flag and watcher flow as the minus
                // control.
                if (currentNum < maxNum) {
                    isOptionFrom = true;
                    etnum.setText(String.valueOf(++currentNum));
                    changeButtonStyle(Integer.valueOf(etnum.getText().toString()));
                }
            }
        });

        etnum.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 85958, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each setText below re-enters this watcher with the new text before the outer
                // call continues.
                String inputShopNums = s.toString();
                if (!TextUtils.isEmpty(inputShopNums)) {
                    if (inputShopNums.length() > 1) {
                        // Strips leading zeros from multi-digit input. Example with minNum 1: "05"
                        // becomes "5", while "00" strips to empty, is below 1, and becomes "1".
                        String regexs = "^0\\d*$";
                        boolean isMa= Pattern.compile(regexs).matcher(inputShopNums).matches();
                        if (isMa) {
                            String replaceNums = inputShopNums.replaceFirst("^0*", "");
                            if (Integer.valueOf(inputShopNums) < minNum) {
                                replaceNums= String.valueOf(minNum);
                            }
                            etnum.setText(TextUtils.isEmpty(replaceNums) ? String.valueOf(minNum) : replaceNums);
                        }
                    }
                    // Clamps to the range. Example with range 1 to 99: typing 150 rewrites the
                    // field to 99, greys the plus control, and currentNum ends at 99.
                    if (Integer.valueOf(inputShopNums) < minNum) {
                        etnum.setText(String.valueOf(minNum));
                        changeButtonStyle(minNum);
                    }
                    if (Integer.valueOf(inputShopNums) > maxNum) {
                        etnum.setText(String.valueOf(maxNum));
                        changeButtonStyle(maxNum);
                    }
                    // currentNum is read back from the field, which may have been rewritten above,
                    // and falls back to minNum if the field is empty.
                    currentNum = Integer.valueOf(TextUtils.isEmpty(etnum.getText().toString()) ? String.valueOf(minNum) : etnum.getText().toString());
                } else {
                    // An emptied field is left empty, but currentNum counts as minNum, so the step
                    // controls still work from the minimum.
                    currentNum = minNum;
                }
                // Consumes the flag so the stepped value is written back only once; the nested
                // call sees it false and does not write again.
                if (isOptionFrom) {
                    isOptionFrom = false;
                    etnum.setText(String.valueOf(currentNum));
                }
                changeButtonStyle(currentNum);
            }
        });


        tvcancal.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85959, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Returns without dismissing when DoubleTapGuard.isDoubleTap() is true.
                if (DoubleTapGuard.isDoubleTap())
                    return;
                dismissAllowingStateLoss();
            }
        });

        tvcomfirm.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85960, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (DoubleTapGuard.isDoubleTap()) return;

                // An empty field is filled with minNum instead of confirming, so the user has to
                // tap confirm again.
                if (TextUtils.isEmpty(etnum.getText().toString())) {
                    etnum.setText(String.valueOf(minNum));
                    return;
                }

                if (numeChangeInterface != null) {
                    // Reports the field text unparsed, with the quantity from intData as the old
                    // value.
                    numeChangeInterface.changeNum(etnum.getText().toString(), begainNum);
                }
                dismissAllowingStateLoss();

            }
        });
    }

    public void setNumChangeInterface(NumeChangeInterface numChangeInterface) {
        this.numeChangeInterface = numChangeInterface;
    }

    /**
     * Receives the confirmed quantity as the field's text and the starting quantity as an int.
     */
    public interface NumeChangeInterface {
        void changeNum(String newNum, int oldNum);
    }

}
