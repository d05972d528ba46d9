/*
 * Builds a scrollable row of photo tabs on the cursor-indicator base. Each item supplies a remote
 * URL and a fallback resource id, and getView turns it into a single ImageView wrapped in a
 * horizontal layout. A list input is copied into an array and passed to the varargs willIndicate.
 * The ImageView itself serves as the per-tab holder in mViewHolders, appended in the order views
 * are built, and no selection callbacks are overridden here.
 */
package com.mivaro.service.ebuy.view.tabswitcher.indicator;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.mivaro.service.ebuy.view.tabswitcher.decorator.Decorators;
import com.mivaro.service.ebuy.view.tabswitcher.layer.IconLayer;
import com.mivaro.service.ebuy.view.tabswitcher.layer.LayoutLayer;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class PhotoIndicator<D extends PhotoIndicator.Photo> extends AbstractCursorIndicator<Decorators, D, ImageView> {
    @Override
    public PhotoIndicator<D> setDecorators(Decorators decorators) {
        super.setDecorators(decorators);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public PhotoIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, D... datas) {
        super.willIndicate(horizontalScrollView, datas);
        return this;
    }

    public PhotoIndicator<D> willIndicate(HorizontalScrollView horizontalScrollView, ArrayList<D> datas) {
        // Null or empty lists return early, leaving no tabs set up.
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        D[] mPhotos = convertList2Array(datas);
        willIndicate(horizontalScrollView, mPhotos);

        return this;
    }

    /**
     * The array takes Photo as its component type, since a generic D[] cannot be created
     * directly, so elements of any Photo implementation can be stored.
     */
    @SuppressWarnings("unchecked")
    private D[] convertList2Array(ArrayList<D> datas) {
        D[] mPhotos = (D[]) Array.newInstance(Photo.class, datas.size());
        for (int i = 0; i < mPhotos.length; i++) {
            mPhotos[i] = datas.get(i);
        }
        return mPhotos;
    }

    @Override
    protected View getView(int index, D photo) {
        Context context = mHorizontalScrollView.getContext();
        // The URL and the default resource id both go to IconLayer.createPhoto, along with the
        // icon decorator.
        ImageView imageView = IconLayer.createPhoto(context, photo.getRemotePhotoUrl(), photo.getDefaultPhotoResId(), mDecorators.getIconDecorator());
        // Stored directly because the holder type parameter is ImageView; its list position must
        // equal the tab index.
        mViewHolders.add(imageView);
        return LayoutLayer.createHorizontalLayout(context, imageView);
    }

    @Override
    protected Decorators getDefaultDecorators(Context context) {
        return new Decorators(context);
    }

    //---------------------------------------------- public static interface & class ---------------------------------------------------//

    public interface Photo {
        /**
         * @return the default photo resource id
         */
        int getDefaultPhotoResId();

        /**
         * @return the remote photo url
         */
        String getRemotePhotoUrl();
    }
}
