/*
 * Builds and tracks the dialogs shown for one fragment: one-button message and two-button confirm
 * dialogs, a verification-code dialog with a countdown, a bottom pay sheet, a pay result dialog, a
 * top-right menu and a barcode dialog. Each show method first checks that the fragment and its
 * activity exist and otherwise returns without showing anything. The verify, pay and pay result
 * dialogs are cached in fields and reused across calls, while the message, confirm and menu
 * dialogs are built anew on each call. Button taps reach the caller through notifyClick, which
 * invokes the caller's listener with a null view.
 */
package com.mivaro.mobile.epa.sncard.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.sncard.R;
import com.mivaro.mobile.epa.sncard.dialog.ScanCodeDialog;
import com.mivaro.mobile.epa.sncard.util.SNCardHelper;
import com.mivaro.mobile.epa.sncard.view.CountDownView;
import com.mivaro.mobile.epa.sncard.view.CustomDialog2;

public class DialogManager {

    /**
     * Host fragment; its activity owns every CustomDialog2 window, and its activity's support
     * fragment manager shows ScanCodeDialog.
     */
    private Fragment fragment;
    /**
     * Built on the first showVerifyCodeDialog call and reused until dismissVerifyCodeDialog clears
     * it while it is showing.
     */
    private CustomDialog2 verifyCodeDialog;

    /**
     * Replaced on every showHomeMenu call and cleared by dismissHomeMenu.
     */
    private CustomDialog2 homeMenuDialog;
    /**
     * codeDialog holds the full-screen image dialog and scanDialog the fragment-based one;
     * isCodeShowing decides which of the two updateCode and dismissCodeDialog act on.
     */
    private CustomDialog2 codeDialog;
    private ScanCodeDialog scanDialog;

    /**
     * Built once and kept after dismissal, so later showPayDialog calls reuse the same views.
     */
    private CustomDialog2 payDialog;
    /**
     * Cached like payDialog, but dismissPayResultDialog clears it so the next show builds a new
     * one.
     */
    private CustomDialog2 payResultDialog;

    public DialogManager(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A null title hides the title view and a null btn keeps the layout's own button text; the
     * message is always set, even when null.
     */
    public void showMessageDialog(String title, String message, String btn, final OnClickListener listener, OnDismissListener dismissListener) {
        if (getContext() == null || fragment == null || fragment.getActivity() == null) {
            return;
        }
        // Integer arithmetic multiplies before dividing, so a 1080-pixel-wide screen gives a
        // dialog 810 pixels wide; the other centred dialogs use the same width.
        final CustomDialog2 dialog = new CustomDialog2.Builder(fragment.getActivity())
                .layout(R.layout.sncard_dialog_message)
                .width(getContext().getResources().getDisplayMetrics().widthPixels * 3 / 4)
                .center()
                .build();

        TextView titleText = (TextView) dialog.findView(R.id.dialog_message_title);
        TextView contentText = (TextView) dialog.findView(R.id.dialog_message_content);
        TextView btnText = (TextView) dialog.findView(R.id.dialog_message_btn);

        if (title != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }

        contentText.setText(message);

        if (btn != null) {
            btnText.setText(btn);
        }

        btnText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then calls the listener, so the listener runs after the
                // dialog has been told to close.
                dialog.dismiss();
                notifyClick(listener);
            }
        });

        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }

        dialog.show();
    }

    /**
     * Works like showMessageDialog with two buttons, each of which dismisses and then calls its
     * own listener. The dialog is built with cancelable(false). Returns the shown dialog, or null
     * when the guard fails, so callers must null-check the result.
     */
    public CustomDialog2 showConfirmDialog(String title, String message, String leftBtn, String rightBtn, final OnClickListener listenerLeft, final OnClickListener listenerRight) {
        if (getContext() == null || fragment == null || fragment.getActivity() == null) {
            return null;
        }

        final CustomDialog2 dialog = new CustomDialog2.Builder(fragment.getActivity())
                .layout(R.layout.sncard_dialog_message_confirm)
                .width(getContext().getResources().getDisplayMetrics().widthPixels * 3 / 4)
                .cancelable(false).center()
                .build();

        TextView titleText = (TextView) dialog.findView(R.id.dialog_message_title);
        TextView contentText = (TextView) dialog.findView(R.id.dialog_message_content);
        TextView btnLeft = (TextView) dialog.findView(R.id.dialog_message_btn_left);
        TextView btnRight = (TextView) dialog.findView(R.id.dialog_message_btn_right);

        if (title != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }

        contentText.setText(message);

        if (leftBtn != null) {
            btnLeft.setText(leftBtn);
        }

        if (rightBtn != null) {
            btnRight.setText(rightBtn);
        }

        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                notifyClick(listenerLeft);
            }
        });

        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                notifyClick(listenerRight);
            }
        });

        dialog.show();

        return dialog;
    }


    /**
     * Receives the trimmed code, which is always at least four characters long.
     */
    public interface VerifyCodeCallback {
        void onCodeEntered(String code);
    }

    /**
     * Builds the dialog only when none is cached, and phone, refreshListener and callback are
     * bound at that point. Later calls that find a cached dialog only reset the countdown and
     * clear the input, so their arguments are not applied. The dialog is shown only if it is not
     * already showing.
     */
    public void showVerifyCodeDialog(String phone, final OnClickListener refreshListener, final VerifyCodeCallback callback) {
        if (getContext() == null || fragment == null || fragment.getActivity() == null) {
            return;
        }

        if (verifyCodeDialog == null) {
            verifyCodeDialog = new CustomDialog2.Builder(fragment.getActivity())
                    .layout(R.layout.sncard_dialog_verify_code)
                    .width(getContext().getResources().getDisplayMetrics().widthPixels * 3 / 4)
                    .cancelable(false).center()
                    .build();

            final TextView msgText = (TextView) verifyCodeDialog.findView(R.id.dialog_verify_btn);
            final EditText codeInput = (EditText) verifyCodeDialog.findView(R.id.dialog_verify_input);
            final CountDownView countDownView = (CountDownView) verifyCodeDialog.findView(R.id.dialog_verify_countDownView);
            // Receives refreshListener and is started right after the first build, so the
            // countdown is already running when the dialog first appears.
            countDownView.configure(getString(R.string.sncard_dialog_verify_code_get), getString(R.string.sncard_dialog_verify_code_get), getString(R.string.sncard_dialog_verify_code_count),
                    60, 0, 1, refreshListener);
            countDownView.start();

            codeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The submit view is enabled only while the countdown reports active and the
                    // raw text has more than three characters: "123" leaves it disabled and "1234"
                    // enables it.
                    msgText.setEnabled(countDownView.isActive() && s.length() > 3);
                }
            });
            msgText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String code = codeInput.getText().toString().trim();
                    // Rechecks after trimming because the enable rule counts spaces: the raw text
                    // " 12 " has length 4 and enables the view, but the trimmed "12" fails here
                    // and shows the error toast.
                    if (code.length() > 3) {
                        if (callback != null) {
                            callback.onCodeEntered(code);
                        }
                    } else {
                        ToastUtil.showMessage(getString(R.string.sncard_dialog_verify_code_error));
                    }
                }
            });
            // Every dismissal of the cached dialog resets the countdown, so a reused dialog does
            // not resume an old count.
            verifyCodeDialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    countDownView.reset();
                }
            });

            TextView msg = (TextView) verifyCodeDialog.findView(R.id.dialog_verify_content);
            // The phone is formatted into the content text only here, on the first build.
            msg.setText(String.format(getString(R.string.sncard_dialog_verify_content), phone));

        } else {
            ((CountDownView) verifyCodeDialog.findView(R.id.dialog_verify_countDownView)).reset();
            ((EditText) verifyCodeDialog.findView(R.id.dialog_verify_input)).setText("");
        }

        if (!verifyCodeDialog.isShowing()) {
            verifyCodeDialog.show();
        }
    }

    /**
     * Clears the cache only when the dialog is showing; a cached dialog that is already hidden
     * survives with its old phone and callbacks.
     */
    public void dismissVerifyCodeDialog() {
        if (verifyCodeDialog != null && verifyCodeDialog.isShowing()) {
            verifyCodeDialog.dismiss();
            verifyCodeDialog = null;
        }
    }

    public boolean isVerifyCodeShowing() {
        return verifyCodeDialog != null && verifyCodeDialog.isShowing();
    }

    /**
     * The home menu and the code dialog are closed before the guard, so they close even when the
     * pay dialog cannot be shown. Unlike the verify dialog, the listeners, type text and amount
     * are applied on every call, so the newest arguments take effect.
     */
    public void showPayDialog(String money, boolean isCustom, final OnClickListener clickClose, final OnClickListener clickType, final OnClickListener payListener) {
        dismissHomeMenu();
        dismissCodeDialog();
        if (getContext() == null || fragment == null || fragment.getActivity() == null) {
            return;
        }

        if (payDialog == null) {
            payDialog = new CustomDialog2.Builder(fragment.getActivity())
                    .layout(R.layout.sncard_dialog_pay)
                    .width(-1)
                    .cancelable(false).bottom()
                    .build();
        }

        ImageView closeImage = (ImageView) payDialog.findView(R.id.dialog_pay_close_img);
        // The close and type taps call their listener before dismissing, the reverse of the order
        // the other dialogs use.
        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick(clickClose);
                payDialog.dismiss();
            }
        });

        View typeLayout = (View) payDialog.findView(R.id.dialog_pay_type_layout);
        typeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick(clickType);
                payDialog.dismiss();
            }
        });

        TextView payText = (TextView) payDialog.findView(R.id.dialog_pay_commit_text);
        // The pay button leaves the dialog open; the caller closes it with dismissPayDialog.
        payText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyClick(payListener);
            }
        });

        TextView typeText = (TextView) payDialog.findView(R.id.dialog_pay_type_text);
        typeText.setText(isCustom ? R.string.sncard_dialog_pay_type_custom : R.string.sncard_dialog_pay_type_select);

        TextView amountText = (TextView) payDialog.findView(R.id.dialog_pay_amount_text);
        // The yuan sign is prefixed to the caller's text unchanged, so "12.50" shows as ¥12.50; no
        // number formatting is done here.
        amountText.setText("¥" + money);

        if (!payDialog.isShowing()) {
            payDialog.show();
        }
    }

    public boolean isPayDialogShowing() {
        return payDialog != null && payDialog.isShowing();
    }

    /**
     * Dismisses but keeps the payDialog field, so the next showPayDialog reuses the same dialog.
     */
    public void dismissPayDialog() {
        if (isPayDialogShowing())
            payDialog.dismiss();
    }


    /**
     * The close listener is bound only when the dialog is first built, so btnClick from later
     * calls is not used until dismissPayResultDialog clears the cache; the amount text is
     * refreshed on every call.
     */
    public void showPayResultDialog(String money, final OnClickListener btnClick) {
        if (getContext() == null || fragment == null || fragment.getActivity() == null) {
            return;
        }

        if (payResultDialog == null) {
            payResultDialog = new CustomDialog2.Builder(fragment.getActivity())
                    .layout(R.layout.sncard_dialog_pay_result)
                    .width(getContext().getResources().getDisplayMetrics().widthPixels * 3 / 4)
                    .cancelable(false)
                    .center()
                    .build();
            ((View) payResultDialog.findView(R.id.dialog_pay_result_close))
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payResultDialog.dismiss();
                            notifyClick(btnClick);
                        }
                    });
        }

        final TextView moneyText = (TextView) payResultDialog.findView(R.id.dialog_pay_result_amount);
        moneyText.setText(String.format(getString(R.string.sncard_dialog_pay_result_amount), money));

        payResultDialog.show();
    }

    public boolean isPayResultShowing() {
        return payResultDialog != null && payResultDialog.isShowing();
    }

    public void dismissPayResultDialog() {
        if (payResultDialog != null && payResultDialog.isShowing()) {
            payResultDialog.dismiss();
            payResultDialog = null;
        }
    }


    /**
     * Builds a new undimmed menu anchored top-right and pushed down by 13 dp converted to pixels;
     * each item closes the menu and then calls its listener.
     */
    public void showHomeMenu(final OnClickListener btnCard, final OnClickListener btnHelp) {
        if (getContext() == null || fragment == null || fragment.getActivity() == null) {
            return;
        }

        homeMenuDialog = new CustomDialog2.Builder(fragment.getActivity())
                .layout(R.layout.sncard_dialog_home_menu)
                .gravity(Gravity.TOP | Gravity.RIGHT)
                .yOffset(FunctionUtil.dip2px(getContext(), 13.0F))
                .dim(false).build();

        final View cardLayout = (View) homeMenuDialog.findView(R.id.sncard_home_menu_card);
        final View helpLayout = (View) homeMenuDialog.findView(R.id.sncard_home_menu_help);

        cardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissHomeMenu();
                notifyClick(btnCard);
            }
        });

        helpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissHomeMenu();
                notifyClick(btnHelp);
            }
        });

        homeMenuDialog.show();
    }

    /**
     * Called by the menu items and by showPayDialog; the field is cleared only when the menu was
     * showing.
     */
    private void dismissHomeMenu() {
        if (homeMenuDialog != null && homeMenuDialog.isShowing()) {
            homeMenuDialog.dismiss();
            homeMenuDialog = null;
        }
    }

    /**
     * With isScan true, shows a full-screen dialog with the bitmap enlarged 1.3 times, closed by
     * tapping its layout; bitmap must then be non-null because its size is read. Otherwise, and
     * only while the fragment is added, shows a ScanCodeDialog built from bitmap and code.
     */
    public void showCodeDialog(boolean isScan, Bitmap bitmap, String code) {
        if (getContext() == null || fragment == null || fragment.getActivity() == null) {
            return;
        }

        if (isScan) {
            codeDialog = new CustomDialog2.Builder(fragment.getActivity())
                    .layout(R.layout.sncard_dialog_code)
                    .fullScreen().build();

            final ImageView barcodeImage = (ImageView) codeDialog.findView(R.id.dialog_code_scan_img);
            View layout = (View) codeDialog.findView(R.id.dialog_code_scan_layout);
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    codeDialog.dismiss();
                }
            });

            // The casts truncate: a 201 by 201 bitmap gives 261.3, so the image view becomes 261
            // by 261 pixels.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) (bitmap.getWidth() * 1.3), (int) (bitmap.getHeight() * 1.3));
            barcodeImage.setLayoutParams(imageParams);
            barcodeImage.setImageBitmap(bitmap);

            codeDialog.show();
        } else if (fragment != null && fragment.isAdded()) {
            scanDialog = ScanCodeDialog.newInstance(bitmap, code);
            scanDialog.showDialog(fragment.getActivity().getSupportFragmentManager());
        }
    }

    /**
     * True only when codeDialog exists, is showing and its scan text view is GONE; in every other
     * case updateCode and dismissCodeDialog act on scanDialog instead.
     */
    public boolean isCodeShowing() {
        return codeDialog != null ? ((TextView) codeDialog.findView(R.id.dialog_code_scan_text)).getVisibility() == View.GONE && codeDialog.isShowing() : false;
    }

    public void updateCode(Bitmap barcode, String code) {
        if (isCodeShowing()) {
            if (codeDialog != null && codeDialog.isShowing()) {
                ImageView scanImage = (ImageView) codeDialog.findView(R.id.dialog_code_scan_img);
                TextView scanText = (TextView) codeDialog.findView(R.id.dialog_code_scan_text);

                scanImage.setImageBitmap(barcode);
                scanText.setText(SNCardHelper.formatCode(code));
            }
        } else {
            // Only a ScanCodeDialog still added to its fragment manager receives the new barcode
            // and code.
            if (scanDialog != null && scanDialog.isAdded()) {
                scanDialog.updateCode(barcode, code);
            }
        }
    }

    /**
     * Picks the dialog the same way updateCode does and clears the chosen field, so the next
     * showCodeDialog creates a new one.
     */
    public void dismissCodeDialog() {
        if (isCodeShowing()) {
            if (codeDialog != null && codeDialog.isShowing()) {
                codeDialog.dismiss();
                codeDialog = null;
            }
        } else {
            if (scanDialog != null && scanDialog.isAdded()) {
                scanDialog.dismiss();
                scanDialog = null;
            }
        }

    }

    /**
     * Goes through getContext, so strings still load from the application context while the
     * fragment is detached.
     */
    private String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * Listeners always receive a null View, so they must not read their argument.
     */
    private void notifyClick(OnClickListener listener) {
        if (listener != null)
            listener.onClick(null);
    }

    // Falls back to the application context while the fragment is not attached.
    private Context getContext() {
        return fragment != null && fragment.isAdded() ? fragment.getContext() : EpaKitsApplication.getInstance();
    }
}
