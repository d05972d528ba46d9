/*
 * Shows installment options for card payment as a list in which at most one row is expanded. All
 * row views are inflated and filled once in the constructor, one per item, and getView hands back
 * that prebuilt view for each position. Row 0 is labelled as a single payment; later rows show
 * their installment count and per-period amount and fee. onItemClick redraws every row: the chosen
 * index gets a highlighted background, a visible detail block, a check icon and a label suffix,
 * while all other rows collapse. The constructor opens the row given as mCardIndex.
 */
package com.mivaro.mobile.paysdk.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.util.AmountFormatter;
import com.mivaro.mobile.paysdk.util.ResourceUtils;

import java.util.ArrayList;

/**
 * 银行卡支付加载分期界面的adapter
 */
public class SdkInstallmentAdapter extends BaseAdapter {
	/**
	 * The list is kept as passed in and must not change size later, because mAdapterViews is sized
	 * from it once.
	 */
	private ArrayList<InstallmentItem> mInstallmentItems;

	/**
	 * One prebuilt view per item, indexed by position.
	 */
	private View[] mAdapterViews;
	private int openIndex;

	private LayoutInflater mInflater;

	public SdkInstallmentAdapter(Activity context,
								 ArrayList<InstallmentItem> installmentItems, int mCardIndex) {
		mInstallmentItems = installmentItems;
		openIndex = mCardIndex;
		mInflater = LayoutInflater.from(context);
		// Needs a non-null list, since size() is called here without a null check.
		mAdapterViews = new View[mInstallmentItems.size()];
		for (int i = 0; i < mInstallmentItems.size(); i++) {
			InstallmentViewHolder holder = new InstallmentViewHolder(this);
			mAdapterViews[i] = mInflater.inflate(R.layout.sdk2_list_item_installment, null);
			holder.iconView = (ImageView) mAdapterViews[i]
					.findViewById(R.id.sdk2_installment_check);
			holder.bankNameView = (TextView) mAdapterViews[i]
					.findViewById(R.id.sdk2_installment_num);
			holder.feeView = (TextView) mAdapterViews[i]
					.findViewById(R.id.sdk2_installment_money);
			holder.amountView = (TextView) mAdapterViews[i]
					.findViewById(R.id.sdk2_installment_detail);
			holder.periodView = (TextView) mAdapterViews[i]
					.findViewById(R.id.sdk2_payment_money);
			holder.periodView.setVisibility(View.GONE);
			holder.itemLayout = (LinearLayout) mAdapterViews[i]
					.findViewById(R.id.sdk2_installment_hideview);
			InstallmentItem item = mInstallmentItems.get(i);
			// Index 0 is the one-payment option, with its own label and repayment template; every
			// other index uses the numbered installment templates.
			if (i == 0) {
				holder.bankNameView.setText(ResourceUtils.getString4(R.string.sdk2_1_installment));
				String paymoney = ResourceUtils.getString4(R.string.sdk2_payment_money) + item.getFinalAmount();
				holder.periodView.setText(AmountFormatter.highlightText(R.color.sdk_color_orange,
						paymoney, 8, paymoney.length()));
				holder.periodView.setVisibility(View.GONE);
				String amount = String.format(ResourceUtils.getString4(R.string.sdk2_repay_one), item.getFinalAmount());
				// The orange highlight runs from a fixed start offset to the first occurrence of
				// the yuan string in the formatted text.
				holder.amountView.setText(AmountFormatter.highlightText(R.color.sdk_color_orange,
						amount, 6, amount.indexOf(ResourceUtils.getString4(R.string.sdk2_yuan))));
				holder.feeView.setVisibility(View.GONE);

			} else {
				holder.bankNameView.setText(String.format(ResourceUtils.getString4(R.string.sdk2_num_installment), item
						.getInstalments()));
				String mEachAmount = String.format(ResourceUtils.getString4(R.string.sdk2_installments_each), item
								.getEachWareAmount(),
						item.getEachWareFee());
				holder.amountView.setText(AmountFormatter.highlightText(R.color.sdk_color_orange,
						mEachAmount, 4, mEachAmount.indexOf(ResourceUtils.getString4(R.string.sdk2_yuan)))
				);
				String mPayMoney = String.format(ResourceUtils.getString4(R.string.sdk2_installment_paymoney), item
						.getFinalAmount());
				holder.feeView.setText(AmountFormatter.highlightText(R.color.sdk_color_orange,
						mPayMoney, 1, mPayMoney.length()));
				holder.feeView.setVisibility(View.GONE);

			}
			// The holder is stored on the view so onItemClick can reach its fields later.
			mAdapterViews[i].setTag(holder);
		}
		// Applies the open state before the list is first drawn; an index outside the item range
		// leaves every row collapsed.
		onItemClick(openIndex);
	}

	@Override
	public int getCount() {
		return mInstallmentItems == null ? 0 : mInstallmentItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mInstallmentItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The same prebuilt view comes back for a position every time and convertView is ignored,
		// which is how rows keep their expanded state.
		return mAdapterViews[position];
	}

	/**
	 * 显示点击展开/关闭界面
	 */
	public void onItemClick(int index) {
		// Every row is reset, not only the old and new choice. E.g. index 2 collapses rows 0 and 1
		// with plain labels and expands row 2 with the sdk2_sixty_day suffix. Because the list
		// shows these same view objects, the changes appear without notifyDataSetChanged.
		for (int i = 0; i < mAdapterViews.length; i++) {
			InstallmentViewHolder holder = (InstallmentViewHolder) mAdapterViews[i]
					.getTag();
			InstallmentItem item = mInstallmentItems.get(i);
			if (i != index) {
				if (i != 0) {
					holder.bankNameView.setText(String.format(ResourceUtils.getString4(R.string.sdk2_num_installment),
							item.getInstalments()));
				} else {
					holder.bankNameView.setText(ResourceUtils.getString4(R.string.sdk2_1_installment));
				}
				mAdapterViews[i].setBackgroundColor(ResourceUtils.getColor2(R.color.sdk_transparent));
				holder.itemLayout.setVisibility(View.GONE);
				holder.iconView.setVisibility(View.GONE);
			} else {
				if (i != 0) {
					holder.bankNameView.setText(String.format(ResourceUtils.getString4(R.string.sdk2_num_installment),
									item.getInstalments())
									+ ResourceUtils.getString4(R.string.sdk2_sixty_day));
				} else {
					holder.bankNameView.setText(ResourceUtils.getString4(R.string.sdk2_1_installment)
							+ ResourceUtils.getString4(R.string.sdk2_thirty_day));
				}
				mAdapterViews[i].setBackgroundColor(ResourceUtils.getColor2(R.color.sdk_color_bg_letter));
				holder.itemLayout.setVisibility(View.VISIBLE);
				holder.iconView.setVisibility(View.VISIBLE);

			}

		}

	}
}
