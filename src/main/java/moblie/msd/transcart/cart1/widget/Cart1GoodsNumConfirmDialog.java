/*
 * Dialog fragment for editing a goods quantity between 0 and an upper bound, using minus and plus
 * taps, a directly editable number field, and cancel and confirm buttons. The caller passes the
 * start value and the bound through intData before the view is created. onCreateView builds the
 * views and attaches every listener, and only then writes the start value; that write runs the
 * text watcher, which sets currentNum. The text watcher strips leading zeros, caps the value at
 * the bound, and keeps currentNum and the minus/plus colours in step with the field. Confirm hands
 * the field text to the NumeChangeInterface callback and closes the dialog, and the keyboard is
 * forced open shortly after each resume.
 */
package moblie.msd.transcart.cart1.widget;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Cart1GoodsNumConfirmDialog extends SuningDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The minus indicator's background colour and the plus label's text colour turn grey when that
     * step is not possible. lldown and tvup are the tap targets for those steps.
     */
    private View vdown;
    private TextView vup;
    private LinearLayout lldown, tvup;
    /**
     * maxNum is the upper bound, begainNum is the value shown on open, and currentNum is the value
     * the watcher last parsed from the field.
     */
    private int maxNum, currentNum, begainNum;
    private EditText etnum;
    private Context mContext;
    private TextView tvcancal;
    private TextView tvcomfirm;
    /**
     * True only between a plus/minus tap and the watcher pass that tap triggers; that pass writes
     * currentNum back into the field and clears the flag.
     */
    private boolean isOptionFrom = false;//标记数据源

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85884, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager wm = window.getWindowManager();
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            WindowManager.LayoutParams params = window.getAttributes();
            // The width comes from the public_space_540px dimension and the window is centered.
            // Both are set before super.onStart shows the dialog.
            params.width = getResources().getDimensionPixelSize(R.dimen.public_space_540px);
            window.setGravity(Gravity.CENTER);
        }
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 85885, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the frameless style and the
        // customdialog theme to take effect.
        setStyle(SuningDialogFragment.STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The keyboard request is posted 500 ms later, so it is made once the dialog and its field
        // are showing rather than during resume.
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85891, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager) etnum.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //强制弹出键盘
                inputManager.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, 2);
            }
        }, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 85887, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A back press closes the dialog without calling the callback.
        setCancelable(true);
        View view = inflater.inflate(R.layout.dialog_spc_goods_num_comfirm, container, false);
        initViews(view);
        setData();
        return view;
    }

    private void setData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Setting this text runs the watcher added in initViews, which caps the value at maxNum
        // and stores it in currentNum. For example, begainNum 8 with maxNum 5 shows 5 and leaves
        // currentNum at 5.
        etnum.setText(String.valueOf(begainNum));
        etnum.setFocusable(true);
        etnum.setFocusableInTouchMode(true);
        etnum.requestFocus();
        changeButtonStyle(currentNum);
    }

    /**
     * Must be called before the view is created, because setData reads begainNum and every step
     * reads maxNum.
     */
    public void intData(Context mContext, int begainNum, int boundary) {
        this.begainNum = begainNum;
        this.maxNum = boundary;
        this.mContext = mContext;
    }

    public void changeButtonStyle(int num) {
        if (PatchProxy.proxy(new Object[]{new Integer(num)}, this, changeQuickRedirect, false, 85889, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both controls start dark and are then greyed case by case. A bound of 0 greys both, a
        // value of 0 greys only minus, and reaching the bound greys only plus. For example, maxNum
        // 5 and num 5 leaves minus dark and plus grey.
        vdown.setBackgroundColor(getResources().getColor(R.color.pub_color_222222));
        vup.setTextColor(getResources().getColor(R.color.pub_color_222222));
        if (maxNum == 0) {//最大数量为0时加减都置灰
            vdown.setBackgroundColor(getResources().getColor(R.color.pub_color_CCCCCC));
            vup.setTextColor(getResources().getColor(R.color.pub_color_CCCCCC));
        } else if (num == 0) {
            vdown.setBackgroundColor(getResources().getColor(R.color.pub_color_CCCCCC));
        } else if (num == maxNum) {
            vup.setTextColor(getResources().getColor(R.color.pub_color_CCCCCC));
        }
    }

    public void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 85890, new Class[]{View.class}, Void.TYPE).isSupported) {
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
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85892, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Steps down only while the value is above 0. The new text goes through the
                // watcher, which sees isOptionFrom and writes the same value once more.
                if (currentNum > 0) {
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
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85893, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Steps up only while the value is below maxNum, so a bound of 0 makes this tap do
                // nothing.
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
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 85894, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // A multi-digit value that is all digits and starts with 0 has its leading
                    // zeros removed, and all zeros become "0". Each setText here re-enters this
                    // method with the new text, so the nested pass does the capping and the
                    // assignment. For example, "007" with maxNum 10 is rewritten to "7".
                    if (content.length() > 1) {
                        //以^开头，以$结尾，排除含有字母的数据
                        String regex = "^0\\d*$";
                        Matcher m = Pattern.compile(regex).matcher(content);
                        if (m.matches()) {
                            String trimmed = content.replaceFirst("^0*", "");
                            etnum.setText(TextUtils.isEmpty(trimmed) ? "0" : trimmed);
                        }
                    }

                    // A value above the bound is replaced by the bound, so typing 12 with maxNum
                    // 10 shows 10. currentNum is then read back from the field, not from content,
                    // so it reflects any rewrite made above.
                    if (Integer.valueOf(content) > maxNum) {
                        etnum.setText(String.valueOf(maxNum));
                        changeButtonStyle(maxNum);
                    }
                    currentNum = Integer.valueOf(TextUtils.isEmpty(etnum.getText().toString()) ? "0" : etnum.getText().toString());
                } else {
                    // An empty field counts as 0, but the field itself is left empty.
                    currentNum = 0;
                }
                // Writing currentNum back re-enters the watcher with the flag already cleared, so
                // this write-back happens once per tap.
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
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85895, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A tap that DoubleTapGuard reports as a repeat is ignored.
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }
                dismissAllowingStateLoss();
            }
        });
        tvcomfirm.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 85896, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (DoubleTapGuard.isDoubleTap()) {
                    return;
                }
                // 解决输入框内容是空的情况
                if (TextUtils.isEmpty(etnum.getText().toString())) {
                    // An empty field is filled with 0 and the dialog stays open, so a second tap
                    // then confirms "0".
                    etnum.setText("0");
                    return;
                }
                if (numeChangeInterface != null) {
                    // The callback receives the field text, not currentNum; after the watcher has
                    // run, that text is the capped, zero-stripped value.
                    numeChangeInterface.changeNum(etnum.getText().toString());
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * When this is unset, confirm only closes the dialog.
     */
    private NumeChangeInterface numeChangeInterface;

    public void SetNumChangeInterface(NumeChangeInterface numeChangeInterface) {
        this.numeChangeInterface = numeChangeInterface;
    }

    public interface NumeChangeInterface {
        void changeNum(String num);
    }

}
