/*
 * Drives the account flows screen by screen against the test server: registering, logging in by
 * password or SMS code, recovering a forgotten password, settings and logout, and changing the
 * login and pay passwords. Each test opens an activity through AppRunner, types into EditTexts and
 * clicks. It then checks toasts, view visibility, values stored through SpUtils and
 * MallApplication.isLogin. Results are also confirmed by calling APIService directly. Codes are
 * read back with AppRunner.server.lastCode for the same mobile. Every test uses its own mobile
 * number, so accounts made in one test never meet another test's.
 */
package com.welrorio.mall.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.net.APIService;
import com.welrorio.mall.start.AppRunner;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.ui.about.AboutActivity;
import com.welrorio.mall.ui.forgetPassword.ForgetPasswordActivity;
import com.welrorio.mall.ui.inputCode.InputCodeActivity;
import com.welrorio.mall.ui.inputCode.InputCodePayPsdActivity;
import com.welrorio.mall.ui.loginAndregister.LoginAndRegisterActivity;
import com.welrorio.mall.ui.modifyLoginPsd.ModifyLoginPsdActivity;
import com.welrorio.mall.ui.modifyPayPsd.ModifyPayPsdActivity;
import com.welrorio.mall.ui.setPayPsd.SetPayPsdActivity;
import com.welrorio.mall.ui.setting.SettingActivity;
import com.welrorio.mall.ui.writeSomething.WriteSomethingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.welrorio.mall.start.AppRunner.click;
import static com.welrorio.mall.start.AppRunner.started;
import static com.welrorio.mall.start.AppRunner.text;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Holds the action of each login or logout broadcast received after listen() is called. JUnit
     * builds a new instance for every test, so the list starts empty in each one.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        AppRunner.startServer();
    }

    /**
     * Uses the app's own APIService, so direct calls reach the same server as the screens do.
     */
    private APIService api() {
        return MallApplication.getApiService();
    }

    /**
     * Listens for both ACTION_LOGIN and ACTION_EXIT_LOGIN. This must run before the action under
     * test, because LocalBroadcastManager delivers only to receivers registered when the broadcast
     * is sent.
     */
    private void listen() {
        IntentFilter filter = new IntentFilter("ACTION_LOGIN");
        filter.addAction("ACTION_EXIT_LOGIN");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
    }

    /**
     * Sets the text straight into the EditText found under root. A wrong id gives a
     * NullPointerException, and a view of another type gives a ClassCastException.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Returns the text of the most recent toast Robolectric recorded, so each check must come
     * right after the click that should raise it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerWithSmsCode() {
        LoginAndRegisterActivity activity = AppRunner.open(LoginAndRegisterActivity.class, null);
        View panel = activity.findViewById(R.id.view_register);
        // Fields are filled one at a time to show the order of checks: mobile, then password, then
        // code. The mobile's format is checked only once all three are present, and here the
        // mobile has ten digits.
        click(panel, R.id.btn_register);
        assertEquals("手机号不能为空", toast());
        type(panel, R.id.et_register_mobile, "13900000001");
        click(panel, R.id.btn_register);
        assertEquals("密码不能为空", toast());
        type(panel, R.id.et_register_password, "secret1");
        click(panel, R.id.btn_register);
        assertEquals("验证码不能为空", toast());
        type(panel, R.id.et_register_mobile, "1390000000");
        type(panel, R.id.et_register_code, "123456");
        click(panel, R.id.btn_register);
        assertEquals("手机号格式不正确", toast());

        type(panel, R.id.et_register_mobile, "13900000001");
        // Requesting a code makes the server issue one for this mobile, and that code is then
        // typed in as a user would.
        click(panel, R.id.ll_register_get_code);
        type(panel, R.id.et_register_code, AppRunner.server.lastCode("13900000001"));
        click(panel, R.id.btn_register);
        assertEquals("注册成功，请登录", toast());
        // On success the screen switches to the login panel, and the new account can then log in
        // with the password it chose.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_login).getVisibility());
        assertTrue(api().login("13900000001", "secret1").blockingFirst().isSuccess());
    }

    @Test
    public void loginWithPassword() {
        // loggedIn creates the account. Clearing the stored token and isLogin afterwards makes the
        // screen open logged out while the account still exists on the server.
        AppRunner.loggedIn("13900000002", "secret2");
        SpUtils.putString("key_user_token", "");
        MallApplication.isLogin = false;
        listen();
        LoginAndRegisterActivity activity = AppRunner.open(LoginAndRegisterActivity.class, null);
        type(activity.getWindow().getDecorView(), R.id.et_login_mobile, "13900000002");
        type(activity.getWindow().getDecorView(), R.id.et_login_password, "wrong1");
        click(activity.getWindow().getDecorView(), R.id.btn_login);
        // A wrong password shows an error toast and leaves the activity open.
        assertEquals("手机号或密码错误", toast());
        assertFalse(activity.isFinishing());

        type(activity.getWindow().getDecorView(), R.id.et_login_password, "secret2");
        click(activity.getWindow().getDecorView(), R.id.btn_login);
        // A correct login sets isLogin, stores a non-empty token and the password itself,
        // broadcasts ACTION_LOGIN and finishes the screen.
        assertTrue(MallApplication.isLogin);
        assertFalse(SpUtils.getString("key_user_token", "").isEmpty());
        assertEquals("secret2", SpUtils.getString("key_user_password", ""));
        assertTrue(broadcasts.contains("ACTION_LOGIN"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginWithSmsCode() {
        AppRunner.loggedIn("13900000003", "secret3");
        SpUtils.putString("key_user_token", "");
        LoginAndRegisterActivity activity = AppRunner.open(LoginAndRegisterActivity.class, null);
        // tv_login_enter switches to the code-login panel, which reuses the register panel's
        // mobile, code and button ids.
        click(activity.getWindow().getDecorView(), R.id.tv_login_enter);
        View panel = activity.findViewById(R.id.view_enter);
        assertEquals(View.VISIBLE, panel.getVisibility());
        type(panel, R.id.et_register_mobile, "13900000003");
        click(panel, R.id.ll_register_get_code);
        type(panel, R.id.et_register_code, AppRunner.server.lastCode("13900000003"));
        click(panel, R.id.btn_register);
        assertTrue(activity.isFinishing());
        // Fetching user info with the stored token shows that the code login produced a token the
        // server accepts.
        assertTrue(api().getInfo(SpUtils.getString("key_user_token", "")).blockingFirst().isSuccess());
    }

    @Test
    public void forgotPasswordLogsInWithCodeAndResends() {
        AppRunner.loggedIn("13900000004", "secret4");
        SpUtils.putString("key_user_token", "");
        LoginAndRegisterActivity login = AppRunner.open(LoginAndRegisterActivity.class, null);
        type(login.getWindow().getDecorView(), R.id.et_login_mobile, "13900000004");
        click(login.getWindow().getDecorView(), R.id.tv_login_forget);
        // The forgot link is started for a result with the typed mobile in its intent, and that
        // intent is handed to the opened screen.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        ForgetPasswordActivity forget = AppRunner.open(ForgetPasswordActivity.class, intent);
        assertEquals("13900000004", ((TextView) forget.findViewById(R.id.tv_input_code_mobile)).getText().toString());
        // A code already exists before any resend tap, so opening the screen is what requested it.
        String first = AppRunner.server.lastCode("13900000004");
        assertNotNull(first);
        ((EditText) forget.findViewById(R.id.input_code_view)).setText(first);
        // Filling the code view alone submits it, with no button pressed. After settling, the
        // screen returns RESULT_OK, finishes and leaves a token stored.
        AppRunner.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        assertTrue(forget.isFinishing());
        assertFalse(SpUtils.getString("key_user_token", "").isEmpty());

        // the code was used up; resend asks the server for a new one
        forget.findViewById(R.id.btn_input_code).performClick();
        AppRunner.settle();
        assertNotNull(AppRunner.server.lastCode("13900000004"));
    }

    @Test
    public void settingsReachPasswordScreensAboutAndLogout() {
        AppRunner.loggedIn("13900000005", "secret5");
        listen();
        SettingActivity setting = AppRunner.open(SettingActivity.class, null);
        click(setting.getWindow().getDecorView(), R.id.ll_setting_login_psd);
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // screen its own click opened.
        assertEquals(ModifyLoginPsdActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting.getWindow().getDecorView(), R.id.ll_setting_pay_psd);
        assertEquals(ModifyPayPsdActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting.getWindow().getDecorView(), R.id.ll_setting_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting.getWindow().getDecorView(), R.id.btn_setting_logout);
        // The default "x" makes a missing key fail the check. Only a token stored as the empty
        // string passes.
        assertEquals("", SpUtils.getString("key_user_token", "x"));
        assertFalse(MallApplication.isLogin);
        assertTrue(broadcasts.contains("ACTION_EXIT_LOGIN"));
    }

    @Test
    public void changeLoginPasswordWithOldOne() {
        AppRunner.loggedIn("13900000006", "secret6");
        listen();
        ModifyLoginPsdActivity activity = AppRunner.open(ModifyLoginPsdActivity.class, null);
        View root = activity.getWindow().getDecorView();
        type(root, R.id.et_login_psd, "secret6");
        click(root, R.id.btn_login_psd_commit);
        // The old password is checked first, and only after that does the new-password section
        // appear.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_input_new).getVisibility());
        type(root, R.id.et_login_psd_new, "newpass6");
        click(root, R.id.btn_login_psd_commit_new);
        // Changing the password logs the user out and opens the login screen. On the server, only
        // the new password works afterwards.
        assertTrue(broadcasts.contains("ACTION_EXIT_LOGIN"));
        assertEquals("", SpUtils.getString("key_user_token", "x"));
        assertEquals(LoginAndRegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(api().login("13900000006", "secret6").blockingFirst().isSuccess());
        assertTrue(api().login("13900000006", "newpass6").blockingFirst().isSuccess());
    }

    @Test
    public void changeLoginPasswordWithCode() {
        AppRunner.loggedIn("13900000007", "secret7");
        InputCodeActivity activity = AppRunner.open(InputCodeActivity.class, null);
        ((EditText) activity.findViewById(R.id.input_code_view)).setText(AppRunner.server.lastCode("13900000007"));
        AppRunner.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_input_new).getVisibility());
        type(activity.getWindow().getDecorView(), R.id.et_login_psd_new, "newpass7");
        click(activity.getWindow().getDecorView(), R.id.btn_login_psd_commit_new);
        assertEquals("", SpUtils.getString("key_user_token", "x"));
        assertTrue(api().login("13900000007", "newpass7").blockingFirst().isSuccess());
    }

    @Test
    public void payPasswordSetChangedWithOldAndWithCode() {
        // The token is kept for the direct pay-password calls at the end.
        String token = AppRunner.loggedIn("13900000008", "secret8");
        SetPayPsdActivity set = AppRunner.open(SetPayPsdActivity.class, null);
        type(set.getWindow().getDecorView(), R.id.et_login_psd, "111111");
        // shown, the password is still typed as text
        click(set.getWindow().getDecorView(), R.id.ll_login_psd_look);
        // Masking with TYPE_MASK_CLASS keeps only the class bits, so the check passes whatever
        // variation flags are set.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) set.findViewById(R.id.et_login_psd)).getInputType() & InputType.TYPE_MASK_CLASS);
        // The set flow is: first entry, commit, then the same six digits again to confirm.
        click(set.getWindow().getDecorView(), R.id.btn_login_psd_commit);
        type(set.getWindow().getDecorView(), R.id.et_login_psd_new, "111111");
        click(set.getWindow().getDecorView(), R.id.btn_login_psd_commit_new);
        assertEquals("支付密码设置成功", toast());

        ModifyPayPsdActivity modify = AppRunner.open(ModifyPayPsdActivity.class, null);
        type(modify.getWindow().getDecorView(), R.id.et_login_psd, "111111");
        AppRunner.tap(modify, modify.findViewById(R.id.ll_login_psd_look));
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) modify.findViewById(R.id.et_login_psd)).getInputType() & InputType.TYPE_MASK_CLASS);
        // The old password 111111 is entered, then 222222 as the new one.
        click(modify.getWindow().getDecorView(), R.id.btn_login_psd_commit);
        type(modify.getWindow().getDecorView(), R.id.et_login_psd_new, "222222");
        click(modify.getWindow().getDecorView(), R.id.btn_login_psd_commit_new);
        assertEquals("支付密码修改成功", toast());

        InputCodePayPsdActivity byCode = AppRunner.open(InputCodePayPsdActivity.class, null);
        ((EditText) byCode.findViewById(R.id.input_code_view)).setText(AppRunner.server.lastCode("13900000008"));
        // The code screen sets 333333 without needing the old pay password.
        AppRunner.settle();
        type(byCode.getWindow().getDecorView(), R.id.et_login_psd_new, "333333");
        click(byCode.getWindow().getDecorView(), R.id.btn_login_psd_commit_new);
        assertEquals("支付密码修改成功", toast());
        // only the last pay password is the old one now
        assertFalse(api().modifyPayPsdByOld(token, "13900000008", "444444", "222222").blockingFirst().isSuccess());
        assertTrue(api().modifyPayPsdByOld(token, "13900000008", "444444", "333333").blockingFirst().isSuccess());
    }

    @Test
    public void aboutShowsVersion() {
        AboutActivity about = AppRunner.open(AboutActivity.class, null);
        assertEquals("V 1.0.0 版", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void typedMobileGetsCodeAndLeadsToInputCode() {
        WriteSomethingActivity activity = AppRunner.open(WriteSomethingActivity.class, null);
        type(activity.getWindow().getDecorView(), R.id.et_write_some, "13900000009");
        // Submitting a typed mobile requests a code for it and starts InputCodeActivity, which
        // shows that mobile.
        click(activity.getWindow().getDecorView(), R.id.btn_write_some);
        assertNotNull(AppRunner.server.lastCode("13900000009"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        InputCodeActivity input = AppRunner.open(InputCodeActivity.class, intent);
        assertEquals("13900000009", ((TextView) input.findViewById(R.id.tv_input_code_mobile)).getText().toString());
    }
}
