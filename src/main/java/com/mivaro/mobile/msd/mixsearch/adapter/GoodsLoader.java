package com.mivaro.mobile.msd.mixsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.gooddetail.ui.GoodsDetailActivity;
import com.mivaro.mobile.msd.gooddetail.util.CommodityUtils;
import com.mivaro.mobile.msd.mixsearch.helper.CartDataManager;
import com.mivaro.mobile.msd.mixsearch.model.SearchCommList;
import com.mivaro.mobile.msd.mixsearch.model.SearchParamBean;
import com.mivaro.mobile.msd.mixsearch.price.PriceLoader;
import com.mivaro.mobile.msd.supermarket.model.Commodity;
import com.mivaro.mobile.msd.supermarket.model.PriceItem;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.utils.HostRequest;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.msd.utils.subpage.LoadMoreAdapter;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The search results, loaded page by page as the list is pulled up: each page's answer goes to the
 * page's handler (60000 with the SearchCommList, 60001 when it fails), which hands its commodities
 * back through addData. A row shows a commodity with its price and its count in the cart, and opens
 * its detail.
 */
public class GoodsLoader extends LoadMoreAdapter {

    private final Context context;
    private final Handler handler;
    private final SearchParamBean searchParams;
    private final ImageLoader imageLoader;
    private final List<Commodity> commodities = new ArrayList<Commodity>();
    private PriceLoader priceLoader;
    private PriceModel priceModel = new PriceModel();
    private int currentPage = 1;
    private int totalPage;
    private int totalCount;

    public GoodsLoader(Context context, Handler handler, SearchParamBean searchParams, ImageLoader imageLoader,
            View cartContainer, TextView cartCountView) {
        this.context = context;
        this.handler = handler;
        this.searchParams = searchParams;
        this.imageLoader = imageLoader;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setKeyword(String keyword) {
        searchParams.setKeyWord(keyword);
    }

    public void setPriceLoader(PriceLoader priceLoader) {
        this.priceLoader = priceLoader;
    }

    public void setPriceModel(PriceModel priceModel) {
        this.priceModel = priceModel;
        notifyDataSetChanged();
    }

    /**
     * A page arrived (loaded) or failed: the first page replaces the list, the others add to it.
     */
    public void addData(boolean loaded, List<Commodity> page) {
        if (!loaded) {
            notifyLoadFailed();
            return;
        }
        if (currentPage == 1) {
            commodities.clear();
        }
        commodities.addAll(page);
        CartDataManager.syncCartNum(commodities);
        notifyLoadSuccess(currentPage < totalPage);
    }

    /** Searches again from the first page. */
    public void reload() {
        loadFirst();
    }

    public void syncCartData() {
        CartDataManager.syncCartNum(commodities);
        notifyDataSetChanged();
    }

    @Override
    public void loadFirst() {
        currentPage = 1;
        new SearchRequest(handler).search(searchParams, currentPage);
    }

    @Override
    public void loadMore() {
        currentPage++;
        new SearchRequest(handler).search(searchParams, currentPage);
    }

    @Override
    public int getCount() {
        return commodities.size();
    }

    @Override
    public Commodity getItem(int position) {
        return commodities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.supermarket_commodity_item, parent, false);
        }
        final Commodity commodity = commodities.get(position);
        ((TextView) convertView.findViewById(R.id.commodity_name)).setText(commodity.getCommName());
        PriceItem price = priceModel.getPriceMap().get("000000000" + commodity.getCommCode());
        ((TextView) convertView.findViewById(R.id.commodity_price)).setText(price == null || price.getListPrice() == null
                ? context.getString(R.string.goods_price_default) : context.getString(R.string.app_money_rmb, price.getListPrice()));
        ((TextView) convertView.findViewById(R.id.commodity_count)).setText(commodity.goodsCount > 0 ? String.valueOf(commodity.goodsCount) : "");
        imageLoader.loadImage(ImageUrlBuilder.buildUrl(commodity.getCommCode(), 1, "400", CommodityUtils.parseInt(commodity.getImageFlag())),
                (ImageView) convertView.findViewById(R.id.commodity_image), R.drawable.default_background_small);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("commId", commodity.getCommCode());
                context.startActivity(intent);
            }
        });
        if (priceLoader != null) {
            priceLoader.loadPrices(position, 1, commodities);
        }
        return convertView;
    }

    /** One page of a search. */
    private static final class SearchRequest extends HostRequest {

        SearchRequest(Handler handler) {
            super(handler);
        }

        void search(SearchParamBean params, int page) {
            param("keyword", params.getKeyWord());
            param("storeCode", params.getStoreId());
            param("pageNum", page);
            get(SuningEBuyConfig.getInstance().mUrl + "msd/search/searchComm.do");
        }

        @Override
        protected void onResult(JSONObject json) {
            send(60000, new Gson().fromJson(json.toString(), SearchCommList.class));
        }

        @Override
        protected void onFailure(String message) {
            send(60001, message);
        }
    }
}
