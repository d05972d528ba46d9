/*
 * Pager adapter for the home-screen carousel of advert images. setData copies the adverts into
 * items, pads them for wrap-around, or falls back to a single placeholder. It also rebinds any
 * image views already cached. Views are cached by position and reused by instantiateItem. Each
 * view's tag carries the item's extra, which the shared click listener passes to the registered
 * AdvertClickListener. Both collections are accessed under their own locks.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ImageHelper
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.model.AdvertData
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.state.TabInfo

/**
 * HomeAdvertPagerAdapter
 * 项目首页轮播广告adapter
 */
class HomeAdvertPagerAdapter(private val context: Context) : PagerAdapter() {
    /**
     * Keyed by the position as a decimal string. A cached view is never rebuilt for its position,
     * so setData has to rebind it when the data changes.
     */
    private val imageViews = HashMap<String, ImageView>()
    private val items = arrayListOf<TabInfo>()
    private var currentPosition = 0
    private val itemClickListener = View.OnClickListener {
        LogUtils.d("HomeAdvertPagerAdapter", "onClick = ${it.getTag(R.id.rxdmainhome_blank)}")
        val data = it.getTag(R.id.rxdmainhome_blank)
        // Only a non-null String tag reaches the listener. Views whose item had no extra do
        // nothing on click.
        if (data != null && data is String && listener != null) {
            listener?.onAdvertClick(data)
        }
    }

    interface AdvertClickListener {
        fun onAdvertClick(url: String)
    }

    private var listener: AdvertClickListener? = null

    fun setOnAdvertClickListener(listener: AdvertClickListener) {
        this.listener = listener
    }

    fun setData(advertData: AdvertData?) {

        synchronized(items) {
            // Example: adverts [A, B, C] become [C, A, B, C, A] with count 5. A single advert [A]
            // stays [A], because the padding below needs more than one item.
            if (advertData != null && advertData.carouselAdverts.size > 0) {
                items.clear()
                items.addAll(advertData.carouselAdverts)
                if (items.size > 1) {
                    // pad both ends with the opposite item for wrap-around paging
                    val first = items[0]
                    val last = items[items.size - 1]
                    items.add(0, last)
                    items.add(first)
                }
            } else {
                // A null or empty advert list yields one placeholder with empty code and extra, so
                // its view gets no click tag.
                val placeHolder = TabInfo()
                placeHolder.code = ""
                placeHolder.extra = ""
                items.clear()
                items.add(placeHolder)
            }
        }

        // Rebinds cached views in place. An empty extra clears any earlier tag on the view.
        synchronized(imageViews) {
            val size = items.size
            for (i in 0 until size) {
                val it = "$i"
                val imageView = imageViews[it]
                if (imageView != null) {
                    items[i].let {
                        // Each item's code must be non-null here and in instantiateItem, because
                        // of the !!.
                        ImageHelper.loadImage(context, imageView, it.code!!, 0)

                        if (it.extra != null && "" != it.extra) {
                            imageView.setTag(R.id.rxdmainhome_blank, it.extra)
                        } else {
                            imageView.setTag(R.id.rxdmainhome_blank, null)
                        }
                    }
                }
            }

            // Drops cached views past the new size. Example: five cached views and a new size of 1
            // removes keys "1" to "4".
            if (size < imageViews.size) {
                for (i in size until imageViews.size) {
                    imageViews.remove("$i")
                }
            }
        }
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    /**
     * Removes the view from the pager only. The view stays in imageViews, so a later
     * instantiateItem at that position reuses it.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (`object` is View) {
            container.removeView(`object`)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        currentPosition = position
        LogUtils.d("HomeAdvertPagerAdapter", "position = $position")

        val imageView = synchronized(imageViews) {
            var adImageView = imageViews[position.toString()]
            if (adImageView != null) {
                return@synchronized adImageView
            } else {
                adImageView = ImageView(context)
                imageViews[position.toString()] = adImageView

                // A position outside 0 to count-1 still gets a cached view, but it has no image
                // and no tag.
                val index = count - 1
                if (position >= 0 && index >= position) {
                    val adv = items[position]
                    if (adv != null) {
                        ImageHelper.loadImage(context, adImageView, adv.code!!, 0)

                        // The tag is set only for a non-empty extra. A fresh view has no earlier
                        // tag to clear.
                        if (adv.extra != null && "" != adv.extra) {
                            adImageView.setTag(R.id.rxdmainhome_blank, adv.extra)
                        }
                    }
                }
                return@synchronized adImageView
            }
        }

        // The view is added first because getLayoutParams returns the params that the ViewPager
        // assigns on addView. Each -1 equals MATCH_PARENT, so the image fills the page.
        container.addView(imageView)
        val param = imageView.getLayoutParams() as ViewPager.LayoutParams
        param.width = -1
        param.height = -1
        imageView.setLayoutParams(param)
        imageView.setOnClickListener(itemClickListener)
        return imageView
    }
}
