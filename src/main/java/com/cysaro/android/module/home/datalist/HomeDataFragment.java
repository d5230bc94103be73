/*
 * Shows one material category's goods as a two-column grid with load-more paging, and routes taps
 * by mall type. initData reads material_id and mall_type from the arguments, asks the presenter
 * for page 1 and passes the mall type to the adapter. The presenter answers through getGoodsList.
 * The loadMore flag, set by the load-more listener, decides whether a response replaces the list
 * or extends it. initData uses the adapter that initView creates, so initView must run first.
 */
package com.cysaro.android.module.home.datalist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import presenter.HomePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseFragment;
import com.cysaro.android.bean.CategoryNewBean;
import com.cysaro.android.bean.HomeGoods;
import com.cysaro.android.common.H5Activity;
import com.cysaro.android.contants.MallType;
import com.cysaro.android.module.home.IHomeView;
import com.cysaro.android.widget.GridSpacingItemDecoration;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.List;

public class HomeDataFragment extends BaseFragment<HomePresenter> implements IHomeView {


    @BindView(R.id.recycler)
    public RecyclerView recycler;

    private HomeDataAdapter mHomeDataAdapter;
    private SkeletonScreen skeletonScreen_home_data;

    /**
     * This becomes true on the first load-more and is never reset here, so every later response is
     * treated as a page to append.
     */
    private boolean loadMore = false;
    /**
     * Holds the last page requested. Page 1 is requested directly in initData, and each load-more
     * increases this before it asks for the next page.
     */
    private int page = 1;

    /**
     * Both stay empty when the fragment has no arguments, and in that case no request is made.
     */
    private String material_id="",mall_type="";


    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    public static HomeDataFragment newInstance() {
        return new HomeDataFragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_data;
    }

    /**
     * The category, material and version callbacks simply fall through to the interface's default
     * methods.
     */
    @Override
    public void getCategoryList(CategoryNewBean categoryNewBean) {
        IHomeView.super.getCategoryList(categoryNewBean);
    }

    @Override
    public void initView() {

        // The span count of 2 must match the 2 passed to the spacing decoration, so that the
        // spacing fits a two-column grid.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recycler.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_12), true));
        mHomeDataAdapter = new HomeDataAdapter();
        recycler.setAdapter(mHomeDataAdapter);
        mHomeDataAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The flag is set before the request so that getGoodsList appends the result
                // instead of replacing the list.
                loadMore = true;
                page++;
                presenter.loadGoodsList(material_id, page,mall_type);
            }
        });

        mHomeDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?,?> adapter, @NonNull final View view, int position) {
                // TB opens the native detail screen. PDD opens its own detail screen and also
                // passes the goods id. Any other mall opens the goods link in a web page.
                final HomeGoods goods = (HomeGoods) adapter.getItem(position);
                if(MallType.TB.name().equals(mall_type)){
                    Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                    intent.putExtra("item_goods", goods);
                    startActivity(intent);
                }else if(MallType.PDD.name().equals(mall_type)){
                    Intent intent = new Intent(getContext(), GoodsPddDetailActivity.class);
                    intent.putExtra("item_goods", goods);
                    intent.putExtra("goods_id", goods.getGoodsId());
                    startActivity(intent);
                }else {
                    String url =goods.getLinkUrl();
                    // A goods item without a link does nothing when tapped.
                    if (TextUtils.isEmpty(url)){
                        return;
                    }
                    if (!url.startsWith("http://")&&!url.startsWith("https://")){
                        url="https:"+url;
                    }
                    Intent intent=new Intent(getContext(), H5Activity.class);
                    intent.putExtra("url",url);
                    intent.putExtra("title",goods.getShortName());
                    startActivity(intent);
                }

            }
        });

    }


    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            // Bundle.getString returns null for a missing key. That null reaches the presenter and
            // the adapter, and the adapter treats a null mall type as unset.
            material_id = arguments.getString("material_id");
            mall_type = arguments.getString("mall_type");
            presenter.loadGoodsList(material_id, 1,mall_type);
        }
        // This runs even when there are no arguments, which leaves the mall type empty.
        mHomeDataAdapter.setMallType(mall_type);
    }



    @Override
    public void getMaterialList(List listSortBean) {
        IHomeView.super.getMaterialList(listSortBean);
    }

    @Override
    public void getUpdateVersion(List list) {
        IHomeView.super.getUpdateVersion(list);
    }

    @Override
    public void getGoodsList(List<HomeGoods> list) {
        // In append mode, a null or empty page ends paging. Otherwise the rows are appended and
        // the footer is reset so the next load-more can fire.
        if (loadMore) {
            if (list == null || list.size() == 0) {
                mHomeDataAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mHomeDataAdapter.addData(list);
                mHomeDataAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // The first load replaces whatever the adapter holds.
            mHomeDataAdapter.setList(list);
        }
    }
}
