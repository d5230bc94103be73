/*
 * Covers the home tab: content from the backend replacement, pull-to-refresh, paged goods loading,
 * and where each tap leads. setUp takes the manager's first fragment as the home fragment and
 * waits for its category tabs, so every test starts after the first backend answer has been
 * applied. The public static helpers goods, adapter, ids and item find and read a
 * HomeDataFragment's goods list, and other tests share them. opens runs pending main-looper work
 * after a click and describes the screen that was started.
 */
package com.cysaro.android.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.cysaro.android.Backend;
import com.cysaro.android.MainActivity;
import com.cysaro.android.R;
import com.cysaro.android.bean.HomeGoods;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.module.home.category.CategoryViewPagerAdapter;
import com.cysaro.android.module.home.datalist.HomeDataAdapter;
import com.cysaro.android.module.home.datalist.HomeDataFragment;
import com.cysaro.android.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private BackendServer server;
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() {
        server = Backend.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 must be the home fragment, the first one the activity adds.
        home = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Backend.await(() -> home.tabLayoutCategory.getTabCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A material's goods list, once its first page has come. */
    public static RecyclerView goods(FragmentManager fm, String materialId) {
        RecyclerView[] list = new RecyclerView[1];
        // Scans the child fragments for a HomeDataFragment whose material_id argument matches and
        // whose adapter already holds data. The one-element array lets the lambda pass out the
        // list it checked; anyMatch stops at the first true, so list[0] is the matching list.
        Backend.await(() -> fm.getFragments().stream().anyMatch(f -> f instanceof HomeDataFragment
                && materialId.equals(f.requireArguments().getString("material_id"))
                && !adapter(list[0] = ((HomeDataFragment) f).recycler).getData().isEmpty()));
        return list[0];
    }

    public static HomeDataAdapter adapter(RecyclerView list) {
        return (HomeDataAdapter) list.getAdapter();
    }

    public static String ids(RecyclerView list) {
        // Space-separated goods ids in adapter order, for example "tb1001 tb1002".
        return adapter(list).getData().stream().map(HomeGoods::getGoodsId).collect(Collectors.joining(" "));
    }

    public static View item(RecyclerView list, int position) {
        // Scrolls first so the row is laid out before it is looked up; scrolling to the last row
        // is also what triggers loading the next page.
        list.scrollToPosition(position);
        return Backend.row(list, position);
    }

    private RecyclerView icons(int page) {
        home.viewpagerLayoutCategory.setCurrentItem(page);
        // The page is selected first, and views.get(page) is the RecyclerView of icons that the
        // adapter holds for that page.
        return (RecyclerView) ((CategoryViewPagerAdapter) home.viewpagerLayoutCategory.getAdapter()).views.get(page);
    }

    /** The screen a tap opened, with its url. */
    private String opens(View view) {
        view.performClick();
        // Runs the work the click posted to the main looper, so a screen started from a posted
        // step is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // "-" means nothing was started; a missing url extra prints as "null", as in
        // "RechargeActivity null".
        return next == null ? "-" : next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("url");
    }

    @Test
    public void homeTabShowsTheServersContentAndReloadsOnPull() {
        assertEquals("话费充值", ((IconBean) home.banner.getAdapter().getData(0)).getIconName());
        assertEquals(1, home.bannerHot.getRealCount());
        assertEquals(2, home.recyclerHot.getAdapter().getItemCount());
        assertEquals("购物省钱", home.tabLayoutCategory.getTabAt(2).getText());
        assertEquals(3, icons(0).getAdapter().getItemCount());
        // The goods tabs arrive separately from the categories, so the test waits for both of
        // them.
        Backend.await(() -> home.tabLayout.getTabCount() == 2);
        assertEquals("9块9", home.tabLayout.getTabAt(1).getText());
        RecyclerView list = goods(home.getChildFragmentManager(), "H_REC");

        AlertDialog update = Backend.dialog(AlertDialog.class);
        assertEquals("发现新版本 1.1.0", ((TextView) update.findViewById(R.id.alertTitle)).getText());

        // idleFor lets the refresh's delayed steps run before the test waits for isRefreshing to
        // turn false.
        home.refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Backend.await(() -> !home.refresh.isRefreshing());
        RecyclerView[] reloaded = new RecyclerView[1];
        // goods may still return the old list for a while. Polling until a different RecyclerView
        // appears shows that the refresh rebuilt the goods fragment.
        Backend.await(() -> (reloaded[0] = goods(home.getChildFragmentManager(), "H_REC")) != list);
        assertNotSame(list, reloaded[0]);
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilAnEmptyOne() {
        RecyclerView list = goods(home.getChildFragmentManager(), "H_REC");
        // The first page holds 10 goods. Scrolling to row 10 loads a page of 2, for 12 in total;
        // scrolling to row 12 loads an empty page, which ends paging with the count still 12.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        String first = "tb1001 tb1002 tb1003 tb1004 jd2001 jd2002 jd2003 pdd3001 pdd3002 pdd3003";
        assertEquals(first, ids(list));
        item(list, 10);
        Backend.await(() -> adapter(list).getData().size() == 12);
        assertEquals(first + " wph4001 wph4002", ids(list));
        item(list, 12);
        Backend.await(() -> adapter(list).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(12, adapter(list).getData().size());
    }

    @Test
    public void tapsRouteByRequirementsModuleAndMallType() {
        // Before login, the first recharge tap starts nothing; the test then waits for isLogin.
        System.setProperty("carrier.phone", "13900000511");
        assertEquals("-", opens(item(icons(0), 0)));
        Backend.await(() -> SpUtil.getBoolean("isLogin"));
        // With login, icon 2 opens a web page, icon 0 opens recharge, and icon 1 opens membership
        // until isMember is set.
        assertEquals("H5Activity https://h5.shop.example/#/power", opens(item(icons(0), 2)));
        assertEquals("RechargeActivity null", opens(item(icons(0), 0)));
        assertEquals("OpenMemberActivity null", opens(item(icons(0), 1)));
        assertEquals("TakeOutActivity null", opens(item(home.recyclerHot, 0)));
        assertEquals("H5Activity https://s.click.taobao.com/t?e=m%3D2%26s%3Dsale", opens(item(home.recyclerHot, 1)));
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView, its first child, and
        // the current item gives the row to tap.
        RecyclerView banner = (RecyclerView) home.banner.getViewPager2().getChildAt(0);
        assertEquals("RechargeActivity null", opens(item(banner, home.banner.getCurrentItem())));
        SpUtil.setInt("isMember", 1);
        assertEquals("SnapUpActivity null", opens(item(icons(0), 1)));
        assertEquals("SnapUpActivity null", opens(home.iv1pieces9));
        assertEquals("SearchGoodsActivity null", opens(activity.findViewById(R.id.tv_to_search)));
        RecyclerView list = goods(home.getChildFragmentManager(), "H_REC");
        // Goods row 5 opens its JD page, while row 6 starts nothing.
        assertEquals("H5Activity https://item.jd.com/100012345679.html", opens(item(list, 5)));
        assertEquals("-", opens(item(list, 6)));
    }
}
