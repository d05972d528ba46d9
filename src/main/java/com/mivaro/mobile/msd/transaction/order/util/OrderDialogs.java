/*
 * Static helpers for the order screens. They mask and extract phone numbers, show a bottom dialog
 * that hands a number to the dialer, and show a cancel confirmation that leads into the cancel
 * request. Other helpers format amounts, find substring ranges and sum list heights. The cancel
 * path runs from showCancelDialog through the negative button to cancelOrder, then to the
 * OrderRequester callback, which hides the loading view, toasts, and notifies the
 * OrderActionListener. The only shared state is amountFormat, which formatPriceText uses.
 */
package com.mivaro.mobile.msd.transaction.order.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.order.callback.OrderRequester;
import com.mivaro.mobile.msd.transaction.order.callback.SimpleCallback;
import com.mivaro.mobile.msd.transaction.order.customview.ConfirmDialog;
import com.mivaro.mobile.msd.transaction.order.listener.OrderActionListener;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 封装了订单主要的展示型的Dialog
 */
public class OrderDialogs {

    /**
     * Groups thousands with commas and always prints two decimals, so 1234567.5 formats as
     * "1,234,567.50" and 0 as "0.00".
     */
    static DecimalFormat amountFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Only an 11-character string is masked, keeping the first three and last four characters, so
     * "13812345678" becomes "138****5678". Null, empty or other lengths are returned unchanged.
     */
    public static String maskPhone(String oldPhone) {
        if (!TextUtils.isEmpty(oldPhone) && oldPhone.length() == 11) {
            return oldPhone.substring(0, 3) + "****" + oldPhone.substring(7, 11);
        }
        return oldPhone;
    }

    /**
     * Returns the first match found anywhere in the string, or null when the input is empty or
     * nothing matches. For example, "call 13812345678" yields "13812345678". When the "861"
     * alternative matches, the result is 13 characters long, not 11.
     */
    public static String extractPhone(String string) {

        String phone = null;
        if (!TextUtils.isEmpty(string) && string.length() > 0) {
            String regex = "(1|861)(3|4|5|7|8)\\d{9}$*";//11位手机号正则表达式
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(string);
            if (m.find()) {
                phone = m.group();
            }
        }
        return phone;
    }

    public static void showCallDialog(final Context context, final String phoneNum) {
        // Nothing is shown unless the context is a SuningActivity, because the dial intent is
        // started through that activity.
        if (context instanceof SuningActivity) {
            final Dialog dialog = new Dialog(context, R.style.bottonDialog);
            dialog.setContentView(R.layout.dialog_call_store);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            TextView num = (TextView) window.findViewById(R.id.tv_phone);
            TextView cancel = (TextView) window.findViewById(R.id.warning_cancel);
            TextView call = (TextView) window.findViewById(R.id.action_call);
            // Only an 11-character phoneNum is split into groups; any other number shows as is.
            // "13812345678" shows as "138-1234-5678".
            num.setText(phoneNum != null && phoneNum.length() == 11
                    ? phoneNum.substring(0, 3) + "-" + phoneNum.substring(3, 7) + "-" + phoneNum.substring(7, 11)
                    : phoneNum);
            // The number is drawn with fake bold on its own paint and does not depend on the
            // layout's text style.
            TextPaint textPaint = num.getPaint();
            textPaint.setFakeBoldText(true);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    String phoneNumber = "" + phoneNum;
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    // The dial intent is started with FLAG_ACTIVITY_NEW_TASK, and the dialog is
                    // dismissed first so it does not stay over the dialer.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((SuningActivity) context).startActivity(intent);
                }
            });
            // Width and height are written to the attributes fetched earlier and applied before
            // show, which makes the bottom dialog span the full screen width.
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.show();
        }
    }

    /**
     * 订单取消的时候展示的Dialog
     */
    public static void showCancelDialog(final Context context, String orderID, final String cancelFlag, final String orderType, final OrderActionListener
            listener) {
        // A null context or one that is not a SuningActivity returns silently with no dialog.
        if (null == context || !(context instanceof SuningActivity)) {
            return;
        }
        final SuningActivity activity = (SuningActivity) context;
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, activity.getString(R.string.dialog_confirm_need_cancel), activity.getString(R.string
                .dialog_confirm_give_up), activity.getString(R.string.dialog_confirm_cancel));
        // The listener receives the dialog through setDialog, which returns the listener itself so
        // that the call can be passed directly to setPositiveListener. This button only dismisses.
        confirmDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            private ConfirmDialog dialog;

            public View.OnClickListener setDialog(ConfirmDialog dialog) {
                this.dialog = dialog;
                return this;
            }
        }.setDialog(confirmDialog));
        // This button dismisses the dialog and then acts on cancelFlag. Only "1" sends the cancel
        // request, and any other value, including null, shows the not-supported toast.
        confirmDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if ("1".equals(cancelFlag)) {
                    cancelOrder(activity, orderID, orderType, listener);
                } else {
                    activity.displayToast(R.string.not_support_cancel_order);
                }
            }


            private ConfirmDialog dialog;
            private SuningActivity activity;

            View.OnClickListener setActivityAndDialog(SuningActivity activity, ConfirmDialog dialog) {
                this.dialog = dialog;
                this.activity = activity;
                return this;
            }
        }.setActivityAndDialog(activity, confirmDialog));

        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        confirmDialog.show();
        confirmDialog.setNegativeTextColor(activity.getResources().getColor(R.color.act_pormotion_yellow));
    }

    /**
     * 订单取消的网络请求逻辑封装
     */
    static void cancelOrder(final Context context, final String orderId, final String orderTypeEtag, final OrderActionListener listener) {
        // The same SuningActivity check as showCancelDialog applies. If the application has no
        // order service, the method returns without showing a loading view.
        if (null == context || !(context instanceof SuningActivity)) {
            return;
        }
        final OrderRequester orderService = SuningApplication.getInstance().getOrderService();
        if (orderService != null) {
            final SuningActivity activity = (SuningActivity) context;
            // The loading view is shown before the request, and each callback hides it, whether
            // the request succeeds or fails.
            activity.showLoadingView();
            // "ebuy_order" orders go through cancelOrderById and broadcast "re_set_ebuy". All
            // other orders use cancelOrder and broadcast "re_set_ordinary". Both paths hide the
            // loading view, then call onRefresh on success or onRetry on failure.
            if ("ebuy_order".equals(orderTypeEtag)) {
                orderService.cancelOrderById(orderId, new SimpleCallback() {
                    @Override
                    public void onSuccess() {
                        if (activity != null) {
                            activity.hideLoadingView();
                            activity.displayToast(R.string.cancel_order_success);
                            Intent intent = new Intent();
                            intent.setAction("re_set_ebuy");
                            activity.sendBroadcast(intent);
                            if (listener != null) {
                                listener.onRefresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (activity != null) {
                            activity.hideLoadingView();
                            // The server's error message is shown as the toast, and onRetry lets
                            // the caller react to the failure.
                            activity.displayToast(errMsg);
                            if (listener != null) {
                                listener.onRetry();
                            }
                        }
                    }
                });
            } else {
                orderService.cancelOrder(orderId, new SimpleCallback() {
                    @Override
                    public void onSuccess() {
                        if (activity != null) {
                            activity.hideLoadingView();
                            activity.displayToast(R.string.cancel_order_success);
                            Intent intent = new Intent();
                            intent.setAction("re_set_ordinary");
                            activity.sendBroadcast(intent);
                            if (listener != null) {
                                listener.onRefresh();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        if (activity != null) {
                            activity.hideLoadingView();
                            activity.displayToast(errMsg);
                            if (listener != null) {
                                listener.onRetry();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Despite the parameter name, this is a plain indexOf, not a regular expression. It returns
     * the start and the exclusive end of the first occurrence, or null when there is none. For
     * example, findRange("pay 10 now", "10") returns [4, 6].
     */
    public static int[] findRange(String msg, String regex) {
        int index = msg.indexOf(regex);
        if (index != -1) {
            return new int[]{index, index + regex.length()};
        }
        return null;
    }

    /**
     * Measures each adapter row with UNSPECIFIED specs, using a newly created view per row, and
     * adds one divider between each pair of rows. Three 50px rows with a 2px divider give 150 + 2
     * * 2 = 154. With no adapter or no rows the result is 0.
     */
    public static int getListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }
        return totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
    }

    /**
     * 创建价格组合文案
     */
    public static String formatPriceText(Context context, String price, String beans) {
        // When the beans value is present and not "0", it leads the text with its unit, and the
        // price is then appended only as an add-on. For example, beans "100" and price "12.5" give
        // beans + unit + "+" + symbol + "12.50".
        StringBuffer priceText = new StringBuffer();
        if (!TextUtils.isEmpty(beans) && !"0".equals(beans)) {
            priceText.append(beans).append(context.getResources().getString(R.string.xiugou_dou));
        }
        double money = 0;
        // With beans present, the price is added after "+" unless it is empty or "0.00". With no
        // beans, the price is shown on its own, even "0" as "0.00", and the currency symbol is
        // added only when context is non-null.
        if (priceText.length() > 0) {
            // price must parse as a number, or parseDouble throws NumberFormatException.
            if (!TextUtils.isEmpty(price) && !"0.00".equals(price)) {
                priceText.append("+").append(context.getResources().getString(R.string.ysb_symbol)).append(amountFormat.format(Double.parseDouble
                        (price)));
            }
        } else {
            if (!TextUtils.isEmpty(price)) {
                money = Double.parseDouble(price);
                if (context != null) {
                    priceText.append(context.getResources().getString(R.string.ysb_symbol));
                }
                // Without beans, price "1234.5" becomes the symbol followed by "1,234.50". An
                // empty price with no beans returns an empty string.
                priceText.append(amountFormat.format(money));
            }
        }
        return priceText.toString();
    }

}
