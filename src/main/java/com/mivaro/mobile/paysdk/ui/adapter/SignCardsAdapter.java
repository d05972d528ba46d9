/*
 * Feeds a list view from a list of saved cards. Each row is one centred line made of the bank
 * name, the card type and the card's end number.
 */
package com.mivaro.mobile.paysdk.ui.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.CashierApplication;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.model.cashierprepare.QPayStamp;

import java.util.List;

public class SignCardsAdapter extends BaseAdapter {
	private List<QPayStamp.Card> mCards;
	private AbsListView.LayoutParams banksParams;

	public SignCardsAdapter(List<QPayStamp.Card> mbanksList) {
		mCards = mbanksList;
		// One layout params object, full width and content height, is built here and shared by
		// every row.
		banksParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public int getCount() {
		return mCards.size();
	}

	@Override
	public Object getItem(int position) {
		return mCards.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// The row id is simply the position.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new TextView is built on every call and convertView is ignored, so rows are not
		// reused. It takes the application context rather than the parent's context.
		TextView mSignCardTextView = new TextView(
				CashierApplication.getInstance());
		mSignCardTextView.setMinHeight(35);
		mSignCardTextView.setGravity(Gravity.CENTER);
		mSignCardTextView.setPadding(10, 20, 10, 20);
		mSignCardTextView.setTextSize(17);
		mSignCardTextView.setLayoutParams(banksParams);
		mSignCardTextView.setTextColor(ResourceUtils
				.getColor2(R.color.sdk_colorBlack));
        // The card's end number is filled into the format string, then joined after the bank name
        // and type with no separator added.
        String endNum = String.format(ResourceUtils.getString4(R.string.sdk_card_endnum), mCards.get(position).getEndNum());
        mSignCardTextView.setText(mCards.get(position).getBankName() + mCards.get(position).getTypecn() + endNum);
        return mSignCardTextView;
    }
}
