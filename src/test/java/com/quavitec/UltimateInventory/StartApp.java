/*
 * Boots the app as a launcher would, from a main() that runs this class's single test through
 * JUnit. The test resolves the launch intent, builds that activity, follows the intent it started
 * to a second activity, then prints that screen's title, table rows and arc menu labels and draws
 * its window to a PNG. texts() flattens a view tree into its TextView strings and is shared with
 * the screen tests.
 */
package com.quavitec.UltimateInventory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric as Android does: the launcher's intent, then the activity that
 * the launcher starts. Prints what the home screen shows and saves a picture of it as
 * target/home-screen.png. Not a test: run it with the start command in the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit code is 0 only when the run succeeded and 1 otherwise, so a script can check
        // it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launcher entry's intent, or null if the package has none, which would then fail
        // inside activityClass.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        // Robolectric records, but does not run, an activity start, so the second screen is built
        // by hand from the recorded intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // Runs tasks the home screen posted during setup before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen: " + home.getClass().getSimpleName() + ", title: " + home.getActionBar().getTitle());
        TableLayout table = home.findViewById(R.id.table_layout);
        for (int i = 0; i < table.getChildCount(); i++) {
            // Child 0 is printed as the header and every later child as a row of its cell texts.
            System.out.println((i == 0 ? "Header: " : "Row: ") + texts(table.getChildAt(i)));
        }
        System.out.println("Arc menu items: " + texts(home.findViewById(R.id.arcMenu)));

        View decor = home.getWindow().getDecorView();
        // Uses the decor view's laid-out size; createBitmap throws if either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path resolved against the working folder, whose target folder must already
        // exist or FileOutputStream throws.
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Loads the class named in the intent's component; the cast is unchecked, so a name that
        // is not an Activity fails only when it is built.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * The texts of every TextView under the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A TextView is taken whole and not searched further, so a Button or EditText gives one
        // entry, and views that are neither text nor a group give none.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are visited depth-first in child order, so the list follows the layout's
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
