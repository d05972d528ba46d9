/*
 * Backs the picture picker of an application form and keeps an empty-string sentinel as the final
 * entry, so the list always ends with a camera slot. The constructor seeds that sentinel, and
 * notifyData re-appends it after copying new paths. getView shows the camera for the sentinel and
 * a deletable thumbnail for every other entry. Taps are reported through PictureActionListener,
 * leaving the caller to add or remove pictures and then call notifyData with the new list.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片
 */
public class ApplyUpLoadPicAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds the real paths followed by one "" entry, so its size is one more than the picture
     * count.
     */
    private List<String> picturesList = new ArrayList<>();
    private PictureActionListener mListener;

    public interface PictureActionListener{
        void onCameraClick();
        void onPictureDelete(String pictureUrl);
    }

    public ApplyUpLoadPicAdapter(Context context, PictureActionListener mListener) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.mListener = mListener;
        // Seeds the sentinel so a newly made adapter shows just the camera slot.
        picturesList.add("");
    }

    /**
     * dataItems must not be null, as addAll would throw; an empty list leaves only the camera
     * slot.
     */
    public void notifyData(List<String> dataItems) {
        picturesList.clear();
        picturesList.addAll(dataItems);
        picturesList.add("");
        notifyDataSetChanged();
    }

    /**
     * Returns the live list including the trailing sentinel, so callers counting pictures must
     * subtract one.
     */
    public List<String> getPicturesList() {
        return picturesList;
    }

    @Override
    public int getCount() {
        return picturesList.size();
    }

    @Override
    public Object getItem(int position) {
        return picturesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_apply_pictures, null);
            holder = new ViewHolder();
            holder.picture = (ImageView) convertView.findViewById(R.id.iv_picture);
            holder.pictureDel = (ImageView) convertView.findViewById(R.id.iv_picture_del);
            holder.camera = (ImageView) convertView.findViewById(R.id.iv_camera);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StringBuffer url = new StringBuffer();
        url.append(UrlConfig.PICTURE_URL_PREFIX).append(picturesList.get(position));
        // The first clause of the check below is covered by the second, since with a single entry
        // position 0 is also the last one.
        final String picturePath = picturesList.get(position);

        // the last slot is always the camera entry
        if ((position == 0 && picturesList.size() == 1) || position == (picturesList.size() - 1)) {
            holder.pictureDel.setVisibility(View.GONE);
            holder.camera.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the picture view's space in the layout.
            holder.picture.setVisibility(View.INVISIBLE);
        } else {
            holder.camera.setVisibility(View.GONE);
            holder.picture.setVisibility(View.VISIBLE);
            holder.pictureDel.setVisibility(View.VISIBLE);
            Meteor.with(mContext).loadImage(url.toString(), holder.picture);
        }

        // Listeners are attached on every row even when their view is hidden; mListener must be
        // non-null or a tap throws.
        holder.camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Responds only while the list holds at most five entries, that is four pictures
                // plus the sentinel. Once a fifth picture arrives the list reaches six entries and
                // further taps do nothing.
                if (picturesList.size() <= 5) {
                    mListener.onCameraClick();
                }
            }
        });

        holder.pictureDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw stored path, not the prefixed address used for loading.
                mListener.onPictureDelete(picturePath);
            }
        });
        return convertView;
    }

    private class ViewHolder{
        ImageView picture;
        ImageView pictureDel;
        ImageView camera;
    }
}
