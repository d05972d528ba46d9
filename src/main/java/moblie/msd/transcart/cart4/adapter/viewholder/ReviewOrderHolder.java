/*
 * Bare RecyclerView view holder that only passes its item view to the superclass and binds nothing
 * itself.
 */
package moblie.msd.transcart.cart4.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ReviewOrderHolder extends RecyclerView.ViewHolder {

    public ReviewOrderHolder(View itemView) {
        super(itemView);
    }
}
