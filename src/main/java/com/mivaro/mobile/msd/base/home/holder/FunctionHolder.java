/*
 * Caches an icon ImageView and a name TextView, looked up once when the row is created, so binding
 * needs no further findViewById calls.
 */
package com.mivaro.mobile.msd.base.home.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

public class FunctionHolder extends RecyclerView.ViewHolder{

    public ImageView icon;
    public TextView name;

    public FunctionHolder(View itemView) {
        super(itemView);
        this.icon = (ImageView)itemView.findViewById(R.id.imgFunction);
        this.name = (TextView)itemView.findViewById(R.id.tvName);
    }

}
