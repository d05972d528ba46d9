package com.mivaro.mobile.msd.display.search.bean.specModel;

import com.mivaro.mobile.msd.display.search.bean.ChildGoodsModel;
import java.io.Serializable;
import java.util.List;

/**
 * 货源接口的结果：补全了库存和价格的商品。
 */
public class FindSourceResultModel implements Serializable {
    private List<ChildGoodsModel> goodsList;

    public List<ChildGoodsModel> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ChildGoodsModel> goodsList) {
        this.goodsList = goodsList;
    }
}
