package moblie.msd.transcart.cart4.ui;

import com.mivaro.mobile.SuningBaseActivity;

public class PaySuccessPleteActivity extends SuningBaseActivity {
}
