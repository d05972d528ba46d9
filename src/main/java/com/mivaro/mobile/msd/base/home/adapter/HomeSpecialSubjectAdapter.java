/*
 * Shows up to five themed shopping rows. Each row has a banner image on top and a horizontal strip
 * of goods below, and each row's goods are fetched separately. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which hand off to createSubjectHolder and
 * bindSubjectHolder. When a row is bound, it either reuses goods already in the shared goodsCache,
 * wrapped in a HomeSubjectGoodsAdapter kept in goodsAdapters, or it empties its strip and starts a
 * SmartShelfTask through loadGoods. When the task returns with goods, it stores them in
 * goodsCache, saves them through SuningSP and calls notifyDataSetChanged, so the row binds again
 * and finds its goods. setSectionCode should run before any result arrives, because sectionCode is
 * part of the saved key.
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
import com.mivaro.mobile.msd.base.home.net.SmartShelfTask;
import com.mivaro.mobile.msd.common.custom.view.vlayout.FloorDelegateAdapter;
import com.mivaro.mobile.msd.common.custom.view.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.common.custom.view.vlayout.VirtualLayoutManager;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物主题（特惠组件）楼层
 */
public class HomeSpecialSubjectAdapter extends FloorDelegateAdapter.Adapter {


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
    // 状态复用（特惠组件）
    private RecyclerView.RecycledViewPool recycledViewPool;
    // 商品信息缓存（特惠组件）
    private SparseArray<List<HomeGoodsBaseInfo>> goodsCache;
    // 缓存商品子项适配器
    private SparseArray<HomeSubjectGoodsAdapter> goodsAdapters;
    // 楼层标识
    private String sectionCode;
    // 组件的上下文参数，用于区分不同的组件缓存
    private String cachePrefix;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because createSubjectHolder is the only place this adapter makes
        // holders, and it always returns a TopGoodsHolder.
        bindSubjectHolder((TopGoodsHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubjectHolder(parent, viewType);
    }

    /**
     * 创建购物主题（特惠）楼层对象
     *
     * @param context           上下文
     * @param layoutHelper      布局算法类
     * @param recycledViewPool  状态复用池
     * @param contentList       条目数据集
     * @param clickListener     页面标签控件的点击、曝光回调监听器
     * @param goodsCache        商品信息缓存
     * @param cachePrefix       组件的上下文参数，用于区分不同的组件缓存
     */
    public HomeSpecialSubjectAdapter(Context context, LayoutHelper layoutHelper, RecyclerView.RecycledViewPool recycledViewPool,
                                     List<HomeModelContent> contentList, HomeGoodsCallback clickListener,
                                     SparseArray<List<HomeGoodsBaseInfo>> goodsCache, String cachePrefix) {
        // goodsCache belongs to the caller and is kept by reference, so entries written here are
        // seen by anyone holding the same array. goodsAdapters is private to this instance.
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.recycledViewPool = recycledViewPool;
        this.contentList = contentList;
        // This is a template with full width and wrapped height. Each bind copies it onto the row
        // view instead of attaching this object itself.
        this.layoutParams = new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.cachePrefix = cachePrefix;
        this.goodsCache = goodsCache;
        this.clickListener = clickListener;
        goodsAdapters = new SparseArray<>();
    }

    /**
     * 设置楼层标识参数
     * @param sectionCode 楼层标识
     */
    public void setSectionCode(String sectionCode) {
        // sectionCode is read only when a load result is saved. If it is still null then,
        // StringBuilder writes the text "null" into the preference key.
        this.sectionCode = sectionCode;
    }

    @Override
    public int getItemCount() {
        int listCount = 0;
        if (contentList != null && !contentList.isEmpty()) {
            // The floor is capped at five rows. Eight entries show five rows, three entries show
            // three, and a null or empty list gives zero.
            listCount = contentList.size() > 5 ? 5 : contentList.size();
        }
        return listCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, which matches the single holder kind that
        // createSubjectHolder builds.
        return 107;
    }

    @Override
    public LayoutHelper getLayoutHelper() {
        return layoutHelper;
    }

    public TopGoodsHolder createSubjectHolder(ViewGroup parent, int layoutRvId) {
        // The view is inflated with no parent, so the row gets its layout params in
        // bindSubjectHolder. The shared recycledViewPool is passed to the holder.
        return new TopGoodsHolder(LayoutInflater.from(context).inflate(R.layout.home_goods_subject_item, null), recycledViewPool);
    }

    public void bindSubjectHolder(TopGoodsHolder holder, final int position) {
        // If the list is null, empty or shorter than the position, the method returns and leaves
        // the holder's views unchanged.
        if (contentList == null || contentList.isEmpty() || contentList.size() <= position){
            return;
        }
        if (layoutParams != null) {
            // A fresh copy is made for each row so that no two item views share one params object.
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        }
        final HomeModelContent content = contentList.get(position);
        if (content != null) {
            // 主题图片
            Meteor.with(context).loadImage(UrlConfig.imageBaseUrl + content.getPicUrl(), holder.topImage,
                    R.mipmap.default_backgroud_subject);
            // The listener is set again on every bind, so a tap reports the link of the content
            // bound now, not that of a recycled holder's earlier row. The tag code formats to
            // "14".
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
            // A missing entry means no load has finished for this key. The strip is cleared so a
            // recycled holder does not show another row's goods, and a request starts. Failed or
            // empty loads store an empty list, so later binds take the else branch and make no new
            // request.
            if (goods == null) {
                holder.goodsList.setAdapter(null);
                loadGoods(position, content);
            } else {
                // Each position gets one strip adapter, created the first time its goods are
                // present and then reused on every rebind.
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
     * @param requestCode    请求码，即子项位置索引
     * @param content        子项数据对象
     */
    private void loadGoods(int requestCode, HomeModelContent content){
        // The position is passed as the request code. The result, however, is stored under
        // result.getDataType(), and bindSubjectHolder reads the cache by position, so the two must
        // match for the loaded list to be found.
        SmartShelfTask task = new SmartShelfTask(requestCode, content.getProductSpecialFlag());
        task.setId(1);
        task.setLoadingType(0);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                int dataType = result.getDataType();
                if (result.isSuccess()){
                    List<HomeGoodsBaseInfo> data = (List<HomeGoodsBaseInfo>) result.getData();
                    if (data == null || data.isEmpty()){
                        // An empty list marks the row as loaded, which stops further requests for
                        // it. No refresh is triggered on this path.
                        goodsCache.put(dataType, new ArrayList<HomeGoodsBaseInfo>());
                    }else {
                        goodsCache.put(dataType, data);
                        // This rebinds every row, so the row whose cache entry just arrived can
                        // now build its goods adapter.
                        notifyDataSetChanged();
                        // 保存数据
                        StringBuilder keyBuilder = new StringBuilder();
                        // Example key: prefix "home", section "A1" and data type 2 give
                        // "homeA1_2goods_inter_new".
                        keyBuilder.append(cachePrefix).append(sectionCode).append("_");
                        keyBuilder.append(dataType).append("goods_inter_new");
                        SuningSP.getInstance().putPreferencesObj(keyBuilder.toString(), data);
                    }
                }else {
                    // A failed request is recorded exactly like an empty result, so the row is not
                    // fetched again.
                    goodsCache.put(dataType, new ArrayList<HomeGoodsBaseInfo>());
                }
            }
        });
        task.execute();
    }
}
