/*
 * Sends the earnings and withdrawal requests. Each method builds its parameters, takes the
 * ApiService from createRs, and passes the Observable with a BaseObserver to addDisposable.
 * Results go to the matching IAccountView callback. Most failures become a toast, while withdraw
 * sends both outcomes to showMessage. The methods keep no state of their own, so they can be
 * called in any order.
 */
package presenter;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.AccountBean;
import com.cysaro.android.bean.WithdrawalAccount;
import com.cysaro.android.bean.WithdrawalRecord;
import com.cysaro.android.module.mine.account.IAccountView;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Presenter for the earnings and withdrawal screens: bill totals and bill list, the bound Alipay
 * account, withdrawals and their records. Each screen uses only the calls it needs.
 */
public class AccountPresenter extends BasePresenter<IAccountView> {

    public AccountPresenter(IAccountView baseView) {
        super(baseView);
    }

    /**
     * Totals for the earnings header: all-time, this month, estimated and withdrawable.
     */
    public void getAccountInfo() {
        Observable<BaseBean<AccountBean>> billTitles = retrofitService.createRs(ApiService.class).getBillTitles();
        addDisposable(billTitles, new BaseObserver<BaseBean<AccountBean>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<AccountBean> accountBeanBaseBean) {
                // Null data means showAccount is not called at all.
                if (accountBeanBaseBean.data != null) {
                    baseView.showAccount(accountBeanBaseBean.data);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * Dates are "yyyy-MM-dd" and both ends are included; page starts at 1.
     */
    public void getAccountList(String startDate, String endDate, int page) {
        // The map takes Object values, so page goes as an Integer beside the two date strings. The
        // dates are sent exactly as given, with no format check here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("page", page);
        Observable<BaseBean<List<AccountBean>>> billList = retrofitService.createRs(ApiService.class).getBillList(map);
        addDisposable(billList, new BaseObserver<BaseBean<List<AccountBean>>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<List<AccountBean>> listBaseBean) {
                // There is no null check here, unlike showAccount, so showAccountList may receive
                // null and must handle it.
                baseView.showAccountList(listBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * Keys: paymentType, account, name, mobile.
     */
    public void addWithdrawalAccount(HashMap<String, String> map) {
        // The caller's map is handed straight to the service, so its keys must already be the ones
        // the server expects.
        Observable<BaseBean<String>> bind = retrofitService.createRs(ApiService.class).bindWithdrawal(map);
        addDisposable(bind, new BaseObserver<BaseBean<String>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<String> stringBaseBean) {
                // The returned body is ignored; only the fact of success reaches the view.
                baseView.onSaveSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * Same keys as addWithdrawalAccount plus the id of the bound account.
     */
    public void updateWithdrawalAccount(HashMap<String, String> map) {
        Observable<BaseBean<String>> update = retrofitService.createRs(ApiService.class).updateWithdrawalBind(map);
        addDisposable(update, new BaseObserver<BaseBean<String>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<String> stringBaseBean) {
                // As with binding, the body is ignored and only the callback tells the view the
                // change went through.
                baseView.onAccountUpdated();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * Balance and bound accounts of the logged-in user.
     */
    public void loadWithdrawalAccount() {
        Observable<BaseBean<WithdrawalAccount>> withdrawalUser = retrofitService.createRs(ApiService.class).getWithdrawalUser();
        addDisposable(withdrawalUser, new BaseObserver<BaseBean<WithdrawalAccount>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<WithdrawalAccount> accountBaseBean) {
                if (accountBaseBean.data != null) {
                    // Null data skips the callback, so the view hears nothing about an empty
                    // answer.
                    baseView.showAccountInfo(accountBaseBean.data);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * The server answers "SUCCESS" when the withdrawal is accepted; a refusal arrives as an error
     * and its message goes to the same callback.
     */
    public void withdraw(String paymentType, String amount) {
        HashMap<String, String> map = new HashMap<>();
        map.put("paymentType", paymentType);
        map.put("amount", amount);
        Observable<BaseBean<String>> launch = retrofitService.createRs(ApiService.class).launchWithdrawal(map);
        addDisposable(launch, new BaseObserver<BaseBean<String>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<String> stringBaseBean) {
                // The text comes from data, which may be null if the server sends none.
                baseView.showMessage(stringBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                // Because both paths call showMessage, the view can tell acceptance from refusal
                // only by the text itself.
                baseView.showMessage(msg);
            }
        });
    }

    /**
     * Withdrawal records, one page at a time; page starts at 1.
     */
    public void getWithdrawalRecords(int page) {
        // The map is Integer-valued, so page is sent as a number; for example, page 2 asks for the
        // second page.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("page", page);
        Observable<BaseBean<List<WithdrawalRecord>>> withdrawalList = retrofitService.createRs(ApiService.class).getWithdrawalList(map);
        addDisposable(withdrawalList, new BaseObserver<BaseBean<List<WithdrawalRecord>>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<List<WithdrawalRecord>> listBaseBean) {
                // The list is passed on even when null, as with the bill list.
                baseView.showWithdrawalRecords(listBaseBean.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }
}
