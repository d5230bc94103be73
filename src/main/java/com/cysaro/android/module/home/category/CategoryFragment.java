/*
 * One page of a category grid. It reads an icon list and page index from its arguments, shows them
 * five per row through CategoryAdapter, and turns a tap into navigation. A tap first checks the
 * item's access requirement against the stored login and member flags, then dispatches on the
 * associated module code to a link, recharge, snap-up or take-out screen. The view binding made in
 * onCreateView is released in onDestroyView.
 */
package com.cysaro.android.module.home.category;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cysaro.android.R;
import com.cysaro.android.bean.IconBean;
import com.cysaro.android.common.H5Activity;
import com.cysaro.android.module.equity.TakeOutActivity;
import com.cysaro.android.module.home.recharge.RechargeActivity;
import com.cysaro.android.module.member.open.OpenMemberActivity;
import com.cysaro.android.module.snapup.SnapUpActivity;
import com.cysaro.android.util.OneKeyLoginUtils;
import com.cysaro.android.util.SpUtil;
import com.cysaro.android.util.TBUtil;

import java.net.URISyntaxException;
import java.util.List;

public class CategoryFragment extends Fragment {

    @BindView(R.id.recycler_category)
    public RecyclerView recyclerCategory;
    private Unbinder unbinder;

    /**
     * Returns a fragment without arguments; the caller must set "category_data" and
     * "category_position", or initData shows nothing.
     */
    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // Binding must come before initData, which uses recyclerCategory.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        if(getArguments() != null){
            // Unchecked cast: "category_data" must hold a serializable List of IconBean.
            List<IconBean> categoryTwoList = (List<IconBean>) getArguments().getSerializable("category_data");
            // getInt yields 0 when the key is missing, so such a fragment is treated as the first
            // page and gets the larger first-row icons.
            int categoryPosition = getArguments().getInt("category_position");
            recyclerCategory.setLayoutManager(new GridLayoutManager(getContext(), 5));
            // Focus and nested scrolling are turned off so the grid neither takes focus nor joins
            // a parent's nested scrolling.
            recyclerCategory.setFocusableInTouchMode(false);
            recyclerCategory.setFocusable(false);
            recyclerCategory.setNestedScrollingEnabled(false);
            CategoryAdapter categoryAdapter = new CategoryAdapter(0, categoryPosition);
            recyclerCategory.setAdapter(categoryAdapter);
            categoryAdapter.setList(categoryTwoList);
            categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // The position indexes the adapter's full data list, which is the list passed
                    // to setList.
                    IconBean item = (IconBean) adapter.getData().get(position);
                    clickIcons(item);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView must have run, since unbinder is set only there.
        unbinder.unbind();
    }

    private void clickIcons(IconBean item){
        // Requirement 1 lets anyone through; any other value needs login, and 3 also needs a
        // nonzero isMember flag. For example, requirement 3 while logged in with isMember 0 opens
        // OpenMemberActivity and stops there.
        if(item.getRequirements() != 1){
            if(!SpUtil.getBoolean("isLogin")){
                // After the login prompt the tap is dropped; the user has to tap again once logged
                // in.
                OneKeyLoginUtils.getInstance().authLogin();
                return;
            }else {
                if(item.getRequirements() == 3){
                    if(SpUtil.getInt("isMember") == 0){
                        startActivity(new Intent(getContext(), OpenMemberActivity.class));
                        return;
                    }
                }
            }
        }
        // Module "0" opens the item's link; an empty link does nothing.
        if("0".equals(item.getAssociatedModule())){
            if(!TextUtils.isEmpty(item.getAssociatedLink())){
                // Links containing this host go to TBUtil's native opening instead of the web
                // page.
                if (item.getAssociatedLink().contains("s.click.taobao.com")){
                    new TBUtil(getContext()).openTaoBaoNative(item.getAssociatedLink());
                }else {
                    // A link without an http or https prefix is parsed as an intent URI.
                    if(!item.getAssociatedLink().startsWith("http://") && !item.getAssociatedLink().startsWith("https://")){
                        try {
                            Intent intent = Intent.parseUri(item.getAssociatedLink(), Intent.URI_INTENT_SCHEME);
                            // Adding CATEGORY_BROWSABLE and clearing the component and selector
                            // limit the parsed intent to activities that accept links, not a
                            // component named in the URI.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // The intent is started only if some activity resolves it; otherwise
                            // the tap does nothing, and a parse error is only printed.
                            if(intent.resolveActivity(getContext().getPackageManager()) != null){
                                startActivity(intent);
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }else {
                        // http and https links open in H5Activity, which receives the link in the
                        // "url" extra.
                        Intent intent = new Intent(getContext(), H5Activity.class);
                        intent.putExtra("url", item.getAssociatedLink());
                        startActivity(intent);
                    }
                }
            }
        }else if("1".equals(item.getAssociatedModule())){
            // Codes "1" to "3" open fixed screens; any other code, or null, does nothing.
            startActivity(new Intent(getContext(), RechargeActivity.class));
        }else if("2".equals(item.getAssociatedModule())){
            startActivity(new Intent(getContext(), SnapUpActivity.class));
        }else if("3".equals(item.getAssociatedModule())){
            startActivity(new Intent(getContext(), TakeOutActivity.class));
        }
    }
}
