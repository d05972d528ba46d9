package moblie.msd.transcart.cart1.view;

import com.mivaro.mobile.common.b.IMvpView;

import java.util.List;

import moblie.msd.transcart.cart1.model.ShopCartBean;

/**
 * @description 店铺详情界面
 */
public interface IStoreShopcartDetailsView extends IMvpView {
	/**
	 * 通知页面刷新
	 */
	void upDatedDetails(List<ShopCartBean.CmmdtyInfosBean> cmmodtyInfos , boolean isExpand);

	/**
	 * 显示或隐藏头部标题
	 * @param cmmodtyInfos
	 * @param isExpand
	 */
	 void showOrHideHeadTitle(List<ShopCartBean.CmmdtyInfosBean> cmmodtyInfos , boolean isExpand);

	/**
	 * 通知刷新按钮的颜色
	 *
	 * @param isAllSelected
	 */
	void showAllSelectEnable(boolean isAllSelected);

	/**
	 * 通知刷新配送费
	 *
	 * @param shopInfo
	 */
	void showFareInfo(ShopCartBean.ShopInfosBean shopInfo);

	/**
	 * 通知隐藏界面
	 */
	void hideSelf();

	/**
	 * 刷新优惠券折扣信息
	 *
	 * @param shopInfo 店铺信息
	 */
	void upDateCouponDiscountInfo(ShopCartBean.ShopInfosBean shopInfo);

}
