/*
 * Bottom row of the recommendation section; neither the constructor nor onBindViewHolder reads its
 * arguments or changes any view.
 */
package moblie.msd.transcart.cart1.adapter.holder;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public class RecommendBottomHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecommendBottomHolder(View view, Context context){

    }

    public  void onBindViewHolder(){


    }

}
