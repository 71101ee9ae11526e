// Stand-in for an Android device, for the start command (README "Start the app"): the stand-in
// school server plus MainActivity under Robolectric, driven by commands on standard input until
// `quit`: tap ID [N] (the N-th visible view with that id name or text, or its clickable parent),
// type ID TEXT, scroll ID (a list to its last row), back, show (the visible texts with their id
// names, and a PNG of the screen). It follows the activities the app starts, runs the app's clock
// in real time and grants the permissions the manifest asks for, as a user who allows them. Not a test.
package stubhost;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.*;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.*;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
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
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;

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
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // the open activities, top first, and the request code each was started with (-1 for none)
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private long clockAt = System.currentTimeMillis();
    private int toastsSeen;
    private int pictures;

    @Test
    public void run() throws IOException, PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        stack.push(Robolectric.buildActivity(MainActivity.class).setup());
        settle();
        System.out.println("The app runs. Commands: tap ID [N], type ID TEXT, scroll ID, back, show, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // While readLine blocks, the looper clock is not advanced, so delayed messages and
        // animations wait for the next command; on a device the main thread runs them as they fall
        // due.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            catchUpClock();
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].equals("tap") && words.length > 1) {
                View view = find(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1, View.class);
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view != null) {
                    view.performClick();
                }
            } else if (words[0].equals("type") && words.length > 1) {
                EditText edit = find(words[1], 1, EditText.class);
                if (edit != null) {
                    edit.setText(words.length > 2 ? words[2] : "");
                }
            } else if (words[0].equals("scroll") && words.length > 1) {
                RecyclerView list = find(words[1], 1, RecyclerView.class);
                while (list != null && list.canScrollVertically(1)) {
                    list.scrollBy(0, list.getHeight());
                }
            } else if (words[0].equals("back")) {
                back();
            } else if (words[0].equals("show")) {
                show();
            } else if (!words[0].isEmpty()) {
                System.out.println("? " + line);
            }
            settle();
            if (stack.isEmpty()) {
                System.out.println("The app has finished.");
                return;
            }
        }
    }

    private void back() {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == top()) {
                dialog.onBackPressed();
                return;
            }
        }
        top().onBackPressed();
    }

    private void show() throws IOException {
        System.out.println("== " + top().getClass().getSimpleName() + " ==");
        StringBuilder tappable = new StringBuilder();
        for (View root : windows()) {
            for (View view : shownViews(root, new ArrayList<>())) {
                if (view instanceof EditText) {
                    EditText edit = (EditText) view;
                    System.out.println("  " + idName(view) + " [edit]: " + (edit.length() > 0 ? edit.getText() : "(" + (edit.getHint() == null ? "" : edit.getHint()) + ")"));
                } else if (view instanceof TextView && ((TextView) view).length() > 0) {
                    System.out.println("  " + idName(view) + ": " + ((TextView) view).getText().toString().replace("\n", " / "));
                } else if (view.isClickable() && view.getId() != View.NO_ID) {
                    tappable.append(' ').append(idName(view));
                }
            }
        }
        System.out.println("  tappable:" + tappable);
        File file = new File(System.getProperty("host.screens", "target/screens"), "screen-" + (++pictures) + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getAbsolutePath());
    }

    // the top activity's window, then its dialogs and pop-ups, bottom to top
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown() && activityOf(root.getContext()) == top()) {
                roots.add(root);
            }
        }
        roots.remove(top().getWindow().getDecorView());
        roots.add(0, top().getWindow().getDecorView());
        return roots;
    }

    // the views a user sees (not on a pager's other pages), in drawing order
    private static List<View> shownViews(View view, List<View> views) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view.getParent() instanceof ViewPager) {
                int left = view.getLeft() - ((ViewPager) view.getParent()).getScrollX();
                if (left >= ((ViewPager) view.getParent()).getWidth() || left + view.getWidth() <= 0) {
                    return views;
                }
            }
            views.add(view);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shownViews(((ViewGroup) view).getChildAt(i), views);
            }
        }
        return views;
    }

    private <V extends View> V find(String id, int n, Class<V> type) {
        List<View> roots = windows();
        Collections.reverse(roots);
        for (View root : roots) {
            for (View view : shownViews(root, new ArrayList<>())) {
                boolean byText = view instanceof TextView && id.contentEquals(((TextView) view).getText());
                if (type.isInstance(view) && (id.equals(idName(view)) || byText) && --n == 0) {
                    return type.cast(view);
                }
            }
        }
        System.out.println("no visible " + type.getSimpleName() + " " + id);
        return null;
    }

    // the windows as the screen shows them: dialogs over a dimmed activity
    private Bitmap picture() {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Rect place = new Rect(0, 0, decor.getWidth(), decor.getHeight());
        for (View root : windows()) {
            if (root != decor && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
                }
                Gravity.apply(params.gravity, root.getWidth(), root.getHeight(),
                        new Rect(0, 0, decor.getWidth(), decor.getHeight()), params.x, params.y, place);
            }
            canvas.save();
            canvas.translate(place.left, place.top);
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    // runs the app for a while in real time, following the activities it starts or finishes, until
    // no pager moves
    private void settle() {
        do {
            boolean moving = false;
            for (long end = System.currentTimeMillis() + 700; System.currentTimeMillis() < end || moving; ) {
                catchUpClock();
                moving = movePagers();
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    return;
                }
            }
        } while (followActivities());
        while (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    // moves each shown pager's page on, as drawing the screen does; true while one still moves
    private boolean movePagers() {
        boolean moving = false;
        for (View root : stack.isEmpty() ? Collections.<View>emptyList() : windows()) {
            for (View view : shownViews(root, new ArrayList<>())) {
                if (view instanceof ViewPager) {
                    int x = view.getScrollX();
                    view.computeScroll();
                    moving |= view.getScrollX() != x;
                }
            }
        }
        return moving;
    }

    private boolean followActivities() {
        boolean changed = false;
        for (ActivityController<? extends Activity> opened : new ArrayList<>(stack)) {
            Activity finished = opened.get();
            if (finished.isFinishing()) {
                boolean wasTop = opened == stack.peek();
                stack.remove(opened);
                opened.close();
                changed = true;
                if (wasTop && !stack.isEmpty()) {
                    Integer requestCode = requestCodes.remove(finished);
                    if (requestCode != null) {
                        shadowOf(top()).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(),
                                shadowOf(finished).getResultIntent());
                    }
                    stack.peek().restart().resume().topActivityResumed(true);
                }
            }
        }
        for (ShadowActivity.IntentForResult started; !stack.isEmpty()
                && (started = shadowOf(top()).getNextStartedActivityForResult()) != null; changed = true) {
            Class<? extends Activity> type = activityClass(started.intent);
            if (type == null) {
                // An Intent that resolves outside the app's package is only printed and dropped,
                // whereas a device would start that other app's activity.
                System.out.println("(started outside the app: " + started.intent + ")");
                continue;
            }
            stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(type, started.intent).setup());
            if (started.requestCode >= 0) {
                requestCodes.put(top(), started.requestCode);
            }
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        try {
            return info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())
                    ? null : (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }

    // lets the looper's clock follow the real time that passed, running what fell due
    private void catchUpClock() {
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - clockAt)));
        clockAt = now;
    }
}
