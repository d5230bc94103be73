/*
 * Sends the three requests of the membership pay screen. Each one takes a service from createRs
 * and hands the Observable, together with a BaseObserver, to addDisposable. A result reaches the
 * view only when the envelope carries data, and every failure is shown as a toast. The calls are
 * not chained here: the requestId that requestOrderStatus looks up must come from the caller.
 */
package openmember;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseObserver;
import com.cysaro.android.base.BasePresenter;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.bean.UserInfo;
import com.cysaro.android.module.member.open.IOpenMemberView;
import com.cysaro.android.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Presenter for the membership pay screen: the user's level, the recharge order and the order's
 * status after paying.
 */
public class OpenMemberPresenter extends BasePresenter<IOpenMemberView> {

    public OpenMemberPresenter(IOpenMemberView baseView) {
        super(baseView);
    }

    public void requestUserInfo() {
        Observable<BaseBean<UserInfo.Userbean>> userInfo = retrofitService.createRs(ApiService.class).getUserInfo();
        addDisposable(userInfo, new BaseObserver<BaseBean<UserInfo.Userbean>>(baseView) {
            @Override
            public void onSuccess(BaseBean<UserInfo.Userbean> userbeanBaseBean) {
                // A success with null data calls nothing on the view.
                if (userbeanBaseBean.data != null) {
                    baseView.getUserInfo(userbeanBaseBean.data);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * Creates the recharge order; the params are sent as given (content, platform, requestId,
     * paymentType, type, amount).
     */
    public void requestPayInfo(Map<String, Object> params) {
        // This is a shallow copy, so later changes to the caller's map do not reach the request. A
        // null params map throws NullPointerException here, before any request is made.
        HashMap<String, Object> map = new HashMap<>(params);
        Observable<BaseBean<PaymentBean>> rechargeOrder = retrofitService.createRs(ApiService.class).createRechargeOrder(map);
        addDisposable(rechargeOrder, new BaseObserver<BaseBean<PaymentBean>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<PaymentBean> paymentBeanBaseBean) {
                if (paymentBeanBaseBean.data != null) {
                    baseView.getPayInfo(paymentBeanBaseBean.data);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }

    /**
     * Looks the order up by its requestId; the values are sent as strings.
     */
    public void requestOrderStatus(Map<String, Object> params) {
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns each value into text. For example, a requestId of 42L becomes
            // "42", and a null value becomes the text "null".
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Observable<BaseBean<OrderStatus>> orderStatus = retrofitService.createRs(ApiService.class).getOrder(map);
        addDisposable(orderStatus, new BaseObserver<BaseBean<OrderStatus>>(baseView, true) {
            @Override
            public void onSuccess(BaseBean<OrderStatus> orderStatusBaseBean) {
                // As with the other two requests, a null status is dropped silently, so the view
                // gets no callback for it.
                if (orderStatusBaseBean.data != null) {
                    baseView.getOrderStatus(orderStatusBaseBean.data);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showCustomToast(msg);
            }
        });
    }
}
