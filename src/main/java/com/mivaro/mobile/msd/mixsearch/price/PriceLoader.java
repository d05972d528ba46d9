package com.mivaro.mobile.msd.mixsearch.price;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivaro.mobile.msd.mixsearch.adapter.GoodsLoader;
import com.mivaro.mobile.msd.mixsearch.adapter.RecommentListAdapter;
import com.mivaro.mobile.msd.supermarket.model.Commodity;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.supermarket.request.PriceRequest;
import com.mivaro.mobile.msd.worthbuy.util.CommodityParamBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The prices of the search page's two lists (the results and the recommendations). A row shown
 * asks for the prices of the next page of commodities from it that weren't asked for yet; the
 * answers add up in the list's PriceModel, which its adapter then shows.
 */
public class PriceLoader {

    /** Commodities a price request covers at most. */
    private static final int PAGE_SIZE = 20;

    private Map<String, Boolean> goodsRequested;
    private PriceModel goodsPriceModel = new PriceModel();
    private Map<String, Boolean> recommendRequested;
    private PriceModel recommendPriceModel = new PriceModel();
    private GoodsLoader goodsLoader;
    private RecommentListAdapter recommendAdapter;

    public void setGoodsPriceMap(Map<String, Boolean> goodsPriceMap) {
        this.goodsRequested = goodsPriceMap;
    }

    public void setGoodsPriceModel(PriceModel goodsPriceModel) {
        this.goodsPriceModel = goodsPriceModel;
    }

    public void setRecommendPriceMap(Map<String, Boolean> recommendPriceMap) {
        this.recommendRequested = recommendPriceMap;
    }

    public void setRecommendPriceModel(PriceModel recommendPriceModel) {
        this.recommendPriceModel = recommendPriceModel;
    }

    public void setGoodsLoader(GoodsLoader goodsLoader) {
        this.goodsLoader = goodsLoader;
    }

    public void setRecommendAdapter(RecommentListAdapter recommendAdapter) {
        this.recommendAdapter = recommendAdapter;
    }

    /**
     * Asks for the prices of up to rows pages of commodities from position on, those not asked for
     * yet.
     */
    public void loadPrices(int position, int rows, List<Commodity> list) {
        final boolean recommend = recommendAdapter != null && list == recommendAdapter.getmDataList();
        final Map<String, Boolean> requested = recommend ? recommendRequested : goodsRequested;
        if (requested == null) {
            return;
        }
        List<Commodity> page = new ArrayList<Commodity>();
        for (int i = position; i < list.size() && page.size() < rows * PAGE_SIZE; i++) {
            if (requested.put(list.get(i).getCommCode(), Boolean.TRUE) == null) {
                page.add(list.get(i));
            }
        }
        if (page.isEmpty()) {
            return;
        }
        CommodityParamBuilder builder = new CommodityParamBuilder();
        for (int start = 0; start < page.size(); start += PAGE_SIZE) {
            final List<Commodity> chunk = page.subList(start, Math.min(start + PAGE_SIZE, page.size()));
            new PriceRequest(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 80000 && msg.obj != null) {
                        showPrices(recommend, (PriceModel) msg.obj);
                    } else {
                        for (Commodity commodity : chunk) {
                            requested.remove(commodity.getCommCode());
                        }
                    }
                }
            }).sendRequest(builder.toJson(builder.buildParams(chunk, 0, chunk.size())));
        }
    }

    private void showPrices(boolean recommend, PriceModel answer) {
        if (recommend) {
            recommendPriceModel.getPrice().addAll(answer.getPrice());
            recommendAdapter.setPriceModel(recommendPriceModel);
        } else if (goodsLoader != null) {
            goodsPriceModel.getPrice().addAll(answer.getPrice());
            goodsLoader.setPriceModel(goodsPriceModel);
        }
    }
}
