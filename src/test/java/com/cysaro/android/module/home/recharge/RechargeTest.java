/*
 * Walks the phone recharge flow. The test opens RechargeActivity from the home ad, chooses amounts
 * and coupons, and pays through a dialog that hands off to Alipay. On return the order's status is
 * shown. open logs in, taps the ad, builds the started RechargeActivity and keeps its controller.
 * payAndReturn uses that controller to pause and resume the screen, as a user returning from the
 * payment app would. The backend replacement can be told that an order was paid, so one order can
 * show first the pending status and then the paid status.
 */
package com.cysaro.android.module.home.recharge;

import static com.cysaro.android.Backend.row;
import static com.cysaro.android.module.equity.EquityTabTest.names;
import static com.cysaro.android.module.equity.EquityTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.cysaro.android.Backend;
import com.cysaro.android.MainActivity;
import com.cysaro.android.R;
import com.cysaro.android.bean.RechargeMoneyBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Set in the field initializer, so each test instance gets its own server, which tearDown
     * stops.
     */
    private final BackendServer server = Backend.start();
    private ActivityController<RechargeActivity> controller;
    private RechargeActivity activity;

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        // The screen may start only after asynchronous work, so the test polls; reading the intent
        // also removes it from the queue.
        Backend.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private void open(String phone) {
        Backend.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_ad_phone).performClick();
        // The controller is kept so that payAndReturn can pause and resume this same activity.
        controller = Robolectric.buildActivity(RechargeActivity.class, started(main)).setup();
        activity = controller.get();
        // Waits for all three lists: regular amounts, quick amounts and coupons.
        Backend.await(() -> activity.moneyAdapter.getItemCount() > 0 && activity.moneyQuickAdapter.getItemCount() > 0
                && activity.discountAdapter.getItemCount() > 0);
    }

    /** Taps and waits for the coupons of the new choice; returns the pay amount. */
    private String choose(View view) {
        // The observer is registered before the click so the coupon reload cannot be missed. Only
        // onChanged is overridden, so the wait ends only on a full data-set change.
        boolean[] loaded = {false};
        activity.discountAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loaded[0] = true;
            }
        });
        view.performClick();
        Backend.await(() -> loaded[0]);
        return activity.tvPayMoney.getText().toString();
    }

    /** Which quick amounts show as chosen. */
    private String marks() {
        // Gives 1 for each quick amount whose chosen mark is visible and 0 otherwise, so "0,1,0"
        // means the second amount is chosen.
        return names(activity.moneyQuickAdapter.getData(), m -> row(activity.recyclerQuick, activity.moneyQuickAdapter
                .getItemPosition(m)).findViewById(R.id.iv_choose_tag).getVisibility() == View.VISIBLE ? 1 : 0);
    }

    /** Pays on Alipay's browser page, comes back, shows the status found. */
    private PaymentResultActivity payAndReturn(boolean paid) {
        Backend.tap(activity.paymentDialog.findViewById(R.id.tv_to_pay));
        // The pay button must start an intent with the alipays scheme, which hands over to the
        // Alipay app.
        assertEquals("alipays", started(activity).getData().getScheme());
        if (paid) {
            // The server marks the order paid before the return, so the result screen sees the
            // paid status.
            server.markPaid(activity.requestId);
        }
        // Pausing and resuming the activity stands for coming back from Alipay, and it makes the
        // result screen start.
        controller.pause().resume();
        return Robolectric.buildActivity(PaymentResultActivity.class, started(activity)).setup().get();
    }

    @Test
    public void paysARechargeAndShowsTheOrdersStatus() {
        open("13800000621");
        assertEquals("13800000621", activity.etPhoneNum.getText().toString());
        assertEquals("50,100,200", names(activity.moneyAdapter.getData(), RechargeMoneyBean::getAmount));
        assertEquals("30 29.7,50 49.5,100 99", names(activity.moneyQuickAdapter.getData(), m -> m.getAmount() + " " + m.getPrice()));
        // Choosing the 50 amount shows ￥50. The first coupon then brings the dialog total to ￥45,
        // so that coupon takes off 5.
        assertEquals("￥50", choose(row(activity.recycler, 0)));
        row(activity.recyclerCoupons, 0).performClick();
        Backend.tap(activity.tvToRecharge);
        assertEquals("￥45", activity.paymentDialog.tvPayMoney.getText().toString());
        row(activity.paymentDialog.recyclerPayment, 1).performClick();
        // Both calls pay the same requestId: first unpaid, showing the pending text, then marked
        // paid, showing success.
        assertEquals("付款支付中", payAndReturn(false).tvResult.getText().toString());
        assertEquals("支付成功", payAndReturn(true).tvResult.getText().toString());
        Backend.await(() -> !activity.paymentDialog.isShowing());
    }

    @Test
    public void oneAmountIsChosenAtATimeAndCouponsFollowIt() {
        open("13800000622");
        // Switching to the quick layout hides the regular amount list.
        choose(activity.layoutPhoneBillQuick);
        assertEquals(View.GONE, activity.recycler.getVisibility());
        assertEquals("￥29.7", choose(row(activity.recyclerQuick, 0)));
        // The 29.7 amount has no coupons, so the no-coupons notice shows and its tap leads to
        // membership.
        assertEquals(View.VISIBLE, activity.tvHasNoCoupons.getVisibility());
        assertEquals("OpenMemberActivity", tap(activity, activity.tvHasNoCoupons));
        assertEquals("￥49.5", choose(row(activity.recyclerQuick, 1)));
        assertEquals("0,1,0", marks());
        row(activity.recyclerCoupons, 0).performClick();
        // 49.5 minus the 5 coupon gives ￥44.5.
        assertEquals("￥44.5", activity.tvPayMoney.getText().toString());
        // Tapping the chosen amount again clears the choice: no mark shows, the pay amount drops
        // to ￥0, and switching back to the regular layout also shows ￥0.
        assertEquals("￥0", choose(row(activity.recyclerQuick, 1)));
        assertEquals("0,0,0", marks());
        assertEquals("￥0", choose(activity.layoutPhoneBillSlow));
    }

    @Test
    public void rechargeResultShowsItsStatusAndNextStep() {
        // Columns: the status extra, then the title, description and next-step button text, then
        // the screen that button opens, where null means none.
        String[][] cases = {
                {"PROCESSING", "付款支付中", "可点击查看支付状态按钮查看最新支付状态~", "查看支付状态", "OrderActivity"},
                {"SUCCESS", "支付成功", "话费充值预计需要2个工作日到账，请到时查询，如有疑问可联系客服", "继续充值", "RechargeActivity"},
                {"FAIL", "支付失败", "支付失败，可重新支付", "重新充值", null}};
        for (String[] c : cases) {
            Intent intent = new Intent().putExtra("status", c[0]).putExtra("channel", "recharge");
            PaymentResultActivity result = Robolectric.buildActivity(PaymentResultActivity.class, intent).setup().get();
            assertEquals(c[1] + c[2] + c[3], "" + result.tvResult.getText() + result.tvResultDesc.getText() + result.tvResultNext.getText());
            assertEquals(c[4], tap(result, result.tvResultNext));
            // Each next-step tap also finishes the result screen.
            assertTrue(result.isFinishing());
        }
    }
}
