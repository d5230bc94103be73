/*
 * Runs the equity tab. A left category list and a right list of the same categories follow each
 * other both ways, a grid shows featured icons, and a three-column grid shows the categories
 * flattened into headers and icons. onTabChangeVisible asks the presenter for both lists each
 * time, and the answers arrive through getCategoryList and getEquityIconList, which fill the four
 * adapters. Every icon tap goes through clickIcons, which checks login and membership and then
 * routes by module.
 */
package com.cysaro.android.module.equity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysaro.android.R;
import com.cysaro.android.base.BaseFragment;
import com.cysaro.android.bean.CategoryNewBean;
import com.cysaro.android.bean.EquityCategoryBean;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.common.H5Activity;
import com.cysaro.android.module.home.category.CategoryAdapter;
import com.cysaro.android.module.home.recharge.RechargeActivity;
import com.cysaro.android.module.mall.search.SearchGoodsActivity;
import com.cysaro.android.module.member.open.OpenMemberActivity;
import com.cysaro.android.module.snapup.SnapUpActivity;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.util.TBUtil;
import com.google.android.material.appbar.AppBarLayout;

import equity.EquityPresenter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 权益中心：左边分类，右边分类下的图标，上方精选图标；每次切到该页时重新加载
 */
public class EquityFragment extends BaseFragment<EquityPresenter> implements IEquityView {

    @BindView(R.id.recycler_left)
    public RecyclerView recyclerLeft;
    @BindView(R.id.recycler_right)
    public RecyclerView recyclerRight;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.recycler_test)
    public RecyclerView recyclerTest;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appbarLayout;
    @BindView(R.id.iv_equity_ad)
    public ImageView ivEquityAd;
    @BindView(R.id.layout_equity_category)
    public RelativeLayout layoutEquityCategory;

    private EquityLeftAdapter leftAdapter;
    private EquityRightAdapter rightAdapter;
    private LinearLayoutManager rightLayoutManager;
    private CategoryAdapter iconAdapter;
    private EquityRightAdapter3 testAdapter;

    /**
     * True only while the user drags the right list, so a scroll started by a left tap does not
     * move the left selection again.
     */
    private boolean rightDragging = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_equity;
    }

    @Override
    public EquityPresenter createPresenter() {
        return new EquityPresenter(this);
    }

    @Override
    public void initView() {
        recyclerLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        leftAdapter = new EquityLeftAdapter();
        recyclerLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a category selects it on the left, then moves the right list so that the
            // same position sits at its top; tapping 3, for example, puts right item 3 first. This
            // works because both adapters hold the same list. The scroll does not move the left
            // selection back, because rightDragging is false unless a finger is dragging.
            leftAdapter.setSelectedPosition(position);
            leftAdapter.notifyDataSetChanged();
            rightLayoutManager.scrollToPositionWithOffset(position, 0);
            // The app bar is collapsed on every tap, even when it is already collapsed.
            appbarLayout.setExpanded(false);
        });

        rightLayoutManager = new LinearLayoutManager(getContext());
        recyclerRight.setLayoutManager(rightLayoutManager);
        // Icon taps in the right list go straight to clickIcons.
        rightAdapter = new EquityRightAdapter(this::clickIcons);
        recyclerRight.setAdapter(rightAdapter);
        // Dragging the right list selects the category at its top on the left.
        recyclerRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // A fling passes through settling without changing the flag, so rightDragging
                // stays true until the list goes idle and the left side keeps following a flung
                // list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    rightDragging = true;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    rightDragging = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only the first visible right item counts, and its position is a category index.
                // The check against selectedPosition keeps the left list from redrawing on every
                // scrolled pixel while the top category stays the same.
                int first = rightLayoutManager.findFirstVisibleItemPosition();
                if (rightDragging && first != RecyclerView.NO_POSITION && first != leftAdapter.selectedPosition) {
                    leftAdapter.setSelectedPosition(first);
                    leftAdapter.notifyDataSetChanged();
                    // Keeps the newly selected row on screen in the left list.
                    recyclerLeft.scrollToPosition(first);
                }
            }
        });

        // Five icons per row; with nested scrolling off, the grid does not take part in nested
        // scrolling with its parents.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recycler.setNestedScrollingEnabled(false);
        iconAdapter = new CategoryAdapter(1);
        recycler.setAdapter(iconAdapter);
        // Featured icons go through the same gates and routes as the right list.
        iconAdapter.setOnItemClickListener((adapter, view, position) -> clickIcons((IconBean) adapter.getData().get(position)));

        // Headers (type 1) take the whole row, icons (type 2) a third of it.
        GridLayoutManager testLayoutManager = new GridLayoutManager(getContext(), 3);
        testAdapter = new EquityRightAdapter3();
        testLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, a category with four icons takes three rows: the header spanning
                // all 3 columns, icons 1 to 3, then icon 4 alone.
                return testAdapter.getItemViewType(position) == 1 ? 3 : 1;
            }
        });
        recyclerTest.setLayoutManager(testLayoutManager);
        recyclerTest.setAdapter(testAdapter);
    }

    /**
     * Nothing loads here; the tab's data is requested only from onTabChangeVisible.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onTabChangeVisible() {
        // Both requests start together, and either answer may come first, since each one fills its
        // own adapters.
        presenter.getCategoryList();
        presenter.getEquityIconList();
    }

    @OnClick({R.id.iv_equity_ad, R.id.layout_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_equity_ad:
                // When not logged in, the one-key login flow starts and the member page is not
                // opened.
                if (!SpUtil.getBoolean("isLogin")) {
                    OneKeyLoginUtils.getInstance().authLogin();
                    return;
                }
                startActivity(new Intent(getContext(), OpenMemberActivity.class));
                break;
            case R.id.layout_search:
                startActivity(new Intent(getContext(), SearchGoodsActivity.class));
                break;
        }
    }

    /**
     * Same gates and routes as TakeOutActivity.handleIconClick.
     */
    private void clickIcons(IconBean iconBean) {
        // Requirement 1 has no gate. Any other value needs a login, and requirement 3 also sends a
        // user whose isMember is 0 to OpenMemberActivity instead of the target.
        if (iconBean.getRequirements() != 1) {
            if (!SpUtil.getBoolean("isLogin")) {
                OneKeyLoginUtils.getInstance().authLogin();
                return;
            }
            if (iconBean.getRequirements() == 3 && SpUtil.getInt("isMember") == 0) {
                startActivity(new Intent(getContext(), OpenMemberActivity.class));
                return;
            }
        }
        // Module "0" with an empty link does nothing, and so does any module other than "0" to
        // "3".
        if ("0".equals(iconBean.getAssociatedModule()) && !TextUtils.isEmpty(iconBean.getAssociatedLink())) {
            // This host check comes before the http check, so links containing it go to
            // TBUtil.openTaoBaoNative and never reach H5Activity.
            if (iconBean.getAssociatedLink().contains("s.click.taobao.com")) {
                new TBUtil(getContext()).openTaoBaoNative(iconBean.getAssociatedLink());
            } else if (iconBean.getAssociatedLink().startsWith("http://")
                    || iconBean.getAssociatedLink().startsWith("https://")) {
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("url", iconBean.getAssociatedLink());
                startActivity(intent);
            } else {
                try {
                    // Other schemes are opened as browsable intent URIs only, with no set target
                    // and no URI grants.
                    Intent intent = Intent.parseUri(iconBean.getAssociatedLink(), Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    // Started only when some activity resolves the intent; otherwise the tap does
                    // nothing.
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (URISyntaxException e) {
                    // A malformed link is only logged, and the tap does nothing.
                    e.printStackTrace();
                }
            }
        } else if ("1".equals(iconBean.getAssociatedModule())) {
            startActivity(new Intent(getContext(), RechargeActivity.class));
        } else if ("2".equals(iconBean.getAssociatedModule())) {
            startActivity(new Intent(getContext(), SnapUpActivity.class));
        } else if ("3".equals(iconBean.getAssociatedModule())) {
            startActivity(new Intent(getContext(), TakeOutActivity.class));
        }
    }

    //----------------------------------EquityView-----------------------------------------------

    @Override
    public void getCategoryList(CategoryNewBean categoryNewBean) {
        // A null category list is treated as empty, which clears all three category views.
        List<CategoryNewBean.IconListBean> iconLis = categoryNewBean.getIconLis() == null
                ? new ArrayList<>() : categoryNewBean.getIconLis();
        // A reload may have fewer categories than the old selection.
        if (leftAdapter.selectedPosition >= iconLis.size()) {
            // For example, an old selection of 5 with 3 categories resets to 0. This happens
            // before setList, so the left list shows a valid selection.
            leftAdapter.setSelectedPosition(0);
        }
        leftAdapter.setList(iconLis);
        // Both adapters get the same list, so left position i and right position i are the same
        // category, which the scroll sync relies on.
        rightAdapter.setList(iconLis);

        // The same categories flattened: a header row per category, then its icons.
        List<EquityCategoryBean> flatList = new ArrayList<>();
        for (CategoryNewBean.IconListBean category : iconLis) {
            // A header row carries only the category name and type 1, which the span lookup sizes
            // to a full row.
            flatList.add(new EquityCategoryBean(category.getCategoryName(), null, null, 1));
            // A category without icons still gets its header row.
            if (category.getListRepVos() == null) {
                continue;
            }
            for (IconBean iconBean : category.getListRepVos()) {
                EquityCategoryBean item = new EquityCategoryBean(category.getCategoryName(), iconBean.getIconUrl(), iconBean.getIconName(), 2);
                // The description is set separately because the constructor does not take it.
                item.setIconUescribe(iconBean.getIconUescribe());
                flatList.add(item);
            }
        }
        testAdapter.setList(flatList);
    }

    @Override
    public void getEquityIconList(List<IconBean> iconBeanList) {
        // Replaces the featured icons in the five-column grid.
        iconAdapter.setList(iconBeanList);
    }
}
