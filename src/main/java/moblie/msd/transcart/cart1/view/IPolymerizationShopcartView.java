package moblie.msd.transcart.cart1.view;

import android.view.View;

import com.mivaro.mobile.common.b.IMvpView;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.List;

import moblie.msd.transcart.cart1.model.BuyVip;
import moblie.msd.transcart.cart1.model.CheckOrderResult;
import moblie.msd.transcart.cart1.model.ClearCmmdtyDto;
import moblie.msd.transcart.cart1.model.LabelRequestDto;
import moblie.msd.transcart.cart1.model.QueryCouponLabelRequest;
import moblie.msd.transcart.cart1.model.ShopCartBean;
import moblie.msd.transcart.cart1.model.UnitedTagRequestDto;

/**
 * @description 聚合购物车view接口
 */
public interface IPolymerizationShopcartView extends IMvpView {
	/**
	 * 监听统计
	 *
	 * @param xCustomFlag
	 * @param ptNumType
	 * @param clickType
	 * @param clickValue
	 */
	void setStatistics(String xCustomFlag, String ptNumType, String clickType, String clickValue, String output_width, String output_height);

	/**
	 * 是否显示下拉刷新工作
	 *
	 * @param enable
	 */
	void setListViewPullEnabled(boolean enable);

	/**
	 * 通知页面刷新
	 */
	void notifyData();

	/**
	 * 页面下拉刷新停止
	 */
	void setListViewPullRefreshCompleted();

	/**
	 * 查询购物车商品数据
	 */
	void queryShopCartInfo();

	/**
	 * 按照不同的状态来刷新页面
	 * 普通商品的刷新、预售、挑选购物车内容的刷新、
	 * 预售商品的展开（或者收起）
	 *
	 * @param shopcartInfo
	 */
	void refreshShopCartInfo(ShopCartBean.ShopcartBeanInfo shopcartInfo);

	/**
	 * 查询商品活动标签
	 *
	 * @param request
	 */
	void queryCouponLabel(QueryCouponLabelRequest request);

	/**
	 * 查询当前地址下架的商品标签
	 *
	 * @param labelRequests
	 */
	void requestLabelTask(List<LabelRequestDto> labelRequests);

	/**
	 * Has the same name and signature as the mini view's method, which is documented there as
	 * querying bundle-purchase tags. It takes no argument, so the implementation must build the
	 * request from its own state. Tag data comes back through onGetUnitedTag as a
	 * UnitedTagRequestDto.
	 */
	void requestEbuyCartInfoTask();

	/**
	 * 查询搭配购商品标签的结果回调
	 *
	 * @param unitedTagRequestDto 查询商品标签的回调
	 */
	void onGetUnitedTag(UnitedTagRequestDto unitedTagRequestDto);


	/**
	 * 跳转前去读取列表数据
	 */
	void goToCategory();

	/**
	 * 跳转到首页
	 */
	void goToHomePage();

	/**
	 * 隐藏推荐商品
	 */
	void hideEditText();

	/**
	 * 显示编辑按钮
	 */
	void showEditText();

	/**
	 * 设置编辑按钮的文字
	 *
	 * @param text
	 */
	void setEditText(String text);

	/**
	 * 隐藏左滑出现的删除框
	 */
	void hideDeleteLayout();

	/**
	 * 显示删除框
	 */
	void showDeleteLayout();

	/**
	 * 跳转去修改购买地址
	 */
	void goToChangePoiPage();

	/**
	 * 显示购物车地址信息
	 *
	 * @param cartHeadInfo
	 */
	void showShopCartAddrInfo(ShopCartBean.CartHeadInfoBean cartHeadInfo);

	/**
	 * 隐藏购物车详情页面
	 */
	void hideTopLayout();

	/**
	 * 出现购物车详情页面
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
	 * 加载错误页面
	 */
	void onNetWorkError();

	/**
	 * 恢复正常页面
	 */
	void onNetWorkNormal();

	/**
	 * 显示空物
	 *
	 * @param downIconWidth
	 * @param upIconWidth
	 * @param alpha
	 */
	void showEmptyCartView(int downIconWidth, int upIconWidth, int alpha);

	/**
	 * 停止倒计时
	 */
	void stopHandler();

	/**
	 * 开始倒计时
	 */
	void sartUpCountDown(Integer millisInFuture);

	/**
	 * 店铺开始倒计时
	 */
	void sartEbuyStoreCountDown(Integer millisInFuture);

	/**
	 * Counterpart of sartEbuyStoreCountDown. Unlike stopHandler, it takes a millisecond argument
	 * of the same boxed Integer type as the start call. Because that value may be null, an
	 * implementation that unboxes it must check for null first, or it throws NullPointerException.
	 */
	void stopEbuyStoreHandler(Integer millisInFuture);

	/**
	 * 显示加载dialog
	 */
	void showLoadingDialog(boolean isShowFirst);

	/**
	 * 隐藏加载dialog
	 */
	void hideLoadingDialog();

	/**
	 * 显示一条吐丝
	 */
	void toast(String toast);

	/**
	 * 显示一条吐丝
	 */
	void toast(int resId);

	/**
	 * 跳转登录
	 */
	void login(LoginListener loginListener);

	/**
	 * 显示无地址的顶部layout
	 */
	void showBackBtn();

	/**
	 * 判断activity状态的缺失
	 */
	boolean checkActivityStateLoss();

	/**
	 * 检查activity是否已结束
	 */
	boolean checkActivityIsFinished();

	/**
	 * 显示到货数量
	 *
	 * @param cmmdtyCode
	 */
	void displayArrivalQty(String cmmdtyCode);

	/**
	 * 分页的滚动展开列表
	 */
	void expandExpendListViewGroup();

	/**
	 * 列表的数据为零的时候
	 *
	 * @param isEmpty
	 */
	void onShopCartEmpty(boolean isEmpty);

	/**
	 * 设置页头
	 */
	void addHeadView();

	/**
	 * 清除掉页头
	 */
	void removeHeadView();

	/**
	 * 购物车完全为空时的处理
	 */
	void onShopCartFullEmpty(int emptyId);

	/**
	 * 点击跳转商品详情界面
	 *
	 * @param shopInfos
	 * @param isPreSpell
	 */
	void goToCmmdtyPage(ShopCartBean.ShopInfosBean shopInfos, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean, boolean isPreSpell);

	/**
	 * 跳转店铺详情界面
	 *
	 * @param shopInfos
	 */
	void goToStorePage(ShopCartBean.ShopInfosBean shopInfos);

	/**
	 * 店铺优惠券
	 *
	 * @param shopInfos
	 * @param isPreSpell
	 */
	void goToCouponPage(ShopCartBean.ShopInfosBean shopInfos, String urlStr, boolean isPreSpell);


	/**
	 * 合并支付优惠券
	 *
	 * @param allSelectedLists
	 * @param gotoCmmdtyId
	 * @param isPreSea
	 */
	void goToMergeCouponPage(ShopCartBean.CmmdtyInfosBean allSelectedLists, String gotoCmmdtyId, boolean isPreSea);


	/**
	 * 检查结算
	 *
	 * @param shopInfo
	 */
	void checkGoPay(ShopCartBean.ShopInfosBean shopInfo);

	/**
	 * 删除所有弹出框
	 *
	 * @param productInfo
	 * @param setStatistics
	 * @param statisticsName
	 * @param partnumber
	 * @param oriFlg
	 */
	void showDeleteDialog(ShopCartBean.CmmdtyInfosBean productInfo, boolean setStatistics, String statisticsName, String partnumber, String oriFlg);

	/**
	 * 隐藏删除弹出框
	 */
	void hideDeleteDialog();

	/**
	 * 删除商品信息
	 *
	 * @param partnumber
	 */
	void modifyShopcart(String partnumber);

	/**
	 * 多品删除商品信息
	 *
	 * @param partnumber
	 */
	void modifyShopcartForPreSpell(String partnumber, boolean isMerge);

	/**
	 * 清除商品信息
	 *
	 * @param partnumber
	 */
	void clearCart(List<ClearCmmdtyDto> partnumber);

	/**
	 * 查找相似
	 *
	 * @param cmmdtyHeadInfo
	 * @param shopInfos
	 * @param preStoreChildGoods
	 * @param cmmdtyInfosBean
	 */
	void goFindSimilar(ShopCartBean.CmmdtyHeadInfoBean cmmdtyHeadInfo, ShopCartBean.MainCmmdtyInfoBean shopInfos, ShopCartBean.ShopInfosBean preStoreChildGoods, ShopCartBean.CmmdtyInfosBean cmmdtyInfosBean);


	/**
	 * 优惠结算
	 *
	 * @param shopInfo
	 */
	void checkMergeGoPay(ShopCartBean.EbuyStoreFeeInfo shopInfo, ShopCartBean.ShopInfosBean shop);


	/**
	 * 显示确定删除所选商品的dialog
	 */
	void showQuickDeleteDialog(List<ShopCartBean.CmmdtyInfosBean> allSelectedLists);

	/**
	 * 合并支付删除dialog
	 */
	void showPolymerDeleteDialog(String cmmdtyCode, ShopCartBean.MainCmmdtyInfoBean mainCmmdtyInfoBean);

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
	 * 点击一次统计
	 *
	 * @param merchantCode
	 * @param parameter1
	 * @param parameter5
	 */

	void clickShopSnpmStat(String merchantCode, String parameter1, String parameter5);

	/**
	 * 展现一次统计
	 *
	 * @param setStatisticsType
	 * @param merchantCode
	 * @param PId
	 */
	void snpmStat(String setStatisticsType, String merchantCode, String PId);


	/**
	 * 跳转到订单结算
	 *
	 * @param settleInfo
	 * @param shopInfo
	 */
	void goToPayPage(CheckOrderResult.RecSettleOutputHeader settleInfo,  ShopCartBean.ShopInfosBean shopInfo);

	/**
	 * 检查是否网络通畅
	 *
	 * @return
	 */
	boolean checkNetWorkAvailable();

	/**
	 * 检查是否登录
	 *
	 * @return
	 */
	boolean checkIsLogin();

	/**
	 * 再次检查是否可以结算
	 *
	 * @param shopInfo
	 */
	void checkOrderAgain(boolean isPay, String errorMsg, ShopCartBean.ShopInfosBean shopInfo);

	/**
	 * 跳转去买家配送
	 *
	 * @param fromTag
	 */
	void goToTakeAwayPage(String fromTag);

	/**
	 * 防抖动处理
	 *
	 * @return
	 */
	boolean checkIsDoubleClick();

	/**
	 * 跳转去购买会员页面
	 */
	void goToBuyVipPage();

	/**
	 * 查询用户的Vip信息
	 *
	 * @param cmmdtyHeadInfo
	 */
	void queryEbugVipInfo(ShopCartBean.CartHeadInfoBean cmmdtyHeadInfo);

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
	void showStorePageDialog(CheckOrderResult.ErrorMsgBean errorMsg, ShopCartBean.ShopInfosBean cartInfo);

	/**
	 * 推荐页面的数据读取
	 */
	void requestRecommednTask(String groupId);


	/**
	 * 推荐页面的数据读取
	 */
	void requestRecommendLabelTask(List<LabelRequestDto> labelRequestList);


	/**
	 * 推荐商品统计
	 *
	 * @param staticsStype
	 * @param natcode
	 * @param pid
	 * @param window
	 * @param page
	 * @param db
	 * @param cksType
	 */
	void setRecommendStatistics(String staticsStype, String natcode, String pid, String window, String page, String db, String cksType);


	/**
	 * 选中商品的修改
	 *
	 * @param groupId
	 */
	void onRecommendGoodsModify(String groupId);

	/**
	 * 加商品
	 *
	 * @param groupId
	 * @param isRemove
	 */
	void onRecommendGoodsAdd(String groupId,  boolean isRemove);


	/**
	 * 返回键
	 */
	void onKeyBack();

	/**
	 * 查询购物车状态成功的回调
	 */
	void doOnGetShopCartStatusSuccess(SuningNetResult suningNetResult);

	/**
	 * 查询购物车状态失败的回调
	 */
	void doOnGetShopCartStatusFailed();


	/**
	 * 设置dialog的更新状态
	 *
	 * @param isUpdate
	 */
	void setSubCodeDialogRefreshFlag(boolean isUpdate);


	/**
	 * 改变购物车继续对组合商品状态的修改
	 *
	 * @param commodity
	 */
	void modifyShopcartSubCodeGoods(String commodity);


	/**
	 * 定时刷新购物车数据
	 */
	void queryShopCartStatus();

	/**
	 * 获取布局的可见状态
	 *
	 * @return
	 */
	int getFrameLayoutVisitable();

	/**
	 * 获取快速删除按钮
	 *
	 * @return
	 */
	View getQuickDeleteTv();

	/**
	 * 隐藏购物车web页面
	 */
	void hideShopCartWebViewFragment();

	/**
	 * 显示购物车web页面
	 */
	void showShopCartWebViewFragment();

	/**
	 * 显示删除店铺商品的dialog
	 */
	void showDelStoreDialog(List<ClearCmmdtyDto> delList);

	/**
	 * 查询首页的购物车配送信息（到家）
	 *
	 * @param cmmdtyHeadInfo
	 */
	void queryArriveHomeVipInfo(ShopCartBean.CartHeadInfoBean cmmdtyHeadInfo);

	/**
	 * 更新首页的购物车配送信息（到家）
	 *
	 * @param homeDeliveryInfo
	 */
	void upDateTopArriveHomeVipInfo(ShopCartBean.HomeDeliveryInfo homeDeliveryInfo);

	/**
	 * 跳转到到家会员购买页面
	 *
	 * @param url
	 */
	void goToBuyArriveHomeVipPage(String url);

	/**
	 * Updates the top membership information from a BuyVip model. The home-delivery variant,
	 * upDateTopArriveHomeVipInfo, takes a ShopCartBean.HomeDeliveryInfo instead, so these two must
	 * be updated separately. Whether the top membership tip is shown at all is controlled by
	 * updateShopCardInfo.
	 */
	void upDateTopVipInfo(BuyVip buyVipService);
	/**
	 * 首页会员提示的显示及消失
	 *
	 * @param isShowLayout
	 */
	void updateShopCardInfo(boolean isShowLayout);

	/**
	 *  购物车顶部推荐信息显示
	 */
	void showCmsAdv();

	/**
	 * Loads content for the cart page. It takes no argument, so the implementation supplies
	 * whatever request context it needs. Displaying the top recommendation area is handled by
	 * showCmsAdv, hideCmsAdv and updateCmsAdvStatus, not by this call.
	 */
	void queryCart1CMSInfo();

	/**
	 * Refreshes the cart page advertisement area. It takes no argument, so it works only from
	 * state the view already holds, such as data loaded by queryCart1CMSInfo.
	 */
	void updateCart1Adv();

	/**
	 * 购物车顶部推荐信息显示/隐藏
	 * @param show  true：显示；false：隐藏
	 */
	void updateCmsAdvStatus(boolean show);

	/**
	 * 购物车顶部推荐信息隐藏
	 */
	void hideCmsAdv();
}
