/*
 * Backs a list of editable extension fields for a payment form, with one row per
 * ModeExtensionBean. Rows whose element type is date:yyyyMM show a tappable month view that opens
 * a month picker, and every other row shows a text box. Each change to either view, including text
 * the adapter sets itself, goes to the ExtendValueListener with the row position. One month field
 * is shared by all date rows, so picking a month rebinds the whole list with that month.
 */
package com.mivaro.epa_plugin.mobile_charge.bean;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.utils.custom_view.picker.MonthPickerPopup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PaymentExtendAdapter extends BaseAdapter {

	private List<ModeExtensionBean> extensionBeanList;
	private LayoutInflater mInflater;
	ExtendValueListener textWatcherListener;
	Context context;
	/**
	 * A field rather than a local, so it always points to the holder of the row bound most
	 * recently.
	 */
	ExtendViewHolder holder;
	String nowMonth;

	public PaymentExtendAdapter(Context context, List<ModeExtensionBean> list, final String nowMonth, ExtendValueListener textWatcherListener) {
		this.context = context;
		this.textWatcherListener = textWatcherListener;
		mInflater = LayoutInflater.from(context);
		extensionBeanList = list;
		this.nowMonth = nowMonth;
	}

	@Override
	public int getCount() {
		return extensionBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return extensionBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.extendsion_layout, null);
			holder = new ExtendViewHolder();
			holder.editView = (EditText) convertView.findViewById(R.id.extendsion_edit);
			holder.dateView = (TextView) convertView.findViewById(R.id.choose_payment_date);
			holder.infoView = (TextView) convertView.findViewById(R.id.info_text);
			// Each row gets two watchers created with its first position; getView rewrites the
			// position on every bind so that a recycled row reports its new index.
			holder.dateWatcher = new ExtendTextWatcher(position);
			holder.dateView.addTextChangedListener(holder.dateWatcher);
			holder.editWatcher = new ExtendTextWatcher(position);
			holder.editView.addTextChangedListener(holder.editWatcher);
			convertView.setTag(holder);
		} else {
			holder = (ExtendViewHolder) convertView.getTag();
		}
		final ModeExtensionBean bean = extensionBeanList.get(position);
		if ("date:yyyyMM".equals(bean.getElementType())) {
			holder.editView.setVisibility(View.GONE);
			holder.dateView.setVisibility(View.VISIBLE);

			// A new listener replaces the old one on each bind. The context must be an Activity
			// whose layout contains payment_home_layout, because the popup is anchored to that
			// view.
			holder.dateView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {

					MonthPickerPopup picker = new MonthPickerPopup(context, nowMonth, new MonthPickerPopup.OnMonthPickedListener() {
						@Override
						public void onMonthPicked(String nowDate) {
							((TextView) v).setText(nowDate);
							// Storing the pick and calling notifyDataSetChanged makes every date
							// row show the same month on the next bind.
							PaymentExtendAdapter.this.nowMonth = nowDate;
							notifyDataSetChanged();
						}
					});
					picker.showAtLocation(((Activity) context).findViewById(R.id.payment_home_layout),
							Gravity.BOTTOM, 0, 0);
				}
			});
			holder.dateView.setHint(bean.getLable() == null ? "请选择账期" : bean.getLable());
			holder.dateWatcher.position = position;

			// A null value, or one shorter than six characters such as a bare four-digit year, is
			// replaced by the current year and month as six digits.
			if(nowMonth== null || nowMonth.length() < 6){
				Calendar calendar = Calendar.getInstance();
				DateFormat dateFormat = new SimpleDateFormat("yyyyMM");
				nowMonth = dateFormat.format( calendar.getTime());
			}
			// Setting the text fires dateWatcher, so the listener receives this row's month on
			// every bind.
			holder.dateView.setText(nowMonth);
		} else{
			holder.editView.setVisibility(View.VISIBLE);
			holder.dateView.setVisibility(View.GONE);
			holder.editView.setHint(bean.getLable() == null ? "缴费" : bean.getLable());
			holder.editWatcher.position = position;
		}

		if(TextUtils.isEmpty(bean.getMessage())){
			holder.infoView.setVisibility(View.GONE);
		}else {
			holder.infoView.setVisibility(View.VISIBLE);
			holder.infoView.setText(bean.getMessage());
		}

		return convertView;
	}

	class ExtendViewHolder {
		TextView dateView;
		TextView infoView;
		EditText editView;
		ExtendTextWatcher dateWatcher;
		ExtendTextWatcher editWatcher;
	}

	private class ExtendTextWatcher implements TextWatcher {

		/**
		 * Mutable so that getView can point a recycled watcher at the row now shown.
		 */
		private int position;

		public ExtendTextWatcher(int position) {
			this.position = position;
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		/**
		 * Reports the full text after each change; the other two callbacks do nothing.
		 */
		public void afterTextChanged(Editable s) {
			textWatcherListener.onValueChanged(position, s.toString());
		}
	}

	/**
	 * 缴费编辑框的变化监听器
	 */
	public interface ExtendValueListener {
		void onValueChanged(int position, String value);
	}
}
