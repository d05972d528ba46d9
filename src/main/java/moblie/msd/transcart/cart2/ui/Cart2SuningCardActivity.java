package moblie.msd.transcart.cart2.ui;

import com.mivaro.mobile.SuningBaseActivity;

public class Cart2SuningCardActivity extends SuningBaseActivity {
}
