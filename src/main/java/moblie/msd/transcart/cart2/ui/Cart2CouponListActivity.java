package moblie.msd.transcart.cart2.ui;

import com.mivaro.mobile.SuningBaseActivity;

public class Cart2CouponListActivity extends SuningBaseActivity {
}
