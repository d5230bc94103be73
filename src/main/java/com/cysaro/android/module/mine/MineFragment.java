/*
 * Drives the account tab: a two-column goods grid and a five-column icon grid shown behind a
 * shimmer placeholder, refreshed from the presenter each time the tab becomes visible, with user
 * info and reward-video settings requested only when the stored "isLogin" flag is set. Presenter
 * callbacks fill the views, save the user level under "isMember" and keep the daily video counts
 * and reward amount in fields. Button clicks, and icon clicks whose requirement is not 1, check
 * the login flag first and start one-key login when it is false. A reported reward sets a flag
 * that becomes a toast on the next logged-in refresh.
 */
package com.cysaro.android.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cysaro.android.MainActivity;
import com.cysaro.android.R;
import com.cysaro.android.base.BaseFragment;
import com.cysaro.android.bean.HomeGoods;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.bean.TTAdVideoBean;
import com.cysaro.android.bean.UserInfo;
import com.cysaro.android.common.H5Activity;
import com.cysaro.android.module.equity.TakeOutActivity;
import com.cysaro.android.module.home.category.CategoryAdapter;
import com.cysaro.android.module.home.datalist.GoodsDetailActivity;
import com.cysaro.android.module.home.datalist.HomeDataAdapter;
import com.cysaro.android.module.home.recharge.RechargeActivity;
import com.cysaro.android.module.member.open.OpenMemberActivity;
import com.cysaro.android.module.mine.account.AccountActivity;
import com.cysaro.android.module.mine.account.WithdrawalActivity;
import com.cysaro.android.module.mine.coupons.CouponsActivity;
import com.cysaro.android.module.mine.order.OrderActivity;
import com.cysaro.android.module.snapup.SnapUpActivity;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.util.TBUtil;
import com.cysaro.android.util.ToastUtil;
import com.cysaro.android.widget.GridSpacingItemDecoration;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import de.hdodenhof.circleimageview.CircleImageView;

import presenter.MinePresenter;

import java.net.URISyntaxException;
import java.util.List;

public class MineFragment extends BaseFragment<MinePresenter> implements IMineView {

    private static final String TAG = "MineFragment";

    @BindView(R.id.iv_portrait)
    public CircleImageView ivPortrait;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    @BindView(R.id.recycler_commend)
    public RecyclerView recyclerCommend;
    @BindView(R.id.recycler_category)
    public RecyclerView recyclerCategory;
    @BindView(R.id.iv_open_member)
    public ImageView ivOpenMember;
    @BindView(R.id.tv_total_earnings)
    public TextView tvTotalEarnings;
    @BindView(R.id.tv_expect_earnings)
    public TextView tvExpectEarnings;
    @BindView(R.id.tv_withdrawal)
    public TextView tvWithdrawal;
    @BindView(R.id.layout_category)
    public CardView layoutCategory;
    @BindView(R.id.tv_ad_money)
    public TextView tvAdMoney;
    @BindView(R.id.tv_ad_count)
    public TextView tvAdCount;
    @BindView(R.id.tv_ad_count_leave)
    public TextView tvAdCountLeave;
    @BindView(R.id.layout_video)
    public FrameLayout layoutVideo;
    @BindView(R.id.layout_watch_video)
    public RelativeLayout layoutWatchVideo;
    @BindView(R.id.tv_unlogin_video)
    public TextView tvUnloginVideo;

    private HomeDataAdapter homeDataAdapter;

    private boolean mRewardVerify;
    private boolean mHasShowDownloadActive = false;
    private CategoryAdapter mCategoryAdapter;
    private SkeletonScreen skeletonScreen_category;
    /**
     * Reward videos already watched today, taken from the latest getTTAdVideo result; compared
     * with video_count when the watch row is clicked.
     */
    private int video_watch_count;
    /**
     * Daily reward-video limit from the same result; both counts stay 0 until a result arrives, so
     * a click before then hits the limit branch because 0 >= 0.
     */
    private int video_count;
    /**
     * Reward amount text used in the reward toast; "0" until the first getTTAdVideo result
     * replaces it.
     */
    private String video_income = "0";
    /**
     * Set by adVideoIncome and cleared by adVideoIncomeFail, or by onTabChangeVisible once it has
     * shown the reward toast.
     */
    private boolean isRewardVerify;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {

    }

    /**
     * Gates an icon by its requirement, then routes it by its associated module. Requirement 1
     * skips every check; any other value needs the login flag, and 3 also needs a non-zero stored
     * level. For example, requirement 3 with "isMember" 0 opens the member screen instead of the
     * target. Module "0" opens the icon's link, "1" to "3" open fixed screens, and any other value
     * does nothing.
     */
    private void clickIcons(IconBean iconBean) {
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
        if ("0".equals(iconBean.getAssociatedModule())) {
            // A null or empty link leaves the tap without effect.
            if (!TextUtils.isEmpty(iconBean.getAssociatedLink())) {
                // Links containing this host go to TBUtil rather than the in-app web page.
                if (iconBean.getAssociatedLink().contains("s.click.taobao.com")) {
                    new TBUtil(getContext()).openTaoBaoNative(iconBean.getAssociatedLink());
                } else if (iconBean.getAssociatedLink().startsWith("http://") || iconBean.getAssociatedLink().startsWith("https://")) {
                    Intent intent = new Intent(getContext(), H5Activity.class);
                    intent.putExtra("url", iconBean.getAssociatedLink());
                    startActivity(intent);
                } else {
                    // Any other link is parsed as an intent URI. The browsable category is added
                    // and the component and selector are cleared, so only activities matched
                    // implicitly by the intent's data and action can receive it.
                    Intent intent;
                    try {
                        intent = Intent.parseUri(iconBean.getAssociatedLink(), Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // Starts only when some activity resolves, so an unhandled scheme does
                        // nothing; a malformed URI is only logged.
                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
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


    @Override
    public void initView() {
        // Goods grid: two columns with dp_11 spacing between items.
        recyclerCommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerCommend.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dp_11), false));
        homeDataAdapter = new HomeDataAdapter();
        recyclerCommend.setAdapter(homeDataAdapter);

        homeDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped goods object goes whole into the "item_goods" extra, so HomeGoods
                // must be a type Intent extras can hold.
                HomeGoods homeGoods = (HomeGoods) adapter.getItem(position);
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                intent.putExtra("item_goods", homeGoods);
                startActivity(intent);
            }
        });

        mCategoryAdapter = new CategoryAdapter(1);
        recyclerCategory.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Shows ten shimmering placeholder cells in the icon grid until getEquityIconList receives
        // a non-empty list and hides them.
        skeletonScreen_category = Skeleton.bind(recyclerCategory)
                .adapter(mCategoryAdapter)
                .load(R.layout.item_category_skeleton)
                .frozen(false)
                .shimmer(true)
                .duration(1000)
                .count(10)
                .color(R.color.gray_F8F8F8)
                .angle(20)
                .show();

        // Each tap reads the item from the adapter's current data at that position and passes it
        // to clickIcons.
        mCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            IconBean iconBean = (IconBean) adapter.getData().get(position);
            clickIcons(iconBean);
        });

        // While the "app_review" flag is set, the whole reward-video section stays hidden.
        if (SpUtil.getBoolean("app_review")) {
            layoutVideo.setVisibility(View.GONE);
        } else {
            layoutVideo.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onTabChangeVisible() {
        //获取权益图标
        presenter.getEquityIconList();
        //获取平台商品
        presenter.getGoodsList();
        // Only the icon and goods requests run while logged out; user and video data are requested
        // only with the login flag set.
        if (SpUtil.getBoolean("isLogin")) {
            //用户信息
            presenter.getUserInfo();
            // Both video rows are hidden first; getTTAdVideo shows the watch row again when its
            // switch is on.
            tvUnloginVideo.setVisibility(View.GONE);
            layoutWatchVideo.setVisibility(View.GONE);
            presenter.getTTAdVideo();

            // Shows a reward reported since the previous refresh exactly once, with the amount
            // currently held in video_income.
            if (isRewardVerify) {
                ToastUtil.showCustomToast("观看激励视频+" + video_income + "元");
                isRewardVerify = false;
            }
        } else {
            resetLogin();
        }

    }

    @Override
    public void adVideoIncome(String data) {
        // Only records the success; the toast waits for the next onTabChangeVisible.
        isRewardVerify = true;
    }

    @Override
    public void adVideoIncomeFail() {
        isRewardVerify = false;
    }

    @Override
    public void getEquityIconList(List<IconBean> data) {
        // A null or empty list hides the whole icon card and leaves the placeholder as it is.
        if (data != null && data.size() > 0) {
            layoutCategory.setVisibility(View.VISIBLE);
            skeletonScreen_category.hide();
            mCategoryAdapter.setList(data);
        } else {
            layoutCategory.setVisibility(View.GONE);
        }

    }

    @Override
    public void getGoodsList(List<HomeGoods> data) {
        homeDataAdapter.setList(data);
    }

    @Override
    public void getTTAdVideo(TTAdVideoBean data) {
        // Expects a non-null result. The counts are stored even when the switch is 0, so the limit
        // check in onClick still uses them. With count 3 and number 5 the counter reads "3/5", and
        // the limit toast appears once count reaches 5.
        video_income = data.getIncentiveVideoAmount();
        video_watch_count = data.getCount();
        video_count = data.getIncentiveVideoNumber();
        if (data.getIncentiveVideoSwitch() == 0) {
            layoutWatchVideo.setVisibility(View.GONE);
        } else {
            layoutWatchVideo.setVisibility(View.VISIBLE);
            tvAdCount.setText("（每日限" + data.getIncentiveVideoNumber() + "条）");
            tvAdMoney.setText("+" + data.getIncentiveVideoAmount() + "元");
            tvAdCountLeave.setText(data.getCount() + "/" + data.getIncentiveVideoNumber());
        }
    }

    @Override
    public void getUserInfo(UserInfo.Userbean data) {
        // A null result leaves the current views unchanged.
        if (data != null) {
            tvUsername.setText(data.getUsername());
            ivPortrait.setImageResource(R.mipmap.ic_icon);
            // Level 1 hides the open-member button; any other level shows it.
            if (data.getLevel() == 1) {
                ivOpenMember.setVisibility(View.GONE);
            } else {
                ivOpenMember.setVisibility(View.VISIBLE);
            }
            // Stored under "isMember", where clickIcons treats 0 as not a member.
            SpUtil.setInt("isMember", data.getLevel());

            tvTotalEarnings.setText(data.getAccumulatedIncome() + "元");
            tvExpectEarnings.setText(data.getEstimatedIncome() + "元");
            tvWithdrawal.setText(data.getWithdrawableAmount() + "元");
        }
    }


    /**
     * Every bound click checks the login flag first and starts one-key login when it is false, so
     * no case below runs while logged out. Ids without a case, such as tv_my_wallet and
     * tv_unlogin_video, do nothing more once logged in.
     */
    @OnClick({R.id.iv_setting, R.id.layout_total_earnings, R.id.layout_expect_earnings, R.id.layout_withdrawal,
            R.id.tv_my_order, R.id.tv_my_coupons, R.id.tv_customer_service, R.id.layout_watch_video, R.id.iv_open_member,
            R.id.tv_my_wallet, R.id.tv_unlogin_video, R.id.tv_username})
    public void onClick(View view) {
        if (!SpUtil.getBoolean("isLogin")) {
            OneKeyLoginUtils.getInstance().authLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.tv_username:
                if (!SpUtil.getBoolean("isLogin")) {
                    OneKeyLoginUtils.getInstance().authLogin();
                }
                break;
            case R.id.iv_open_member:
                startActivity(new Intent(getContext(), OpenMemberActivity.class));
                break;
            case R.id.tv_my_order:
                startActivity(new Intent(getContext(), OrderActivity.class));
                break;
            case R.id.tv_my_coupons:
                startActivity(new Intent(getContext(), CouponsActivity.class));
                break;
            case R.id.layout_total_earnings:
                startActivity(new Intent(getContext(), MainActivity.class));
                break;
            case R.id.layout_expect_earnings:
                startActivity(new Intent(getContext(), AccountActivity.class));
                break;
            case R.id.layout_watch_video:
                // Uses the counts from the latest getTTAdVideo; at or past the limit, for example
                // 5 watched of 5, the limit toast is shown.
                if (video_watch_count >= video_count) {
                    ToastUtil.showCustomToast("今日观看次数已达上限");
                }
                break;
            case R.id.layout_withdrawal:
                startActivity(new Intent(getContext(), WithdrawalActivity.class));
                break;
            case R.id.tv_customer_service:
                // Opens the chat page in H5Activity with a fixed title and URL.
                Intent intent = new Intent(getContext(), H5Activity.class);
                intent.putExtra("title", "我的客服");
                intent.putExtra("url", "https://ykf-webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID&fromUrl=http://APP&urlTitle=APP&language=ZHCN&otherParams={%22peerId%22:%22YOUR_PEER_ID%22}");
                startActivity(intent);
                break;
        }
    }

    /**
     * Restores the logged-out look: default portrait, login prompt, zero earnings, the open-member
     * button shown, and the logged-out video prompt shown instead of the watch row.
     */
    private void resetLogin() {
        ivPortrait.setImageResource(R.drawable.user_portrait_default);
        tvUsername.setText("去登录");
        tvExpectEarnings.setText("0元");
        tvTotalEarnings.setText("0元");
        tvWithdrawal.setText("0元");
        ivOpenMember.setVisibility(View.VISIBLE);
        tvUnloginVideo.setVisibility(View.VISIBLE);
        layoutWatchVideo.setVisibility(View.GONE);
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hands this fragment to the presenter as its view callback.
     */
    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    /**
     * Delegates to the interface default, which shows a custom toast.
     */
    @Override
    public void showMessage(String message) {
        IMineView.super.showMessage(message);
    }

}
