package com.mivaro.mobile.msd.display.channel.adapter.floor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.components.vlayout.DelegateAdapter;
import com.mivaro.mobile.msd.components.vlayout.LayoutHelper;
import com.mivaro.mobile.msd.components.vlayout.layout.LinearLayoutHelper;
import com.mivaro.mobile.msd.display.channel.R;
import com.mivaro.mobile.msd.display.channel.bean.CmsModel;
import com.mivaro.mobile.msd.display.channel.listener.OnLinkClickListener;
import com.mivaro.mobile.msd.display.channel.utils.ImageUtils2;
import com.mivaro.mobile.msd.display.channel.utils.TrackUtils;

import java.util.List;
import java.util.Locale;

/**
 * A carousel of CMS pictures (width:height as given) that turns every few seconds; a tap opens the
 * picture's link.
 */
public class CarouselFloorAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<CmsModel.CmsContent> contents;
    private final int width;
    private final int height;
    private final long intervalMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnLinkClickListener callback;
    private ViewPager pager;
    private String trackPage;
    private String trackModule;
    private String trackElement;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pager != null && contents.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % contents.size(), true);
                handler.postDelayed(this, intervalMs);
            }
        }
    };

    public CarouselFloorAdapter(Context context, List<CmsModel.CmsContent> contents, int width, int height, int intervalSeconds) {
        this.context = context;
        this.contents = contents;
        this.width = width;
        this.height = height;
        this.intervalMs = Math.max(1, intervalSeconds) * 1000L;
    }

    public void setCallback(OnLinkClickListener callback) {
        this.callback = callback;
    }

    public void setTrackParams(String page, String module, String element) {
        trackPage = page;
        trackModule = module;
        trackElement = element;
    }

    /** Stops turning. */
    public void release() {
        handler.removeCallbacks(turn);
    }

    /** Forgets the link listener and the pager. */
    public void clearCallbacks() {
        callback = null;
        pager = null;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 146;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_display_channel_carousel, parent, false);
        int pageWidth = context.getResources().getDisplayMetrics().widthPixels;
        view.findViewById(R.id.channel_carousel_pager).getLayoutParams().height = pageWidth * height / Math.max(1, width);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        pager = (ViewPager) holder.itemView.findViewById(R.id.channel_carousel_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return contents.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int index) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                final CmsModel.CmsContent content = contents.get(index);
                Meteor.with(context).loadImage(ImageUtils2.toImageUrl(content.getPicUrl()), image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (trackElement != null) {
                            TrackUtils.trackClick(trackPage, trackModule,
                                    String.format(Locale.getDefault(), trackElement, index + 1), "", "");
                        }
                        if (callback != null) {
                            callback.openLink(146, content.getLinkUrl());
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        release();
        handler.postDelayed(turn, intervalMs);
    }

    @Override
    public int getItemCount() {
        return contents == null || contents.isEmpty() ? 0 : 1;
    }
}
