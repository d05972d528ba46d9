package com.mivaro.mobile.msd.display.channel.adapter.card;

import android.content.Context;

import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.layout.GridLayoutHelper;
import com.mivaro.mobile.msd.display.channel.adapter.floor.LinkFloorAdapter;
import com.mivaro.mobile.msd.display.channel.bean.CmsModel;

import java.util.List;

/**
 * An activity card floor of three pictures a row.
 */
public class ThirdFloorAdapter extends LinkFloorAdapter {

    public ThirdFloorAdapter(Context context, List<CmsModel.CmsContent> contents) {
        super(context, contents, null);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new GridLayoutHelper(3);
    }

    @Override
    protected int getFloorType() {
        return 129;
    }

    @Override
    protected int getImageHeightDp() {
        return 110;
    }
}
