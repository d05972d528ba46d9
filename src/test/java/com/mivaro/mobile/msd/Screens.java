package com.mivaro.mobile.msd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.service.user.UserService;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.RuntimeEnvironment;

/** The helpers that the screen tests share: sign-in, the looper, intents, views, list rows. */
public final class Screens {

    private Screens() {
    }

    /** Signs the member 13800000001 of data.json in through the user service, unless signed in. */
    public static void signIn() throws Exception {
        UserService users = ((SNApplication) RuntimeEnvironment.getApplication()).getUserService();
        if (users.isLogin()) {
            return;
        }
        AtomicReference<Object> answer = new AtomicReference<>();
        users.login("13800000001", "abc123456", "", "", (ok, bundle) -> answer.set(ok));
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            settle(0.2);
        }
        assertEquals(Boolean.TRUE, answer.get());
    }

    /** Runs the main looper and lets the worker threads answer, for the given time. */
    public static void settle(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    public static Intent intent(String className) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), className));
        return intent;
    }

    /** The last shown view with the id (a dialog's over the activity's). */
    public static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = findVisible(activity.getWindow().getDecorView(), id);
        assertNotNull("no view " + idName, view);
        return view;
    }

    public static View findVisible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        View found = view.getId() == id ? view : null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = findVisible(group.getChildAt(i), id);
                if (child != null) {
                    found = child;
                }
            }
        }
        return found;
    }

    /** Taps the view as a finger would: it fails when the view is not shown or has 0 px. */
    public static void tap(View view) {
        String why = cantTap(view);
        assertNull(why, why);
        view.performClick();
    }

    /** Why a finger can't tap the view (it is not shown, or has 0 px), or null when it can. */
    public static String cantTap(View view) {
        String name = view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : view.getClass().getSimpleName();
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // no id, or one made at run time: the text or the class names it
        }
        if (!view.isShown()) {
            return name + " is not shown";
        }
        return view.getWidth() > 0 && view.getHeight() > 0 ? null : name + " has " + view.getWidth() + "x" + view.getHeight() + " px";
    }

    public static String text(Activity activity, String idName) {
        return ((TextView) view(activity, idName)).getText().toString();
    }

    /** The view itself when it is a text field, else the first text field inside it (a form row). */
    public static EditText firstField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstField(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A shown TextView whose text contains the given text; a failing test prints the screen. */
    public static TextView findText(View view, String text) {
        TextView found = find(view, text);
        if (found == null) {
            System.out.println("=== no \"" + text + "\" on " + view.getContext().getClass().getName());
            print(view, "  ");
        }
        return found;
    }

    /** The text view that shows the text, once the screen has it (10 s at most, as waitRow). */
    public static TextView waitText(View root, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (find(root, text) == null && System.currentTimeMillis() < end) {
            settle(0.2);
        }
        return findText(root, text);
    }

    /**
     * The list row that shows the text, among the rows that the list laid out (a longer list is
     * scrolled down, then back up, as a finger would): the row view, its list and position; null
     * when no list shows one.
     */
    public static Object[] row(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.AdapterView || root instanceof RecyclerView) {
            ViewGroup list = (ViewGroup) root;
            for (int direction : new int[] {1, -1}) {
                do {
                    for (int i = 0; i < list.getChildCount(); i++) {
                        View row = list.getChildAt(i);
                        if (row.getWidth() > 0 && row.getHeight() > 0 && find(row, text) != null) {
                            return new Object[] {row, list, position(list, row)};
                        }
                    }
                } while (scroll(list, direction));
            }
            return null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Object[] found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Scrolls the list by its own size down (1) or up (-1), as a finger would; false at its end, and
     * false when the rows did not move, so that a list that takes no scroll is not scrolled without end.
     */
    private static boolean scroll(ViewGroup list, int direction) {
        String before = place(list);
        if (list instanceof android.widget.AbsListView && list.canScrollVertically(direction)) {
            ((android.widget.AbsListView) list).scrollListBy(direction * list.getHeight());
        } else if (list instanceof RecyclerView && list.canScrollVertically(direction)) {
            list.scrollBy(0, direction * list.getHeight());
        } else if (list instanceof RecyclerView && list.canScrollHorizontally(direction)) {
            list.scrollBy(direction * list.getWidth(), 0);
        } else {
            return false;
        }
        return !place(list).equals(before);
    }

    /** Where the list's rows stand: their count, and the first and last row's position and offset. */
    private static String place(ViewGroup list) {
        StringBuilder place = new StringBuilder().append(list.getChildCount());
        for (View row : new View[] {list.getChildAt(0), list.getChildAt(list.getChildCount() - 1)}) {
            if (row != null) {
                place.append('/').append(position(list, row)).append(',').append(row.getLeft()).append(',').append(row.getTop());
            }
        }
        return place.toString();
    }

    /** The position in its adapter of a row that the list laid out. */
    private static int position(ViewGroup list, View row) {
        return list instanceof RecyclerView ? ((RecyclerView) list).getChildAdapterPosition(row)
                : ((android.widget.AdapterView<?>) list).getPositionForView(row);
    }

    /**
     * The row that shows the text, once the list has it (10 s at most): a search list fills after
     * two answers in a row (the goods, then their stock), which a busy machine may take longer for
     * than one settle.
     */
    public static Object[] waitRow(View root, String text) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Object[] found;
        while ((found = row(root, text)) == null && System.currentTimeMillis() < end) {
            settle(0.2);
        }
        return found;
    }

    /** Taps the list row that shows the text, as a finger on it would. */
    public static void tapRow(View root, String text) throws Exception {
        Object[] row = row(root, text);
        assertNotNull("no row " + text, row);
        if (row[1] instanceof RecyclerView) {
            tap((View) row[0]);
        } else {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row[1];
            int position = (Integer) row[2];
            list.performItemClick((View) row[0], position, list.getItemIdAtPosition(position));
        }
        settle(1);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view;
            System.out.println(indent + "[list " + list.getCount() + " rows, " + list.getChildCount() + " shown, " + list.getWidth() + "x" + list.getHeight() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
