package com.example.administrator.onlineedapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.onlineedapplication.Okhttp.NetRequest;
import com.example.administrator.onlineedapplication.Utils.SharedPreferencesUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base of the screen tests: a fresh stand-in server, fresh preferences and an empty event bus for
 * each test, and the waits, lookups and gestures a test needs to drive the app as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    @Before
    public void freshServerAndPreferences() throws Exception {
        TestServer.restart();
        Field instance = SharedPreferencesUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife's click debounce is static and re-enabled by a posted task, which a test
        // that ends first leaves pending: the next test's first click would be dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Screens of earlier tests stay registered with the bus singleton; they must not hear
        // this test's events.
        ((List<?>) field(EventBus.getDefault(), "mSubscribers")).clear();
    }

    /** Stops the stand-in server: the app's next requests fail, as on a network drop. */
    public static void serverDown() {
        TestServer.stop();
    }

    /** Starts the stand-in server again, with its seed data. */
    public static void serverUp() throws Exception {
        TestServer.restart();
    }

    /** Taps a view as a user would, then lets the main looper run what the tap posted. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with this id on the screen. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Runs the main looper, as a device would, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every request the app has sent is answered. */
    public static void settle() {
        Dispatcher requests = ((OkHttpClient) field(NetRequest.getInstance(), "okHttpClient")).dispatcher();
        waitUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
    }

    /** Opens the screen the activity started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no screen was started");
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The row the list shows now, as laid out on screen. */
    public static View shownRow(ListView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(title)) return rows.getChildAt(i);
        }
        throw new AssertionError(title + " is not shown");
    }

    /** Every text shown in a view tree. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The texts of the dialog on top, or an empty list. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return new ArrayList<>();
        return texts(dialog.getWindow().getDecorView());
    }

    /** Logs in the way the login screen leaves the preferences, for screens behind it. */
    public static void loggedInAs(String id, String nickName, String mobile) {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        prefs.saveBoolean("login", true);
        prefs.saveString("id", id);
        prefs.saveString("nickName", nickName);
        prefs.saveString("mobile", mobile);
    }

    /** The text of the text view with this id on the screen, or "" while the screen has no such view. */
    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** The first fragment of this class the screen holds. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list's row at the position, as its adapter makes it. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The position of the first row that shows the text, or -1. */
    public static int rowWith(ListView list, String text) {
        if (list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(row(list, i)).contains(text)) return i;
        }
        return -1;
    }

    /** Waits for the row that shows the text, then taps it. */
    public static void tapRow(ListView list, String text) {
        waitUntil(() -> rowWith(list, text) >= 0);
        int position = rowWith(list, text);
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a lesson (child) row of a schedule list, as a user would. */
    public static void tapLesson(ExpandableListView list, int group, int child) {
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(null, position, list.getExpandableListAdapter().getChildId(group, child));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view of the tree whose text is exactly this, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view of the dialog on top that shows this text. */
    public static void tapDialog(String text) {
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /**
     * The load-more gesture on the refresh layout (the SmartRefreshLayout stand-in): scrolls the
     * list to its end, then drags the layout up as a finger would.
     */
    public static void loadMore(View refreshLayout, ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        waitUntil(() -> {
            list.scrollListBy(list.getHeight());
            return !list.canScrollVertically(1);
        });
        drag(refreshLayout, refreshLayout.getHeight() - 5, -1);
        // the screen closes the footer (children: content, header, footer) once it has loaded
        View footer = ((ViewGroup) refreshLayout).getChildAt(2);
        if (footer.getVisibility() != View.VISIBLE) throw new AssertionError("the drag did not load more");
        waitUntil(() -> footer.getVisibility() != View.VISIBLE);
    }

    /** Drags the refresh layout down from the top of its list, as a finger would, once an earlier pull has closed. */
    public static void pullDown(View refreshLayout) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        drag(refreshLayout, 5, 1);
    }

    /** A finger put down at y, moved eight steps of 40dp up (-1) or down (1), then lifted. */
    private static void drag(View layout, float y, int direction) {
        float x = layout.getWidth() / 2f;
        float step = direction * 40 * layout.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + 8 * step, 0));
    }

    /** Posts to the server through the app's NetRequest and returns its reply. */
    public static JSONObject post(String url, String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) params.put(keysAndValues[i], keysAndValues[i + 1]);
        final String[] reply = new String[1];
        NetRequest.getInstance().inner_postJsonAsync(url, params, new NetRequest.DataCallBack() {
            @Override
            public void requestSuccess(String result) {
                reply[0] = result;
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                reply[0] = "{\"resultCode\":\"io\",\"resultMsg\":\"" + e + "\"}";
            }
        });
        waitUntil(() -> reply[0] != null);
        try {
            return new JSONObject(reply[0]);
        } catch (Exception e) {
            throw new AssertionError(reply[0], e);
        }
    }

    /**
     * The value of a field that the code keeps to itself: the named field of the owner (declared
     * in its class or a superclass), or, where the owner is a Class, that class's static field.
     */
    public static Object field(Object ownerOrClass, String name) {
        boolean ofClass = ownerOrClass instanceof Class;
        for (Class<?> type = ofClass ? (Class<?>) ownerOrClass : ownerOrClass.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(ofClass ? null : ownerOrClass);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + ownerOrClass);
    }

    /** The stars a rating bar (MyView.RatingBar) shows. */
    public static float stars(View ratingBar) {
        return (float) field(ratingBar, "star");
    }
}
