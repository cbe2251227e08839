/*
 * Launch check for xiayi under Robolectric's native graphics mode, so drawing the decor view into
 * a bitmap gives real pixels. After setup and after draining the main looper, it prints to stderr
 * the mapped xiayi and curl native libraries, the image resource set as content, and the SDK and
 * float-window state.
 */
package org.cocos2dx.beauty;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.huawei.hms.jos.games.buoy.BuoyClient;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.zenvenix.sdk;

/** Starts the game: Android (Robolectric here) launches xiayi; its screen is saved to target/xiayi.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        xiayi activity = Robolectric.setupActivity(xiayi.class);
        // Runs the work posted during setup, such as the stub tasks' listeners, so the printed SDK
        // state has settled.
        shadowOf(Looper.getMainLooper()).idle();
        // Each mapped region of a library is a separate maps line, and distinct collapses them to
        // one line per path.
        Files.lines(Paths.get("/proc/self/maps")).filter(line -> line.matches(".*/lib(xiayi|curl)\\.so.*"))
                .map(line -> "loaded " + line.substring(line.indexOf('/'))).distinct().forEach(System.err::println);
        View screen = activity.getWindow().getDecorView();
        ImageView image = (ImageView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.err.println("content: " + activity.getResources().getResourceName(
                shadowOf(image.getDrawable()).getCreatedFromResId()));
        System.err.println("sdk.instance: " + sdk.instance + ", isInitSdk: " + sdk.isInitSdk()
                + ", float window shown: " + BuoyClient.shown);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/xiayi.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
