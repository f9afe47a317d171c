/*
 * Shows one search page per work order type in a ViewPager and lets the user switch pages from the
 * title bar. initContentView builds the pager and reads an optional workOrderType extra into the
 * shared view state. It then calls selectWorkOrderType, which stores the type, redraws the title
 * and jumps to the page at the type's ordinal. Tapping the title opens a selector dialog that
 * feeds back into selectWorkOrderType. Tapping the right text asks the visible page's fragment to
 * refresh if it implements Refreshable.
 */
package com.jalmelio.gelivable;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.WorkOrderType;
import com.jalmelio.gelivable.fragment.InstallOrderSearchFragment;
import com.jalmelio.gelivable.fragment.RepairOrderSearchFragment;
import com.jalmelio.gelivable.fragment.SuperviseSearchFragment;
import com.jalmelio.gelivable.util.SelectorDialog;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;
import com.alibaba.android.arouter.facade.annotation.Route;
import unnamed.ToastUtils;
import unnamed.WorkOrderMainBinding;

@Route(path = "/page/work/order/main/search")
public class SearchWorkOrderMainActivity extends BizViewExtraActivity<SearchWorkOrderMainViewState, SearchWorkOrderMainController> {

    private WorkOrderMainBinding binding; // 工单主页
    private SelectorDialog operationDialog; // 工单操作弹框

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);
        getViewExtras().getTitleBar().setBackVisible(true);
        getViewExtras().getTitleBar().setRightText("高级查询");
        binding = WorkOrderMainBinding.bind(rootView);
        // 配置页面
        binding.viewPager.setOffscreenPageLimit(WorkOrderType.values().length);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return WorkOrderType.values().length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Positions must line up with WorkOrderType ordinals, because selectWorkOrderType
                // moves the pager to type.ordinal(). Any position above 2 gets an empty Fragment.
                switch (position) {
                    case 0:
                        return new InstallOrderSearchFragment();
                    case 1:
                        return new RepairOrderSearchFragment();
                    case 2:
                        return new SuperviseSearchFragment();
                    default:
                        return new Fragment();
                }
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        // 读取传入的工单类型并切换页面
        try {
            // The extra is optional. When it is missing or empty, the view state's default type
            // stays. Any exception while reading or converting it is only logged, so the page
            // still opens.
            String workOrderType = getIntent().getStringExtra("workOrderType");
            if (StringUtils.isNotEmpty(workOrderType)) {
                getViewState().dataHolder.workOrderType = WorkOrderType.fromName(workOrderType);
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }
        // This runs after setAdapter, so setCurrentItem has pages to move to.
        selectWorkOrderType(getViewState().dataHolder.workOrderType);
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // The title opens the type selector, and the right-hand text refreshes the current page.
        getViewState().getExtra().getTitleBar().observeTitleClick(this, this::showOperationDialog);
        getViewState().getExtra().getTitleBar().observeRightClick(this, this::refreshCurrentPage);
    }

    /**
     * 工单类型选择
     *
     * @param type 选中的工单类型
     */
    private void selectWorkOrderType(WorkOrderType type) {
        // Written first because updateTitle reads the type back from the view state.
        getViewState().dataHolder.workOrderType = type;
        updateTitle();
        // 切换Fragment
        binding.viewPager.setCurrentItem(type.ordinal(), false);
    }

    /**
     * 获取指定页面的Fragment
     *
     * @param pageIndex 页面坐标
     * @param <T>       Fragment类型
     * @return 指定类型的Fragment
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T getPageFragment(int pageIndex) {
        // FragmentPagerAdapter tags each fragment as android:switcher:<pager id>:<item id>, and
        // the item id defaults to the position, so this rebuilds that tag. The result is null if
        // that page has not been added yet.
        return (T) getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + pageIndex);
    }

    /**
     * 显示工单操作框
     */
    private void showOperationDialog(Boolean show) {
        // Built on the first call and reused afterwards, so the items and listener are set up once
        // per activity.
        if (operationDialog == null) {
            List<SelectorDialog.SelectorItem> selectorItems = new ArrayList<>();
            selectorItems.add(new SelectorDialog.DefaultItem("安装", "install"));
            selectorItems.add(new SelectorDialog.DefaultItem("维修", "repair"));
            selectorItems.add(new SelectorDialog.DefaultItem("监理", "supervise"));
            operationDialog = SelectorDialog.createWithTitle(this, "请选择操作项", selectorItems);
            // 设置选中监听
            operationDialog.setListener(new SelectorDialog.SelectListener() {
                @Override
                public void onItemSelected(int position, SelectorDialog.SelectorItem item) {
                    // Each item value maps to one type, and any other value only shows a toast.
                    switch (item.getValue()) {
                        case "install":
                            selectWorkOrderType(WorkOrderType.INSTALL);
                            break;
                        case "repair":
                            selectWorkOrderType(WorkOrderType.REPAIR);
                            break;
                        case "supervise":
                            selectWorkOrderType(WorkOrderType.SUPERVISE);
                            break;
                        default:
                            ToastUtils.show("该功能待开发");
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
        operationDialog.show();
    }

    /**
     * 刷新当前页面
     *
     * @param refresh 是否刷新
     */
    private void refreshCurrentPage(Boolean refresh) {
        // A null fragment, or one that does not implement Refreshable, is skipped.
        Fragment currentFragment = getPageFragment(binding.viewPager.getCurrentItem());
        if (currentFragment instanceof SearchWorkOrderMainActivity.Refreshable) {
            ((SearchWorkOrderMainActivity.Refreshable) currentFragment).refresh();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_work_order_main_search;
    }

    /**
     * 更新标题内容
     */
    private void updateTitle() {
        // The last of the two trailing spaces is covered by the arrow image. For a two-character
        // type name, the string has 7 characters and the span covers index 6 to 7.
        String typeStr =getViewState().dataHolder.workOrderType.getName() + "总查询" + "  ";
        SpannableStringBuilder style = new SpannableStringBuilder(typeStr);
        Drawable back = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_down_gray, null);
        // ImageSpan draws using the drawable's bounds, so they are set to 12 dp square before it
        // is tinted white.
        back.setBounds(0, 0, DensityUtil.dp2px(12), DensityUtil.dp2px(12));
        DrawableCompat.setTint(back, 0xFFFFFFFF);
        style.setSpan(new ImageSpan(back, DynamicDrawableSpan.ALIGN_BASELINE),
                typeStr.length() - 1, typeStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        getViewExtras().getTitleBar().setTitle(style);
    }

    /**
     * Implemented by page fragments that should reload when the title bar's right text is tapped.
     */
    public interface Refreshable {
        void refresh();
    }
}
