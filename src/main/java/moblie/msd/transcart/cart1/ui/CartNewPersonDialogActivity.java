package moblie.msd.transcart.cart1.ui;

import com.mivaro.mobile.SuningBaseActivity;

public class CartNewPersonDialogActivity extends SuningBaseActivity {
}
