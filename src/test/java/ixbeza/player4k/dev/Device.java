package ixbeza.player4k.dev;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The device's part under Robolectric: an activity stack that follows the app's own
 * startActivity / finish calls, and the user's input (click, type, key, back) on the top window.
 */
public class Device {
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<String> events = new ArrayList<>();
    private final PrintStream out;
    private int toastsSeen;

    public Device(PrintStream out) {
        this.out = out;
        // every real device has one (the app derives its MAC and request signatures from it)
        android.provider.Settings.Secure.putString(app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a1c0de5feedbeef");
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity, as the home screen does. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** What {@code am start} does: starts the named activity with string, int, long or boolean extras. */
    public Activity open(String name, String... extras) {
        Intent intent = new Intent().setClassName(app(), resolveName(name));
        for (String extra : extras) {
            int eq = extra.indexOf('=');
            String key = extra.substring(0, eq), value = extra.substring(eq + 1);
            if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":long")) intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        return start(intent);
    }

    private String resolveName(String name) {
        if (name.contains(".")) return name;
        try {
            for (android.content.pm.ActivityInfo info : app().getPackageManager()
                    .getPackageInfo(app().getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.endsWith("." + name)) return info.name;
            }
        } catch (Exception ignored) {
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest");
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(app().getPackageName())) {
                event("INTENT " + intent + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
                return top();
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            event("INTENT " + intent);
            return top();
        }
        ActivityController<? extends Activity> previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (previous != null && !previous.get().isFinishing()) previous.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.add(controller);
        controller.setup();
        if (previous != null && !previous.get().isFinishing()) previous.stop();
        event("ACTIVITY " + cls.getName());
        pump();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs what is due on the main thread, then follows started and finished activities. */
    public void pump() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                start(next);
                continue;
            }
            if (answerPermissionRequest()) continue;
            boolean topFinished = false;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    if (i == stack.size() - 1) topFinished = true;
                    if (!c.get().isDestroyed()) c.pause().stop().destroy();
                    stack.remove(i);
                    event("FINISHED " + c.get().getClass().getName());
                }
            }
            if (topFinished && !stack.isEmpty()) {
                ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
                c.restart().resume();
                event("ACTIVITY " + c.get().getClass().getName());
                continue;
            }
            break;
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            event("TOAST " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The device's permission prompt, answered as a user who declines. */
    private boolean answerPermissionRequest() {
        Activity a = top();
        if (a == null) return false;
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (request == null || request == answered) return false;
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_DENIED);
        event("PERMISSION denied " + String.join(",", request.requestedPermissions));
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private org.robolectric.shadows.ShadowActivity.PermissionsRequest answered;

    /** Writes a string into the app's SharedPreferences file NAME (what the app keeps between runs). */
    public void pref(String name, String key, String value) {
        app().getSharedPreferences(name, android.content.Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** Lets real time pass for background work (HTTP, the store) and the app's timers. */
    public void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            try {
                Thread.sleep(Math.min(20, millis));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            pump();
        }
    }

    /** Advances the app's clock only (timers, auto-hide) without waiting. */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        pump();
    }

    private void event(String line) {
        events.add(line);
        if (out != null) out.println(line);
    }

    public List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) shown.add(d);
        }
        return shown;
    }

    /** The windows on screen, the top one last: the top activity's, the dialogs', the open popup windows (a spinner's list). */
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        if (top() != null) roots.add(top().getWindow().getDecorView());
        for (Dialog d : dialogs()) roots.add(d.getWindow().getDecorView());
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            int type = ((WindowManager.LayoutParams) v.getLayoutParams()).type;
            if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW) roots.add(v);
        }
        return roots;
    }

    public int idOf(String name) {
        if (name.startsWith("android:")) {
            return app().getResources().getIdentifier(name.substring(8), "id", "android");
        }
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    /** The n-th visible view with this id, looking in the top window first. */
    public View find(String idName, int n) {
        int id = idOf(idName);
        if (id == 0) throw new IllegalArgumentException("no id named " + idName);
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            List<View> found = new ArrayList<>();
            collect(windows.get(w), v -> v.getId() == id, found);
            if (found.size() > n) return found.get(n);
        }
        throw new IllegalArgumentException("no visible view " + idName + (n > 0 ? " #" + n : ""));
    }

    /** Clicks the visible view showing this text. */
    public void clickText(String text) {
        tap(findText(text));
    }

    /** The visible view showing this text (or its nearest clickable parent, or its list's row), top window first. */
    public View findText(String text) {
        List<View> windows = windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            List<View> found = new ArrayList<>();
            collect(windows.get(w), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()), found);
            if (!found.isEmpty()) {
                View v = found.get(0);
                while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
                return v.isClickable() ? v : found.get(0);
            }
        }
        throw new IllegalArgumentException("no visible text \"" + text + "\"");
    }

    private interface Match {
        boolean test(View v);
    }

    private static void collect(View v, Match match, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), match, found);
        }
    }

    public void click(String idName, int n) {
        tap(find(idName, n));
    }

    /** Clicks the view; a row of a list (a spinner's popup list) is clicked through its list, as a tap does. */
    private void tap(View v) {
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        pump();
    }

    public void longClick(String idName, int n) {
        find(idName, n).performLongClick();
        pump();
    }

    public void focus(String idName, int n) {
        find(idName, n).requestFocusFromTouch();
        pump();
    }

    public void type(String idName, String text) {
        ((TextView) find(idName, 0)).append(text);
        pump();
    }

    /**
     * A key as the device gives it: the top focusable window gets the window focus and the key
     * through its ViewRootImpl (a D-pad key leaves touch mode; one the app leaves moves the focus).
     */
    public void key(int code) {
        List<View> windows = windows();
        View target = null;
        for (View w : windows) {
            if ((((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) target = w;
        }
        if (target == null) return;
        for (View w : windows) {
            if (w.hasWindowFocus() != (w == target)) w.getViewRootImpl().windowFocusChanged(w == target);
        }
        if (top() != null) shadowOf(top()).setCurrentFocus(top().getWindow().getDecorView().findFocus()); // Robolectric's getCurrentFocus reads this
        long t = SystemClock.uptimeMillis();
        target.getViewRootImpl().dispatchInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
        target.getViewRootImpl().dispatchInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0));
        pump();
    }

    public static int keyCode(String name) {
        if (name.matches("\\d+")) return Integer.parseInt(name);
        return KeyEvent.keyCodeFromString(name.startsWith("KEYCODE_") ? name : "KEYCODE_" + name);
    }

    public void tree(PrintStream to) {
        List<View> windows = windows();
        for (View root : windows) {
            to.println(root == windows.get(0) && top() != null ? "[" + top().getClass().getSimpleName() + "]"
                    : ((WindowManager.LayoutParams) root.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW ? "[popup]" : "[dialog]");
            dump(root, to, 1);
        }
    }

    private void dump(View v, PrintStream to, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.isFocused()) sb.append(" [focused]");
        if (v.isSelected()) sb.append(" [selected]");
        to.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), to, depth + 1);
        }
    }

    /** Draws the top activity and the dialogs over it into a PNG file. */
    public void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(Color.BLACK);
        root.draw(canvas);
        for (Dialog d : dialogs()) {
            View dv = d.getWindow().getDecorView();
            canvas.save();
            canvas.translate(Math.max(0, (b.getWidth() - dv.getWidth()) / 2f), Math.max(0, (b.getHeight() - dv.getHeight()) / 2f));
            dv.draw(canvas);
            canvas.restore();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    public Bundle extrasOfLastIntent() {
        return top() == null ? null : top().getIntent().getExtras();
    }
}
