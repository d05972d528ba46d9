package com.mivaro.mobile.msd.display.channel.bean.response;

import com.mivaro.mobile.msd.display.channel.bean.GoodsLabelMeta;
import com.mivaro.mobile.msd.display.channel.bean.SaleGoods;
import java.io.Serializable;
import java.util.List;

/**
 * 商品楼层接口的结果：商品和要查标签的商品。
 */
public class ShoppeResponse implements Serializable {
    private ShoppeResult resultData;

    public ShoppeResult getResultData() {
        return resultData;
    }

    public void setResultData(ShoppeResult resultData) {
        this.resultData = resultData;
    }

    /** 楼层的商品。 */
    public static class ShoppeResult implements Serializable {
        private List<SaleGoods> goodsList;
        private List<GoodsLabelMeta> tagList;

        public List<SaleGoods> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<SaleGoods> goodsList) {
            this.goodsList = goodsList;
        }

        public List<GoodsLabelMeta> getTagList() {
            return tagList;
        }

        public void setTagList(List<GoodsLabelMeta> tagList) {
            this.tagList = tagList;
        }
    }
}
