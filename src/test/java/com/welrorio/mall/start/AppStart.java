/*
 * Launches the app once against the test server, then clicks each bottom tab in order and renders
 * the window's decor view into an ARGB_8888 bitmap, which is written out as a PNG. Native graphics
 * mode makes the draw call produce real pixels, and each capture is taken only after
 * AppRunner.settle returns from that tab's click.
 */
package com.welrorio.mall.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welrorio.mall.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Runs the app as a user starts it (README: mvn test -Dtest=AppStart), prints the screen it
 * reached and saves a picture of each bottom tab under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    @Test
    public void start() throws Exception {
        Activity main = AppRunner.launch();
        System.out.println("Reached: " + main.getClass().getName());
        // tabs and names are parallel arrays, so index 2 pairs the cart tab with
        // target/tab-cart.png.
        int[] tabs = {R.id.rl_mall, R.id.rl_credit, R.id.rl_shopping_cart, R.id.rl_info};
        String[] names = {"mall", "credit", "cart", "info"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppRunner.settle();
            View decor = main.getWindow().getDecorView();
            // createBitmap throws if the decor view has zero width or height, so the window must
            // already be laid out at this point.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File("target/tab-" + names[i] + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + file.getAbsolutePath());
        }
    }
}
