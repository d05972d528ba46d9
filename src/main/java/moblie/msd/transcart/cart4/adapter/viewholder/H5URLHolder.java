/*
 * Shows one advertising picture in the payment-success list and opens its link on tap.
 * updateHolder joins the image host prefix with the detail's picture path and loads the result
 * into a rounded image view. Once the bitmap arrives, it sets the view's height so the picture
 * keeps its aspect ratio at screen width. It records an exposure statistic on bind and a click
 * statistic on tap, both keyed by the one-based advertisement position, before routing to the link
 * URL.
 */
package moblie.msd.transcart.cart4.adapter.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.msd.service.IPageRouter;
import com.mivaro.mobile.msd.transcart.R;

import moblie.msd.transcart.cart4.contancts.StatConstants;
import moblie.msd.transcart.cart4.model.bean.response.PaySuccessResponse;
import moblie.msd.transcart.cart4.presenter.PaySuccessPresenter;
import moblie.msd.transcart.cart4.utils.Cart4StatUtils;

public class H5URLHolder extends RecyclerView.ViewHolder {

    RoundImageView ivPic;

    private Context mContext;

    public H5URLHolder(View itemView) {
        super(itemView);
        ivPic = itemView.findViewById(R.id.include_iv_pic);
    }

    public void updateHolder(final PaySuccessResponse.OrderPayDetailVo orderPayDetailVo,
                             Context mContext, final PaySuccessPresenter mPresenter) {
        // With no detail or an empty picture path, the holder is left as it was, including any
        // click listener from an earlier bind.
        if (orderPayDetailVo == null ||
                TextUtils.isEmpty(orderPayDetailVo.getPicUrl())) return;
        this.mContext = mContext;
        // The picture URL is appended to the fixed prefix in ServiceHosts.IMAGE_HOST.
        String imgUrlRule = new StringBuffer(ServiceHosts.IMAGE_HOST).append(orderPayDetailVo.getPicUrl()).toString();
        // Round type 1 and a radius from a dimension resource are applied on every bind before the
        // load starts.
        ivPic.setRoundType(1);
        ivPic.setRoundRadius(mContext.getResources().getDimension(R.dimen.public_space_16px));
        Meteor.with(mContext)
                .loadImage(imgUrlRule, ivPic, mContext.getResources().getColor(R.color.pub_color_F0F0F0)
                        , new LoadListener() {
                    @Override
                    public void onLoadCompleted(View v, ImageInfo imageInfo) {
                        if (imageInfo == null) return;
                        Bitmap bitmap = imageInfo.getBitmap();
                        if (bitmap == null) return;
                        // Height is derived from the screen width, not the view's measured width.
                        // For example, a 1080-pixel screen and a 750x300 bitmap give 1080*300/750
                        // = 432 pixels.
                        int screenWidth = SuningApplication.getInstance().getDeviceInfoService().getScreenWidth(SuningApplication.getInstance().getApplicationContext());
                        int imageHeigth = getImageHeigth(screenWidth, bitmap);
                        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                        if (layoutParams == null) return;
                        // Only the height changes; the width stays as the layout declares it.
                        layoutParams.height = imageHeigth;
                        if (v != null) {
                            v.setLayoutParams(layoutParams);
                        }

                    }
                });
        try {
            // Both codes are format patterns from CART4_ADV filled with advPosition + 1, so
            // position 0 is reported as 1. Any exception from the statistics call is caught and
            // ignored, so binding continues.
            Cart4StatUtils.snpmExposeStat(new String[]{
                    String.format(StatConstants.CART4_ADV[0], orderPayDetailVo.getAdvPosition() + 1),
                    String.format(StatConstants.CART4_ADV[1], orderPayDetailVo.getAdvPosition() + 1)
            });
        } catch (Exception e) {
        }
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Cart4StatUtils.snpmClickStat(new String[]{
                            String.format(StatConstants.CART4_ADV[0], orderPayDetailVo.getAdvPosition() + 1),
                            String.format(StatConstants.CART4_ADV[1], orderPayDetailVo.getAdvPosition() + 1)
                    });
                } catch (Exception e) {
                }

                // A missing presenter only skips the notification; routing still happens.
                if (mPresenter != null) {
                    mPresenter.dealSkipOrderFlagTrue();
                }

                // IPageRouter is resolved through ARouter at click time, and the link URL is
                // passed unchanged.
                IPageRouter externalRouter = (IPageRouter) ARouter.getInstance().build("/app/pageRouter").navigation();
                externalRouter.routePage("", orderPayDetailVo.getLinkUrl());
            }
        });
    }

    /**
     * Scales the bitmap height to a target width with integer arithmetic, which truncates. For
     * example, width 720 with a 1000x333 bitmap gives 239760/1000 = 239.
     */
    public static int getImageHeigth(int scaledImageWidth, Bitmap bitmap) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        return (scaledImageWidth * imageHeight) / imageWidth;
    }
}
