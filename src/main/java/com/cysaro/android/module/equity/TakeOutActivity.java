/*
 * Shows a take-out page with three icon grids (red packets, food and drink) and a set of fixed
 * banner and coupon views. initData asks EquityPresenter for the page data. showTakeOut fills the
 * grids and picks each banner's link out of the take-out list by icon name. Grid clicks go through
 * handleIconClick, which checks login and membership before opening a link or a module screen.
 * Banner clicks open the stored link in H5Activity.
 */
package com.cysaro.android.module.equity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import equity.EquityPresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseActivity;
import com.cysaro.android.bean.CategoryNewBean;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.bean.TakeOutBean;
import com.cysaro.android.common.H5Activity;
import com.cysaro.android.module.home.recharge.RechargeActivity;
import com.cysaro.android.module.member.open.OpenMemberActivity;
import com.cysaro.android.module.snapup.SnapUpActivity;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.util.TBUtil;
import com.cysaro.android.util.TextViewUtils;
import com.cysaro.android.widget.GridSpacingItemDecoration;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 外卖页面
 */
public class TakeOutActivity extends BaseActivity<EquityPresenter> implements IEquityView {
    @BindView(R.id.recycler_red_package)
    public RecyclerView recyclerRedPackage;
    @BindView(R.id.recycler_food)
    public RecyclerView recyclerFood;
    @BindView(R.id.recycler_drink)
    public RecyclerView recyclerDrink;
    @BindView(R.id.tv_money_left)
    public TextView tvMoneyLeft;
    @BindView(R.id.tv_pay_money_left)
    public TextView tvPayMoneyLeft;
    @BindView(R.id.tv_money_right)
    public TextView tvMoneyRight;
    @BindView(R.id.tv_pay_money_right)
    public TextView tvPayMoneyRight;
    /**
     * Created in initView and filled by showTakeOut, so showTakeOut relies on initView having run
     * first.
     */
    public TakeOutAdapter redPackageAdapter;
    public TakeOutAdapter foodAdapter;
    public TakeOutAdapter drinkAdapter;
    /**
     * Each link field stays null until showTakeOut has seen an entry with the matching icon name.
     * A banner clicked before that passes a null url extra.
     */
    public String meituanRedPackageLink;
    public String meituanDiscountCouponLink;
    public String meituanCoupon5Link;
    public String meituanCoupon10Link;
    public String eleMemberLink;
    public String eleRedPackageLink;
    public String eleSuperRedPackageLink;
    @Override
    public int getLayoutId() {
        return R.layout.activity_take_out;
    }

    /**
     * All three grids are set up the same way: three columns, spacing from the dp_12 dimension,
     * and a click handler that resolves the tapped IconBean.
     */
    @Override
    public void initView() {
        BarUtils.transparentStatusBar(this);
        redPackageAdapter = new TakeOutAdapter();
        recyclerRedPackage.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerRedPackage.addItemDecoration(new GridSpacingItemDecoration(3,
                getResources().getDimensionPixelSize(R.dimen.dp_12), true));
        recyclerRedPackage.setAdapter(redPackageAdapter);
        redPackageAdapter.setOnItemClickListener(this::onRedPackageItemClick);

        foodAdapter = new TakeOutAdapter();
        recyclerFood.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerFood.addItemDecoration(new GridSpacingItemDecoration(3,
                getResources().getDimensionPixelSize(R.dimen.dp_12), true));
        recyclerFood.setAdapter(foodAdapter);
        foodAdapter.setOnItemClickListener(this::onFoodItemClick);

        drinkAdapter = new TakeOutAdapter();
        recyclerDrink.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerDrink.addItemDecoration(new GridSpacingItemDecoration(3,
                getResources().getDimensionPixelSize(R.dimen.dp_12), true));
        recyclerDrink.setAdapter(drinkAdapter);
        drinkAdapter.setOnItemClickListener(this::onDrinkItemClick);

        // The label texts and prices here are fixed and do not come from the presenter data.
        TextViewUtils.setTextSizeAndStyle(tvMoneyLeft, "5元", "5", 1.7f, Typeface.BOLD);
        TextViewUtils.setTextSizeAndStyle(tvPayMoneyLeft, "￥3.7抢", "3.7", 1.17f, Typeface.BOLD);
        TextViewUtils.setTextSizeAndStyle(tvMoneyRight, "10元", "10", 1.7f, Typeface.BOLD);
        TextViewUtils.setTextSizeAndStyle(tvPayMoneyRight, "￥8.0抢", "8.0", 1.17f, Typeface.BOLD);
    }

    /**
     * The three grid handlers differ only in name. Each casts the clicked item to IconBean and
     * hands it to handleIconClick.
     */
    private void onRedPackageItemClick(BaseQuickAdapter adapter, View view, int position) {
        IconBean iconBean = (IconBean) adapter.getData().get(position);
        handleIconClick(iconBean);
    }

    private void onFoodItemClick(BaseQuickAdapter adapter, View view, int position) {
        IconBean iconBean = (IconBean) adapter.getData().get(position);
        handleIconClick(iconBean);
    }

    private void onDrinkItemClick(BaseQuickAdapter adapter, View view, int position) {
        IconBean iconBean = (IconBean) adapter.getData().get(position);
        handleIconClick(iconBean);
    }

    @Override
    public void initData() {
        // Starts the load whose result arrives in showTakeOut.
        presenter.getTakeOutData();
    }

    @OnClick({R.id.iv_close, R.id.iv_meituan_left, R.id.iv_meituan_right, R.id.layout_coupon_left,
    R.id.layout_coupon_right, R.id.iv_ele_left, R.id.iv_ele_right, R.id.iv_ele_bottom})
    public void onClick(View view) {
        // The intent is built before the switch; the close case finishes the activity without
        // using it.
        Intent intent = new Intent(this, H5Activity.class);
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_meituan_left:
                intent.putExtra("url", meituanRedPackageLink);
                startActivity(intent);
                break;
            case R.id.iv_meituan_right:
                intent.putExtra("url", meituanDiscountCouponLink);
                startActivity(intent);
                break;
            case R.id.layout_coupon_left:
                intent.putExtra("url", meituanCoupon5Link);
                startActivity(intent);
                break;
            case R.id.layout_coupon_right:
                intent.putExtra("url", meituanCoupon10Link);
                startActivity(intent);
                break;
            case R.id.iv_ele_left:
                intent.putExtra("url", eleRedPackageLink);
                startActivity(intent);
                break;
            case R.id.iv_ele_right:
                intent.putExtra("url", eleSuperRedPackageLink);
                startActivity(intent);
                break;
            case R.id.iv_ele_bottom:
                intent.putExtra("url", eleMemberLink);
                startActivity(intent);
                break;
        }
    }

    /**
     * Works in two stages. First comes access: requirements 1 passes unchecked; any other value
     * needs the isLogin flag, otherwise OneKeyLoginUtils.authLogin runs and the click ends; value
     * 3 also needs a non-zero isMember, otherwise OpenMemberActivity opens. Then comes the target:
     * module "0" with a link opens that link, "1" RechargeActivity, "2" SnapUpActivity, "3" this
     * page again, and any other module does nothing. For example, requirements 3 with a logged-in
     * user and isMember 0 opens OpenMemberActivity and stops.
     */
    public final void handleIconClick(IconBean iconBean) {
        // 如果需要登录但未登录，跳转登录页
        if (iconBean.getRequirements() != 1) {
            if (!SpUtil.getBoolean("isLogin")) {
                OneKeyLoginUtils.getInstance().authLogin();
                return;
            }
            if (iconBean.getRequirements() == 3 && SpUtil.getInt("isMember") == 0) {
                // 如果需要登录非会员，跳开通会员页
                startActivity(new Intent(this, OpenMemberActivity.class));
                return;
            }
        }

        // 关联外链或者无
        if ("0".equals(iconBean.getAssociatedModule()) && !TextUtils.isEmpty(iconBean.getAssociatedLink())) {
            // Links containing the host checked here go to TBUtil. Other http and https links open
            // in H5Activity. Anything else is parsed as an intent URI.
            if (iconBean.getAssociatedLink().contains("s.click.taobao.com")) {
                new TBUtil(this).openTaoBaoNative(iconBean.getAssociatedLink());
            } else if (iconBean.getAssociatedLink().startsWith("http://")
                    || iconBean.getAssociatedLink().startsWith("https://")) {
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("url", iconBean.getAssociatedLink());
                startActivity(intent);
            } else {
                try {
                    // The parsed intent is narrowed before launch. It is marked browsable, and any
                    // explicit component and selector from the URI are dropped so the system
                    // resolves it. The read, write, persistable and prefix URI grant flags are
                    // cleared so the link cannot pass on this app's URI permissions.
                    Intent intent = Intent.parseUri(iconBean.getAssociatedLink(), Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    // The intent starts only when some activity can handle it. Otherwise, as with
                    // an unparsable URI, the click has no visible effect.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        } else if ("1".equals(iconBean.getAssociatedModule())) {
            startActivity(new Intent(this, RechargeActivity.class));
        } else if ("2".equals(iconBean.getAssociatedModule())) {
            startActivity(new Intent(this, SnapUpActivity.class));
        } else if ("3".equals(iconBean.getAssociatedModule())) {
            // Module "3" starts a new instance of this same activity.
            startActivity(new Intent(this, TakeOutActivity.class));
        }
    }

    @Override
    public void getCategoryList(CategoryNewBean categoryNewBean) {
        // Both overrides keep the interface's empty default, so category and icon list results are
        // ignored here.
        IEquityView.super.getCategoryList(categoryNewBean);
    }

    @Override
    public void getEquityIconList(List<IconBean> iconBeanList) {
        IEquityView.super.getEquityIconList(iconBeanList);
    }

    @Override
    public void showTakeOut(TakeOutBean takeOutBean) {
        // The three lists go straight to their grids. The take-out list is not shown; it is only
        // scanned for banner links.
        redPackageAdapter.setList(takeOutBean.getLuckyMoneyList());
        foodAdapter.setList(takeOutBean.getFoodList());
        drinkAdapter.setList(takeOutBean.getDrinkList());
        // Each entry's name is compared against every fixed label. If two entries share a name,
        // the later entry's link wins, and names that match no label are ignored.
        for (IconBean iconBean : takeOutBean.getTakeOutList()) {
            if ("美团红包".equals(iconBean.getIconName())) {
                meituanRedPackageLink = iconBean.getAssociatedLink();
            }
            if ("美团优惠券".equals(iconBean.getIconName())) {
                meituanDiscountCouponLink = iconBean.getAssociatedLink();
            }
            if ("美团5元外卖券".equals(iconBean.getIconName())) {
                meituanCoupon5Link = iconBean.getAssociatedLink();
            }
            if ("美团10元外卖券".equals(iconBean.getIconName())) {
                meituanCoupon10Link = iconBean.getAssociatedLink();
            }
            if ("饿了么红包天天领".equals(iconBean.getIconName())) {
                eleRedPackageLink = iconBean.getAssociatedLink();
            }
            if ("饿了么商超红包".equals(iconBean.getIconName())) {
                eleSuperRedPackageLink = iconBean.getAssociatedLink();
            }
            if ("饿了么会员".equals(iconBean.getIconName())) {
                eleMemberLink = iconBean.getAssociatedLink();
            }
        }
    }

    @Override
    public EquityPresenter createPresenter() {
        // The presenter is bound to this activity as its IEquityView.
        return new EquityPresenter(this);
    }
}
