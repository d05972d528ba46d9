/*
 * Adapter for a home section of plain images, one row per content entry. createHolder makes a bare
 * ImageView that serves as the item view. bindHolder loads the entry's picture into it through the
 * image loader and sets a click listener that passes the entry's link and a tracking code to the
 * listener. The code is built from the indexOffset given at construction.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.viewholder.CountedViewHolder;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.custom.view.vlayout.BaseDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;

import java.util.List;

public class FloorImageAdapter extends BaseDelegateAdapter {
    private Context context;
    private LayoutHelper layoutHelper;
    private List<HomeModelContent> contents;
    private ImageLoader imageLoader;
    private VirtualLayoutManager.LayoutParams layoutParams;
    HomeEventListener listener;

    /**
     * Base number for click codes; zero or less makes every click send an empty code.
     */
    int indexOffset;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CountedViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FloorImageAdapter(Context context, LayoutHelper layoutHelper, ImageLoader imageLoader, List<HomeModelContent> contents,
                             HomeEventListener listener,int indexoffset) {
        // Defaults to full width and content height when no layout params are given.
        this(context,layoutHelper,imageLoader,contents,new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT),listener,indexoffset);
    }
    public FloorImageAdapter(Context context, LayoutHelper layoutHelper, ImageLoader imageLoader, List<HomeModelContent> contents,
            VirtualLayoutManager.LayoutParams layoutParams,HomeEventListener listener,int indexoffset) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.contents = contents;
        this.imageLoader = imageLoader;
        this.layoutParams=layoutParams;
        this.listener=listener;
        this.indexOffset=indexoffset;
    }

    public CountedViewHolder createHolder(ViewGroup parent, int viewType) {
        SuningLog.d("FloorImgAdapter", "onCreateViewHolder----------------------------------------");
        ImageView imageView = new ImageView(context);
        // The item view is this ImageView itself, which bindHolder relies on when it casts
        // itemView.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new CountedViewHolder(imageView);
    }

    public void bindHolder(CountedViewHolder holder, final int position) {
        SuningLog.d("FloorImgAdapter", "onBindViewHolder----------------");
        // Binds nothing for a null or empty list, or when the position is past the end of the
        // list.
        if (null != contents && !contents.isEmpty()&&contents.size()>position) {
            if(layoutParams!=null)
                holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));

            final HomeModelContent content = contents.get(position);
            if(content!=null) {
                // The picture path from the content has the shared image URL prefix put in front
                // of it.
                final String imgsUrl = UrlConfig.IMAGE_URL_PREFIX + content.getPicUrl();

                imageLoader.loadImage(imgsUrl, (ImageView) holder.itemView);

                ((ImageView) holder.itemView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null){
                            // With an offset of 301, position 2 gives "0303"; position is final,
                            // so the listener uses its value from bind time.
                            if(indexOffset>0)
                                listener.onClickEvent(content.getLinkUrl(), String.format("%04d", indexOffset + position));
                            else
                                listener.onClickEvent(content.getLinkUrl(), "");
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type for this image section, distinct from the banner's 104 and the button
        // section's 102.
        return 101;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

}
