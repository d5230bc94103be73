/*
 * Searches goods by keyword through HomePresenter.searchGoods and shows them in HomeDataAdapter in
 * a two-column grid. search() stores the keyword and resets paging. The load-more listener sets
 * loadMore and advances page before asking for the next page of the same keyword. getGoodsList
 * reads loadMore to decide between replacing the list and appending to it. mall_type is set once,
 * goes to the adapter and to every request, and also picks the detail screen opened on a tap.
 */
package com.cysaro.android.module.mall.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.bean.HomeGoods;
import com.cysaro.android.common.H5Activity;
import com.cysaro.android.contants.MallType;
import com.cysaro.android.module.home.IHomeView;
import com.cysaro.android.module.home.datalist.GoodsDetailActivity;
import com.cysaro.android.module.home.datalist.GoodsPddDetailActivity;
import com.cysaro.android.module.home.datalist.HomeDataAdapter;
import com.cysaro.android.util.ToastUtil;
import com.cysaro.android.widget.GridSpacingItemDecoration;

import presenter.HomePresenter;

import java.util.List;

/**
 * Goods search: a keyword gives the matching Taobao goods in the same two-column grid as the goods
 * pages, paged through the adapter's load-more module, with taps routed as HomeDataFragment does.
 */
public class SearchGoodsActivity extends BaseActivity<HomePresenter> implements IHomeView {

    public EditText etSearch;
    public RecyclerView recycler;

    private HomeDataAdapter mHomeDataAdapter;

    /**
     * Set only here, so every search, page and tap in this screen uses the same mall type.
     */
    private String mall_type = MallType.TB.name();
    /**
     * The last submitted keyword. Load-more reuses it, so text typed but not submitted does not
     * change the next page's query.
     */
    private String keyword = "";
    /**
     * True once load-more has fired for the current keyword; getGoodsList then appends.
     */
    private boolean loadMore = false;
    /**
     * Page numbers start at 1. After a search and two load-mores page is 3, and a new search sets
     * it back to 1.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_search);
        recycler = findViewById(R.id.recycler);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Matches either the keyboard's search action or a hardware Enter key-down. Ignoring
            // key-up keeps one Enter press to one search, and returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                search();
                return true;
            }
            return false;
        });

        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_12), true));
        mHomeDataAdapter = new HomeDataAdapter();
        mHomeDataAdapter.setMallType(mall_type);
        recycler.setAdapter(mHomeDataAdapter);
        mHomeDataAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The flag must be set before the request so the result is appended rather than
            // replacing the list.
            loadMore = true;
            page++;
            presenter.searchGoods(keyword, page, mall_type);
        });

        mHomeDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter holds HomeGoods, so the cast matches what setList and addData put in.
            HomeGoods goods = (HomeGoods) adapter.getItem(position);
            if (MallType.TB.name().equals(mall_type)) {
                Intent intent = new Intent(this, GoodsDetailActivity.class);
                intent.putExtra("item_goods", goods);
                startActivity(intent);
            } else if (MallType.PDD.name().equals(mall_type)) {
                Intent intent = new Intent(this, GoodsPddDetailActivity.class);
                intent.putExtra("item_goods", goods);
                // The PDD detail screen also gets the goods id as its own extra, besides the whole
                // item.
                intent.putExtra("goods_id", goods.getGoodsId());
                startActivity(intent);
            } else {
                String url = goods.getLinkUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // A link without an http or https scheme, such as a protocol-relative one starting
                // with "//", gets "https:" put in front. An empty link makes the tap do nothing.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "https:" + url;
                }
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", goods.getShortName());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * A new keyword starts again from page 1 and replaces the list.
     */
    private void search() {
        // Trimming makes whitespace-only input count as empty, which shows a toast and sends no
        // request.
        String text = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showCustomToast("请输入搜索内容");
            return;
        }
        keyword = text;
        // Clearing the flag makes the next result replace the list instead of being appended to
        // the previous keyword's goods.
        loadMore = false;
        page = 1;
        presenter.searchGoods(keyword, page, mall_type);
    }

    @Override
    public void getGoodsList(List<HomeGoods> list) {
        // loadMore stays true after the first page appended, until search() clears it. So every
        // later result for this keyword is treated as a page to append.
        if (loadMore) {
            // An empty page ends load-more; a non-empty one is appended.
            if (list == null || list.size() == 0) {
                mHomeDataAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mHomeDataAdapter.addData(list);
                mHomeDataAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            mHomeDataAdapter.setList(list);
        }
    }
}
