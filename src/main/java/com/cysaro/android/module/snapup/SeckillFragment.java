/*
 * Drives a snap-up screen with two tabs, a countdown to the next stage time and a scrolling prize
 * ticker. initView applies the fonts, sets up a two-page ViewPager2 and builds the 3-second ticker
 * timer; initData then asks the presenter for stage goods and prize records, and the callbacks
 * getStageSeckillGoods and getPrizeRecord start the countdown and the first ticker item. Tab taps
 * and page swipes both go through setCurrentItem, which sizes the tabs from content_width as
 * measured after the first layout. Each ticker item is inflated, slid left across the screen and
 * removed when its animation ends, while danmu_timer schedules the next item, cycling through
 * recordList.
 */
package com.cysaro.android.module.snapup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseFragment;
import com.cysaro.android.bean.JoinRecordBean;
import com.cysaro.android.bean.OrderStatus;
import com.cysaro.android.bean.PaymentBean;
import com.cysaro.android.bean.PrizeRecordBean;
import com.cysaro.android.bean.StageKillGoodsBean;
import com.cysaro.android.common.H5Activity;
import com.cysaro.android.module.snapup.goods.GoodsZoneFragment;
import com.cysaro.android.module.snapup.record.IJoinRecordView;
import com.cysaro.android.module.snapup.record.JoinRecordPresenter;
import com.cysaro.android.module.snapup.stageseckill.StageSecKillFragment;
import com.cysaro.android.util.ScreenUtils;
import com.cysaro.android.util.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the IJoinRecordView for its JoinRecordPresenter; only getStageSeckillGoods and
 * getPrizeRecord do work here, and the other callbacks defer to the interface's default bodies.
 */
public class SeckillFragment extends BaseFragment<JoinRecordPresenter> implements IJoinRecordView {
    @BindView(R.id.tv_one_seckill_title)
    public TextView tvOneSeckillTitle;
    @BindView(R.id.tv_stage_title)
    public TextView tvStageTitle;
    @BindView(R.id.tv_hour)
    public TextView tvHour;
    @BindView(R.id.tv_minute)
    public TextView tvMinute;
    @BindView(R.id.tv_second)
    public TextView tvSecond;
    @BindView(R.id.layout_stage_seckill)
    public RelativeLayout layoutStageSeckill;
    @BindView(R.id.layout_one_seckill)
    public RelativeLayout layoutOneSeckill;
    @BindView(R.id.layout_content)
    public LinearLayout layoutContent;
    @BindView(R.id.layout_danmu)
    public FrameLayout layoutDanmu;
    @BindView(R.id.viewpager2)
    public ViewPager2 viewpager2;
    /**
     * Hour stamps in yyyyMMddHH form, one per stage goods entry, kept in server order, which is
     * the order getDiffTime scans them in.
     */
    private List<String> timeList = new ArrayList<>();
    /**
     * Countdown to the next stage time; a new one is created each time the previous one finishes.
     */
    private CountDownTimer timer;
    private boolean mHasShowDownloadActive = false;
    /**
     * Captured once in initView and then edited in place by setCurrentItem, as is
     * params_one_price.
     */
    private ViewGroup.LayoutParams params_stage;
    private ViewGroup.LayoutParams params_one_price;
    /**
     * Width of layoutContent in pixels, set in the first global layout pass and 0 until then;
     * setCurrentItem splits it into the tab widths.
     */
    private int content_width;
    private List<Fragment> fragmentList;
    private View danmu_view;
    /**
     * Most recent ticker animation, kept so onDestroyView can cancel it.
     */
    private ViewPropertyAnimator animator;
    /**
     * Runs 3 s after each ticker item starts and then creates the next one; it is built in
     * initView and started by createView.
     */
    public CountDownTimer danmu_timer;

    /**
     * Index into recordList of the ticker item shown last; wraps to 0 after the final record.
     */
    private int countAt = 0;
    /**
     * Width of the latest ticker item; startDanMuAnimate substitutes 120dp while it is still 0.
     */
    private int record_item_width;
    public List<PrizeRecordBean> recordList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_seckill;
    }

    @Override
    public JoinRecordPresenter createPresenter() {
        return new JoinRecordPresenter(this);
    }

    /**
     * 返回当前时间到列表中第一个未来时间点的毫秒数，没有则返回0
     */

    private long getDiffTime(List<String> times) {
        long currentTimeMillis = System.currentTimeMillis();

        if (times != null && times.size() > 0) {

            for (int i = 0; i < times.size(); i++) {
                // The first entry later than now, in list order, wins, so this is the nearest
                // upcoming time only when the entries are ascending. Example: with entries for
                // hours 12, 14 and 16 of today and the clock at 13:20, hour 12 is skipped and 40
                // min = 2,400,000 ms is returned.
                long time = TimeUtils.string2Millis(times.get(i), "yyyyMMddHH");
                if (currentTimeMillis < time) {
                    return time - currentTimeMillis;
                }

            }


        }
        // 0 covers a null list, an empty list, and a list whose times have all passed;
        // setCountDownTime treats 0 as nothing to count down to.
        return 0;
    }

    public static SeckillFragment newInstance() {
        Bundle args = new Bundle();
        SeckillFragment fragment = new SeckillFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // The width is only known after layout, so it is read in the first layout pass, and the
        // listener removes itself so later passes don't run it again.
        layoutContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                content_width = layoutContent.getWidth();
            }
        });
        // Only the selected flag is set here; tab sizes and text sizes come from setCurrentItem.
        layoutStageSeckill.setSelected(true);
        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/YouSheBiaoTiHei-2.ttf");
        tvOneSeckillTitle.setTypeface(typeFace);
        tvStageTitle.setTypeface(typeFace);
        params_stage = layoutStageSeckill.getLayoutParams();
        params_one_price = layoutOneSeckill.getLayoutParams();
        // Colours the substring 秒杀 inside each tab title.
        TextViewUtils.setForeTextColor(tvStageTitle, "每日阶段秒杀", "秒杀", getResources().getColor(R.color.red_FF5A00));
        TextViewUtils.setForeTextColor(tvOneSeckillTitle, "每日一元秒杀", "秒杀", getResources().getColor(R.color.red_FF5A00));

        // Page 0 belongs to the one-yuan tab and page 1 to the stage tab, matching the indices
        // used by onClick and setCurrentItem.
        fragmentList = new ArrayList<>();
        fragmentList.add(new GoodsZoneFragment());
        fragmentList.add(new StageSecKillFragment());


        viewpager2.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }
        });

        // Swipes go through setCurrentItem so the tab styling follows the page shown.
        viewpager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setCurrentItem(position);
            }
        });

        // 3000 ms total with 1000 ms ticks that do nothing; only onFinish matters.
        danmu_timer = new CountDownTimer(1000 * 3, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Advances and wraps: with 4 records, countAt goes 1, 2, 3, and then 4 resets to
                // 0.
                countAt++;
                if (countAt
                        == recordList.size()) {
                    countAt = 0;
                }

                createView(countAt);
            }
        };


    }

    /**
     * Builds one ticker item for recordList[at], starts its slide and restarts danmu_timer so the
     * next item follows.
     */
    private void createView(int at) {
        View item = View.inflate(getContext(), R.layout.item_prize_record, null);
        TextView tv_content = item.findViewById(R.id.tv_content);
        String phone = recordList.get(at).getPhone();
        // Masks an 11-character phone, keeping the first 3 and last 4 characters, so 12345678901
        // becomes 123****8901; phones of any other length are shown as they are.
        if (phone.length() == 11) {
            phone = recordList.get(at).getPhone().substring(0, 3) + "****" + recordList.get(at).getPhone().substring(7, 11);
        }
        // The 开通vip会员 part of the sentence is drawn bold in red.
        TextViewUtils.setForeTextColorAndStyle(tv_content, "恭喜" + phone + "开通vip会员抢中" + recordList.get(at).getGoodsName(), "开通vip会员", getContext().getResources().getColor(R.color.red_FF0606), Typeface.BOLD, false);
        item.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取到item宽度

                        record_item_width = item.getWidth();
                        item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        // The item takes the ticker area's measured size, is right-aligned, and gets a left margin
        // of one screen width so it starts off-screen on the right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutDanmu.getMeasuredWidth(), layoutDanmu.getMeasuredHeight());
        params.
                gravity = Gravity.RIGHT;
        params.leftMargin = ScreenUtils.getScreenWidth(getContext());

        startDanMuAnimate(item);
        layoutDanmu.
                addView(item,
                        params);
        // Each item crosses in 8 s while the next one follows after 3 s, so up to three items can
        // be moving at once.
        danmu_timer.
                start();
    }

    @Override
    public void initData() {
        // Both results arrive through the IJoinRecordView callbacks further down.
        presenter.getStageSeckillGoods();
        presenter.getPrizeRecord();


    }

    /**
     * The stage tab maps to page 1 and the one-yuan tab to page 0; the rule link opens H5Activity
     * with a title extra and a url extra.
     */
    @OnClick({R.id.iv_back, R.id.layout_stage_seckill, R.id.layout_one_seckill, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.layout_stage_seckill:
                setCurrentItem(1);
                break;
            case R.id.layout_one_seckill:
                setCurrentItem(0);
                break;
            case R.id.tv_rule:
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("title", "活动规则");
                intent.putExtra("url", "https://h5.shop.example/#/gzApp");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (danmu_view != null) {
            danmu_view.clearAnimation();
        }
        if (animator != null) {
            // Clearing the listener first keeps the end callback, which cancel() runs, from
            // calling removeView on a released layout.
            animator.setListener(null);
            animator.cancel();
        }
        // Stopping both timers keeps their callbacks from touching views after the view is
        // destroyed.
        if (danmu_timer != null) {
            danmu_timer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }

    }

    /**
     * A 0 from getDiffTime means no upcoming time, so no timer starts and the digits last shown
     * remain.
     */
    private void setCountDownTime(long diffTime) {
        if (diffTime == 0) {
            return;
        }


        // Ticks every second into setSecond; each finish recomputes the next target, so one timer
        // is chained per stage time.
        timer = new CountDownTimer(diffTime, 1000) {
            @Override
            public void onTick(long time) {

                setSecond(time);
            }

            @Override
            public void onFinish() {
                timer.cancel();
                // If no later time remains, getDiffTime returns 0 and the chain stops here.
                setCountDownTime(getDiffTime(timeList));

//                倒计时结束刷新秒杀
                for (Fragment fragment : getChildFragmentManager().getFragments()) {
                    if (fragment instanceof StageSecKillFragment) {
                        ((StageSecKillFragment) fragment).refreshSecKillTime();
                    }
                }

            }
        }.start();
    }

    /**
     * Splits milliseconds into zero-padded hours, minutes and seconds: 3,725,000 ms is 3725 s,
     * shown as 01:02:05. Hours are taken mod 24, so 90,000 s (25 h) shows 01.
     */
    private void setSecond(long millisUntilFinished) {
        long secondCount = millisUntilFinished / 1000;
        String seconds = secondCount % 60 + "";
        String minute = (secondCount / 60) % 60 + "";
        String hour = (secondCount / 60 / 60) % 24 + "";
        if (hour.length() == 1) {
            hour = "0" + hour;
        }
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        if (seconds.length() == 1) {
            seconds = "0" + seconds;
        }
        tvHour.setText(hour);
        tvMinute.setText(minute);
        tvSecond.setText(seconds);
    }

    @Override
    public void getStageSeckillGoods(StageKillGoodsBean stageKillGoodsBean) {
        // Rebuilds timeList from the goods' date numbers, then counts down toward the first future
        // one.
        timeList.clear();
        for (StageKillGoodsBean.GoodsLisbean lisbean : stageKillGoodsBean.getGoodsLis()) {
            timeList.add(lisbean.getDateNumber());
        }
        setCountDownTime(getDiffTime(timeList));

    }

    /**
     * Slides the item left by twice the screen width over 8 s at constant speed; since it starts
     * one screen width to the right, it ends one screen width past the left edge.
     */
    private void startDanMuAnimate(View item) {
        danmu_view = item;
        if (record_item_width
                == 0) {
            record_item_width = ScreenUtils.dp2px(getContext(), 120);

        }
        float distance = ScreenUtils.getScreenWidth(getContext()) * 2;
        animator = item.animate().
                translationX(-distance).
                setDuration(8000).
                setInterpolator(new LinearInterpolator()).

                setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Removal is skipped when the activity is gone or finishing.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    layoutDanmu.removeView(item);
                                }
                            }
                        });
        animator.start();

    }

    // 切换两个秒杀标签的选中样式和页面
    public void setCurrentItem(int item) {

        if (item == 1) {
            layoutStageSeckill.setSelected(true);
            params_stage.height = ScreenUtils.dp2px(getContext(), 50);
            params_stage.width = content_width * 2 / 3;
            layoutStageSeckill.setLayoutParams(params_stage);
            layoutOneSeckill.setSelected(false);
            params_one_price.height = ScreenUtils.dp2px(getContext(), 38);
            params_one_price.width = content_width * 1 / 3;
            layoutOneSeckill.setLayoutParams(params_one_price);
            tvStageTitle.setTextSize(18);
            tvOneSeckillTitle.setTextSize(14);
            tvHour.setTextSize(16);
            tvHour.setBackground(getResources().getDrawable(R.drawable.shape_time_countdown));
            tvMinute.setTextSize(16);
            tvMinute.setBackground(getResources().getDrawable(R.drawable.shape_time_countdown));
            tvSecond.setTextSize(16);
            tvSecond.setBackground(getResources().getDrawable(R.drawable.shape_time_countdown));
        }
        if (item == 0) {
            layoutStageSeckill.setSelected(false);
            params_stage.height = ScreenUtils.dp2px(getContext(), 38);
            params_stage.width = content_width * 3 / 5;
            layoutStageSeckill.setLayoutParams(params_stage);
            layoutOneSeckill.setSelected(true);
            params_one_price.height = ScreenUtils.dp2px(getContext(), 50);
            params_one_price.width = content_width * 2 / 5;
            layoutOneSeckill.setLayoutParams(params_one_price);
            tvStageTitle.setTextSize(14);
            tvOneSeckillTitle.setTextSize(18);
            tvHour.setTextSize(13);
            tvHour.setBackground(getResources().getDrawable(R.drawable.shape_time_countdown_small));
            tvMinute.setTextSize(13);
            tvMinute.setBackground(getResources().getDrawable(R.drawable.shape_time_countdown_small));
            tvSecond.setTextSize(13);
            tvSecond.setBackground(getResources().getDrawable(R.drawable.shape_time_countdown_small));
        }
        viewpager2.setCurrentItem(item, true);
    }

    @Override
    public void getPayInfo(PaymentBean paymentInfo) {
        IJoinRecordView.super.getPayInfo(paymentInfo);
    }

    @Override
    public void getJoinRecord(BaseBean joinRecord) {
        IJoinRecordView.super.getJoinRecord(joinRecord);
    }

    @Override
    public void toStageSeckillFail(String msg) {
        IJoinRecordView.super.toStageSeckillFail(msg);
    }


    @Override
    public void toStageSeckill(JoinRecordBean joinRecordBean) {
        IJoinRecordView.super.toStageSeckill(joinRecordBean);
    }

    @Override
    public void getOrderStatus(OrderStatus orderStatus) {
        IJoinRecordView.super.getOrderStatus(orderStatus);
    }

    @Override
    public void getPrizeRecord(List<PrizeRecordBean> recordList) {
        // The list is stored even when null or empty; in that case no item is created and
        // danmu_timer never starts.
        this.recordList = recordList;
        if (recordList != null && recordList.size() > 0) {

            createView(0);
        }
    }
}
