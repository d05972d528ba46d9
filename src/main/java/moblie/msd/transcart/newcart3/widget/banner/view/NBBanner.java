package moblie.msd.transcart.newcart3.widget.banner.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.newcart3.widget.banner.holder.NBHolderCreator;
import moblie.msd.transcart.newcart3.widget.banner.holder.NBViewHolder;

/**
 * The banner of the new pay page: pages made by the holder creator, one per item, turning every
 * few seconds while started (start / pause) and more than one page is there.
 */
public class NBBanner<T> extends RelativeLayout {
    private static final long DELAY_MS = 3000;

    private final ViewPager mViewPager;
    private final List<T> mDataList = new ArrayList<>();
    private NBHolderCreator mHolderCreator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsStart;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsStart || mDataList.size() <= 1) {
                return;
            }
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDataList.size(), true);
            mHandler.postDelayed(this, DELAY_MS);
        }
    };

    public NBBanner(Context context) {
        this(context, null);
    }

    public NBBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NBBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDataList(List<T> dataList, NBHolderCreator holderCreator) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        mHolderCreator = holderCreator;
        mViewPager.setAdapter(new BannerPagerAdapter());
    }

    public void start() {
        pause();
        mIsStart = true;
        if (mDataList.size() > 1) {
            mHandler.postDelayed(mLoopRunnable, DELAY_MS);
        }
    }

    public void pause() {
        mIsStart = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    public boolean isStart() {
        return mIsStart;
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            NBViewHolder<T> holder = mHolderCreator.createViewHolder();
            View view = holder.createView(getContext(), NBBanner.this);
            holder.onBind(getContext(), mDataList.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
