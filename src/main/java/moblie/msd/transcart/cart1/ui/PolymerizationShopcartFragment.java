package moblie.msd.transcart.cart1.ui;

import android.support.v4.app.Fragment;

public class PolymerizationShopcartFragment extends Fragment {
}
