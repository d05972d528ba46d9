/*
 * Lays out an evaluation's pictures in a grid. The column count, grid width and cell size depend
 * on how many small-image URLs there are, and the grid shows at most six cells, with the total
 * count on the sixth. The constructor runs initData once, which configures the passed MyGridView
 * and picks the URL list (urlShow) that the cells read. getCount and getView both depend on that
 * choice. Each cell loads its picture through setIamge, which shows the bitmap or the default
 * background once loading completes.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.evaluate.model.ImageSwitcherInfo;
import com.mivaro.mobile.msd.common.custom.view.MyGridView;
import com.mivaro.mobile.msd.common.custom.view.vi.DimenConverter;

import java.util.ArrayList;

public class EvaluatePicAdapter extends ArrayAdapter {
    private int mResource;
    private MyGridView mMyGridView;
    private ImageSwitcherInfo mImageSwitcherInfo;
    /**
     * The URL list the cells read. It stays null when there are no small images, so getCount then
     * returns 0.
     */
    public ArrayList<String> urlShow;
    /**
     * Side length passed to DimenConverter for each square cell: 480 for a lone picture, 190
     * otherwise.
     */
    private int imageLayoutSize;
    private Context mContext;

    public EvaluatePicAdapter(Context context, final int resource, ImageSwitcherInfo imageSwitcherInfo,
            MyGridView myGridView) {
        super(context, resource);
        this.mResource = resource;
        this.mContext = context;
        this.mMyGridView = myGridView;
        this.mImageSwitcherInfo = imageSwitcherInfo;

        initData();

    }

    private void initData() {
        // The count always comes from the small-URL list, even in the single-picture case that
        // then displays the big-URL list; a null list counts as zero.
        int picNumber = mImageSwitcherInfo.urlSmall == null ? 0 : mImageSwitcherInfo.urlSmall.size();
        // 一张图片的时候显示大图，分成1列，上方10px的margin
        if (picNumber == 1) {
            mMyGridView.setNumColumns(1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 0);
            mMyGridView.setLayoutParams(params);
            imageLayoutSize = 480;
            // getCount follows urlBig's own size here, so urlBig decides whether the single large
            // cell appears.
            urlShow = mImageSwitcherInfo.urlBig;
        } else if (picNumber == 4) {
            // Exactly four pictures make a 2x2 grid whose width is 422 converted by DimenConverter
            // rather than full width, keeping the two columns together.
            mMyGridView.setNumColumns(2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) (DimenConverter.getInstance().convertSize(422.0)), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 0);
            mMyGridView.setLayoutParams(params);
            imageLayoutSize = 190;
            urlShow = mImageSwitcherInfo.urlSmall;
        } else if (picNumber > 1) {
            mMyGridView.setNumColumns(3);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 0);
            mMyGridView.setLayoutParams(params);
            imageLayoutSize = 190;
            urlShow = mImageSwitcherInfo.urlSmall;
        }
    }

    @Override
    public int getCount() {
        // Caps the cells at six, e.g. nine URLs give six cells.
        if (urlShow != null) {
            int size = urlShow.size();
            if (size > 6) {
                return 6;
            } else {
                return size;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);

            vh = new ViewHolder();
            vh.imageView = (ImageView) convertView.findViewById(R.id.imageShow);
            vh.numberText = (TextView) convertView.findViewById(R.id.numTv);
            vh.arrowView = (ImageView) convertView.findViewById(R.id.arrowIv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Width and height both get the same converted size, so every cell is square.
        DimenConverter.getInstance().setViewWidth(vh.imageView, imageLayoutSize);
        DimenConverter.getInstance().setViewHeight(vh.imageView, imageLayoutSize);
        setIamge(urlShow.get(position), vh.imageView);

        // This is the full list size, not the capped count, so with nine pictures the sixth cell
        // shows 9.
        int size = urlShow == null ? 0 : urlShow.size();
        vh.numberText.setText("" + size);
        // Only the last visible cell (position 5), and only when more than six pictures exist,
        // shows the count and arrow. Every other cell hides them explicitly because a recycled
        // view may still have them visible.
        if (position == 5 && size > 6) {
            // 只有第6个
            vh.numberText.setVisibility(View.VISIBLE);
            vh.arrowView.setVisibility(View.VISIBLE);
        } else {
            vh.numberText.setVisibility(View.GONE);
            vh.arrowView.setVisibility(View.GONE);
        }

        return convertView;
    }

    // 图片的设定
    private void setIamge(String url, final ImageView imageView) {
        // On success CENTER_CROP fills the square cell. On failure the default background uses
        // CENTER_INSIDE so it is not cropped.
        Meteor.with(mContext).loadImage(url, imageView, R.mipmap.default_backgroud, new LoadListener() {
            @Override
            public void onLoadCompleted(View view, ImageInfo imageInfo) {
                if (imageInfo != null) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ImageView) view).setImageBitmap(imageInfo.getBitmap());
                } else {
                    imageView.setImageResource(R.mipmap.default_backgroud);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
        });
    }

    /**
     * Holds the three child views looked up once per inflated cell and reused through the view
     * tag.
     */
    static class ViewHolder {
        ImageView imageView;
        TextView numberText;
        ImageView arrowView;
    }
}
