/*
 * Keeps the gallery's dot indicator, current index and page image in step with the ViewPager. On
 * each page selection it wraps the position into the dot range, marks the matching dot as
 * selected, writes the index back into ProductGallery and requests that page's image.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductGallery gallery;

    PageChangeListener(ProductGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        if (gallery.dotViews == null) {
            return;
        }
        // Wraps the position into range, e.g. 5 dots and position 7 give index 2; with no dots the
        // modulo is skipped because it would divide by zero.
        if (gallery.dotViews.length > 0)
            position %= gallery.dotViews.length;
        // The label overlays live on the first page's view, so returning to it reloads them.
        if (position == 0) {
            gallery.refreshLabels();
        }
        gallery.currentIndex = position;
        for (int i = 0; i < gallery.dotViews.length; i++) {
            if (position == i) {
                gallery.dotViews[i].setBackgroundResource(R.drawable.icon_paging_pointc);
            } else {
                gallery.dotViews[i].setBackgroundResource(R.drawable.icon_paging_point);
            }
        }

        gallery.loadImage((ImageView) ((View) gallery.pageViews.get(gallery.currentIndex)).getTag(), gallery.currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
