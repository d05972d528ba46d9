package moblie.msd.transcart.cart2.widget.wheelview;

import android.app.DialogFragment;

public class ShopcartPickerDialog extends DialogFragment {
}
