/*
 * Shows a hint dialog with a title, some content and up to two buttons, as a DialogFragment under
 * the fixed tag "my_hint_dialog". showHint packs the texts into an argument Bundle through the
 * put* helpers and stores the click listeners in static fields. It then calls showDialog, which
 * removes any dialog still under that tag, creates a new one and adds it with a commit that
 * tolerates state loss. When the view is created, bindViews reads the arguments, hides any title
 * or button that has no text, attaches the stored listeners or a default that dismisses, and then
 * resets the static listeners to null. Listeners must therefore be set before the show, and the
 * first bind uses them up.
 */
package com.mivaro.mobile.epa.advancedauth.b;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Only one hint dialog exists at a time. Its listeners live in static fields, so setting a
 * listener affects whichever dialog binds its views next.
 */
public class HintDialog extends DialogFragment {
    /**
     * Read once by bindViews and then set to null; if it is null at bind time, the button only
     * dismisses the dialog.
     */
    private static View.OnClickListener leftListener;
    private static View.OnClickListener rightListener;
    private Button leftButton;
    private Button rightButton;
    private TextView titleView;
    /**
     * Set by showDialog and never cleared in this class, so it refers to the dialog shown most
     * recently.
     */
    private static HintDialog instance;

    /**
     * Does nothing until showDialog has run once; dismissing while state is saved is tolerated.
     */
    public static void dismissDialog() {
        if (instance != null) {
            instance.dismissAllowingStateLoss();
        }
    }

    /**
     * The put* helpers write under the same keys that bindViews reads; a null or empty value hides
     * the title or button, or keeps the layout's own content text.
     */
    public static void putContent(Bundle bundle, String content) {
        bundle.putString("content", content);
    }

    public static void putLeftButtonText(Bundle bundle, String leftText) {
        bundle.putString("leftBtnTxt", leftText);
    }

    public static void putRightButtonText(Bundle bundle, String rightText) {
        bundle.putString("rightBtnTxt", rightText);
    }

    public static void putTitle(Bundle bundle, String title) {
        bundle.putString("title", title);
    }

    /**
     * Takes effect only if set before the next bindViews, which uses the listener once and then
     * drops it.
     */
    public static void setLeftListener(View.OnClickListener listener) {
        leftListener = listener;
    }


    public static void setRightListener(View.OnClickListener listener) {
        rightListener = listener;
    }

    /**
     * Returns the new dialog at once; its views and listeners are bound later, when the fragment
     * manager creates its view. If removing the old dialog fails, the error is logged and the new
     * dialog is still shown.
     */
    public static HintDialog showDialog(FragmentManager manager, Bundle b, boolean isCancelable) {
        try {
            // Applies queued transactions so earlier adds and removes take effect before the old
            // dialog is looked up. The stored listeners are kept for the new dialog.
            View.OnClickListener newLeftListener = leftListener;
            View.OnClickListener newRightListener = rightListener;
            manager.executePendingTransactions();
            leftListener = newLeftListener;
            rightListener = newRightListener;
            // The cast assumes that only a HintDialog is ever added under this tag.
            HintDialog oldDialog = (HintDialog) manager.findFragmentByTag("my_hint_dialog");
            FragmentTransaction oldDialogTr = null;
            if (oldDialog != null) {
                oldDialogTr = manager.beginTransaction();
            }
            if (oldDialogTr != null) {
                // The removal is committed with state loss allowed, so it also works after
                // onSaveInstanceState.
                oldDialogTr.remove(oldDialog).commitAllowingStateLoss();
            }
        } catch (Exception ex) {
            LogUtils.logException(ex);
        }
        // The replacement is created even if the removal failed; instance is reassigned first, so
        // dismissDialog targets the new dialog.
        instance = createInstance();
        instance.setArguments(b);
        instance.show(manager, "my_hint_dialog");
        // The commit only schedules the add, so this flag is set before the dialog itself is
        // built.
        instance.setCancelable(isCancelable);
        return instance;
    }

    /**
     * Commits with commitAllowingStateLoss instead of the usual commit, so showing after state is
     * saved does not throw; an IllegalStateException from the transaction is logged and the dialog
     * is not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            final FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            LogUtils.logException(e);
        }
    }

    private static HintDialog createInstance() {
        HintDialog fragment = new HintDialog();
        // Uses a frameless style with this module's dialog theme.
        fragment.setStyle(STYLE_NO_FRAME, R.style.advanced_auth_dialog);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.auth_dialog_myhint, container, false);
        bindViews(v);
        return v;
    }

    /**
     * Relies on the arguments Bundle that showDialog attaches before the show.
     */
    private void bindViews(View view) {
        Bundle args = getArguments();
        String content = args.getString("content");
        String leftBtnTxt = args.getString("leftBtnTxt");
        String rightBtnTxt = args.getString("rightBtnTxt");
        String title = args.getString("title");
        // If the content is empty, the layout's own text stays.
        if (!TextUtils.isEmpty(content)) {
            ((TextView) view.findViewById(R.id.dialog_myhint_content)).setText(content);
        }
        leftButton = (Button) view.findViewById(R.id.dialog_leftbtn);
        rightButton = (Button) view.findViewById(R.id.dialog_rightbtn);
        titleView = (TextView) view.findViewById(R.id.dialog_myhint_title);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // A button with no text is hidden but still gets a listener below.
        if (!TextUtils.isEmpty(leftBtnTxt)) {
            leftButton.setText(leftBtnTxt);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
        if (leftListener != null) {
            leftButton.setOnClickListener(leftListener);
        } else {
            // The fallback listener only closes the dialog.
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HintDialog.dismissDialog();
                }
            });
        }
        // Listeners apply to a single dialog only
        leftListener = null;
        if (!TextUtils.isEmpty(rightBtnTxt)) {
            rightButton.setText(rightBtnTxt);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
        // When just one button is visible, it gets the single-button background; if both are
        // hidden, only the right button is restyled.
        if (leftButton.getVisibility() == View.GONE) {
            rightButton.setBackgroundResource(R.drawable.advanced_auth_dialog_btn);
        } else if (rightButton.getVisibility() == View.GONE) {
            leftButton.setBackgroundResource(R.drawable.advanced_auth_dialog_btn);
        }
        if (rightListener != null) {
            rightButton.setOnClickListener(rightListener);
        } else {
            rightButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HintDialog.dismissDialog();
                }
            });
        }

        // Reset in the same way as the left listener, after it has been attached.
        rightListener = null;
    }

    /**
     * The dialog is cancelable and has no title.
     */
    public static void showHint(String content, String leftBtnTxt, String rightBtnTxt,
                                View.OnClickListener leftListener, View.OnClickListener rightListener,
                                FragmentManager fragmentManager) {
        showHint(content, leftBtnTxt, rightBtnTxt, leftListener, rightListener, fragmentManager,
                true, null);
    }

    /**
     * Shows the dialog with no title.
     */
    public static void showHint(String content, String leftBtnTxt, String rightBtnTxt,
                                View.OnClickListener leftListener, View.OnClickListener rightListener,
                                FragmentManager fragmentManager, boolean isCancelable) {
        showHint(content, leftBtnTxt, rightBtnTxt, leftListener, rightListener, fragmentManager, isCancelable, null);
    }

    public static void showHint(String content, String leftBtnTxt, String rightBtnTxt,
                                View.OnClickListener leftListener, View.OnClickListener rightListener,
                                FragmentManager fragmentManager, boolean isCancelable, String title) {
        Bundle b = new Bundle();
        putRightButtonText(b, rightBtnTxt);
        putLeftButtonText(b, leftBtnTxt);
        putContent(b, content);
        // Listeners are stored before showDialog so that the new dialog's bindViews picks them up;
        // passing null gives a button that only dismisses.
        setRightListener(rightListener);
        setLeftListener(leftListener);
        putTitle(b, title);
        showDialog(fragmentManager, b, isCancelable);
    }
}
