/*
 * Collects a delivery name, phone and address. saveAddress checks them and sends them with the
 * secondsKillId from the intent through AddressPresenter.updateAddress. The presenter calls
 * onAddressSaved only when the server accepts the address; that shows a toast and closes the
 * screen.
 */
package com.cysaro.android.module.mine.address;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;

/**
 * Delivery address for a prize won with a one-price payment; opened from the payment result with
 * the activity's "secondsKill_id".
 */
public class AddressActivity extends BaseActivity<AddressPresenter> implements IAddressView {

    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;

    /**
     * Replaced in initData by the intent extra. getStringExtra returns null when the extra is
     * absent, so the value sent can be null.
     */
    private String secondsKillId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("填写地址");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etAddress = findViewById(R.id.et_address);
        findViewById(R.id.tv_to_save).setOnClickListener(v -> saveAddress());
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            secondsKillId = getIntent().getStringExtra("secondsKill_id");
        }
    }

    /**
     * Checks name, phone and address in that order and stops at the first empty one.
     */
    private void saveAddress() {
        // The fields are not trimmed, so input made only of spaces passes the empty checks.
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showCustomToast("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showCustomToast("请输入您的手机号");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showCustomToast("请输入收货地址");
            return;
        }

        // These four keys are the body that AddressPresenter.updateAddress passes unchanged to the
        // API.
        HashMap<String, String> param = new HashMap<>();
        param.put("secondsKillId", secondsKillId);
        param.put("name", name);
        param.put("phone", phone);
        param.put("address", address);
        presenter.updateAddress(param);
    }

    @Override
    public void onAddressSaved() {
        // Reached only on success. On failure the presenter shows a toast and the form stays open
        // with its input.
        ToastUtil.showCustomToast("地址保存成功");
        finish();
    }
}
