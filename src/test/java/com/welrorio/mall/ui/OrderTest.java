/*
 * Robolectric tests cover the order flow against the shared AppRunner server: writing an order,
 * the three payment paths, the pay-success screen, the order list with its tabs, paging and row
 * actions, and the order detail and logistics screens. Helpers set up server state directly
 * instead of through screens: buy calls the web buy URL, address adds one address through the API
 * service, order buys and then commits, and payByStages authorises, sets a pay password and pays
 * in three instalments. Tests chain these in order (address before order, order before payment,
 * payment before AppRunner.server.ship) and only then open screens, checking views, toasts,
 * dialogs and started intents. Each test logs in with its own phone number, so the order counts it
 * asserts start from an empty order history.
 */
package com.welrorio.mall.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.net.APIService;
import com.welrorio.mall.resp.MyOrderResp;
import com.welrorio.mall.start.AppRunner;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.ui.H5.AuthH5Activity;
import com.welrorio.mall.ui.H5.CommonH5Activity;
import com.welrorio.mall.ui.addressManager.AddressManagerActivity;
import com.welrorio.mall.ui.checkLogistics.CheckLogisticsActivity;
import com.welrorio.mall.ui.main.MainActivity;
import com.welrorio.mall.ui.myOrder.MyOrderActivity;
import com.welrorio.mall.ui.orderDetail.OrderDetailActivity;
import com.welrorio.mall.ui.payMain.PayMainActivity;
import com.welrorio.mall.ui.paySuccess.PaySuccessActivity;
import com.welrorio.mall.ui.setPayPsd.SetPayPsdActivity;
import com.welrorio.mall.ui.writeOrder.WriteOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.welrorio.mall.start.AppRunner.click;
import static com.welrorio.mall.start.AppRunner.started;
import static com.welrorio.mall.start.AppRunner.text;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /**
     * Shorthand for the app's own API service, so helper calls reach the same server and base URL
     * as the screens do.
     */
    private static APIService api() {
        return MallApplication.getApiService();
    }

    /** The goods page's buy link, as the web view follows it: the goods goes into the cart. */
    private static void buy(String token, int goodsId) throws Exception {
        // Issues the request the web view would make for the buy link and closes the response
        // without reading it; the cart change happens on the server.
        new OkHttpClient().newCall(new Request.Builder().url(AppRunner.server.getBaseUrl() + "h5/buy?goods_id=" + goodsId + "&token=" + token).build()).execute().close();
    }

    private static int address(String token) {
        // Adds one fixed address; the name 张三 is what the order screens below expect to show.
        api().addAddress(token, "张三", "13800000000", "科技路 1 号", "广东省", "深圳市", "南山区", 1).blockingFirst();
        // Returns the id of whichever address the server lists first, so a user with several
        // addresses gets that one, not necessarily the newest.
        return api().getAddressList(token).blockingFirst().getBiz().getUser_address().get(0).getAddress_id();
    }

    private static String order(String token, int addressId, int goodsId) throws Exception {
        buy(token, goodsId);
        // Commits the current cart to the address and returns the new order number; buy must run
        // first or the cart holds nothing for this goods.
        return api().commitOrder(token, addressId).blockingFirst().getBiz().getOrder_no();
    }

    /** Authorised on the auth page, with a pay password, then paid in instalments. */
    private static void payByStages(String token, String orderNo) throws Exception {
        // Posting agree=1 to the auth page stands for the user accepting it, which instalment
        // payment requires.
        new OkHttpClient().newCall(new Request.Builder().url(AppRunner.server.getBaseUrl() + "h5/auth?token=" + token)
                .post(new FormBody.Builder().add("agree", "1").build()).build()).execute().close();
        api().setPayPsd(token, "123456", "123456").blockingFirst();
        // The last argument "3" is the instalment count; the order detail test later shows 3期 for
        // an order paid this way.
        assertTrue(api().checkPayPsd(token, orderNo, "123456", "3").blockingFirst().isSuccess());
    }

    private static List<MyOrderResp.SingleOrderBean> orders(String token, int status) {
        // First page of up to 50 orders with the given status code; 50 keeps every order these
        // tests create on one page.
        return api().getMyOrder(token, status, 1, 50).blockingFirst().getBiz().getOrderlist();
    }

    @Test
    public void writeOrderPicksAddressAndCommits() throws Exception {
        String token = AppRunner.loggedIn("13900000201", "secret1");
        buy(token, 103);
        WriteOrderActivity write = AppRunner.open(WriteOrderActivity.class, null);
        // The buy alone gives no address, so the empty-address prompt shows and the commit below
        // is refused with a toast.
        assertEquals(View.VISIBLE, write.findViewById(R.id.tv_address_empty).getVisibility());
        click(write.getWindow().getDecorView(), R.id.btn_commit);
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());

        // The address is added on the server after the screen has loaded; it only reaches the
        // screen through the picker result below.
        address(token);
        click(write.getWindow().getDecorView(), R.id.rl_write_order_address);
        Intent pick = shadowOf(write).getNextStartedActivityForResult().intent;
        AddressManagerActivity manager = AppRunner.open(AddressManagerActivity.class, pick);
        ((android.view.ViewGroup) manager.findViewById(R.id.ll_address_manager_list)).getChildAt(0).findViewById(R.id.ll_main).performClick();
        // Feeds the manager's result back into the order screen, since Robolectric does not
        // deliver results between activities by itself.
        shadowOf(write).receiveResult(pick, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertEquals("张三", text(write.getWindow().getDecorView(), R.id.tv_name));
        click(write.getWindow().getDecorView(), R.id.btn_commit);
        String orderNo = started(write, PayMainActivity.class).getStringExtra("key_order_no");
        // The newly committed order heads the status-1 list and carries the number passed to the
        // pay screen.
        assertEquals(orderNo, orders(token, 1).get(0).getOrder_no());
    }

    @Test
    public void payOffersAlipayBankCardAndInstalments() throws Exception {
        String token = AppRunner.loggedIn("13900000202", "secret2");
        AppRunner.launch();
        String orderNo = order(token, address(token), 203);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMainActivity.class).putExtra("key_order_no", orderNo);
        PayMainActivity pay = AppRunner.open(PayMainActivity.class, intent);
        // Goods 203 is priced at 399, and the top price label must include it.
        assertTrue(text(pay.getWindow().getDecorView(), R.id.tv_pay_main_top_price).contains("399"));
        assertEquals(6, ((GridView) pay.findViewById(R.id.mgv_pay_main)).getAdapter().getCount());

        // Alipay: the SDK answers unpaid here
        click(pay.getWindow().getDecorView(), R.id.ll_alipay);
        click(pay.getWindow().getDecorView(), R.id.btn_pay_main_commit);
        // The Alipay answer arrives off the main thread, so settles repeat, at most 20 times,
        // until the failure toast appears.
        for (int i = 0; i < 20 && !"支付失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppRunner.settle();
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed payment leaves the pay screen open for another method.
        assertFalse(pay.isFinishing());

        click(pay.getWindow().getDecorView(), R.id.ll_bankcard);
        click(pay.getWindow().getDecorView(), R.id.btn_pay_main_commit);
        // Bank card payment opens a web page for this order number.
        assertTrue(started(pay, CommonH5Activity.class).getStringExtra("key_common_h5_url").contains("h5/bankpay?order_no=" + orderNo));

        // instalments: not authorised yet
        click(pay.getWindow().getDecorView(), R.id.ll_pay_stages_right);
        click(pay.getWindow().getDecorView(), R.id.btn_pay_main_commit);
        // Not yet authorised: confirming the dialog leads to the auth page.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_commit).performClick();
        started(pay, AuthH5Activity.class);
        // Authorises directly on the server instead of through the auth page.
        new OkHttpClient().newCall(new Request.Builder().url(AppRunner.server.getBaseUrl() + "h5/auth?token=" + token)
                .post(new FormBody.Builder().add("agree", "1").build()).build()).execute().close();
        click(pay.getWindow().getDecorView(), R.id.btn_pay_main_commit);
        // Authorised but without a pay password, the next commit leads to the password screen.
        started(pay, SetPayPsdActivity.class);
        api().setPayPsd(token, "654321", "654321").blockingFirst();
        click(pay.getWindow().getDecorView(), R.id.btn_pay_main_commit);
        Dialog psd = ShadowDialog.getLatestDialog();
        ((EditText) psd.findViewById(R.id.dialog_input_psd)).setText("111111");
        AppRunner.settle();
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        click(pay.getWindow().getDecorView(), R.id.btn_pay_main_commit);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_input_psd)).setText("654321");
        AppRunner.settle();
        // The correct password pays the order and opens the success screen.
        started(pay, PaySuccessActivity.class);
        // paid with the chosen plan: to send, in 6 instalments
        assertEquals(6, orders(token, 3).get(0).getBy_stages());
    }

    @Test
    public void paySuccessShowsRecommendationsAndLeadsOn() {
        PaySuccessActivity done = AppRunner.open(PaySuccessActivity.class, null);
        // Six recommended goods are shown.
        assertEquals(6, ((GridView) done.findViewById(R.id.mgv_pay_success)).getAdapter().getCount());
        click(done.getWindow().getDecorView(), R.id.tv_pay_success_check);
        started(done, MyOrderActivity.class);
        click(done.getWindow().getDecorView(), R.id.tv_pay_success_gohome);
        started(done, MainActivity.class);
    }

    @Test
    public void myOrdersTabsPagingAndActions() throws Exception {
        String token = AppRunner.loggedIn("13900000203", "secret3");
        int address = address(token);
        String first = order(token, address, 101);
        String second = order(token, address, 102);
        // Eleven orders in all: 101 first, then 102, then nine of 501, so a first page of 10
        // leaves one for load-more.
        for (int i = 0; i < 9; i++) {
            order(token, address, 501);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("key_default_click", 1);
        MyOrderActivity activity = AppRunner.open(MyOrderActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.rcv_my_order);
        // The tab opened through key_default_click 1 shows the first page of 10.
        assertEquals(10, list.getAdapter().getItemCount());
        // a load-more the server refuses gives its page back: the next one loads it
        SpUtils.putString("key_user_token", "");
        // An empty token makes the server refuse the load-more; the list must stay at 10 and keep
        // that page for the next pull.
        AppRunner.pull(activity.findViewById(R.id.ptr_my_order), false);
        SpUtils.putString("key_user_token", token);
        assertEquals(10, list.getAdapter().getItemCount());
        AppRunner.pull(activity.findViewById(R.id.ptr_my_order), false);
        assertEquals(11, list.getAdapter().getItemCount());
        AppRunner.pull(activity.findViewById(R.id.ptr_my_order), true);
        // A refresh replaces the list with the first page again.
        assertEquals(10, list.getAdapter().getItemCount());

        // cancel the newest, then the next one: each cancels its own order
        AppRunner.tapRow(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_left_execute).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_commit).performClick();
        AppRunner.settle();
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list scrolls
        // and settles before row 1 is looked up.
        list.scrollToPosition(1);
        AppRunner.settle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_left_execute).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_commit).performClick();
        AppRunner.settle();
        // Two cancels leave exactly two orders under status 6.
        assertEquals(2, orders(token, 6).size());

        // pay the oldest
        MyOrderActivity all = AppRunner.open(MyOrderActivity.class, null);
        RecyclerView rows = all.findViewById(R.id.rcv_my_order);
        // Orders come newest first, so the first of the eleven sits at index 10.
        assertEquals(first, orders(token, 0).get(10).getOrder_no());
        // Order 102 is paid and then shipped, putting it on the tab opened with key_default_click
        // 4.
        payByStages(token, second);
        AppRunner.server.ship("13900000203");
        Intent receive = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("key_default_click", 4);
        MyOrderActivity toReceive = AppRunner.open(MyOrderActivity.class, receive);
        RecyclerView receiving = toReceive.findViewById(R.id.rcv_my_order);
        AppRunner.tapRow(receiving, 0);
        receiving.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_left_execute).performClick();
        // On that tab the left button opens logistics for the order.
        assertEquals(CheckLogisticsActivity.class.getName(), shadowOf(toReceive).getNextStartedActivity().getComponent().getClassName());
        receiving.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_right_execute).performClick();
        AppRunner.settle();
        // The right button confirms receipt, moving the order to status 5.
        assertEquals(second, orders(token, 5).get(0).getOrder_no());

        Intent finished = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        MyOrderActivity again = AppRunner.open(MyOrderActivity.class, finished);
        // The received order shows under the finish tab, where the right button opens its goods
        // page again: goods 102.
        click(again.getWindow().getDecorView(), R.id.mth_finish);
        RecyclerView done = again.findViewById(R.id.rcv_my_order);
        AppRunner.tapRow(done, 0);
        done.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_right_execute).performClick();
        AppRunner.settle();
        assertTrue(started(again, CommonH5Activity.class).getStringExtra("key_common_h5_url").endsWith("h5/goods?goods_id=102"));
    }

    @Test
    public void orderDetailWithAndWithoutLogisticsOpensLogistics() throws Exception {
        String token = AppRunner.loggedIn("13900000204", "secret4");
        int address = address(token);
        // The order for 401 is paid and shipped; the one for 402 is placed afterwards, so it heads
        // the list unpaid.
        String shipped = order(token, address, 401);
        payByStages(token, shipped);
        AppRunner.server.ship("13900000204");
        order(token, address, 402);

        MyOrderActivity list = AppRunner.open(MyOrderActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.rcv_my_order);
        AppRunner.tapRow(rows, 0);
        // the newest order has no logistics yet
        ((android.view.ViewGroup) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_show_order_list)).getChildAt(0).performClick();
        OrderDetailActivity unshipped = AppRunner.open(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // Without shipping, the detail shows the no-logistics text, while the name still comes
        // from the order's address.
        assertEquals("暂无物流信息", text(unshipped.getWindow().getDecorView(), R.id.tv_order_detail_express));
        assertEquals("张三", text(unshipped.getWindow().getDecorView(), R.id.tv_order_detail_name));

        AppRunner.tapRow(rows, 1);
        ((android.view.ViewGroup) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_show_order_list)).getChildAt(0).performClick();
        OrderDetailActivity detail = AppRunner.open(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // The shipped order shows its price, latest logistics line and the three instalments
        // chosen in payByStages.
        assertEquals("¥499.00", text(detail.getWindow().getDecorView(), R.id.goods_price));
        assertEquals("快件已到达派送点", text(detail.getWindow().getDecorView(), R.id.tv_order_detail_express));
        assertEquals("3期", text(detail.getWindow().getDecorView(), R.id.goods_stages));
        click(detail.getWindow().getDecorView(), R.id.ll_order_detail_express);
        CheckLogisticsActivity fromDetail = AppRunner.open(CheckLogisticsActivity.class, started(detail, CheckLogisticsActivity.class));
        RecyclerView entries = fromDetail.findViewById(R.id.rcl_logistics_info);
        // Logistics open with a header and one entry; tapping row 1 expands it to two entries.
        assertEquals(1 + 1, entries.getAdapter().getItemCount());
        AppRunner.tapRow(entries, 1);
        assertEquals(1 + 2, entries.getAdapter().getItemCount());

        // from the order list the logistics are fetched
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_left_execute).performClick();
        CheckLogisticsActivity fromList = AppRunner.open(CheckLogisticsActivity.class, shadowOf(list).getNextStartedActivity());
        RecyclerView fetched = fromList.findViewById(R.id.rcl_logistics_info);
        assertEquals(1 + 1, fetched.getAdapter().getItemCount());
        AppRunner.tapRow(fetched, 1);
        assertEquals(1 + 2, fetched.getAdapter().getItemCount());
    }
}
