/*
 * Shows one shared alert dialog with an optional title, content and two buttons. Callers put texts
 * into a Bundle with the static setTitle, setContent, setLeftBtnTxt, setRightBtnTxt or setParams
 * helpers and may set click listeners in static fields. They then call show, which removes any
 * earlier dialog with the same tag, creates a new instance and keeps it in mDialog for
 * dismissDialog. onCreateView reads the bundle, hides the parts whose text is empty, and resets
 * the static listeners to null once applied. Listeners must therefore be set before each show and
 * reach only the next view created.
 */
package com.mivaro.mobile.paysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.log.LogUtils;

/**
 * DialogFragment通用弹出框
 */
public class CustomDialog extends DialogFragment {

	/**
	 * Last instance created by show; dismissDialog acts on it, and it is null before the first
	 * show.
	 */
	private static CustomDialog mDialog;

    /**
     * Tag used both to add the dialog and to find an earlier one to remove.
     */
    public static final String NAME = "custom_dialog";
	
	/**左边按钮事件*/
	private static OnClickListener leftBtnListener;
	
	/**右边按钮事件*/
	private static OnClickListener rightBtnListener;
	
	/**
     * 关闭Dialoger
     */
    public static void dismissDialog() {
        if (mDialog != null) {
            try {
                // Any exception during dismissal is logged and swallowed.
                mDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

	}
    
    /**
     * 设置内容
     */
    public static void setContent(Bundle b, int res) {
    	// The resource id is resolved to text at once, so the bundle holds only strings.
    	b.putString("content", ResUtil.getString(res));
    }
    
    /**
     * 设置内容
     */
    public static void setContent(Bundle b, String value) {
    	b.putString("content", value);
    }
    
    /**
     * 设置内容
     */
    public static void setContent(Bundle b, Spanned result) {
    	// Flattened with toString, so the spans' styling is lost and plain text is shown.
    	b.putString("content", result.toString());
    }
    
    /**
     * 设置左边按钮事件
     */
    public static void setLeftBtnListener(OnClickListener l) {
    	leftBtnListener = l;
    }
    
    /**
     * 设置左边按钮文字
     */
    public static void setLeftBtnTxt(Bundle b, int res) {
    	b.putString("leftBtnTxt", ResUtil.getString(res));
    }
    
    /**
     * 设置左边按钮文字
     */
    public static void setLeftBtnTxt(Bundle b, String value) {
    	b.putString("leftBtnTxt", value);
    }
    
    /**
     * 设置Dialog参数
     */
    public static void setParams(Bundle b, String title, String leftBtnTxt, String rightBtnTxt, String content) {
    	// Each value is stored under its key as given; a null or empty text later hides that part
    	// of the dialog.
    	setTitle(b, title);
    	setLeftBtnTxt(b, leftBtnTxt);
    	setRightBtnTxt(b, rightBtnTxt);
    	setContent(b, content);
    }
    
    /**
     * 设置Dialog参数
     */
    public static void setParams(Bundle b, int title, int leftBtnTxt, int rightBtnTxt, int content) {
    	setTitle(b, title);
    	setLeftBtnTxt(b, leftBtnTxt);
    	setRightBtnTxt(b, rightBtnTxt);
    	setContent(b, content);
    }
    
    /**
     * 设置右边按钮事件
     */
    public static void setRightBtnListener(OnClickListener l) {
    	rightBtnListener = l;
    }
    
    /**
     * 设置右边按钮文字
     */
    public static void setRightBtnTxt(Bundle b, int res) {
    	b.putString("rightBtnTxt", ResUtil.getString(res));
    }
    
    /**
     * 设置右边按钮文字
     */
    public static void setRightBtnTxt(Bundle b, String value) {
    	b.putString("rightBtnTxt", value);
    }
    
    /**
     * 设置弹出框标题
     */
    public static void setTitle(Bundle b, int res) {
    	b.putString("title", ResUtil.getString(res));
    }
    
    /**
     * 设置弹出框标题
     */
    public static void setTitle(Bundle b, String value) {
    	b.putString("title", value);
    }

    /**
     * 显示Dialoger
     */
    public static CustomDialog show(FragmentManager manager, Bundle bundle) {
        try {
            // Runs queued transactions first so findFragmentByTag also sees a dialog added by an
            // earlier show whose commit was still pending.
            manager.executePendingTransactions();
            FragmentTransaction ft = null;

            // The cast assumes only CustomDialog instances use NAME as their tag.
            CustomDialog previousDialogFragment = (CustomDialog) manager.findFragmentByTag(NAME);
            if (previousDialogFragment != null) {
                ft = manager.beginTransaction();
            }
            if (ft != null) {
                ft.remove(previousDialogFragment).commitAllowingStateLoss();
            }
            mDialog = newInstance();
            // Not cancelable unless the caller put isCancelable true into the bundle.
            boolean iscancel = bundle.getBoolean("isCancelable", false);
            mDialog.setCancelable(iscancel);
            mDialog.setArguments(bundle);
            mDialog.show(manager, NAME);
        } catch (java.lang.IllegalStateException st) {
            LogUtils.w("Double remove of error dialog fragment: ");
        } catch (Exception ex) {
            LogUtils.e(ex);
        }
        return mDialog;
    }
	
    /**
     * 忽略异常显示方法
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Replaces DialogFragment.show's plain commit with commitAllowingStateLoss, so showing
        // after onSaveInstanceState does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Commit the transaction
        ft.commitAllowingStateLoss();

    }
    
    /**
     * 实例化对象
     */
    private static CustomDialog newInstance() {
    	CustomDialog fragment = new CustomDialog();
    	fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
        return fragment;
    }
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.paysdk_dialog_coustom, container, false);
		Bundle data = getArguments();
		String title = null;
		String content = null;
		String leftBtnTxt = null;
		String rightBtnTxt = null;
		// Missing keys leave the texts null, which the isEmpty checks below treat as empty.
		if (data != null) {
			if (data.containsKey("title")) {
				title = data.getString("title");
			}
			if (data.containsKey("content")) {
				content = data.getString("content");
			}
			if (data.containsKey("leftBtnTxt")) {
				leftBtnTxt = data.getString("leftBtnTxt");
			}
			if (data.containsKey("rightBtnTxt")) {
				rightBtnTxt = data.getString("rightBtnTxt");
			}
		}
		if (!TextUtils.isEmpty(title)) {
			TextView titleTv = (TextView) view.findViewById(R.id.dialog_title);
			titleTv.setText(title);
		} else {
			// Without a title, the divider line under it is hidden too.
			view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
			view.findViewById(R.id.dialog_line).setVisibility(View.GONE);
		}
		// Empty content keeps whatever text the layout defines.
		if (!TextUtils.isEmpty(content)) {
			TextView contentTv = (TextView) view.findViewById(R.id.dialog_content);
			contentTv.setText(content);
		}
		Button leftBtn = ((Button) view.findViewById(R.id.dd_left));
		Button rightBtn = ((Button) view.findViewById(R.id.dd_right));
		if(!TextUtils.isEmpty(leftBtnTxt)) {
			leftBtn.setText(leftBtnTxt);
		} else {
			// Without left text, the right button takes the single-button background; the
			// right-button branch below mirrors this for the left button.
			leftBtn.setVisibility(View.GONE);
			rightBtn.setBackgroundResource(R.drawable.paysdk_dialog_btn);
		}
		if (leftBtnListener != null) {
			leftBtn.setOnClickListener(leftBtnListener);
		} else {
			leftBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
				}
			});
			// Without a left listener, the left button stays visible when it has text.
			if (TextUtils.isEmpty(leftBtnTxt)) {
				leftBtn.setVisibility(View.GONE);
			}
		}
		// Cleared right after use so a later dialog does not inherit this listener; the right
		// listener is cleared the same way below.
		leftBtnListener = null;
		if(!TextUtils.isEmpty(rightBtnTxt)) {
			rightBtn.setText(rightBtnTxt);
		} else {
			rightBtn.setVisibility(View.GONE);
			leftBtn.setBackgroundResource(R.drawable.paysdk_dialog_btn);
		}
		if (rightBtnListener != null) {
			rightBtn.setOnClickListener(rightBtnListener);
		} else {
			// Without a right listener the button just closes the dialog; if both texts are empty,
			// both buttons end up hidden.
			rightBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissDialog();
				}
			});
		}
		rightBtnListener = null;
		return view;
	}

}
