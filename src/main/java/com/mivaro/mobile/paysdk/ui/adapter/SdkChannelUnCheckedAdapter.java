/*
 * Renders the pay modes as a clickable list with no selection mark, for the screen shown when no
 * mode is pre-checked. getView fills the same name, balance, limit and tip lines as the checked
 * adapter. Card-stamp rows show bank name, card type and tail number in place of the balance. Each
 * usable row gets clickListener and each unusable row loses it. A click reads the row's position
 * back from its view id and adds a CashierPayFragment for that index to the hosting
 * BaseDialogActivity.
 */
package com.mivaro.mobile.paysdk.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.BaseDialogActivity;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.model.sdk.EppAccountStampBean;
import com.mivaro.mobile.paysdk.ui.cashier.CashierPayFragment;
import com.mivaro.mobile.paysdk.util.AmountFormatter;
import com.mivaro.mobile.paysdk.util.ResourceUtils;

import java.util.ArrayList;

public class SdkChannelUnCheckedAdapter extends SdkAdapter<EppAccountStampBean> {

	private LayoutInflater inflater;

	/**
	 * This must be a BaseDialogActivity, because clickListener casts it in order to add the pay
	 * fragment.
	 */
	Context context ;

	private String formatBalance;
	private String formatLimitEpp;
	private String formatLimitStamp;
	
		
	/**
	 * The format templates are read once here and reused for every row.
	 */
	public SdkChannelUnCheckedAdapter(Context context) {
		super();
		datas = new ArrayList<EppAccountStampBean>();
		formatBalance = ResourceUtils.getString4(R.string.sdk2_str_format_brace);
		formatLimitEpp = ResourceUtils.getString4(R.string.sdk2_str_limit_epp);
		formatLimitStamp = ResourceUtils.getString4(R.string.sdk2_str_limit_stamp);
		this.context = context;
		inflater = LayoutInflater.from(context); 
	}
	
	/**
	 * Empties the items and drops the inflater; getView needs the inflater to build a new row, so
	 * call this only once the list no longer needs fresh rows.
	 */
	public void destory(){
		super.clearList();
		inflater = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UncheckedChannelViewHolder holder;
		// A recycled row carries its holder in the tag, so views are looked up only on first
		// inflation.
		if(convertView == null) {
			holder = new UncheckedChannelViewHolder(this);
			convertView = inflater.inflate(R.layout.sdk2_channel_unchecked_msg_item, null);
			holder.bankNameView = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_type2);
			holder.bankTypeView = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_balance2);
			holder.cardNumView = (TextView) convertView.findViewById(R.id.sdk2_channel_msg__bottom_balance2);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.sdk2_channel_msg__bank_);
			holder.statusView = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_bank_name);
			holder.descView = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_bank_tail);
			convertView.setTag(holder);
		} else {
			holder = (UncheckedChannelViewHolder) convertView.getTag();
		}
		// The view id carries the position for the click handler. It is set on every bind because
		// recycled rows move between positions.
		convertView.setId(position);
		holder.bankNameView.setText(getItem(position).getName());
		holder.bankTypeView.setText(String.format(formatBalance, AmountFormatter.formatAmount(getItem(position).getBalance())));

		try{
		// A null or unparsable single limit ends in the catch and hides the limit line, and so
		// does a limit of 0 or below.
		if(Double.parseDouble(getItem(position).getSingleLimit()) > 0){
			holder.cardNumView.setVisibility(View.VISIBLE);
			// Card-stamp modes show single and daily limits; other modes show single and monthly
			// limits.
			if(getItem(position).getQpayStamp()!=null){
				String dayLimit =  AmountFormatter.formatAmountWhole(getItem(position).getDayLimit());
				String  singleLimit = AmountFormatter.formatAmountWhole(getItem(position).getSingleLimit());
				holder.cardNumView.setText(String.format(formatLimitStamp, singleLimit, dayLimit));
			} else {
				String moneyLimit =  AmountFormatter.formatAmountWhole(getItem(position).getMonthSumLimit());
				String  singleLimit = AmountFormatter.formatAmountWhole(getItem(position).getSingleLimit());
				holder.cardNumView.setText(String.format(formatLimitEpp, singleLimit, moneyLimit));
			}
		} else {
			holder.cardNumView.setVisibility(View.GONE);
		}
		}catch (Exception e){
			holder.cardNumView.setVisibility(View.GONE);
		}
		// A non-empty tip replaces the limit text and forces the line visible, even when the limit
		// branch hid it.
		if(!TextUtils.isEmpty(getItem(position).getTips())){
			holder.cardNumView.setText(getItem(position).getTips());
			holder.cardNumView.setVisibility(View.VISIBLE);
		}
		//是否可用
		if (!getItem(position).isIsUsable()) {
			colorControl(context.getResources().getColor(R.color.sdk_color_hint), holder.statusView);
			colorControl(context.getResources().getColor(R.color.sdk_color_hint), holder.bankNameView);
			convertView.setClickable(false);
			convertView.setOnClickListener(null);
			holder.bankTypeView.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_hint));
		} else {
			colorControl(context.getResources().getColor(R.color.sdk_colorBlack), holder.statusView);
			colorControl(context.getResources().getColor(R.color.sdk_colorBlack), holder.bankNameView);
			convertView.setClickable(true);
			convertView.setOnClickListener(clickListener);
			holder.bankTypeView.setTextColor(ResourceUtils.getColor2(R.color.sdk_colorBlack));
		}
		// Card-stamp rows overwrite the mode name with the bank name and fill the tail template
		// with the card's end number; other rows show the balance instead.
		if(getItem(position).getQpayStamp() != null){
			visibilityControl(true, holder.itemLayout);
			visibilityControl(false, holder.bankTypeView);
			holder.bankNameView.setText(getItem(position).getQpayStamp().getBankName());
			holder.statusView.setText(getItem(position).getQpayStamp().getTypecn());
			String format = context.getResources().getString(R.string.sdk2_str_format_tail);
			holder.descView.setText(String.format(format, getItem(position).getQpayStamp().getEndNum()));
		}
		else{
			visibilityControl(true, holder.bankTypeView);
			visibilityControl(false, holder.itemLayout);
		}

		return convertView;
	}

	/**
	 * 列表的点击事件
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			// The id is the position set in getView, e.g. a tap on the third row passes 2 under
			// checkedModel, the same key and kind of index that CashierChannelActivity passes.
			bundle.putInt("checkedModel", v.getId());
			CashierPayFragment fragment = new CashierPayFragment();
			fragment.setArguments(bundle);
			((BaseDialogActivity) context).addFragment(fragment, CashierPayFragment.class.getSimpleName(), false);
		}
	};

	/**
	 * 显示隐藏控制
	 */
	private void visibilityControl(boolean visible, View v) {
		// GONE is used rather than INVISIBLE, so a hidden view also gives up its layout space.
		if (visible) {
			v.setVisibility(View.VISIBLE);
		} else {
			v.setVisibility(View.GONE);
		}
	}
	/**
	 * 颜色控制
	 */
	private void colorControl(int color,TextView v) {
		v.setTextColor(color);
	}
	
}
