package moblie.msd.transcart.cart2.widget;

import android.app.DialogFragment;

public class Cart2IntegralRuleDialog extends DialogFragment {
}
