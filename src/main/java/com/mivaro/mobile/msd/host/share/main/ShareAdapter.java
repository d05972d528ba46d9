/*
 * Feeds a share list in which each row shows texts[position] with the icon imgId[position]. When
 * needShowShare2getGift is true, the last row instead shows its text with an icon downloaded from
 * iconUrl, sized to the bundled share2getgift_share_img drawable. That row is reported as its own
 * view type, so recycling hands it only views of that type. iconUrl is read when the row is bound,
 * so setShare2getGiftData should run before the list shows the last row.
 */
package com.mivaro.mobile.msd.host.share.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.utils.AsyncImageLoader.CacheType;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

public class ShareAdapter extends BaseAdapter {

	/**
	 * These are parallel arrays. texts sets the row count, and imgId needs an entry for every
	 * ordinary row; when the gift row is shown, its imgId slot is never read.
	 */
	private String[] texts = null;
	private int[] imgId = null;

	private Context context = null;
	private LayoutInflater inflater = null;
	private boolean needShowShare2getGift;//对于一键分享，最后一行是分享得奖励的入口，需要展示网络图片
	private String iconUrl;//分享得奖励入口的图片地址

	public ShareAdapter(Context context, String[] texts, int[] imgId,boolean needShowShare2getGift) {
		this.texts = texts;
		this.imgId = imgId;
		this.context = context;
		this.needShowShare2getGift = needShowShare2getGift;
		inflater = LayoutInflater.from(context);
	}

	public void setShare2getGiftData(String imageUrl) {
		this.iconUrl = imageUrl;
	}

	@Override
	public int getCount() {
		return texts.length;
	}
	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed, not the row text.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// With five texts and the flag set, position 4 is type 1 and positions 0 to 3 are type 0.
		// With the flag clear, every row is type 0.
		return (needShowShare2getGift && position == texts.length - 1) ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.track_share_item, null);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView.findViewById(R.id.item_share_text);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_share_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (!needShowShare2getGift || (needShowShare2getGift && position != texts.length - 1)) {//这里注意，一键分享，只有最后一行需要下载图片
			viewHolder.textView.setText(texts[position]);
			viewHolder.imageView.setImageResource(imgId[position]);
		} else {
			ImageLoader imageLoader = new ImageLoader(context);
			imageLoader.setBitmapCompressFormat(Bitmap.CompressFormat.PNG);
			imageLoader.setBitmapCacheType(CacheType.ONLY_MEMORY);
			imageLoader.loadImage(iconUrl, viewHolder.imageView);

			// The drawable is decoded only for its pixel size, which becomes the fixed box of the
			// icon view. FIT_XY then stretches the downloaded image into that box.
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share2getgift_share_img);
			android.widget.LinearLayout.LayoutParams ShareIv_params = new android.widget.LinearLayout.LayoutParams(
					bitmap.getWidth(), bitmap.getHeight());
			viewHolder.imageView.setLayoutParams(ShareIv_params);
			viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			viewHolder.textView.setText(texts[position]);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView textView;
		private ImageView imageView;
	}
}
