/*
 * Shows the pay-success screen in a RecyclerView whose rows are Typed items. View type 11 is the
 * only type it builds: a header that draws a QR code from a NamedItem's name. The header's two
 * text buttons forward clicks to the ActionListener given at construction, which the adapter
 * passes to each holder it creates. setItems swaps the list and triggers a full rebind.
 */
package com.mivaro.mobile.msd.selfshopping.cart.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.selfshopping.cart.type.NamedItem;
import com.mivaro.mobile.msd.selfshopping.cart.type.Typed;
import com.mivaro.zxing.QrCodeEncoder;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessScanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<Typed> items;
    private LayoutInflater inflater;
    private ActionListener listener;

    public PaySuccessScanAdapter(Context context, ActionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy. Null is accepted and counts as zero
     * items.
     */
    public void setItems(List<Typed> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private Typed itemAt(int position) {
        return items.get(position);
    }

    /**
     * The view type is whatever the item reports, so items must report 11 to get a holder from
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return itemAt(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 11:
                holder = new ScanHeaderViewHolder(
                        inflater.inflate(R.layout.item_self_pay_success_shop_scan_header, parent, false), listener);
                break;
        }

        return holder;
    }

    /**
     * The holder is cast to the header type and the item to NamedItem, so every item in the list
     * must be a NamedItem of type 11.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ScanHeaderViewHolder) holder).bindItem((NamedItem) itemAt(position));
    }


    private class ScanHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView image;
        private TextView reviewDetailView;
        private TextView goHomeView;
        private ActionListener listener;

        public ScanHeaderViewHolder(View itemView,ActionListener listener) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.self_get_img);
            this.reviewDetailView = (TextView) itemView.findViewById(R.id.review_order_detail);
            this.reviewDetailView.setOnClickListener(this);
            this.goHomeView = (TextView) itemView.findViewById(R.id.go_home);
            this.goHomeView.setOnClickListener(this);
            this.listener = listener;
        }

        /**
         * The image is sized to a square of screen width minus 300 pixels, e.g. 780 by 780 on a
         * 1080-pixel-wide screen. The QR bitmap itself is encoded as a screen-width square and
         * shown inside that smaller view.
         */
        private void bindItem(NamedItem item){
            // The cast requires the image's parent in the layout to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)image.getLayoutParams();
            layoutParams.width = SuningApplication.getInstance().getSCREEN_W() - 300;
            layoutParams.height = layoutParams.width * 1;
            image.setLayoutParams(layoutParams);
            Bitmap bitmap = QrCodeEncoder.encode(item.getName(), SuningApplication.getInstance().getSCREEN_W(), SuningApplication.getInstance().getSCREEN_W());
            image.setImageBitmap(bitmap);
        }

        /**
         * Clicks are routed by view id to the matching listener method; with a null listener they
         * are dropped.
         */
        @Override
        public void onClick(View view) {
            if (listener != null) {
                switch (view.getId()) {
                    case R.id.review_order_detail:
                        listener.onReviewOrderClick();
                        break;
                    case R.id.go_home:
                        listener.onGoHomeClick();
                        break;
                }
            }
        }
    }

    /**
     * Callbacks for the two buttons on the pay-success header.
     */
    public interface ActionListener{
        void onReviewOrderClick();
        void onGoHomeClick();
    }

}
