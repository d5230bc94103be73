/*
 * Runs the home tab. initData and pull to refresh both call loadData, which asks the presenter for
 * the category data and the home materials; initData also runs the update check once. The
 * presenter answers through three methods. getCategoryList fills both banners, the hot grid and
 * the icon-group pager. getMaterialList rebuilds the goods pager and its tab strip.
 * getUpdateVersion may show the update dialog. Every banner, hot-item and icon tap goes through
 * clickIcons, which checks login and membership and then routes by module.
 */
package com.cysaro.android.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseFragment;
import com.cysaro.android.bean.CategoryNewBean;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.bean.MaterialBean;
import com.cysaro.android.bean.UpdateBean;
import com.cysaro.android.common.H5Activity;
import com.cysaro.android.module.equity.TakeOutActivity;
import com.cysaro.android.module.home.category.CategoryAdapter;
import com.cysaro.android.module.home.category.CategoryViewPagerAdapter;
import com.cysaro.android.module.home.datalist.HomeDataFragment;
import com.cysaro.android.module.home.recharge.RechargeActivity;
import com.cysaro.android.module.mall.search.SearchGoodsActivity;
import com.cysaro.android.module.member.open.OpenMemberActivity;
import com.cysaro.android.module.mine.account.WithdrawalActivity;
import com.cysaro.android.module.snapup.SnapUpActivity;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.util.TBUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import presenter.HomePresenter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: banners, the icon groups, the ad entries, the hot list and a tab strip with pager of
 * HomeDataFragment pages, one per material of the home tab. Pull to refresh reloads all of it.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeView {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager2 viewpager;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.recycler_hot)
    public RecyclerView recyclerHot;
    @BindView(R.id.banner_hot)
    public Banner bannerHot;
    @BindView(R.id.iv_actionbar_bg)
    public ImageView ivActionbarBg;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appbarLayout;
    @BindView(R.id.coordinator)
    public CoordinatorLayout coordinator;
    @BindView(R.id.category_group)
    public LinearLayout categoryGroup;
    @BindView(R.id.tab_layout_category)
    public TabLayout tabLayoutCategory;
    @BindView(R.id.viewpager_layout_category)
    public ViewPager viewpagerLayoutCategory;
    @BindView(R.id.iv_ad_phone)
    public ImageView ivAdPhone;
    @BindView(R.id.iv_ad_member)
    public ImageView ivAdMember;
    @BindView(R.id.iv_open_member)
    public ImageView ivOpenMember;
    @BindView(R.id.iv_a_penny)
    public ImageView ivAPenny;
    @BindView(R.id.iv_1pieces9)
    public ImageView iv1pieces9;
    @BindView(R.id.iv_money)
    public ImageView ivMoney;

    private HotGoodsAdapter hotGoodsAdapter;

    /**
     * Backs the goods pager: its size is the page count, and each page's id and tab title are read
     * from it by position. It is only refilled just before a new adapter is set.
     */
    private List<MaterialBean> materialList = new ArrayList<>();

    /**
     * Kept so that a reload can detach the old one before the pager gets its new adapter.
     */
    private TabLayoutMediator tabLayoutMediator;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initView() {
        // Each pull reloads the categories and materials, and the spinner stops when the category
        // answer arrives.
        refresh.setOnRefreshListener(refreshLayout -> loadData());

        // Both banners share the same setup and tap routing.
        initBanner(banner);
        initBanner(bannerHot);

        // Two goods per row, with nested scrolling turned off for the grid.
        recyclerHot.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerHot.setNestedScrollingEnabled(false);
        hotGoodsAdapter = new HotGoodsAdapter();
        recyclerHot.setAdapter(hotGoodsAdapter);
        hotGoodsAdapter.setOnItemClickListener((adapter, view, position) -> clickIcons((IconBean) adapter.getData().get(position)));

        // Icon group tabs and pages are joined by hand, since the pager adapter has no titles.
        tabLayoutCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This covers tab to page only; the listener below covers page to tab.
                viewpagerLayoutCategory.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Swiping the pager selects the matching tab.
        viewpagerLayoutCategory.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutCategory));

        // The title bar background fades in as the header scrolls away.
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Alpha is the share of the scroll range already used, from 0 when open to 1 when
            // fully collapsed; for example, offset -150 with range 300 gives 0.5. A zero range
            // would divide by zero, so it gives 0.
            int range = appBarLayout.getTotalScrollRange();
            ivActionbarBg.setAlpha(range == 0 ? 0f : Math.min(1f, Math.abs(verticalOffset) / (float) range));
        });
    }

    private void initBanner(Banner<IconBean, BannerImageAdapter<IconBean>> bannerView) {
        // Starts empty; getCategoryList fills it with setDatas.
        bannerView.setAdapter(new BannerImageAdapter<IconBean>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, IconBean data, int position, int size) {
                // Glide loads each banner image from the icon's URL.
                Glide.with(holder.itemView).load(data.getIconUrl()).into(holder.imageView);
            }
        });
        bannerView.addBannerLifecycleObserver(this);
        bannerView.setIndicator(new CircleIndicator(getContext()));
        // A tapped banner item routes like any other icon.
        bannerView.setOnBannerListener((data, position) -> clickIcons(data));
    }

    @Override
    public void initData() {
        loadData();
        // The update check runs only here, not on refresh.
        presenter.checkUpdate();
    }

    private void loadData() {
        presenter.getCategoryList();
        // No mall type: the home tab's own materials, whose pages route taps to the goods' links.
        presenter.getMaterialList(null);
    }

    /**
     * The phone, member and money entries need a login first; the snap-up entries and search do
     * not.
     */
    @OnClick({R.id.iv_ad_phone, R.id.iv_ad_member, R.id.iv_open_member, R.id.iv_a_penny, R.id.iv_1pieces9,
            R.id.iv_money, R.id.tv_to_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad_phone:
                if (!SpUtil.getBoolean("isLogin")) {
                    OneKeyLoginUtils.getInstance().authLogin();
                    return;
                }
                startActivity(new Intent(getContext(), RechargeActivity.class));
                break;
            case R.id.iv_ad_member:
            // Both member entries open the same page.
            case R.id.iv_open_member:
                if (!SpUtil.getBoolean("isLogin")) {
                    OneKeyLoginUtils.getInstance().authLogin();
                    return;
                }
                startActivity(new Intent(getContext(), OpenMemberActivity.class));
                break;
            case R.id.iv_a_penny:
            case R.id.iv_1pieces9:
                startActivity(new Intent(getContext(), SnapUpActivity.class));
                break;
            case R.id.iv_money:
                if (!SpUtil.getBoolean("isLogin")) {
                    OneKeyLoginUtils.getInstance().authLogin();
                    return;
                }
                startActivity(new Intent(getContext(), WithdrawalActivity.class));
                break;
            case R.id.tv_to_search:
                startActivity(new Intent(getContext(), SearchGoodsActivity.class));
                break;
        }
    }

    /**
     * Same gates and routes as CategoryFragment: requirement 1 needs nothing, any other value needs
     * a login, and 3 also needs membership; associatedModule "0" opens the link, "1" to "3" open
     * recharge, snap-up and take-out.
     */
    private void clickIcons(IconBean item) {
        if (item.getRequirements() != 1) {
            if (!SpUtil.getBoolean("isLogin")) {
                OneKeyLoginUtils.getInstance().authLogin();
                return;
            }
            if (item.getRequirements() == 3 && SpUtil.getInt("isMember") == 0) {
                startActivity(new Intent(getContext(), OpenMemberActivity.class));
                return;
            }
        }
        // Module "0" with an empty link does nothing, and so does any module outside "0" to "3".
        if ("0".equals(item.getAssociatedModule())) {
            if (!TextUtils.isEmpty(item.getAssociatedLink())) {
                // The host check comes before the http check, so those links go to
                // TBUtil.openTaoBaoNative and not to H5Activity.
                if (item.getAssociatedLink().contains("s.click.taobao.com")) {
                    new TBUtil(getContext()).openTaoBaoNative(item.getAssociatedLink());
                } else if (item.getAssociatedLink().startsWith("http://") || item.getAssociatedLink().startsWith("https://")) {
                    // http and https links open in the in-app web page.
                    Intent intent = new Intent(getContext(), H5Activity.class);
                    intent.putExtra("url", item.getAssociatedLink());
                    startActivity(intent);
                } else {
                    // Other schemes are opened as browsable intent URIs only, with no set target.
                    try {
                        Intent intent = Intent.parseUri(item.getAssociatedLink(), Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // Started only when some activity resolves the intent; an unhandled link
                        // does nothing.
                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    } catch (URISyntaxException e) {
                        // A malformed link is only logged, and the tap does nothing.
                        e.printStackTrace();
                    }
                }
            }
        } else if ("1".equals(item.getAssociatedModule())) {
            startActivity(new Intent(getContext(), RechargeActivity.class));
        } else if ("2".equals(item.getAssociatedModule())) {
            startActivity(new Intent(getContext(), SnapUpActivity.class));
        } else if ("3".equals(item.getAssociatedModule())) {
            startActivity(new Intent(getContext(), TakeOutActivity.class));
        }
    }

    //----------------------------------HomeView-----------------------------------------------

    @Override
    public void getCategoryList(CategoryNewBean categoryNewBean) {
        // The spinner stops before the null check, so a null answer still ends the pull.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
        if (categoryNewBean == null) {
            return;
        }
        // Missing lists become empty, which clears the banners and hides the icon group.
        banner.setDatas(nonNull(categoryNewBean.getBannerLis()));
        bannerHot.setDatas(nonNull(categoryNewBean.getMiddleBannerList()));
        hotGoodsAdapter.setList(categoryNewBean.getAdvertiList());
        setCategoryGroup(nonNull(categoryNewBean.getIconLis()));
    }

    /**
     * One tab and one page per icon group; each page is a five-column grid of the group's icons.
     */
    private void setCategoryGroup(List<CategoryNewBean.IconListBean> iconLis) {
        // Hidden completely when there are no groups; three groups, for example, give three tabs
        // and three grid pages.
        categoryGroup.setVisibility(iconLis.isEmpty() ? View.GONE : View.VISIBLE);
        // Old tabs are removed first, so a refresh does not add a second set.
        tabLayoutCategory.removeAllTabs();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < iconLis.size(); i++) {
            tabLayoutCategory.addTab(tabLayoutCategory.newTab().setText(iconLis.get(i).getCategoryName()));

            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            recyclerView.setNestedScrollingEnabled(false);
            // The second argument is the group index i.
            CategoryAdapter categoryAdapter = new CategoryAdapter(0, i);
            recyclerView.setAdapter(categoryAdapter);
            categoryAdapter.setList(iconLis.get(i).getListRepVos());
            // Icons in every group route through clickIcons as well.
            categoryAdapter.setOnItemClickListener((adapter, view, position) -> clickIcons((IconBean) adapter.getData().get(position)));
            views.add(recyclerView);
        }
        // A new pager adapter each time replaces all the pages from the last load.
        viewpagerLayoutCategory.setAdapter(new CategoryViewPagerAdapter(views));
    }

    @Override
    public void getMaterialList(List<MaterialBean> list) {
        // Cleared and refilled in place because the adapter and mediator lambdas below read this
        // same list; a null answer leaves no pages and no tabs.
        materialList.clear();
        if (list != null) {
            materialList.addAll(list);
        }
        // On the first load there is no mediator yet.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        // A new adapter drops the old pages, so a reload also reloads every goods page. The pages
        // belong to this fragment, not to the activity the other tabs share.
        viewpager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                // Each page gets only its material id; page 2, for example, gets
                // materialList.get(2).getMaterialId().
                Fragment fragment = HomeDataFragment.newInstance();
                Bundle args = new Bundle();
                args.putString("material_id", materialList.get(position).getMaterialId());
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return materialList.size();
            }
        });
        // The true argument lets the strip rebuild its tabs when the adapter's data changes, and
        // each tab title is the material name at the same position.
        tabLayoutMediator = new TabLayoutMediator(tabLayout, viewpager, true,
                (tab, position) -> tab.setText(materialList.get(position).getMaterialName()));
        tabLayoutMediator.attach();
    }

    /**
     * Same rule as SettingActivity: only the first entry counts, and only when its version code is
     * greater than the installed one. A forced update ("1") cannot be put off.
     */
    @Override
    public void getUpdateVersion(List<UpdateBean> updateBeans) {
        // No entries means no dialog.
        if (updateBeans == null || updateBeans.size() == 0) {
            return;
        }
        UpdateBean updateBean = updateBeans.get(0);
        // Returns when the installed version code is equal or higher, for example 12 installed and
        // 12 offered, or when there is no APK URL to download.
        if (AppUtils.getAppVersionCode() >= updateBean.getVersionNumber() || TextUtils.isEmpty(updateBean.getApkUrl())) {
            return;
        }
        // Any value other than "1" counts as an optional update.
        boolean forced = "1".equals(updateBean.getIsForcedUpdate());
        // A forced dialog cannot be cancelled and has only the update button. Tapping update hands
        // the URL to DownloadManager with a fixed APK name and the app icon.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本 " + updateBean.getVersionName())
                .setCancelable(!forced)
                .setPositiveButton("立即更新", (dialog, which) -> DownloadManager
                        .getInstance(getActivity())
                        .setApkName("ddtg-app.apk")
                        .setApkUrl(updateBean.getApkUrl())
                        .setSmallIcon(R.mipmap.ic_icon)
                        .download());
        if (!forced) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }

    /**
     * Returns an empty list in place of null so callers can call setDatas and isEmpty without a
     * check; a non-null list is returned as it is.
     */
    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }
}
