package moblie.msd.transcart.cart1.view;

import com.mivaro.mobile.common.b.IMvpView;

import java.util.List;

import moblie.msd.transcart.cart1.model.ChildGoodsModel;
import moblie.msd.transcart.cart1.model.CollectBillsResultModel;
import moblie.msd.transcart.cart1.model.SpecModel;

/**
 * @description 凑单页面的view 接口
 */
public interface ICollectBillView extends IMvpView {
    /**
     * 设置购物车商品数据源
     */
    void setGoodDataSource(CollectBillsResultModel collectBillsModel);

    /**
     * 同步更新购物车数据
     */
    void refreshCartGoodData();

    /**
     * 设置已选框中选项数据源
     */
    void setSpecDataSource(SpecModel specModel);


    /**
     * 合并购物车商品信息
     *
     * @param cartInfo 购物车移过来的商品
     */
    void combineCartGoodData(List<ChildGoodsModel> cartInfo);
}
