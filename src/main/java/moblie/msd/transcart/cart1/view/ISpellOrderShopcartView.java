package moblie.msd.transcart.cart1.view;

import com.mivaro.mobile.common.b.IMvpView;

import java.util.List;

import moblie.msd.transcart.cart1.model.SpellOrderBean;

/**
 * @description 拼单界面的view接口
 */
public interface ISpellOrderShopcartView extends IMvpView {

	/**
	 * 刷新数据
	 */
	void upDateSpellOrderList(List<SpellOrderBean.StoreGoodBean> storeList);

	/**
	 * 显示无数据
	 */
	void showNoData();


	/**
	 * 隐藏界面
	 */
	void hideSelf();
}
