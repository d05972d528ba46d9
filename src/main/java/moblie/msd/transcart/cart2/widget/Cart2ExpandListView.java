package moblie.msd.transcart.cart2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list inside the order page's scrolling content: it measures to the height of all its rows, so
 * the page scrolls, not the list.
 */
public class Cart2ExpandListView extends ListView {

    public Cart2ExpandListView(Context context) {
        super(context);
    }

    public Cart2ExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Cart2ExpandListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
