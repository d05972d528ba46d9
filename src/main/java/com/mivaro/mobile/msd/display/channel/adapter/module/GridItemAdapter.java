package com.mivaro.mobile.msd.display.channel.adapter.module;

import android.content.Context;

import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.layout.LinearLayoutHelper;
import com.mivaro.mobile.msd.display.channel.adapter.floor.LinkFloorAdapter;
import com.mivaro.mobile.msd.display.channel.bean.CmsModel;
import com.mivaro.mobile.msd.display.channel.listener.OnLinkClickListener;

import java.util.Collections;

/**
 * An activity card of one picture the page's width.
 */
public class GridItemAdapter extends LinkFloorAdapter {

    public GridItemAdapter(Context context, CmsModel.CmsContent content, OnLinkClickListener callback) {
        super(context, Collections.singletonList(content), callback);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    protected int getFloorType() {
        return 141;
    }

    @Override
    protected int getImageHeightDp() {
        return 150;
    }
}
