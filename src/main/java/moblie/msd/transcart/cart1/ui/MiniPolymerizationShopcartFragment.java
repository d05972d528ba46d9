package moblie.msd.transcart.cart1.ui;

import android.app.Fragment;

public class MiniPolymerizationShopcartFragment extends Fragment {
}
