package moblie.msd.transcart.cart2.widget;

import android.app.Dialog;

public class Cart2ArriveTimeDialog extends Dialog {
}
