/*
 * Robolectric tests of the snap-up screen: one-yuan draws, staged seckill, the draw-detail screen,
 * and login, membership and refusal handling, all against a local backend. setUp pauses the
 * Choreographer and moves the default time zone so local time reads 11:30, between the 10:00 and
 * 12:00 stages. every wait goes through until, which advances the main looper 20 ms per poll so
 * countdowns, frames and posted work can move. The controller field holds the screen a test last
 * built. open and detail set it, and started and payAndReturn act on it, so they always follow the
 * latest screen. member signs users in and buys membership through the server, letting tests
 * switch between users in the middle.
 */
package com.cysaro.android.module.snapup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;


import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cysaro.android.Backend;
import com.cysaro.android.MainActivity;
import com.cysaro.android.R;
import com.cysaro.android.api.ApiService;
import com.cysaro.android.bean.JoinRecordBean;
import com.cysaro.android.bean.StageKillGoodsBean;
import com.cysaro.android.bean.SnapUpGoodsBean;
import com.cysaro.android.common.H5Activity;
import com.cysaro.android.module.home.recharge.PaymentResultActivity;
import com.cysaro.android.module.member.open.OpenMemberDialog;
import com.cysaro.android.module.snapup.detail.LotteryDetailActivity;
import com.cysaro.android.module.snapup.goods.GoodsZoneAdapter;
import com.cysaro.android.module.snapup.goods.GoodsZoneFragment;
import com.cysaro.android.module.snapup.stageseckill.StageSecKillFragment;
import com.cysaro.android.util.CommonUtil;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.widget.JoinSuccessDialog;
import com.cysaro.android.widget.PaymentDialog;
import com.cysaro.android.widget.StageSecKillFailDialog;
import com.cysaro.android.widget.StageSecKillSuccessDialog;
import com.cysaro.android.widget.StageSecKillTipsDialog;
import com.cysaro.android.widget.WinFailDialog;
import com.cysaro.android.widget.WinSuccessDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import network.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SnapUpTest {
    /**
     * Read once when the class loads and restored in tearDown, because clock changes the default
     * time zone for the whole JVM.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    private BackendServer server;
    /**
     * Set by open, by detail and by the tests themselves; started and payAndReturn act on whatever
     * screen it holds at the time.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        server = Backend.start();
        // Frames only as the clock moves (the prize strip never stops).
        ShadowChoreographer.setPaused(true);
        // 11:30 falls inside the 10:00 stage, so that stage is running and the countdown runs
        // toward 12:00.
        clock(11);
    }

    @After
    public void tearDown() {
        server.stop();
        zone(ZONE);
    }

    /** App and server see hour:30 local time; stages are at 0, 10, 12, 15, 20. */
    private static void clock(int hour) {
        long day = 86_400_000L;
        // Takes the target time of day minus the current UTC time of day, wrapped into the range
        // from minus 12 h to plus 12 h. For example, at 03:10 UTC with hour 11, the target 11:30
        // gives +08:20; at 20:00 UTC it gives -08:30. The zone offset then makes local time read
        // hour:30.
        long offset = Math.floorMod((hour * 60 + 30) * 60_000L - System.currentTimeMillis() % day + day / 2, day) - day / 2;
        // The offset is cut to whole minutes, so local time can be up to a minute away from
        // hour:30.
        zone(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (offset / 60_000 * 60))));
    }

    private static void zone(TimeZone zone) {
        TimeZone.setDefault(zone);
        // A SimpleDateFormat keeps the time zone it was created with, so the cached yyyyMMddHH
        // format has to be given the new zone as well.
        TimeUtils.getSafeDateFormat("yyyyMMddHH").setTimeZone(zone);
    }

    /** Backend.await with the clock moving 20 ms a step. */
    private static void until(BooleanSupplier condition) {
        Backend.await(() -> {
            // Each poll first advances the main looper by 20 ms, so timers, posted runnables and
            // paused frames can run before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private static ApiService api() {
        return RetrofitClient.getInstance().create(ApiService.class);
    }

    private static HashMap<String, String> draw(String drawLotteryId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("drawLotteryId", drawLotteryId);
        return map;
    }

    /** Signs in, a member through a paid membership order. */
    private void member(String phone) {
        // Waits until the stored phone is this number, so switching between users also replaces
        // whoever was signed in.
        System.setProperty("carrier.phone", phone);
        OneKeyLoginUtils.getInstance().authLogin();
        until(() -> phone.equals(SpUtil.getString("phone")));
        // A user who is already a member skips the order. Otherwise a membership order M+phone is
        // marked paid, and a second sign-in fetches the new isMember.
        if (SpUtil.getInt("isMember") == 0) {
            HashMap<String, Object> order = new HashMap<>();
            order.put("requestId", "M" + phone);
            order.put("paymentType", "WEIXIN");
            api().createRechargeOrder(order).blockingFirst();
            server.markPaid("M" + phone);
            OneKeyLoginUtils.getInstance().authLogin();
            until(() -> SpUtil.getInt("isMember") == 1);
        }
    }

    private void takeStage(String phone) {
        member(phone);
        // Joins today's 10:00 stage: the id is ST-st1- followed by today's date as yyyyMMdd and
        // then 10.
        api().participateStageKill(draw("ST-st1-" + TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd")) + "10")).blockingFirst();
    }

    private static <T extends Dialog> T last(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Walks every dialog shown so far and keeps the last one of this type that is still
            // showing. Returns null if there is none.
            found = type.isInstance(d) && d.isShowing() ? type.cast(d) : found;
        }
        return found;
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        until(() -> last(type) != null);
        return last(type);
    }

    private Intent started(Class<?> type) {
        Intent[] next = new Intent[1];
        // Polls the current controller's activity and consumes the first started intent, then
        // checks its class.
        until(() -> (next[0] = shadowOf(controller.get()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** A row, waited for only while it is not laid out: taps in a row stay in quick succession. */
    private static View row(RecyclerView list, int position) {
        // Skipping until when the row already exists avoids moving the clock, because every until
        // step advances it 20 ms.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            until(() -> list.findViewHolderForAdapterPosition(position) != null);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Returns null instead of waiting when the row is not laid out, so until conditions can
        // poll it.
        return list.findViewHolderForAdapterPosition(position) == null ? null : ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        // The single until step idles 20 ms, so work posted by the click runs before the next
        // check.
        until(() -> true);
    }

    private static <T> T page(SeckillFragment s, Class<T> type) {
        // Child fragments are looked up by type. The result is null while the pager has not
        // created that page yet.
        return s.getChildFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    private SeckillFragment open(Intent intent) {
        // A null intent builds the screen plainly. The first fragment of SnapUpActivity is the
        // seckill fragment, and the call waits until the goods page has its three rows laid out.
        controller = Robolectric.buildActivity(SnapUpActivity.class, intent).setup();
        SeckillFragment s = (SeckillFragment) ((SnapUpActivity) controller.get()).getSupportFragmentManager().getFragments().get(0);
        until(() -> page(s, GoodsZoneFragment.class) != null && page(s, GoodsZoneFragment.class).recycler.getChildCount() == 3);
        return s;
    }

    private SeckillFragment open() {
        return open(null);
    }

    private static StageSecKillFragment stagePage(SeckillFragment s) {
        // Switches to the stage tab and waits for its two goods rows.
        tap(s.layoutStageSeckill);
        until(() -> page(s, StageSecKillFragment.class) != null && page(s, StageSecKillFragment.class).recyclerStageGoods.getChildCount() == 2);
        return page(s, StageSecKillFragment.class);
    }

    private static void buy(StageSecKillFragment st, int position) {
        // Clicks with no idle step, so two calls in a row land in quick succession, which the
        // double-tap checks rely on.
        row(st.recyclerStageGoods, position).findViewById(R.id.tv_to_buy).performClick();
    }

    /** Pays, leaves for the payment app, is paid, comes back. */
    private Intent payAndReturn(String requestId) {
        // Tapping pay closes the payment dialog. The activity is then stopped as if the user left
        // for the payment app, the order is paid while it is away, and the restart makes it check
        // the order and start the result screen.
        tap(shown(PaymentDialog.class).findViewById(R.id.tv_to_pay));
        until(() -> last(PaymentDialog.class) == null);
        controller.pause().stop();
        server.markPaid(requestId);
        controller.restart().resume();
        return started(PaymentResultActivity.class);
    }

    private Dialog winCheck() {
        // Opening the snap-up screen as the current user brings up that user's win or loss dialog,
        // and the win dialog is returned first if both are showing.
        open();
        until(() -> last(WinSuccessDialog.class) != null || last(WinFailDialog.class) != null);
        return last(WinSuccessDialog.class) != null ? last(WinSuccessDialog.class) : last(WinFailDialog.class);
    }

    @Test
    public void opensFromHomeWithBothPagesTheCountdownAndPrizeRecords() {
        // A joined stage gives the prize strip an entry to show.
        takeStage("13800000001");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get().findViewById(R.id.iv_a_penny));
        SeckillFragment s = open(started(SnapUpActivity.class));
        until(() -> s.tvSecond.length() == 2 && s.layoutDanmu.getChildCount() > 0);
        // Seconds left until 12:00 today, the next stage after 11:30. The shown countdown may
        // differ by up to 5 s.
        long left = LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toEpochSecond() - System.currentTimeMillis() / 1000;
        long shown = Long.parseLong(s.tvHour.getText() + "") * 3600 + Long.parseLong(s.tvMinute.getText() + "") * 60 + Long.parseLong(s.tvSecond.getText() + "");
        assertTrue(shown + " vs " + left, Math.abs(shown - left) <= 5);
        assertEquals("恭喜138****0001开通vip会员抢中保温杯 500ml", ((TextView) s.layoutDanmu.findViewById(R.id.tv_content)).getText().toString());
        stagePage(s);
        assertTrue(s.layoutStageSeckill.isSelected() && s.viewpager2.getCurrentItem() == 1);
        tap(s.layoutOneSeckill);
        assertTrue(s.layoutOneSeckill.isSelected() && s.viewpager2.getCurrentItem() == 0);
        tap(s.getView().findViewById(R.id.tv_rule));
        assertEquals("https://h5.shop.example/#/gzApp", started(H5Activity.class).getStringExtra("url"));
        tap(s.getView().findViewById(R.id.iv_back));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void oneYuanDrawJoinsThenTellsEachEntrantWinOrLoss() {
        member("13800000002");
        GoodsZoneFragment g = page(open(), GoodsZoneFragment.class);
        SnapUpGoodsBean goods = ((GoodsZoneAdapter) g.recycler.getAdapter()).getItem(1);
        assertEquals("电动牙刷 声波款", text(g.recycler, 1, R.id.tv_goods_title));
        // Row 1 tap joins the draw; as the first entrant, this user's code is 10000001.
        row(g.recycler, 1).performClick();
        JoinSuccessDialog joined = shown(JoinSuccessDialog.class);
        assertEquals("期号：" + goods.getDateNumber() + "参与码：10000001", joined.tvDateNumber.getText() + "" + joined.tvParticipateCode.getText());
        until(() -> "1人已参与".equals(text(g.recycler, 1, R.id.tv_join_people)));
        // A second user joins the same draw through the API. Each user's win check then shows a
        // different dialog class, so one won and one lost.
        member("13800000003");
        api().participateInKill(draw(goods.getDrawLotteryId())).blockingFirst();
        Dialog second = winCheck();
        second.dismiss();
        member("13800000002");
        Dialog first = winCheck();
        assertNotEquals(first.getClass(), second.getClass());
        assertTrue(((TextView) first.findViewById(R.id.tv_win_desc)).getText().toString().contains("第" + goods.getDateNumber() + "期"));
    }

    @Test
    public void stageSeckillJoinsPaysAndShowsTheOrderResult() {
        member("13800000004");
        StageSecKillFragment st = stagePage(open());
        // At 11:30, the selected row is row 1, the 10:00 stage.
        assertTrue(row(st.recyclerStageTime, 1).findViewById(R.id.tv_stage_time).isSelected());
        assertEquals("10:00已开抢", text(st.recyclerStageTime, 1, R.id.tv_stage_time) + text(st.recyclerStageTime, 1, R.id.tv_join_status));
        assertEquals("限量1件 剩余1件", text(st.recyclerStageGoods, 0, R.id.tv_goods_count));
        buy(st, 0);
        // The success dialog leads to payment. Closing that dialog brings up the tips dialog, and
        // continuing returns to payment.
        tap(shown(StageSecKillSuccessDialog.class).findViewById(R.id.tv_to_pay));
        tap(shown(PaymentDialog.class).findViewById(R.id.iv_dialog_close));
        tap(shown(StageSecKillTipsDialog.class).findViewById(R.id.tv_continue_pay));
        // The newest kill record holds the requestId of this purchase.
        Intent result = payAndReturn(api().getSecondsKillList(new HashMap<>()).blockingFirst().data.get(0).getRequestId());
        assertEquals("onePrice", result.getStringExtra("channel"));
        PaymentResultActivity paid = Robolectric.buildActivity(PaymentResultActivity.class, result).setup().get();
        assertEquals("支付成功去填写地址", paid.tvResult.getText() + "" + paid.tvResultNext.getText());
    }

    private LotteryDetailActivity detail(String drawLotteryId) {
        controller = Robolectric.buildActivity(LotteryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LotteryDetailActivity.class).putExtra("drawLotteryId", drawLotteryId)).setup();
        return (LotteryDetailActivity) controller.get();
    }

    @Test
    public void lotteryDetailShowsTheDrawResultAndPaysForTheWin() {
        member("13800000009");
        // Draw 1, which nobody here joined, is still waiting and shows no car-speed rows.
        LotteryDetailActivity waiting = detail(api().getSnapUpGoods().blockingFirst().data.get(1).getDrawLotteryId());
        until(() -> "等待开奖".equals(waiting.tvTheWinningTitle.getText().toString()));
        assertEquals(0, waiting.recyclerCarSpeed.getAdapter().getItemCount());
        String id = api().getSnapUpGoods().blockingFirst().data.get(0).getDrawLotteryId();
        // As the only entrant, this user gets code 10000001 and the win shown below.
        api().participateInKill(draw(id)).blockingFirst();
        JoinRecordBean entry = api().getSecondsKillList(new HashMap<>()).blockingFirst().data.get(0);
        LotteryDetailActivity a = detail(id);
        until(() -> a.tvToPay.getVisibility() == View.VISIBLE && a.recyclerLotteryHistory.getChildCount() == 1);
        assertEquals("恭喜您中奖了 蓝牙音箱 便携迷你 10000001 " + TimeUtils.date2String(entry.getParticipateTime()) + " 待支付",
                a.tvTheWinningTitle.getText() + " " + a.tvGoodsName.getText() + " " + a.tvJoinNum.getText() + " " + a.tvJoinTime.getText() + " " + a.tvPayStatus.getText());
        assertEquals("10000001", text(a.recyclerLotteryNum, 0, R.id.tv_lottery_num));
        assertEquals("幸运用户:138****0009", text(a.recyclerLotteryHistory, 0, R.id.tv_prize_info));
        // The draw's source data is a JSON object with one value per city key, and each row pairs
        // the city label at the same index with that value.
        JsonObject sent = JsonParser.parseString(api().getLotteryResult(draw(id)).blockingFirst().data.getLotterySourceData()).getAsJsonObject();
        String[] keys = {"beijing", "shanghai", "guangzhou", "shenzhen", "chengdu", "hangzhou", "wuhan"};
        String[] cities = {"北京", "上海", "广州", "深圳", "成都", "杭州", "武汉"};
        until(() -> a.recyclerCarSpeed.getChildCount() == keys.length);
        for (int i = 0; i < keys.length; i++) {
            assertEquals(cities[i] + " " + sent.get(keys[i]).getAsString(),
                    text(a.recyclerCarSpeed, i, R.id.tv_city_name) + " " + text(a.recyclerCarSpeed, i, R.id.tv_car_speed));
        }
        tap(a.tvToPay);
        assertEquals("SUCCESS", payAndReturn(entry.getRequestId()).getStringExtra("status"));
        // After payment, the detail screen shows the win as paid and hides its pay button.
        until(() -> "已支付".equals(a.tvPayStatus.getText().toString()) && a.tvToPay.getVisibility() == View.GONE);
    }

    @Test
    public void joiningAsksForLoginThenMembershipOnBothPages() {
        SeckillFragment s = open();
        RecyclerView goods = page(s, GoodsZoneFragment.class).recycler;
        System.setProperty("carrier.phone", "13800000005");
        // With no login, the first tap only signs in. The second tap, as a non-member, shows the
        // membership dialog. clearSp logs out so the stage page can repeat both steps.
        row(goods, 0).performClick();
        until(() -> SpUtil.getBoolean("isLogin"));
        row(goods, 0).performClick();
        shown(OpenMemberDialog.class).dismiss();
        CommonUtil.clearSp();
        StageSecKillFragment st = stagePage(s);
        buy(st, 0);
        until(() -> SpUtil.getBoolean("isLogin"));
        buy(st, 0);
        shown(OpenMemberDialog.class);
        // Neither page's join or result dialog appeared for the non-member.
        assertTrue(last(JoinSuccessDialog.class) == null && last(StageSecKillSuccessDialog.class) == null && last(StageSecKillFailDialog.class) == null);
    }

    @Test
    public void countdownEndRefreshesTheStagePageAndNoneRunsAfterTheLastStage() {
        StageSecKillFragment st = stagePage(open());
        // The user joins only after the page has loaded, so the page still offers a purchase. At
        // 12:01 the countdown has ended, the page reloads and shows the join.
        takeStage("13800000006");
        until(() -> "立即抢购".equals(text(st.recyclerStageGoods, 0, R.id.tv_to_buy)));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        until(() -> "已参与".equals(text(st.recyclerStageGoods, 0, R.id.tv_to_buy)));

        // At 21:30 the last stage (20:00) has passed: its row is selected and no countdown is
        // shown.
        clock(21);
        SeckillFragment late = open();
        StageSecKillFragment lateStage = stagePage(late);
        // the stage times of the page itself, from which its countdown is set
        until(() -> "20:00".equals(text(lateStage.recyclerStageTime, 4, R.id.tv_stage_time))
                && !ReflectionHelpers.<List<String>>getField(late, "timeList").isEmpty());
        assertTrue(row(lateStage.recyclerStageTime, 4).findViewById(R.id.tv_stage_time).isSelected());
        assertEquals("", late.tvHour.getText() + "" + late.tvMinute.getText() + late.tvSecond.getText());
    }

    @Test
    public void aStageWithNoGoodsShowsItsTimeAndAnEmptyList() {
        StageSecKillFragment st = stagePage(open());
        String stage = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyyMMdd")) + "10";
        // The bean is fed straight in: one stage, today at 10:00, under the key goodsLis with an
        // empty goods list.
        st.getStageSeckillGoods(new Gson().fromJson("{\"goodsLis\":[{\"dateNumber\":\"" + stage + "\",\"goodsListVos\":[]}]}", StageKillGoodsBean.class));
        until(() -> "10:00".equals(text(st.recyclerStageTime, 0, R.id.tv_stage_time)));
        assertTrue(((BaseQuickAdapter<?, ?>) st.recyclerStageGoods.getAdapter()).getData().isEmpty());
    }

    @Test
    public void recreatedWhileThePrizeStripSlidesShowsItsPagesAgain() {
        takeStage("13800000010");
        SeckillFragment s = open();
        until(() -> s.layoutDanmu.getChildCount() > 0);
        Bundle saved = new Bundle(); // recreated as on a rotation: not finishing, its state saved
        // Pause, stop, save and destroy as on a rotation. Setting up again with the saved bundle
        // lets the fragment manager restore a new seckill fragment.
        controller.pause().stop().saveInstanceState(saved).destroy();
        controller = Robolectric.buildActivity(SnapUpActivity.class).setup(saved);
        FragmentManager fm = ((SnapUpActivity) controller.get()).getSupportFragmentManager();
        SeckillFragment[] again = new SeckillFragment[1];
        until(() -> (again[0] = (SeckillFragment) fm.findFragmentById(R.id.layout_container)) != s && again[0].isResumed()
                && page(again[0], GoodsZoneFragment.class) != null && page(again[0], GoodsZoneFragment.class).recycler.getChildCount() == 3);
    }

    @Test
    public void refusalsShowTheFailDialogOrTheServersMessage() {
        member("13800000007");
        SeckillFragment s = open();
        StageSecKillFragment st = stagePage(s);
        // Another member takes row 0's only unit, so user 07's purchase of it is refused with the
        // fail dialog.
        takeStage("13800000008");
        member("13800000007");
        buy(st, 0);
        shown(StageSecKillFailDialog.class).dismiss();
        // Two quick purchases of row 1: the first succeeds and the second gets the fail dialog.
        buy(st, 1);
        buy(st, 1);
        shown(StageSecKillSuccessDialog.class);
        shown(StageSecKillFailDialog.class);

        tap(s.layoutOneSeckill);
        RecyclerView goods = page(s, GoodsZoneFragment.class).recycler;
        // Two quick joins of goods row 2: the first succeeds, and the server's already-joined
        // message comes back as a toast.
        row(goods, 2).performClick();
        row(goods, 2).performClick();
        shown(JoinSuccessDialog.class);
        until(() -> "您已参与本期活动".equals(ShadowToast.getTextOfLatestToast()));
    }
}
