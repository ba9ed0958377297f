/*
 * Checks start-up against the test server. The launch must land on MainActivity, the show-credit
 * flag must be read into MallApplication, the log service must write one log file, and the bottom
 * bar must swap the visible fragment. The shown helper finds the visible fragment. The server is
 * started once for the whole class. The last test sets the mall.stub.show_credit property before
 * launching and clears it in finally, so the tests after it see the default flag again.
 */
package com.welrorio.mall.start;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.ui.credit.CreditFragment;
import com.welrorio.mall.ui.info.InfoFragment;
import com.welrorio.mall.ui.main.MainActivity;
import com.welrorio.mall.ui.mall.MallFragment;
import com.welrorio.mall.ui.shoppingCart.ShoppingCartFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /**
     * Returns the first visible fragment in the support manager's list, or null if none is
     * visible. Because instanceof is false for null, a null result fails the callers' assertTrue.
     */
    private Fragment shown(Activity main) {
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void launchAsksShowCreditAndOpensMallTab() {
        Activity main = AppRunner.launch();
        assertTrue(main instanceof MainActivity);
        // With the default server answer the flag is 1, and no user is logged in on a fresh start.
        assertEquals(1, MallApplication.IsShowCredit);
        assertFalse(MallApplication.isLogin);
        assertTrue(shown(main) instanceof MallFragment);
    }

    @Test
    public void logServiceStartedAtLaunchWritesTheLog() throws Exception {
        AppRunner.launch();
        // One file is expected under files/log. If that directory is missing, listFiles returns
        // null and the length check throws a NullPointerException instead of failing an assertion.
        File[] logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log").listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(log.contains("LogService started"));
        // the app's own log lines, here the request for the show-credit flag
        assertTrue(log.contains("api/isShowCredit"));
    }

    @Test
    public void bottomBarSwitchesTabsAndCartTapReloads() {
        Activity main = AppRunner.launch();
        // The credit tab is visible here only because the flag is 1; the last test covers the
        // hidden case.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_credit).getVisibility());
        main.findViewById(R.id.rl_credit).performClick();
        AppRunner.settle();
        assertTrue(shown(main) instanceof CreditFragment);
        main.findViewById(R.id.rl_shopping_cart).performClick();
        AppRunner.settle();
        assertTrue(shown(main) instanceof ShoppingCartFragment);
        android.webkit.WebView cart = main.findViewById(R.id.wv_shopping_cart);
        // The web view is blanked first, so the last loaded URL after the next tap can only come
        // from tapping the cart tab while it is already selected.
        cart.loadUrl("about:blank");
        main.findViewById(R.id.rl_shopping_cart).performClick();
        AppRunner.settle();
        assertTrue(shadowOf(cart).getLastLoadedUrl().contains("/h5/cart"));
        main.findViewById(R.id.rl_info).performClick();
        AppRunner.settle();
        assertTrue(shown(main) instanceof InfoFragment);
        main.findViewById(R.id.rl_mall).performClick();
        AppRunner.settle();
        assertTrue(shown(main) instanceof MallFragment);

        // turned on the info tab, the screen keeps its one mall fragment and still shows info
        ActivityController<MainActivity> turned = Robolectric.buildActivity(MainActivity.class).setup();
        turned.get().findViewById(R.id.rl_info).performClick();
        AppRunner.settle();
        // recreate tears the activity down and rebuilds it the way a configuration change does. A
        // count of 2 below would mean the mall fragment was added again on top of the restored
        // one.
        turned.recreate();
        AppRunner.settle();
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MallFragment).count());
        assertTrue(shown(turned.get()) instanceof InfoFragment);
    }

    @Test
    public void creditTabHiddenWhenServerFlagIsNotOne() {
        // The property has to be in place before launch, because the flag is read during start-up.
        System.setProperty("mall.stub.show_credit", "0");
        try {
            Activity main = AppRunner.launch();
            assertEquals(0, MallApplication.IsShowCredit);
            assertEquals(View.GONE, main.findViewById(R.id.rl_credit).getVisibility());
        } finally {
            System.clearProperty("mall.stub.show_credit");
        }
    }
}
