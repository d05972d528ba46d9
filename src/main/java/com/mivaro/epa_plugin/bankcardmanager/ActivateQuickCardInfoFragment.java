/*
 * Shows the details of one saved bank card and starts activating it as a quick-pay card. The card
 * is chosen by the "position" argument from the shared list in BankCardDataHolder. The next-step
 * button sends that card's full number to QuickPayService.checkCardBin with the type "quickpay".
 * The reply goes to bindCardCallback, and a failure sent to messageHandler goes to the base
 * fragment's onRequestError. On success, a BankcardPhoneExplainDialog carrying the same position
 * replaces this screen inside R.id.frame.
 */
package com.mivaro.epa_plugin.bankcardmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.BaseFragment2;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.auth.QuickPayService;
import com.mivaro.epa_plugin.auth.bean.CardBin;
import com.mivaro.epa_plugin.bankcardmanager.bean.BankCardInfoBean.BankCardInfo;
import com.mivaro.epa_plugin.utils.ActivityUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

/**
 * 激活快捷卡中的确认卡信息fragment
 * 
 * 
 */
public class ActivateQuickCardInfoFragment extends BaseFragment2 {

	private ImageView iconView;
	private TextView bankNameView;
	private TextView cardTypeView;
	private TextView accountNameView;
	private TextView bankNoView;
	private BankCardInfo bankCardInfo;
	private QuickPayService authManager = QuickPayService
			.getInstance();
	public static final String TAG = ActivateQuickCardInfoFragment.class.getSimpleName();

	private ResultCallback<ApiResponse> bindCardCallback = new ResultCallback<ApiResponse>() {

		@Override
		public void onResult(ApiResponse response) {
			// The progress is dismissed before the liveness check, so the spinner from the click
			// handler closes even when the fragment has already gone away.
			ProgressHelper.getInstance().dismissProgress();
			if (ActivityUtils.isFinished(getActivity())||isDetached()) {
				return;
			}
			// Only "0000" counts as success. Any other code shows the server's message and stays
			// on this screen.
			if(!"0000".equals(response.getResponseCode())){
				ToastUtils.showToast(response.getResponseMsg());
				return ;
			}
			CardBin cardBin = new CardBin(response.getJSONObjectData());

			BankcardPhoneExplainDialog dialog = new BankcardPhoneExplainDialog();
			Bundle args = new Bundle();
			args.putSerializable("cardbin", cardBin);
			// Forwarding the index lets the dialog read the same entry from BankCardDataHolder
			// instead of receiving the card itself.
			args.putInt("position", getArguments().getInt("position"));
			dialog.setArguments(args);
			addFragment(dialog, "", true, R.id.frame);

		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView;
		rootView = inflater.inflate(R.layout.fragment_activate_quickbard_info,
				container, false);
		initHeader(rootView);
		setStatisticsName(getString(R.string.statisticsdata0046));
		setStatisticsTitle(getString(R.string.statisticsdata0046));
		initViews(rootView);
		showCardInfo();
		return rootView;
	}

	/**
	 * 显示数据
	 */
	private void showCardInfo() {
		// getArguments() must hold "position", and it must be a valid index into the cached list,
		// or get throws IndexOutOfBoundsException.
		int position = getArguments().getInt("position");
		bankCardInfo = BankCardDataHolder.getInstance().getCardList().get(position);

		if (bankCardInfo != null) {
			bankNameView.setText(bankCardInfo.bankName);
			// Only cardType "1" gets the debit label. Every other value, null included, shows the
			// credit label.
			cardTypeView
					.setText("1".equals(bankCardInfo.cardType) ? getString(R.string.debit_card)
							: getString(R.string.credit_card));
			accountNameView.setText(bankCardInfo.userName);
			bankNoView.setText(bankCardInfo.cardFullNo);
			ImageLoader imageLoaderProxy = RequestQueueHolder
					.getRequestController().getImageLoader();
			// The icon loads asynchronously through the shared Volley ImageLoader. bank_default is
			// used both while loading and on failure.
			imageLoaderProxy.get(bankCardInfo.iconUrl, ImageLoader
					.getImageListener(iconView, R.drawable.bank_default,
							R.drawable.bank_default));
		}
	}

	/**
	 * 获取各个控件
	 * 
	 * @param rootView
	 */
	private void initViews(View rootView) {
		iconView = (ImageView) rootView.findViewById(R.id.image_bank_icon);
		bankNameView = (TextView) rootView.findViewById(R.id.textview_bank_name);
		cardTypeView = (TextView) rootView.findViewById(R.id.textview_bank_type);
		accountNameView = (TextView) rootView
				.findViewById(R.id.textview_account_name);
		bankNoView = (TextView) rootView.findViewById(R.id.textview_bank_no);
		// 下一步
		rootView.findViewById(R.id.button_next).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						PluginHelper.reportClickByResId(getActivity(), R.string.sn090017);
						ProgressHelper.getInstance().showProgress(getActivity());
						// Anything thrown while starting the request, such as a null bankCardInfo,
						// is logged and the spinner is closed instead of crashing the click.
						try {
							authManager.checkCardBin(
									bankCardInfo.cardFullNo, "quickpay",
									bindCardCallback, messageHandler);
						} catch (Exception e) {
							ProgressHelper.getInstance().dismissProgress();
							Logger.printTagLog(TAG, android.util.Log.getStackTraceString(e));
						}

					}
				});

	}

	/**
	 * The handler only reacts to what == -1, which is treated as a failed request. Every other
	 * message is ignored.
	 */
	private android.os.Handler messageHandler = new android.os.Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case -1:
				onRequestError();
				break;
			default:
				break;
			}
		}
	};

}
