/*
 * Selectable tag container: a FrameLayout that adds the platform's state_checked to its drawable
 * state while checked, so a state-list drawable on it can show selection. setChecked and toggle
 * change the flag, and refreshDrawableState makes the framework call onCreateDrawableState again
 * to rebuild the state set. Each proxied method first asks Robust's PatchProxy and returns the
 * patch result when one is supported.
 */
package moblie.msd.transcart.cart1.widget.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TagView extends FrameLayout implements Checkable {

    /**
     * Single-entry state set, merged in only while checked.
     */
    private static final int[] CHECK_STATE = { android.R.attr.state_checked };
    private boolean isChecked;
    public static ChangeQuickRedirect changeQuickRedirect;

    public TagView(Context context) {
        super(context);
    }

    /**
     * Return tagView
     *
     * @return tagView
     */
    public View getTagView() {
        // Returns the first child, or null when the container has no children.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86178, new Class[0], View.class);
        if (result.isSupported) {
            return  (View) result.result;
        } else {
            return getChildAt(0);
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extraSpace}, this, changeQuickRedirect, false, 86179, new Class[]{Integer.TYPE}, int[].class);
        if (result.isSupported) {
            return  (int[]) result.result;
        } else {
            // One extra slot is reserved so mergeDrawableStates has room for state_checked.
            int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(drawableState, CHECK_STATE);
            }

            return drawableState;
        }
    }

    @Override public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{checked ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, 86180, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // Only a real change refreshes the drawable state, so repeated calls with the same
            // value cause no redraw work.
            if (isChecked != checked) {
                isChecked = checked;
                refreshDrawableState();
            }
        }
    }

    @Override public boolean isChecked() {
        return isChecked;
    }

    @Override public void toggle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 86181, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Goes through setChecked so the drawable state is refreshed as well.
            setChecked(!isChecked);
        }
    }
}
