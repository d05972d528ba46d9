package moblie.msd.transcart.cart2.widget;

import android.widget.EditText;

public class ClearableEditText extends EditText {
}
