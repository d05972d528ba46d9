package moblie.msd.transcart.cart1.view;

import java.util.List;

import moblie.msd.transcart.cart1.model.LabelRequestDto;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.model.UnitedTagRequestDto;

/**
 * @description 店铺界面的view接口
 */
public interface IStoreShopcartView {

    /**
     * 设置当前页面显示图层
     *
     * @param layer 显示
     */
    void showSpellFragment(int layer);

    /**
     * 刷新底部购物车的数据（有数据的情况下）
     *
     * @param shopCartInfo 购物车数据
     */
    void upDatedBottomCartForHasData(ShopCartBean.ShopInfosBean shopCartInfo, String type);

    /**
     * 刷新底部购物车的数据（无数据的情况下）
     *
     * @param shopCartInfo 购物车数据
     */
    void upDatedBottomCartForNoData(ShopCartBean.ShopInfosBean shopCartInfo);

    /**
     * 设置获取的标签数据
     *
     * @param requestDto 下架已选商品的标签
     * @param listHeight listview 的高度
     */
    void onGetGoodsLabel(List<LabelRequestDto> requestDto, int listHeight);


    /**
     * 设置当前搭配购的提示
     *
     * @param unitedTagRequestDto
     * @param listHeight
     */
    void onGetUnitedTag(UnitedTagRequestDto unitedTagRequestDto, int listHeight);

    /**
     * 获取失效商品按钮的高度
     *
     * @return 高度
     */
    int getInvalidProductButtonWidgetHeight();

    /**
     * 获取优惠券折扣信息的高度
     *
     * @return 高度
     */
    int getCoupondiscountInfoWidgetHeight();

    /**
     * 获取失效商品列表项的高度
     *
     * @return 高度
     */
    int getInvalidProductListItemHeight();

    /**
     * 获取列表头部的高度
     *
     * @return 高度
     */
    int getListHeadHeight();

    /**
     * 获取已选商品列表项的高度
     *
     * @return 高度
     */
    int getSelectedProductListItemHeight();

    /**
     * 获取促销项的高度
     *
     * @return 高度
     */
    int getPromotionItemHeight();

    /**
     * 获取配送费项的高度
     *
     * @return 高度
     */
    int getSendFareItemHeight();

    /**
     * 获取包装费的高度
     *
     * @return 高度
     */
    int getPackagingCostsWidgetHeight();

    /**
     * 获取已选规格商品列表项的高度
     *
     * @return 高度
     */
    int getSelectedSpecProductListItemHeight();
}
