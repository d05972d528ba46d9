/*
 * Feeds ad images to a Gallery-style flow that seems endless when there is more than one ad. In
 * that case getCount reports Integer.MAX_VALUE, and each position maps back to an ad with position
 * modulo the ad count. With exactly one ad the count is 1, and with none it is 0. setData swaps
 * the list and refreshes.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitEvaluateAdInfo;

import java.util.ArrayList;

public class WaitEvaAdFlowAdapter extends BaseAdapter {

    private final SuningActivity mActivity;
    private ArrayList<WaitEvaluateAdInfo> mAds;

    public WaitEvaAdFlowAdapter(SuningActivity activity) {
        this.mActivity = activity;
    }

    public void setData(ArrayList<WaitEvaluateAdInfo> ads) {
        this.mAds = ads;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mAds == null || mAds.size() == 0)
            return 0;
        // With several ads the count is effectively unbounded so the flow can keep scrolling, and
        // positions wrap, e.g. three ads and position 7 give ad 1.
        return mAds.size() > 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public Object getItem(int position) {

        // Same wrap as getView, so item and view agree on which ad a position means.
        return mAds == null || mAds.size() == 0 ? null : mAds.get(position % mAds.size());
    }

    @Override
    public long getItemId(int position) {
        return mAds == null || mAds.size() == 0 ? 0 : position % mAds.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            view = new ImageView(mActivity);
        } else {
            view = convertView;
        }

        // getView is only asked for positions below getCount, which is nonzero only when mAds has
        // entries, so the modulo has a nonzero divisor.
        int index = position % (mAds.size());
        // Trimming makes a whitespace-only URL count as empty, which falls through to the plain
        // white image; imgUrl itself must be non-null.
        String imgUrl = mAds.get(index).imgUrl.trim();
        if (!TextUtils.isEmpty(imgUrl)) {
            ((ImageView) view).setTag(Integer.valueOf(index));
            Meteor.with(mActivity).loadImage(imgUrl, ((ImageView) view));
        } else {
            ((ImageView) view).setImageResource(R.color.white);
        }

        // 宽和高都填满父布局，图片按FIT_XY拉伸显示
        view.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

}
