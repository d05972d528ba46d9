/*
 * Keeps the latest list of store goods for a spell-order cart and forwards it to the attached
 * view. The constructor starts with an empty list and attaches the view. upDateSpellOrderList
 * stores whatever list it receives, even null or empty, so getStoreGoodsList always returns the
 * last one given. The view is told only when that list has items.
 */
package moblie.msd.transcart.cart1.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.common.b.IMvpPresenter;
import com.mivaro.mobile.common.b.IMvpView;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart1.model.SpellOrderBean;
import moblie.msd.transcart.cart1.view.ISpellOrderShopcartView;

public class SpellOrderShopcartPresenter implements IMvpPresenter<ISpellOrderShopcartView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ISpellOrderShopcartView mStoreShopcartView;
    private List<SpellOrderBean.StoreGoodBean> storeGoods;
    @Override
    public void attachView(IMvpView view) {
        // Casts the generic view to the spell-order view type; any other view type throws
        // ClassCastException here.
        attachView((ISpellOrderShopcartView) view);
    }

    public SpellOrderShopcartPresenter(ISpellOrderShopcartView storeShopcartView) {
        this.storeGoods = new ArrayList<>();
        attachView(storeShopcartView);

    }

    public void attachView(ISpellOrderShopcartView storeShopcartView) {
        mStoreShopcartView = storeShopcartView;
    }

    @Override
    public void detachView() {
        mStoreShopcartView = null;
    }

    public void upDateSpellOrderList(List<SpellOrderBean.StoreGoodBean> storeGoods) {
        // When the Robust patch proxy reports the call as supported, a loaded patch has handled it
        // and the local body is skipped.
        if (PatchProxy.proxy(new Object[]{storeGoods}, this, changeQuickRedirect, false, 84805, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is stored before the empty check, so a null or empty update still replaces the
        // previous list without refreshing the view.
        this.storeGoods = storeGoods;
        if (this.storeGoods == null || this.storeGoods.size() == 0) {
            return;
        }
        mStoreShopcartView.upDateSpellOrderList(this.storeGoods);
    }



    public List<SpellOrderBean.StoreGoodBean> getStoreGoodsList(){
        return storeGoods;

    }
}
