package moblie.msd.transcart.newcart3.widget.banner.view;

import android.app.Dialog;

public class NewCart3OnePayDialog extends Dialog {
}
