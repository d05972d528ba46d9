package moblie.msd.transcart.newcart3.widget.banner.view;

import android.widget.RelativeLayout;

public class NBBanner<T> extends RelativeLayout {
}
