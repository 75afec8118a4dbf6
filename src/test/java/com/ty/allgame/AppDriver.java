package com.ty.allgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.backend.StandInBackend;

/**
 * Test helper: runs the app under Robolectric against the stand-in backend the way its host does
 * (launcher activity from the manifest, then every activity the app starts), and reads screens.
 */
public final class AppDriver {

    private static StandInBackend backend;
    private static final List<ActivityController<? extends Activity>> open = new ArrayList<>();
    /** Open activities another one was opened over; each comes back (resumes) once it is on top again. */
    private static final List<Activity> covered = new ArrayList<>();
    /** The canvas draw() paints the screens on, kept while the window size stays. */
    private static Canvas frame;
    /** Intents the app started for other apps (a browser, ...), oldest first. */
    public static final List<Intent> implicit = new ArrayList<>();

    private AppDriver() {
    }

    /**
     * Starts the stand-in on a free loopback port once and points AppConfig at it. Call it before
     * the Application is created (from @BeforeClass).
     */
    public static synchronized StandInBackend backend() {
        if (backend == null) {
            try {
                backend = StandInBackend.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            pointAt(backend);
        }
        return backend;
    }

    /** Points the app created next (its AppConfig) at that stand-in. */
    public static void pointAt(StandInBackend server) {
        System.setProperty("allgame.host", server.baseUrl());
        System.setProperty("allgame.env", "release");
    }

    /**
     * Ends the app's "process" after a test: closes its activities and clears the process-wide
     * singletons that keep only the first Application, and the static listener registries
     * (Robolectric makes a new Application for every test but keeps static state), so the next
     * test starts like a new process.
     */
    public static void endProcess() {
        try {
            closeAll();
            com.TYUserSDK.with(RuntimeEnvironment.getApplication()).clearToken();
        } finally {
            resetProcess();
        }
    }

    /** Clears the process-wide state (see endProcess); also run before a class's first test. */
    public static void resetProcess() {
        frame = null;
        reset("com.tallenor.framework.YaboLib", null, "app", "config");
        reset("com.melnemex.yabonet.YaboNet", null, "config", "client");
        clear("com.melnemex.yabonet.YaboNet", "requestsStatus"); // keys of calls still running when the test ended
        reset("com.common.TYSdk", null, "config", "app");
        for (String manager : new String[]{"PreInfoMananger", "AppUpdateManager", "MaintainManager", "AccessLimitManager"}) {
            clear("com.common.manager." + manager, "loop", "cancelKey");
        }
        try {
            Object top = Class.forName("com.tallenor.framework.TopActivityManager").getMethod("getInstance").invoke(null);
            reset("com.tallenor.framework.TopActivityManager", top, "mApp");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Empties static collections (the listeners a closed screen may have left registered). */
    private static void clear(String className, String... fields) {
        try {
            Class<?> type = Class.forName(className);
            for (String name : fields) {
                java.lang.reflect.Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                Object value = f.get(null);
                if (value instanceof java.util.Map) {
                    ((java.util.Map<?, ?>) value).clear();
                } else {
                    ((java.util.Collection<?>) value).clear();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(String className, Object target, String... fields) {
        try {
            Class<?> type = Class.forName(className);
            for (String name : fields) {
                java.lang.reflect.Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                f.set(target, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the app as the launcher does: the manifest's launcher activity, created and resumed. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    /** The next activity the app started (from any context), created and resumed, or null. */
    public static Activity next() {
        idle(0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent != null && intent.getComponent() == null) {
            implicit.add(intent);
            return next();
        }
        return intent == null ? null : open(intent);
    }

    /** Waits (running the main looper and its clock) until the app starts an activity of that class. */
    public static <T extends Activity> T nextOf(Class<T> type, long timeoutMs) {
        long end = System.currentTimeMillis() + atLeast(timeoutMs);
        while (System.currentTimeMillis() < end) {
            Activity next = next();
            if (type.isInstance(next)) {
                return type.cast(next);
            }
            idle(50);
        }
        throw new AssertionError("the app did not open " + type.getSimpleName() + "; " + showing());
    }

    /** Starts an activity as another app would (an explicit intent), created and resumed. */
    public static Activity start(Intent intent) {
        return open(intent);
    }

    /** The user leaves the activity and comes back to it. */
    public static void pauseAndResume(Activity activity) {
        for (ActivityController<? extends Activity> c : open) {
            if (c.get() == activity) {
                withoutFrames(() -> c.pause().stop().restart().start().resume());
                idle(20);
                return;
            }
        }
        throw new IllegalArgumentException("not opened here: " + activity);
    }

    /** What the open activities show, and the last toast (for failure messages). */
    public static String showing() {
        StringBuilder b = new StringBuilder();
        for (ActivityController<? extends Activity> c : open) {
            b.append(c.get().getClass().getSimpleName()).append(c.get().isFinishing() ? "(finishing)" : "")
                    .append(texts(c.get())).append(' ');
        }
        return b.append("toast: ").append(toast()).toString();
    }

    /**
     * Waits until the app starts an activity of that class and returns the intent without opening
     * it (the screen's own jobs are tested elsewhere); other screens started on the way are opened.
     */
    public static Intent startedOf(Class<? extends Activity> type, long timeoutMs) {
        long end = System.currentTimeMillis() + atLeast(timeoutMs);
        while (System.currentTimeMillis() < end) {
            idle(0);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                idle(50);
            } else if (intent.getComponent() == null) {
                implicit.add(intent);
            } else if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            } else {
                open(intent);
            }
        }
        throw new AssertionError("the app did not start " + type.getSimpleName() + "; " + showing());
    }

    /**
     * Opens the activity the intent names, as Android does: a singleTask activity with a live
     * instance gets the intent in onNewIntent (the screens opened after it finish) instead of a
     * second instance.
     */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> live = singleTaskInstance(intent);
            if (live != null) {
                for (ActivityController<? extends Activity> above : open.subList(open.indexOf(live) + 1, open.size())) {
                    above.get().finish();
                }
                covered.remove(live.get());
                withoutFrames(() -> live.pause().newIntent(intent).resume());
                idle(20);
                return live.get();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            if (!open.isEmpty()) {
                covered.add(open.get(open.size() - 1).get());
            }
            withoutFrames(controller::setup);
            open.add(controller);
            idle(20);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live instance of the intent's activity when its launch mode is singleTask, else null. */
    private static ActivityController<? extends Activity> singleTaskInstance(Intent intent) {
        try {
            Context app = RuntimeEnvironment.getApplication();
            if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<? extends Activity> c : open) {
            if (c.get().getClass().getName().equals(intent.getComponent().getClassName()) && !c.get().isFinishing()) {
                return c;
            }
        }
        return null;
    }

    /**
     * Destroys the activities that have finished, as Android does once they are left; a covered
     * activity that is on top again comes back: paused (as Android paused it when it was covered), then resumed.
     */
    private static void destroyFinished() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(open)) {
            if (c.get().isFinishing()) {
                open.remove(c);
                covered.remove(c.get());
                try {
                    withoutFrames(() -> c.pause().stop().destroy());
                } catch (RuntimeException | Error ignored) {
                    // already past that state, or it never finished opening
                }
            }
        }
        ActivityController<? extends Activity> top = open.isEmpty() ? null : open.get(open.size() - 1);
        if (top != null && covered.remove(top.get())) {
            withoutFrames(() -> top.pause().resume());
        }
    }

    /** Pauses, stops and destroys every activity opened so far (the user leaves the app). */
    public static void closeAll() {
        for (ActivityController<? extends Activity> c : open) {
            try {
                withoutFrames(() -> c.pause().stop().destroy());
            } catch (RuntimeException | Error ignored) {
                // already past that state, or it never finished opening
            }
        }
        open.clear();
        covered.clear();
        implicit.clear();
        try {
            idle(0);
        } catch (RuntimeException | Error ignored) {
            // a closing screen's own failure belongs to the test that opened it
        }
    }

    /**
     * Runs a lifecycle step, whose own idling would otherwise follow an endless animation (the
     * notice marquee behind it) frame after frame; the frames run in the next idle(ms).
     */
    private static void withoutFrames(Runnable step) {
        ShadowChoreographer.setPaused(true);
        try {
            step.run();
        } finally {
            ShadowChoreographer.setPaused(false);
        }
    }

    /**
     * Runs the main looper's tasks due within ms (at least one frame), advancing its clock that
     * far. Unlike idleFor, it stops at that time even while an endless animation (the notice
     * marquee) keeps asking for frames, each of which moves the clock on.
     */
    public static void idle(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // at least one frame: posting a frame moves the clock on by the frame delay
        long end = SystemClock.uptimeMillis() + Math.max(ms, ShadowChoreographer.getFrameDelay().toMillis());
        runDue(looper, end);
        if (SystemClock.uptimeMillis() < end) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
            runDue(looper, end); // what reaching that time released (a frame held while frames were paused)
        }
        destroyFinished();
        draw();
    }

    /**
     * Draws the open screens as the device does after a frame: a view moved by a scroller (a
     * pager settling on the page a tap chose) moves on only while it is drawn.
     */
    private static void draw() {
        for (ActivityController<? extends Activity> c : open) {
            View decor = c.get().getWindow().getDecorView();
            if (!c.get().isFinishing() && decor.isAttachedToWindow() && decor.getWidth() > 0) {
                if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
                    frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
                }
                decor.draw(frame);
            }
        }
    }

    private static void runDue(ShadowLooper looper, long end) {
        for (Duration next = looper.getNextScheduledTaskTime(); !next.isZero() && next.toMillis() <= end;
                next = looper.getNextScheduledTaskTime()) {
            looper.runOneTask();
        }
    }

    /**
     * A wait's real-time limit, no shorter than 15 s: on a busy two-core machine the app's calls
     * to the stand-in can take seconds. No test waits for something that must not happen.
     */
    private static long atLeast(long timeoutMs) {
        return Math.max(timeoutMs, 15000);
    }

    /** Runs the main looper and real time until cond holds; false after timeoutMs. */
    public static boolean waitFor(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + atLeast(timeoutMs);
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** Taps a view, after a pause that the app's double-tap guards accept. */
    public static void click(Activity activity, int id) {
        idle(600);
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        View view = shown(activity.getWindow().getDecorView(), id);
        if (view == null) {
            throw new AssertionError("no shown view " + activity.getResources().getResourceEntryName(id) + " in " + texts(activity));
        }
        tap(view);
    }

    /** The shown view with that id (a view whose parent is gone is not shown), or null. */
    public static View shown(View root, int id) {
        return firstShown(root, v -> v.getId() == id);
    }

    /** The first shown view under root, in drawing order, that matches. */
    private static View firstShown(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstShown(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger's tap on a shown view: it reaches the view, or the nearest parent that takes taps
     * (a view that is not clickable, such as a disabled button, passes it on).
     */
    public static void tap(View view) {
        if (!view.isShown()) {
            throw new AssertionError("not shown: " + view);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(0);
    }

    /** A finger's drag on the view from one point of it to another (relative to its size, 0-1). */
    public static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x0 = at[0] + view.getWidth() * fromX, y0 = at[1] + view.getHeight() * fromY;
        float dx = view.getWidth() * (toX - fromX), dy = view.getHeight() * (toY - fromY);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x0 + dx * i / 10, y0 + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x0 + dx, y0 + dy, 0));
        idle(1000);
    }

    /** Taps the shown view whose text is exactly that (the touch goes to what takes it there). */
    public static void clickText(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + texts(activity));
        }
        tap(view);
    }

    /**
     * The shown view whose text (an empty field's hint) is exactly that, under root (an
     * activity's or a dialog's window), or null.
     */
    public static View withText(View root, String text) {
        return firstShown(root, v -> v instanceof TextView && text.equals(String.valueOf(((TextView) v).length() == 0
                ? ((TextView) v).getHint() : ((TextView) v).getText())));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle(0);
    }

    /** What the screen shows: the texts (and image descriptions) of its shown views, in order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** What a window (an activity's or a dialog's, from its root) shows. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        CharSequence text = null;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            text = edit.getText().length() > 0 ? edit.getText() : edit.getHint() == null ? null : "(" + edit.getHint() + ")";
        } else if (view instanceof TextView) {
            text = ((TextView) view).getText();
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            text = "[" + view.getContentDescription() + "]";
        }
        if (text != null && text.toString().trim().length() > 0) {
            texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The text of the latest toast (the app's toasts are custom views), or null. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        collectAll(toast.getView(), texts);
        return String.join(" ", texts);
    }

    private static void collectAll(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first fragment of that type the activity hosts (children included). */
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** A field of the object (declared in its class or a superclass), read by reflection. */
    public static Object field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + name);
    }

    /**
     * The code of the captcha a screen's presenter last downloaded (its X-Code id is kept in the
     * presenter's field idField), as the stand-in drew it.
     */
    public static String captcha(Fragment screen, String idField) {
        String id = (String) field(field(screen, "presenter"), idField);
        return id == null ? null : backend().captchaCode(id);
    }

    // ---- setting up accounts directly on the stand-in (not through the app)

    /** Downloads a captcha from the stand-in: its X-Code id and the code drawn on it. */
    public static String[] newCaptcha() {
        HttpURLConnection captcha = connect("api/v1/common/validateCode", null, null);
        String id = captcha.getHeaderField("X-Code");
        read(captcha);
        return new String[]{id, backend().captchaCode(id)};
    }

    /** Registers an account (solving the stand-in's captcha) and returns its login token. */
    public static String account(String name, String password) {
        String[] captcha = newCaptcha();
        post("api/v2/register", null, "name", name, "password", password, "XCodeId", captcha[0], "code", captcha[1]);
        JsonObject login = post("api/v2/login", null, "name", name, "password", password);
        return login.getAsJsonObject("data").get("token").getAsString();
    }

    /** Binds a phone number to the account (the stand-in's two-step check with the code it sent). */
    public static void bindPhone(String token, String phone) {
        post("api/v1/wap/verifyphone", token, "phone", phone, "step", "1");
        post("api/v1/wap/verifyphone", token, "phone", phone, "step", "2", "verify_code", backend().sentCode(phone));
    }

    public static JsonObject post(String path, String token, String... params) {
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i + 1 < params.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        JsonObject reply = new JsonParser().parse(read(connect(path, token, form.toString()))).getAsJsonObject();
        if (!"200".equals(reply.get("status_code").getAsString())) {
            throw new IllegalStateException(path + ": " + reply);
        }
        return reply;
    }

    private static HttpURLConnection connect(String path, String token, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend().baseUrl() + path).openConnection();
            if (token != null) {
                c.setRequestProperty("X-API-TOKEN", token);
            }
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            return c;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(HttpURLConnection c) {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
