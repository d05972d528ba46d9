/*
 * Shows up to nine recommended search words from an array as buttons and reports taps to the host
 * through SearchCallback. The host context must implement SearchCallback, because the constructor
 * casts it. setData only swaps the array, so the rows change after notifyDataSetChanged. A tap on
 * an empty word asks the host to go back instead of starting a search.
 */
package com.mivaro.mobile.msd.mixsearch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.mixsearch.callback.SearchCallback;

/**
 * 热词搜索adapter
 */
public class HotWordsAdapter extends BaseAdapter {

	Context mContext;
	SearchCallback mListener;
	private LayoutInflater mInflater;
	
	private String[] data;
	
	public HotWordsAdapter(Context pContext) {
		this.mContext = pContext;
		mInflater = LayoutInflater.from(mContext);
		mListener = (SearchCallback) pContext;
	}

	public void setData(String[] data) {
		this.data = data;
	}
	
	@Override
	public int getCount() {
		// A null array gives 0 rows, and a longer array is cut to its first nine words.
		int count =0;
		if(null != data){
			// 最多显示9个
			if(data.length > 9){
				count = 9;
			}else{
				count = data.length;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotWordsViewHolder holder;
		// The button is looked up once per inflated row and kept in a holder stored as the view's
		// tag.
		if (convertView == null) {
			holder = new HotWordsViewHolder();
			convertView = mInflater
					.inflate(R.layout.item_search_hot_words, null);
			holder.button = (Button) convertView
					.findViewById(R.id.search_hot_words);
			convertView.setTag(holder);
		} else {
			holder = (HotWordsViewHolder) convertView.getTag();
		}
		holder.button.setText(data[position]);
		// The button also carries its own text as its tag.
		holder.button.setTag(holder.button.getText().toString());
		// A new listener per bind captures the current position; the word is read from the array
		// again when tapped.
		holder.button.setOnClickListener(new HotWordClickListener(position));
		return convertView;
	}
	
	private class HotWordClickListener implements OnClickListener{
		private int mPosition;
		
		HotWordClickListener(int position){
			mPosition = position;
		}
		
		@Override
		public void onClick(View v) {
			//搜索推荐关键字
			String hotWord = data[mPosition]; 
			// TextUtils.isEmpty treats null and the empty string alike, so both lead to backSkip
			// rather than a search.
			if(TextUtils.isEmpty(hotWord)){
				mListener.backSkip();
			}else{
			    mListener.onWordSelected(data[mPosition]);
			}
		}
	}
}
