/*
 * Covers the credit and info tabs and the screens reached from them, against the test server. That
 * includes credit amounts and bound cards, repayment choices, loans, bank cards, the info tab's
 * counts, messages, browsing history, addresses, the avatar and the photo picker. Server state is
 * set up directly, either by posting forms as a web page would or through the app's APIService.
 * Screens are then opened through AppRunner to check what they show and which activity they start.
 * paidOrder builds the shared paid-order fixture, creditTab launches the app on the credit tab,
 * and Photos feeds the picker three fixed media rows.
 */
package com.welrorio.mall.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.net.APIService;
import com.welrorio.mall.resp.AddressListResp;
import com.welrorio.mall.start.AppRunner;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.ui.H5.AuthH5Activity;
import com.welrorio.mall.ui.H5.CommonH5Activity;
import com.welrorio.mall.ui.H5.GoodsDetailH5Activity;
import com.welrorio.mall.ui.H5.RepayH5Activity;
import com.welrorio.mall.ui.H5.XJFQH5Activity;
import com.welrorio.mall.ui.addAddress.AddAddressActivity;
import com.welrorio.mall.ui.addressManager.AddressManagerActivity;
import com.welrorio.mall.ui.bankCardList.BankCardListActivity;
import com.welrorio.mall.ui.browserHistory.BrowserHistoryActivity;
import com.welrorio.mall.ui.choiceRepay.ChoiceRepayActivity;
import com.welrorio.mall.ui.loginAndregister.LoginAndRegisterActivity;
import com.welrorio.mall.ui.message.MessageActivity;
import com.welrorio.mall.ui.myLoan.MyLoanActivity;
import com.welrorio.mall.ui.myOrder.MyOrderActivity;
import com.welrorio.mall.ui.personalCenter.PersonalCenterActivity;
import com.welrorio.mall.ui.selectImage.PhotoPreviewActivity;
import com.welrorio.mall.ui.selectImage.PhotoSelectorActivity;
import com.welrorio.mall.ui.setting.SettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static com.welrorio.mall.start.AppRunner.click;
import static com.welrorio.mall.start.AppRunner.started;
import static com.welrorio.mall.start.AppRunner.text;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreditAndInfoTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    private static APIService api() {
        return MallApplication.getApiService();
    }

    /** A form on a server page, sent as the web view would. */
    private static void post(String path, String token, String... fields) throws Exception {
        // fields is read as key/value pairs, so ("agree", "1") adds the single field agree=1. An
        // odd count makes fields[i + 1] throw ArrayIndexOutOfBoundsException.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The token goes in the query string, not the form. The response is closed unread and its
        // status is not checked, so only the effect on the server counts.
        new OkHttpClient().newCall(new Request.Builder().url(AppRunner.server.getBaseUrl() + path + "?token=" + token).post(form.build()).build()).execute().close();
    }

    /**
     * Builds a paid order for goodsId and returns its order number. It requests the buy page for
     * the goods, makes sure an address exists, commits the order to the first address, agrees on
     * the auth page, then sets pay password 123456 and pays with it. The order of steps matters:
     * commitOrder needs an address id, and checkPayPsd needs the order number.
     */
    private static String paidOrder(String token, int goodsId) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(AppRunner.server.getBaseUrl() + "h5/buy?goods_id=" + goodsId + "&token=" + token).build()).execute().close();
        List<AddressListResp.AddressBean> addresses = api().getAddressList(token).blockingFirst().getBiz().getUser_address();
        // An address is added only when the list is empty, so calling this repeatedly for one
        // token leaves a single address.
        if (addresses.isEmpty()) {
            api().addAddress(token, "李四", "13800000001", "人民路 8 号", "四川省", "成都市", "锦江区", 1).blockingFirst();
            addresses = api().getAddressList(token).blockingFirst().getBiz().getUser_address();
        }
        String orderNo = api().commitOrder(token, addresses.get(0).getAddress_id()).blockingFirst().getBiz().getOrder_no();
        post("h5/auth", token, "agree", "1");
        api().setPayPsd(token, "123456", "123456").blockingFirst();
        api().checkPayPsd(token, orderNo, "123456", "3").blockingFirst();
        return orderNo;
    }

    /**
     * Every call launches a new MainActivity, so whatever was set on the server before the call
     * shows up in it.
     */
    private static Activity creditTab() {
        Activity main = AppRunner.launch();
        main.findViewById(R.id.rl_credit).performClick();
        AppRunner.settle();
        return main;
    }

    /** A user's swipe from right to left across the credit header, to its next page. */
    private static void swipeHeader(Activity main) {
        // The swipe targets the view pager inside the header, not the header view itself.
        AppRunner.swipe(main, main.findViewById(R.id.credit_header_view).findViewById(R.id.vp));
    }

    @Test
    public void creditTabShowsAmountsAndCardsAndReloadsWithoutDuplicates() throws Exception {
        Activity loggedOut = creditTab();
        // Logged out, the left card's amount reads 0.
        assertEquals("0", text(loggedOut.findViewById(R.id.credit_service_view_left), R.id.tv_credit_service_price));

        String token = AppRunner.loggedIn("13900000301", "secret1");
        // Agreeing on the auth page and binding one card before launch gives amounts of 30000.0
        // and 20000.0 and a single card row.
        post("h5/auth", token, "agree", "1");
        post("page/bank/bindcard", token, "bank", "ICBC", "bankno", "6222020200001234");
        Activity main = creditTab();
        assertEquals("30000.0", text(main.findViewById(R.id.credit_service_view_left), R.id.tv_credit_service_price));
        assertEquals("20000.0", text(main.findViewById(R.id.credit_service_view_right), R.id.tv_credit_service_price));
        ViewGroup cards = main.findViewById(R.id.ll_credit_show_bank);
        assertEquals(1, cards.getChildCount());
        assertEquals("工商银行", text(cards.getChildAt(0), R.id.tv_name));
        // The card number is masked to its last four digits with the groups kept, so a number
        // ending 1234 shows as **** **** **** 1234. The bank code is shown as a display name.
        assertEquals("**** **** **** 1234", text(cards.getChildAt(0), R.id.tv_number));

        // A login broadcast and an update broadcast each reload the tab. A count still at 1
        // afterwards shows that a reload replaces the rows instead of appending to them.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("ACTION_LOGIN"));
        AppRunner.settle();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("ACTION_UPDATE_UI"));
        AppRunner.settle();
        assertEquals(1, cards.getChildCount());
    }

    @Test
    public void creditCardsLeadToAuthCashAndBindCard() {
        Activity loggedOut = creditTab();
        // Logged out, tapping a card leads to login rather than to the card's page.
        loggedOut.findViewById(R.id.credit_service_view_left).findViewById(R.id.ll_useful).performClick();
        started(loggedOut, LoginAndRegisterActivity.class);

        String token = AppRunner.loggedIn("13900000302", "secret2");
        Activity main = creditTab();
        // Logged in, the left card opens the auth page and the right card opens XJFQH5Activity
        // with key_xjfq_tixian set to "0". Adding a card opens the common web page at the server's
        // bind-card path.
        main.findViewById(R.id.credit_service_view_left).findViewById(R.id.ll_useful).performClick();
        started(main, AuthH5Activity.class);
        main.findViewById(R.id.credit_service_view_right).findViewById(R.id.ll_useful).performClick();
        assertEquals("0", started(main, XJFQH5Activity.class).getStringExtra("key_xjfq_tixian"));
        click(main.getWindow().getDecorView(), R.id.rl_credit_add_card);
        assertEquals(AppRunner.server.getBaseUrl() + "page/bank/bindcard", started(main, CommonH5Activity.class).getStringExtra("key_common_h5_url"));
    }

    @Test
    public void repayByAlipayStaysUnpaidAndBankAndCashRepayOpenPages() throws Exception {
        String token = AppRunner.loggedIn("13900000303", "secret3");
        paidOrder(token, 402);
        Activity main = creditTab();
        AppRunner.tap(main, main.findViewById(R.id.tv_fqg_repay));
        // started returns the intent the main screen started, and open builds the repay screen
        // from it.
        ChoiceRepayActivity repay = AppRunner.open(ChoiceRepayActivity.class, started(main, ChoiceRepayActivity.class));
        // one of the three instalments of the 259.00 order is due now
        assertEquals("86.33", text(repay.getWindow().getDecorView(), R.id.tv_repay));
        click(repay.getWindow().getDecorView(), R.id.ll_alipay);
        click(repay.getWindow().getDecorView(), R.id.btn_do_repay);
        // Settles up to 20 times until the failure toast appears, because it may not be there
        // right after the click. The loop stops early as soon as it appears.
        for (int i = 0; i < 20 && !"支付失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppRunner.settle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment neither closes the screen nor starts another one.
        assertTrue(!repay.isFinishing() && shadowOf(repay).getNextStartedActivity() == null);
        click(repay.getWindow().getDecorView(), R.id.ll_bankcard);
        click(repay.getWindow().getDecorView(), R.id.btn_do_repay);
        // Choosing ll_bankcard instead opens the common web page on the repay path.
        assertTrue(started(repay, CommonH5Activity.class).getStringExtra("key_common_h5_url").endsWith("/h5/repay"));

        // The cash repay button sits on the header's next page, so the swipe has to come first.
        swipeHeader(main);
        AppRunner.tap(main, main.findViewById(R.id.tv_xjfq_repay));
        assertTrue(started(main, RepayH5Activity.class).getStringExtra("key_xjfq_repay").contains("h5/repay?type=xjfq"));
    }

    @Test
    public void myLoansPageRepaying() throws Exception {
        String token = AppRunner.loggedIn("13900000304", "secret4");
        // Eleven paid orders are one more than the first page holds, so 10 rows show at open. A
        // pull with false loads more and adds the eleventh.
        for (int i = 0; i < 11; i++) {
            paidOrder(token, 502);
        }
        Activity main = creditTab();
        AppRunner.tap(main, main.findViewById(R.id.rl_fqg_jump));
        MyLoanActivity loans = AppRunner.open(MyLoanActivity.class, started(main, MyLoanActivity.class));
        RecyclerView repaying = loans.findViewById(R.id.rcv_loan);
        assertEquals(10, repaying.getAdapter().getItemCount());
        AppRunner.pull(loans.findViewById(R.id.ptr_loan), false);
        assertEquals(11, repaying.getAdapter().getItemCount());
        click(loans.getWindow().getDecorView(), R.id.rl_finish);
        assertEquals(View.VISIBLE, loans.findViewById(R.id.ptr_finish).getVisibility());
        // The finished tab starts empty, since every order here is still being repaid.
        assertEquals(0, ((RecyclerView) loans.findViewById(R.id.rcv_finish)).getAdapter().getItemCount());
    }

    @Test
    public void bankCardListShowsBoundCards() throws Exception {
        String token = AppRunner.loggedIn("13900000305", "secret5");
        BankCardListActivity list = AppRunner.open(BankCardListActivity.class, null);
        click(list.getWindow().getDecorView(), R.id.rl_credit_add_card);
        assertEquals(AppRunner.server.getBaseUrl() + "page/bank/bindcard", started(list, CommonH5Activity.class).getStringExtra("key_common_h5_url"));
        post("page/bank/bindcard", token, "bank", "CMB", "bankno", "6225880000005678");
        BankCardListActivity again = AppRunner.open(BankCardListActivity.class, null);
        ViewGroup rows = again.findViewById(R.id.ll_bank_list);
        assertEquals(1, rows.getChildCount());
        assertEquals("招商银行", text(rows.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void infoTabShowsUserDataAndEntries() throws Exception {
        Activity loggedOut = AppRunner.launch();
        click(loggedOut.getWindow().getDecorView(), R.id.rl_info);
        // Logged out, the order entry leads to login.
        click(loggedOut.getWindow().getDecorView(), R.id.tv_info_my_order);
        started(loggedOut, LoginAndRegisterActivity.class);

        String token = AppRunner.loggedIn("13900000306", "secret6");
        // Sets up one paid order, a second order committed but not paid, and one bound card. These
        // give the wait-pay and wait-send counts of 1 each and no wait-receive count.
        paidOrder(token, 301);
        new OkHttpClient().newCall(new Request.Builder().url(AppRunner.server.getBaseUrl() + "h5/buy?goods_id=302&token=" + token).build()).execute().close();
        // The address paidOrder created is reused, so get(0) has something to return.
        api().commitOrder(token, api().getAddressList(token).blockingFirst().getBiz().getUser_address().get(0).getAddress_id()).blockingFirst();
        post("page/bank/bindcard", token, "bank", "ABC", "bankno", "6228480000000001");
        Activity main = AppRunner.launch();
        View root = main.getWindow().getDecorView();
        click(root, R.id.rl_info);
        // The name shows the mobile masked, keeping its first three and last four digits.
        assertEquals("139****0306", text(root, R.id.tv_info_user_name));
        assertEquals("1", text(root, R.id.tv_bank_card_number));
        assertEquals("1", text(root, R.id.tv_wait_pay_point));
        assertEquals("1", text(root, R.id.tv_wait_send_point));
        // A zero count hides its badge completely instead of showing 0.
        assertEquals(View.GONE, root.findViewById(R.id.tv_wait_receive_point).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_red_point).getVisibility());
        click(root, R.id.ll_info_send);
        // The wait-send entry opens MyOrderActivity with key_default_click set to 3; -1 is only
        // the fallback for a missing extra.
        assertEquals(3, started(main, MyOrderActivity.class).getIntExtra("key_default_click", -1));
        click(root, R.id.ll_info_bank);
        started(main, BankCardListActivity.class);
        click(root, R.id.ll_info_record);
        started(main, BrowserHistoryActivity.class);
        click(root, R.id.ll_info_message);
        started(main, MessageActivity.class);
        click(root, R.id.ll_info_setting);
        started(main, SettingActivity.class);
        click(root, R.id.iv_info_header);
        started(main, PersonalCenterActivity.class);
        click(root, R.id.ll_info_about);
        started(main, com.welrorio.mall.ui.about.AboutActivity.class);
        // logged out in settings, the user's counts and dots go with the name
        SettingActivity setting = AppRunner.open(SettingActivity.class, null);
        click(setting.getWindow().getDecorView(), R.id.btn_setting_logout);
        // root still belongs to the main screen, so this shows the tab updating while another
        // screen performs the logout. The name falls back to fixed text and the card count drops
        // to 0.
        assertEquals("登录", text(root, R.id.tv_info_user_name));
        assertEquals("0", text(root, R.id.tv_bank_card_number));
        assertEquals(View.GONE, root.findViewById(R.id.tv_wait_pay_point).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.iv_red_point).getVisibility());
    }

    @Test
    public void messagesShowOrderAndSystemTabs() throws Exception {
        String token = AppRunner.loggedIn("13900000307", "secret7");
        MessageActivity empty = AppRunner.open(MessageActivity.class, null);
        // Before any order exists, the message screen shows its empty view.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rl_empty).getVisibility());

        String orderNo = paidOrder(token, 101);
        MessageActivity messages = AppRunner.open(MessageActivity.class, null);
        RecyclerView order = messages.findViewById(R.id.rcv_message_order);
        // One paid order produces two order messages.
        assertEquals(2, order.getAdapter().getItemCount());
        AppRunner.tapRow(order, 0);
        // Tapping the first row shows a toast that names this order's number.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("订单 " + orderNo + " 已分期支付"));
        // there is no second page: more adds nothing and the list stays
        AppRunner.pull(messages.findViewById(R.id.ptr_message_order), false);
        assertEquals(2, order.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, messages.findViewById(R.id.ptr_message_order).getVisibility());
        // The system tab also holds two messages. A refresh (true) reloads the same two, and a
        // load-more (false) adds none.
        click(messages.getWindow().getDecorView(), R.id.rl_message_os);
        RecyclerView os = messages.findViewById(R.id.rcv_message_os);
        assertEquals(2, os.getAdapter().getItemCount());
        AppRunner.pull(messages.findViewById(R.id.ptr_message_os), true);
        assertEquals(2, os.getAdapter().getItemCount());
        AppRunner.pull(messages.findViewById(R.id.ptr_message_os), false);
        assertEquals(2, os.getAdapter().getItemCount());
    }

    @Test
    public void browsingHistoryListsOpenedGoods() throws Exception {
        String token = AppRunner.loggedIn("13900000308", "secret8");
        // The eleven goods are opened in this order, so the newest, 203, leads the history and one
        // entry is left beyond the first page of 10.
        int[] seen = {101, 102, 103, 104, 105, 106, 107, 108, 201, 202, 203};
        for (int id : seen) {
            // The goods id is passed as an int extra under key_goods_detail_url.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailH5Activity.class).putExtra("key_goods_detail_url", id);
            GoodsDetailH5Activity page = AppRunner.open(GoodsDetailH5Activity.class, intent);
            // the web view opens the page the screen loads
            new OkHttpClient().newCall(new Request.Builder().url(shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_h5)).getLastLoadedUrl()).build()).execute().close();
        }
        BrowserHistoryActivity history = AppRunner.open(BrowserHistoryActivity.class, null);
        RecyclerView list = history.findViewById(R.id.rcv_browser_history);
        assertEquals(10, list.getAdapter().getItemCount());
        // a load-more the server refuses gives its page back: the next one loads it
        SpUtils.putString("key_user_token", "");
        AppRunner.pull(history.findViewById(R.id.ptr_browser_history), false);
        SpUtils.putString("key_user_token", token);
        // The count is still 10 after the refused pull, and the next pull brings the eleventh, so
        // the failed page was not skipped.
        assertEquals(10, list.getAdapter().getItemCount());
        AppRunner.pull(history.findViewById(R.id.ptr_browser_history), false);
        assertEquals(11, list.getAdapter().getItemCount());
        AppRunner.tapRow(list, 0);
        // Row 0 is the goods opened last.
        assertEquals(203, started(history, GoodsDetailH5Activity.class).getIntExtra("key_goods_detail_url", -1));
    }

    /**
     * Returns the first row whose name view shows name. If none matches it throws an
     * AssertionError carrying that name, which fails the test.
     */
    private static View row(ViewGroup rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.tv_manager_address_name))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void addressesAddEditDefaultDeleteAndChoose() {
        String token = AppRunner.loggedIn("13900000309", "secret9");
        AddressManagerActivity manager = AppRunner.open(AddressManagerActivity.class, null);
        assertEquals(View.VISIBLE, manager.findViewById(R.id.ll_empty).getVisibility());

        // Adds two addresses through the screen, passing through each save check in turn:
        // receiver, mobile, area, then the detailed address.
        for (String name : new String[]{"王五", "赵六"}) {
            AddAddressActivity add = AppRunner.open(AddAddressActivity.class, null);
            View root = add.getWindow().getDecorView();
            click(root, R.id.btn_save_commit);
            assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
            ((EditText) root.findViewById(R.id.et_address_receiver)).setText(name);
            click(root, R.id.btn_save_commit);
            assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
            ((EditText) root.findViewById(R.id.et_address_mobile)).setText("13812345678");
            click(root, R.id.btn_save_commit);
            assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
            click(root, R.id.ll_add_area);
            // The area picker is three dialogs in a row. Choosing item 0 at each level picks the
            // first province, city and district, and the area text joins their names with commas.
            for (int level = 0; level < 3; level++) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
                AppRunner.settle();
            }
            assertEquals("北京市,北京市,东城区", text(root, R.id.tv_add_address_area));
            click(root, R.id.btn_save_commit);
            assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
            ((EditText) root.findViewById(R.id.et_address_full_address)).setText("长安街 1 号");
            click(root, R.id.btn_save_commit);
            assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        }
        List<AddressListResp.AddressBean> saved = api().getAddressList(token).blockingFirst().getBiz().getUser_address();
        assertEquals(2, saved.size());
        // the add screen saves as default unless switched off: the newest is the default
        assertEquals(1, saved.get(1).getStatus());

        AddressManagerActivity list = AppRunner.open(AddressManagerActivity.class, null);
        ViewGroup rows = list.findViewById(R.id.ll_address_manager_list);
        assertEquals(2, rows.getChildCount());
        View wangWu = row(rows, "王五");
        // Choosing the first saved address makes it the default and sets the other's status to 0,
        // so one address is the default.
        click(wangWu, R.id.ll_manager_address_choice);
        assertEquals(1, api().getAddressList(token).blockingFirst().getBiz().getUser_address().get(0).getStatus());
        assertEquals(0, api().getAddressList(token).blockingFirst().getBiz().getUser_address().get(1).getStatus());

        wangWu.findViewById(R.id.ll_manager_address_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        // Edit is started for a result, and its intent opens the form filled with this address.
        // Changing only the detail and saving updates the first address on the server.
        AddAddressActivity editing = AppRunner.open(AddAddressActivity.class, edit);
        ((EditText) editing.findViewById(R.id.et_address_full_address)).setText("长安街 2 号");
        click(editing.getWindow().getDecorView(), R.id.btn_save_commit);
        assertEquals("长安街 2 号", api().getAddressList(token).blockingFirst().getBiz().getUser_address().get(0).getAddress());
        // an address whose city has no county is edited and saved too
        api().addAddress(token, "钱七", "13812345679", "东城路 1 号", "广东省", "东莞市", "", 0).blockingFirst();
        AddressManagerActivity again = AppRunner.open(AddressManagerActivity.class, null);
        row(again.findViewById(R.id.ll_address_manager_list), "钱七").findViewById(R.id.ll_manager_address_edit).performClick();
        AddAddressActivity noCounty = AppRunner.open(AddAddressActivity.class, shadowOf(again).getNextStartedActivityForResult().intent);
        // Saved unchanged, the county-less address still passes the checks and shows the edit
        // success toast.
        click(noCounty.getWindow().getDecorView(), R.id.btn_save_commit);
        assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());

        rows = list.findViewById(R.id.ll_address_manager_list);
        row(rows, "赵六").findViewById(R.id.ll_manager_address_delete).performClick();
        // Delete asks for confirmation in a dialog, and ll_commit confirms it. The two addresses
        // added on screen plus one added through the API leave two after the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_commit).performClick();
        AppRunner.settle();
        assertEquals(2, api().getAddressList(token).blockingFirst().getBiz().getUser_address().size());

        // With key_write_order_click true the manager acts as a chooser. Tapping a row returns
        // RESULT_OK with the address bean under key_address_manager.
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), AddressManagerActivity.class).putExtra("key_write_order_click", true);
        AddressManagerActivity chooser = AppRunner.open(AddressManagerActivity.class, choose);
        ((ViewGroup) chooser.findViewById(R.id.ll_address_manager_list)).getChildAt(0).findViewById(R.id.ll_main).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals("王五", ((AddressListResp.AddressBean) shadowOf(chooser).getResultIntent().getSerializableExtra("key_address_manager")).getAddress_name());
    }

    @Test
    public void avatarTapPicksPhotoThatBecomesTheAvatar() throws Exception {
        AppRunner.loggedIn("13900000310", "secret10");
        // The storage and camera permissions are granted up front, so the avatar tap reaches the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        PersonalCenterActivity center = AppRunner.open(PersonalCenterActivity.class, null);
        ImageView avatar = center.findViewById(R.id.iv_personal_img);
        Drawable before = avatar.getDrawable();
        click(center.getWindow().getDecorView(), R.id.rl_personal_img);
        Intent pick = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The limit extra asks the picker for a single photo.
        assertEquals(1, pick.getIntExtra("limit", 0));

        // A real 8×8 PNG is written to the cache, so the returned path decodes to an image.
        File photo = new File(center.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getAbsolutePath());
        // Delivers the picker's result as if it had returned, with the path list under the photos
        // extra.
        shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
        // Settles up to 10 times until the drawable changes. assertNotSame then compares object
        // identity, not pixels.
        for (int i = 0; i < 10 && avatar.getDrawable() == before; i++) {
            AppRunner.settle();
        }
        assertNotSame(before, avatar.getDrawable());
    }

    /** Stands in for the device's photos: two albums. */
    public static class Photos extends ContentProvider {
        /**
         * Each row holds a path and then an album name. Two rows share the Camera album, which
         * gives three photos in two albums.
         */
        private static final String[][] ROWS = {{"/sdcard/DCIM/a.jpg", "Camera"}, {"/sdcard/DCIM/b.jpg", "Camera"}, {"/sdcard/Pictures/c.jpg", "Screenshots"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns come from the caller's projection and rows are filled by position. The
            // projection must therefore name two columns, path first and album second; any other
            // length makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                // With no selection args every photo is listed. Otherwise only args[0] is matched
                // against the album name, so Screenshots returns only c.jpg.
                if (args == null || args[0].equals(row[1])) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void photoSelectorPicksWithinLimitByAlbumAndPreviews() {
        // Registers Photos under the MediaStore authority, so the selector's queries read the
        // three fixed rows.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectorActivity.class).putExtra("limit", 1);
        PhotoSelectorActivity selector = AppRunner.open(PhotoSelectorActivity.class, intent);
        GridView grid = selector.findViewById(R.id.gv_photos);
        // With limit 1, picking a second photo is refused with a toast, and the first pick stays
        // selected.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        assertEquals("最多选择1张照片", ShadowToast.getTextOfLatestToast());

        click(selector.getWindow().getDecorView(), R.id.tv_album);
        ListView albums = selector.findViewById(R.id.lv_album);
        // The album list has three entries. Choosing index 2 narrows the grid to one photo.
        assertEquals(3, albums.getAdapter().getCount());
        albums.performItemClick(null, 2, 2);
        assertEquals(1, grid.getAdapter().getCount());

        click(selector.getWindow().getDecorView(), R.id.tv_preview);
        PhotoPreviewActivity preview = AppRunner.open(PhotoPreviewActivity.class, started(selector, PhotoPreviewActivity.class));
        // The preview shows position over count, 1/1 for the single selection.
        assertEquals("1/1", text(preview.getWindow().getDecorView(), R.id.tv_percent));

        click(selector.getWindow().getDecorView(), R.id.tv_photo_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        // The first pick, a.jpg, survives the album switch and comes back first in the photos
        // list.
        assertEquals("/sdcard/DCIM/a.jpg", ((List<String>) shadowOf(selector).getResultIntent().getSerializableExtra("photos")).get(0));
    }
}
