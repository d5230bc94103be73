/*
 * Drives the settings screen: it shows the installed version, asks SettingPresenter for update
 * info and account actions, and reacts to the presenter's callbacks. initData starts the update
 * check. getUpdateVersion saves the download address in apkUrl, which the update button reads
 * later. Logout and deletion go through the presenter, and logout or goToMainAfterLogout then
 * clear stored login data and open MainActivity.
 */
package com.cysaro.android.module.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.cysaro.android.MainActivity;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.bean.UpdateBean;
import com.cysaro.android.common.H5Activity;
import com.cysaro.android.module.mine.login.ILoginView;
import com.cysaro.android.util.CommonUtil;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.widget.CommonDialog;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.List;

import settings.SettingPresenter;

public class SettingActivity extends BaseActivity<SettingPresenter> implements ILoginView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.commend_switch)
    SwitchMaterial commendSwitch;
    @BindView(R.id.tv_to_update)
    TextView tvToUpdate;
    @BindView(R.id.tv_app_version_name)
    TextView tvAppVersionName;
    /**
     * Stays empty until getUpdateVersion sees a newer build, and the update click does nothing
     * while it is empty.
     */
    private String apkUrl="";


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    /**
     * The stored "push" flag is the inverse of the switch, so a stored true shows the switch off.
     */
    @Override
    public void initView() {
        tvTitle.setText("设置");
        tvAppVersionName.setText(AppUtils.getAppVersionName());
        //app通知设置
        commendSwitch.setChecked(!SpUtil.getBoolean("push"));
    }

    @Override
    public void initData() {
        presenter.checkUpdate();
    }

    /**
     * Removes only the three login keys, then opens MainActivity and finishes this screen so back
     * does not return here.
     */
    @Override
    public void logout() {
        clearLoginInfo();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * The dialog is null unless the delete confirmation was opened, hence the check; this path
     * clears preferences through CommonUtil and does not call finish.
     */
    @Override
    public void goToMainAfterLogout() {
        if (dialog != null) {
            dialog.dismiss();
        }
        startActivity(new Intent(this,MainActivity.class));
        CommonUtil.clearSp();
    }

    /**
     * Only the first entry is compared. A null or empty list changes nothing and leaves apkUrl as
     * it was.
     */
    @Override
    public void getUpdateVersion(List<UpdateBean> updateFiles) {
        if (updateFiles!=null&&updateFiles.size()!=0){
            int versionNumber = updateFiles.get(0).getVersionNumber();
            // Example: installed version code 5 and server code 6 show the update button and store
            // the address; an equal or lower server code hides it.
            if (AppUtils.getAppVersionCode() < versionNumber) {
                tvToUpdate.setVisibility(View.VISIBLE);
                tvAppVersion.setText("版本号 "+ AppUtils.getAppVersionName());
                apkUrl = updateFiles.get(0).getApkUrl();
            } else {
                tvToUpdate.setVisibility(View.GONE);
                tvAppVersionName.setText(AppUtils.getAppVersionName());
            }
        }

    }


    @OnClick({
            R.id.btn_logout,
            R.id.tv_user_delete,
            R.id.iv_back,
            R.id.tv_user_deal,
            R.id.tv_user_privacy,
            R.id.tv_to_update,
            R.id.commend_switch
    })
    public void onClick(View v) {
        // Built before the switch but used only by the agreement and privacy cases, which add a
        // title and a page address.
        Intent intent = new Intent(this, H5Activity.class);
        switch (v.getId()) {
            case R.id.btn_logout:
                // Local login keys are removed and the screen closed in logout(), once the server
                // has answered, so the request still carries the token.
                presenter.logout();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_user_deal:
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://h5.company.example/#/agreeOnApp");
                startActivity(intent);
                break;
            case R.id.tv_user_privacy:
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://h5.company.example/#/policyApp");
                startActivity(intent);
                break;
            case R.id.tv_user_delete:
                // The dialog is kept in the dialog field so the cancel handler and
                // goToMainAfterLogout can dismiss it; confirming leaves it showing.
                View contentView = View.inflate(this, R.layout.dialog_user_delete, null);
                dialog = new CommonDialog(this, contentView);
                contentView.findViewById(R.id.tv_cancel).setOnClickListener(this::onDeleteCancelled);
                contentView.findViewById(R.id.tv_confirm).setOnClickListener(this::onDeleteConfirmed);
                dialog.show();
                break;
            case R.id.tv_to_update:
                // Guards a tap made before any newer build was found, while apkUrl is still empty.
                if (!TextUtils.isEmpty(apkUrl)){
                    DownloadManager
                            .getInstance(SettingActivity.this)
                            .setApkName("ddtg-app.apk")
                            .setApkUrl(apkUrl)
                            .setSmallIcon(R.mipmap.ic_icon)
                            .download();
                }
                break;
            case R.id.commend_switch:
                // The listener runs after the switch toggles, so turning it on stores false,
                // keeping the inverted pairing read in initView.
                SpUtil.setBoolean("push",!commendSwitch.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * Other stored values, such as the "push" flag, are left as they are.
     */
    private void clearLoginInfo() {
        SpUtil.removeByKey("isLogin");
        SpUtil.removeByKey("token");
        SpUtil.removeByKey("isMember");
    }

    private void onDeleteConfirmed(View view) {
        presenter.deleteAccount();
    }

    private CommonDialog dialog;
    /**
     * Reachable only from the dialog built in onClick, so the dialog field is set when this runs.
     */
    private void onDeleteCancelled(View view) {
        dialog.dismiss();
    }



}
