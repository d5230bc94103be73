/*
 * Hosts the five bottom tabs in one container. createFragment builds a tab's fragment the first
 * time it is shown, tagged with "main_tab_" plus its index, and showTab hides every other fragment
 * in the same transaction. The fragments array is the shared state: onCreate fills it from the
 * fragment manager by tag, showTab writes to it, and the login handler reads it. EventBus
 * registration starts in onCreate and ends in onDestroy.
 */
package com.cysaro.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cysaro.android.base.BaseFragment;
import com.cysaro.android.bean.EventLogin;
import com.cysaro.android.module.equity.EquityFragment;
import com.cysaro.android.module.home.HomeFragment;
import com.cysaro.android.module.mall.MallFragment;
import com.cysaro.android.module.member.MemberFragment;
import com.cysaro.android.module.mine.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc: 首页，底部五个标签：首页、商城、权益、会员、我的
 * Tabs are added on first use and then only hidden and shown, so BaseFragment's onHiddenChanged
 * and onResume decide when a tab's onTabChangeVisible runs. Started again while alive (singleTask),
 * it comes to the front on the home tab. A sign-in (EventLogin) refreshes the visible tab.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * With the index appended this becomes the fragment tag, for example "main_tab_2" for the
     * equity tab, which is how onCreate finds restored tabs.
     */
    private static final String TAG_TAB = "main_tab_";

    /**
     * Slot i holds tab i's fragment, or null until that tab is first shown; the order matches the
     * tabs array.
     */
    private final Fragment[] fragments = new Fragment[5];
    private TextView[] tabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabs = new TextView[]{
                findViewById(R.id.tv_tab_home),
                findViewById(R.id.tv_tab_mall),
                findViewById(R.id.tv_tab_equity),
                findViewById(R.id.tv_tab_member),
                findViewById(R.id.tv_tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }

        // After a restore the fragment manager has re-added the tabs; pick them up instead of
        // adding them a second time.
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fragmentManager.findFragmentByTag(TAG_TAB + i);
        }
        // Opens on the home tab even after a restore in which another tab was selected.
        showTab(0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(EventLogin event) {
        // Hidden tabs, never-created tabs and fragments that are not BaseFragment are skipped.
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment && fragment.isVisible()) {
                ((BaseFragment<?>) fragment).onTabChangeVisible();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return this intent rather than the one that first
        // started the activity.
        setIntent(intent);
        showTab(0);
    }

    @Override
    public void onClick(View view) {
        // Compares by identity against the five tab views; a click from any other view does
        // nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) {
                showTab(i);
                return;
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Null slots are skipped because only an added fragment can be hidden.
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            // onCreate uses this tag to get the fragment back after a restore.
            transaction.add(R.id.layout_container, fragments[index], TAG_TAB + index);
        } else {
            transaction.show(fragments[index]);
        }
        // The commit runs later, on the main thread, while the tab highlight below changes at
        // once.
        transaction.commit();

        // Exactly one tab is selected; for example, index 2 selects the equity tab and deselects
        // the other four.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 1:
                return MallFragment.newInstance();
            case 2:
                return new EquityFragment();
            case 3:
                return MemberFragment.newInstance();
            case 4:
                return MineFragment.newInstance();
            default:
                // Index 0, and any index outside 1 to 4, creates the home tab.
                return new HomeFragment();
        }
    }
}
