package com.mivaro.mobile.msd.display.channel.adapter.module;

import android.content.Context;

import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.layout.LinearLayoutHelper;
import com.mivaro.mobile.msd.display.channel.adapter.floor.LinkFloorAdapter;
import com.mivaro.mobile.msd.display.channel.bean.CmsModel;
import com.mivaro.mobile.msd.display.channel.listener.OnLinkClickListener;

import java.util.Collections;

/**
 * A focus picture of the page (its place among them from 1, for the statistics).
 */
public class SaleItemAdapter extends LinkFloorAdapter {

    private int position;

    public SaleItemAdapter(Context context, CmsModel.CmsContent content, OnLinkClickListener callback) {
        super(context, Collections.singletonList(content), callback);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    protected int getFloorType() {
        return 142;
    }

    @Override
    protected int getImageHeightDp() {
        return 180;
    }
}
