/*
 * Drives MainActivity under Robolectric against the local backend replacement. Each test starts
 * that backend in setUp and stops it in tearDown. The tests cover the bottom tab bar, how tab
 * fragments are switched, and the loading-dialog and activity-stack helpers. The activity is taken
 * through its full start-up before each test, and Backend.await then polls until the backend's
 * answers show in the views. The tab helper finds a tab's fragment by class among those the
 * support fragment manager holds at that moment.
 */
package com.cysaro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.activity.ActivityStackManager;

import backend.BackendServer;

import com.cysaro.android.module.home.HomeFragment;
import com.cysaro.android.module.mine.MineFragment;
import com.cysaro.android.util.ActivityUtil;
import com.cysaro.android.util.Util;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Started before the activity is built, so the home tab has a server to load from.
        server = Backend.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the first attached fragment of the given class, or null while none is attached; the
     * second test waits on that null to turn into the mine fragment.
     */
    private Fragment tab(Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void startsWithFiveTabsAndTheHomeTabLoadedFromTheBackend() {
        // The ids and labels arrays are parallel and in tab order, so index i pairs each view with
        // its expected text.
        int[] ids = {R.id.tv_tab_home, R.id.tv_tab_mall, R.id.tv_tab_equity, R.id.tv_tab_member, R.id.tv_tab_mine};
        String[] labels = {"首页", "商城", "权益", "会员", "我的"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(labels[i], ((TextView) activity.findViewById(ids[i])).getText().toString());
        }
        TabLayout categories = activity.findViewById(R.id.tab_layout_category);
        // Category tabs are filled only after the backend answers, so the test waits for at least
        // one before it reads getTabAt(0).
        Backend.await(() -> categories.getTabCount() > 0);
        assertEquals("生活缴费", categories.getTabAt(0).getText().toString());
    }

    @Test
    public void tabsAreHiddenAndShownNotReplaced() {
        // Captured before any switch, so the assertSame below proves the home fragment was reused
        // rather than recreated.
        Fragment home = tab(HomeFragment.class);
        activity.findViewById(R.id.tv_tab_mine).performClick();
        Backend.await(() -> tab(MineFragment.class) != null);
        assertTrue(home.isHidden());
        Fragment mine = tab(MineFragment.class);
        assertFalse(mine.isHidden());

        activity.findViewById(R.id.tv_tab_home).performClick();
        // The hide is applied by a fragment transaction that does not finish inside performClick,
        // so the test waits on it.
        Backend.await(mine::isHidden);
        assertSame(home, tab(HomeFragment.class));
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());
    }

    @Test
    public void closedLoadingDialogsAreNotHeldAndAnEmptyStackHasNoTop() {
        Util.showLoading(activity, "加载中");
        Util.showLoading(activity, "加载中");
        Util.dismissLoading();
        // Reads the private static dialogList by reflection: after two shows and a single dismiss
        // it must be empty.
        assertTrue(ReflectionHelpers.<List<?>>getStaticField(Util.class, "dialogList").isEmpty());
        ActivityStackManager.finishAll();
        assertNull(ActivityUtil.getCurrentActivity());
        // No assertion follows: on an empty stack this call only has to return without throwing.
        ActivityStackManager.finishTopActivity();
    }
}
