// The start command (README "Start the app"): the stand-in school server plus MainActivity under
// Robolectric, driven by a user's commands on standard input until `quit`:
//   tap ID [N]    click the (N-th) visible view with that id name or shown text (or its
//                 clickable parent, as a touch would)
//   type ID TEXT  set the text of a visible EditText
//   back          back on the top dialog or activity
//   show          print the screen's visible texts with their view id names and write a PNG of it
// It follows the activity the app starts (the top resumed one) and lets the app's clock run in
// real time. Not a test: surefire does not run it.
package stubhost;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.norvefen.arts.study.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.SchoolServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppHost {

    public static void main(String[] args) {
        SchoolServer server = SchoolServer.start(0);
        System.setProperty("school.server", server.baseUrl());
        Result result = new JUnitCore().run(AppHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** An open activity and the request code it was started with (-1 for none). */
    private static class Opened {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Opened(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Opened> stack = new ArrayDeque<>();
    private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
    private long clockAt = System.currentTimeMillis();
    private int toastsSeen;
    private int pictures;

    @Test
    public void run() throws IOException {
        stack.push(new Opened(Robolectric.buildActivity(MainActivity.class).setup(), -1));
        settle();
        System.out.println("The app runs (" + top().getClass().getSimpleName()
                + "). Commands: tap ID [N], type ID TEXT, back, show, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            catchUpClock();
            String[] words = line.trim().split("\\s+", 3);
            String command = words[0];
            if (command.equals("quit")) {
                return;
            } else if (command.equals("tap") && words.length >= 2) {
                tap(words[1], words.length == 3 ? Integer.parseInt(words[2].trim()) : 1);
            } else if (command.equals("type") && words.length >= 2) {
                type(words[1], words.length == 3 ? words[2] : "");
            } else if (command.equals("back")) {
                back();
            } else if (command.equals("show")) {
                show();
            } else if (!command.isEmpty()) {
                System.out.println("? " + line);
            }
            settle();
            if (stack.isEmpty()) {
                System.out.println("The app has finished.");
                return;
            }
        }
    }

    private void tap(String id, int n) {
        View view = find(id, n, View.class);
        if (view == null) {
            return;
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
    }

    private void type(String id, String text) {
        EditText edit = find(id, 1, EditText.class);
        if (edit != null) {
            edit.setText(text);
            edit.setSelection(edit.length());
        }
    }

    private void back() {
        Activity top = top();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && activityOf(dialog.getContext()) == top) {
                dialog.onBackPressed();
                return;
            }
        }
        top.onBackPressed();
    }

    private void show() throws IOException {
        System.out.println("== " + top().getClass().getSimpleName() + " ==");
        List<String> tappable = new ArrayList<>();
        for (View root : windows()) {
            for (View view : shownViews(root)) {
                String name = idName(view);
                if (view instanceof EditText) {
                    EditText edit = (EditText) view;
                    System.out.println("  " + name + " [edit]: " + (edit.length() > 0 ? edit.getText()
                            : "(" + (edit.getHint() == null ? "" : edit.getHint()) + ")"));
                } else if (view instanceof TextView && ((TextView) view).length() > 0) {
                    System.out.println("  " + name + ": " + ((TextView) view).getText().toString().replace("\n", " / "));
                } else if (view.isClickable() && view.getId() != View.NO_ID) {
                    tappable.add(name);
                }
            }
        }
        if (!tappable.isEmpty()) {
            System.out.println("  tappable: " + String.join(" ", tappable));
        }
        File file = new File(System.getProperty("host.screens", "target/screens"), "screen-" + (++pictures) + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getAbsolutePath());
    }

    /** The windows of the top activity: its own, then its dialogs and pop-ups, bottom to top. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        Activity top = top();
        roots.add(top.getWindow().getDecorView());
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root != top.getWindow().getDecorView() && root.isShown() && activityOf(root.getContext()) == top) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** Views under ROOT that a user sees (shown, not on a pager's other pages), in drawing order. */
    private static List<View> shownViews(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewPager) {
            ViewPager pager = (ViewPager) parent;
            int left = view.getLeft() - pager.getScrollX();
            if (left >= pager.getWidth() || left + view.getWidth() <= 0) {
                return;
            }
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    private <V extends View> V find(String id, int n, Class<V> type) {
        List<View> roots = windows();
        int seen = 0;
        for (int r = roots.size() - 1; r >= 0; r--) {
            for (View view : shownViews(roots.get(r))) {
                boolean byText = type == View.class && view instanceof TextView
                        && id.contentEquals(((TextView) view).getText());
                if (type.isInstance(view) && (id.equals(idName(view)) || byText) && ++seen == n) {
                    return type.cast(view);
                }
            }
        }
        System.out.println("no visible " + (type == EditText.class ? "text field " : "view ") + id
                + (n > 1 ? " #" + n : ""));
        return null;
    }

    /** The windows drawn as the screen shows them: dialogs over a dimmed activity. */
    private Bitmap picture() {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows()) {
            int x = 0;
            int y = 0;
            if (root != decor && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
                }
                int horizontal = params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = params.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                x = horizontal == Gravity.LEFT ? params.x : horizontal == Gravity.RIGHT
                        ? bitmap.getWidth() - root.getWidth() - params.x : (bitmap.getWidth() - root.getWidth()) / 2;
                y = vertical == Gravity.TOP ? params.y : vertical == Gravity.BOTTOM
                        ? bitmap.getHeight() - root.getHeight() - params.y : (bitmap.getHeight() - root.getHeight()) / 2;
            }
            canvas.save();
            canvas.translate(x, y);
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /** Runs the app for a while in real time, then follows the activities it started or finished. */
    private void settle() {
        for (int round = 0; round < 5; round++) {
            long end = System.currentTimeMillis() + 700;
            while (System.currentTimeMillis() < end) {
                catchUpClock();
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            if (!followActivities()) {
                break;
            }
        }
        while (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Opens what the top activity started and closes what finished; tells whether anything changed. */
    private boolean followActivities() {
        boolean changed = false;
        for (Opened opened : new ArrayList<>(stack)) {
            if (opened.controller.get().isFinishing()) {
                boolean wasTop = opened == stack.peek();
                Activity finished = opened.controller.get();
                stack.remove(opened);
                opened.controller.close();
                changed = true;
                if (wasTop && !stack.isEmpty()) {
                    if (opened.requestCode >= 0) {
                        ShadowActivity finishedShadow = shadowOf(finished);
                        shadowOf(top()).callOnActivityResult(opened.requestCode,
                                finishedShadow.getResultCode(), finishedShadow.getResultIntent());
                    }
                    stack.peek().controller.restart().resume().topActivityResumed(true);
                }
            }
        }
        if (stack.isEmpty()) {
            return changed;
        }
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            Class<? extends Activity> type = activityClass(started.intent);
            if (type == null) {
                System.out.println("(started outside the app: " + started.intent + ")");
                continue;
            }
            stack.peek().controller.pause().stop();
            stack.push(new Opened(Robolectric.buildActivity(type, started.intent).setup(), started.requestCode));
            changed = true;
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                return null;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private Activity top() {
        return stack.peek().controller.get();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "-";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }

    /** Lets the looper's clock (SystemClock) follow the real time that passed, running what fell due. */
    private void catchUpClock() {
        long now = System.currentTimeMillis();
        mainLooper.idleFor(Duration.ofMillis(Math.max(0, now - clockAt)));
        clockAt = now;
    }
}
