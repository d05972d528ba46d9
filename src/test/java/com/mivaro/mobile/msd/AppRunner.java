package com.mivaro.mobile.msd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The start: does the host's part under Robolectric and no more. It creates the Application
 * (the manifest's; com.mivaro.ar.ArRunner starts the AR program's), starts an activity (the launcher, or -Drun.start) as a launcher
 * or another app would, follows each activity that the app starts (and destroys each one that
 * finishes), pauses and stops the page under a new one and restarts and resumes it when the new one finishes, prints the newest toast and the screen (activity, visible views with their ids and texts, then the dialogs
 * and popups over it) and saves a PNG of it under target/screens. Taps and types go to the topmost window that holds the view.
 *
 * -Drun.steps takes actions separated by ';', each followed by a print and a PNG:
 *   tap:ID  tap:text:TEXT  tab:N  type:ID=TEXT  back (the back key, to the topmost window)  wait:SECONDS
 *   start:CLASS[,key=value...]   (string extras)
 * -Drun.wait: seconds to let the app's threads and timers run after each action (default 3).
 * It starts the server stand-in (stubs/standin) first. The README names the command; surefire leaves the runners out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class, RealTabActivity.class, RealTabActivity.Tabs.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppRunner {

    private static final String LAUNCHER = "com.mivaro.mobile.msd.base.splash.ui.InitialActivity";
    private final List<Activity> stack = new ArrayList<>();
    private final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();
    /** Each activity started for a result: the activity that asked, and the intent it asked with. */
    private final java.util.Map<Activity, ShadowActivity.IntentForResult> forResult = new java.util.HashMap<>();
    private final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();
    /** The activities under the top one: paused and stopped, as a new page over them leaves them. */
    private final java.util.Set<Activity> stopped = new java.util.HashSet<>();
    private android.widget.Toast lastToast;
    /** The toast windows that the app added itself (a toast of its own, not the platform's), and the newest toast's text. */
    private final java.util.Set<View> toastWindows = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private String newestToast;
    private int shot;

    /** Before the Application: the JVM must trust the stand-in's certificate before the app first uses TLS. */
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    @Test
    public void run() throws Exception {
        String steps = System.getProperty("run.steps", "");
        // frames come with the clock, every 16 ms, as on a device (the app draws frame after frame)
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // the device stands in Nanjing, by the stand-in's stores, unless -Dstub.location says otherwise
        if (System.getProperty("stub.location") == null) {
            System.setProperty("stub.location", "32.0420,118.7850");
            System.setProperty("stub.location.province", "江苏省");
            System.setProperty("stub.location.city", "南京市");
            System.setProperty("stub.location.cityCode", "315");
            System.setProperty("stub.location.district", "玄武区");
            System.setProperty("stub.location.street", "中山路");
        }
        start(System.getProperty("run.start", LAUNCHER));
        show();
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("\n>>> " + step);
            act(step);
            show();
        }
    }

    private void act(String step) throws Exception {
        if (step.startsWith("start:")) {
            start(step.substring(6));
        } else if (step.equals("back")) {
            View window = windows().get(0);
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            settle();
        } else if (step.startsWith("wait:")) {
            settle(Double.parseDouble(step.substring(5)));
        } else if (step.startsWith("tap:text:")) {
            click(byText(step.substring(9)));
        } else if (step.startsWith("tab:")) {
            click(tabs().getChildTabViewAt(Integer.parseInt(step.substring(4))));
        } else if (step.startsWith("tap:")) {
            click(byId(step.substring(4)));
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            ((EditText) byId(kv[0])).setText(kv[1]);
            settle();
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** Starts CLASS[,key=value...] with string extras, as the launcher or another app would. */
    private void start(String spec) throws Exception {
        String[] parts = spec.split(",");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(parts[0].trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            intent.putExtra(kv[0].trim(), kv.length > 1 ? kv[1] : "");
        }
        if (parts[0].trim().equals(LAUNCHER)) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        launch(intent);
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("=== start " + cls.getName() + " " + (intent.getExtras() == null ? "" : intent.getExtras()));
        if (!stack.isEmpty() && top().getClass() == cls && RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP) {
            System.out.println("=== (singleTop: new intent to the top one)");
            controllers.get(top()).newIntent(intent);
            settle();
            return;
        }
        if (!stack.isEmpty() && stopped.add(top())) {
            controllers.get(top()).pause().stop();
        }
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        stack.add(controller.get());
        settle();
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) throws Exception {
        Class<? extends Service> cls =
                (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        System.out.println("=== service " + cls.getName());
        Robolectric.buildService(cls, intent).create().startCommand(0, 1);
    }

    /** Lets the app's threads and timers run, then runs the services and follows the activities that it started. */
    private void settle() throws Exception {
        settle(Double.parseDouble(System.getProperty("run.wait", "3")));
    }

    private void settle(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            watchToasts();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent() != null) {
                runService(service);
            }
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            Activity caller = stack.isEmpty() ? null : top();
            ShadowActivity.IntentForResult asked = null;
            for (ShadowActivity.IntentForResult started; caller != null
                    && (started = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
                if (started.intent.filterEquals(next) && started.requestCode >= 0) {
                    asked = started;
                }
            }
            launch(next);
            if (asked != null && top() != caller) {
                forResult.put(top(), asked);
                callers.put(top(), caller);
            }
        }
        for (Activity activity : new ArrayList<>(stack)) {
            if (activity.isFinishing()) {
                stack.remove(activity);
                org.robolectric.android.controller.ActivityController<? extends Activity> finished = controllers.remove(activity);
                (stopped.remove(activity) ? finished : finished.pause().stop()).destroy();
                Activity caller = callers.remove(activity);
                ShadowActivity.IntentForResult asked = forResult.remove(activity);
                // the page under it comes back: restarted, handed the result it asked for, resumed
                boolean back = !stack.isEmpty() && stopped.remove(top());
                if (back) {
                    System.out.println("=== back to " + top().getClass().getSimpleName());
                    controllers.get(top()).restart();
                }
                boolean answered = caller != null && stack.contains(caller);
                if (answered) {
                    System.out.println("=== result " + shadowOf(activity).getResultCode() + " to " + caller.getClass().getSimpleName());
                    shadowOf(caller).receiveResult(asked.intent, shadowOf(activity).getResultCode(),
                            shadowOf(activity).getResultIntent());
                }
                if (back) {
                    controllers.get(top()).resume();
                }
                if (back || answered) {
                    settle();
                }
            }
        }
    }

    private Activity top() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("no activity is showing");
        }
        return stack.get(stack.size() - 1);
    }

    private View byId(String name) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = null;
        for (View window : windows()) {
            if (view == null && id != 0) {
                view = Screens.findVisible(window, id);
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + name);
        }
        return view;
    }

    /** Notes the newest toast: the platform's, or a window of the toast type that the app shows itself. */
    private void watchToasts() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
            newestToast = text != null || toast.getView() == null ? text : texts(toast.getView());
        }
        // a window's root view carries the window's params
        for (View window : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) window.getLayoutParams()).type
                            == android.view.WindowManager.LayoutParams.TYPE_TOAST
                    && toastWindows.add(window)) {
                newestToast = texts(window);
            }
        }
    }

    /** The windows over the top activity (dialogs, popups), topmost first, then the activity's own. */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        View decor = top().getWindow().getDecorView();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field field = global.getDeclaredField("mViews");
            field.setAccessible(true);
            List<View> views = new ArrayList<>((List<View>) field.get(instance));
            int at = views.indexOf(decor);
            for (int i = views.size() - 1; at >= 0 && i > at; i--) {
                if (views.get(i).getVisibility() == View.VISIBLE) {
                    out.add(views.get(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        out.add(decor);
        return out;
    }

    /** The bottom tabs (android:id/tabs) of the activity on top. */
    private TabWidget tabs() {
        View view = top().getWindow().getDecorView().findViewById(android.R.id.tabs);
        if (!(view instanceof TabWidget)) {
            throw new IllegalArgumentException("no tabs on " + top().getClass().getName());
        }
        return (TabWidget) view;
    }

    private View byText(String text) {
        View view = null;
        for (View window : windows()) {
            if (view == null) {
                view = findText(window, text);
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("no view shows " + text);
        }
        return view;
    }

    private View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the view as a finger would: it must be shown and have a size. The tap goes to the view,
     * or its nearest parent with a click listener, else its item in a list, else its nearest clickable parent.
     */
    private void click(View view) throws Exception {
        String why = Screens.cantTap(view);
        if (why != null) {
            System.out.println("=== can't tap: " + why);
            throw new IllegalStateException("can't tap: " + why);
        }
        View target = view;
        while (target != null) {
            ViewParent parent = target.getParent();
            if (target.hasOnClickListeners()) {
                target.performClick();
                settle();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            if (target.isClickable()) {
                target.performClick();
                settle();
                return;
            }
            target = parent instanceof View ? (View) parent : null;
        }
        view.performClick();
        settle();
    }

    private void show() throws Exception {
        Activity activity = top();
        View root = activity.getWindow().getDecorView();
        watchToasts();
        if (newestToast != null) {
            System.out.println("=== toast: " + newestToast);
            newestToast = null;
        }
        System.out.println("=== screen: " + activity.getClass().getName());
        print(root, "  ");
        List<View> windows = windows();
        for (int i = windows.size() - 2; i >= 0; i--) {
            System.out.println("=== window over it: " + windows.get(i).getClass().getSimpleName());
            print(windows.get(i), "  ");
        }
        File dir = new File(System.getProperty("run.out", "target/screens"));
        dir.mkdirs();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== saved " + png);
    }

    /** The texts that a view shows, as a custom toast's. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
        }
        return out.toString().trim();
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                line.append(" \"").append(text.getText()).append('"');
            } else if (text.getHint() != null) {
                line.append(" hint \"").append(text.getHint()).append('"');
            }
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(" px]");
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            line.append(" (").append(((AdapterView<?>) view).getAdapter().getCount()).append(" rows)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
