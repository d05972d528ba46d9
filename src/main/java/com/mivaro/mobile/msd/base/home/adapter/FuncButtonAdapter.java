/*
 * Adapter for a home section of function buttons, one per content entry. Each item inflates an
 * icon-and-title layout, loads the entry's icon through the image loader and shows its element
 * name. A click passes the entry's link and a code numbered from 201 to the listener.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.viewholder.IconTextViewHolder;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.custom.view.vlayout.BaseDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;

import java.util.List;

public class FuncButtonAdapter extends BaseDelegateAdapter {
    private Context context;
    private LayoutHelper layoutHelper;
    private List<HomeModelContent> contents;
    private ImageLoader imageLoader;
    private VirtualLayoutManager.LayoutParams layoutParams;
    HomeEventListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((IconTextViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FuncButtonAdapter(Context context, LayoutHelper layoutHelper, ImageLoader imageLoader, List<HomeModelContent> contents,
                             VirtualLayoutManager.LayoutParams layoutParams, HomeEventListener listener) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.contents = contents;
        this.imageLoader = imageLoader;
        this.layoutParams = layoutParams;
        this.listener = listener;
    }

    public IconTextViewHolder createHolder(ViewGroup parent, int viewType) {
        SuningLog.d("FuncBtnAdapter", "onCreateViewHolder----------------------------------------");
        // Inflates against the parent without attaching, so the layout's params are resolved from
        // the parent while RecyclerView adds the view itself.
        return new IconTextViewHolder(LayoutInflater.from(context).inflate(R.layout.vlayout_func_btn_item, parent, false));
    }

    public void bindHolder(IconTextViewHolder holder, final int position) {
        SuningLog.d("FuncBtnAdapter", "onBindViewHolder----------------");
        // Binds nothing for a null or empty list, or when the position is past the end of the
        // list.
        if (null != contents && !contents.isEmpty() && contents.size() > position) {
            if (layoutParams != null) {
                // Each item gets its own copy of the configured params.
                holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
            }
            final HomeModelContent content = contents.get(position);
            if (content != null) {
                // The icon path has the shared image URL prefix put in front of it.
                String iconUrl = UrlConfig.IMAGE_URL_PREFIX + content.getPicUrl();
                imageLoader.loadImage(iconUrl, holder.icon);
                holder.title.setText(content.getElementName());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Position 0 gives "0201" and position 7 gives "0208"; the position is
                            // captured at bind time.
                            listener.onClickEvent(content.getLinkUrl(), String.format("%04d", position + 201));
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
        // Fixed view type for function-button rows.
        return 102;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }
}
