/*
 * Sends the address map to ApiService.updateAddress. On success it tells the view through
 * onAddressSaved.
 */
package com.cysaro.android.module.mine.address;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;

import io.reactivex.Observable;

/**
 * Presenter for the address screen: saves the delivery address of a won prize.
 */
public class AddressPresenter extends BasePresenter<IAddressView> {

    public AddressPresenter(IAddressView baseView) {
        super(baseView);
    }

    /**
     * Keys: secondsKillId, name, phone, address.
     */
    void updateAddress(HashMap<String, String> map) {
        Observable<BaseBean<String>> updateAddress = retrofitService.createRs(ApiService.class).updateAddress(map);
        addDisposable(updateAddress, new BaseObserver<BaseBean<String>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<String> stringBaseBean) {
                // The String payload is ignored; success alone triggers the view callback.
                baseView.onAddressSaved();
            }

            @Override
            public void onError(String msg) {
                // Errors go to a toast rather than to the view, so the screen does not learn of
                // the failure and stays open.
                ToastUtil.showCustomToast(msg);
            }
        });
    }
}
