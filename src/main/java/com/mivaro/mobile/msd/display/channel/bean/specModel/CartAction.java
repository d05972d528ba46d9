package com.mivaro.mobile.msd.display.channel.bean.specModel;

import com.mivaro.mobile.msd.display.channel.bean.SaleGoods;
import com.mivaro.mobile.msd.display.channel.bean.ShopCartModel;
import com.mivaro.mobile.msd.display.channel.listener.GoodsCartCallback;
import com.mivaro.mobile.msd.display.channel.listener.OnUpdateCartGoodsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The last cart change a channel page made: from where, which goods, and who shows the goods'
 * quantity; when the cart answers, those are told the new quantity.
 */
public class CartAction {

    private int origin;
    private SaleGoods goods;
    private OnUpdateCartGoodsListener<SaleGoods> onUpdateCartGoodsListener;
    private final List<GoodsCartCallback<SaleGoods>> cartGoodsListeners = new ArrayList<>();

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public SaleGoods getGoods() {
        return goods;
    }

    public void setGoods(SaleGoods goods) {
        this.goods = goods;
    }

    public void setOnUpdateCartGoodsListener(OnUpdateCartGoodsListener<SaleGoods> listener) {
        this.onUpdateCartGoodsListener = listener;
    }

    public void addNotifyCartGoodsListener(GoodsCartCallback<SaleGoods> callback) {
        if (callback != null && !cartGoodsListeners.contains(callback)) {
            cartGoodsListeners.add(callback);
        }
    }

    /** Tells the goods' quantity in the new cart to whoever shows it. */
    public void notifyGoodsCartQty(ShopCartModel cartModel) {
        if (goods == null || cartModel == null) {
            return;
        }
        String code = goods.isChildCode() ? goods.getChildCode() : goods.getGoodsCode();
        String storeCode = goods.getGoodsStoreCode() == null || goods.getGoodsStoreCode().isEmpty() ? goods.getStoreCode() : goods.getGoodsStoreCode();
        String merchantCode = goods.getGoodsMerchantCode() == null || goods.getGoodsMerchantCode().isEmpty() ? goods.getMerchantCode() : goods.getGoodsMerchantCode();
        int qty = cartModel.numberOfGoods(code, storeCode, merchantCode, goods.isSpecification());
        if (onUpdateCartGoodsListener != null) {
            onUpdateCartGoodsListener.onUpdateCartGoods(goods, qty);
        }
        for (GoodsCartCallback<SaleGoods> callback : cartGoodsListeners) {
            callback.onGoodsCartQtyChanged(goods, qty);
        }
    }
}
