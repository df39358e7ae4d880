/*
 * main starts the bank server, publishes its address as a system property, runs the nested Screen
 * test through JUnitCore and stops the server afterwards. Screen builds the launcher activity
 * under Robolectric, prints the visible texts and saves a drawing of the whole window. The
 * property is set before runClasses, so the app already sees it when the screen starts.
 */
package com.bratavik.mobile.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratavik.host.bank.BankServer;
import com.bratavik.mobile.home.WelcomePage;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part and no more. It starts the bank replacement and points the app's
 * "bratavik.baseUrl" setting at it; Robolectric (with the Android Keystore stand-in that
 * common.TestMyApplication registers) launches the launcher screen, WelcomePage; its visible texts
 * are printed and the screen is drawn into target/start/welcome.png.
 */
public class Start {

    /**
     * The exit status is 0 when the run succeeded and 1 otherwise. Failure traces are printed to
     * standard error after the server has been stopped.
     */
    public static void main(String[] args) throws Exception {
        BankServer bank = BankServer.start();
        System.setProperty("bratavik.baseUrl", bank.baseUrl());
        System.out.println("bank replacement at " + bank.baseUrl());
        Result result = JUnitCore.runClasses(Screen.class);
        bank.stop();
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screen {

        @Test
        public void show() throws Exception {
            WelcomePage page = Robolectric.buildActivity(WelcomePage.class).setup().get();
            // Runs the tasks posted to the main thread during setup, so texts they set are in
            // place before they are printed.
            shadowOf(Looper.getMainLooper()).idle();
            View root = page.getWindow().getDecorView();
            printTexts(root);

            // The bitmap takes the decor view's laid-out size; a zero width or height would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start/welcome.png");
            // The path is relative to the working directory, and mkdirs creates target/start when
            // it is absent.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen drawn: " + png.getPath());
        }

        /**
         * Walks the view tree depth first in child order. A view that is not VISIBLE is skipped
         * together with everything below it, and any TextView subclass with non-empty text is
         * printed.
         */
        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
            }
        }
    }
}
