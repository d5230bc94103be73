/*
 * Tests the mall tab. Choosing a mall reloads its material tabs and goods, and goods open detail
 * screens whose buy button leads to a web page. Search pages through the matching goods, and list
 * labels change with the goods data and the mall type. setUp taps the second bottom tab and waits
 * for the fragment tagged main_tab_1, and goods lists are found by material id through
 * HomeTabTest's helpers. Each started screen is followed by building its recorded intent with
 * Robolectric.
 */
package com.cysaro.android.module.mall;

import static com.cysaro.android.module.home.HomeTabTest.adapter;
import static com.cysaro.android.module.home.HomeTabTest.goods;
import static com.cysaro.android.module.home.HomeTabTest.ids;
import static com.cysaro.android.module.home.HomeTabTest.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.cysaro.android.Backend;
import com.cysaro.android.MainActivity;
import com.cysaro.android.R;
import com.cysaro.android.bean.HomeGoods;
import com.cysaro.android.common.H5Activity;
import com.cysaro.android.module.home.datalist.GoodsDetailActivity;
import com.cysaro.android.module.home.datalist.GoodsPddDetailActivity;
import com.cysaro.android.module.mall.search.SearchGoodsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallTabTest {
    private BackendServer server;
    private MainActivity activity;
    private FragmentManager fm;
    private MallFragment mall;

    @Before
    public void setUp() {
        server = Backend.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fm = activity.getSupportFragmentManager();
        activity.findViewById(R.id.tv_tab_mall).performClick();
        Backend.await(() -> (mall = (MallFragment) fm.findFragmentByTag("main_tab_1")) != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Taps the mall row at the given position, then waits for the goods of the material that mall
     * loads, such as PDD_HOT at position 1.
     */
    private RecyclerView pick(int position, String materialId) {
        item(mall.mallCategoryRecycler, position).performClick();
        return goods(mall.getChildFragmentManager(), materialId);
    }

    /**
     * Six fields in a fixed order, each followed by "|", with "-" for a hidden field. For example,
     * "…|￥9.9|￥9.9|-|-|￥1.19|" has the coupon and sales hidden.
     */
    private static String labels(View row) {
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.tv_title, R.id.tv_price, R.id.tv_origin_price, R.id.tv_coupons_amount,
                R.id.tv_sale_count, R.id.tv_rebate_money}) {
            TextView view = row.findViewById(id);
            text.append(view.isShown() ? view.getText() : "-").append('|');
        }
        return text.toString();
    }

    /** A detail's texts once its images came, then the web page its buy button opens. */
    private String detail(Class<? extends GoodsDetailActivity> type, int images) {
        // Built from the intent the goods tap started; the wait ends when the image banner holds
        // the expected number of images.
        GoodsDetailActivity detail = Robolectric.buildActivity(type, shadowOf(activity).getNextStartedActivity()).setup().get();
        Backend.await(() -> detail.bannerGoods.getRealCount() == images);
        detail.tvToBuy.performClick();
        Intent[] page = new Intent[1];
        // The buy button's screen may start only after a backend answer, so the test polls for the
        // intent.
        Backend.await(() -> (page[0] = shadowOf(detail).getNextStartedActivity()) != null);
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, page[0]).setup().get();
        // The title, price, original price, sales and web-page title are joined by "|", with a
        // space before the loaded url; for the Taobao goods the page title is empty.
        return detail.tvGoodsTitle.getText() + "|" + detail.tvGoodsPrice.getText() + "|" + detail.tvOriginPrice.getText()
                + "|" + detail.tvSaleCount.getText() + "|" + h5.tvTitle.getText() + " " + shadowOf(h5.webView).getLastLoadedUrl();
    }

    private static void find(SearchGoodsActivity search, String keyword, String found) {
        search.etSearch.setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
        // Waits until the ids match exactly, so results left from an earlier search do not count.
        Backend.await(() -> found.equals(ids(search.recycler)));
    }

    @Test
    public void tappingAMallSelectsItAndReloadsItsMaterialsAndGoods() {
        assertEquals(4, mall.mallCategoryRecycler.getAdapter().getItemCount());
        assertEquals("tb1001 tb1002", ids(goods(mall.getChildFragmentManager(), "TB_HOT")));
        assertEquals("美食", mall.tabLayout.getTabAt(1).getText());
        // Choosing the mall at position 1 marks it as selected and changes its second material tab
        // from 美食 to 水果.
        assertEquals("pdd3001", ids(pick(1, "PDD_HOT")));
        assertEquals(1, ((MallCategoryAdapter) mall.mallCategoryRecycler.getAdapter()).selectedPosition);
        assertEquals("水果", mall.tabLayout.getTabAt(1).getText());
    }

    @Test
    public void goodsOpenTheirDetailWhoseBuyButtonFollowsTheServersLink() {
        // Logged in before any goods are tapped.
        Backend.login("13900000521");
        item(goods(mall.getChildFragmentManager(), "TB_HOT"), 0).performClick();
        assertEquals("加厚抽纸整箱 24包 家用餐巾纸|￥29.9|￥39.9|月销售12000件| "
                + "https://s.click.taobao.com/t?e=coupon651234567801", detail(GoodsDetailActivity.class, 3));
        item(pick(1, "PDD_HOT"), 0).performClick();
        assertEquals("厨房抹布 10条装 吸水不掉毛|￥6.9|￥9.9|销量100000件|厨房抹布10条 "
                        + "https://mobile.yangkeduo.com/goods.html?goods_id=3001&customParameters=%7B%22uid%22%3A1%7D",
                detail(GoodsPddDetailActivity.class, 2));
    }

    @Test
    public void aKeywordGivesTheMatchingGoodsPagedUntilAnEmptyPage() {
        mall.getView().findViewById(R.id.layout_search).performClick();
        SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        find(search, "整箱", "tb1001 tb1003");
        // Scrolling to row 2, just past the two matches, loads the next page; that page is empty,
        // so paging ends and the ids stay the same.
        item(search.recycler, 2);
        Backend.await(() -> adapter(search.recycler).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals("tb1001 tb1003", ids(search.recycler));
        item(search.recycler, 1).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped goods go to the detail screen as the serializable item_goods extra.
        assertEquals("tb1003", ((HomeGoods) detail.getSerializableExtra("item_goods")).getGoodsId());
        // A second keyword replaces the earlier results.
        find(search, "坚果", "tb1004");
    }

    @Test
    public void labelsFollowTheGoodsAndTheMallType() {
        activity.findViewById(R.id.tv_tab_home).performClick();
        // Home goods come from the first fragment's own child manager.
        RecyclerView home = goods(fm.getFragments().get(0).getChildFragmentManager(), "H_REC");
        assertEquals("折扣加厚抽纸24包|￥29.9|￥39.9|10元券|月销售12000件|￥5.98|", labels(item(home, 0)));
        // Home row 6 has no coupon and no sales count, so both fields show "-".
        assertEquals("折扣快充数据线 Type-C 2米|￥9.9|￥9.9|-|-|￥1.19|", labels(item(home, 6)));
        activity.findViewById(R.id.tv_tab_mall).performClick();
        assertEquals("折扣厨房抹布10条|￥6.9|￥9.9|3元券|销量100000件|￥1.73|", labels(item(pick(1, "PDD_HOT"), 0)));
        // The JD goods has no coupon and no rebate, and the price equals the original price.
        assertEquals("折扣洗衣凝珠52颗|￥59.9|￥59.9|-|月销售8800件|-|", labels(item(pick(2, "JD_DAILY"), 0)));
    }
}
