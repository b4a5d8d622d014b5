/*
 * Walks the app screen by screen from SplashActivity. For each activity it prints the class name,
 * title and visible texts, and draws the window to a numbered PNG. It then builds whichever
 * activity the app started next, from the app's own intent. The walk ends when no activity with a
 * component was started.
 */
package com.renlano.coltengineering;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlano.coltengineering.screen.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app on its host: the gateway stand-in on loopback, the manifest's launcher activity,
 * then each activity the app starts in turn. Prints each screen's title and texts and saves a PNG
 * of it under target/screens. Run with the command in README.md; not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // This is the address of the gateway server that AppTestBase started for this run.
        System.out.println("gateway stand-in at " + gateway.baseUrl());
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // n numbers the files in visiting order, e.g. 1-SplashActivity.png for the first screen.
        for (int n = 1; activity != null; n++) {
            // An always-true condition idles the main looper once, running posted work before the
            // screen is read.
            waitFor(() -> true);
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(activity.findViewById(android.R.id.content), texts);
            System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
            for (String text : texts) System.out.println("   " + text);
            // Each side is at least 1 because createBitmap rejects a zero size, which a window not
            // yet laid out reports.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + png);
            // Takes only the next queued start; an intent without a component, such as an implicit
            // one, ends the walk.
            Intent next = shadowOf(app).getNextStartedActivity();
            activity = next == null || next.getComponent() == null ? null
                    : (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
