package moblie.msd.transcart.cart1.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.transcart.R;

/**
 * The cart page's fragment: its activity hosts the cart's dialogs (the sub-code dialog of a goods
 * row), and its class name tags the cart's error reports.
 */
public class PolymerizationShopcartFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_spc_polymerization_shopcart, container, false);
    }
}
