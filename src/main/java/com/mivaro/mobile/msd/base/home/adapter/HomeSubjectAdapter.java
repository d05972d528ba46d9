/*
 * Shows up to five themed shopping rows, each with a banner image and a horizontal strip of goods
 * that is loaded on demand. RecyclerView's create and bind callbacks hand off to
 * createSubjectHolder and bindSubjectHolder. On bind, a row whose goods are already in the shared
 * goodsCache gets a cached HomeSubjectGoodsAdapter from goodsAdapters. Otherwise its strip is
 * cleared and loadGoods starts a GoodsListTask built from the whole content item. A non-empty
 * result is stored in the cache, saved through SuningSP under a key built from cachePrefix,
 * sectionCode and the result's data type, and followed by notifyDataSetChanged so the row binds
 * again with data.
 */
package com.mivaro.mobile.msd.base.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.base.home.util.HomeGoodsCallback;
import com.mivaro.mobile.msd.base.home.holder.TopGoodsHolder;
import com.mivaro.mobile.msd.base.home.model.HomeGoodsBaseInfo;
import com.mivaro.mobile.msd.base.home.model.HomeModelContent;
import com.mivaro.mobile.msd.base.home.net.GoodsListTask;
import com.mivaro.mobile.msd.common.custom.view.vlayout.FloorDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物主题楼层
 */
public class HomeSubjectAdapter extends FloorDelegateAdapter.Adapter {


    // 上下文
    private Context context;
    // 布局算法类
    private LayoutHelper layoutHelper;
    // 条目数据集
    private List<HomeModelContent> contentList;
    // 布局参数对象
    private VirtualLayoutManager.LayoutParams layoutParams;
    // 页面标签控件的点击，曝光回调监听器
    private HomeGoodsCallback clickListener;
    // 跨页复用同一个对象
    private RecyclerView.RecycledViewPool recycledViewPool;
    // 商品信息缓存
    private SparseArray<List<HomeGoodsBaseInfo>> goodsCache;
    // 缓存商品子项适配器
    private SparseArray<HomeSubjectGoodsAdapter> goodsAdapters;
    // 组件的上下文参数，用于区分不同的组件缓存
    private String cachePrefix;
    // 楼层标识
    private String sectionCode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is safe to rely on because createSubjectHolder is this adapter's only holder
        // factory, and it returns a TopGoodsHolder.
        bindSubjectHolder((TopGoodsHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubjectHolder(parent, viewType);
    }

    public HomeSubjectAdapter(Context context, LayoutHelper layoutHelper, RecyclerView.RecycledViewPool recycledViewPool,
                              List<HomeModelContent> contentList, HomeGoodsCallback clickListener,
                              SparseArray<List<HomeGoodsBaseInfo>> goodsCache, String cachePrefix) {
        // The goods cache is the caller's array, kept by reference, so loads written here are
        // visible to every holder of it. The adapters map starts empty for each instance.
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.recycledViewPool = recycledViewPool;
        this.contentList = contentList;
        // This template is copied onto each row view at bind time, not shared directly.
        this.layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.cachePrefix = cachePrefix;
        this.goodsCache = goodsCache;
        this.clickListener = clickListener;
        goodsAdapters = new SparseArray<>();
    }

    /**
     * 设置楼层标识参数
     *
     * @param sectionCode 楼层标识
     */
    public void setSectionCode(String sectionCode) {
        // This value is used only when building the preference key for saved goods. If it is
        // unset, the key contains "null".
        this.sectionCode = sectionCode;
    }

    @Override
    public int getItemCount() {
        int listCount = 0;
        if (contentList != null && !contentList.isEmpty()) {
            // At most five rows are shown. Seven entries give five rows, two entries give two, and
            // a null or empty list gives none.
            listCount = contentList.size() > 5 ? 5 : contentList.size();
        }
        return listCount;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type is reported for every row, matching the one holder kind this adapter
        // creates.
        return 107;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    public TopGoodsHolder createSubjectHolder(ViewGroup parent, int layoutRvId) {
        // The view is inflated without a parent, so its layout params are applied during bind. The
        // recycled view pool is passed into the holder.
        return new TopGoodsHolder(LayoutInflater.from(context).inflate(R.layout.home_goods_subject_item, null), recycledViewPool);
    }

    public void bindSubjectHolder(TopGoodsHolder holder, final int position) {
        // A null, empty or too-short list makes the bind a no-op for this holder.
        if (contentList == null || contentList.isEmpty() || contentList.size() <= position) {
            return;
        }
        if (layoutParams != null) {
            // A separate params copy is made for each row view.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        }
        final HomeModelContent content = contentList.get(position);
        if (content != null) {
            // 主题图片
            Meteor.with(context).loadImage(UrlConfig.imageBaseUrl + content.getPicUrl(), holder.topImage,
                    R.mipmap.default_backgroud_subject);
            // The listener is rebound each time so that the tap sends the link of the current
            // content. The code argument formats to "14".
            holder.topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onTagSelected(content.getLinkUrl(), String.format("%02d", 14));
                    }
                }
            });
            // 商品底部数据列表
            List<HomeGoodsBaseInfo> goods = goodsCache.get(position);
            // With no cache entry, the strip is detached so stale goods from a recycled holder
            // disappear, and a load is requested. After any finished load, even an empty or failed
            // one, a list exists for that key, so no repeat request is made.
            if (goods == null) {
                holder.goodsList.setAdapter(null);
                loadGoods(position, content);
            } else {
                // One strip adapter per position is made on first use and reused afterwards.
                HomeSubjectGoodsAdapter goodsAdapter = goodsAdapters.get(position);
                if (goodsAdapter == null) {
                    goodsAdapter = new HomeSubjectGoodsAdapter(context, goods, clickListener);
                    goodsAdapters.put(position, goodsAdapter);
                }
                holder.goodsList.setAdapter(goodsAdapter);
            }
        }
    }

    /**
     * 加载子项商品
     *
     * @param requestCode 请求码，即子项位置索引
     * @param content     子项数据对象
     */
    private void loadGoods(int requestCode, HomeModelContent content) {
        // The request code is the position, but the cache is written under the result's data type,
        // while reads use the position. These must agree for the strip to fill.
        GoodsListTask task = new GoodsListTask(requestCode, content);
        task.setId(1);
        task.setLoadingType(0);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                int dataType = result.getDataType();
                if (result.isSuccess()) {
                    List<HomeGoodsBaseInfo> data = (List<HomeGoodsBaseInfo>) result.getData();
                    if (data == null || data.isEmpty()) {
                        // An empty result still creates an entry, marking the row as loaded, but
                        // no redraw is requested here.
                        goodsCache.put(dataType, new ArrayList<HomeGoodsBaseInfo>());
                    } else {
                        goodsCache.put(dataType, data);
                        // Redraws all rows so that the one now holding cached goods can attach its
                        // strip adapter.
                        notifyDataSetChanged();
                        // 保存数据
                        StringBuilder keyBuilder = new StringBuilder();
                        // Example key: prefix "home", section "B2" and data type 0 give
                        // "homeB2_0goods_inter".
                        keyBuilder.append(cachePrefix).append(sectionCode).append("_");
                        keyBuilder.append(dataType).append("goods_inter");
                        SuningSP.getInstance().putPreferencesObj(keyBuilder.toString(), data);
                    }
                } else {
                    // A failure leaves an empty list in the cache, the same as an empty result.
                    goodsCache.put(dataType, new ArrayList<HomeGoodsBaseInfo>());
                }
            }
        });
        task.execute();
    }
}
