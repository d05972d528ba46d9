/*
 * Renders the pay modes as list rows, with the row at checkedKey marked by a selection icon. For
 * each row, getView fills in the name and the formatted balance. It then sets a limit line whose
 * template depends on whether the mode carries a quick-pay card stamp, and replaces that line with
 * the tips text when tips are present. Unusable modes are greyed out. Card-stamp rows swap the
 * balance for a block showing bank name, card type and tail number. setCheckedItem moves the mark
 * and asks the list to redraw.
 */
package com.mivaro.mobile.paysdk.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.model.sdk.EppAccountStampBean;
import com.mivaro.mobile.paysdk.util.AmountFormatter;
import com.mivaro.mobile.paysdk.util.ResourceUtils;

import java.util.ArrayList;

/** 
 * 支付方式列表适配器
 */
public class SdkChannelCheckedAdapter extends SdkAdapter<EppAccountStampBean> {

	LayoutInflater inflater;

	Context context ;
	
	/**
	 * Defaults to 0, so the first row shows as checked until setCheckedItem is called.
	 */
	int checkedKey;
	
	/**
	 * The three format templates are read once here and reused for every row.
	 */
	private String formatBalance;
	private String formatLimitEpp;
	private String formatLimitStamp;
	public SdkChannelCheckedAdapter(Context context) {
		super();
		// Each adapter starts with an empty item list in the inherited datas field.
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
		CheckedChannelViewHolder holder;
		// A recycled row carries its holder in the tag, so views are looked up only when a row is
		// first inflated.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.sdk2_channel_checked_msg_item, null);
			holder = new CheckedChannelViewHolder(this);

			holder.bankNameView = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_type2);
			holder.bankTypeView = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_balance2);
			holder.cardNumView = (TextView) convertView.findViewById(R.id.sdk2_channel_msg__bottom_checked_balance2);
			holder.iconView = (ImageView) convertView.findViewById(R.id.sdk2_channel_msg_checked_icon2);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_);
			holder.statusView = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_name);
			holder.descView = (TextView)convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_tail);
			convertView.setTag(holder);
		} else {
			holder = (CheckedChannelViewHolder) convertView.getTag();
		}
		holder.bankNameView.setText(getItem(position).getName());
		holder.bankTypeView.setText(String.format(formatBalance, AmountFormatter.formatAmount(getItem(position).getBalance())));

		try {
			// The single limit is parsed as a double. A null or unparsable value ends in the
			// catch, which hides the limit line, and so does a limit of 0 or below.
			if(Double.parseDouble(getItem(position).getSingleLimit())>0){
				holder.cardNumView.setVisibility(View.VISIBLE);
				// Card-stamp modes show single and daily limits; other modes show single and
				// monthly limits, each passed through formatAmountWhole.
				if(getItem(position).getQpayStamp()!=null) {
					String dayLimit = AmountFormatter.formatAmountWhole(getItem(position).getDayLimit());
					String  singleLimit = AmountFormatter.formatAmountWhole(getItem(position).getSingleLimit());
					holder.cardNumView.setText(String.format(formatLimitStamp, singleLimit, dayLimit));
				} else {
					String moneyLimit = AmountFormatter.formatAmountWhole(getItem(position).getMonthSumLimit());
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
		// branch above hid it.
		if(!TextUtils.isEmpty(getItem(position).getTips())){
			holder.cardNumView.setText(getItem(position).getTips());
			holder.cardNumView.setVisibility(View.VISIBLE);
		}
		
		// Both branches set the icon, so a recycled row never keeps the mark of the item it showed
		// before.
		if(checkedKey == position) {
			//set checked item
			holder.iconView.setImageResource(R.drawable.sdk2_sel_icon);
		} else {
			holder.iconView.setImageDrawable(null);
		}
		//是否可用
		if (!getItem(position).isIsUsable()) {
			colorControl(context.getResources().getColor(R.color.sdk_color_hint), holder.statusView);
			colorControl(context.getResources().getColor(R.color.sdk_color_hint), holder.bankNameView);
			convertView.setClickable(false);
			holder.bankTypeView.setTextColor(ResourceUtils.getColor2(R.color.sdk_color_hint));
		} else {
			colorControl(context.getResources().getColor(R.color.sdk_colorBlack), holder.statusView);
			colorControl(context.getResources().getColor(R.color.sdk_colorBlack), holder.bankNameView);
			holder.bankTypeView.setTextColor(ResourceUtils.getColor2(R.color.sdk_colorBlack));
		}
		// Card-stamp rows overwrite the mode name with the bank name, hide the balance, and fill
		// the tail template with the card's end number.
		if(getItem(position).getQpayStamp() != null){
			// 设置银行名
			holder.bankNameView.setText(getItem(position).getQpayStamp().getBankName());
			visibilityControl(true, holder.itemLayout);
			visibilityControl(false, holder.bankTypeView);
			String format = context.getResources().getString(R.string.sdk2_str_format_tail);
			holder.statusView.setText(getItem(position).getQpayStamp().getTypecn());
			holder.descView.setText(String.format(format, getItem(position).getQpayStamp().getEndNum()));
		} else {
			visibilityControl(false, holder.itemLayout);
			visibilityControl(true, holder.bankTypeView);
		}
		return convertView;
	}
	
	/**
	 * Any int is stored; a value that matches no position leaves every row unmarked after the
	 * redraw.
	 */
	public void setCheckedItem(int position) {
		this.checkedKey = position;
		notifyDataSetChanged();
	}
	/**
	 * 显示隐藏控制
	 */
	private void visibilityControl(boolean visible, View v) {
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
