/*
 * Runs a bottom-sheet picker that walks the user through four address levels (province, city,
 * area/county, street) plus a free-text detail field. The tabs at the top show each level's pick
 * or its prompt, and the list below shows the options for the current level. Each level's options
 * are fetched from ToolRepository using the parent pick's name and cached in levelItems. Tapping
 * an item records it in selectedItems and moves down a level, tapping a tab jumps back, and the
 * search box filters the current level's cached list. Confirm validates the input and hands a new
 * Address to the listener. Dismissing cancels any pending requests.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.http.callback.LoadingCallback;
import com.jalmelio.gelivable.base.http.callback.ErrorCause;
import com.jalmelio.gelivable.base.http.callback.ServerError;
import com.jalmelio.gelivable.base.http.callback.ErrorToast;
import com.jalmelio.gelivable.base.http.host.model.data.BaseEntity;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.view.DrawableTextView;
import com.jalmelio.gelivable.data.ToolRepository;
import com.jalmelio.gelivable.data.model.Address;
import com.jalmelio.gelivable.data.model.ListInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import unnamed.BottomDialog;
import unnamed.RepositoryProvider;
import unnamed.ToastUtils;
import unnamed.TextWatcherAdapter;
import unnamed.DebouncedClickListener;
import unnamed.ItemAddressPickBinding;
import unnamed.DialogAddressPickBinding;

/**
 * 省市区街道【地址选择】【弹窗】
 */
public class AddressPickDialog extends BottomDialog implements DialogInterface.OnDismissListener {

    /**
     * Lets the cached path and the network path of each loader deliver a level's list through the
     * same route.
     */
    private interface AddressItemsCallback {
        void onItemsLoaded(List<? extends Address.IItem> items);
    }

    private OnAddressSelectedListener listener;
    /**
     * Every loaded or cached level list ends up in showItems through this callback.
     */
    private final AddressItemsCallback itemsCallback = this::showItems;

    private DialogAddressPickBinding binding;
    private final ToolRepository repository;
    /**
     * Only the most recent request for each level is kept, so onDismiss can cancel it.
     */
    private Call<BaseEntity<ListInfo<Address.Province>>> provinceCall;
    private Call<BaseEntity<ListInfo<Address.City>>> cityCall;
    private Call<BaseEntity<ListInfo<Address.Area>>> areaCall;
    private Call<BaseEntity<ListInfo<Address.Street>>> streetCall;

    /**
     * 各个层级地址的提示文字
     */
    private final String[] levelLabels = {"请选择省份", "请选择市", "请选择区/县", "请选择街道"};

    /**
     * 各个层级地址Tab视图
     */
    private final DrawableTextView[] tabs = new DrawableTextView[levelLabels.length];

    /**
     * 各个层级地址的选种情况：默认null，点击地址后，更新该集合，PS：若有前置项，则会清空后置项
     */
    private final Address.IItem[] selectedItems = new Address.IItem[levelLabels.length];

    /**
     * 各个层级地址的数据集，前置项变更时会清空后置层级的数据
     */
    private final List<? extends Address.IItem>[] levelItems = new List[levelLabels.length];

    /**
     * 当前的层级，用于层数切换，默认为0（省）
     */
    private int level = 0;

    /**
     * 展示在可点击(单选)地址列表rv中的数据集
     */
    private final List<Address.IItem> items = new ArrayList<>();

    /**
     * 点击选项后置为true，用于跳过下一次列表刷新
     */
    private boolean suppressUpdate = false;

    /**
     * 可单选的地址列表（不含顶部Tab） rv适配器
     */
    private final BaseQuickAdapter<Address.IItem, BaseViewHolder> adapter = new BaseQuickAdapter<Address.IItem, BaseViewHolder>(R.layout.item_address_pick, items) {
        // The check mark compares by getValue, not by identity, so an item from a list that was
        // loaded again still shows as picked.
        @Override
        protected void convert(@NonNull BaseViewHolder helper, Address.IItem item) {
            ItemAddressPickBinding itemBinding = ItemAddressPickBinding.bind(helper.itemView);

            itemBinding.nameText.setText(item.getName());

            boolean isSelected = getSelectedItem() != null && StringUtils.isEqual(item.getValue(), getSelectedItem().getValue());
            itemBinding.selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
    };


    private Address initialAddress;

    /**
     * Without an initial address, createContentView opens at the province level.
     */
    public AddressPickDialog(@NonNull Context context) {
        super(context, R.style.AppDialogStyle);
        repository = RepositoryProvider.get(ToolRepository.class);
    }


    /**
     * A null initialAddress behaves like the other constructor; otherwise createContentView
     * preselects its parts through fillFromAddress.
     */
    public AddressPickDialog(@NonNull Context context, @Nullable Address initialAddress) {
        super(context, R.style.AppDialogStyle);
        this.repository = RepositoryProvider.get(ToolRepository.class);
        this.initialAddress = initialAddress;
    }


    /**
     * 选择某个地址后，切换下一层地址，顶部Tab也要随之改变，并加载相应层级的数据
     * 现在为四级的数据，地址如下：省 市 区 街道
     *
     * @param clear 选中的是否为原选项；为 true 时保留下层地址
     */
    private void advanceLevel(boolean clear) {
        // The street level has nothing below it, so a click only refreshes the tabs and list to
        // move the check mark onto the new pick.
        if (level == selectedItems.length - 1) {
            // 已是最后一级，只刷新Tab与列表
            refreshTabs();
            adapter.notifyDataSetChanged();
        } else {
            level++;
            // clear 为 true，说明点击的记录为自身，而不是父项
            if (!clear) {
                // A new pick invalidates every deeper pick and cached list so they reload for the
                // new parent. For example, changing the province at level 0 moves level to 1 and
                // clears slots 1 to 3. Because the loop starts at the new level, levelItems[0] is
                // never cleared here.
                for (int i = level; i < selectedItems.length; i++) {
                    selectedItems[i] = null;
                    levelItems[i] = null;
                }
            }
            refreshTabs();
            loadLevel(level);
        }
    }

    /**
     * 加载相应层级的数据
     *
     * @param level 层级，0-3
     */
    private void loadLevel(int level) {
        // Levels 1 to 3 query by the parent pick's name, so selectedItems[level - 1] must be
        // non-null. refreshTabs only shows tabs up to the first empty level, which keeps that true
        // for tab clicks. Values outside 0 to 3 load nothing.
        if (level == 0) {
            // 加载、置顶 省
            loadProvinces(itemsCallback);
        }

        if (level == 1) {
            loadCities(getParentItem().getName(), itemsCallback);
        }

        if (level == 2) {
            loadAreas(getParentItem().getName(),itemsCallback);
        }

        if (level == 3) {
            loadStreets(getParentItem().getName(),itemsCallback);
        }
    }

    /**
     * 刷新顶部Tab，状态分两种：选择了数据、默认显示等待选择的
     */
    private void refreshTabs() {
        // nextEnabled becomes true at the first empty level. For picks [province, city, null,
        // null], tabs 0 and 1 show the names, tab 2 shows its prompt, and tab 3 is hidden.
        boolean nextEnabled = false;
        for (int i = 0; i < selectedItems.length; i++) {
            DrawableTextView tv = tabs[i];
            if (selectedItems[i] == null) {
                tv.setText(levelLabels[i]);
                styleEmptyTab(tv);
                if (nextEnabled) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    nextEnabled = true;
                }
            } else {
                tv.setText(selectedItems[i].getName());
                styleSelectedTab(tv);
                tv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showItems(List<? extends Address.IItem> data) {
        // The flag is set in onItemClicked just before the search box is cleared. That clearing
        // reaches here through filterItems with the old level's list, so that refresh is swallowed
        // and the next level's list shows normally.
        if (suppressUpdate) {
            // 当选择一些地址后，防止重复被刷新和定位数据，return
            suppressUpdate = false;
            return;
        }

        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();

        // Scrolls to the current level's pick if it is in the shown list, otherwise to the top.
        int position = 0;
        // 有选择了【地址】
        if (getSelectedItem() != null) {
            for (int i = 0; i < items.size(); i++) {
                if (StringUtils.isEqual(items.get(i).getValue(), getSelectedItem().getValue())) {
                    position = i;
                    break;
                }
            }
        }
        binding.addressList.scrollToPosition(position);
    }

    /**
     * 请求省份数据
     */
    private void loadProvinces(AddressItemsCallback callback) {
        // A cached list is delivered at once, with no request and no loading view.
        if (levelItems[0] != null) {
            callback.onItemsLoaded(levelItems[0]);
            return;
        }
        showLoading();

        this.provinceCall = repository.getProvince(new Address.Body());
        this.provinceCall.enqueue(new LoadingCallback<ListInfo<Address.Province>>(null) {
            @Override
            public void onFinish(Call<BaseEntity<ListInfo<Address.Province>>> call) {
                super.onFinish(call);
                hideLoading();
            }

            @Override
            public void onServerError(ServerError error) {
                ErrorToast.showServerMessage(error);
            }

            @Override
            public void onRequestError(ErrorCause error) {
                ErrorToast.showError(error);
            }

            @Override
            protected void onData(ListInfo<Address.Province> data) {
                // The result stays cached until advanceLevel clears this level after a different
                // parent pick.
                levelItems[0] = data.list;
                callback.onItemsLoaded(levelItems[0]);
            }
        });
    }

    private void loadCities(String provinceName, AddressItemsCallback callback) {
        if (levelItems[1] != null) {
            callback.onItemsLoaded(levelItems[1]);
            return;
        }
        showLoading();

        // The request body carries the parent pick's name. The same pattern repeats for areas and
        // streets.
        this.cityCall = repository.getCity(new Address.Body("sfen", provinceName));
        this.cityCall.enqueue(new LoadingCallback<ListInfo<Address.City>>(null) {
            @Override
            public void onFinish(Call<BaseEntity<ListInfo<Address.City>>> call) {
                super.onFinish(call);
                hideLoading();
            }

            @Override
            public void onServerError(ServerError error) {
                ErrorToast.showServerMessage(error);
            }

            @Override
            public void onRequestError(ErrorCause error) {
                ErrorToast.showError(error);
            }

            @Override
            protected void onData(ListInfo<Address.City> data) {
                levelItems[1] = data.list;
                callback.onItemsLoaded(levelItems[1]);
            }
        });
    }

    private void loadAreas(String cityName, AddressItemsCallback callback) {
        if (levelItems[2] != null) {
            callback.onItemsLoaded(levelItems[2]);
            return;
        }
        showLoading();

        // The body is keyed by the city pick's name.
        this.areaCall = repository.getArea(new Address.Body("city", cityName));
        this.areaCall.enqueue(new LoadingCallback<ListInfo<Address.Area>>(null) {
            @Override
            public void onFinish(Call<BaseEntity<ListInfo<Address.Area>>> call) {
                super.onFinish(call);
                hideLoading();
            }

            @Override
            public void onServerError(ServerError error) {
                ErrorToast.showServerMessage(error);
            }

            @Override
            public void onRequestError(ErrorCause error) {
                ErrorToast.showError(error);
            }

            @Override
            protected void onData(ListInfo<Address.Area> data) {
                levelItems[2] = data.list;
                callback.onItemsLoaded(levelItems[2]);
            }
        });
    }

    private void loadStreets(String countyName, AddressItemsCallback callback) {
        if (levelItems[3] != null) {
            callback.onItemsLoaded(levelItems[3]);
            return;
        }
        showLoading();

        // The body is keyed by the area/county pick's name.
        this.streetCall = repository.getStreet(new Address.Body("county", countyName));
        this.streetCall.enqueue(new LoadingCallback<ListInfo<Address.Street>>(null) {
            @Override
            public void onFinish(Call<BaseEntity<ListInfo<Address.Street>>> call) {
                super.onFinish(call);
                hideLoading();
            }

            @Override
            public void onServerError(ServerError error) {
                ErrorToast.showServerMessage(error);
            }

            @Override
            public void onRequestError(ErrorCause error) {
                ErrorToast.showError(error);
            }

            @Override
            protected void onData(ListInfo<Address.Street> data) {
                levelItems[3] = data.list;
                callback.onItemsLoaded(levelItems[3]);
            }
        });
    }

    /**
     * 重新更新 level，然后刷新顶部Tab，然后视情况加载相应层级的数据
     *
     * @param level 要切换到的层级
     */
    private void selectLevel(int level) {
        // Jumping back keeps every pick and cached list, so returning to a deeper tab reuses its
        // list without a new request.
        this.level = level;
        refreshTabs();
        loadLevel(level);
    }

    private void styleSelectedTab(DrawableTextView tv) {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
        tv.setDrawableLeft(R.drawable.shape_address_pick_sign);
    }

    private void showLoading() {
        this.binding.loadingView.setVisibility(View.VISIBLE);
    }

    private void styleEmptyTab(DrawableTextView tv) {
        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_262626));
        tv.setDrawableLeft(null);
    }

    /**
     * The detail text is checked first, then only levels 0 to 2, because the loop stops before the
     * last index. This means the street may stay null. Each failure shows the prompt for the first
     * missing level.
     */
    private boolean validateInput() {
        if (StringUtils.isEmpty(getDetailText())) {
            ToastUtils.show("请填写详细地址信息");
            return false;
        }
        for (int i = 0; i < selectedItems.length - 1; i++) {
            if (selectedItems[i] == null) {
                ToastUtils.show(levelLabels[i]);
                return false;
            }
        }
        return true;
    }

    /**
     * level ends at the deepest non-null part. For example, an address with only a province and a
     * city gives level 1, and the city list is requested by the province's name. The lists are not
     * cached yet, so each later tab jump fetches its level.
     */
    private void fillFromAddress() {
        if (initialAddress.province != null) {
            level = 0;
            selectedItems[0] = initialAddress.province;
        }

        if (initialAddress.city != null) {
            level = 1;
            selectedItems[1] = initialAddress.city;
        }

        if (initialAddress.area != null) {
            level = 2;
            selectedItems[2] = initialAddress.area;
        }

        if (initialAddress.street != null) {
            level = 3;
            selectedItems[3] = initialAddress.street;
        }

        if (initialAddress.detail != null) {
            binding.detailInput.setText(initialAddress.detail);
        }

        refreshTabs();
        loadLevel(level);
    }

    /**
     * Filtering copies matches from levelItems[level] into a new list, so the cache stays
     * complete. A null or all-whitespace keyword restores the full list.
     */
    private void filterItems(String keyword) {
        // 当前层级数据尚未加载完成时不做筛选
        if (levelItems[level] == null) {
            return;
        }
        List<Address.IItem> filteredList = new ArrayList<>();
        if (keyword == null || keyword.trim().length() == 0) {
            filteredList.addAll(levelItems[level]);
        } else {
            for (Address.IItem item : levelItems[level]) {
                if (StringUtils.contains(item.getName(), keyword)) {
                    filteredList.add(item);
                }
            }
        }
        showItems(filteredList);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The flag must be set before setText(""), because clearing the text runs filterItems and
        // then showItems.
        suppressUpdate = true;
        binding.searchInput.setText("");
        // 检测是否点击了当前已选项，然后再更新选项
        boolean clear = getSelectedItem() != null
                && StringUtils.isEqual(getSelectedItem().getValue(), items.get(position).getValue());
        // The pick is stored before advanceLevel, so refreshTabs shows its name and getParentItem
        // returns it for the next level's request.
        selectedItems[level] = items.get(position);
        advanceLevel(clear);
    }

    private Address.IItem getSelectedItem() {
        return selectedItems[level];
    }

    /**
     * Valid only for level 1 and above.
     */
    private Address.IItem getParentItem() {
        return selectedItems[level - 1];
    }

    private void hideLoading() {
        this.binding.loadingView.setVisibility(View.GONE);
    }

    private String getDetailText() {
        return this.binding.detailInput.getText().toString();
    }

    @Override
    protected View createContentView() {
        // Registers this dialog so onDismiss can cancel in-flight requests.
        setOnDismissListener(this);

        binding = DialogAddressPickBinding.inflate(LayoutInflater.from(getContext()));
        // The tab order must match the indices of levelLabels and selectedItems.
        tabs[0] = binding.provinceTab;
        tabs[1] = binding.cityTab;
        tabs[2] = binding.areaTab;
        tabs[3] = binding.streetTab;

        // 初始化搜索框监听器，过滤条件
        binding.searchInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                filterItems(s.toString());
            }
        });

        // 设置滚动列表 rv
        binding.addressList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.addressList.setAdapter(adapter);

        // 滚动列表点击事件
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClicked(adapter, view, position);
        });

        // 顶部Tab 点击事件
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            // A tab's index is the level it selects.
            tabs[i].setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    selectLevel(index);
                }
            });
        }

        binding.closeButton.setOnClickListener(v -> {
            onCloseClick(v);
        });
        binding.cancelButton.setOnClickListener(v -> {
            onCancelClick(v);
        });
        binding.confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // The dialog is dismissed before the listener is notified. Without a listener,
                // confirm only closes the dialog.
                if (!validateInput()) return;

                dismiss();
                if (listener != null) {
                    // The street slot may be null because validateInput does not require it. Each
                    // cast relies on that slot holding the item type its level's loader put there.
                    listener.onAddressSelected(new Address((Address.Province) selectedItems[0],
                            (Address.City) selectedItems[1],
                            (Address.Area) selectedItems[2],
                            (Address.Street) selectedItems[3], getDetailText()));
                }
            }
        });

        // performClick runs tab 0's listener and so selectLevel(0), which loads the provinces. It
        // therefore has to come after the listeners above are attached.
        if (initialAddress == null) {
            //默认加载省
            tabs[0].performClick();
        } else {
            // 填充数据
            fillFromAddress();
        }

        return binding.getRoot();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Each field holds only the latest request for its level.
        if (provinceCall != null) provinceCall.cancel();
        if (cityCall != null) cityCall.cancel();
        if (areaCall != null) areaCall.cancel();
        if (streetCall != null) streetCall.cancel();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(Address address);
    }
}
