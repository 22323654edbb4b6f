package com.jq.meihuishidai;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the stand-in server, as a user would go through it. */
public final class Run {

    private Run() {
    }

    /**
     * A fresh server; requests still out from an earlier test are cancelled, so they answer nothing
     * here, ButterKnife's click guard, which an earlier test may have left shut, is open again, the
     * screen is out of touch mode, and EventBus holds none of an earlier test's screens, as at a start.
     * OkGo's one client keeps only this test's logger: each earlier test's App added its own, and a
     * request logged once for each of them slows the whole run. The server starts first: it names
     * the trust store that OkGo's new client reads.
     */
    public static StubServer server() throws Exception {
        StubServer server = new StubServer(0).start();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field builder = OkGo.class.getDeclaredField("builder");
        builder.setAccessible(true);
        List<Interceptor> loggers = ((OkHttpClient.Builder) builder.get(OkGo.getInstance())).interceptors();
        loggers.subList(0, Math.max(0, loggers.size() - 1)).clear();
        Field client = OkGo.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(OkGo.getInstance(), null);
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        calls.cancelAll();
        for (int i = 0; i < 200 && calls.runningCallsCount() > 0; i++) Thread.sleep(10);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        return server;
    }

    /**
     * Ends a test: the requests still out are cancelled and those already answered are delivered
     * now, to this test's screens, before the server stops.
     */
    public static void stop(StubServer server) throws InterruptedException {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        calls.cancelAll();
        for (int i = 0; i < 200 && calls.runningCallsCount() > 0; i++) Thread.sleep(10);
        idle(0);
        server.stop();
    }

    /** What a phone sign-in of u1 stores at once (LoginFirstPageAcitivity.loginSuccess). */
    public static void signIn() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString(SharedPreferencesUtil.TOKEN, "u1");
        prefs.putString(SharedPreferencesUtil.CHAT_ID, "c1001");
        prefs.putString(SharedPreferencesUtil.FIRST_LOGIN, "0");
        prefs.putString(SharedPreferencesUtil.BINDWX, "false");
        prefs.putString(SharedPreferencesUtil.CREATE_TIME, "2018-01-15 09:30:00");
        prefs.putString(SharedPreferencesUtil.PHONE, "13800138000");
    }

    /** Opens the screen that the intent names, through its whole start-up. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(0);
        return activity;
    }

    public static Activity open(Class<? extends Activity> cls) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** The screen the app asked to start last, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What OkGo's log shows from now on: the method and URL of each request and answer. */
    public static List<String> okGoLog() {
        List<String> lines = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.util.logging.Logger.getLogger("OkGo").addHandler(new java.util.logging.Handler() {
            @Override public void publish(java.util.logging.LogRecord record) { lines.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        });
        return lines;
    }

    /** Lets the main thread run what is due, moving its clock on by ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits, as the main thread takes the server's answers, until the condition holds. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            idle(10);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** The texts that the screen shows, in view order, with [image] for each image shown. */
    public static String shows(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) out.append("[image] | ");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Taps the first shown view with the id, as a user would. */
    public static void click(View root, int id) {
        View view = shown(root, id);
        if (view == null) throw new AssertionError("no shown view " + root.getResources().getResourceEntryName(id));
        click(view);
    }

    /** Taps the view as a user would: only when it is shown and has a size on the screen. */
    public static void click(View view) {
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        if (!view.isShown()) throw new AssertionError("not shown: " + name);
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError("no size on the screen (" + view.getWidth() + "x" + view.getHeight() + "): " + name);
        }
        view.performClick();
        idle(0);
    }

    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = shown(group.getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    public static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + shows(activity));
    }
}
