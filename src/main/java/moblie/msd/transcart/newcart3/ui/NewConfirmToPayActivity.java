package moblie.msd.transcart.newcart3.ui;

import com.mivaro.mobile.SuningBaseActivity;

public class NewConfirmToPayActivity extends SuningBaseActivity {
}
