/*
 * Robolectric tests drive the mall screens (main tab, categories, goods list, search, the home
 * page fragment, and the goods detail and cart web pages) against the server that
 * AppRunner.startServer brings up once for the class. Each test opens its own activity through
 * AppRunner, then lets the main looper run, with idleFor or AppRunner.settle, so that posted
 * loading and layout work is done before views are read. Navigation is checked from the intent
 * that a tap starts, read back through AppRunner.started, not by running the next screen. Tests
 * that need a session call AppRunner.loggedIn first and use the token it returns to match loaded
 * URLs.
 */
package com.welrorio.mall.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.resp.SearchHotResp;
import com.welrorio.mall.start.AppRunner;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.ui.H5.CommonH5Activity;
import com.welrorio.mall.ui.H5.GoodsDetailH5Activity;
import com.welrorio.mall.ui.H5.ShoppingCartH5Activity;
import com.welrorio.mall.ui.goodsCategory.GoodsCategoryActivity;
import com.welrorio.mall.ui.goodsList.GoodsListActivity;
import com.welrorio.mall.ui.homePage.HomePageFragment;
import com.welrorio.mall.ui.main.MainActivity;
import com.welrorio.mall.ui.searchDetail.SearchDetailActivity;
import com.welrorio.mall.ui.searchFuzzy.SearchFuzzyActivity;
import com.welrorio.mall.ui.writeOrder.WriteOrderActivity;
import com.welrorio.mall.view.HeaderGridView;
import com.welrorio.mall.view.MyAutoLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.welrorio.mall.start.AppRunner.click;
import static com.welrorio.mall.start.AppRunner.started;
import static com.welrorio.mall.start.AppRunner.text;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes Robolectric measure and draw with real graphics, which the on-screen
 * checks and getLocationInWindow offsets below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MallTest {

    /**
     * Runs once, before the first test of the class, so every test shares the same server through
     * AppRunner.server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /**
     * Item count of the RecyclerView with the given id; a missing view or adapter throws
     * NullPointerException, and a view of another type throws ClassCastException.
     */
    private static int rows(int listId, Activity activity) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Each chip is shown whole on screen, inside its layout's bounds, after a frame passes. */
    private static void assertChipsShown(MyAutoLayout chips) {
        // Advances virtual time by 100 ms so that layout of freshly added chips has run before
        // they are measured; a layout with no children passes without any assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < chips.getChildCount(); i++) {
            assertTrue(AppRunner.shownWhole(chips.getChildAt(i)));
        }
    }

    @Test
    public void mallTabShowsServerDataAndBannerTapIsReported() {
        Activity main = AppRunner.launch();
        // Without this idle the grid and the goods column can still be empty when they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        HeaderGridView grid = main.findViewById(R.id.hgv_mall);
        // Builds a throwaway view for grid position 5 and reads its name label, so the check does
        // not depend on the grid having laid that cell out.
        assertEquals("手机数码", ((TextView) grid.getAdapter().getView(5, null, grid).findViewById(R.id.tv_hgv_name)).getText().toString());
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.ll_mall_goods)).getChildCount());
        // the banner, its pages and its dots are in the window and on screen
        ViewGroup pager = main.findViewById(R.id.vp);
        assertNotNull(pager);
        assertTrue(pager.getChildCount() > 0);
        LinearLayout dots = main.findViewById(R.id.ll_dot);
        // Three dots, matching the three banner ids whose clicks are summed after the tap.
        assertEquals(3, dots.getChildCount());
        assertTrue(AppRunner.shownWhole(dots));

        // Whichever page is current, the tap must register as exactly one click across banners 1
        // to 3 and open the common web screen at a goods URL.
        AppRunner.tap(main, pager);
        assertEquals(1, AppRunner.server.bannerClicks(1) + AppRunner.server.bannerClicks(2) + AppRunner.server.bannerClicks(3));
        assertTrue(started(main, CommonH5Activity.class).getStringExtra("key_common_h5_url").contains("/h5/goods?goods_id="));

        // a swipe holds the rolling only while the finger is down: the banner rolls on after it
        AppRunner.swipe(main, pager);
        // The page is read right after the swipe ends, so the assertion below measures the rolling
        // that resumes afterwards.
        int swiped = ((ViewPager) pager).getCurrentItem();
        // 3100 ms of virtual time must move the pager exactly one page; no advance, or two, fails
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(swiped + 1, ((ViewPager) pager).getCurrentItem());
    }

    @Test
    public void categoryCellOpensGoodsListAndGoodsOpensDetail() {
        Activity main = AppRunner.launch();
        GridView grid = main.findViewById(R.id.hgv_mall);
        // The view argument is null, so only the grid's own item-click handling runs; position 6
        // is expected to carry category id 2.
        grid.performItemClick(null, 6, 6);
        assertEquals(2, started(main, GoodsListActivity.class).getIntExtra("key_category_id", -1));
        ViewGroup body = main.findViewById(R.id.ll_mall_goods);
        // The goods_1 slot of the first row must start the detail screen with the int extra 101.
        body.getChildAt(0).findViewById(R.id.goods_1).performClick();
        assertEquals(101, started(main, GoodsDetailH5Activity.class).getIntExtra("key_goods_detail_url", -1));
    }

    @Test
    public void categoryScreenReloadsRightSideAndOpensSubcategory() {
        // A null intent opens the screen with no extras.
        GoodsCategoryActivity activity = AppRunner.open(GoodsCategoryActivity.class, null);
        // Five top-level categories on the left; the first is preselected and shows two
        // subcategories.
        assertEquals(5, rows(R.id.rcv_goods_category, activity));
        GridView sub = activity.findViewById(R.id.mgv_goods_category_item);
        assertEquals(2, sub.getAdapter().getCount());
        AppRunner.tapRow(activity.findViewById(R.id.rcv_goods_category), 2);
        // Looked up again after the row tap, so the check reads whatever grid the layout now
        // holds, whether the same view or a new one.
        sub = activity.findViewById(R.id.mgv_goods_category_item);
        assertEquals("电视", ((TextView) sub.getAdapter().getView(0, null, sub).findViewById(R.id.tv_goods_category_item)).getText().toString());
        // Position 1 of the reloaded grid must start the goods list with category 32.
        sub.performItemClick(null, 1, 1);
        assertEquals(32, started(activity, GoodsListActivity.class).getIntExtra("key_category_id", -1));
    }

    @Test
    public void goodsListPagesRefreshesAndSwitchesCategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("key_category_id", 1);
        GoodsListActivity activity = AppRunner.open(GoodsListActivity.class, intent);
        // Category list and first goods page load together: 5 categories, 6 goods.
        assertEquals(5, rows(R.id.rcv_goods_list, activity));
        assertEquals(6, rows(R.id.rcv_list, activity));
        PtrFrameLayout ptr = activity.findViewById(R.id.ptr_list);
        // A load-more pull appends the next page, 6 to 8; the refresh pull that follows replaces
        // the list, back to 6, rather than appending.
        AppRunner.pull(ptr, false);
        assertEquals(8, rows(R.id.rcv_list, activity));
        AppRunner.pull(ptr, true);
        assertEquals(6, rows(R.id.rcv_list, activity));
        // Switching to category row 1 replaces the goods with that category's 3.
        AppRunner.tapRow(activity.findViewById(R.id.rcv_goods_list), 1);
        assertEquals(3, rows(R.id.rcv_list, activity));
        AppRunner.tapRow(activity.findViewById(R.id.rcv_list), 0);
        assertEquals(201, started(activity, GoodsDetailH5Activity.class).getIntExtra("key_goods_detail_url", -1));
    }

    @Test
    public void searchShowsHotChipsAndSuggestions() {
        SearchFuzzyActivity activity = AppRunner.open(SearchFuzzyActivity.class, null);
        MyAutoLayout hot = activity.findViewById(R.id.my_auto_layout_hot);
        // The hot chips come from the server: four of them.
        assertEquals(4, hot.getChildCount());
        assertChipsShown(hot);
        ((EditText) activity.findViewById(R.id.et_search_text)).setText("耳机");
        // Typing alone does not fill the suggestions; settle lets the query run and the list fill
        // with 4 rows.
        AppRunner.settle();
        assertEquals(4, rows(R.id.rcv_search, activity));
        AppRunner.tapRow(activity.findViewById(R.id.rcv_search), 0);
        // Picking a suggestion passes it under key_search_fuzzy and records it, which is why the
        // reopened screen below shows one history chip.
        assertTrue(started(activity, SearchDetailActivity.class).hasExtra("key_search_fuzzy"));

        SearchFuzzyActivity again = AppRunner.open(SearchFuzzyActivity.class, null);
        MyAutoLayout history = again.findViewById(R.id.my_auto_layout_zuijin);
        assertEquals(1, history.getChildCount());
        assertChipsShown(history);
        AppRunner.tap(again, ((MyAutoLayout) again.findViewById(R.id.my_auto_layout_hot)).getChildAt(0));
        // A hot chip passes its CategorySingle whole as a serializable extra, not just its name.
        SearchHotResp.CategorySingle chip = (SearchHotResp.CategorySingle) started(again, SearchDetailActivity.class).getSerializableExtra("key_search_fuzzy");
        assertEquals("手机", chip.getCategory_name());
    }

    @Test
    public void searchResultsSortFilterAndRecommend() {
        // The results screen is opened with a session in place.
        AppRunner.loggedIn("13900000101", "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class).putExtra("key_search_fuzzy_text", "耳机");
        SearchDetailActivity activity = AppRunner.open(SearchDetailActivity.class, intent);
        RecyclerView results = activity.findViewById(R.id.rcv_search_detail);
        assertEquals(4, results.getAdapter().getItemCount());
        // price: high to low first, then low to high
        activity.findViewById(R.id.mth_price).performClick();
        AppRunner.settle();
        AppRunner.tapRow(results, 0);
        assertEquals(103, started(activity, GoodsDetailH5Activity.class).getIntExtra("key_goods_detail_url", -1));
        activity.findViewById(R.id.mth_price).performClick();
        AppRunner.settle();
        AppRunner.tapRow(results, 0);
        assertEquals(108, started(activity, GoodsDetailH5Activity.class).getIntExtra("key_goods_detail_url", -1));
        activity.findViewById(R.id.mth_sale).performClick();
        AppRunner.settle();
        AppRunner.tapRow(results, 0);
        assertEquals(104, started(activity, GoodsDetailH5Activity.class).getIntExtra("key_goods_detail_url", -1));

        // the filter popup offers the hot categories; a pick searches it
        activity.findViewById(R.id.mth_sort).performClick();
        AppRunner.settle();
        // The filter popup is not in the activity's hierarchy, so it is reached as the
        // application's latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) popup.findViewById(R.id.my_auto_layout_search_detail)).getChildAt(2).performClick();
        popup.findViewById(R.id.tv_commit).performClick();
        AppRunner.settle();
        // Picking the third hot category and committing narrows the results from 4 to 2.
        assertEquals(2, results.getAdapter().getItemCount());

        Intent none = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class).putExtra("key_search_fuzzy_text", "没有这种东西");
        SearchDetailActivity empty = AppRunner.open(SearchDetailActivity.class, none);
        // A term with no matches shows the no-result panel with its recommendation list instead of
        // results.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ptr_no_result).getVisibility());
        RecyclerView recommend = empty.findViewById(R.id.rcv_no_result);
        int last = recommend.getAdapter().getItemCount() - 1;
        AppRunner.tapRow(recommend, last);
        // the last row is the sixth best seller
        assertEquals(105, started(empty, GoodsDetailH5Activity.class).getIntExtra("key_goods_detail_url", -1));
    }

    @Test
    public void homePageLoadsWhenShown() {
        // Cast so the fragment manager of the support library can host the fragment.
        MainActivity main = (MainActivity) AppRunner.launch();
        HomePageFragment home = new HomePageFragment();
        // commitNow attaches the fragment synchronously, so its view exists when settle runs its
        // load.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main, home).commitNow();
        AppRunner.settle();
        RecyclerView list = home.getView().findViewById(R.id.rcv_homepage_recommend);
        // the head ad with the category ads, then one block a promotion
        assertEquals(1 + 3, ((ViewGroup) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_homepage_goods_main)).getChildCount());
        // One head item plus six promotion blocks on the first load.
        assertEquals(1 + 6, list.getAdapter().getItemCount());
        // a promotion's second goods, tapped where it is drawn, opens that goods
        View slot = ((ViewGroup) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_homepage_goods_main)).getChildAt(1).findViewById(R.id.view_goods_2);
        int[] at = new int[2], top = new int[2];
        slot.getLocationInWindow(at);
        list.getLocationInWindow(top);
        // Scrolls by the gap between the slot's and the list's window tops so the slot sits at the
        // list's top and the tap lands on it.
        list.scrollBy(0, at[1] - top[1]);
        AppRunner.tap(main, slot);
        assertEquals(102, started(main, GoodsDetailH5Activity.class).getIntExtra("key_goods_detail_url", -1));
        AppRunner.pull((PtrFrameLayout) home.getView().findViewById(R.id.ptr_homepage_recommend), false);
        // The load-more pull appends six more blocks after the head item: 1 + 12.
        assertEquals(1 + 12, list.getAdapter().getItemCount());
    }

    @Test
    public void goodsDetailBuyPutsGoodsInCartAndGoesToCheckout() throws Exception {
        String token = AppRunner.loggedIn("13900000102", "secret2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailH5Activity.class).putExtra("key_goods_detail_url", 203);
        GoodsDetailH5Activity detail = AppRunner.open(GoodsDetailH5Activity.class, intent);
        WebView web = detail.findViewById(R.id.wv_h5);
        // The detail page URL must carry both the goods id and the session token.
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.contains("goods_id=203") && page.contains(token));
        // Follows the page's buy link as the web view would; the started call that follows is
        // itself the check that checkout opened.
        AppRunner.follow(web, AppRunner.link(page, "buy"));
        started(detail, WriteOrderActivity.class);
        // Reads the server's order draft for this token directly, proving that the buy put goods
        // 203 in the cart.
        assertEquals("机械键盘 K8", MallApplication.getApiService().writeOrderDetail(token).blockingFirst()
                .getBiz().getShopping_goods().get(0).getList().get(0).getGoods_name());
    }

    @Test
    public void cartPageChecksOutToWriteOrder() throws Exception {
        String token = AppRunner.loggedIn("13900000103", "secret3");
        MainActivity main = (MainActivity) AppRunner.launch();
        // The cart tab loads its page into the main activity's own web view, not a separate
        // screen.
        main.findViewById(R.id.rl_shopping_cart).performClick();
        AppRunner.settle();
        WebView cart = main.findViewById(R.id.wv_shopping_cart);
        String page = shadowOf(cart).getLastLoadedUrl();
        assertTrue(page.contains("/h5/cart") && page.contains(token));
        AppRunner.follow(cart, AppRunner.link(page, "checkout"));
        started(main, WriteOrderActivity.class);

        // The standalone cart screen is checked the same way, through its checkout link.
        ShoppingCartH5Activity screen = AppRunner.open(ShoppingCartH5Activity.class, null);
        WebView web = screen.findViewById(R.id.wv_h5);
        AppRunner.follow(web, AppRunner.link(shadowOf(web).getLastLoadedUrl(), "checkout"));
        started(screen, WriteOrderActivity.class);
    }
}
