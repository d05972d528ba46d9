package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class CollectBillsModel implements Serializable {
    private List<ChildGoodsModel> mSearchResultGoodList;
    private List<ShopCartStoreModel> mShopCartGoodsList;
    private List<ShopCartStoreModel> smallShopCartGoodsList;

    public List<ChildGoodsModel> getmSearchResultGoodList() {
        return mSearchResultGoodList;
    }

    public void setmSearchResultGoodList(List<ChildGoodsModel> mSearchResultGoodList) {
        this.mSearchResultGoodList = mSearchResultGoodList;
    }

    public List<ShopCartStoreModel> getmShopCartGoodsList() {
        return mShopCartGoodsList;
    }

    public void setmShopCartGoodsList(List<ShopCartStoreModel> mShopCartGoodsList) {
        this.mShopCartGoodsList = mShopCartGoodsList;
    }

    public List<ShopCartStoreModel> getSmallShopCartGoodsList() {
        return smallShopCartGoodsList;
    }

    public void setSmallShopCartGoodsList(List<ShopCartStoreModel> smallShopCartGoodsList) {
        this.smallShopCartGoodsList = smallShopCartGoodsList;
    }
}
