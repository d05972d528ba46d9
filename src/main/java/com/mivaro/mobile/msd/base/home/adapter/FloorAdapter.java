/*
 * Shows up to five home-page floors, each a clickable header image above a nested goods list.
 * Binding a floor looks up its goods in the shared goodsCache by position; on a miss it clears the
 * nested list and starts a HomeGoodsTask. The task's result is written into the same cache and,
 * when non-empty, also persisted through SuningSP before notifyDataSetChanged triggers a rebind
 * that now finds the data. One GoodsAdapter3 is kept per position in goodsAdapters, so later binds
 * reuse it. The channel set through setChannel becomes part of the persisted key, so it has to be
 * set before a load finishes.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.cache.HomeEventListener;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsBaseInfo;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.task.HomeGoodsTask;
import com.mivaro.mobile.msd.base.home.viewholder.TitledListViewHolder;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.common.custom.view.vlayout.BaseDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager.LayoutParams;

import java.util.ArrayList;
import java.util.List;

public class FloorAdapter extends BaseDelegateAdapter {
    private Context context;
    private RecyclerView.RecycledViewPool recycledPool;
    /**
     * Goods lists by floor, handed in by the caller so the data outlives this adapter. A key
     * holding an empty list marks a floor whose load failed or returned nothing.
     */
    SparseArray<List<HomeGoodsBaseInfo>> goodsCache;
    /**
     * Nested adapters built from goodsCache entries, one per floor position, and reused on every
     * later bind of that position.
     */
    private SparseArray<GoodsAdapter3> goodsAdapters;
    private List<HomeModelContent> contents;
    private LayoutHelper layoutHelper;
    private ImageLoader imageLoader;
    private LayoutParams layoutParams;
    HomeEventListener listener;
    String floorTitle;
    String channel;

    @Override
    public int getItemCount() {
        // Caps the count at five: with eight contents only the first five floors are shown, while
        // null or empty contents give zero.
        return contents == null || contents.isEmpty() ? 0 : contents.size() >  5 ?
                5 : contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type for all rows, so createFloorHolder ignores its viewType argument.
        return 107;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFloorHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFloor((TitledListViewHolder) holder, position);
    }

    public FloorAdapter(Context context,
                        LayoutHelper layoutHelper, ImageLoader imageLoader,
                        RecyclerView.RecycledViewPool recycledPool, List<HomeModelContent> contents, HomeEventListener listener,
                        SparseArray<List<HomeGoodsBaseInfo>> goodsCache,
                        String floorTitle) {
        super();
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.recycledPool = recycledPool;
        this.contents = contents;
        this.imageLoader = imageLoader;
        // Template only; bindFloor copies it into each bound item view.
        this.layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.floorTitle = floorTitle;//用于楼层Tag的缓存使用
        this.goodsCache = goodsCache;
        this.listener = listener;
        this.goodsAdapters = new SparseArray<GoodsAdapter3>();
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


    @Override
    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    public TitledListViewHolder createFloorHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item view gets no layout params of the layout manager's
        // type until bindFloor sets them.
        return new TitledListViewHolder(
                LayoutInflater.from(context).inflate(R.layout.home_child_floor, null),
                recycledPool);
    }

    public void bindFloor(TitledListViewHolder holder, final int position) {
        if (contents != null && !contents.isEmpty() && contents.size() > position) {
            if (layoutParams != null) {
                // A fresh copy per bind, so holders do not share one params object.
                holder.itemView
                        .setLayoutParams(new LayoutParams(layoutParams));
            }

            final HomeModelContent tag = contents.get(position);
            if (tag != null) {
                imageLoader.loadImage(UrlConfig.IMAGE_BASE_URL + tag.getPicUrl(),
                        holder.iconImage, R.mipmap.ic_goods_default);
                holder.iconImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The second argument is 14 formatted to two digits, giving "14".
                            listener.onClickEvent(tag.getLinkUrl(), String.format("%02d", 14));
                        }
                    }
                });
                // Keyed by floor position. A non-null entry, even an empty one, counts as loaded
                // and stops any further request for that floor.
                List<HomeGoodsBaseInfo> goodsBaseInfos = goodsCache.get(position);//缓存数据
                if (goodsBaseInfos == null) {
                    // Clears a recycled holder's adapter so it does not show another floor's goods
                    // while this floor loads.
                    holder.recyclerView.setAdapter(null);
                    loadGoods(position, tag);
                } else {
                    GoodsAdapter3 adapter = goodsAdapters.get(position);
                    if (adapter == null) {
                        adapter = new GoodsAdapter3(context, imageLoader, goodsBaseInfos, listener);
                        goodsAdapters.put(position, adapter);
                    }
                    holder.recyclerView.setAdapter(adapter);
                }
            }
        }
    }

    private void loadGoods(final int position, final HomeModelContent tag) {
        HomeGoodsTask goodsTask = new HomeGoodsTask(position, tag);
        goodsTask.setId(1);
        goodsTask.setLoadingType(0);
        goodsTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // The cache key comes from the result's data type rather than the captured
                // position, while bindFloor reads the cache by position, so the two must agree.
                int pageNum = result.getDataType();
                if (result.isSuccess()) {
                    List<HomeGoodsBaseInfo> data = (List<HomeGoodsBaseInfo>) result.getData();
                    if (data != null && !data.isEmpty()) {
                        goodsCache.put(pageNum, data);
                        // Rebinds all floors; bindFloor now finds this entry and attaches a
                        // GoodsAdapter3.
                        notifyDataSetChanged();
                        //缓存楼层商品数据
                        String tag = floorTitle + channel + "_" + pageNum + "goods_inter" ;
                        SuningSP.getInstance(
                        ).putPreferencesObj(tag, data);
                    } else {//数据为空时在map中加入一个空元素
                        goodsCache.put(pageNum, new ArrayList<HomeGoodsBaseInfo>());
                    }
                } else {
                    // A failed request also stores an empty list without notifying, so the floor
                    // stays empty and bindFloor will not request it again.
                    goodsCache.put(pageNum, new ArrayList<HomeGoodsBaseInfo>());
                }
            }
        });
        goodsTask.execute();
    }
}
