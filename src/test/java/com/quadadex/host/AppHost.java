/*
 * Walks the app from its launcher activity through at most 12 started activities in one
 * Robolectric test. The backend is started first and its URL is passed on through the
 * quadadex.backend system property. Each activity is set up, then the main looper is idled in 100
 * ms steps until the activity starts another or 300 steps pass, and the screen is drawn to a PNG.
 * The walk ends on an intent without a component, a class that cannot be loaded, no further start,
 * or step 12. The finally block stops the backend however the walk ends.
 */
package com.quadadex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.quadadex.backend.Backend;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host, against the backend stand-in: creates the application,
 * launches the launcher activity, runs the main looper, and follows each activity it starts,
 * printing its name and saving a screenshot to app/target/screens/. Run it with the README's
 * start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void run() throws Exception {
        Backend backend = Backend.start();
        // Set before any activity is built, so code reading the property during startup sees this
        // backend's URL.
        System.setProperty("quadadex.backend", backend.url());
        // The user allows notifications when the app asks (API 33+).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Throws if no launcher activity resolves; otherwise the first match is used.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
            // Naming the class turns the implicit launcher intent into an explicit one that can be
            // built directly.
            Intent next = launch.setClassName(launch.getPackage(), found.get(0).activityInfo.name);
            File dir = new File("target/screens");
            dir.mkdirs();
            for (int step = 1; next != null && step <= 12; step++) {
                // An intent with no component, such as a link or a chooser, names no activity of
                // the app to build, so the walk stops there.
                if (next.getComponent() == null) {
                    System.out.println("leaves the app: " + next);
                    return;
                }
                Class<? extends Activity> type;
                try {
                    type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                } catch (ClassNotFoundException e) {
                    System.out.println("not in the build yet (see left-out.txt): " + next.getComponent().getClassName());
                    return;
                }
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("activity " + step + ": " + type.getName());
                // Cleared so the loop below waits for a start made by this activity.
                next = null;
                // 300 rounds of 100 ms is 30 s of looper time; the 20 ms real sleep each round
                // lets background threads, such as network replies, finish between rounds.
                for (int i = 0; i < 300 && next == null; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20);
                    next = shadowOf(activity).getNextStartedActivity();
                }
                // Drawn after the wait, so the screenshot shows the activity as it was when it
                // started the next one or when time ran out.
                save(activity, new File(dir, step + "-" + type.getSimpleName() + ".png"));
            }
        } finally {
            backend.stop();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // Each side is clamped to at least 1 px because Bitmap.createBitmap rejects a zero width
        // or height, which an unlaid-out window has.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }
}
