package moblie.msd.transcart.cart1.view;

import com.mivaro.mobile.common.b.IMvpView;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.List;

import moblie.msd.transcart.cart1.model.CheckOrderResult;
import moblie.msd.transcart.cart1.model.ClearCmmdtyDto;
import moblie.msd.transcart.cart1.model.LabelRequestDto;
import moblie.msd.transcart.cart1.model.QueryCouponLabelRequest;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.model.UnitedTagRequestDto;

/**
 * @description 聚合购物车view接口 mini
 */
public interface IMiniPolymerizationShopcartView extends IMvpView {

	/**
	 * 设置监听统计
	 *
	 * @param xCustomFlag
	 * @param ptNumType
	 * @param clickType
	 * @param clickValue
	 */
	void setStatistics(String xCustomFlag, String ptNumType, String clickType, String clickValue, String output_width, String output_height);

	/**
	 * 查询购物车数据
	 */
	void queryShopCartInfo();

	/**
	 * 更新购物车商品信息
	 */
	void refreshShopCartInfo(ShopCartBean.ShopcartBeanInfo cartInfo);

	/**
	 * 查询商品的活动标签
	 *
	 * @param request
	 */
	void queryCouponLabel(QueryCouponLabelRequest request);

	/**
	 * 查询标签
	 *
	 * @param labelRequestList
	 */
	void requestLabelTask(List<LabelRequestDto> labelRequestList);

	/**
	 * 查询搭配购标签
	 */
	void requestEbuyCartInfoTask();
	
	/**
	 * 搭配购标签
	 *
	 * @param unitedTagRequestDto
	 */
	void onGetUnitedTag(UnitedTagRequestDto unitedTagRequestDto);

	/**
	 * 下拉刷新监听
	 *
	 * @param enable
	 */
	void setListViewPullEnabled(boolean enable);

	/**
	 * 刷新更新数据
	 */
	void notifyData();

	/**
	 * 结束刷新
	 */
	void setListViewPullRefreshCompleted();

	/**
	 * 跳转到店铺
	 *
	 * @param shop
	 */
	void goToStorePage(ShopCartBean.ShopInfosBean shop);

	/**
	 * 跳转到单品
	 *
	 * @param shop
	 * @param goods
	 */
	void goToCmmdtyPage(ShopCartBean.ShopInfosBean shop, ShopCartBean.CmmdtyInfosBean goods, boolean isPreSpell);

	/**
	 * 跳转到优惠券领取页面
	 *
	 * @param goods
	 */
	void goToMergeCouponPage(ShopCartBean.CmmdtyInfosBean goods,String urlKey, boolean isPreSpell);

	/**
	 * 跳转到优惠券领取页面
	 *
	 * @param shop
	 */
	void goToCouponPage(ShopCartBean.ShopInfosBean shop, String urlKey, boolean isPreStore);


	/**
	 * 结算
	 *
	 * @param shop
	 */
	void checkGoPay(ShopCartBean.ShopInfosBean shop);


	/**
	 * 删除弹窗
	 *
	 * @param shopInfo
	 */
	void showDeleteDialog(ShopCartBean.CmmdtyInfosBean shopInfo, boolean isDialog, String partnumber, String sku_code, String sku_name);

	/**
	 * 删除商品
	 *
	 * @param partmumber
	 */
	void modifyShopcart(String partmumber);

	/**
	 * 删除商品
	 *
	 * @param partmumber
	 */
	void modifyShopcartForPreSpell(String partmumber, boolean isMerge);

	/**
	 * 清除商品信息
	 *
	 * @param partnumber
	 */

	void clearCart(List<ClearCmmdtyDto> partnumber);

	/**
	 * 展开店铺商品信息
	 */
	void expandExpendListViewGroup();

	/**
	 * 跳转到首页
	 */
	void goToHomePage();

	/**
	 * 检查activity是否已结束
	 */
	boolean checkActivityIsFinished();

	/**
	 * 设置页头
	 */
	void addHeadView();

	/**
	 * 折叠页头
	 */
	void removeHeadView();

	/**
	 * 跳转选择地址
	 */
	void goToChangePoiPage();

	/**
	 * 隐藏详情页面
	 */
	void hideTopLayout();

	/**
	 * 显示详情页面
	 */
	void showTopLayout();

	/**
	 * 清除已选数据
	 */
	void clearSelectedStatus();

	/**
	 * 恢复已选数据
	 */
	void recoverSelectedStatus();

	/**
	 * 显示空物
	 *
	 * @param downIconWidth
	 * @param upIconWidth
	 * @param alpha
	 */
	void showEmptyCartView(int downIconWidth, int upIconWidth, int alpha);

	/**
	 * 更新负一屏购物车数据
	 *
	 * @param cartInfo
	 */
	void prepareUpdateFloatMiniCart(ShopCartBean.ShopcartBeanInfo cartInfo);

	/**
	 * Starts a countdown whose length is given in milliseconds. The length is a boxed Integer, so
	 * it may be null. An implementation that unboxes it without a null check throws
	 * NullPointerException.
	 */
	void sartUpCountDown(Integer millisInFuture);

	/**
	 * Counterpart of sartUpCountDown; the full cart view documents the same call as stopping the
	 * countdown. It takes no argument, so it stops whatever countdown is running rather than a
	 * particular one.
	 */
	void stopHandler();

	/**
	 * 显示到货数量
	 */
	void displayArrivalQty(String arrivalQty);

	/**
	 * Shows a short message built from the given text. Overload resolution matters here: passing
	 * an int, or an Integer that gets unboxed, selects toast(int) and treats the number as a
	 * resource id.
	 */
	void toast(String toast);

	/**
	 * Navigates to the category page. It takes no argument, so the implementation decides the
	 * target on its own.
	 */
	void goToCategory();

	/**
	 * Shows a short message from a string resource id. To show a number as literal text, convert
	 * it to a String first so that the String overload is chosen.
	 */
	void toast(int resId);

	/**
	 * Closes the loading dialog opened by showLoadingDialog; each show should be matched by a
	 * hide.
	 */
	void hideLoadingDialog();

	/**
	 * Opens the loading dialog. The flag is passed through unchanged; how it alters the dialog is
	 * left to the implementation.
	 */
	void showLoadingDialog(boolean isLoadingShop);

	/**
	 * Switches to the network-error state; the full cart view documents this as loading the error
	 * page. It is paired with onNetWorkNormal, which restores the normal page.
	 */
	void onNetWorkError();

	/**
	 * Leaves the network-error state entered through onNetWorkError.
	 */
	void onNetWorkNormal();


	/**
	 * 左侧商品选择
	 */
	void setSelectAllSelected(boolean isAllSelected);

	/**
	 * 更新结算块的商品数量为已选的
	 *
	 * @param count
	 */
	void setSelectAllCount(int count);

	/**
	 * 跳转登录
	 */
	void login(LoginListener listener);

	/**
	 * 验证是否读取 其余的网络请求
	 *
	 * @param status
	 */
	void onShopCartEmpty(boolean status);

	/**
	 * 购物车完全为空时的处理
	 */
	void onShopCartFullEmpty(int emptyId);

	/**
	 * 检查activity状态是否丢失
	 */
	boolean checkActivityStateLoss();

	/**
	 * 显示确定删除所选商品的dislog
	 *
	 * @param allSelectedLists
	 */
	void showQuickDeleteDialog(List<ShopCartBean.CmmdtyInfosBean> allSelectedLists);

	/**
	 * 合并支付删除dialog
	 *
	 * @param cmmdtyCode
	 * @param shopInfo
	 */
	void showPolymerDeleteDialog(String cmmdtyCode, ShopCartBean.MainCmmdtyInfoBean shopInfo);


	/**
	 * 跳转到订单结算
	 *
	 * @param settleInfo
	 * @param shopInfo
	 */
	void goToPayPage(CheckOrderResult.RecSettleOutputHeader settleInfo, ShopCartBean.ShopInfosBean shopInfo);

	/**
	 * 检查是否登录
	 */
	boolean checkIsLogin();

	/**
	 * 检查网络
	 */
	boolean checkNetWorkAvailable();

	/**
	 * 删除dialog
	 */
	void hideDeleteDialog();

	/**
	 * 防止重复点击
	 */
	boolean checkIsDoubleClick();

	/**
	 * 跳转到购买会员页面
	 */
	void goToBuyVipPage();


	/**
	 * 查询ebugVip信息
	 *
	 * @param cmmdtyHeadInfo
	 */
	void queryEbugVipInfo(ShopCartBean.CartHeadInfoBean cmmdtyHeadInfo);

	/**
	 * 中间合并支付dialog提示
	 *
	 * @param shopInfo
	 */
	void checkMergeGoPay(ShopCartBean.EbuyStoreFeeInfo shopInfo, ShopCartBean.ShopInfosBean shop);

	/**
	 * 查找相似
	 *
	 * @param shopInfo
	 */
	void goFindSimilar(ShopCartBean.CmmdtyHeadInfoBean headInfo, ShopCartBean.MainCmmdtyInfoBean shopInfo, ShopCartBean.ShopInfosBean shop, ShopCartBean.CmmdtyInfosBean cmmdtyList);


	/**
	 * 点击一次统计
	 *
	 * @param setStatisticsType
	 * @param merchantCode
	 * @param PId
	 * @param operation
	 */
	void clickDetailsnpmStat(String setStatisticsType, String merchantCode, String PId, String operation);

	/**
	 * 展现一次统计
	 *
	 * @param setStatisticsType
	 * @param merchantCode
	 * @param PId
	 */
	void snpmStat(String setStatisticsType, String merchantCode, String PId);

	/**
	 * 点击店铺前往店铺
	 *
	 * @param merchantCode
	 * @param parameter1
	 * @param parameter5
	 */
	void clickShopSnpmStat(String merchantCode, String parameter1, String parameter5);

	/**
	 * 检查当前页的入参结算
	 *
	 * @param shop
	 */
	void checkOrderAgain(boolean isSuccess, String traceInfo, ShopCartBean.ShopInfosBean shop);


	/**
	 * 显示没有货物的弹出框
	 *
	 * @param errorMsg
	 */
	void showHomePageDialog(CheckOrderResult.ErrorMsgBean errorMsg);

	/**
	 * 显示没有货物的弹出框
	 *
	 * @param errorMsg
	 */
	void showStorePageDialog(CheckOrderResult.ErrorMsgBean errorMsg, ShopCartBean.ShopInfosBean shop);

	/**
	 * 显示dialog
	 */
	void showDelStoreDialog(List<ClearCmmdtyDto> delList);

}
