package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCartGoods implements Serializable {
    private ShopCartGoodsBaseInfo shoppingCartAddInfoMain;
    private ArrayList<Object> specList;

    public ShopCartGoodsBaseInfo getShoppingCartAddInfoMain() {
        return shoppingCartAddInfoMain;
    }

    public void setShoppingCartAddInfoMain(ShopCartGoodsBaseInfo shoppingCartAddInfoMain) {
        this.shoppingCartAddInfoMain = shoppingCartAddInfoMain;
    }

    public ArrayList<Object> getSpecList() {
        return specList;
    }

    public void setSpecList(ArrayList<Object> specList) {
        this.specList = specList;
    }
}
