package com.cysaro.android.module.mine.address;

import com.cysaro.android.base.BaseView;

/**
 * Callback the address presenter uses once the address has been saved.
 */
public interface IAddressView extends BaseView {

    /**
     * Called only on a successful save, never on failure.
     */
    void onAddressSaved();
}
