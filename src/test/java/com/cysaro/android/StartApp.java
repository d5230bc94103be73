/*
 * Waits for the home tab's category tabs and for the first goods page of material H_REC before it
 * walks the window, so the printed texts and the picture include backend data. Native graphics
 * mode renders real pixels, and the fixed qualifiers give the window a known size for the bitmap.
 */
package com.cysaro.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.cysaro.android.module.home.HomeFragment;
import com.cysaro.android.module.home.HomeTabTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): starts the backend replacement, starts MainActivity under Robolectric,
 * prints the visible texts and writes a picture of the window to target/start.png.
 * Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        // The server is stopped in the finally block, so a failed wait or a failed write still
        // releases it.
        BackendServer server = Backend.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The home tab's icon groups and its first page of goods, from the backend.
            HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("main_tab_0");
            // Category tabs appear only once the backend has answered.
            Backend.await(() -> home.tabLayoutCategory.getTabCount() > 0);
            // Called only to block until the H_REC list holds data; the returned list is not
            // needed.
            HomeTabTest.goods(home.getChildFragmentManager(), "H_REC");
            View root = activity.getWindow().getDecorView();
            System.out.println("Backend: " + server.baseUrl());
            System.out.println("Visible texts:");
            printTexts(root);
            // The bitmap takes the decor view's size in pixels; under xhdpi one dp is two pixels,
            // so the 360dp width becomes 720 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative path resolves against the working directory; if its target folder is
            // missing, FileOutputStream throws.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the window: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Prints depth-first, in child order. isShown is false when the view or any ancestor is not
     * visible, so a hidden subtree, such as a hidden tab, is skipped entirely, and a TextView with
     * empty text prints nothing.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
