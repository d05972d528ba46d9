/*
 * Lists points of interest grouped by the first character of their first spelling, with a letter
 * header on the first row of each group. A section is the char code of that upper-cased character.
 * getView asks getPositionForSection, which does a linear scan, for the first row with the same
 * section, and shows the header only when that row is the current one. Headers therefore appear
 * once per run only if the list is already sorted by first spelling. updateListView swaps the list
 * on the handler's thread and then notifies the view.
 */
package com.mivaro.mobile.msd.member.address.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private List<PoiBean> mList = null;
	private Context mContext;
	private Handler mHandler;

	public SortAdapter(Context mContext, List<PoiBean> mList) {
		// Binds to the looper of the thread that builds the adapter, so updateListView posts to
		// that thread. Build the adapter on the main thread.
		this.mHandler = new Handler();
		this.mList = null;
		this.mContext = mContext;
		this.mList = mList;
	}

	public void updateListView(final List<PoiBean> list) {
		// The list swap and the notify run together in one posted task, so the view never sees a
		// new count without being told to refresh.
		this.mHandler.post(new Runnable() {
			@Override
			public void run() {
				mList = list;
				SortAdapter.this.notifyDataSetChanged();
			}
		});
	}

	@Override public int getCount() {
		return this.mList.size();
	}

	@Override public Object getItem(int position) {
		return this.mList.get(position);
	}

	@Override public long getItemId(int position) {
		return position;
	}

	@Override public View getView(final int position, View view, ViewGroup parent) {
		PoiBean mContent = this.mList.get(position);
		ViewHolder viewHolder;

		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(this.mContext).inflate(R.layout.item_address_choose, null);
			viewHolder.letterView = (TextView) view.findViewById(R.id.catalog);
			viewHolder.titleView = (TextView) view.findViewById(R.id.title);
			viewHolder.cityView = (TextView) view.findViewById(R.id.tv_city_dis);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// 根据position获取首字符的ASCII码
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Position,则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// With first spellings A, B, B: position 1 maps to section 66, whose first position is
			// 1, so it shows the header. Position 2 also maps to 66, but 2 differs from 1, so the
			// else branch hides it.
			viewHolder.letterView.setVisibility(View.VISIBLE);
			// The header shows the stored first spelling as it is, not the upper-cased character
			// used for grouping.
			viewHolder.letterView.setText(mContent.getFirstSpell());
		} else {
			viewHolder.letterView.setVisibility(View.GONE);
		}

		viewHolder.titleView.setText(this.mList.get(position).getPoiName());
		// City and district names are joined with no separator between them.
		viewHolder.cityView.setText(this.mList.get(position).getCityName() + this.mList.get(position).getDistName());
		return view;

	}

	/**
	 * Caches the header, title and city views of a row in its tag so they are looked up once per
	 * inflated row.
	 */
	final static class ViewHolder {
		TextView letterView;
		TextView titleView;
		TextView cityView;

	}

	/**
	 * The section is the char code of the upper-cased first character, e.g. "B" gives 66. An empty first
	 * spelling throws StringIndexOutOfBoundsException.
	 */
	@Override public int getSectionForPosition(int position) {
		return this.mList.get(position).getFirstSpell().toUpperCase().charAt(0);
	}

	@Override public int getPositionForSection(int section) {
		// getView calls this for every row it draws, so each bind walks the list from the start.
		// It returns -1 when no item's first character matches the section.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = this.mList.get(i).getFirstSpell();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Takes the first character after trimming and upper-casing, and returns it if it is A to Z,
	 * otherwise "#". A string that is empty after trimming throws.
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override public Object[] getSections() {
		return null;
	}
}
