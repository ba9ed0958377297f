package com.welrorio.mall.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.net.APIService;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.welcome.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import in.srain.cube.views.ptr.PtrFrameLayout;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app: the stub server, the launcher, the user's permission grant,
 * the clock, and waiting for the server's answers on the main thread.
 */
public class AppRunner {
    public static MallServer server;

    /**
     * Starts the stub server in-process, unless mall.base_url points at a server from outside.
     * Each of Robolectric's sandboxes (one per graphics mode) has its own server, and each test
     * class points the app at the one its sandbox can read.
     */
    public static void startServer() throws Exception {
        if (System.getProperty("mall.base_url") != null && System.getProperty("mall.stub.in_process") == null) {
            return;
        }
        if (server == null) {
            server = new MallServer(0);
        }
        System.setProperty("mall.stub.in_process", "true");
        System.setProperty("mall.base_url", server.getBaseUrl());
        System.setProperty("mall.h5_host", server.getBaseUrl().replaceAll("/$", ""));
    }

    /** Lets the main thread run what the network threads posted, for a while. */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the launcher as a user does, grants what it asks for, waits out the hold, and opens the next screen. */
    public static Activity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_CONTACTS");
        // the services the application started run as the system would run them
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(service.getComponent().getClassName()), service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        return next(welcome);
    }

    /** Opens a screen as its caller would, and lets its first requests finish. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup().get();
        settle();
        return activity;
    }

    /** Registers a user on the server and logs in as the app does: mobile and token stored. */
    public static String loggedIn(String mobile, String password) {
        APIService api = MallApplication.getApiService();
        api.getCode(mobile, Tools.getSign(mobile)).blockingFirst();
        api.doRegeister(mobile, password, server.lastCode(mobile)).blockingFirst();
        String token = api.login(mobile, password).blockingFirst().getBiz().getToken();
        SpUtils.putString("key_user_mobile", mobile);
        SpUtils.putString("key_user_token", token);
        MallApplication.isLogin = true;
        return token;
    }

    /** Opens the screen the given one started last. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user's pull on a pull-to-refresh list: down refreshes at the top, up loads more at the end. */
    public static void pull(PtrFrameLayout frame, boolean down) {
        RecyclerView list = (RecyclerView) frame.getChildAt(0);
        list.scrollToPosition(down ? 0 : Math.max(0, list.getAdapter().getItemCount() - 1));
        settle();
        float from = down ? 100 : 400;
        float to = down ? 400 : 100;
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, to, 0));
        settle();
    }

    /** Taps a row of a list. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /**
     * The web view's part of following a link on a page: the page is fetched as the web view
     * would (redirects followed), and the app's WebViewClient sees each address the page goes to.
     */
    public static void follow(WebView webView, String url) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();
        while (url != null) {
            if (shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url)) {
                break;
            }
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                url = response.header("Location");
            }
        }
        settle();
    }

    /** The first link's address on a server page. */
    public static String link(String pageUrl, String id) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(pageUrl).build()).execute()) {
            String html = response.body().string();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("id=\"" + id + "\" href=\"([^\"]+)\"").matcher(html);
            return m.find() ? m.group(1).replace("&amp;", "&") : null;
        }
    }

    /** The screen the given one started last, checked to be of the given class. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A user's tap where the view is drawn, after a frame passes: the view must be shown whole on
     * screen (inside every parent that clips it), and the touch goes to the window at its centre.
     */
    public static void tap(Activity activity, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("shown whole on screen", shownWhole(view));
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        settle();
    }

    /** A finger's swipe from right to left across the view where it is drawn. */
    public static void swipe(Activity activity, View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        View window = activity.getWindow().getDecorView();
        float y = shown.exactCenterY();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shown.right - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, shown.right - 10 - i * shown.width() * 0.07f, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, shown.right - 10 - shown.width() * 0.7f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Whether the view is drawn whole on screen, inside every parent that clips it. */
    public static boolean shownWhole(View view) {
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** A user's tap, and what it sets going. */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }
}
