/*
 * Shows one reusable two-button message dialog. Callers fill a Bundle with the static text
 * setters, register click listeners in static fields, then call show2, which drops any dialog
 * already shown under the "custom_dialog" tag and adds a new one. onCreateView reads the Bundle
 * and the listeners when the view is built, then clears the listeners, so listeners apply to one
 * dialog and must be set again before each show2 call.
 */
package com.mivaro.mobile.paysdk;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.log.Logger;
import com.mivaro.mobile.paysdk.util.ResourceUtils;

public class CustomDialogFragment extends DialogFragment{

    /**
     * Most recent dialog created by show2; dismissDialog and the show2 return value both use it.
     */
    private static CustomDialogFragment instance;
    /**
     * Static, so a listener set here is picked up by whichever dialog builds its view next and is
     * then reset to null.
     */
    private static View.OnClickListener rightListener;
    private static View.OnClickListener leftListener;

    public static void dismissDialog(){
        if (instance != null) {
            try{
                instance.dismissAllowingStateLoss();
            }catch (Exception e) {
                Logger.error(e);
            }
        }
    }

    public static void setContent(Bundle bundle, String content){
        bundle.putString("content", content);
    }
	
    public static void setLeftListener(View.OnClickListener listener){
        leftListener = listener;
    }
    
    public static void setLeftButtonText(Bundle bundle, int resid){
        bundle.putString("leftBtnTxt",ResourceUtils.getString4(resid));
    }
    
    public static void setLeftButtonText(Bundle bundle, String text){
        bundle.putString("leftBtnTxt",text);
    }
    
    public static void setRightListener(View.OnClickListener listener){
    	rightListener = listener;
    }
    
    public static void setRightButtonText(Bundle bundle, int resid){
        bundle.putString("rightBtnTxt",ResourceUtils.getString4(resid));
    }
    
    public static void setRightButtonText(Bundle bundle, String text){
        bundle.putString("rightBtnTxt", text);
    }
    
	public static CustomDialogFragment show2(FragmentManager fragmentManager, Bundle bundle) {
		try{
			// Runs queued transactions so a dialog added by an earlier commitAllowingStateLoss is
			// already in the manager and can be found by tag below.
			fragmentManager.executePendingTransactions();
			final String DIALOG_ERROR = "custom_dialog";

			CustomDialogFragment prev = (CustomDialogFragment)fragmentManager.findFragmentByTag(DIALOG_ERROR);
			FragmentTransaction fragmentTransaction = null;
			if (prev != null) {
				fragmentTransaction = fragmentManager.beginTransaction();
			}
			if (fragmentTransaction != null) {
				fragmentTransaction.remove(prev).commitAllowingStateLoss();
			}
			
			instance = newInstance();
			instance.setCancelable(true);
			instance.setArguments(bundle);
			instance.show(fragmentManager, DIALOG_ERROR);
		}catch(IllegalStateException e) {
			Logger.warn("Double remove of error dialog fragment: ");
		}catch(Exception e) {
			Logger.error(e);
		}
		
		// If an exception happens before a new dialog is created, this returns the previous
		// instance, or null if there is none.
		return instance;
	}
	
	/**
	 * Overrides the default show so the add is committed with commitAllowingStateLoss and can run
	 * after the activity has saved its state.
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}
	
	private static CustomDialogFragment newInstance() {
		CustomDialogFragment f = new CustomDialogFragment();
		int style = DialogFragment.STYLE_NO_FRAME;
		int theme = R.style.sdk_dialog;
		f.setStyle(style, theme);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sdk_dialog_coustom, container, false);
		
        Bundle args = getArguments();
        
        String title = null;
        String content = null;
        String leftBtnTxt = null;
        String rightBtnTxt = null;
        
        if (args != null) {
            if (args.containsKey("title"))
                title = args.getString("title");
            if (args.containsKey("content"))
                content = args.getString("content");
            if (args.containsKey("leftBtnTxt"))
                leftBtnTxt = args.getString("leftBtnTxt");
            if (args.containsKey("rightBtnTxt"))
                rightBtnTxt = args.getString("rightBtnTxt");
        }

		// With no title, as with a Bundle lacking the "title" key, both the title view and the
		// dialog_line view are hidden.
		if (!TextUtils.isEmpty(title)) {
			((TextView)view.findViewById(R.id.dialog_title)).setText(title);
		} else {
			view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
			view.findViewById(R.id.dialog_line).setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(content)) {
			((TextView)view.findViewById(R.id.dialog_content)).setText(content);
		}

        Button dd_left = (Button) view.findViewById(R.id.dd_left);
		Button dd_right = (Button) view.findViewById(R.id.dd_right);
		
		// With no left text, the left button is hidden and the right button takes the
		// sdk_dialog_btn background; the right-side branch below mirrors this.
		if (!TextUtils.isEmpty(leftBtnTxt)) {
			dd_left.setText(leftBtnTxt);
		} else {
			dd_left.setVisibility(View.GONE);
			dd_right.setBackgroundResource(R.drawable.sdk_dialog_btn);
		}
		// Without a left listener the left button is hidden even if it has text, so a visible left
		// button needs both. For example, right text "OK" with no left text and no listeners gives
		// a dialog with only the right button, and that button dismisses the dialog.
		if (leftListener != null) {
			dd_left.setOnClickListener(leftListener);
		} else {
			dd_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomDialogFragment.this.dismiss();
				}
			});
			dd_left.setVisibility(View.GONE);
		}
		leftListener = null;
		
		if (!TextUtils.isEmpty(rightBtnTxt)) {
			dd_right.setText(rightBtnTxt);
		} else {
			dd_right.setVisibility(View.GONE);
			dd_left.setBackgroundResource(R.drawable.sdk_dialog_btn);
		}
		// The right button stays visible without a listener and then only dismisses the dialog.
		if (rightListener != null) {
			dd_right.setOnClickListener(rightListener);
		} else {
			dd_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CustomDialogFragment.this.dismiss();
				}
			});
		}
		rightListener = null;
		return view;
	}
}
