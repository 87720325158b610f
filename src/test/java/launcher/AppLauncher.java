/*
 * Drives the app by hand under Robolectric. run() starts the ServerStub, points RetrofitClient at
 * it, opens the first activity named by system properties, then reads command lines and calls
 * command(), settle() and show() for each one. A stack of ActivityControllers mirrors the back
 * stack: open() pushes onto it, and settle() pops finished screens and opens newly started ones.
 * top() and dialog() read the head of that stack, so every command acts on the top screen or on
 * its topmost showing dialog. show() prints toasts and the view tree and writes a numbered PNG,
 * and shot and toastsSeen keep their counts between calls.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerStub;

/**
 * The start: the host's part only. Starts the server stand-in, launches the app under Robolectric at
 * SplashActivity (or -Dlaunch.activity=<class> with -Dlaunch.extras=key=value,...), prints each screen's
 * visible texts and view ids, saves a PNG of it in target/screens, and takes a person's input as lines from
 * -Dlaunch.input=<file> (followed as it grows) or standard input: "tap <id|text>", "type <id> <text>",
 * "type <id|hint>=<text>", "pick <spinner id> <position>", "pull <swipe-refresh id>", "back", "wait <ms>",
 * "show", "quit". Named so that `mvn test` skips it; see the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppLauncher {
    /**
     * Controllers with the visible screen at the head, since push and peek both work on the head;
     * an empty stack means the app has closed.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Screenshot counter, incremented before each PNG is written, so files are numbered 01, 02,
     * and so on in the order taken.
     */
    private int shot;
    /**
     * Toasts already reported, compared with ShadowToast's running total so that each toast is
     * printed once.
     */
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        // launch.port picks the server's port, or 0 when it is unset; the base URL is built from
        // the port the server reports back.
        ServerStub server = ServerStub.start(Integer.getInteger("launch.port", 0));
        RetrofitClient.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
        String name = System.getProperty("launch.activity", "com.app.onstopmoney.ui.SplashActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        String extras = System.getProperty("launch.extras", "");
        // Extras are comma-separated pairs split at the first '=', so "a=b=c" gives key "a" and
        // value "b=c"; pieces without '=' (including the empty default) are skipped, and every
        // value is put as a String.
        for (String pair : extras.split(",")) {
            if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        open(intent);
        String input = System.getProperty("launch.input");
        // A file given as input is followed as it grows: at end of file the loop sleeps 200 ms and
        // reads again, and only standard input ends the session at end of stream.
        BufferedReader in = new BufferedReader(input == null ? new InputStreamReader(System.in) : new FileReader(input));
        while (true) {
            String line = in.readLine();
            if (line == null) {
                if (input == null) break;
                Thread.sleep(200);
                continue;
            }
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.equals("quit")) break;
            // A runtime failure (no such view, a wrong cast, a bad number) is printed and the
            // session goes on.
            try {
                command(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            // Settling after every command, failed ones included, lets clicks start or finish
            // screens and lets network callbacks land before the screen is printed.
            settle();
            if (stack.isEmpty()) {
                System.out.println("== the app has closed");
                break;
            }
            show();
        }
        server.stop();
    }

    private void command(String line) throws InterruptedException {
        // The line is split into at most three parts, so in "type name John Smith" part[2] is
        // "John Smith".
        String[] part = line.split(" ", 3);
        switch (part[0]) {
            // Everything after "tap " is the key, so text with spaces such as "tap Sign in" works.
            case "tap": tap(find(line.substring(4))); break;
            case "type":
                // The '=' form lets the key be a hint with spaces: "type Mobile number=98765"
                // finds the view by id or by that hint and sets "98765"; in the plain form, an id
                // with no text clears the field.
                if (line.contains("=")) ((EditText) find(line.substring(5, line.indexOf('=')).trim())).setText(line.substring(line.indexOf('=') + 1));
                else ((EditText) find(part[1])).setText(part.length > 2 ? part[2] : "");
                break;
            case "back":
                // A showing dialog of the top screen gets the back press before the screen does.
                if (dialog() != null) dialog().onBackPressed();
                else top().onBackPressed();
                break;
            case "pick": ((android.widget.AdapterView<?>) find(part[1])).setSelection(Integer.parseInt(part[2])); break;
            case "pull": pull(find(part[1])); break;
            case "show": break;
            // Moves the main looper's clock forward by the given milliseconds, running any delayed
            // work that falls due; background threads are left to settle().
            case "wait": shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(part[1]))); break;
            default: System.out.println("? tap <id|text> | type <id> <text> | type <id|hint>=<text> | pick <id> <position> | pull <id> | back | wait <ms> | show | quit");
        }
    }

    private void open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.peek().pause().stop(); // the screen below leaves view, as on a device
        // setup() takes the screen to resumed and visible, so whatever it starts on creation is
        // followed by the settle() that comes next, which may nest open() calls.
        stack.push(Robolectric.buildActivity(type, intent).setup());
        settle();
        show();
    }

    private Activity top() {
        return stack.peek().get();
    }

    /**
     * The top screen's topmost dialog still showing (a loader shown and closed after a sheet leaves the sheet
     * on top; a sheet left open on the screen below stays there).
     */
    private Dialog dialog() {
        // ShadowDialog keeps every dialog shown during the run in the order shown, so the list is
        // walked from the newest back, skipping closed dialogs and those of other screens.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context c = shown.get(i).getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
            if (shown.get(i).isShowing() && c == top()) return shown.get(i);
        }
        return null;
    }

    /** Pull to refresh: runs the SwipeRefreshLayout's listener as a swipe down does. */
    public static void pull(View v) {
        try {
            // The listener has no getter, so it is read from the private field mListener;
            // setRefreshing(true) first shows the spinner, as a swipe does.
            java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) v).setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked, so run() prints them as a failed command.
            throw new RuntimeException(e);
        }
    }

    /** Lets the main looper and the HTTP threads run, follows started activities and finished ones. */
    private void settle() {
        try {
            // At most 25 rounds, each running 20 ms of looper time and then sleeping 40 ms of real
            // time for HTTP threads, so one call moves the clock up to 500 ms; rounds that open or
            // close a screen skip the sleep.
            for (int i = 0; i < 25; i++) {
                // the clock moves at a person's pace, so animations (a check mark, a sheet sliding up) end
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                // Starts made through the application context are checked before those of the top
                // screen, and one intent is taken per round.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null && !stack.isEmpty()) next = shadowOf(top()).getNextStartedActivity();
                // An intent naming a component is a screen of this app and is opened; an implicit
                // one is only printed.
                if (next != null && next.getComponent() != null) {
                    open(next);
                    continue;
                }
                if (next != null) System.out.println("-- to another app: " + outside(next));
                if (!stack.isEmpty() && top().isFinishing()) {
                    // the order of a device: the closing screen pauses, the one below restarts, takes the result
                    // and resumes, then the closing one stops and is destroyed
                    ActivityController<? extends Activity> done = stack.pop().pause();
                    // A screen below that is itself finishing is not restarted, so a chain of
                    // finishing screens is popped one per round.
                    if (!stack.isEmpty() && !top().isFinishing()) stack.peek().restart();
                    // The closing screen's start intent identifies the request, so the new top
                    // screen receives its result code and result data.
                    if (!stack.isEmpty()) shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    if (!stack.isEmpty() && !top().isFinishing()) stack.peek().resume();
                    done.stop().destroy();
                    // Once the last screen closes, settling stops and run() reports that the app
                    // has closed.
                    if (stack.isEmpty()) return;
                    continue;
                }
                Thread.sleep(40);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** What an intent for another app (share, dialer, mail, browser) carries; the host has no such apps. */
    private static String outside(Intent intent) {
        // A chooser wraps the real intent in EXTRA_INTENT; its data and extras are printed, and
        // the line starts as "android.intent.action.CHOOSER of android.intent.action.SEND".
        Intent shown = intent.hasExtra(Intent.EXTRA_INTENT) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        StringBuilder b = new StringBuilder(intent.getAction() + (shown != intent ? " of " + shown.getAction() : ""));
        if (shown.getData() != null) b.append(" ").append(shown.getData());
        if (shown.getExtras() != null) {
            for (String key : shown.getExtras().keySet()) {
                Object value = shown.getExtras().get(key);
                // Array extras such as mail recipients are printed element by element rather than
                // as an array reference.
                b.append(" ").append(key).append("=").append(value instanceof Object[] ? java.util.Arrays.toString((Object[]) value) : value);
            }
        }
        return b.toString();
    }

    private View root() {
        Dialog d = dialog();
        // While a dialog of the top screen shows, lookups, prints and screenshots use its window
        // instead of the screen's.
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private View find(String key) {
        View root = root();
        // The key is first tried as an id name in the app's package; getIdentifier gives 0 when
        // there is none, and then texts and hints are searched.
        int id = root.getResources().getIdentifier(key, "id", "com.app.onstopmoney");
        View v = id != 0 ? root.findViewById(id) : null;
        if (v == null) v = byText(root, key);
        if (v == null) throw new IllegalArgumentException("no view " + key);
        return v;
    }

    private void tap(View v) {
        // A list row that is not itself clickable is clicked as an item of its AdapterView, so the
        // list's item click listener runs.
        if (!v.isClickable() && v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
    }

    private View byText(View v, String text) {
        // Only shown views match: an EditText by its hint, and any TextView by its shown text.
        if (v.isShown() && v instanceof EditText && text.contentEquals(((EditText) v).getHint())) return v;
        if (v.isShown() && v instanceof TextView && text.contentEquals(shownText((TextView) v))) {
            View c = v;
            // The search climbs from the matched label to the nearest clickable ancestor, so a
            // button's caption clicks the button; if no ancestor is clickable, the outermost view
            // reached is returned.
            while (!c.isClickable() && c.getParent() instanceof View) {
                if (c.getParent() instanceof android.widget.AdapterView) return c; // a list row: tap() clicks it as an item
                c = (View) c.getParent();
            }
            return c;
        }
        // Children are searched depth-first in order, and the first match wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show() throws Exception {
        // When several toasts arrived since the last check, only the latest is printed.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            Toast t = ShadowToast.getLatestToast();
            // A toast with a custom view prints all the texts in that view.
            System.out.println("-- toast: " + (t.getView() != null ? texts(t.getView()) : ShadowToast.getTextOfLatestToast()));
        }
        View root = root();
        System.out.println("== " + top().getClass().getSimpleName() + (dialog() != null ? " (dialog)" : ""));
        print(root, "");
        // An unlaid-out root has zero size and cannot be drawn into a bitmap, so no screenshot is
        // taken then.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.jumpDrawablesToCurrentState(); // drawable animations (a radio button's dot) end, as a person sees them
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            // For example, the third shot on LoginActivity is "03-LoginActivity.png"; the name
            // follows the top screen even when a dialog is drawn.
            File file = new File(dir, String.format("%02d-%s.png", ++shot, top().getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot " + file);
        }
    }

    /** A label's text, or its hint where the text is empty (some rows show their label as a hint). */
    private static String shownText(TextView v) {
        return v.getText().length() == 0 && v.getHint() != null ? v.getHint().toString() : v.getText().toString();
    }

    private String texts(View v) {
        // Texts are gathered depth-first, joined with spaces and trimmed at the ends only.
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) text += " " + texts(((ViewGroup) v).getChildAt(i));
        }
        return text.trim();
    }

    private void print(View v, String indent) {
        // A hidden view is skipped together with all its children.
        if (!v.isShown()) return;
        // Only ids whose package byte is 0x7f, the app's own resources, get a name; framework ids
        // and unset ids print none.
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof EditText ? ((EditText) v).getText().toString() : v instanceof TextView ? shownText((TextView) v) : "";
        // A line is printed only for a view with an id, a text, or an editable field, such as
        // `#pay "Pay" [tap]`; every shown child is still visited, one more space deep.
        if (!id.isEmpty() || !text.isEmpty() || v instanceof EditText) {
            System.out.println(indent + (id.isEmpty() ? "" : "#" + id + " ") + (text.isEmpty() ? "" : "\"" + text + "\"")
                    + (v instanceof EditText ? " [field" + (((EditText) v).getHint() != null ? ": " + ((EditText) v).getHint() : "") + "]" : v.isClickable() ? " [tap]" : "")
                    + (v instanceof android.widget.Checkable && ((android.widget.Checkable) v).isChecked() ? " [checked]" : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + " ");
        }
    }
}
