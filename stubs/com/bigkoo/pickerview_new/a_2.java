// Stand-in for the obfuscated options picker of the newer picker library the code imports
// (com.bigkoo.pickerview_new.a_2), built with a_2.a (the builder: a(cyclic1, cyclic2, cyclic3),
// a(cancelable), a() builds) and answering a_2.b. It shows its data like the older picker
// (com.bigkoo.pickerview.a_2): a(list1, list2, list3) sets the linked columns, a(o1, o2, o3) the
// selection, e() shows it.
package com.bigkoo.pickerview_new;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.b_2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    /** Hears the confirmed choice: the three selected indexes (the stand-in passes no view). */
    public interface b {
        void a(int options1, int options2, int options3, View v);
    }

    /** Builds the picker. */
    public static class a {
        private final Context context;
        private final b listener;
        private final boolean[] cyclic = new boolean[3];
        private boolean cancelable = true;

        public a(Context context, b listener) {
            this.context = context;
            this.listener = listener;
        }

        public a a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic[0] = cyclic1;
            cyclic[1] = cyclic2;
            cyclic[2] = cyclic3;
            return this;
        }

        public a a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }

    private final com.bigkoo.pickerview.a_2<Object> picker;

    private a_2(a builder) {
        picker = new com.bigkoo.pickerview.a_2<>(builder.context);
        picker.a(builder.cancelable);
        picker.a(builder.cyclic[0], builder.cyclic[1], builder.cyclic[2]);
        final b listener = builder.listener;
        picker.a(new b_2() {
            @Override
            public void a(int options1, int options2, int options3) {
                if (listener != null) {
                    listener.a(options1, options2, options3, null);
                }
            }

            @Override
            public void a() {
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void a(List options1, List options2, List options3) {
        picker.a(options1 == null ? null : new ArrayList<Object>(options1),
                options2 == null ? null : new ArrayList<ArrayList<Object>>(options2),
                options3 == null ? null : new ArrayList<ArrayList<ArrayList<Object>>>(options3), true);
    }

    public void a(int option1, int option2, int option3) {
        picker.a(option1, option2, option3);
    }

    public void e() {
        picker.e();
    }
}
