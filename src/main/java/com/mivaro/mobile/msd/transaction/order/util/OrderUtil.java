/*
 * Static helpers for order screens: masking and extracting phone numbers, and a bottom dialog that
 * opens the dialer. They also cover a confirm-then-cancel flow that calls the order service and
 * broadcasts an action, measuring a ListView's full height, formatting a points-plus-amount reward
 * line, and two chained network requests that decide whether to show a red-packet dialog. The call
 * and cancel helpers act only when the context is the activity subclass they cast to. All money
 * formatting goes through one shared static DecimalFormat.
 */
package com.mivaro.mobile.msd.transaction.order.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.order.service.OrderApiClient;
import com.mivaro.mobile.msd.transaction.order.customview.CommonDialog;
import com.mivaro.mobile.msd.transaction.order.customview.OrderPackageDialog;
import com.mivaro.mobile.msd.transaction.order.listener.OrderActionCallback;
import com.mivaro.mobile.msd.transaction.order.model.OrderPackageModel;
import com.mivaro.mobile.msd.transaction.order.model.OrderPermissionResultModel;
import com.mivaro.mobile.msd.transaction.order.request.OrderRedInfoTask;
import com.mivaro.mobile.msd.transaction.order.request.OrderRedPacketCheckTask;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description:订单相关的公共方法
 */
public class OrderUtil {

	/**
	 * Groups thousands and always prints two decimals with at least one integer digit: 1234.5
	 * becomes "1,234.50" and 0.5 becomes "0.50".
	 */
	static DecimalFormat priceFormat = new DecimalFormat("###,###,##0.00");

	public static String maskPhone(String value) {
		// Only an 11-character value is masked, keeping the first three and last four characters:
		// "13812345678" becomes "138****5678". Null, empty and other lengths come back unchanged.
		if (!TextUtils.isEmpty(value) && value.length() == 11) {
			return value.substring(0, 3) + "****" + value.substring(7, 11);
		}
		return value;
	}

	//获取电话号码
	public static String extractPhone(String phoneNum) {
		// Matches a number starting with 1 or 861, then one of 3, 4, 5, 7 or 8, then nine digits.
		final String REGEX = "(1|861)(3|4|5|7|8)\\d{9}$*";// 手机号正则表达式
		String phone = null;
		if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() > 0) {
			Pattern p = Pattern.compile(REGEX);
			Matcher m = p.matcher(phoneNum);
			// find() returns the first match anywhere in the input, so "Tel: 13812345678" yields
			// "13812345678". With no match, or with null or empty input, the result is null.
			if (m.find()) {
				phone = m.group();
			}
		}
		return phone;
	}

	public static void showCallDialog(final Context context, final String phone) {
		if (context instanceof SuningActivity) {
			final Dialog dialog = new Dialog(context, R.style.alert_dialog);
			dialog.setContentView(R.layout.dialog_exit);
			dialog.setCanceledOnTouchOutside(true);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			window.setGravity(Gravity.BOTTOM);
			TextView contentText = (TextView) window.findViewById(R.id.tv_content);
			TextView cancelText = (TextView) window.findViewById(R.id.tv_cancel);
			TextView sureText = (TextView) window.findViewById(R.id.tv_sure);
			// Only an 11-character phone is shown as 3-4-4, "138-1234-5678"; any other number shows
			// as is.
			contentText.setText(phone != null && phone.length() == 11
					? phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7, 11)
					: phone);
			contentText.getPaint().setFakeBoldText(true);
			cancelText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			sureText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					String url = "" + phone;
					// ACTION_DIAL only opens the dialer with the number filled in; the user still
					// places the call. A null phone becomes the text "null" here.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					((SuningActivity) context).startActivity(intent);
				}
			});
			// The sheet spans the screen width at the bottom.
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(lp);
			dialog.show();

		}
	}

	public static void showCancelOrderDialog(final Context context, final String orderId, final String canCancel
			, final String orderKind, final OrderActionCallback callback) {
		if (null == context) {
			return;
		}
		if (context instanceof SuningActivity) {
			// 弹出对话框再次确认。
			final SuningActivity activity = (SuningActivity) context;
			String dialogContent = activity.getString(R.string.cancel_order_dialog_content);
			String closeLabel = activity.getString(R.string.cancel_order_dialog_cancel);
			String okLabel = activity.getString(R.string.cancel_order_dialog_ok);
			final CommonDialog dialog = new CommonDialog(activity, dialogContent, closeLabel, okLabel);
			dialog.setOkListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
			// The listener set through setCancelListener is the one that goes on to cancel. It
			// dismisses the dialog and calls cancelOrder only when canCancel is "1"; any other
			// value shows the refusal toast. The setOkListener handler only dismisses.
			dialog.setCancelListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					if ("1".equals(canCancel)) {
						// 弹出框点击确认 默认调用取消订单接口
						cancelOrder(activity, orderId, orderKind, callback);
					} else {
						activity.displayToast(R.string.order_cancel_refuse);
					}
				}
			});
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});
			dialog.show();
			dialog.setCancelTextColor(activity.getResources().getColor(R.color.pub_color_FF7C33));
		}
	}

	/**
	 * 取消订单操作处理
	 */
	private static void cancelOrder(final Context context, final String orderId, String orderType,
									final OrderActionCallback callback) {
		// Does nothing when the context is not the activity type or the order service is
		// unavailable. Otherwise the loading view is shown before the request and hidden in both
		// the success and the error callback.
		if (context != null && context instanceof SuningActivity) {
			OrderApiClient client = SuningApplication.getInstance().getOrderService();
			if (null != client) {
				final SuningActivity activity = (SuningActivity) context;
				activity.showLoadingView();
				// "ebuy_order" goes through cancelOrderOperation and broadcasts "re_set_ebuy" on
				// success. Every other kind goes through confirmOrderOperation and broadcasts
				// "re_set_ordinary". On success the callback gets onApply; on error it gets
				// onCancel and the server's text is shown as a toast.
				if ("ebuy_order".equals(orderType)) {
					client.cancelOrderOperation(orderId, new OrderApiClient.SimpleOrderCallback() {
						@Override
						public void onSuccess() {
							if (null != activity) {
								activity.hideLoadingView();
								activity.displayToast(R.string.order_cancel_successed);
								Intent intent = new Intent();
								intent.setAction("re_set_ebuy");
								activity.sendBroadcast(intent);
								if (null != callback) {
									callback.onApply();
								}
							}
						}

						@Override
						public void onError(int code, String desc) {
							if (null != activity) {
								activity.hideLoadingView();
								activity.displayToast(desc);
								if (null != callback) {
									callback.onCancel();
								}
							}
						}
					});
				} else {
					client.confirmOrderOperation(orderId, new OrderApiClient.SimpleOrderCallback() {
						@Override
						public void onSuccess() {
							if (null != activity) {
								activity.hideLoadingView();
								activity.displayToast(R.string.order_cancel_successed);
								Intent intent = new Intent();
								intent.setAction("re_set_ordinary");
								activity.sendBroadcast(intent);
								if (null != callback) {
									callback.onApply();
								}
							}
						}

						@Override
						public void onError(int code, String desc) {
							if (null != activity) {
								activity.hideLoadingView();
								activity.displayToast(desc);
								if (null != callback) {
									callback.onCancel();
								}
							}
						}
					});
				}
			}
		}
	}

	/**
	 * 从字符串中查找片段所在的范围（开始，结束）
	 */
	public static int[] findSubstringRange(String str, String substring) {
		int[] range = null;
		// Returns {start, end} with end exclusive: "order 123" and "123" give {6, 9}. When the
		// fragment is absent the result is null, and a null str throws.
		int rangeStart = str.indexOf(substring);
		if (rangeStart != -1) {
			range = new int[]{rangeStart, rangeStart + substring.length()};
		}
		return range;
	}

	/**
	 * 获得list的高度根据list里面的内容决定listview的高度
	 *
	 * @return 返回列表的总计高度
	 */
	public static int getListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return 0;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each item is built with no recycled view and measured unconstrained, so the total is
			// the items' natural heights; getView runs for every row.
			View listItem = adapter.getView(i, null, listView);
			int iWidthMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int iHeightMS = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			listItem.measure(iWidthMS, iHeightMS);
			totalHeight += listItem.getMeasuredHeight();
		}

		// 子项间分隔符占用的高度
		int totalDividersHeight = listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		return totalDividersHeight + totalHeight;
	}

	//获得积分金额和可提现金额，以'+'拼接
	public static String formatRewardText(Context context, String totalAmount, String totalPoints) {
		StringBuffer rewardText = new StringBuffer();
		// Points count only when non-empty and not exactly "0"; the amount counts only when
		// non-empty and not exactly "0.00", so "0" still prints as an amount.
		if (TextUtils.isEmpty(totalPoints) || "0".equals(totalPoints)) {
			//积分为0
		} else {
			//积分非0 , 拼接积分字符串
			rewardText.append(totalPoints).append(context.getResources().getString(R.string.cloud_diamond));
		}

		// The "+" is added only when points were written first. Points "20" and amount "1234.5"
		// give 20, the cloud_diamond text, "+", the global_yuan text and "1,234.50". With no
		// points the result starts with the currency text, and both empty gives "".
		if (rewardText.length() > 0) {
			//积分非0时,将amount 和 '+'共同添加到rewardText
			if (TextUtils.isEmpty(totalAmount) || "0.00".equals(totalAmount)) {
				//可提现金额为空或者0
			} else {
				// totalAmount must parse as a double; otherwise Double.parseDouble throws
				// NumberFormatException to the caller.
				rewardText.append("+").append(context.getResources().getString(R.string.global_yuan))
				.append(priceFormat.format(Double.parseDouble(totalAmount)));
			}
		} else {
			//积分为0，金额丌为空,不添加‘+’号
			if (TextUtils.isEmpty(totalAmount) || "0.00".equals(totalAmount)) {
				//0
			} else {
				//非0,拼接金额字符串
				if (null != context) {
					rewardText.append(context.getResources().getString(R.string.global_yuan));
				}
				rewardText.append(priceFormat.format(Double.parseDouble(totalAmount)));
			}
		}
		return rewardText.toString();
	}

	//显示再次领取红包弹框
	public static void showOrderPackageDialog(final Context context,final WindowManager mWindowManager, final String... params) {

		// The red-packet check runs first, and only on its success is the red-info request sent
		// with the same params. The dialog never appears when the first call fails.
		OrderRedPacketCheckTask redPacketCheckTask = new OrderRedPacketCheckTask();
		redPacketCheckTask.setParams(params);
		redPacketCheckTask.setOnResultListener(
				new SuningNetTask.OnResultListener() {
					@Override
					public <T> void onResult(SuningNetTask<T> task, final SuningNetResult result) {
						if (result != null && result.isSuccess()) {
							final OrderPermissionResultModel orderPermissionResultModel = (OrderPermissionResultModel) result.getData();

							OrderRedInfoTask orderRedInfoTask = new OrderRedInfoTask();
							orderRedInfoTask.setParams(params);
							orderRedInfoTask.setOnResultListener(new SuningNetTask.OnResultListener() {

								@Override
								public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
									OrderPackageModel orderRedInfoModel = null;
									if (result != null && result.isSuccess()) {
										orderRedInfoModel = (OrderPackageModel) result.getData();
									}
									//符合政策设置的红包金额列表和分享朋友圈后获得红包的信息，作为再次领取红包弹框数据，不符合则不弹框
									if ((orderPermissionResultModel != null && "1".equals(orderPermissionResultModel.getIsBackMoney()) &&
											orderRedInfoModel != null && orderRedInfoModel.getOrderRedResult() != null && orderRedInfoModel.getOrderRedResult().size() > 0)
											|| (orderPermissionResultModel != null && orderPermissionResultModel.getShareRedResultModel() != null
											&& StringUtil.parseIntByString(orderPermissionResultModel.getShareRedResultModel().getCount()) > 0)) {
										// Shown when the check says back money is "1" and the
										// red-info list has entries, or when the share reward
										// count parses above 0. In the second case a failed
										// red-info call leaves the list passed to bindData null.
										OrderPackageDialog packageDialog = new OrderPackageDialog(context, orderPermissionResultModel, mWindowManager);
										packageDialog.bindData(orderRedInfoModel != null ? orderRedInfoModel.getOrderRedResult() : null, params);
										packageDialog.show();
									}
								}
							});
							orderRedInfoTask.execute();
						}
					}
				});
		redPacketCheckTask.execute();
	}
}
