/*
 * Builds one tag view per label for a flow layout. The base TagAdapter takes the list or array
 * given to either constructor, and getView inflates a text item and shows the label's name.
 */
package moblie.msd.transcart.cart2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart2.model.bean.response.Cart2LabelInfos;
import moblie.msd.transcart.cart2.widget.flowlayout.FlowLayout;
import moblie.msd.transcart.cart2.widget.flowlayout.TagAdapter;

/**
 * description:标签适配器
 */

public class Cart2CmmdtysTagAdapter extends TagAdapter<Cart2LabelInfos> {

    /**
     * Application context rather than an Activity's, so inflated tags take the application theme.
     */
    private Context mContext;

    public static ChangeQuickRedirect changeQuickRedirect;

    public Cart2CmmdtysTagAdapter(List<Cart2LabelInfos> datas) {
        super(datas);
        mContext = SuningApplication.getInstance().getApplicationContext();
    }

    public Cart2CmmdtysTagAdapter(Cart2LabelInfos[] datas) {
        super(datas);
        mContext = SuningApplication.getInstance().getApplicationContext();
    }

    @Override public View getView(FlowLayout parent, int position, Cart2LabelInfos info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, position, info}, this, changeQuickRedirect, false, 86206, new Class[]{FlowLayout.class, Integer.TYPE, Cart2LabelInfos.class}, View.class);
        if (result.isSupported) {
            return  (View) result.result;
        } else {
            // attachToRoot is false: the parent only supplies layout params and the view is
            // returned unattached.
            TextView mTvTag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_spc_flow_cart2_tag, parent, false);
            // A null label gives an empty tag instead of a null dereference.
            String searcherInfo = info == null ? "" : info.getLabelName();
            mTvTag.setText(searcherInfo);

            return mTvTag;
        }
    }
}
