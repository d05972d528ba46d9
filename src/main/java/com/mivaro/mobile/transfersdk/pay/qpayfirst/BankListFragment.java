/*
 * Shows the banks available for an order, split into credit and debit tabs with an alphabet index
 * bar. After the activity is created it requests the bank list by the order's pay order id through
 * BankListRequest, registering a BankListResponseCallback for the reply, while a loading overlay
 * is shown. The tab handlers pass the matching name and icon-URL arrays to showBankList, which
 * builds a fresh ListAdapter. Letter headers and banks share one array: any entry equal to an
 * uppercase-letter resource string is drawn as a section header rather than a bank.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsDispatcher;
import com.mivaro.mobile.transfersdk.pay.CashierApplication;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment2;
import com.mivaro.mobile.transfersdk.pay.common.image.CachedImageLoader;
import com.mivaro.mobile.transfersdk.pay.common.image.ImageListeners;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.view.LoadingOverlay;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferLettersListView;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.request.BankListRequest;

public class BankListFragment extends BaseFragment2 implements View.OnClickListener {
    BaseActivity activity;
    TextView onlyDebitTab;
    LinearLayout debitCreditLayout;
    TextView creditTab;
    TextView debitTab;
    ListView bankListView;
    TransferLettersListView letterListView;
    TextView uppercaseLetterView;
    /**
     * Loaded from application resources when the fragment object is built, so the application
     * instance must already exist; isUppercaseLetter compares list entries against this array.
     */
    String[] uppercaseLetters = CashierApplication.getInstance().getResources().getStringArray(R.array.paysdk_uppercase_letters);

    /**
     * Starts as the bundled resource list and is replaced by each non-null list given to
     * showBankList; indexOfBank searches whichever list was set last.
     */
    private String[] bankArray = CashierApplication.getInstance().getResources()
            .getStringArray(R.array.paysdk_bank_array);

    /**
     * Parallel arrays per tab: a bank's icon URL sits at the same index as its name, which getView
     * relies on.
     */
    String[] creditBankIconUrls;
    String[] debitBankIconUrls;
    String[] creditBankNames;
    String[] debitBankNames;
    /**
     * 1 means credit and 2 debit, as used by onClick and updateTabState; being static it is shared
     * by all fragment instances, and onCreateView resets it to 1 to match selectDefaultTab.
     */
    static int selectedTab = 0;
    LoadingOverlay loadingView;

    private BankListRequest bankListPresenter;

    private BankListResponseCallback bankListCallback;

    private OrderInfoBean orderInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.transfer_fragment_banklist_layout, parent, false);
        interceptClicks(root);
        selectedTab = 1;
        // bindViews must come first: setupViews and selectDefaultTab use the views it finds, and
        // it reads orderInfo, which requestBankList needs later.
        bindViews(root);
        setupViews();
        selectDefaultTab();

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadingView = new LoadingOverlay(getActivity(),R.id.layout_frament);
        requestBankList();
    }

    /**
     * 找控件
     */
    private void bindViews(View root) {
        // The "cashierBean" parcelable argument is required; if the arguments or the bean are
        // missing, this line throws before any view is bound.
        orderInfo = ((CashierResponseInfoBean) getArguments().getParcelable("cashierBean")).getOrderInfo();
        activity = (BaseActivity) getActivity();
        onlyDebitTab = (TextView) root.findViewById(R.id.bank_only_debit_list);
        debitCreditLayout = (LinearLayout) root.findViewById(R.id.bank_debit_credit);
        creditTab = (TextView) root.findViewById(R.id.bank_credit_list);
        debitTab = (TextView) root.findViewById(R.id.bank_debit_list);
        uppercaseLetterView = (TextView) root.findViewById(R.id.uppercase_letter);
		bankListView = (ListView) root.findViewById(R.id.switchlistview);
		letterListView = (TransferLettersListView) root.findViewById(R.id.transferletterlistview);
        bankListPresenter = new BankListRequest();
    }

    private void setupViews() {
        setTitleText(ResourceUtils.getString(R.string.paysdk_bank_title));
        hideBackButton();
        activity.setRightButton(R.string.paysdk_close, backClickListener);
        creditTab.setOnClickListener(this);
        debitTab.setOnClickListener(this);
        onlyDebitTab.setOnClickListener(this);
		letterListView.setOnLetterTouchListener(new BankLetterTouchListener(this));
    }

    private void requestBankList() {
        loadingView.show();
        bankListCallback = new BankListResponseCallback(this);
        bankListPresenter.setCallback(bankListCallback);
        // Sends the query for this order's pay order id; the reply arrives through the callback
        // just registered, not as a return value.
        bankListPresenter.queryBankList(orderInfo.getPayOrderId());
        // Hides both the single debit tab and the credit/debit tab row once the request has been
        // sent.
        onlyDebitTab.setVisibility(View.GONE);
        debitCreditLayout.setVisibility(View.GONE);
    }

    //展示银行列表
    final void showBankList(String[] bankname, String[] bankUrl) {
        // A null name array leaves the current adapter and bankArray untouched; otherwise the URL
        // array must be non-null and at least as long, since bank rows index it by position.
        if (bankname != null) {
            bankArray = bankname;
            ListAdapter adapter = new ListAdapter(bankname, bankUrl);
            if (bankListView != null) {
                bankListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }

    }

    int indexOfBank(String name) {
        int i = -1;
        // Linear scan returning the first matching index, or -1 when absent; name must not be null
        // because equals is called on it.
        for (i = 0; i < bankArray.length; i++) {
            if (name.equals(bankArray[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Header rows are recognised purely by text: any entry equal to one of the uppercase-letter
     * strings counts, including a bank whose name is exactly such a letter.
     */
    final boolean isUppercaseLetter(String letter) {
        boolean bl = false;
        for (int i = 0; i < uppercaseLetters.length; i++) {
            if (letter.equals(uppercaseLetters[i])) {
                bl = true;
                break;
            }
        }
        return bl;
    }

    /**
     * View holder stored in each row's tag so that recycled rows skip the findViewById lookups.
     */
    private class ListItemHolder {
        ImageView icon;
        TextView categoryView;
        TextView nameView;
        ImageView line;
        LinearLayout bankLayout;
    }

    /**
     * Adapter over one tab's names and icon URLs; its own bankArray field shadows the fragment's,
     * so getView reads only the arrays this adapter was built with.
     */
    class ListAdapter extends BaseAdapter {
        private String[] bankArray;
        private String[] bankIconUrl;
        ImageLoader imageWorker;
        AbsListView.LayoutParams banksParams;

        public ListAdapter(String[] array, String[] iconUrl) {
            bankArray = array;
            bankIconUrl = iconUrl;
            imageWorker = new CachedImageLoader();
            banksParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public int getCount() {
            return bankArray.length;
        }

        @Override
        public Object getItem(int position) {
            return bankArray[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ListItemHolder holder;
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.transfer_new_bank_list_item, null);
                holder = new ListItemHolder();
                holder.icon = (ImageView) view.findViewById(R.id.bankicon);
                holder.categoryView = (TextView) view.findViewById(R.id.category);
                holder.nameView = (TextView) view.findViewById(R.id.bankname);
                holder.line = (ImageView) view.findViewById(R.id.line);
                holder.bankLayout = (LinearLayout) view.findViewById(R.id.bank_layout);
                view.setTag(holder);
            } else {
                holder = (ListItemHolder) view.getTag();
            }
            // A header row hides the bank layout and divider; visibility is set on both branches
            // because a recycled view may previously have shown either kind of row.
            if (isUppercaseLetter(bankArray[position])) {
                holder.categoryView.setText(bankArray[position]);
                holder.categoryView.setVisibility(View.VISIBLE);
                holder.bankLayout.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                // Only a header in the first row that equals the first letter in the resource list
                // is drawn blue; every other header is set black, which also clears blue left on a
                // recycled view.
                if (position == 0 && bankArray[position].equals(uppercaseLetters[0])) {
                    holder.categoryView.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_blue));
                }else {
                    holder.categoryView.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorBlack));
                }
            } else {
                holder.categoryView.setVisibility(View.GONE);
                holder.bankLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bankArray[position])) {
                    holder.nameView.setText(bankArray[position]);
                }
                ImageListener iconListener = ImageListeners.createImageListener(holder.icon,
                        R.drawable.paysdk_bank_default);
                // Requests the icon from the URL at the same index as the name, passing a listener
                // bound to this row's icon view with the default bank drawable.
                imageWorker.get(bankIconUrl[position], iconListener);

                // The divider is hidden only when the next entry is a header. Example: for A,
                // Bank1, Bank2, B, Bank3, Bank1 shows its line, Bank2 hides it, and Bank3, being
                // last, shows it.
                if ((position + 1) < bankArray.length && isUppercaseLetter(bankArray[position + 1])) {
                    holder.line.setVisibility(View.GONE);
                } else {
                    holder.line.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Outstanding bank-list requests are cancelled first, then the letter bar, letter array
        // and list view references are released.
        if (null != bankListPresenter) {
            bankListPresenter.cancelRequests();
        }
        letterListView = null;
        uppercaseLetters = null;
        bankListView = null;
    }

    /**
     * The close button on the right of the title bar finishes the whole hosting activity, not only
     * this fragment.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            activity.finish();
        }
    };

	/**
	 * Message 5 clears the letter bar background and hides the large letter overlay; it does
	 * nothing once the fragment is detached, because getActivity() then returns null.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 5:		
				if (getActivity() != null) {
					letterListView.setBackgroundColor(ResourceUtils
							.getColor(R.color.paysdk_transparent));
					uppercaseLetterView.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	/**
	 * Tapping a tab disables it so it cannot fire again while selected; updateTabState re-enables
	 * the previous tab, and then the tapped tab's list is shown.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.bank_credit_list){
			creditTab.setEnabled(false);
			creditTab.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorWhite));
			updateTabState(1);
			showBankList(creditBankNames,creditBankIconUrls);
		}
		else if(id == R.id.bank_debit_list){
			debitTab.setEnabled(false);
			debitTab.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorWhite));
			updateTabState(2);
			showBankList(debitBankNames,debitBankIconUrls);
		}
		else if(id == R.id.bank_only_debit_list){
			// The single debit tab is only disabled; no list is shown for it.
			onlyDebitTab.setEnabled(false);
		}
	}
	
	private void selectDefaultTab() {
		creditTab.setEnabled(false);
		debitTab.setEnabled(true);
		creditTab.setTextColor(ResourceUtils.getColor(R.color.paysdk_colorWhite));
		debitTab.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_blue));	
	}
	
	/**
	 * Re-enables and recolours the tab recorded in selectedTab, then records type. Example: with
	 * selectedTab 1, tapping debit turns credit blue and enabled and sets selectedTab to 2; values
	 * other than 1 or 2 only overwrite selectedTab.
	 */
	private void updateTabState(int type) {
		switch (selectedTab) {
		case 1:
			creditTab.setEnabled(true);
			creditTab.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_blue));
			break;
		case 2:
			debitTab.setEnabled(true);
			debitTab.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_blue));
			break;
		default:
			break;
		}
		selectedTab = type;
	}

	@Override
	public void onResume() {
		// Page statistics are reported under the bank-list page name on resume and again on pause.
		StatisticsDispatcher.onResume(getActivity(), ResourceUtils.getString(R.string.transdk_static_pay_bank_list));
		super.onResume();
	}

	@Override
	public void onPause() {
		StatisticsDispatcher.onPause(getActivity(), ResourceUtils.getString(R.string.transdk_static_pay_bank_list));
		super.onPause();
	}
}
