/*
 * Shows the user's round avatar and lets them replace it with a photo picked from the gallery
 * selector. On creation it binds the views and loads any header image passed in the intent.
 * Tapping the avatar row goes through PersonalCenterActivityPermissionsDispatcher, which calls
 * checkCameraPermission once storage and camera access are held, or else shows a rationale dialog
 * or a settings dialog. The granted path opens PhotoSelectorActivity, and onActivityResult loads
 * the first returned path into the same ImageView. Both dialogs are built on first use and then
 * reused.
 */
package com.welrorio.mall.ui.personalCenter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrorio.mall.R;
import com.welrorio.mall.base.BaseActivity;
import com.welrorio.mall.tools.GlideTools;
import com.welrorio.mall.tools.LogUtil;
import com.welrorio.mall.tools.Tools;
import com.welrorio.mall.ui.selectImage.PhotoSelectorActivity;

import java.io.File;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

//进入个人中心界面
@RuntimePermissions
public class PersonalCenterActivity extends BaseActivity {

    @BindView(R.id.iv_personal_img)
    ImageView ivImg;
    /**
     * Request code for the photo selector, matched in onActivityResult. Permission results arrive
     * through onRequestPermissionsResult instead, so sharing the value 1 with the dispatcher's
     * request code does not mix the two up.
     */
    private int PHOTO_REQUEST_GALLERY = 0x01;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Binding must follow setContentView so that ivImg exists before initIntent uses it.
        ButterKnife.bind(this);
        // Any exception while loading the passed avatar is printed and swallowed, so the screen
        // still opens with the layout's default image.
        try {
            initIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initIntent() {
        if (getIntent() != null) {
            // The avatar is loaded only when the caller supplied key_header_img; otherwise ivImg
            // is left untouched.
            if (getIntent().hasExtra("key_header_img")) {
                GlideTools.setRoundHeadImage(PersonalCenterActivity.this, getIntent().getStringExtra("key_header_img"), ivImg);
            }
        }
    }

    /**
     * The dispatcher calls this only when all three permissions are held, either right away or
     * after a granted result. Calling selectImage without it would skip the check.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void checkCameraPermission() {
        LogUtil.i("checkPermission");
        selectImage();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void noPermission(final PermissionRequest request) {
        LogUtil.i("noPermission");
        // The dialog is created on the first rationale and shown again on later ones, so repeated
        // taps do not stack new dialogs.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(this).setMessage(Tools.getStringByResouceId(R.string.personal_modify_head))
                    .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> request.proceed())
                    .setNegativeButton(R.string.dialog_do_not, (dialog, which) -> request.cancel()).create();
        }
        mAlertDialog.show();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void reject() {
        // A plain denial only logs and shows nothing to the user.
        LogUtil.i("reject");
    }

    private AlertDialog notAskDialog;
    private AlertDialog mAlertDialog;

    /**
     * Reached when the permissions are denied and no rationale can be shown any more. Confirming
     * opens the system settings through Tools.jumpSystemSet; declining just dismisses the dialog.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void rejectAndNOAsk() {
        LogUtil.i("rejectAndNOAsk");
        if (notAskDialog == null) {
            notAskDialog = new AlertDialog.Builder(this).setMessage(Tools.getStringByResouceId(R.string.personal_modify_head))
                    .setPositiveButton(R.string.dialog_confirm, (dialog, which) -> {
                        Tools.jumpSystemSet(PersonalCenterActivity.this);
                    }).setNegativeButton(R.string.dialog_do_not, ((dialog, which) -> notAskDialog.dismiss())).create();
        }
        notAskDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @io.reactivex.annotations.NonNull String[] permissions, @io.reactivex.annotations.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher pick between checkCameraPermission, reject and
        // rejectAndNOAsk.
        PersonalCenterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick({R.id.rl_personal_img, R.id.rl_personal_sex, R.id.rl_personal_birthday})
    public void onClick(View view) {
        // Of the three bound rows, only the avatar row starts an action here; the sex and birthday
        // ids fall through to default.
        switch (view.getId()) {
            case R.id.rl_personal_img:
                PersonalCenterActivityPermissionsDispatcher.checkCameraPermissionWithPermissionCheck(PersonalCenterActivity.this);
                break;
            default:
                break;
        }
    }

    private void selectImage() {
        Intent intent = new Intent(PersonalCenterActivity.this, PhotoSelectorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Passes a limit of 1 under the key "limit" to the selector.
        intent.putExtra("limit", 1);
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.PHOTO_REQUEST_GALLERY) {
            // Results with no intent or no extras are ignored.
            if (data == null || data.getExtras() == null) {
                return;
            }
            // Expects the selector to return a serializable List<String> under "photos". Only the
            // first path is used; for example, ["/sdcard/a.jpg", "/sdcard/b.jpg"] loads a.jpg.
            List<String> photos = (List<String>) data.getExtras().getSerializable("photos");
            if (photos != null && photos.size() > 0) {
                LogUtil.i("path ... " + photos.get(0));
                File data_file = new File(photos.get(0));
                LogUtil.i("data_file ... " + data_file.getPath());
                // A path that no longer exists leaves the current avatar unchanged.
                if (data_file.exists()) {
                    changeHead(data_file);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void changeHead(File data_file) {
        // The new image is only shown in ivImg by loading the file's absolute path.
        GlideTools.setRoundHeadImage(PersonalCenterActivity.this, data_file.getAbsolutePath(), ivImg);
    }
}
