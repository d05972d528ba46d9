package moblie.msd.transcart.cart1.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart1.interfaces.IMiniCartListener;

/**
 * The cart panel over the mini cart bar (MiniCart1Layout). The bar is its listener: the panel
 * closes through it, also when the bar's settle button is tapped (takeOrder).
 */
public class MiniPolymerizationShopcartFragment extends Fragment {
    private IMiniCartListener mMiniCartListener;

    public void setMiniCartListener(IMiniCartListener listener) {
        this.mMiniCartListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spc_mini_polymerization_shopcart, container, false);
        view.findViewById(R.id.tv_mini_cart_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMiniCartListener != null) {
                    mMiniCartListener.closeMiniCart();
                }
            }
        });
        return view;
    }

    /**
     * The settle button of the bar: the panel closes, leaving the settling to the cart page the
     * bar belongs to.
     */
    public void takeOrder() {
        if (mMiniCartListener != null) {
            mMiniCartListener.closeMiniCart();
        }
    }
}
