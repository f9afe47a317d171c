/*
 * Builds a bottom sheet for picking a repair trouble from a tree. A horizontal, snapping strip
 * (categoryList with categoryAdapter) holds children lists keyed by level. A vertical list
 * (troubleList with troubleAdapter) receives each picked trouble. Level 1 is seeded from a JSON
 * list cached in MMKV, and setTroubles adds each further level one past the current item count.
 * Picking a trouble forwards it to troubleAdapter, scrolls the strip to the next level, and tells
 * the TroubleSelectListener only when the trouble has no child nodes.
 */
package com.jalmelio.gelivable.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.ScreenUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.RepairTrouble;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BottomDialog;
import unnamed.DebouncedClickListener;
import unnamed.RepairTroubleAdapter;
import unnamed.RepairTroubleAdapter3;

public class TroubleSelectDialog extends BottomDialog {
    private ImageView closeButton;

    private EditText searchInput;
    private ImageView searchClearButton;

    private RecyclerView categoryList;
    private RecyclerView troubleList;

    private RepairTroubleAdapter3 categoryAdapter;
    private RepairTroubleAdapter troubleAdapter;

    private List<RepairTrouble> troubles;

    public TroubleSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_repair_reason_item, null);
        //读取本地缓存的故障列表
        MMKV kv = MMKV.defaultMMKV();
        // When nothing is cached, decodeString gives null and Gson's fromJson returns null, so
        // level 1 is then mapped to null.
        String troublesJson = kv.decodeString("repair_all_trouble_cache_1107");
        // The anonymous TypeToken subclass keeps the generic ArrayList<RepairTrouble> type, which
        // erasure would otherwise hide from Gson.
        List<RepairTrouble> cacheTrouble = new Gson().fromJson(troublesJson, new TypeToken<ArrayList<RepairTrouble>>() {
        }.getType());

        closeButton = view.findViewById(R.id.iv_dialog_close);
        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                dismiss();
            }
        });

        troubleList = view.findViewById(R.id.rv_select_trouble);
        troubleList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        searchClearButton = view.findViewById(R.id.iv_search_clear);

        searchInput = view.findViewById(R.id.et_repair_search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the search text is non-empty.
                searchClearButton.setVisibility(StringUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });

        searchClearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Setting empty text fires the watcher above, which hides this button again.
                searchInput.setText("");
            }
        });

        categoryList = view.findViewById(R.id.rv_repair_category);
        categoryList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        // The snap helper settles the strip on a single item after each fling or drag.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(categoryList);

        categoryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 按吸附到的分类位置同步选中项
                View view = snapHelper.findSnapView(recyclerView.getLayoutManager());
                if (view != null) {
                    int position = recyclerView.getChildLayoutPosition(view);

                    // The snapped position becomes troubleAdapter's selection, e.g. snapping to
                    // item 2 selects position 2. Its getNextTrouble result is then handed back to
                    // the strip.
                    troubleAdapter.setSelectedPosition(position);
                    categoryAdapter.setSelectedTrouble(troubleAdapter.getNextTrouble());
                }
            }
        });

        // Both adapters exist before the view is returned, so the scroll and selection listeners
        // above never find them null.
        troubleAdapter = new RepairTroubleAdapter(getContext());
        troubleList.setAdapter(troubleAdapter);

        categoryAdapter = new RepairTroubleAdapter3(getContext());
        categoryAdapter.setOnTroubleSelectedListener(new RepairTroubleAdapter3.OnTroubleSelectedListener() {
            @Override
            public void onTroubleSelected(RepairTrouble trouble) {
                troubleAdapter.addTrouble(trouble);

                // Moves the strip one past the selected level, e.g. level 1 scrolls to position 2,
                // where the next level's children are expected.
                categoryList.smoothScrollToPosition(categoryAdapter.getSelectedLevel() + 1);
                // The listener is told only about leaves (no repairTroubleNodes): an empty
                // programmeID picks the plain callback, and any other value picks the programme
                // callback.
                if (selectListener != null && CollectionUtil.isEmpty(trouble.repairTroubleNodes)) {
                    if (StringUtils.isEmpty(trouble.programmeID))
                        selectListener.onTroubleSelected(trouble);
                    else
                        selectListener.onProgrammeTroubleSelected(trouble);
                }
            }
        });

        categoryList.setAdapter(categoryAdapter);

        // Levels are keyed from 1, and setTroubles continues the numbering at getItemCount() + 1.
        Map<Integer, List<RepairTrouble>> initialMap = new HashMap<>();
        initialMap.put(1, cacheTrouble);

        categoryAdapter.setChildrenMap(initialMap);

        // The cast requires the strip's parent to be a LinearLayout. Setting the height before the
        // view is laid out fixes it at 30% of the screen, e.g. 600 px on a 2000 px screen.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) categoryList.getLayoutParams();
        params.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.3);

        return view;
    }

    /**
     * Before createContentView runs, categoryAdapter is null and the list is only stored.
     * Afterwards it becomes the next level, e.g. with 2 items it is put under key 3 and the strip
     * scrolls to position 3.
     */
    public void setTroubles(List<RepairTrouble> troubles) {
        this.troubles = troubles;

        if (categoryAdapter != null) {
            // 更新categoryAdapter的数据
            categoryAdapter.putChildren(categoryAdapter.getItemCount() + 1, troubles);
            categoryList.smoothScrollToPosition(categoryAdapter.getItemCount() + 1);
        }
    }

    /**
     * May stay null; the selection handler checks it before each callback.
     */
    private TroubleSelectListener selectListener;

    public void setTroubleSelectListener(TroubleSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public TroubleSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Exactly one of the two methods is called for each picked leaf; an empty programmeID picks
     * onTroubleSelected.
     */
    public interface TroubleSelectListener {
        void onTroubleSelected(RepairTrouble trouble);

        void onProgrammeTroubleSelected(RepairTrouble trouble);
    }
}
