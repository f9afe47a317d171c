/*
 * Hosts the main tabbed page. IndexController publishes the tab list and the selected index
 * through IndexViewState. This activity observes them, builds a custom view for each tab and a
 * pager adapter. Tab taps and EventBus messages write to the tabSelection event, the controller
 * copies it into selectedTab, and selecting that tab moves the pager. The activity also handles
 * push-notification intents, token-expiry and error events, and exits the app on a double back
 * press.
 */
package com.jalmelio.gelivable;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.upload.AliOssManager;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.TabType;
import com.jalmelio.gelivable.constant.UserType;
import com.jalmelio.gelivable.data.bean.TabInfo;
import com.jalmelio.gelivable.service.RefreshTokenService;
import com.jalmelio.gelivable.util.LoginStorage;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ActivityStackManager;
import unnamed.DebouncedClickListener;
import unnamed.EventBus;
import unnamed.KeyValue;
import com.jalmelio.gelivable.SearchWorkOrderMainActivity.Refreshable;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.TabPagerAdapter;
import unnamed.ToastUtils;

@Route(path = "/page/main")
public class IndexActivity extends BizViewExtraActivity<IndexViewState, IndexController> {

    private static final String TAG = "IndexTabActivity";

    /**
     * Holds the same list the controller published, after applyTabData has filled in each label
     * and icon.
     */
    private List<TabInfo> tabInfos;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    /**
     * 底部导航栏点击事件
     */
    private View.OnClickListener tabClickListener;

    /**
     * Replaced with a new adapter every time the tab list LiveData emits.
     */
    private TabPagerAdapter tabAdapter;

    /**
     * Starting at zero means the first back press always counts as a first press, because the
     * current time minus zero is far above 2000 ms.
     */
    private long lastBackPressTime = 0L;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public boolean allowBackPressed() {
        // A first press, or one more than 2000 ms after the last, only records the time, shows a
        // toast and returns false. A second press within 2 s finishes every activity in the stack,
        // and System.exit ends the process.
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            lastBackPressTime = System.currentTimeMillis();
            getViewExtras().toast().show("再按一次退出");
            return false;
        }
        ActivityStackManager.getInstance().finishAll();
        this.finish();
        System.exit(0);
        return super.allowBackPressed();
    }

    @Override
    public void initContentView(View view) {
        super.initContentView(view);

        // Registers for the KeyValue events handled in onEventMainThread.
        EventBus.register(this);

        AliOssManager.getInstance().initAsync();

        // 销毁旧Fragment
        for (Fragment fragment: getSupportFragmentManager().getFragments()) {
            // Removes every fragment the manager already holds, such as ones restored after the
            // activity is recreated, so that the adapter set later starts with none.
            // commitAllowingStateLoss avoids an exception if state was already saved.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

        viewPager = view.findViewById(R.id.vp_index_tab_fragments);
        tabLayout = view.findViewById(R.id.tl_index_tab_indicator);
        // Tab position p shows pager page p+1. The listener skips the tab when p+2 exceeds the
        // adapter's page count.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 页面下标比标签位置多一位
                if (tab.getPosition() + 2 > viewPager.getAdapter().getCount()) {
                    return;
                }
                // For example, if the adapter reports four pages, tab 2 opens page 3 and tab 3 is
                // skipped because 3 + 2 > 4. The false argument switches pages without a scroll
                // animation.
                viewPager.setCurrentItem(tab.getPosition() + 1, false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //FIXME 重新选择时，由于对应的Fragment有可能已经被回收，则无法刷新其数据
                int curIdx = viewPager.getCurrentItem();
                // Looks the fragment up by the tag pattern the pager gives its pages. If no
                // fragment has that tag, or the fragment is not Refreshable, nothing happens.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + curIdx);
                if (fragment instanceof Refreshable) {
                    ((Refreshable) fragment).refresh();
                }
            }
        });

        tabClickListener = new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // The tag is the tab index set in setupTabs. The tap only raises the event, and
                // the real selection happens when the controller copies it into selectedTab and
                // the observer below selects the tab.
                int curTab = (int) view.getTag();
                ((IndexViewState.EventState) getViewState().eventHolder).tabSelection.setValue(curTab);
            }
        };

        // Asks for an update check once the page is set up.
        EventBus.post(new KeyValue("event_app_update_check"));
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        // A null list is ignored. Otherwise labels and icons are filled in first, then the tabs
        // are added, and finally the pager gets an adapter built from the same list.
        getViewState().dataHolder.tabInfos.observe(this, new Observer<List<TabInfo>>() {
            @Override
            public void onChanged(@Nullable List<TabInfo> tabInfos) {
                if (tabInfos == null) {
                    return;
                }

                IndexActivity.this.tabInfos = applyTabData(tabInfos);

                setupTabs(IndexActivity.this.tabInfos);

                tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), IndexActivity.this.tabInfos);

                viewPager.setAdapter(tabAdapter);

            }
        });

        getViewState().dataHolder.selectedTab.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // getTabAt returns null for an index outside the tabs, and that case is ignored.
                // Calling select fires onTabSelected, which moves the pager.
                TabLayout.Tab tab = tabLayout.getTabAt(integer);
                if (tab != null) {
                    tab.select();
                }
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the token refresh service each time this activity is created.
        startService(new Intent(this, RefreshTokenService.class));
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Pairs the register in initContentView, so a closed main page gets no more events.
        EventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Token expiry shows a toast, opens login and closes this page. A
     * system error only shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyValue event) {
        if (event == null) {
            return;
        }
        if (StringUtils.isEqual(event.key, "event_token_expire") || StringUtils.isEqual(event.key, "event_sys_error")) {
            if (StringUtils.isEqual(event.key, "event_sys_error")) {
                ToastUtils.show("系统异常，请稍后重试");
            } else {
                ToastUtils.show("登录过期，请重新登录");
                ARouter.getInstance().build("/page/login").navigation();
                finish();
            }
        }
        if (StringUtils.isEqual(event.key, "event_jump_to_work_order_tab")) {
            // Stores the event value under a key before switching to tab 1, the work order tab in
            // the controller's tab order.
            MMKV.defaultMMKV().encode("param_jump_to_work_order_tab_node", (Integer) event.value);
            getViewState().eventHolder.tabSelection.setValue(1);
        }
        if (StringUtils.isEqual(event.key, "event_index_tab_change")) {
            try {
                // The cast fails if the value is not an Integer. That failure is caught and logged
                // instead of crashing the page.
                getViewState().eventHolder.tabSelection.setValue(((Integer) event.value));
            }catch (Exception e) {
                LogUtils.error(e);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // getInt returns 0 when the key is missing. A null tab, such as for index -1, throws
            // inside the try and is only logged.
            int selectedTabIndex = savedInstanceState.getInt("tab-index");
            tabLayout.getTabAt(selectedTabIndex).select();
        }catch (Exception e) {
            Log.e(TAG, "onRestoreInstanceState: ");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TabLayout reports -1 when no tab is selected, and that value is saved as it is.
        outState.putInt("tab-index", tabLayout.getSelectedTabPosition());
        super.onSaveInstanceState(outState);
    }

    private void handleIntent(@Nullable Intent intent) {
        // Clears the push badge count on every create and new intent, even when the intent is
        // null.
        JPushInterface.setBadgeNumber(getApplicationContext(), 0);
        if (intent == null) {
            return;
        }
        // A notification whose url extra is "supervise_notify" reopens the main route with tab 0
        // for a main account and tab 1 for any other user type.
        if (StringUtils.isEqual(intent.getStringExtra("url"), "supervise_notify")) {
            if (LoginStorage.getUserType() == UserType.MAIN_ACCOUNT) {
                ARouter.getInstance()
                        .build("/page/main?tab=0").navigation();
            } else {
                ARouter.getInstance()
                        .build("/page/main?tab=1").navigation();
            }
        }
    }

    /**
     * Changes the list in place and returns the same list. Each known type gets a label and a
     * selector icon. The staging label depends on the user type, and any other type is left
     * unchanged.
     */
    private List<TabInfo> applyTabData(List<TabInfo> tabInfos) {
        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo tabInfo = tabInfos.get(i);
            TabType type = tabInfo.type;
            if (type == TabType.INDEX) {
                tabInfo.setData("首页", R.drawable.selector_tab_index);
            } else if (type == TabType.WORK_ORDER) {
                tabInfo.setData("监理单", R.drawable.selector_tab_work_order);
            } else if (type == TabType.MINE) {
                tabInfo.setData("我的", R.drawable.selector_tab_mine);
            } else if (type == TabType.STAGING){
                tabInfo.setData(LoginStorage.getUserType() == UserType.MAIN_ACCOUNT ? "工作台" : "助手", R.drawable.selector_tab_staging);
            }
        }
        return tabInfos;
    }

    private TabHolder createTabView() {

        float scale = getResources().getDisplayMetrics().density;

        LinearLayout tabIndicator = new LinearLayout(this);
        tabIndicator.setGravity(Gravity.CENTER);
        tabIndicator.setOrientation(LinearLayout.VERTICAL);
        tabIndicator.setClickable(true);

        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts dp to pixels with rounding. For example, at density 3, 27 * 3 + 0.5 = 81.5,
        // which truncates to 81 px. The 2 dp margin below becomes 6 px.
        params.width = params.height = (int) (27 * scale + 0.5f);
        params.gravity = Gravity.CENTER;
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        tabIndicator.addView(imageView);
        imageView.setLayoutParams(params);

        TextView tvName = new TextView(this);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = (int) (2 * scale + 0.5f);

        tvName.setSelected(false);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tabIndicator.addView(tvName);
        tvName.setLayoutParams(params);

        TabHolder holder = new TabHolder();
        holder.layout = tabIndicator;
        holder.label = tvName;
        holder.icon = imageView;
        return holder;
    }

    /**
     * Tabs are added with selected set to false, so no tab is selected here, and the initial
     * selection comes from selectedTab. The plain tag holds the index the click listener reads,
     * and R.id.tag keeps the TabInfo.
     */
    private void setupTabs(List<TabInfo> tabInfos) {

        int tabIndicatorBackgroundColor = getResources().getColor(android.R.color.transparent);
        ColorStateList textColor = getResources().getColorStateList(R.color.selector_tab_text_color);

        for (int i = 0; i < tabInfos.size(); i++) {
            TabInfo tabInfo = tabInfos.get(i);
            TabLayout.Tab curTab = tabLayout.newTab();
            // The tab's own view is made non-clickable, so taps reach the custom layout's listener
            // and go through the view state.
            curTab.view.setClickable(false);
            //自定义要显示的TabBar
            TabHolder holder = createTabView();
            holder.label.setText(tabInfo.name);
            holder.label.setTextColor(textColor);
            holder.icon.setImageResource(tabInfo.drawable);
            curTab.setCustomView(holder.layout);
            curTab.setTag(tabInfo);

            holder.layout.setTag(i);
            holder.layout.setTag(R.id.tag, tabInfo);
            holder.layout.setOnClickListener(tabClickListener);

            holder.layout.setBackgroundColor(tabIndicatorBackgroundColor);

            tabLayout.addTab(curTab, false);
        }
    }

    //文本框-图标
    static class TabHolder {
        /**
         * The root layout, with the icon above the label, becomes the tab's custom view.
         */
        LinearLayout layout;
        TextView label;
        ImageView icon;
    }

}
