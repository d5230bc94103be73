package com.cysaro.android.module.home.recharge;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.bean.EventPay;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.bean.RechargeDiscountBean;
import com.cysaro.android.bean.RechargeMoneyBean;
import com.cysaro.android.bean.UserInfo;
import com.cysaro.android.module.member.open.OpenMemberActivity;
import com.cysaro.android.module.mine.coupons.CouponsActivity;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.PaymentUtils;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.util.ToastUtil;
import com.cysaro.android.widget.GridSpacingItemDecoration;
import com.cysaro.android.widget.PaymentDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Phone recharge: a slow list (about 2 working days) and a quick list with prices, one amount
 * chosen at a time, the coupons usable on it, then PaymentDialog → recharge order → PaymentUtils with the
 * "recharge" channel. The result comes back as an EventPay or from an order-status query on resume.
 */
public class RechargeActivity extends BaseActivity<RechargePresenter> implements IRechargeView {

    @BindView(R.id.et_phone_num)
    public EditText etPhoneNum;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.recycler_quick)
    public RecyclerView recyclerQuick;
    @BindView(R.id.tv_my_coupons)
    public TextView tvMyCoupons;
    @BindView(R.id.recycler_coupons)
    public RecyclerView recyclerCoupons;
    @BindView(R.id.tv_has_no_coupons)
    public TextView tvHasNoCoupons;
    @BindView(R.id.tv_pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.tv_to_recharge)
    public TextView tvToRecharge;
    @BindView(R.id.iv_phone_bill_slow_checked)
    public ImageView ivPhoneBillSlowChecked;
    @BindView(R.id.layout_phone_bill_slow)
    public RelativeLayout layoutPhoneBillSlow;
    @BindView(R.id.iv_phone_bill_quick_checked)
    public ImageView ivPhoneBillQuickChecked;
    @BindView(R.id.layout_phone_bill_quick)
    public RelativeLayout layoutPhoneBillQuick;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.tv_recharge_tips)
    public TextView rechargeTips;

    public RechargeMoneyAdapter moneyAdapter;
    public RechargeMoneyQuickAdapter moneyQuickAdapter;
    public RechargeDiscountAdapter discountAdapter;

    /**
     * False for the slow recharge, true for the quick one.
     */
    public boolean quick = false;
    /**
     * The chosen amount of each list, null when none is chosen; the adapters toggle a row off when
     * it is tapped again.
     */
    public RechargeMoneyBean selectedMoney;
    public RechargeMoneyBean selectedQuickMoney;
    public RechargeDiscountBean selectedDiscount;

    public PaymentDialog paymentDialog;
    /**
     * This is the server's payment type from the latest getPayInfo. It stays "" until the first
     * attempt.
     */
    public String payType = ""; //支付方式
    /**
     * Replaced on each pay attempt and used as the order-status key. Empty means no attempt has
     * been made yet.
     */
    public String requestId = "";
    /**
     * Keeps onResume from querying again once a status has arrived for the current attempt.
     */
    public boolean statusReceived = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    public void initView() {
        // This pairs with the unregister in onDestroy. EventBus throws if the same object
        // registers twice.
        EventBus.getDefault().register(this);

        // Rows are rebound in place (no change animation), so each tap flips only the rows
        // notified below.
        moneyAdapter = new RechargeMoneyAdapter();
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_12), false));
        recycler.setItemAnimator(null);
        // The grid sits inside the NestedScrollView, so it scrolls with the page rather than on
        // its own.
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(moneyAdapter);
        moneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The old position is read before setSelectedPosition replaces it. selectRow needs it
            // to redraw that row and to spot a second tap.
            int oldPosition = moneyAdapter.selectedPosition;
            moneyAdapter.setSelectedPosition(position);
            selectedMoney = selectRow(adapter, oldPosition, position, selectedMoney);
            // A new amount drops the chosen coupon and asks for the coupons that fit it.
            loadDiscounts();
        });

        moneyQuickAdapter = new RechargeMoneyQuickAdapter();
        recyclerQuick.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerQuick.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.dp_12), false));
        recyclerQuick.setItemAnimator(null);
        recyclerQuick.setNestedScrollingEnabled(false);
        recyclerQuick.setAdapter(moneyQuickAdapter);
        moneyQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            int oldPosition = moneyQuickAdapter.selectedPosition;
            // Same as the slow list, but it only changes the quick list's choice.
            moneyQuickAdapter.setSelectedPosition(position);
            selectedQuickMoney = selectRow(adapter, oldPosition, position, selectedQuickMoney);
            loadDiscounts();
        });

        discountAdapter = new RechargeDiscountAdapter();
        recyclerCoupons.setLayoutManager(new LinearLayoutManager(this));
        recyclerCoupons.setItemAnimator(null);
        recyclerCoupons.setNestedScrollingEnabled(false);
        recyclerCoupons.setAdapter(discountAdapter);
        discountAdapter.setOnItemClickListener((adapter, view, position) -> {
            int oldPosition = discountAdapter.selectedPosition;
            discountAdapter.setSelectedPosition(position);
            // A coupon tap only changes the price; the coupon list is not reloaded.
            selectedDiscount = selectRow(adapter, oldPosition, position, selectedDiscount);
            showPayMoney();
        });

        // The quick amounts depend on the number's carrier, so a full number asks for them again.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit that leaves exactly 11 characters sends a request again. The text is
                // not trimmed here, unlike in toRecharge.
                if (s.length() == 11) {
                    presenter.getPhoneChargeAmount(s.toString());
                }
            }
        });

        // The screen starts on the slow list. When logged in, this already asks for all usable
        // coupons.
        switchPhoneBill(false);
    }

    /**
     * Redraws the old and the new row and returns the item now chosen: tapping the chosen row again
     * toggles it off, as the adapters draw it.
     */
    private <T> T selectRow(BaseQuickAdapter<?, ?> adapter, int oldPosition, int position, T selected) {
        // T must match the adapter's item type for the cast to hold. position must be inside the
        // list.
        T item = (T) adapter.getData().get(position);
        // -1 means no row was chosen. The bounds check covers a list that was replaced by a
        // shorter one.
        if (oldPosition != position && oldPosition >= 0 && oldPosition < adapter.getData().size()) {
            adapter.notifyItemChanged(oldPosition);
        }
        adapter.notifyItemChanged(position);
        // Returns null only when the chosen row is tapped again. Any other tap returns the tapped
        // item.
        return oldPosition == position && selected == item ? null : item;
    }

    /**
     * Every call here needs a login; the screens that open this one ask for it first. The coupons
     * were asked for when initView chose the slow list.
     */
    @Override
    public void initData() {
        if (SpUtil.getBoolean("isLogin")) {
            presenter.getRechargeAmount();
            presenter.getUserInfo();
        } else {
            // Logged out, the screen shows the "no coupons" prompt and makes no request.
            showRechargeDiscounts(null);
        }
    }

    /**
     * The coupons usable on the chosen amount, or all usable ones while none is chosen.
     */
    private void loadDiscounts() {
        // A coupon chosen for the old amount may not fit the new one.
        selectedDiscount = null;
        // -1 clears the coupon highlight; the reloaded list is drawn by showRechargeDiscounts.
        discountAdapter.setSelectedPosition(-1);
        RechargeMoneyBean money = getSelectedMoney();
        if (money == null) {
            presenter.getRechargeDiscounts();
        } else {
            presenter.getRechargeDiscounts(money.getAmount());
        }
        // The price updates at once, before the new coupons arrive.
        showPayMoney();
    }

    /**
     * Shows the chosen list, its check mark and tip, and the price of its chosen amount.
     */
    private void switchPhoneBill(boolean quick) {
        // This is set first because getSelectedMoney and loadDiscounts read it.
        this.quick = quick;
        ivPhoneBillSlowChecked.setVisibility(quick ? View.GONE : View.VISIBLE);
        ivPhoneBillQuickChecked.setVisibility(quick ? View.VISIBLE : View.GONE);
        recycler.setVisibility(quick ? View.GONE : View.VISIBLE);
        recyclerQuick.setVisibility(quick ? View.VISIBLE : View.GONE);
        rechargeTips.setText(quick ? "快充话费，充值后即时到账" : "话费充值预计需要2个工作日到账，请到时查询");
        // Each list keeps its own chosen amount across switches, but the coupon is reset.
        if (SpUtil.getBoolean("isLogin")) {
            loadDiscounts();
        } else {
            showPayMoney();
        }
    }

    private RechargeMoneyBean getSelectedMoney() {
        return quick ? selectedQuickMoney : selectedMoney;
    }

    /**
     * The chosen amount's price (its face value when it has none), less the chosen coupon, and
     * never under 0.01, as the server prices the order.
     */
    private String getPayMoney() {
        RechargeMoneyBean money = getSelectedMoney();
        if (money == null) {
            return null;
        }
        // Without a discount, the price string is returned as it stands.
        String price = TextUtils.isEmpty(money.getPrice()) ? money.getAmount() : money.getPrice();
        if (selectedDiscount == null) {
            return price;
        }
        // For example, "19.8" less a 5 coupon gives 14.8, and less a 30 coupon gives 0.01. "20.00"
        // less 10 gives "10": toPlainString keeps the stripped value from reading "1E+1".
        BigDecimal pay = new BigDecimal(price).subtract(BigDecimal.valueOf(selectedDiscount.getCouponsAmount()));
        return pay.max(new BigDecimal("0.01")).stripTrailingZeros().toPlainString();
    }

    private void showPayMoney() {
        String payMoney = getPayMoney();
        // With no amount chosen, the total reads "￥0".
        tvPayMoney.setText("￥" + (payMoney == null ? "0" : payMoney));
    }

    @OnClick({R.id.tv_has_no_coupons, R.id.tv_to_recharge, R.id.layout_phone_bill_slow, R.id.layout_phone_bill_quick, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_phone_bill_slow:
                switchPhoneBill(false);
                break;
            case R.id.layout_phone_bill_quick:
                switchPhoneBill(true);
                break;
            case R.id.tv_has_no_coupons:
                if (!SpUtil.getBoolean("isLogin")) {
                    OneKeyLoginUtils.getInstance().authLogin();
                } else if (SpUtil.getInt("isMember") == 0) {
                    startActivity(new Intent(this, OpenMemberActivity.class));
                } else {
                    startActivity(new Intent(this, CouponsActivity.class));
                }
                break;
            case R.id.tv_to_recharge:
                toRecharge();
                break;
        }
    }

    /**
     * When logged out this only starts login, so the user has to tap again afterwards.
     */
    private void toRecharge() {
        if (!SpUtil.getBoolean("isLogin")) {
            OneKeyLoginUtils.getInstance().authLogin();
            return;
        }
        String phone = etPhoneNum.getText().toString().trim();
        // Only the trimmed length is checked, not that it is all digits.
        if (phone.length() != 11) {
            ToastUtil.showCustomToast("请输入正确的手机号码");
            return;
        }
        String payMoney = getPayMoney();
        // Empty only when no amount is chosen in the current list.
        if (TextUtils.isEmpty(payMoney)) {
            ToastUtil.showCustomToast("请选择充值金额");
            return;
        }
        // phone, payMoney and money are fixed when the dialog opens. selectedDiscount is read when
        // the user pays.
        RechargeMoneyBean money = getSelectedMoney();
        paymentDialog = new PaymentDialog(this, payMoney, false, new PaymentDialog.ToPayListener() {
            @Override
            public void toPay(String paymentType) {
                // Each toPay call overwrites it, so only the latest order is ever queried.
                requestId = System.currentTimeMillis() + "";

                HashMap<String, Object> params = new HashMap<>();
                params.put("content", "话费充值");
                params.put("platform", "APP");
                params.put("requestId", requestId);
                params.put("paymentType", paymentType);
                params.put("type", "PHONE");
                // This is the discounted total shown on screen, not the face value.
                params.put("amount", payMoney);
                params.put("phone", phone);
                params.put("productCode", money.getProductCode());
                if (selectedDiscount != null) {
                    params.put("couponsId", selectedDiscount.getId());
                }
                presenter.getPayInfo(params);
            }
        });
        paymentDialog.show();
    }

    public final void queryOrderStatus() {
        // No request id means there is no order to look up.
        if (!TextUtils.isEmpty(requestId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("requestId", requestId);
            presenter.getOrderStatus(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ZHIFUBAO and WEIXIN results come as an EventPay; any other type is queried on every
        // return here until a status arrives.
        if (!("ZHIFUBAO".equals(payType) || "WEIXIN".equals(payType)) && !statusReceived) {
            queryOrderStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(EventPay payResult) {
        // Only status 0 closes the dialog and refreshes the user info and coupons. Other statuses
        // leave the screen as it is.
        if (payResult.getPayStatus() == 0) {
            if (paymentDialog != null && paymentDialog.isShowing()) {
                paymentDialog.dismiss();
            }
            presenter.getUserInfo();
            // The coupon list reloads for the current amount, which also clears the chosen coupon.
            loadDiscounts();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //----------------------------------RechargeView-----------------------------------------------

    @Override
    public void getUserInfo(UserInfo.Userbean userbean) {
        // A number the user already typed is kept.
        if (TextUtils.isEmpty(etPhoneNum.getText()) && !TextUtils.isEmpty(userbean.getPhone())) {
            // Filling in an 11-digit number fires the text watcher, which asks for the quick
            // amounts.
            etPhoneNum.setText(userbean.getPhone());
        }
        SpUtil.setInt("isMember", userbean.getLevel());
    }

    @Override
    public void getPayInfo(PaymentBean paymentBean) {
        // onResume reads this to decide whether to query the order status.
        payType = paymentBean.getType();
        // A new attempt clears the flag so the next onResume queries again.
        statusReceived = false;
        new PaymentUtils(this).toPay(paymentBean, PaymentUtils.PHONE_RECHARGE);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showCustomToast(message);
    }

    @Override
    public void getOrderStatus(OrderStatus orderStatus) {
        // This is set before the result screen opens, so returning here does not query again.
        statusReceived = true;
        Intent toPaymentResult = new Intent(this, PaymentResultActivity.class);
        toPaymentResult.putExtra("status", orderStatus.getStatus());
        toPaymentResult.putExtra("channel", PaymentUtils.PHONE_RECHARGE);
        startActivity(toPaymentResult);
    }

    @Override
    public void showRechargeDiscounts(List<RechargeDiscountBean> discountBeans) {
        // A null list is treated as empty and shows the "no coupons" prompt.
        boolean empty = discountBeans == null || discountBeans.isEmpty();
        tvHasNoCoupons.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvMyCoupons.setVisibility(empty ? View.GONE : View.VISIBLE);
        recyclerCoupons.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The old choice is dropped because the list is replaced.
        discountAdapter.setSelectedPosition(-1);
        selectedDiscount = null;
        discountAdapter.setList(discountBeans);
        showPayMoney();
    }

    @Override
    public void showRechargeMoney(List<RechargeMoneyBean> moneyBeans, boolean quick) {
        // Only the replaced list's choice is cleared. The other list and the chosen coupon are
        // left as they are.
        if (quick) {
            moneyQuickAdapter.setSelectedPosition(-1);
            selectedQuickMoney = null;
            moneyQuickAdapter.setList(moneyBeans);
        } else {
            moneyAdapter.setSelectedPosition(-1);
            selectedMoney = null;
            moneyAdapter.setList(moneyBeans);
        }
        showPayMoney();
    }
}
