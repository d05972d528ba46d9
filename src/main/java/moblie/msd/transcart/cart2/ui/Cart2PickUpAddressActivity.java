package moblie.msd.transcart.cart2.ui;

import com.mivaro.mobile.SuningBaseActivity;

public class Cart2PickUpAddressActivity extends SuningBaseActivity {
}
