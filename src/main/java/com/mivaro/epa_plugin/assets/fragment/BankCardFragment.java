/*
 * Shows the user's withdrawal bank cards and can hand a chosen card back to the hosting activity.
 * onCreateView builds the views and the loader, then starts a load. The result goes from
 * CardListResponder, through BankCardListBean parsing, to loadCallback, which stores the cards and
 * builds a BankCardAdapter. A tap, enabled only when isItemOptional is set, returns the card with
 * result code 7 and finishes the activity. The add button first passes pay-password verification
 * and respects a 20-card limit. Adding or activating a card starts an activity with request 0x100,
 * and a RESULT_OK return reloads the list.
 */
package com.mivaro.epa_plugin.assets.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.BaseFragment2;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.assets.WithdrawActivity;
import com.mivaro.epa_plugin.assets.bean.BankCardListBean;
import com.mivaro.epa_plugin.assets.loader.CardListLoader;
import com.mivaro.epa_plugin.assets.bean.WithdrawCardBean;
import com.mivaro.epa_plugin.bankcardmanager.ActivateQuickCardActivity;
import com.mivaro.epa_plugin.bankcardmanager.AddShortCutCardActivity;
import com.mivaro.epa_plugin.bankcardmanager.bean.BankCardInfoBean;
import com.mivaro.epa_plugin.eticket.BaseListAdapter;
import com.mivaro.epa_plugin.retrievePayPwd.PayPwdVerifier;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;

import java.util.List;

import org.json.JSONException;

public class BankCardFragment extends BaseFragment2 {

	public static final String TAG = BankCardFragment.class.getSimpleName();
	private View rootView;
	private boolean isItemOptional;
	private String fromFlag;

	private TextView noBindCardView;
	private ListView cardListView;
	private TextView headRightView;
	private List<WithdrawCardBean> cards;

	/**
	 * getArguments must not be null, since fromFlag and isItemOptional are read from it directly.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_bank_card, container, false);
		Bundle arg = getArguments();
		fromFlag = arg.getString("fromFlag");
		isItemOptional = arg.getBoolean("isItemOptional");
		initHeader(rootView);
		ImageView back = (ImageView) rootView.findViewById(R.id.back_icon);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		TextView centerTitle = (TextView) rootView.findViewById(R.id.title);
		centerTitle.setText(getActivity().getResources().getString(R.string.my_balance_card_list));
		centerTitle.setVisibility(View.VISIBLE);

		ImageView rightImageTitle = (ImageView) rootView.findViewById(R.id.img_right);
		rightImageTitle.setImageResource(R.drawable.icon_add);
		rightImageTitle.setVisibility(View.VISIBLE);
		rightImageTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				verifyAndShowAddCard();
			}
		});

		// initViews must run before the load, because loadCallback writes to noBindCardView and
		// cardListView. initLoader must run before cardManager.load().
		initViews(rootView);
		initLoader();
		ProgressHelper.getInstance().showProgress(getActivity());
		cardManager.load();

		return rootView;
	}

	private void initViews(View view) {
		noBindCardView = (TextView) view.findViewById(R.id.tv_no_bind_bank_card);
		headRightView = (TextView) view.findViewById(R.id.head_right);
		headRightView.setBackgroundResource(R.drawable.add_bankcard);
		headRightView.setVisibility(View.VISIBLE);
		headRightView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				verifyAndShowAddCard();
			}
		});

		cardListView = (ListView) view.findViewById(R.id.lv_my_bank_card);
		if (isItemOptional) {
			cardListView.setOnItemClickListener(itemClickListener);
		}
	}

	/**
	 * Wires the chain loader → CardListResponder → loadCallback, so one load call ends in the list
	 * being rebuilt.
	 */
	private void initLoader() {
		cardLoader = new CardListResponder(loadCallback);
		cardManager = new CardListLoader();
		cardManager.setResultCallback(cardLoader);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		// Cancels the loader's pending requests before teardown. The null check covers a destroy
		// that happens before initLoader ran.
		if (cardManager != null) {
			cardManager.cancelRequests();
		}
		super.onDestroy();
	}



	/**
	 * Binds WithdrawCardBean rows. It greys out cards that cannot be used for withdrawal and
	 * offers quick-pay activation where the row allows it.
	 */
	private class BankCardAdapter extends BaseListAdapter<WithdrawCardBean> {

		private class ViewHolder {
			public RelativeLayout container;
			public ImageView cardIcon;
			public TextView bankName;
			public TextView cardTailNo;
			public TextView cardTypeView;
			public TextView tipsView;
			public Button quickPayButton;
		}

		private ViewHolder holder;
		private LayoutInflater inflater;

		public BankCardAdapter(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public WithdrawCardBean getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Rows whose withdrawStatus is "0" are disabled, so ListView does not deliver item clicks
		 * for them.
		 */
		@Override
		public boolean isEnabled(int position) {
			if ("0".equals(list.get(position).getWithdrawStatus())) {
				return false;
			}
			return true;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Logger.log("position:" + position);

			// Guards against binding after the list has shrunk. ListView does not accept a null
			// row view, so these paths assume the position is valid.
			if (list == null || list.size() == 0 || list.size() <= position) {
				return null;
			}

			final WithdrawCardBean cards = list.get(position);
			if (cards == null) {
				return null;
			}
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.list_item_bind_bank_card, null);
				holder = new ViewHolder();
				holder.container = (RelativeLayout) view.findViewById(R.id.card_management);
				holder.cardIcon = (ImageView) view.findViewById(R.id.card_icon);
				holder.bankName = (TextView) view.findViewById(R.id.bank_name);
				holder.cardTailNo = (TextView) view.findViewById(R.id.card_tail_no);
				holder.cardTypeView = (TextView) view.findViewById(R.id.tv_card_type);
				holder.tipsView = (TextView) view.findViewById(R.id.tips);
				holder.quickPayButton = (Button) view.findViewById(R.id.button_open_quickpay);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// The divider is hidden on every bind so a recycled view does not keep it. It is shown
			// again below only under the right condition.
			view.findViewById(R.id.withdraw_bankcard_divide_line).setVisibility(View.GONE);

			ImageLoader imageLoader = RequestQueueHolder.getRequestController().getImageLoader();
			// A final copy of the shared holder field lets the asynchronous image callback write
			// to this row's holder rather than whichever row binds next.
			final ViewHolder rowHolder = holder;
			imageLoader.get(cards.getIconUrl(), new ImageLoader.ImageListener() {
				@Override
				public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
					// Volley's ImageLoader may first call onResponse at once with no bitmap while
					// the image loads. Skipping null keeps the current icon until the bitmap
					// arrives.
					if (response.getBitmap() != null) {
						rowHolder.cardIcon.setImageBitmap(response.getBitmap());
					}
				}
				@Override
				public void onErrorResponse(VolleyError error) {
					rowHolder.cardIcon.setImageResource(R.drawable.bank_default);
				}
			});

			holder.bankName.setText(cards.getBankName());
			String cardNo = cards.getCardNo();
			// Assumes the card number has at least four characters, otherwise substring throws.
			// Example: "6222021234567890" gives "7890", shown after the 尾号 prefix.
			String tailNo = cardNo.substring(cardNo.length() - 4, cardNo.length());
			holder.cardTailNo.setText("尾号" + tailNo);
			// Card type "1" is debit and "2" is credit; any other code clears the text.
			if ("1".equals(cards.getCardType())) {
				holder.cardTypeView.setText(getString(R.string.debit_card));
			} else if ("2".equals(cards.getCardType())) {
				holder.cardTypeView.setText(getString(R.string.credit_card));
			} else {
				holder.cardTypeView.setText("");
			}

			if ("0".equals(cards.getWithdrawStatus())) { // 是否支持提现
				holder.bankName.setTextColor(getActivity().getResources().getColor(R.color.c_cacaca));
				holder.cardTailNo.setTextColor(getActivity().getResources().getColor(R.color.c_cacaca));
				holder.cardTypeView.setTextColor(getActivity().getResources().getColor(R.color.c_cacaca));
				holder.tipsView.setVisibility(View.VISIBLE);
				holder.tipsView.setTextColor(getActivity().getResources().getColor(R.color.c_cacaca));
				holder.container.setBackgroundColor(getActivity().getResources().getColor(R.color.withdraw_bankcard_list_backcolor));
				// Disabling the container, together with isEnabled, marks the row as not
				// selectable.
				holder.container.setEnabled(false);
			} else {
				holder.bankName.setTextColor(getActivity().getResources().getColor(R.color.color353d44));
				holder.cardTailNo.setTextColor(getActivity().getResources().getColor(R.color.color353d44));
				holder.cardTypeView.setTextColor(getActivity().getResources().getColor(R.color.color353d44));
				holder.tipsView.setVisibility(View.GONE);
				holder.container.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
				holder.container.setEnabled(true);
				// 显示分割线
				if ((position + 1) < list.size()) {
					WithdrawCardBean nextCard = list.get(position + 1);
					if (nextCard != null && "0".equals(nextCard.getWithdrawStatus())) {
						view.findViewById(R.id.withdraw_bankcard_divide_line).setVisibility(View.VISIBLE);
					}
				}
			}

			// tipsView text is set on every row, but it is visible only on rows where withdrawal
			// is unsupported.
			if ("0".equals(cards.getQuickPayStatus())) { // 是否开通快捷支付
				holder.tipsView.setText(getActivity().getResources().getString(R.string.withdraw_bankcard_tips_add_quickcard));
				holder.quickPayButton.setVisibility(View.GONE);
			} else {
				holder.quickPayButton.setVisibility(View.VISIBLE);
				// The listener is reassigned on every bind so a recycled button carries this row's
				// card.
				holder.quickPayButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 激活快捷卡
						Intent intent = new Intent(instance, ActivateQuickCardActivity.class);
						Bundle bundle = new Bundle();
						BankCardInfoBean.BankCardInfo card = new BankCardInfoBean().new BankCardInfo();
						card.bankName = cards.getBankName();
						card.cardType = cards.getCardType();
						card.userName = cards.getUserName();
						card.cardFullNo = cards.getCardNo();
						card.iconUrl = cards.getIconUrl();
						// The card number, name, type, bank and icon are passed under
						// bankcard_bundle_key. Request 0x100 means a successful activation reloads
						// the list in onActivityResult.
						bundle.putSerializable("bankcard_bundle_key", card);
						intent.putExtras(bundle);
						launchForResult(intent, 0x100);
					}
				});
				holder.tipsView.setText(getActivity().getResources().getString(R.string.withdraw_bankcard_tips_active_quickcard));
			}

			return view;
		}
	}

	/**
	 * Stores the loaded cards so showAddCard can apply the 20-card limit. It builds a new adapter
	 * on each load, and a null or empty list shows the no-card text instead of the list.
	 */
	private CardsLoadedCallback loadCallback = new CardsLoadedCallback() {

		@Override
		public void onCardsLoaded(List<WithdrawCardBean> cardList) {
			cards = cardList;
			if (cardList == null || cardList.size() == 0) {
				noBindCardView.setVisibility(View.VISIBLE);
				cardListView.setVisibility(View.GONE);
			} else {
				BankCardAdapter adapter = new BankCardAdapter(getActivity());
				adapter.addAll(cards);
				cardListView.setAdapter(adapter);
				cardListView.setVisibility(View.VISIBLE);
				noBindCardView.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Registered only when isItemOptional is set. It returns the tapped card with isItemClick true
	 * and closes the activity.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			PluginHelper.reportClickByResId(getActivity(), R.string.sn540002);
			WithdrawCardBean w = (WithdrawCardBean) cardListView.getAdapter().getItem(position);

			Bundle bundle = new Bundle();
			bundle.putBoolean("isItemClick", true);
			bundle.putParcelable("bankCard", w);
			returnResult(bundle);
			getActivity().finish();
		}
	};

	/**
	 * Both add-card buttons go through pay-password checking; the outcome is stored as "1" or
	 * "-1". Cancel and a skipped check do nothing.
	 */
	private void verifyAndShowAddCard() {
		PayPwdVerifier payPwd = PayPwdVerifier.getInstance();
		payPwd.verify(getActivity(), new PayPwdVerifier.PayPwdVerifyCallback() {
			@Override
			public void onVerifyResult(boolean verifyResult) {
				if (verifyResult) {
					AccountUtils.setPwdVerifyResult("1");
					// Only a successful verification opens the add-card screen.
					showAddCard();
				} else {
					AccountUtils.setPwdVerifyResult("-1");
				}
			}

			@Override
			public void onVerifyCancel() {
			}

			@Override
			public void onVerifySkipped() {
			}
		});
	}

	private void showAddCard() {
		// While cards is still null, before the first load has finished, the limit is not applied
		// and adding is allowed.
		if (cards != null && cards.size() >= 20) {
			ToastUtils.show("您的提现银行卡已满20张，请在电脑端登录管理银行卡");
		} else {
			Intent intent = new Intent(instance, AddShortCutCardActivity.class);
			// The request code matches the activation launch, so both paths reload the list on
			// RESULT_OK.
			intent.putExtra("businessType", "withdraw");
			launchForResult(intent, 0x100);
		}
	}

	private CardListLoader cardManager;


	/**
	 * Turns the raw response into the card list for the callback. The progress dialog is dismissed
	 * first, so it closes on success, on an error code and on a parse failure alike.
	 */
	private class CardListResponder implements ResultCallback<ApiResponse> {
		private CardsLoadedCallback callback;

		public CardListResponder(CardsLoadedCallback callback) {
			this.callback = callback;
		}

		@Override
		public void onResult(ApiResponse result) {
			ProgressHelper.getInstance().dismissProgress();
			// Any code other than "0000" shows the server's message and leaves the current list
			// unchanged.
			if (!"0000".equals(result.getResponseCode())) {
				ToastUtils.show(result.getResponseMsg());
			} else {
				BankCardListBean bankCardListBean = new BankCardListBean();
				try {
					bankCardListBean.parse(result.getJSONObjectData().getJSONArray("bankCardInfoList"));
					this.callback.onCardsLoaded(bankCardListBean.getCardList());
				} catch (JSONException e) {
					ToastUtils.show("数据解析异常");
				}
			}
		}
	}

	private CardListResponder cardLoader;

	public interface CardsLoadedCallback {
		void onCardsLoaded(List<WithdrawCardBean> arr);
	}

	/**
	 * Sets the first card as the result with isItemClick false, without finishing the activity. It
	 * does nothing when no adapter is set or the list is empty, and it needs onCreateView to have
	 * run so the list view exists.
	 */
	public void returnFirstCard() {

		ListView lsCardList = getCardListView();
		ListAdapter adapter = lsCardList.getAdapter();
		if (adapter == null || adapter.getCount() < 1) {
			return;
		}
		WithdrawCardBean w = (WithdrawCardBean) adapter.getItem(0);

		Bundle bundle = new Bundle();
		bundle.putParcelable("bankCard", w);
		bundle.putBoolean("isItemClick", false);
		returnResult(bundle);
	}

	private void returnResult(Bundle bundle) {
		getActivity().getIntent().getExtras().getString("fromFlag");

		// The intent is only a carrier for the card bundle. Result code 7 is what the caller sees
		// alongside these extras.
		Intent intent = new Intent(getActivity(), WithdrawActivity.class);
		intent.putExtras(bundle);
		getActivity().setResult(7, intent);
	}

	public ListView getCardListView() {
		return cardListView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads after a successful add or activation, since both launch with request 0x100.
		// Other request codes and results are ignored.
		if (requestCode == 0x100 && resultCode == Activity.RESULT_OK) {
			ProgressHelper.getInstance().showProgress(getActivity());
			cardManager.load();
		}

	}
}
