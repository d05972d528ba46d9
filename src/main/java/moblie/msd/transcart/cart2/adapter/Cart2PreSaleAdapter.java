package moblie.msd.transcart.cart2.adapter;

import android.support.v7.widget.RecyclerView;

import moblie.msd.transcart.cart2.interfaces.OnPreDeliveryPicListener;
import moblie.msd.transcart.cart2.model.bean.response.Cart2ShopInfosResponse;

/**
 * The parcels of a presale shop on the order page, shown like the central-warehouse ones; the
 * time shown is the pick-up or arrival time chosen for the presale goods, and a tap on the
 * pictures opens that shop's goods list (OnPreDeliveryPicListener).
 */
public class Cart2PreSaleAdapter extends Cart2DeliveryCenterAdapter {
    private final String mSource;
    private OnPreDeliveryPicListener mOnPreDeliveryPicListener;

    /**
     * @param source where the order page was opened from
     */
    public Cart2PreSaleAdapter(String source) {
        super();
        this.mSource = source;
    }

    public void setmOnDeliveryPicListener(OnPreDeliveryPicListener onPreDeliveryPicListener) {
        this.mOnPreDeliveryPicListener = onPreDeliveryPicListener;
    }

    @Override
    protected RecyclerView.Adapter createPicAdapter(Cart2ShopInfosResponse shopInfo) {
        Cart2DeliveryPicCenterAdapter adapter = new Cart2DeliveryPicCenterAdapter(null, mOnPreDeliveryPicListener, shopInfo);
        adapter.setData(shopInfo.getCmmdtyList());
        adapter.setType(Cart2DeliveryPicCenterAdapter.TYPE_CART2);
        return adapter;
    }
}
