/*
 * Shows a rotating image banner. bindData turns the picture list of a ResultDataBean into full
 * image URLs and hands them to the NBBanner, along with a creator that returns one shared page
 * holder, then starts auto-play. start, pause and isStart let the owner control playback
 * afterwards. A bean whose data is not a ResultDataBean leaves the banner untouched.
 */
package moblie.msd.transcart.newcart3.adapter.layout;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.SparseArray;

import com.mivaro.mobile.common.a.ServiceHosts;
import com.mivaro.mobile.msd.transcart.R;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.newcart3.adapter.holder.NC3BannerViewPagerHolder;
import moblie.msd.transcart.newcart3.model.bean.NewCart3RecBean;
import moblie.msd.transcart.newcart3.model.bean.PicUrlListBean;
import moblie.msd.transcart.newcart3.model.bean.ResultDataBean;
import moblie.msd.transcart.newcart3.widget.banner.holder.NBHolderCreator;
import moblie.msd.transcart.newcart3.widget.banner.holder.NBViewHolder;
import moblie.msd.transcart.newcart3.widget.banner.view.NBBanner;

/*
 * 轮播图
 * */
public class NewCart3BannerItemLayout extends NewCart3BaseItemLayout {

    /**
     * Set in bindView, which the base constructor calls, so it exists before any bind or playback
     * call.
     */
    public NBBanner<String> mNBBannerView;
    public NC3BannerViewPagerHolder mBannerViewPagerHolder;

    @Override
    public int getLayoutId() {
        return R.layout.layout_newcar3_banner;
    }

    public NewCart3BannerItemLayout(Activity context) {
        super(context);
        // Assigned after super() returns, so bindView must not use it; the creator below hands out
        // this same instance on every request.
        mBannerViewPagerHolder = new NC3BannerViewPagerHolder();
    }

    @Override
    public void bindView() {
        mNBBannerView = findViewById(R.id.nb_newcart3_bbanner_view);
    }

    @Override
    public void bindData(NewCart3RecBean bean, long endTime, SparseArray<CountDownTimer> mCountDownTimers) {
        if (bean == null) return;
        // instanceof is false for null data, so null data also skips the whole update, including
        // the restart.
        if (bean.getData() instanceof ResultDataBean) {
            ResultDataBean resultDataBean = (ResultDataBean) bean.getData();
            List<String> imgs = new ArrayList<>();
            if (resultDataBean != null && resultDataBean.getPicUrlList() != null) {
                for (PicUrlListBean item : resultDataBean.getPicUrlList()) {
                    if (item != null) {
                        // Each URL is the ServiceHosts.IMAGE_HOST prefix followed by getPicUrl(); null entries are
                        // skipped. An empty list is still passed on.
                        imgs.add(new StringBuffer(ServiceHosts.IMAGE_HOST).append(item.getPicUrl()).toString());
                    }
                }
            }
            mNBBannerView.setDataList(imgs, new NBHolderCreator() {
                @Override
                public NBViewHolder createViewHolder() {
                    return mBannerViewPagerHolder;
                }
            });
            // Playback is restarted on every bind, including when the URL list is empty.
            start();
        }
    }

    public void start() {
        mNBBannerView.start();
    }

    /**
     * Delegates to the banner, so owners can stop rotation without reaching into the view.
     */
    public void pause() {
        mNBBannerView.pause();
    }

    public boolean isStart() {
        return mNBBannerView.isStart();
    }

}
