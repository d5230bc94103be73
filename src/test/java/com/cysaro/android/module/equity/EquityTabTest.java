/*
 * Exercises the equity tab against the backend replacement: its category lists, scrolling to a
 * chosen category, and which screen each tap starts as login and membership change. setUp taps the
 * third bottom tab and waits until the fragment tagged main_tab_2 exists and both its recyclerTest
 * and recycler adapters have rows. The tap helpers read the next started intent from the
 * Robolectric shadow and reduce it to the screen's simple class name plus any url extra; null
 * means nothing was started. names and tap are public static so other tests can reuse them.
 */
package com.cysaro.android.module.equity;

import static com.cysaro.android.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.cysaro.android.Backend;
import com.cysaro.android.MainActivity;
import com.cysaro.android.R;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.module.home.category.CategoryAdapter;
import com.cysaro.android.util.SpUtil;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EquityTabTest {
    /**
     * Set in the field initializer, so it is created for each test instance before setUp builds
     * the activity, and tearDown stops it.
     */
    private final BackendServer server = Backend.start();
    private MainActivity main;
    private EquityFragment tab;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_equity).performClick();
        // The assignment inside the condition looks the fragment up again on every poll until it
        // is added; && reads the adapters only once tab is not null.
        Backend.await(() -> (tab = (EquityFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2")) != null
                && tab.recyclerTest.getAdapter().getItemCount() > 0 && tab.recycler.getAdapter().getItemCount() > 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Joins the name of each element with commas, for example "生活缴费,美食外卖,购物省钱"; an empty list
     * gives "" and a null name prints as "null".
     */
    public static <T> String names(List<T> list, Function<T, Object> name) {
        return list.stream().map(t -> String.valueOf(name.apply(t))).collect(Collectors.joining(","));
    }

    /**
     * The right list has one row per category, and each row holds its own grid of icons.
     */
    private RecyclerView grid(int category) {
        return row(tab.recyclerRight, category).findViewById(R.id.recycler_equity_list);
    }

    /** Taps and returns the screen opened, with its url when it has one. */
    public static String tap(Activity from, View view) {
        Backend.tap(view);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The greedy pattern removes everything up to the last dot, so "x.y.H5Activity" becomes
        // "H5Activity". A url extra is appended after a space. getNextStartedActivity takes the
        // intent off the queue, so each tap sees only what it started itself.
        return intent == null ? null : intent.getComponent().getClassName().replaceAll(".*\\.", "")
                + (intent.hasExtra("url") ? " " + intent.getStringExtra("url") : "");
    }

    private String tap(RecyclerView list, int position) {
        return tap(main, row(list, position));
    }

    @Test
    public void showsTheServersCategoriesAndOpensWhatIsTapped() {
        assertEquals("生活缴费,美食外卖,购物省钱", names(((EquityLeftAdapter) tab.recyclerLeft.getAdapter()).getData(), c -> c.getCategoryName()));
        assertEquals("外卖红包,肯德基,瑞幸咖啡", names(((EquityRightListAdapter) grid(1).getAdapter()).getData(), IconBean::getIconName));
        assertEquals("话费充值,一元秒杀,外卖红包,肯德基,淘宝优惠券", names(((CategoryAdapter) tab.recycler.getAdapter()).getData(), IconBean::getIconName));
        // recyclerTest is one flat list in which type 1 rows are category titles and type 2 rows
        // are their icons, giving "1title,2icon,…".
        assertEquals("1生活缴费,2话费充值,2一元秒杀,2电费缴纳,1美食外卖,2外卖红包,2肯德基,2瑞幸咖啡,1购物省钱,2淘宝优惠券,2视频会员",
                names(((EquityRightAdapter3) tab.recyclerTest.getAdapter()).getData(), b -> b.getItemType() + (b.getItemType() == 1 ? b.getTitle() : b.getIconName())));

        tap(tab.recyclerLeft, 2);
        LinearLayoutManager right = (LinearLayoutManager) tab.recyclerRight.getLayoutManager();
        assertEquals(2, ((EquityLeftAdapter) tab.recyclerLeft.getAdapter()).selectedPosition);
        // After the third category is selected, the right list has scrolled past its first row and
        // ends with row 2 fully visible.
        assertTrue(right.findFirstVisibleItemPosition() > 0 && right.findLastCompletelyVisibleItemPosition() == 2);

        assertEquals("TakeOutActivity", tap(grid(1), 0));
        assertEquals("SearchGoodsActivity", tap(main, main.findViewById(R.id.layout_search)));
        // With carrier.phone set, the first tap on the ad starts no screen. Once the isLogin
        // preference turns true, the same tap opens membership.
        System.setProperty("carrier.phone", "13800000601");
        assertNull(tap(main, tab.ivEquityAd));
        Backend.await(() -> SpUtil.getBoolean("isLogin"));
        assertEquals("OpenMemberActivity", tap(main, tab.ivEquityAd));
    }

    @Test
    public void iconTapsAskForLoginThenMembership() {
        System.setProperty("carrier.phone", "13800000602");
        assertNull(tap(grid(0), 0));
        Backend.await(() -> SpUtil.getBoolean("isLogin"));
        assertEquals("RechargeActivity", tap(grid(0), 0));
        assertEquals("OpenMemberActivity", tap(grid(0), 1));
        // With isMember set to 1, the second icon opens SnapUpActivity instead of
        // OpenMemberActivity.
        SpUtil.setInt("isMember", 1);
        assertEquals("SnapUpActivity", tap(grid(0), 1));
    }

    @Test
    public void takeOutShowsItsGridsAndOpensEachLink() {
        // Logged in beforehand, so the taps below are not stopped by the login step.
        Backend.login("13800000603");
        row(tab.recycler, 2).performClick();
        // The intent the row tap started is given to buildActivity, so TakeOutActivity receives
        // the same extras.
        TakeOutActivity take = Robolectric.buildActivity(TakeOutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Backend.await(() -> take.drinkAdapter.getItemCount() > 0);
        Function<IconBean, Object> name = IconBean::getIconName;
        assertEquals("天天领红包,会员大额红包 肯德基,麦当劳 喜茶,瑞幸咖啡", names(take.redPackageAdapter.getData(), name)
                + " " + names(take.foodAdapter.getData(), name) + " " + names(take.drinkAdapter.getData(), name));
        // tiles and links are parallel arrays. A RecyclerView entry is tapped through its first
        // row, and each tap must open H5Activity on the shop base plus that link.
        int[] tiles = {R.id.iv_meituan_left, R.id.iv_meituan_right, R.id.layout_coupon_left, R.id.layout_coupon_right,
                R.id.iv_ele_left, R.id.iv_ele_right, R.id.iv_ele_bottom, R.id.recycler_red_package, R.id.recycler_food, R.id.recycler_drink};
        String[] links = {"mt/red", "mt/coupon", "mt/coupon5", "mt/coupon10", "ele/red", "ele/super", "ele/vip", "lucky/daily", "food/kfc", "drink/heytea"};
        for (int i = 0; i < tiles.length; i++) {
            View tile = take.findViewById(tiles[i]);
            tile = tile instanceof RecyclerView ? row((RecyclerView) tile, 0) : tile;
            assertEquals("H5Activity https://h5.shop.example/" + links[i], tap(take, tile));
        }
        // Logged in but not a member, the second red-package row leads to membership instead of a
        // web page.
        assertEquals("OpenMemberActivity", tap(take, row(take.recyclerRedPackage, 1)));
    }
}
