/*
 * Connects MineFragment to its inflated layout. The constructor looks up fifteen views by id into
 * the fragment's fields and attaches a debouncing click listener to twelve views, each forwarding
 * to fragment.onClick, which branches on the view id. Every view with a listener is also kept in a
 * field here so unbind can detach it. unbind clears the fragment's view fields and those listeners
 * and may run only once per binding.
 */
package com.cysaro.android.module.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysaro.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null value marks the binding as cleared.
     */
    public MineFragment fragment;
    /**
     * Each of these twelve fields keeps one clickable view so unbind can remove its listener.
     */
    public View usernameView;
    public View openMemberView;
    public View watchVideoView;
    public View unloginVideoView;
    public View settingView;
    public View totalEarningsView;
    public View expectEarningsView;
    public View withdrawalView;
    public View myOrderView;
    public View myCouponsView;
    public View customerServiceView;
    public View myWalletView;

    /**
     * Runs on the main thread after the layout has been inflated into source. If any listed id is
     * missing or has the wrong view type, the lookup throws, and the given description names the
     * field or method in the message.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment fragment, View source) {
        this.fragment = fragment;
        fragment.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
        // A view that is both a field and a click target is looked up once, cast into the fragment
        // field, then kept here for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvUsername' and method 'onClick'");
        fragment.tvUsername = Utils.castView(view, R.id.tv_username, "field 'tvUsername'", TextView.class);
        usernameView = view;
        // ButterKnife's debouncing listener drops clicks that arrive before it is re-enabled on
        // the main thread after an accepted click, then passes the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        // Views with no click handling are found and cast in one step straight into the fragment.
        fragment.recyclerCommend = Utils.findRequiredViewAsType(source, R.id.recycler_commend, "field 'recyclerCommend'", RecyclerView.class);
        fragment.recyclerCategory = Utils.findRequiredViewAsType(source, R.id.recycler_category, "field 'recyclerCategory'", RecyclerView.class);
        // The local view variable is reused for each click target in turn.
        view = Utils.findRequiredView(source, R.id.iv_open_member, "field 'ivOpenMember' and method 'onClick'");
        fragment.ivOpenMember = Utils.castView(view, R.id.iv_open_member, "field 'ivOpenMember'", ImageView.class);
        openMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        fragment.tvTotalEarnings = Utils.findRequiredViewAsType(source, R.id.tv_total_earnings, "field 'tvTotalEarnings'", TextView.class);
        fragment.tvExpectEarnings = Utils.findRequiredViewAsType(source, R.id.tv_expect_earnings, "field 'tvExpectEarnings'", TextView.class);
        fragment.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
        fragment.layoutCategory = Utils.findRequiredViewAsType(source, R.id.layout_category, "field 'layoutCategory'", CardView.class);
        fragment.tvAdMoney = Utils.findRequiredViewAsType(source, R.id.tv_ad_money, "field 'tvAdMoney'", TextView.class);
        fragment.tvAdCount = Utils.findRequiredViewAsType(source, R.id.tv_ad_count, "field 'tvAdCount'", TextView.class);
        fragment.tvAdCountLeave = Utils.findRequiredViewAsType(source, R.id.tv_ad_count_leave, "field 'tvAdCountLeave'", TextView.class);
        fragment.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_watch_video, "field 'layoutWatchVideo' and method 'onClick'");
        fragment.layoutWatchVideo = Utils.castView(view, R.id.layout_watch_video, "field 'layoutWatchVideo'", RelativeLayout.class);
        watchVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_unlogin_video, "field 'tvUnloginVideo' and method 'onClick'");
        fragment.tvUnloginVideo = Utils.castView(view, R.id.tv_unlogin_video, "field 'tvUnloginVideo'", TextView.class);
        unloginVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        // From here on, views are only click targets: no fragment field receives them, only the
        // fields of this object.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_total_earnings, "method 'onClick'");
        totalEarningsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_expect_earnings, "method 'onClick'");
        expectEarningsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_withdrawal, "method 'onClick'");
        withdrawalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onClick'");
        myOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_coupons, "method 'onClick'");
        myCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onClick'");
        customerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        // tv_my_wallet is wired to onClick like the others; the fragment's switch has no case for
        // its id.
        view = Utils.findRequiredView(source, R.id.tv_my_wallet, "method 'onClick'");
        myWalletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException. The fragment reference is cleared first, then
     * every fragment view field, then each kept view loses its listener before its own reference
     * is dropped, so no later click reaches the fragment. Subclasses that override this must call
     * it.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.fragment;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            // After this, fragment code that touches these views gets null references until a new
            // binding assigns them.
            target.ivPortrait = null;
            target.tvUsername = null;
            target.recyclerCommend = null;
            target.recyclerCategory = null;
            target.ivOpenMember = null;
            target.tvTotalEarnings = null;
            target.tvExpectEarnings = null;
            target.tvWithdrawal = null;
            target.layoutCategory = null;
            target.tvAdMoney = null;
            target.tvAdCount = null;
            target.tvAdCountLeave = null;
            target.layoutVideo = null;
            target.layoutWatchVideo = null;
            target.tvUnloginVideo = null;
            // The listener is removed before the reference is dropped, because after that this
            // object can no longer reach the view to detach it.
            this.usernameView.setOnClickListener(null);
            this.usernameView = null;
            this.openMemberView.setOnClickListener(null);
            this.openMemberView = null;
            this.watchVideoView.setOnClickListener(null);
            this.watchVideoView = null;
            this.unloginVideoView.setOnClickListener(null);
            this.unloginVideoView = null;
            this.settingView.setOnClickListener(null);
            this.settingView = null;
            this.totalEarningsView.setOnClickListener(null);
            this.totalEarningsView = null;
            this.expectEarningsView.setOnClickListener(null);
            this.expectEarningsView = null;
            this.withdrawalView.setOnClickListener(null);
            this.withdrawalView = null;
            this.myOrderView.setOnClickListener(null);
            this.myOrderView = null;
            this.myCouponsView.setOnClickListener(null);
            this.myCouponsView = null;
            this.customerServiceView.setOnClickListener(null);
            this.customerServiceView = null;
            this.myWalletView.setOnClickListener(null);
            this.myWalletView = null;
        }
    }
}
