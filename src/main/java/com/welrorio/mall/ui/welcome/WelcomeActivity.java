/*
 * Shows the splash layout, asks the server through the presenter whether credit should be shown,
 * then requests storage, camera and contacts permissions, and finally moves on to MainActivity.
 * Each of the view callbacks isShowCredit, showTip and showError sets isGetResult and starts the
 * permission check through WelcomeActivityPermissionsDispatcher. The dispatcher calls back
 * checkPermission when all four permissions are held, which schedules jump after 3000 ms on the
 * handler, or calls reject or rejectAndNOAsk on denial, which jump at once. jump records login
 * state in MallApplication.isLogin, hands MainActivity to JumpActTool and then calls its finishing
 * helper. onDestroy cancels both the network subscription and any pending delayed jump.
 */
package com.welrorio.mall.ui.welcome;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.welrorio.mall.MallApplication;
import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.resp.WelcomeResp;
import com.welrorio.mall.tools.JumpActTool;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.SpUtils;
import com.welrorio.mall.ui.main.MainActivity;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class WelcomeActivity extends BaseActivity implements WelcomeContract.WelcomeView {
    private WelcomeContract.WelcomePresenter presenter;

    private boolean isGetResult = false;
    private AlertDialog mAlertDialog;
    private AlertDialog notAskDialog;

    /**
     * Any message reaching this handler triggers jump, whatever its what value; the delayed
     * message from checkPermission is the only one sent in this class.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            jump();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        try {
            // The presenter reads this view's context in its constructor, and isShowCredit starts
            // the request whose callback drives the rest of the flow.
            presenter = new WelcomePresenterImpl(this, MallApplication.getApiService());
            presenter.isShowCredit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs only once all four permissions are held, reached from the dispatcher either directly or
     * after a granted system request; it holds the splash for 3000 ms before jumping.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS})
    void checkPermission() {
        LogUtil.i("checkPermission");
        handler.sendEmptyMessageDelayed(0x123, 3000);
    }

    /**
     * Called when the system reports that a rationale is due; it shows no explanation and proceeds
     * straight to the system request dialog.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS})
    void noPermission(final PermissionRequest request) {
        LogUtil.i("noPermission");
        request.proceed();
    }

    /**
     * A denial that can still be asked again later; start-up continues to MainActivity
     * immediately, so a refusal does not stop the app from opening.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS})
    void reject() {
        LogUtil.i("reject");
        jump();
    }

    /**
     * Same outcome as reject, reached when the system will no longer show the request dialog for
     * these permissions.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS})
    void rejectAndNOAsk() {
        LogUtil.i("rejectAndNOAsk");
        jump();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @io.reactivex.annotations.NonNull String[] permissions, @io.reactivex.annotations.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches its own request code and routes the grant results to
        // checkPermission, reject or rejectAndNOAsk.
        WelcomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void jump() {
        String mobile = SpUtils.getString("key_user_mobile", "");
        String token = SpUtils.getString("key_user_token", "");
        // Login counts as present only if both the stored mobile and token are non-empty; a
        // missing key falls back to "", so for example a stored token with no mobile gives isLogin
        // false.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(token)) {
            MallApplication.isLogin = false;
        } else {
            MallApplication.isLogin = true;
        }
        // MainActivity is started before this activity is finished.
        JumpActTool.jumpActivity(this, MainActivity.class);
        if (!isGetResult) {

        }
        JumpActTool.jumpFinish(this);
    }

    /**
     * Leaving the splash early drops the pending request and the jump to MainActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelObservable();
        }
        // A null token removes every callback and message of this handler, including a jump still
        // waiting out its 3000 ms.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setPresenter(WelcomeContract.WelcomePresenter presenter) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showTip(String string) {
        // An unsuccessful request takes the same path as a successful one, except that
        // MallApplication.IsShowCredit keeps its previous value.
        isGetResult = true;
        WelcomeActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(this);
    }

    @Override
    public void showError(String string) {
        isGetResult = true;
        WelcomeActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(this);
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void isShowCredit(WelcomeResp welcomeResp) {
        isGetResult = true;
        // The flag is copied only from a non-null response; the permission step runs either way.
        if (welcomeResp != null) {
            MallApplication.IsShowCredit = welcomeResp.getType();
        }
        WelcomeActivityPermissionsDispatcher.checkPermissionWithPermissionCheck(this);
    }
}
