package com.mivaro.mobile.msd.display.search.presenter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.common.mvp.BasePresenter;
import com.mivaro.mobile.msd.display.search.adapter.RightGoodsAdapter;
import com.mivaro.mobile.msd.display.search.bean.ChildGoodsModel;
import com.mivaro.mobile.msd.display.search.bean.category.CategoryModel;
import com.mivaro.mobile.msd.display.search.bean.specModel.CategoryGoodModel;
import com.mivaro.mobile.msd.display.search.bean.specModel.GetCategoryRespModel;
import com.mivaro.mobile.msd.display.search.bean.specModel.GoodLabale;
import com.mivaro.mobile.msd.display.search.utils.UomStatsManager;
import com.mivaro.mobile.msd.display.search.view.CategoryFoodView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The category page's data: the second-level categories, the third-level ones of the selected
 * category, their goods (in the order of the third-level categories) with labels, promotions and
 * sources merged in, and the cart's quantities of them.
 */
public class CategoryPresenter extends BasePresenter<CategoryFoodView> {

    private final GoodsData goodsData = new GoodsData();
    private List<CategoryModel> secondCategories = new ArrayList<>();
    private List<CategoryModel> thirdCategories = new ArrayList<>();
    private final Map<String, Integer> cartQuantities = new HashMap<>();
    private final Set<String> exposedGoods = new HashSet<>();

    public CategoryPresenter(CategoryFoodView view) {
        attachView(view);
    }

    public GoodsData getGoodsData() {
        return goodsData;
    }

    /** The page's second-level categories arrived. */
    public void handleCategoryResult(GetCategoryRespModel model) {
        secondCategories = model == null || model.getResultData() == null ? new ArrayList<CategoryModel>() : model.getResultData();
        if (getView() != null) {
            getView().showCategoryList(secondCategories);
        }
    }

    /** A category filtered by delivery time arrived: it replaces the category of that code. */
    public void handleFilterCategoryResult(String categoryCode, List<CategoryModel> resultData) {
        CategoryModel filtered = null;
        if (resultData != null) {
            for (CategoryModel category : resultData) {
                if (category != null && (TextUtils.isEmpty(categoryCode) || categoryCode.equals(category.getCategoryCode()))) {
                    filtered = category;
                    break;
                }
            }
        }
        if (getView() != null) {
            getView().getFilterTimeCtg(filtered);
        }
    }

    /** The third-level categories of a second-level one, which the goods follow. */
    public List<CategoryModel> getThirdCategoryList(CategoryModel secondCategory) {
        thirdCategories = secondCategory == null || secondCategory.getNextCategoryList() == null
                ? new ArrayList<CategoryModel>() : secondCategory.getNextCategoryList();
        return thirdCategories;
    }

    public List<CategoryModel> getThirdCategoryData() {
        return thirdCategories;
    }

    /** Loads the goods of the current third-level categories. */
    public void reloadGoods() {
        StringBuilder codes = new StringBuilder();
        for (CategoryModel category : thirdCategories) {
            if (category != null && !TextUtils.isEmpty(category.getCategoryCode())) {
                codes.append(codes.length() == 0 ? "" : ",").append(category.getCategoryCode());
            }
        }
        if (getView() != null) {
            getView().executeSortGoodsListTask(codes.toString(), 0, null);
        }
    }

    /** The goods arrived: ordered by their category's place, with the cart's quantities. */
    public void handleGoodsResult(RecyclerView recyclerView, RightGoodsAdapter adapter, CategoryGoodModel model, int sortPolicy) {
        List<ChildGoodsModel> goods = model == null || model.getGoodsList() == null ? new ArrayList<ChildGoodsModel>() : model.getGoodsList();
        List<ChildGoodsModel> ordered = new ArrayList<>();
        for (CategoryModel category : thirdCategories) {
            for (ChildGoodsModel item : goods) {
                if (item != null && category != null && TextUtils.equals(category.getCategoryCode(), item.getCategoryCode())) {
                    item.setCategoryName(category.getCategoryName());
                    ordered.add(item);
                }
            }
        }
        for (ChildGoodsModel item : goods) {
            if (item != null && !ordered.contains(item)) {
                ordered.add(item);
            }
        }
        goodsData.mGoodsBeanList = ordered;
        applyCartQuantities(ordered);
        adapter.setData(ordered, adapter.isStoreSale(), false);
    }

    /** The place of the first goods of a category, 0 when it has none. */
    public int getGoodsPosition(String categoryCode) {
        List<ChildGoodsModel> goods = goodsData.mGoodsBeanList;
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i) != null && TextUtils.equals(categoryCode, goods.get(i).getCategoryCode())) {
                return i;
            }
        }
        return 0;
    }

    /** The place among the third-level categories of the goods at a position, -1 when none. */
    public int getCategoryIndex(int goodsPosition) {
        List<ChildGoodsModel> goods = goodsData.mGoodsBeanList;
        if (goodsPosition < 0 || goodsPosition >= goods.size() || goods.get(goodsPosition) == null) {
            return -1;
        }
        String code = goods.get(goodsPosition).getCategoryCode();
        for (int i = 0; i < thirdCategories.size(); i++) {
            if (thirdCategories.get(i) != null && TextUtils.equals(code, thirdCategories.get(i).getCategoryCode())) {
                return i;
            }
        }
        return -1;
    }

    /** Reports the goods now on screen, each once. */
    public void exposeVisibleGoods(int first, int last) {
        List<ChildGoodsModel> goods = goodsData.mGoodsBeanList;
        for (int i = Math.max(0, first); i <= last && i < goods.size(); i++) {
            ChildGoodsModel item = goods.get(i);
            if (item != null && exposedGoods.add(item.getGoodsCode() + "_" + item.getGoodsStoreCode())) {
                UomStatsManager.getInstance().sendEvent("ns532", "ns532_6", "ns532_6_" + (i + 1), "prd",
                        item.getGoodsCode(), item.getGoodsStoreCode(), "", "", "", "", "", "exposure");
            }
        }
    }

    /** The listed goods to label (JSON: goodsCode, storeCode, merchantCode). */
    public String getLabelRequestParam() {
        return goodsParam(goodsData.mGoodsBeanList);
    }

    public void mergeGoodsLabels(List data, List labels) {
        if (data == null || labels == null) {
            return;
        }
        for (Object item : data) {
            if (!(item instanceof ChildGoodsModel)) {
                continue;
            }
            ChildGoodsModel goods = (ChildGoodsModel) item;
            List<String> goodsLabels = new ArrayList<>();
            for (Object label : labels) {
                if (label instanceof GoodLabale && TextUtils.equals(goods.getGoodsCode(), ((GoodLabale) label).getGoodsCode())) {
                    goodsLabels.add(((GoodLabale) label).getLabelDesc());
                }
            }
            if (!goodsLabels.isEmpty()) {
                goods.setLabelList(goodsLabels);
            }
        }
    }

    public String getPromotionRequestParam(List<? extends ChildGoodsModel> goods) {
        return goodsParam(goods);
    }

    public void mergeBrandPromotion(List data, List promotions) {
        if (data == null || promotions == null) {
            return;
        }
        for (Object item : data) {
            if (!(item instanceof ChildGoodsModel)) {
                continue;
            }
            for (Object promotion : promotions) {
                if (promotion instanceof GoodLabale
                        && TextUtils.equals(((ChildGoodsModel) item).getGoodsCode(), ((GoodLabale) promotion).getGoodsCode())) {
                    ((ChildGoodsModel) item).setPromotionDesc(((GoodLabale) promotion).getLabelDesc());
                }
            }
        }
    }

    /** The goods to find sources for (their codes as the goods answer gave them). */
    public String getFindSourceRequestParam(List<String> goodsSearchInfo) {
        return goodsSearchInfo == null ? "[]" : JSON.toJSONString(goodsSearchInfo);
    }

    /** Takes the sources' stock state and prices into the listed goods. */
    public void mergeFindSourceGoods(List data, List<? extends ChildGoodsModel> sourceGoods) {
        if (data == null || sourceGoods == null) {
            return;
        }
        for (Object item : data) {
            if (!(item instanceof ChildGoodsModel)) {
                continue;
            }
            ChildGoodsModel goods = (ChildGoodsModel) item;
            for (ChildGoodsModel source : sourceGoods) {
                if (source != null && TextUtils.equals(goods.getGoodsCode(), source.getGoodsCode())) {
                    if (!TextUtils.isEmpty(source.getStatus())) {
                        goods.setStatus(source.getStatus());
                    }
                    if (!TextUtils.isEmpty(source.getPrice())) {
                        goods.setPrice(source.getPrice());
                    }
                }
            }
        }
    }

    public void clearShopcartData() {
        cartQuantities.clear();
    }

    /** Reads the cart (its JSON) into the goods' quantities. */
    public void parseShopcartJson(String cartJson) {
        cartQuantities.clear();
        JSONObject cart;
        try {
            cart = JSON.parseObject(cartJson);
        } catch (RuntimeException e) {
            return;
        }
        JSONObject resultData = cart == null ? null : cart.getJSONObject("resultData");
        JSONArray stores = resultData == null ? null : resultData.getJSONArray("storeList");
        if (stores == null) {
            return;
        }
        for (int i = 0; i < stores.size(); i++) {
            JSONObject store = stores.getJSONObject(i);
            // Each cart line holds its goods as mainCommdyInfo (code, quantity).
            JSONArray lines = store == null ? null : store.getJSONArray("cmmdtyList");
            if (lines == null) {
                continue;
            }
            for (int j = 0; j < lines.size(); j++) {
                JSONObject cartLine = lines.getJSONObject(j);
                JSONObject line = cartLine == null ? null : cartLine.getJSONObject("mainCommdyInfo");
                if (line == null) {
                    continue;
                }
                String key = line.getString("cmmdtyCode") + "_" + store.getString("storeCode");
                Integer old = cartQuantities.get(key);
                cartQuantities.put(key, (old == null ? 0 : old) + line.getIntValue("cmmdtyQty"));
            }
        }
    }

    public void updateShopcartJson(String cartJson) {
        parseShopcartJson(cartJson);
        applyCartQuantities(goodsData.mGoodsBeanList);
    }

    /** Redraws the goods on screen with the cart's quantities. */
    public void refreshVisibleGoods(RecyclerView recyclerView, List data) {
        List<ChildGoodsModel> goods = new ArrayList<>();
        for (Object item : data) {
            if (item instanceof ChildGoodsModel) {
                goods.add((ChildGoodsModel) item);
            }
        }
        applyCartQuantities(goods);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void applyCartQuantities(List<ChildGoodsModel> goods) {
        for (ChildGoodsModel item : goods) {
            if (item != null) {
                Integer qty = cartQuantities.get(item.getGoodsCode() + "_" + item.getGoodsStoreCode());
                item.setCartNum(qty == null ? 0 : qty);
            }
        }
    }

    private static String goodsParam(List<? extends ChildGoodsModel> goods) {
        JSONArray array = new JSONArray();
        if (goods != null) {
            for (ChildGoodsModel item : goods) {
                if (item == null) {
                    continue;
                }
                JSONObject object = new JSONObject();
                object.put("goodsCode", item.getGoodsCode());
                object.put("storeCode", item.getGoodsStoreCode());
                object.put("merchantCode", item.getGoodsMerchantCode());
                array.add(object);
            }
        }
        return array.toJSONString();
    }

    /** The goods of the selected category, as listed. */
    public static class GoodsData {
        List<ChildGoodsModel> mGoodsBeanList = new ArrayList<>();

        public List<ChildGoodsModel> getmGoodsBeanList() {
            return mGoodsBeanList;
        }
    }
}
