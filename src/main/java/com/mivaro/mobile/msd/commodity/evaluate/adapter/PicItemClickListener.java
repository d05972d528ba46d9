/*
 * Opens the image switcher screen when a picture in a review's main picture grid is tapped,
 * handing over the item, the adapter's picture list and, on the picture tab, the list's counts,
 * product and items.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListRequestParam;
import com.mivaro.mobile.msd.commodity.evaluate.model.ImageSwitcherInfo;
import com.mivaro.mobile.msd.commodity.evaluate.ui.EvaImageSwitcherActivity;

class PicItemClickListener implements AdapterView.OnItemClickListener {
    final EvaluateListAdapter outerAdapter;
    final EvaListItemInfo itemInfo;
    final int itemPosition;

    PicItemClickListener(EvaluateListAdapter adapter, EvaListItemInfo pInfo, int position) {
        outerAdapter = adapter;
        itemInfo = pInfo;
        itemPosition = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Nothing is launched while the adapter holds no items.
        if (outerAdapter.items.size() != 0) {
            Intent mIntent = new Intent();
            mIntent.setClass(outerAdapter.activity, EvaImageSwitcherActivity.class);
            mIntent.putExtra("mImageSwitcherInfo", new ImageSwitcherInfo(itemInfo, true, outerAdapter.picList));
            // Only the picFlag tab adds the list request parameters.
            if (outerAdapter.tabType.equals("picFlag")) {
                mIntent.putExtra("mEvaListRequestParam", new EvaListRequestParam(outerAdapter.totalCount, outerAdapter.pageCount, outerAdapter.product,
                        outerAdapter.tabType, outerAdapter.items));
            }
            // Start index is the picTotalPosition of the item at itemPosition plus the tapped
            // slot, for example 10 plus slot 2 gives 12; itemPosition must still be in range of
            // the adapter's items.
            mIntent.putExtra("picPosition", (outerAdapter.items.get(itemPosition).picTotalPosition + position));
            outerAdapter.activity.startActivity(mIntent);
            SuningLog.i("EvalistAdapter", "click:" + outerAdapter.items.get(itemPosition).picTotalPosition + "_" + position);
        }
    }
}
