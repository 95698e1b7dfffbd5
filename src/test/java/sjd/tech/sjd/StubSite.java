package sjd.tech.sjd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper: runs the stand-in server of stubs/ as its own process on a data folder, starts the
 * app from its launcher and runs the screens' AsyncTasks and the main looper until both are quiet.
 */
final class StubSite {
    static final Path DATA = Paths.get("target/stub-data");
    /** homePost with the six cards in the order that TH_sjd_Home expects. */
    static final String HOME = "{'body':[{'id':'7','pages_name':'Sites','image':'/s.png'},"
            + "{'id':'2','pages_name':'About','image':'/a.png'},{'id':'4','pages_name':'Services','image':'/v.png'},"
            + "{'id':'3','pages_name':'Blogs','image':'/b.png'},{'id':'5','pages_name':'Clients','image':'/t.png'},"
            + "{'id':'6','pages_name':'Contact','image':'/c.png'}],'page':[{'page_id':'1','images':'/h.png'}]}";
    private static final PausedExecutorService TASKS = new PausedExecutorService();
    private static Process server;

    /** The tests' start: an empty data folder, the server up, AsyncTasks run by settle(). */
    static void start() throws Exception {
        if (Files.isDirectory(DATA)) {
            try (Stream<Path> files = Files.list(DATA)) {
                for (Path file : files.toArray(Path[]::new)) {
                    Files.delete(file);
                }
            }
        }
        start(DATA);
    }

    static void start(Path data) throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(TASKS);
        if (server != null && server.isAlive()) {
            return;
        }
        Files.createDirectories(data);
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        server = new ProcessBuilder(java, "stubs/SiteServer.java", data.toString(),
                System.getProperty("stub.keystore")).redirectErrorStream(true)
                .redirectOutput(new File("target/stub-server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(100)) {
            if (!server.isAlive() || System.currentTimeMillis() > end) {
                throw new IllegalStateException("the stand-in server did not start (ports 80 and 443 free?)");
            }
            try (Socket https = new Socket("127.0.0.1", 443)) {
                return;
            } catch (IOException notYet) {
                // still starting
            }
        }
    }

    static void stop() throws InterruptedException {
        server.destroy();
        server.waitFor();
    }

    /** Writes what the server answers to GET /name; single quotes stand for double ones. */
    static void serve(String name, String json) throws IOException {
        Files.write(DATA.resolve(name + ".json"), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    /** Starts the app's launcher activity and lets its fetch finish. */
    static TH_sjd_Home launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (TH_sjd_Home) open(launcher);
    }

    /** Launches the app with HOME and taps the card with this id. */
    static Activity fromHome(int cardId) throws IOException {
        serve("homePost", HOME);
        return tap(launch(), cardId);
    }

    /** Taps the view and opens the screen that the tap started. */
    static Activity tap(Activity activity, int viewId) {
        return tap(activity, activity.findViewById(viewId));
    }

    static Activity tap(Activity activity, View view) {
        view.performClick();
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the queued AsyncTasks and what they hand to the main thread, until nothing is left. */
    static void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (TASKS.runAll() > 0);
    }

    /** The list laid out whole, as on a screen tall enough for all its rows. */
    static RecyclerView list(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The trimmed text of each row's view with this id. */
    static List<String> texts(Activity activity, int listId, int textId) {
        RecyclerView list = list(activity, listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString().trim());
        }
        return texts;
    }

    /** The view's text, less the line breaks that Html.fromHtml leaves at the end. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }
}
