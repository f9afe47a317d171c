/*
 * Shows a titled section of tabbed shortcut grids. setData builds one tab per TabInfo and tags
 * each tab with it, and every later lookup of the current tab reads that tag back from the
 * selected tab. Selecting a tab, toggling the fold button or calling refresh rebuilds visibleItems
 * from the current tab's items, keeping only visible ones and at most eight while collapsed, and
 * the adapter then redraws the four-column grid. Badge counts live in each TabInfo's map:
 * updateBadge writes one, redraws the matching cell if it is on screen and recomputes the tab's
 * total. Tapping a cell navigates to the item's route through ARouter, and the setting button
 * forwards to the OnActionListener.
 */
package com.jalmelio.gelivable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.AppGlobals;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.DebouncedClickListener;
import unnamed.IndexSectionBinding;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.SectionTabBinding;
import unnamed.ViewStagingItemBinding;

public class IndexSectionLayout extends LinearLayout implements TabLayout.OnTabSelectedListener {

    /**
     * Inflated in initViews, which every constructor reaches, so the other methods assume it is
     * set.
     */
    private IndexSectionBinding binding;

    /**
     * The last Info passed to setData. updateBadge reads its tabs and does nothing until it is
     * set.
     */
    private Info info;
    /**
     * Read by refreshItems to decide whether the eight-item limit applies. It starts false, so a
     * section opens collapsed.
     */
    private boolean expanded;

    private OnActionListener listener;

    public IndexSectionLayout(Context context) {
        this(context, null);
    }

    public IndexSectionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexSectionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Backing list of the adapter, rebuilt in place by refreshItems. Grid positions are indexes
     * into this list, which onItemClick and updateBadge rely on.
     */
    private final List<Item> visibleItems = new ArrayList<>();

    /**
     * Binds one grid cell: the title, an icon loaded by Glide when a resource id is found, and a
     * badge taken from the selected tab's map by the item's badge key. Counts above 999 show as
     * 999. When the tab has a badge map, a missing, zero or negative count hides the badge.
     */
    private final BaseQuickAdapter<Item, BaseViewHolder> adapter = new BaseQuickAdapter<Item, BaseViewHolder>(R.layout.view_staging_item, visibleItems) {
        @Override
        protected void convert(@NonNull BaseViewHolder helper, Item item) {
            ViewStagingItemBinding itemBinding = ViewStagingItemBinding.bind(helper.itemView);
            itemBinding.title.setText(item.title);
            final Integer resId = item.getIconResId();
            if (resId != null) {
                Glide.with(getContext())
                        .load(resId)
                        .into(itemBinding.icon);
            }

            Map<String, Integer> badges = getCurrentTabInfo().badges;
            if (badges != null) {
                Integer badge = badges.get(item.getBadgeKey());
                if (badge != null && badge > 0) {
                    itemBinding.badge.setVisibility(View.VISIBLE);
                    badge = badge > 999 ? 999 : badge;
                    itemBinding.badge.setText(String.valueOf(badge));
                } else {
                    itemBinding.badge.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Merges the inflated layout into this vertical LinearLayout. The fold button switches between
     * expanded and collapsed, and the setting button calls the listener only if one was set.
     */
    private void initViews() {
        setOrientation(VERTICAL);
        binding = IndexSectionBinding.inflate(LayoutInflater.from(getContext()), this);
        binding.foldButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                toggleExpanded();
            }
        });
        binding.settingButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    listener.onAction();
                }
            }
        });
    }

    /**
     * The position comes from the grid, so it indexes visibleItems, not the tab's full item list.
     * For example, with the tab's third item hidden, position 2 is the tab's fourth item.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final String route = visibleItems.get(position).route;
        ARouter.getInstance().build(route).navigation();
    }

    /**
     * Relies on setData having tagged every tab with its TabInfo.
     */
    private TabInfo getCurrentTabInfo() {
        int pos = binding.tabLayout.getSelectedTabPosition();
        return (TabInfo) binding.tabLayout.getTabAt(pos).getTag();
    }

    /**
     * Sets the flag before refreshing because refreshItems reads it. The button text and arrow
     * switch to offer the opposite action.
     */
    private void collapse() {
        expanded = false;
        binding.foldButton.setText("展开");
        binding.foldButton.setDrawableRight(R.drawable.ic_arrow_pack_up);
        refreshItems(getCurrentTabInfo());
    }

    /**
     * Same order as collapse: the flag first, then the refresh that depends on it.
     */
    private void expand() {
        expanded = true;
        binding.foldButton.setText("收起");
        binding.foldButton.setDrawableRight(R.drawable.ic_arrow_expand);
        refreshItems(getCurrentTabInfo());
    }

    /**
     * Skips hidden items, then keeps every remaining one when expanded, or the first eight when
     * collapsed. Example: 12 items with 2 hidden give 10 cells expanded and 8 collapsed, which is
     * two rows of four.
     */
    private void refreshItems(TabInfo info) {
        visibleItems.clear();
        for (int i = 0; i < info.items.size(); i++) {
            final Item item = info.items.get(i);
            if (!item.visible) {
                continue;
            }
            if (expanded) {
                visibleItems.add(item);
            } else {
                if (visibleItems.size() < 8) {
                    visibleItems.add(item);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void toggleExpanded() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Shows the sum of the tab's visible badges on the tab's custom view, capped at 999, or hides
     * it when the sum is zero or less. An index with no tab is ignored.
     */
    private void updateTabBadge(int index, TabInfo info) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(index);
        if (tab == null) {
            return;
        }
        SectionTabBinding tabBinding = SectionTabBinding.bind(tab.getCustomView());
        int totalBadge = info.getTotalBadge();
        if (totalBadge > 0) {
            tabBinding.badgeText.setVisibility(VISIBLE);
            totalBadge = totalBadge > 999 ? 999 : totalBadge;
            tabBinding.badgeText.setText(String.valueOf(totalBadge));
        } else {
            tabBinding.badgeText.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the grid and the tab badge for the selected tab only, for example after visible
     * flags or badge counts were changed from outside.
     */
    public void refresh() {
        TabInfo tabInfo = getCurrentTabInfo();
        refreshItems(tabInfo);
        updateTabBadge(binding.tabLayout.getSelectedTabPosition(), tabInfo);
    }

    /**
     * Only the first item whose badge key equals badgeKey is considered, and if that item is
     * hidden nothing is stored. A null or non-positive val clears the entry through putBadge. A
     * tabPosition outside the list makes get throw, and the catch prints and swallows that.
     */
    public void updateBadge(int tabPosition, String badgeKey, Integer val) {
        try {
            if (info == null || info.tabs == null) {
                return;
            }
            final TabInfo tabInfo = info.tabs.get(tabPosition);
            if (tabInfo == null) {
                return;
            }
            for (int i = 0; i < tabInfo.items.size(); i++) {
                final Item item = tabInfo.items.get(i);
                // StringUtils.isEqual is used so an item with a null badge key can be compared
                // without a direct equals call on it.
                if (StringUtils.isEqual(item.getBadgeKey(), badgeKey)) {
                    if (item.visible) {
                        tabInfo.putBadge(badgeKey, val);
                        // indexOf finds the cell only when the item is on screen. In a collapsed
                        // grid, an item beyond the first eight gives -1 and no cell is redrawn,
                        // while the tab total still updates.
                        int shown = visibleItems.indexOf(item);
                        if (tabPosition == binding.tabLayout.getSelectedTabPosition() && shown >= 0) {
                            adapter.notifyItemChanged(shown);
                        }
                        updateTabBadge(tabPosition, tabInfo);
                    }
                    break;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registered by setData. Rebuilds the grid from the newly selected tab's items, keeping the
     * current expanded state.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        final TabInfo tabInfo = (TabInfo) tab.getTag();
        refreshItems(tabInfo);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Must be called before refresh or updateBadge, because those read the tab tags set here. Old
     * tabs are removed, and one tab per TabInfo is added in list order, each with an inflated
     * custom view so updateTabBadge can bind its badge later.
     */
    public void setData(@NonNull Info info) {
        this.info = info;

        binding.titleText.setText(info.title);

        binding.settingButton.setText(info.setting.text);
        // A zero or negative id means the button gets no icon.
        if (info.setting.iconResId > 0) {
            binding.settingButton.setDrawableLeft(info.setting.iconResId);
        }

        // The tab strip and the fold button are shown together, and only for foldable sections.
        binding.tabLayout.setVisibility(info.isFoldable ? VISIBLE : GONE);
        binding.foldButton.setVisibility(info.isFoldable ? VISIBLE : GONE);

        // tabs
        binding.tabLayout.removeAllTabs();
        binding.tabLayout.addOnTabSelectedListener(this);
        binding.itemList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.itemList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, pos) -> onItemClick(adapter, view, pos));

        for (TabInfo tab : info.tabs) {
            TabLayout.Tab newTab = binding.tabLayout.newTab();
            SectionTabBinding tabBinding = SectionTabBinding.inflate(LayoutInflater.from(getContext()));
            tabBinding.nameText.setText(tab.name);
            newTab.setCustomView(tabBinding.getRoot());
            newTab.setTag(tab);
            binding.tabLayout.addTab(newTab);
        }
        // Leaves the first tab selected, so the grid starts from its items.
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0));
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Section model: the title, the setting button, foldability, and the tabs in display order.
     */
    @Keep
    public static final class Info {
        public String title;
        public Setting setting;
        public boolean isFoldable;
        public List<TabInfo> tabs = new ArrayList<>();

        public Info(String title, Setting setting, boolean isFoldable) {
            this.title = title;
            this.setting = setting;
            this.isFoldable = isFoldable;
        }

        public void addTab(TabInfo tabInfo) {
            tabs.add(tabInfo);
        }
    }

    /**
     * Holds a tab's items in display order and their badge counts keyed by badge key. The map is
     * transient, so serializers that honour that modifier skip it.
     */
    @Keep
    public static final class TabInfo {
        public String name;
        public List<Item> items = new ArrayList<>();
        public transient Map<String, Integer> badges = new ArrayMap<>();

        public TabInfo(String name) {
            this.name = name;
        }

        /** For Gson, so a restored tab gets its (transient) badge map. */
        private TabInfo() {
        }

        public void addItem(Item item) {
            items.add(item);
        }

        /**
         * Adds counts only for visible items whose key is in the map. Example: item a with 3,
         * hidden item b with 5, and item c with no entry give 3.
         */
        public int getTotalBadge() {
            int total = 0;
            for (Item item : items) {
                if (!item.visible) {
                    continue;
                }
                String key = item.getBadgeKey();
                if (badges.containsKey(key)) {
                    total += badges.get(key);
                }
            }
            return total;
        }

        /**
         * Keeps only positive counts: null, 0 or a negative value removes the key, so the cell and
         * tab badges never see such values through this path.
         */
        public void putBadge(String badgeKey, Integer val) {
            if (badges == null) {
                return;
            }
            try {
                if (val == null || val <= 0) {
                    badges.remove(badgeKey);
                } else {
                    badges.put(badgeKey, val);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * One grid cell: a label, an icon name looked up as a drawable, a route, a visibility flag and
     * a badge key.
     */
    public static final class Item {
        public String title;
        private String iconName;
        public String route;
        public boolean visible;

        public String badgeKey;

        public Item(String title, String iconName, String route) {
            this(title, iconName, route, true);
        }

        /**
         * Resolves the icon name to a drawable id in the app's package on each call. Any exception
         * yields null, which makes convert skip the icon.
         */
        @Nullable
        public Integer getIconResId() {
            try {
                return AppGlobals.getAppContext().getResources()
                        .getIdentifier(iconName, "drawable", AppGlobals.getAppContext().getPackageName());
            } catch(Exception e) {
                return null;
            }
        }

        public String getBadgeKey() {
            return badgeKey;
        }

        /**
         * badgeKey defaults to the icon name, so two items that share an icon also share a badge
         * count.
         */
        public Item(String title, String iconName, String route, boolean visible) {
            this.title = title;
            this.iconName = iconName;
            this.route = route;
            this.visible = visible;
            this.badgeKey = iconName;
        }

        /**
         * Lets the badge key differ from the icon name. Items built this way are always visible.
         */
        public Item(String title, String iconName, String route, String badgeKey) {
            this.title = title;
            this.iconName = iconName;
            this.route = route;
            this.badgeKey = badgeKey;
            this.visible = true;
        }
    }

    /**
     * Text and optional icon id for the section's setting button.
     */
    public static final class Setting {
        public String text;
        public int iconResId;

        public Setting(String text, int iconResId) {
            this.text = text;
            this.iconResId = iconResId;
        }
    }

    /**
     * Invoked when the setting button is tapped.
     */
    public interface OnActionListener {
        void onAction();
    }
}
