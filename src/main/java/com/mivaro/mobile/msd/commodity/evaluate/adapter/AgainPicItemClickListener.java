/*
 * Opens the image switcher screen when a picture in a review's follow-up picture grid is tapped.
 * It hands over the item, the adapter's picture list and, on the picture tab, the list's counts,
 * product and items. The start index adds the item's picTotalPosition, its againMinPosition and
 * the tapped grid slot.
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

class AgainPicItemClickListener implements AdapterView.OnItemClickListener {
    final EvaluateListAdapter outerAdapter;
    final EvaListItemInfo itemInfo;
    final int itemPosition;

    AgainPicItemClickListener(EvaluateListAdapter adapter, EvaListItemInfo pInfo, int position) {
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
            // Only the picFlag tab sends the list request parameters, and other tabs send just the
            // picture info.
            if (outerAdapter.tabType.equals("picFlag")) {
                mIntent.putExtra("mEvaListRequestParam", new EvaListRequestParam(outerAdapter.totalCount, outerAdapter.pageCount, outerAdapter.product,
                        outerAdapter.tabType, outerAdapter.items));
            }
            // Example: picTotalPosition 10, againMinPosition 3 and tapped slot 1 give picPosition
            // 14.
            mIntent.putExtra("picPosition", (itemInfo.picTotalPosition + itemInfo.againMinPosition + position));
            outerAdapter.activity.startActivity(mIntent);
            SuningLog.i("EvalistAdapter", "click:" + outerAdapter.items.get(itemPosition).picTotalPosition + "_" + position);
        }
    }
}
