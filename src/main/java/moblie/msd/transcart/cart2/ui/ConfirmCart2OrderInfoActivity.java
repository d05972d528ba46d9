package moblie.msd.transcart.cart2.ui;

import com.mivaro.mobile.SuningBaseActivity;

public class ConfirmCart2OrderInfoActivity extends SuningBaseActivity {
}
