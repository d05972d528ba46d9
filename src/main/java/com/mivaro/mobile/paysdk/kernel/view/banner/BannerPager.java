/*
 * Shows banner pages in a RecyclerView that seems to loop. LoopAdapter pads two or more banner
 * items with 20 extra list positions, getBannerPosition maps each list position back to an item,
 * and the pager starts at list position 5, which is always item 0. A snap callback records the
 * settled position, reports the item index to listeners and, near either end, schedules a jump to
 * the same item in the middle range. AutoScrollHandler smooth-scrolls one position every 5 seconds
 * while the pager is attached, has an adapter and is auto-playing. Touches, attach, detach and
 * visibility changes cancel or restart its messages.
 */
package com.mivaro.mobile.paysdk.kernel.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * banner自定义控件.
 */

public class BannerPager extends RecyclerView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The caller's adapter supplies the items and the position mapping, while wrappedAdapter is
     * what the RecyclerView actually holds.
     */
    private BannerAdapter bannerAdapter;

    private LoopAdapter wrappedAdapter;

    private AutoScrollHandler handler = new AutoScrollHandler();

    private boolean autoPlay;

    /**
     * Banner item index of the last settled page, taken from getBannerPosition; DELAY_SCROLL uses
     * it to pick its jump target.
     */
    private int bannerPosition = -1;

    /**
     * Padded list position of the current page; auto play scrolls to the next position from here.
     */
    private int currentPosition = -1;

    /**
     * True between attach and detach; AUTO_SCROLL does nothing while it is false.
     */
    private boolean attached;

    private List<OnPageSelectedListener> pageSelectedListeners;

    public BannerPager(Context context) {
        super(context);
        setupFlingListener();
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFlingListener();
    }

    public BannerPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupFlingListener();
    }

    /**
     * Called from every constructor, so the snap handling is always installed. Fixed size declares
     * that adapter changes do not change the pager's own size.
     */
    private void setupFlingListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setHasFixedSize(true);
        setOnFlingListener(new OnSnapListener(this) {
            @Override
            public void onSnap(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 57907, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any pending jump from an earlier snap is dropped first, so only the newest
                // settled position counts.
                handler.removeMessages(AutoScrollHandler.DELAY_SCROLL);
                if (bannerAdapter == null) {
                    return;
                }
                int count = bannerAdapter.getItemCount();
                // With fewer than two items the list is not padded, so there is nothing to loop
                // and listeners are not told.
                if (count < 2) {
                    return;
                }
                currentPosition = getChildAdapterPosition(view);
                bannerPosition = bannerAdapter.getBannerPosition(currentPosition);
                // Positions of 5 or below, and from count + 15 upward, are the edges. After a
                // second the pager jumps without animation to 5 + bannerPosition, the same item in
                // the middle. With 3 items the list has 23 positions: settling at 18 gives item
                // (18 - 5) mod 3 = 1, so it jumps to 6. Settling at 5 also schedules a jump, to 5
                // itself.
                if (currentPosition > 5) {
                    if (currentPosition >= count + 15) {
                        handler.sendEmptyMessageDelayed(AutoScrollHandler.DELAY_SCROLL, 1000);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(AutoScrollHandler.DELAY_SCROLL, 1000);
                }
                if (pageSelectedListeners != null) {
                    for (OnPageSelectedListener l : pageSelectedListeners) {
                        // Listeners get the banner item index, not the list position.
                        l.onPageSelected(bannerPosition);
                    }
                }
            }
        });
    }

    /**
     * Pauses auto scrolling while touched and restarts it after release.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 57897, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Both timers stop on touch down, so neither an auto scroll nor an edge jump moves the
        // page under the finger.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                handler.removeMessages(AutoScrollHandler.DELAY_SCROLL);
                handler.removeMessages(AutoScrollHandler.AUTO_SCROLL);
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                handler.removeMessages(AutoScrollHandler.DELAY_SCROLL);
                handler.removeMessages(AutoScrollHandler.AUTO_SCROLL);
                if (bannerAdapter != null) {
                    // Auto scroll is rescheduled 5 seconds after release even when auto play is
                    // off; the handler then drops it, because it checks autoPlay itself.
                    handler.sendEmptyMessageDelayed(AutoScrollHandler.AUTO_SCROLL, 5000);
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setAutoPlay(boolean autoPlay) {
        if (PatchProxy.proxy(new Object[]{new Byte(autoPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 57898, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing both messages before rescheduling keeps a single AUTO_SCROLL cycle, so repeated
        // calls do not speed it up.
        this.autoPlay = autoPlay;
        handler.removeMessages(AutoScrollHandler.DELAY_SCROLL);
        handler.removeMessages(AutoScrollHandler.AUTO_SCROLL);
        // No timer starts without an adapter; setBannerAdapter calls this again once one is set.
        if (autoPlay && bannerAdapter != null) {
            handler.sendEmptyMessageDelayed(AutoScrollHandler.AUTO_SCROLL, 5000);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57899, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reapplies the stored flag, so a pager that was detached resumes auto play if it was on.
        super.onAttachedToWindow();
        // AUTO_SCROLL checks this flag when it runs, so it must be true for the cycle restarted by
        // setAutoPlay to scroll.
        attached = true;
        setAutoPlay(autoPlay);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        attached = false;
        // This only stops the timers and keeps the autoPlay flag.
        handler.removeMessages(AutoScrollHandler.DELAY_SCROLL);
        handler.removeMessages(AutoScrollHandler.AUTO_SCROLL);
        // currentPosition changes only on a snap, a DELAY_SCROLL jump or an adapter reset, so this
        // lands on that recorded page without animation.
        scrollToPosition(currentPosition);
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 57901, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        // The stored flag is kept, so hiding the window only stops the timers and showing it
        // again restarts auto play.
        boolean play = autoPlay;
        setAutoPlay(visibility == VISIBLE && play);
        // setAutoPlay has just stored false if the window was hidden; restoring the saved flag is
        // what lets the next VISIBLE restart play.
        autoPlay = play;
    }

    public void setBannerAdapter(BannerAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 57902, new Class[]{BannerAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (adapter != null) {
            bannerAdapter = adapter;
            wrappedAdapter = new LoopAdapter(bannerAdapter);
            // super.setAdapter is needed because this class's own setAdapter ignores every call;
            // the RecyclerView holds only the padded wrapper.
            super.setAdapter(wrappedAdapter);
            if (adapter.getItemCount() > 1) {
                // Starting at list position 5 leaves five positions before item 0 for swiping
                // backwards. With 4 items, positions 0 to 4 show items 3, 0, 1, 2 and 3.
                currentPosition = 5;
                scrollToPosition(5);
            }
            // Any new adapter turns auto play on, replacing an earlier setAutoPlay(false).
            setAutoPlay(true);
        } else {
            setAutoPlay(false);
            super.setAdapter(null);
            bannerAdapter = null;
            wrappedAdapter = null;
        }
    }

    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing before setBannerAdapter. The wrapper is notified because it is the only
        // adapter the RecyclerView knows. Afterwards the pager returns to list position 5, item 0,
        // when two or more items remain.
        if (wrappedAdapter != null && bannerAdapter != null) {
            wrappedAdapter.notifyDataSetChanged();
            if (bannerAdapter.getItemCount() > 1) {
                scrollToPosition(5);
                currentPosition = 5;
            }
        }
    }

    /**
     * Any adapter passed here, including null, is ignored, so callers using the standard
     * RecyclerView method cannot replace the padded wrapper.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // adapters are set through setBannerAdapter
    }

    public void addOnPageSelectedListener(OnPageSelectedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 57905, new Class[]{OnPageSelectedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The list is created on first use, and a listener added twice is called twice per snap.
        if (pageSelectedListeners == null) {
            pageSelectedListeners = new ArrayList<>();
        }
        pageSelectedListeners.add(listener);
    }

    /**
     * Runs on the looper of the thread that built the pager, since the no-argument Handler
     * constructor binds to the current thread's looper. As an inner class it reads and updates the
     * pager's fields directly.
     */
    private class AutoScrollHandler extends Handler {

        static final int AUTO_SCROLL = 1;
        static final int DELAY_SCROLL = 2;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 57910, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case AutoScrollHandler.DELAY_SCROLL: {
                    // Jumps without animation to the middle-range copy of the last snapped item
                    // and records it as current; for example, item 2 becomes list position 7.
                    int newPosition = 5 + bannerPosition;
                    scrollToPosition(newPosition);
                    currentPosition = newPosition;
                    break;
                }
                case AutoScrollHandler.AUTO_SCROLL: {
                    // A message that arrives while detached, without an adapter or with auto play
                    // off ends the cycle here without rescheduling.
                    if (bannerAdapter == null || !attached || !autoPlay) {
                        break;
                    }
                    int count = bannerAdapter.getItemCount();
                    if (count > 1) {
                        // Moves forward one list position from currentPosition, which this case
                        // does not update.
                        smoothScrollToPosition(currentPosition + 1);
                    }
                    // Rescheduled even with a single item, so the cycle keeps running and starts
                    // scrolling once more items arrive.
                    AutoScrollHandler.this.sendEmptyMessageDelayed(AutoScrollHandler.AUTO_SCROLL,
                            5000);
                    break;
                }
            }
        }
    }

    /**
     * Wraps a BannerAdapter as a RecyclerView adapter. It reports the padded count, maps each list
     * position to a banner item before binding, and passes view lifecycle and stable-id calls
     * straight through.
     */
    static class LoopAdapter extends Adapter<BannerViewHolder> {

        public static ChangeQuickRedirect changeQuickRedirect;

        final BannerAdapter<BannerViewHolder> bannerAdapter;

        LoopAdapter(BannerAdapter<BannerViewHolder> bannerAdapter) {
            this.bannerAdapter = bannerAdapter;
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57911, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            int count = bannerAdapter.getItemCount();
            // with two or more items, 20 extra positions are added so the list can loop
            if (count >= 2) {
                // With 3 items this gives 23 positions, 0 to 22, while fewer than two items are
                // shown as they are.
                return count + 5 * 4;
            }
            return count;
        }

        @Override
        public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 57912, new Class[]{ViewGroup.class, Integer.TYPE}, BannerViewHolder.class);
            if (result.isSupported) {
                return (BannerViewHolder) result.result;
            }
            return bannerAdapter.onCreateView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(BannerViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 57913, new Class[]{BannerViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The holder's position field stores the banner item index, not the list index, so a
            // bound holder knows which item it shows.
            int bannerPosition = bannerAdapter.getBannerPosition(position);
            holder.position = bannerPosition;
            bannerAdapter.onBindViewHolder(holder, bannerPosition);
        }

        @Override
        public void onBindViewHolder(BannerViewHolder holder, int position, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position), payloads}, this, changeQuickRedirect, false, 57914, new Class[]{BannerViewHolder.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // The base class forwards to the two-argument bind, so payloads are ignored and the
            // position is still mapped.
            super.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public void setHasStableIds(boolean hasStableIds) {
            if (PatchProxy.proxy(new Object[]{new Byte(hasStableIds ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 57915, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            bannerAdapter.setHasStableIds(hasStableIds);
        }

        @Override
        public long getItemId(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 57916, new Class[]{Integer.TYPE}, Long.TYPE);
            if (result.isSupported) {
                return ((Long) result.result).longValue();
            }
            return bannerAdapter.getItemId(position);
        }

        @Override
        public void onViewRecycled(BannerViewHolder holder) {
            if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 57917, new Class[]{BannerViewHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            bannerAdapter.onViewRecycled(holder);
        }

        @Override
        public void onViewAttachedToWindow(BannerViewHolder holder) {
            if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 57918, new Class[]{BannerViewHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            bannerAdapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(BannerViewHolder holder) {
            if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 57919, new Class[]{BannerViewHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            bannerAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 57920, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
                return;
            }
            bannerAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 57921, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
                return;
            }
            bannerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    public static class BannerViewHolder extends ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Banner item index set at bind time; -1 means unbound, and the default onViewRecycled
         * resets it.
         */
        int position = -1;

        /**
         * Caches findViewById results by resource id, so repeated lookups during binds skip the
         * walk through the view tree.
         */
        private final SparseArray<View> viewCache = new SparseArray<>();

        public BannerViewHolder(View itemView) {
            super(itemView);
        }

        public <T extends View> T findView(int resId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 57909, new Class[]{Integer.TYPE}, View.class);
            if (result.isSupported) {
                return (T) result.result;
            }
            View view = viewCache.get(resId);
            // A missing view is stored as null, so the next call finds null again and searches
            // once more.
            if (view == null) {
                view = itemView.findViewById(resId);
                viewCache.put(resId, view);
            }
            return (T) view;
        }
    }

    /**
     * Supplies banner items to BannerPager. Subclasses implement view creation, binding and the
     * real item count, and onBindViewHolder receives banner item indexes rather than padded list
     * positions.
     */
    public abstract static class BannerAdapter<VH extends BannerViewHolder> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract VH onCreateView(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void setHasStableIds(boolean hasStableIds) {
        }

        public long getItemId(int position) {
            // NO_ID is RecyclerView's marker for items without a stable id.
            return NO_ID;
        }

        public void onViewRecycled(VH holder) {
            // Subclasses that override this should call it, so the holder's position goes back to
            // -1.
            holder.position = -1;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        /**
         * Maps a position in the looping list to the banner item position.
         */
        public final int getBannerPosition(int listPosition) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(listPosition)}, this, changeQuickRedirect, false, 57908, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // For two or more items this equals (listPosition - 5) mod count, kept non-negative.
            // With 3 items, mod5 = 2 and leftItems = 1, so positions 0 and 1 give items 1 and 2,
            // position 2 gives 0, and position 5 gives (5 - 2) % 3 = 0.
            int count = getItemCount();
            if (count < 2) {
                // Fewer than two items are not padded, so list and banner positions match.
                return listPosition;
            }
            int mod5 = 5 % count;
            if (mod5 == 0) {
                // With 5 items the offset of 5 is a whole lap, so a plain modulo maps position 5
                // to item 0.
                return listPosition % count;
            }
            int leftItems = count - mod5;

            if (listPosition < mod5) {
                return leftItems + listPosition;
            }
            return (listPosition - mod5) % count;
        }
    }

    /**
     * Receives the banner item index each time the pager settles on a page while it has two or
     * more items.
     */
    public interface OnPageSelectedListener {

        void onPageSelected(int position);
    }
}
