/*
 * Grid adapter for the second picker step: it binds each image path to a thumbnail and shows a
 * cover view over paths that are in the selected set. It reads the list and the set it was given,
 * so the owning activity changes the set and calls notifyDataSetChanged to update the overlays.
 */
package com.mivaro.mobile.msd.host.webview.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.BitmapUtils;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.List;
import java.util.Set;

/**
 * 选择照片Adapter
 */
public class SelectPictureAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<String> paths;
	private Set<String> mSelectedPicPaths;
	
	private ImageLoader mImageLoader;

	/**
	 * The constructor stores the given list and set as they are; positions index straight into
	 * paths, and getItem returns the path string that the activity toggles.
	 */
	public SelectPictureAdapter(Context context, List<String> paths, Set<String> mSelectedPicPaths,
			ImageLoader mImageLoader) {
		this.context = context;
		this.paths = paths;
		this.mSelectedPicPaths = mSelectedPicPaths;
		inflater = LayoutInflater.from(context);
		
		this.mImageLoader = mImageLoader;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pic_prelook_item, null);
			holder = new ViewHolder();
			holder.imgPic = (ImageView) convertView.findViewById(R.id.iv_folder_img);
			holder.vCover = convertView.findViewById(R.id.v_cover);
			holder.imgSelect = (ImageView) convertView.findViewById(R.id.iv_pic_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every bind requests the thumbnail again at 100 by 100, with the loading drawable as
		// placeholder.
		BitmapUtils.loadImageWithImageLoaderFromSD(mImageLoader, context, holder.imgPic, paths.get(position), R.drawable.img_loading, 100, 100, null);
		
		// 已选中的图片显示遮罩
		if (null != mSelectedPicPaths && mSelectedPicPaths.contains(paths.get(position))) {
			holder.vCover.setVisibility(View.VISIBLE);
		} else {
			holder.vCover.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		View vCover;
		ImageView imgPic, imgSelect;
	}
}
