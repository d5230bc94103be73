/*
 * Mall screen with four fixed shop categories in one grid row and a tab strip over swipeable pages
 * below them. Tapping a category or pulling to refresh sets mallType and asks the presenter for
 * that shop's material list. The presenter answers through getMaterialList, which refills
 * materialList and then rebuilds the pager adapter, the tab listener and the tab mediator. Each
 * material becomes one tab and one HomeDataFragment page. The pager adapter and the mediator read
 * mallType and materialList at the moment they create pages or tabs. initData uses
 * mallCategoryAdapter, so initView must have run first.
 */
package com.cysaro.android.module.mall;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import presenter.HomePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseFragment;
import com.cysaro.android.bean.CategoryNewBean;
import com.cysaro.android.bean.MallCategory;
import com.cysaro.android.bean.MaterialBean;
import com.cysaro.android.contants.MallType;
import com.cysaro.android.module.home.IHomeView;
import com.cysaro.android.module.home.datalist.HomeDataFragment;
import com.cysaro.android.module.mall.search.SearchGoodsActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment<HomePresenter> implements IHomeView {
    @BindView(R.id.mall_category_recycler)
    public RecyclerView mallCategoryRecycler;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager2 viewpager;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;

    private MallCategoryAdapter mallCategoryAdapter;

    /**
     * TB matches the category highlighted at position 0 and the first request in initData.
     */
    private MallType mallType = MallType.TB;
    /**
     * Its size is the page count, and its entries give each page's material id and each tab's
     * title.
     */
    private List<MaterialBean> materialList = new ArrayList<>();

    private List<MallCategory> categoryList = new ArrayList<>();

    private TabLayoutMediator tabLayoutMediator;

    public MallFragment() {
        // Required empty public constructor
    }


    /**
     * Sets an empty argument bundle; the fragment reads no arguments of its own.
     */
    public static MallFragment newInstance() {
        MallFragment fragment = new MallFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall;
    }


    private void setTabLayout(){

        // Adapter, tab listener and mediator are all rebuilt on each material list load; the previous
        // load's mediator and tab listener are removed first, so they do not pile up across refreshes.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        tabLayout.clearOnTabSelectedListeners();
        // The pages belong to this fragment, not to the activity the other tabs share.
        viewpager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                // A new page fragment is built for each position, and it takes the mallType in
                // effect at that moment. Example: after 京东 is chosen, new pages get mall_type
                // "JD".
                Fragment fragment = HomeDataFragment.newInstance();
                Bundle args = new Bundle();
                args.putString("mall_type",mallType.name());
                // The position is always below materialList.size(), because getItemCount returns
                // that size.
                args.putString("material_id",materialList.get(position).getMaterialId());
                fragment.setArguments(args);

                return fragment;
            }

            @Override
            public int getItemCount() {
                return materialList.size();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom tab view is inflated on first use. The tablayout_text layout must
                // contain a TextView with the id android.R.id.text1, or the styling below fails.
                if(tab.getCustomView() == null){
                    tab.setCustomView(R.layout.tablayout_text);
                }
                TextView tabText = tab.getCustomView().findViewById(android.R.id.text1);
                tabText.setTextColor(getResources().getColor(R.color.yellow_F6E4BF));
                // Both sizes are applied in raw pixels: the selected one comes from getDimension
                // as a float, and the unselected one from getDimensionPixelSize as a rounded int.
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_15));
                tabText.setBackground(getResources().getDrawable(R.drawable.shape_mall_category_second_bg));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView() == null){
                    tab.setCustomView(R.layout.tablayout_text);
                }
                TextView tabText = tab.getCustomView().findViewById(android.R.id.text1);
                tabText.setTextColor(getResources().getColor(R.color.black));
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.sp_14));
                tabText.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Passing true makes the mediator rebuild the tabs whenever the pager adapter's data
        // changes. attach requires the adapter set above to be in place already.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewpager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(materialList.get(position).getMaterialName());
            }
        });
        tabLayoutMediator.attach();
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initData() {

        // List order sets the grid order, and index 0 is the one highlighted at start. The click
        // handler matches these exact titles, so a renamed title must also be changed there.
        categoryList = new ArrayList<>();
        categoryList.add(new MallCategory("淘宝","全网精品"));
        categoryList.add(new MallCategory("拼多多","日常爆款"));
        categoryList.add(new MallCategory("京东","天天特价"));
        categoryList.add(new MallCategory("唯品会","精品特卖"));
        mallCategoryAdapter.setList(categoryList);



        // The first load uses TB, matching the highlighted first category.
        presenter.getMaterialList(MallType.TB);
    }

    @Override
    public void initView() {

        // Four columns hold all four categories in a single row.
        mallCategoryRecycler.setLayoutManager(new GridLayoutManager(getContext(),4));
        mallCategoryAdapter = new MallCategoryAdapter();
        mallCategoryRecycler.setAdapter(mallCategoryAdapter);


        mallCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ((MallCategoryAdapter)adapter).setSelectedPosition(position);

                // Refreshes every row so the old highlight is cleared and the new one drawn.
                adapter.notifyDataSetChanged();
                // If a title matches none of the four checks, mallType is left unchanged and the
                // previous shop is requested again.
                String title =  categoryList.get(position).getTitle();
                if ("淘宝".equals(title)){
                    mallType = MallType.TB;
                }

                if ("京东".equals(title)){
                    mallType = MallType.JD;
                }

                if ("拼多多".equals(title)){
                    mallType = MallType.PDD;
                }

                if ("唯品会".equals(title)){
                    mallType = MallType.WPH;
                }
                // Runs even when the already selected category is tapped again, which reloads its
                // materials.
                presenter.getMaterialList(mallType);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads the current shop; the refresh spinner is stopped when getMaterialList is
                // called back.
                presenter.getMaterialList(mallType);
            }
        });
    }


    @OnClick({R.id.layout_search})
    public void onClick() {
       // Bound to the search layout by the @OnClick annotation above, so it takes no view
       // argument.
       startActivity(new Intent(getContext(), SearchGoodsActivity.class));
    }

    //----------------------------------HomeView-----------------------------------------------

    @Override
    public void getGoodsList(List list) {
        // These callbacks only pass through to IHomeView's default methods; this screen uses only
        // the material list.
        IHomeView.super.getGoodsList(list);
    }

    @Override
    public void getMaterialList(List<MaterialBean> list) {

        // refresh is null once the bindings are cleared. It is only refreshing when a pull started
        // the load, so loads from a category tap skip this.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        // The list is cleared and refilled in place, and the argument must not be null because
        // addAll throws on null.
        materialList.clear();
        materialList.addAll(list);

        // Runs after the list is filled so that getItemCount and the tab titles see the new
        // materials.
        setTabLayout();
    }

    @Override
    public void getCategoryList(CategoryNewBean categoryNewBean) {
        IHomeView.super.getCategoryList(categoryNewBean);
    }

    @Override
    public void getUpdateVersion(List list) {
        IHomeView.super.getUpdateVersion(list);
    }
}
