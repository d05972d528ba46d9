package com.mivaro.mobile.msd.display.channel.adapter.floor;

import android.content.Context;

import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.layout.GridLayoutHelper;
import com.mivaro.mobile.msd.display.channel.bean.CmsModel;
import com.mivaro.mobile.msd.display.channel.listener.OnLinkClickListener;

import java.util.List;

/**
 * An activity card floor of two pictures a row.
 */
public class ListFloorAdapter extends LinkFloorAdapter {

    public ListFloorAdapter(Context context, List<CmsModel.CmsContent> contents, OnLinkClickListener callback) {
        super(context, contents, callback);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new GridLayoutHelper(2);
    }

    @Override
    protected int getFloorType() {
        return 128;
    }

    @Override
    protected int getImageHeightDp() {
        return 120;
    }
}
