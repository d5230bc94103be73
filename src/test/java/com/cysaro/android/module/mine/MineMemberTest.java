/*
 * Robolectric tests that drive the Mine tab and the screens it opens (settings, orders, coupons,
 * earnings, withdrawal, membership purchase), plus payment dispatch, against a local backend
 * server. Each test starts that server and builds MainActivity, then signs in either through the
 * UI or through Backend.login. Before a sign-in is triggered, a test puts the number sign-in
 * should pick up in the system property carrier.phone. Server state is seeded synchronously
 * through ApiService calls ending in blockingFirst, and paid orders are simulated with
 * server.markPaid. Navigation is checked by consuming each intent an activity started, and the
 * ones the flow needs are rebuilt as real activities.
 */
package com.cysaro.android.module.mine;

import static com.cysaro.android.Backend.await;
import static com.cysaro.android.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysaro.android.Backend;
import com.cysaro.android.MainActivity;
import com.cysaro.android.R;
import com.cysaro.android.api.ApiService;
import com.cysaro.android.bean.JoinRecordBean;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.common.H5Activity;
import com.cysaro.android.module.equity.TakeOutActivity;
import com.cysaro.android.module.home.category.CategoryAdapter;
import com.cysaro.android.module.home.recharge.PaymentResultActivity;
import com.cysaro.android.module.home.recharge.RechargeActivity;
import com.cysaro.android.module.member.open.OpenMemberActivity;
import com.cysaro.android.module.member.open.OpenMemberDialog;
import com.cysaro.android.module.mine.account.AccountActivity;
import com.cysaro.android.module.mine.account.WithdrawalActivity;
import com.cysaro.android.module.mine.coupons.CouponsActivity;
import com.cysaro.android.module.mine.order.OrderActivity;
import com.cysaro.android.module.snapup.SnapUpActivity;
import com.cysaro.android.util.PaymentUtils;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.widget.CommonDialog;
import com.cysaro.android.widget.MemberGiveUpDialog;
import com.cysaro.android.wxapi.WXPayEntryActivity;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipFile;

import network.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import presenter.AccountPresenter;

@RunWith(RobolectricTestRunner.class)
public class MineMemberTest {
    /**
     * Replaced before every test and stopped after it, so orders, balances and logins never carry
     * over between tests.
     */
    private BackendServer server;
    /**
     * Built with setup(), so it is already resumed and its tabs can be tapped; every Mine tab
     * lookup goes through this activity's fragment manager.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The server is started before MainActivity is built, so any request the activity makes
        // during setup has a server to answer it.
        server = Backend.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void tap(View view) {
        Backend.tap(view);
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * Waits until from has started something, then consumes that intent and builds the named class
     * with the same intent, so its extras reach the new screen. peek leaves the intent queued,
     * while get removes it so later checks see only newer starts. The cast to Class<T> is
     * unchecked: the caller's T must match the started class.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /**
     * Does not wait: if nothing was started, getNextStartedActivity returns null and the call
     * throws. Each call consumes one intent.
     */
    private static void opened(Class<?> screen, Activity from) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each call builds a fresh proxy on the shared RetrofitClient, so these requests reach the
     * same server the app uses.
     */
    private static ApiService api() {
        return RetrofitClient.getInstance().create(ApiService.class);
    }

    /**
     * Takes alternating keys and values, so body("a", 1, "b", 2) gives {a=1, b=2}. An odd count
     * throws when it reads past the end, and a repeated key keeps its last value.
     */
    private static <V> HashMap<String, V> body(Object... kv) {
        HashMap<String, V> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], (V) kv[i + 1]);
        }
        return map;
    }

    private static String text(Object in, int id) {
        // An Activity is searched through its decor view; anything else is cast to View, so only
        // activities and views such as list rows are accepted.
        View view = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Only the most recent toast is kept, so a check must follow the action that raised it
        // before any other toast appears.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static int size(RecyclerView list) {
        // Counts the adapter's data, not the laid-out rows, so headers, footers and empty views
        // are not included.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Scrolled to its end, the list asks for the next page. */
    private static void more(RecyclerView list, int expected) {
        // getItemCount can include views beyond the data, such as a load-more footer, so scrolling
        // to its last index reaches the end of the list. The call then waits for the data to grow:
        // for example a 10-item first page plus 2 more gives expected 12.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> size(list) == expected);
    }

    /**
     * Moving to Home and then back to Mine is what the tests rely on to make the tab load its data
     * again, for example after earn. The fragment is looked up by the tag main_tab_4.
     */
    private MineFragment mineTab() {
        tap(main, R.id.tv_tab_home);
        tap(main, R.id.tv_tab_mine);
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
    }

    private <T extends Activity> T open(int entry) throws Exception {
        // Taps an entry on the Mine tab's view and returns the activity built from the intent that
        // tap started.
        tap(mineTab().getView().findViewById(entry));
        return this.<T>next(main).get();
    }

    /** Incentive videos watched, 0.50 each. */
    private static void earn(int videos) {
        for (int i = 0; i < videos; i++) {
            api().claimIncentive(new HashMap<>()).blockingFirst();
        }
    }

    @Test
    public void signInThenTheMineTabAndItsEntries() {
        MineFragment mine = mineTab();
        // Before sign-in, the username field shows the login prompt instead of a name.
        assertEquals("去登录", mine.tvUsername.getText().toString());
        // Tapping the username starts sign-in with the number set here. A new user is stored with
        // isMember 0.
        System.setProperty("carrier.phone", "13900000201");
        tap(mine.tvUsername);
        await(() -> SpUtil.getBoolean("isLogin"));
        assertEquals("13900000201 0", SpUtil.getString("phone") + " " + SpUtil.getInt("isMember"));
        // the visible tab shows the user at once, with no tab switch
        await(() -> "139****0201".equals(mine.tvUsername.getText().toString()));
        // One video means 0.50 earned and one of the 5 daily videos used, which the next wait
        // checks as 0.50元 and 1/5.
        earn(1);
        mineTab();
        // the video count comes by a request of its own
        await(() -> "0.50元".equals(mine.tvWithdrawal.getText().toString()) && size(mine.recyclerCommend) == 10
                && "1/5".equals(mine.tvAdCountLeave.getText().toString()));
        assertEquals("139****0201 0.50元 0.00元", mine.tvUsername.getText() + " " + mine.tvTotalEarnings.getText() + " " + mine.tvExpectEarnings.getText());
        assertEquals(5, mine.recyclerCategory.getAdapter().getItemCount());
        assertEquals("（每日限5条）+0.50元1/5", mine.tvAdCount.getText() + "" + mine.tvAdMoney.getText() + mine.tvAdCountLeave.getText());
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i]. opened
        // consumes each intent, so every round checks only its own tap.
        int[] ids = {R.id.iv_setting, R.id.layout_total_earnings, R.id.layout_expect_earnings, R.id.layout_withdrawal,
                R.id.tv_my_order, R.id.tv_my_coupons, R.id.tv_customer_service, R.id.iv_open_member};
        Class<?>[] screens = {SettingActivity.class, MainActivity.class, AccountActivity.class, WithdrawalActivity.class,
                OrderActivity.class, CouponsActivity.class, H5Activity.class, OpenMemberActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(mine.getView().findViewById(ids[i]));
            opened(screens[i], main);
        }
        // Row 0 of the recommended list passes its goods as the serializable extra item_goods.
        tap(row(mine.recyclerCommend, 0));
        assertNotNull(shadowOf(main).getNextStartedActivity().getSerializableExtra("item_goods"));
    }

    @Test
    public void loginGateThenMembershipGate() {
        MineFragment mine = mineTab();
        // Waits until the category adapter is in place, so the rows tapped below exist.
        await(() -> mine.recyclerCategory.getAdapter() instanceof CategoryAdapter);
        // An empty number makes sign-in fail: the tap starts no screen and raises the SIM toast.
        System.setProperty("carrier.phone", "");
        tap(mine.getView().findViewById(R.id.tv_my_order));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("本机号码获取失败，请检查SIM卡", toast());
        // Category row 2 opens its screen without a login, while rows 0 and 1 are checked below
        // only after a sign-in.
        tap(row(mine.recyclerCategory, 2));
        opened(TakeOutActivity.class, main);
        System.setProperty("carrier.phone", "13900000203");
        // With a number set, row 0 first triggers sign-in and starts nothing. After login, row 1
        // leads to membership and row 0 to recharge.
        tap(row(mine.recyclerCategory, 0));
        await(() -> SpUtil.getBoolean("isLogin"));
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(row(mine.recyclerCategory, 1));
        opened(OpenMemberActivity.class, main);
        tap(row(mine.recyclerCategory, 0));
        opened(RechargeActivity.class, main);
    }

    @Test
    public void answer401ClearsLoginAndSignsInAgain() {
        Backend.login("13900000204");
        String token = SpUtil.getString("token");
        SpUtil.setBoolean("push", true);
        // Logging out on the server invalidates the stored token. The next request from the Mine
        // tab gets a 401, and the app clears its login (including push) and signs in again with a
        // new token.
        api().logout().blockingFirst();
        mineTab();
        await(() -> SpUtil.getBoolean("isLogin") && !token.equals(SpUtil.getString("token")));
        assertFalse(SpUtil.getBoolean("push"));
    }

    @Test
    public void settingsUpdateLogoutAndDeletion() throws Exception {
        Backend.login("13900000205");
        SettingActivity s = open(R.id.iv_setting);
        // The update label becomes visible only after the version check answers.
        await(() -> s.tvToUpdate.getVisibility() == View.VISIBLE);
        assertEquals("1.0.0 版本号 1.0.0", s.tvAppVersionName.getText() + " " + s.tvAppVersion.getText());
        tap(s.tvToUpdate);
        // The install intent is started from the application, not the activity, so the
        // application's shadow is the one queried.
        await(() -> shadowOf(s.getApplication()).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(s.getApplication()).getNextStartedActivity().getType());
        // Opening the downloaded file as a zip and finding its manifest entry shows that a real
        // APK landed in the Downloads folder.
        assertNotNull(new ZipFile(new File(s.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ddtg-app.apk")).getEntry("META-INF/MANIFEST.MF"));
        // Push is false after login, so one tap on the switch must turn it on.
        tap(s.commendSwitch);
        assertTrue(SpUtil.getBoolean("push"));
        tap(s, R.id.tv_user_deal);
        assertEquals("https://h5.company.example/#/agreeOnApp", shadowOf(s).getNextStartedActivity().getStringExtra("url"));
        // Logout finishes settings, clears isLogin and starts MainActivity.
        tap(s, R.id.btn_logout);
        await(s::isFinishing);
        assertFalse(SpUtil.getBoolean("isLogin"));
        opened(MainActivity.class, s);

        // The account is signed in again to go through deletion, which only goes ahead after
        // confirming in the CommonDialog.
        Backend.login("13900000205");
        SettingActivity again = open(R.id.iv_setting);
        tap(again, R.id.tv_user_delete);
        tap(Backend.dialog(CommonDialog.class).findViewById(R.id.tv_confirm));
        await(() -> !SpUtil.getBoolean("isLogin"));
        opened(MainActivity.class, again);
    }

    @Test
    public void ordersCouponsAndPrizeAddress() throws Exception {
        Backend.login("13900000206");
        // Eleven recharge orders m1 to m11, of which only m11 is paid, plus the paid kill order
        // make 12 orders. That is a first page of 10 and 2 more after scrolling.
        for (int i = 1; i <= 11; i++) {
            api().createRechargeOrder(body("requestId", "m" + i, "paymentType", "WEIXIN")).blockingFirst();
        }
        server.markPaid("m11");
        String draw = api().getSnapUpGoods().blockingFirst().data.get(0).getDrawLotteryId();
        api().participateInKill(body("drawLotteryId", draw)).blockingFirst();
        JoinRecordBean won = api().getSecondsKillList(new HashMap<>()).blockingFirst().data.get(0);
        api().payForKill(body("requestId", won.getRequestId(), "secondsKillId", won.getId(), "paymentType", "WEIXIN")).blockingFirst();
        server.markPaid(won.getRequestId());

        RecyclerView orders = open(R.id.tv_my_order).findViewById(R.id.recycler);
        await(() -> size(orders) == 10);
        // Row 0 is the paid ¥1 kill order and row 2 one of the unpaid ¥29.9 recharges.
        assertEquals("支付成功￥1 支付中￥29.9", text(row(orders, 0), R.id.tv_order_status) + text(row(orders, 0), R.id.tv_order_amount)
                + " " + text(row(orders, 2), R.id.tv_order_status) + text(row(orders, 2), R.id.tv_order_amount));
        more(orders, 12);
        RecyclerView coupons = open(R.id.tv_my_coupons).findViewById(R.id.recycler);
        await(() -> size(coupons) == 3);
        assertEquals("新人话费券 满50减5可使用", text(row(coupons, 0), R.id.tv_coupons_content) + text(row(coupons, 0), R.id.tv_coupons_status));

        // The result screen is built directly with the extras the payment flow sends. Channel
        // onePrice plus a seckill id makes its next button open the address form.
        PaymentResultActivity result = Robolectric.buildActivity(PaymentResultActivity.class, new Intent(main, PaymentResultActivity.class)
                .putExtra("status", "SUCCESS").putExtra("channel", "onePrice").putExtra("secondsKill_id", won.getId())).setup().get();
        tap(result.tvResultNext);
        Activity address = next(result).get();
        // Saving the empty form stops at the first required field, the consignee's name.
        tap(address, R.id.tv_to_save);
        assertEquals("请输入收货人姓名", toast());
        type(address, R.id.et_name, "张三");
        type(address, R.id.et_phone, "13900000206");
        type(address, R.id.et_address, "上海市浦东新区1号");
        tap(address, R.id.tv_to_save);
        await(address::isFinishing);
        // Saving stores the address on the server's kill record, which is read back here.
        assertEquals("上海市浦东新区1号", api().getSecondsKillList(new HashMap<>()).blockingFirst().data.get(0).getAddress());
    }

    /** Picks a date in the screen's picker; parts not given stay at today's. */
    private static void pick(Activity a, int id, int... date) throws Exception {
        tap(a, id);
        DatePicker picker = Backend.dialog(DatePicker.class);
        // setValueInternal is private in NumberPicker, so it is called through reflection. With
        // notify set to true, the picker's listeners see the change as if the user had scrolled.
        Method scroll = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        scroll.setAccessible(true);
        // Wheel i gets date[i] in order: year, month, day. With no values, nothing is moved and
        // today's date is kept.
        for (int i = 0; i < date.length; i++) {
            scroll.invoke(picker.getWheelLayout().getChildAt(i), date[i], true);
        }
        // Taps the third view in the bar above the wheels, which the tests use to confirm the
        // picked date.
        tap(((ViewGroup) ((ViewGroup) picker.getWheelLayout().getParent()).getChildAt(0)).getChildAt(2));
    }

    @Test
    public void earningsByMonthDayAndPickedMonth() throws Exception {
        Backend.login("13900000207");
        // 2.50 earned minus seven withdrawals of 0.10 leaves 1.80 to withdraw. The 5 earnings and
        // 7 withdrawals make 12 bills, shown as a page of 10 and then 2 more.
        earn(5);
        api().bindWithdrawal(body("paymentType", "ZHIFUBAO", "account", "a@example.com", "name", "李四", "mobile", "13900000207")).blockingFirst();
        for (int i = 0; i < 7; i++) {
            api().launchWithdrawal(body("paymentType", "ZHIFUBAO", "amount", "0.10")).blockingFirst();
        }
        AccountActivity a = open(R.id.layout_expect_earnings);
        RecyclerView bills = a.findViewById(R.id.recycler);
        await(() -> size(bills) == 10 && !text(a, R.id.tv_withdrawal_money).isEmpty());
        // Total and month earnings are both 2.50, expected earnings are 0.00, and 1.80 is left to
        // withdraw.
        assertEquals("收益总金额:2.50元 ￥2.50 ￥0.00 ￥1.80", text(a, R.id.tv_total_earnings) + " " + text(a, R.id.tv_month_earnings)
                + " " + text(a, R.id.tv_expect_earnings) + " " + text(a, R.id.tv_withdrawal_money));
        // Row 0 is one of the withdrawals, shown as -0.10.
        assertEquals("提现-0.10元", text(row(bills, 0), R.id.tv_account_name) + text(row(bills, 0), R.id.tv_rebate_money));
        more(bills, 12);
        for (int picker : new int[]{R.id.tv_day, R.id.tv_month}) {
            // Keeps the current first item so the wait can compare identity. Only a reload
            // replaces it, which shows the pick started a new query that again pages up to 12.
            Object first = ((BaseQuickAdapter<?, ?>) bills.getAdapter()).getData().get(0);
            pick(a, picker);
            await(() -> ((BaseQuickAdapter<?, ?>) bills.getAdapter()).getData().get(0) != first);
            more(bills, 12);
        }
    }

    @Test
    public void pickedDayAndMonthRanges() throws Exception {
        Backend.login("13900000208");
        AccountActivity a = open(R.id.layout_expect_earnings);
        List<String> sent = new ArrayList<>();
        // Swaps in a presenter that records its arguments instead of sending a request, so the
        // dates a pick produces can be checked directly.
        a.presenter = new AccountPresenter(a) {
            @Override
            public void getAccountList(String startDate, String endDate, int page) {
                sent.add(startDate + " " + endDate + " " + page);
            }
        };
        // A day pick sends that day as both start and end, while a year-and-month pick sends the
        // whole month. 2024 is a leap year, so February ends on the 29th. Both start again at page
        // 1.
        pick(a, R.id.tv_day, 2024, 2, 29);
        pick(a, R.id.tv_year, 2024, 2);
        assertEquals(List.of("2024-02-29 2024-02-29 1", "2024-02-01 2024-02-29 1"), sent);
        assertEquals("2024年2月", text(a, R.id.tv_year) + text(a, R.id.tv_month));
    }

    /** ClickUtils lets the withdraw button take one tap a second. */
    private static void withdraw(WithdrawalActivity w) {
        // Two seconds of main-looper time pass before each tap, so the once-a-second guard never
        // drops a tap that follows another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(w.tvToWithdrawal);
    }

    @Test
    public void bindUpdateAndWithdraw() throws Exception {
        Backend.login("13900000209");
        earn(5);
        tap(mineTab().getView().findViewById(R.id.layout_withdrawal));
        ActivityController<WithdrawalActivity> screen = next(main);
        WithdrawalActivity w = screen.get();
        // With no payment account bound, the no-payment layout is shown.
        await(() -> w.layoutNoPayment.getVisibility() == View.VISIBLE);
        tap(w, R.id.tv_to_bind);
        ActivityController<Activity> bind = next(w);
        int[] ids = {R.id.et_zhifubao_name, R.id.et_real_name, R.id.et_phone};
        String[] asks = {"请输入您的支付宝账号", "请输入您的真实姓名", "请输入您的手机号"};
        String[] values = {"pay@example.com", "王五", "13900000209", "new@example.com"};
        // Round 0 saves an empty form three times and checks each missing-field toast in order,
        // filling one field after each. Round 1 keeps the bound name and number and only changes
        // the account. values[3 * round] picks values[0] and then values[3].
        for (int round = 0; round < 2; round++) {
            tap(bind.get(), R.id.layout_account_info);
            Activity add = next(bind.get()).get();
            for (int i = 0; i < 3 && round == 0; i++) {
                tap(add, R.id.tv_to_save);
                assertEquals(asks[i], toast());
                type(add, ids[i], values[i]);
            }
            assertEquals(values[1], text(add, R.id.et_real_name));
            String account = values[3 * round];
            type(add, ids[0], account);
            tap(add, R.id.tv_to_save);
            await(add::isFinishing);
            // Pausing and resuming the bind screen makes it reload and show the account just
            // saved.
            bind.pause().resume();
            await(() -> text(bind.get(), R.id.tv_account_info).equals(account));
        }
        // Resuming the withdrawal screen reloads it, so the Alipay account shows and the withdraw
        // button becomes selected.
        screen.pause().resume();
        await(() -> w.layoutAlipay.getVisibility() == View.VISIBLE && w.tvToWithdrawal.isSelected());
        assertEquals("2.50", w.tvWithdrawalMoney.getText().toString());
        // With row 0 selected by default, 2.50 becomes 2.00, so row 0 withdraws 0.50.
        withdraw(w);
        await(() -> "2.00".equals(w.tvWithdrawalMoney.getText().toString()));
        assertEquals("提现成功，请在支付宝进行查看。", toast());
        // Row 1's amount is more than the 2.00 left, so it deselects the button and is refused
        // locally.
        tap(row(w.recyclerWithdrawal, 1));
        assertFalse(w.tvToWithdrawal.isSelected());
        withdraw(w);
        assertEquals("账户余额不足", toast());
        tap(row(w.recyclerWithdrawal, 0));
        // A withdrawal of 1.80 made straight on the server leaves 0.20, below row 0's 0.50, so the
        // app's request fails on the server.
        api().launchWithdrawal(body("paymentType", "ZHIFUBAO", "amount", "1.80")).blockingFirst();
        withdraw(w);
        await(() -> "提现失败，请稍后再试。".equals(toast()));
        tap(w, R.id.tv_withdrawal_record);
        RecyclerView records = next(w).get().findViewById(R.id.recycler);
        // Records list the newest first: the 1.80 from the server, then the 0.50 from the app.
        await(() -> size(records) == 2);
        assertEquals("1.80元0.50元", text(row(records, 0), R.id.tv_record_amount) + text(row(records, 1), R.id.tv_record_amount));
    }

    /** Pays in the dialog's Alipay row (the browser QR here), comes back and opens the result. */
    private PaymentResultActivity buy(ActivityController<OpenMemberActivity> screen, boolean paid) throws Exception {
        // Row 1 of the payment dialog is Alipay. The app then opens an alipays URL, which is
        // checked and consumed here.
        tap(row(screen.get().paymentDialog.recyclerPayment, 1));
        tap(screen.get().paymentDialog.findViewById(R.id.tv_to_pay));
        await(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        assertEquals("alipays", shadowOf(screen.get()).getNextStartedActivity().getScheme());
        if (paid) {
            // requestId is read from the screen at this point, so it names the order this pay
            // created.
            server.markPaid(screen.get().requestId);
        }
        // Resuming the screen is what makes it check the order and open the result screen, whether
        // or not the order was paid.
        screen.pause().resume();
        await(() -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        return (PaymentResultActivity) next(screen.get()).get();
    }

    @Test
    public void memberTabAndPurchaseFromTheSnapUpOffer() throws Exception {
        Backend.login("13900000101");
        tap(main, R.id.tv_tab_member);
        Button button = main.findViewById(R.id.btn_to_pay);
        // A non-member sees the price on the membership tab button.
        assertEquals("￥29.9支付会员", button.getText().toString());
        tap(button);
        opened(OpenMemberActivity.class, main);

        SnapUpActivity snapUp = Robolectric.buildActivity(SnapUpActivity.class).setup().get();
        RecyclerView goods = snapUp.findViewById(R.id.recycler);
        await(() -> size(goods) > 0); // the goods, not the empty view that stands at row 0 before them
        // As a non-member, tapping a good shows the membership offer. Quitting it brings the
        // give-up dialog, and continuing from there opens the membership screen.
        tap(row(goods, 0));
        tap(Backend.dialog(OpenMemberDialog.class).findViewById(R.id.tv_quit_open));
        tap(Backend.dialog(MemberGiveUpDialog.class).findViewById(R.id.tv_continue_open));
        ActivityController<OpenMemberActivity> screen = next(snapUp);
        tap(screen.get(), R.id.btn_to_pay);
        // The first purchase is left unpaid and shows pending. The second is marked paid and
        // succeeds.
        assertEquals("付款支付中", buy(screen, false).tvResult.getText().toString());
        PaymentResultActivity result = buy(screen, true);
        assertEquals("支付成功去参加活动", result.tvResult.getText() + "" + result.tvResultNext.getText());
        // After a paid purchase, the membership screen closes its dialog and the stored isMember
        // becomes 1.
        await(() -> "您已是尊贵的会员".equals(screen.get().btnToPay.getText().toString()));
        assertFalse(screen.get().paymentDialog.isShowing());
        assertEquals(1, SpUtil.getInt("isMember"));
        // Switching tabs refreshes the membership tab, whose button then shows member status and
        // takes no taps.
        tap(main, R.id.tv_tab_home);
        tap(main, R.id.tv_tab_member);
        assertEquals("您已是尊贵的会员", button.getText().toString());
        assertFalse(button.isClickable());
    }

    /** Hands WeChat's answer to the app's pay entry, as the WeChat app does. */
    private static void weChatAnswers(int errCode) {
        PayResp answer = new PayResp();
        // In the WeChat SDK, errCode 0 means success and -2 means the user cancelled.
        answer.errCode = errCode;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(answer);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatPayAnswerReachesTheMembershipScreen() throws Exception {
        Backend.login("13900000102");
        OpenMemberActivity screen = open(R.id.iv_open_member);
        tap(screen.btnToPay);
        tap(screen.paymentDialog.findViewById(R.id.tv_to_pay)); // the WeChat row, chosen at first
        await(() -> PaymentUtils.PAY_WECHAT.equals(screen.payType));
        server.markPaid(screen.requestId);
        // A cancel leaves the dialog open and the buy button unchanged, even though the server
        // already has the order paid.
        weChatAnswers(-2);
        assertTrue(screen.paymentDialog.isShowing());
        assertEquals("￥29.9 立即支付", screen.btnToPay.getText().toString());
        weChatAnswers(0);
        await(() -> "您已是尊贵的会员".equals(screen.btnToPay.getText().toString()));
        assertFalse(screen.paymentDialog.isShowing());
    }

    /**
     * Pays a one-price bean for seckill id 7. Only Alipay answers on another thread, so only that
     * case waits. The rest read the next intent at once, which is null when nothing was started.
     */
    private Intent dispatch(String source, String type, String content) {
        PaymentBean bean = new PaymentBean();
        bean.setSource(source);
        bean.setType(type);
        bean.setContent(content);
        bean.setSecondsKill_id("7");
        new PaymentUtils(main).toPay(bean, PaymentUtils.ONE_PRICE);
        if (PaymentUtils.PAY_ALI.equals(type)) {
            await(() -> shadowOf(main).peekNextStartedActivity() != null);
        }
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void paymentDispatchBySourceAndType() {
        // A NOWPAY payment opens its content as a URL in a new task.
        Intent url = dispatch("WEIXIN", "NOWPAY", "https://now.example/p1");
        assertEquals("https://now.example/p1", url.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, url.getFlags());
        // mini programs and WeChat pay reach the WeChat SDK, which refuses them here: no WeChat installed
        for (String type : new String[]{"EHKING", "UNICOMPAY", "YYT", "REAPAL", "WEIXIN"}) {
            assertNull(dispatch("WEIXIN", type, "{\"orderId\":\"o3\",\"prepayId\":\"wx1\"}"));
        }
        // Each of the five refused requests logs one sendReq failed line under the SDK's tag.
        assertEquals(5, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("sendReq failed")).count());
        // the Alipay SDK answers on its own thread; without Alipay not with 9000
        Intent result = dispatch("ZHIFUBAO", "ZHIFUBAO", "app_id=1&biz_content=x");
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        // The failed Alipay answer carries the bean's channel and seckill id on to the result
        // screen.
        assertEquals("FAIL onePrice 7", result.getStringExtra("status") + " " + result.getStringExtra("channel") + " " + result.getStringExtra("secondsKill_id"));
    }
}
