package com.mivaro.mobile.msd.common.custom.view.vlayout;

import android.support.v7.widget.RecyclerView;

/**
 * A floor adapter that keeps its layout helper itself ({@link #getLayoutHelper()}).
 */
public abstract class BaseDelegateAdapter<VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    public BaseDelegateAdapter() {
        super();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return getLayoutHelper();
    }

    @Override
    public abstract LayoutHelper getLayoutHelper();
}
