/*
 * Supplies the view for each banner slide in an NBBanner. createView inflates a rounded image card
 * and keeps its RoundImageView in a field. onBind loads the slide's image address string into that
 * same view with Meteor, so on a given holder instance onBind must follow createView.
 */
package moblie.msd.transcart.newcart3.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.newcart3.widget.banner.holder.NBViewHolder;
import moblie.msd.transcart.newcart3.widget.banner.view.NBBanner;

public class NC3BannerViewPagerHolder implements NBViewHolder<String> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private RoundImageView mImageView;

    @Override
    public View createView(Context context, NBBanner nbBanner) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,
                nbBanner}, this, changeQuickRedirect, false, 88943,
                new Class[]{Context.class,
                        NBBanner.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.layout_newcart3_banner_item, null);
        mImageView = (RoundImageView)view.findViewById(R.id.rv_cart3_banner_img);
        mImageView.setRoundType(2);
        // The corner radius is read from a dimension resource, so it comes back in pixels for the
        // current screen.
        mImageView.setRoundRadius(context.getResources().getDimension(R.dimen.public_space_16px));
        return view;
    }

    @Override
    public void onBind(Context context, String data) {
        if (PatchProxy.proxy(new Object[]{context,
                data}, this, changeQuickRedirect, false, 88944,
                new Class[]{Context.class,
                        String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null address becomes an empty string, so the image loader is never handed null.
        if (null == data) {
            data = "";
        }
        // 数据绑定
        Meteor.with(context).loadImage(data, mImageView);
    }
}
