/*
 * A manual walk-through rather than an assertion test. It starts the shared server, launches a
 * fresh install, and saves each screen it reaches as a numbered PNG while printing the screen's
 * visible texts. It passes the guide page by moving to its last page and tapping enter, then waits
 * on the main screen. A fixed sleep lets the home tab's requests land before the last capture.
 */
package com.jalvarex.fc.fanchuang;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvarex.fc.fanchuang.view.MainActivity;
import com.jalvarex.fc.fanchuang.view.lanuchActivity.GuidePageActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the app from its launcher, with the replacement server in this JVM. The host
 * grants what the app asks for and starts what it asks to start; each screen is rendered to
 * target/screens/ and its texts printed. The one user action is the tap that leaves the guide page.
 * Not part of the test run (its name matches no test pattern): run it with `-Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Incremented before each capture, so the files are numbered 1, 2, 3 in the order they were
     * taken.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        System.out.println("server: http://127.0.0.1:" + Host.server().port() + "/");
        // Host(false) leaves permissions ungranted, so the app's own permission requests run and
        // are answered by the host.
        Host host = new Host(false);
        host.launch();
        show(host);
        GuidePageActivity guide = host.await(GuidePageActivity.class);
        show(host);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        host.click(R.id.btn_guide_enter);
        host.await(MainActivity.class);
        // A fixed wait, because these requests finish on other threads and no condition here
        // tracks them. The pump afterwards applies their replies.
        Thread.sleep(3000); // the home tab's chained server requests
        host.pump();
        show(host);
    }

    private void show(Host host) throws Exception {
        Activity a = host.top();
        View root = a.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the capture matches the configured
        // 360x640dp screen at xhdpi.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // For example, the second capture is written to target/screens/2-GuidePageActivity.png.
        File out = new File("target/screens/" + (++shown) + "-" + a.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first capture, since FileOutputStream does not create
        // missing directories.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("== " + a.getClass().getSimpleName() + " (" + out + ")");
        for (String t : host.texts()) System.out.println("   " + t);
    }
}
