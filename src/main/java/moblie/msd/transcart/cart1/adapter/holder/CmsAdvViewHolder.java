/*
 * Binds a shop's advertisement block from the shop's CMS data, showing a text banner, a full
 * picture, or nothing. The constructor looks up every child view once on an inflated view, with no
 * RecyclerView involved. onBindViewHolder then toggles visibility and loads images through Meteor,
 * sized from a "width*height" string. It also wires both close areas to the listener given through
 * setOnCloseClickListener, which is read only when a tap happens.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.transcart.R;

import java.util.List;

import moblie.msd.transcart.cart1.adapter.PloymerizationShopcartListAdapter;
import moblie.msd.transcart.cart1.model.ShopCartBean;

/***
 *   定制广告 holder
 *
 */
public class CmsAdvViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 关闭回调
    PloymerizationShopcartListAdapter.OnCloseAdvClickListener mOnCloseAdvClickListener;
    // 根节点
    public View rootView;
    // 广告视图 外面的layout
    RelativeLayout rlAdvView;
    // 广告视图
    RelativeLayout rlAdvTextView;
    // 广告左侧icon
    ImageView ivAdvTip;
    // 广告TEXT
    TextView tvAdTxt;
    // 广告关闭按钮
    ImageView ivAdvClose;
    // 广告整图样式
    RelativeLayout rlAdvPictureView;
    // 整图右上角关闭按钮
    ImageView ivAdvPictureClose;
    // 整张图的关闭按钮
    RelativeLayout rlAdvPictureClose;
    // 文字广告的关闭区域
    RelativeLayout rlAdvClose;


    /**
     * Each lookup stays null if the passed view lacks that id, so the view must come from the
     * layout that contains all of them.
     */
    public CmsAdvViewHolder(View view) {
        this.rootView = view;
        rlAdvView = (RelativeLayout) view.findViewById(R.id.rl_adv_view);
        rlAdvTextView = (RelativeLayout) view.findViewById(R.id.rl_adv_text_view);
        ivAdvTip = (ImageView) view.findViewById(R.id.iv_adv_tip);
        tvAdTxt = (TextView) view.findViewById(R.id.tv_ad_txt);
        ivAdvClose = (ImageView) view.findViewById(R.id.iv_adv_close);
        rlAdvPictureView = (RelativeLayout) view.findViewById(R.id.rl_adv_picture_view);
        ivAdvPictureClose = (ImageView) view.findViewById(R.id.iv_adv_picture_close);
        rlAdvPictureClose = (RelativeLayout) view.findViewById(R.id.rl_adv_picture_close);
        rlAdvClose = (RelativeLayout) view.findViewById(R.id.rl_adv_close);
    }

    public void onBindViewHolder(final Context mContext, List<ShopCartBean.ShopInfosBean> mShopInfos, ShopCartBean.CartHeadInfoBean cartHeadInfoBean, ShopCartBean.ShopInfosBean mShop) {

        if (PatchProxy.proxy(new Object[]{mContext, mShopInfos, cartHeadInfoBean, mShop}, this, changeQuickRedirect, false, 84281, new Class[]{Context.class, List.class, ShopCartBean.CartHeadInfoBean.class, ShopCartBean.ShopInfosBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // With no shop or no CMS info, nothing is touched, and visibility and click listeners stay
        // as an earlier bind left them.
        if (mShop != null && mShop.getCartCmsInfoBean() != null) {
            ShopCartBean.CartCmsInfoBean cmsInfoBean = mShop.getCartCmsInfoBean();
            //既没有广告文字也没有广告图片时隐藏
            if (TextUtils.isEmpty(cmsInfoBean.getCart1AdText()) && TextUtils.isEmpty(cmsInfoBean.getCart1PictureUrl())) {
                rlAdvView.setVisibility(View.GONE);
            } else {
                rlAdvView.setVisibility(View.VISIBLE);
                // Text takes precedence: when both text and picture are present, only the text
                // banner shows and the picture URL is ignored.
                if (!TextUtils.isEmpty(cmsInfoBean.getCart1AdText())) {
                    rlAdvTextView.setVisibility(View.VISIBLE);
                    rlAdvPictureView.setVisibility(View.GONE);

                    tvAdTxt.setText(cmsInfoBean.getCart1AdText()); //广告文字

                    try {
                        // 尺寸格式为 "宽*高"
                        String widthStr = cmsInfoBean.getCart1Size().substring(0, cmsInfoBean.getCart1Size().indexOf("*"));
                        // For a size of "40*20", indexOf gives 2, widthStr is "40", and heightStr
                        // is the substring from index 3, "20". A size with no "*" makes
                        // substring(0, -1) throw, and a null size throws too. The catch below
                        // swallows either, so the label icon and text colour are skipped while the
                        // text set above stays.
                        String heightStr = cmsInfoBean.getCart1Size().substring(widthStr.length() + 1, cmsInfoBean.getCart1Size().length());
                        // The label URL is the image host followed by the path from the CMS data.
                        // getSizedUrl then applies the parsed width and height before Meteor loads
                        // it into the left icon.
                        String url = new StringBuffer(ServiceHosts.IMAGE_HOST).append(cmsInfoBean.getCart1AdLabelUrl()).toString();
                        Meteor.with(SuningApplication.getInstance().getApplicationContext()).loadImage(com.mivaro.mobile.common.e.CmsPictureUrlUtils.getSizedUrl(url, PriceNumberUtils.toInt(widthStr), PriceNumberUtils.toInt(heightStr)), ivAdvTip);
                        // The colour is applied only after the image request, so a failure in size
                        // parsing also leaves the text in whatever colour it already had. A colour
                        // string that parseColor rejects throws, and the catch ignores it.
                        if (!TextUtils.isEmpty(cmsInfoBean.getCart1AdTextColor())) {
                            tvAdTxt.setTextColor(Color.parseColor(cmsInfoBean.getCart1AdTextColor()));
                        }

                    } catch (Exception e) {

                    }
                } else if (!TextUtils.isEmpty(cmsInfoBean.getCart1PictureUrl())) {
                    // Picture mode parses the picture size the same way. If parsing fails, the
                    // picture layout is still shown but no image is requested.
                    rlAdvTextView.setVisibility(View.GONE);
                    rlAdvPictureView.setVisibility(View.VISIBLE);

                    try {
                        String widthStr = cmsInfoBean.getCart1PictureSize().substring(0, cmsInfoBean.getCart1PictureSize().indexOf("*"));
                        String heightStr = cmsInfoBean.getCart1PictureSize().substring(widthStr.length() + 1, cmsInfoBean.getCart1PictureSize().length());
                        String url = new StringBuffer(ServiceHosts.IMAGE_HOST).append(cmsInfoBean.getCart1PictureUrl()).toString();
                        Meteor.with(SuningApplication.getInstance().getApplicationContext()).loadImage(com.mivaro.mobile.common.e.CmsPictureUrlUtils.getSizedUrl(url, PriceNumberUtils.toInt(widthStr), PriceNumberUtils.toInt(heightStr)), rlAdvPictureView);

                    } catch (Exception e) {

                    }
                }
            }
            // Both close areas are wired again on every bind that passes the null check. Each
            // handler reads mOnCloseAdvClickListener at tap time, so the listener may be set
            // before or after binding.
            rlAdvClose.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 84282, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mOnCloseAdvClickListener != null) {
                        mOnCloseAdvClickListener.onCloseAdvClick();
                    }
                }
            });
            rlAdvPictureClose.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 84283, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mOnCloseAdvClickListener != null) {
                        mOnCloseAdvClickListener.onCloseAdvClick();
                    }
                }
            });
        }
    }

    /**
     * While no listener is set, taps on either close area do nothing.
     */
    public void setOnCloseClickListener(PloymerizationShopcartListAdapter.OnCloseAdvClickListener listener) {
        this.mOnCloseAdvClickListener = listener;
    }
}
