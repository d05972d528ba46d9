/*
 * Renders rows that are either group headers or bank cards. getView reuses rows through a
 * BankCheckViewHolder kept in the view tag, then styles each row from its model. A non-empty
 * groupTitle gives a header row with a grey background and no icon. Otherwise the bank icon is
 * loaded through the shared Volley ImageLoader, and a two-line styled text is built. The
 * usableStatus set by BankCardList decides whether the bank name gets the darker colour.
 */
package com.mivaro.epa_plugin.checkmethods.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.epa.ui.safekeyboard.DisplayUtils;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.checkmethods.model.BankCardModel;

import java.util.ArrayList;
import java.util.List;

public class BankCheckListAdapter extends BaseAdapter{

	Context context;
	List<BankCardModel> list;

	/**
	 * color1 is header text, color2 is a usable bank name, color3 is card details or an unusable
	 * card, color4 is the header background and color5 is the card background.
	 */
	int color1 = Color.parseColor("#4A4A4A");
	int color2 = Color.parseColor("#353D44");
	int color3 = Color.parseColor("#909090");
	int color4 = Color.parseColor("#F2F2F2");
	int color5 = Color.parseColor("#FFFFFF");
	
	/**
	 * Overwritten on every getView call and used only within that call.
	 */
	BankCheckViewHolder holder;
	public BankCheckListAdapter(Context context, List<BankCardModel> list){
		this.context = context;
		// A null list is replaced with an empty one, so getCount returns 0 instead of throwing.
		if(list == null)
			list = new ArrayList<BankCardModel>();
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row looks up its child views once and stores them in the tag; a recycled row
			// gets them back from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bank_check_item, null);
			holder = new BankCheckViewHolder();
			holder.bankInfo = (TextView) convertView.findViewById(R.id.bankinfo);
			holder.bankIcon = (ImageView) convertView.findViewById(R.id.bank_icon);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout_bank_check_item);
			convertView.setTag(holder);
		}else {
			holder = (BankCheckViewHolder) convertView.getTag();
		}
		
		BankCardModel model = list.get(position);
		// 无分组标题时显示银行卡信息，否则显示分组标题
		if(TextUtils.isEmpty(model.groupTitle)){
			// bank_default is shown both while the icon loads and if loading fails.
			RequestQueueHolder.getRequestController().getImageLoader()
			.get(model.iconUrl,
					ImageLoader.getImageListener(holder.bankIcon, R.drawable.bank_default,
							R.drawable.bank_default));
			holder.bankIcon.setVisibility(View.VISIBLE);
			
			// Spans split at bankName.length(), so the newline falls in the second span. For
			// example, bankName "ABC" and cardInfo "1234" give an 8-character string: the name
			// covers 0–3 and the details cover 3–8.
			SpannableString spannableString = new SpannableString(model.bankName+"\n"+model.cardInfo);

			// For any status other than "1", the whole text gets the lighter colour.
			if(model.usableStatus.equals("1")){
				spannableString.setSpan(new ForegroundColorSpan(color2), 0, model.bankName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(color3), model.bankName.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else{
				spannableString.setSpan(new ForegroundColorSpan(color3), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// Sizes are converted from 16dp and 13dp to pixels, because AbsoluteSizeSpan is given
			// a pixel value here.
			spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPx(context, 16)), 0, model.bankName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPx(context, 13)), model.bankName.length(),spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.bankInfo.setText(spannableString);

			// A recycled row may previously have been a header, so each branch resets padding,
			// background and icon visibility. The colour spans cover the whole text, so a text
			// colour left from header use does not show.
			holder.bankInfo.setPadding(15, 0, 0, 0);
			holder.layout.setBackgroundColor(color5);

		}else{
			holder.bankInfo.setText(model.groupTitle);
			holder.bankInfo.setPadding(0, 0, 0, 0);
			holder.bankInfo.setTextColor(color1);
			holder.layout.setBackgroundColor(color4);
			holder.bankIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	class BankCheckViewHolder{
		LinearLayout layout;
		ImageView bankIcon;
		TextView bankInfo;
	}

}
