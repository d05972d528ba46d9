/*
 * Shows a grid of images from a list of strings. Each string is passed as the code argument of
 * ImageUrlBuilder.buildImageUrl with size 400 by 400 and flag 1, and gets a GridClickListener
 * built from this adapter and that string. A null list counts as empty.
 */
package com.mivaro.mobile.msd.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.ArrayList;

public class RollNoScrollGridAdapter extends BaseAdapter {
	private ArrayList<String> mDataList;
	Context mContext;
	private ImageLoader mImageLoader;
	
	public RollNoScrollGridAdapter(Context context,ArrayList<String> list ){
		this.mContext = context;
		this.mDataList = list;
		mImageLoader = new ImageLoader(mContext);
	}
	@Override
	public int getCount() {
		if (mDataList == null) {
			return 0;
		}else{
			return mDataList.size();
		}
		
	}

	@Override
	public Object getItem(int index) {
		return mDataList.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		GridViewHolder gridViewHolder;
		if (view == null) {
			gridViewHolder = new GridViewHolder();
			// Inflated without a parent, so the cell root's layout_ attributes are not applied
			// against the grid.
			view = LayoutInflater.from(mContext).inflate(R.layout.grid_single_item, null);
			gridViewHolder.imageView = (ImageView) view.findViewById(R.id.rolling_ad_iv);
			view.setTag(gridViewHolder);
		}else {
			gridViewHolder = (GridViewHolder) view.getTag();
		}
		String imageUrl = mDataList.get(index);
        mImageLoader.loadImage(ImageUrlBuilder.buildImageUrl(imageUrl, "400", "400", 1), gridViewHolder.imageView, R.drawable.default_background_ad);
		// Rebuilt on each bind so that a recycled cell reports the string it now shows.
		gridViewHolder.imageView.setOnClickListener(new GridClickListener(this, imageUrl));

		return view;
	}
	boolean mBooAnimationing =false;
	public void isAnimationing(boolean isruning){
		mBooAnimationing =isruning;
		
	}
	
}
