/*
 * Shows a labelled selector row that opens a single- or multi-choice dialog and, for choices that
 * map to an extra input config, reveals an input box under the chosen value. Options come from the
 * SelectorConfig given to bindData or, when a DataProvider is set, from its callback, which stores
 * items and infoMap before the dialog is built. Both dialog callbacks lead into setSelected and
 * then applySelection, which records the selected item, updates the value and action text and sets
 * the input box's visibility via findCheckInfo. isValid and markInvalid reuse selected and
 * findCheckInfo to decide whether the extra input must also pass.
 */
package com.jalmelio.gelivable.view.supervise;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.util.MultiSelectDialog;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.form.LabelText;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.DebouncedClickListener;

/**
 * 选择+输入框 的额外 View
 */
public class SelectorExtraView extends ACheckView<SelectorExtraView.SelectorConfig> {

    private LabelText titleView;
    private TextView actionView;
    private ImageView arrowView;
    private TextView valueView;
    private InputExtraView inputView;

    /**
     * Cached dialog: in dialog mode a later click reshows it instead of building a new one, so the
     * multi-select defaults stay as computed when it was built. reset leaves it in place.
     */
    private Dialog dialog;
    /**
     * Options for the next dialog; set from config.items in bindData or replaced by each provider
     * callback.
     */
    private List<? extends SelectorDialog.SelectorItem> items;

    /**
     * 选项对应的额外输入框配置
     */
    private Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> infoMap;

    /**
     * 当前选中的项
     */
    private SelectorDialog.SelectorItem selected;

    /**
     * 选择过滤器
     */
    private SelectionFilter selectionListener;

    /**
     * 为 false 时每次点击都重新请求数据
     */
    private boolean dialogMode = true;

    /**
     * Debounced click handler, attached by setEditable only while the view is editable. In dialog
     * mode the provider is asked only until the first dialog exists; with dialogMode false it is
     * asked on every click, so that mode requires a non-null provider.
     */
    private final DebouncedClickListener clickHandler = new DebouncedClickListener() {
        @Override
        public void onClicked(View view) {
            if (dialogMode) {
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                // 没有数据提供者时直接用已有的选项弹出选择框
                if (checkInfo.data.provider == null) {
                    showDialog();
                } else {
                    // The lambda adapts DataCallback; items and infoMap are stored before
                    // showDialog so the dialog and later findCheckInfo calls see the loaded data.
                    checkInfo.data.provider.requestData((items, infoMap) -> onDialogDataLoaded(items, infoMap));
                }
            } else {
                checkInfo.data.provider.requestData((items, infoMap) -> onPickerDataLoaded(items, infoMap));
            }
        }

        // Both loaders do the same work: overwrite items and infoMap, then build a new dialog,
        // which also replaces the cached one.
        private void onDialogDataLoaded(List items, Map infoMap) {
            SelectorExtraView.this.items = items;
            SelectorExtraView.this.infoMap = infoMap;
            showDialog();
        }

        private void onPickerDataLoaded(List items, Map infoMap) {
            SelectorExtraView.this.items = items;
            SelectorExtraView.this.infoMap = infoMap;
            showDialog();
        }
    };

    /**
     * 按配置弹出多选或单选的对话框
     */
    private void showDialog() {
        if (checkInfo.data.multiSelect) {
            showMultiDialog();
        } else {
            showSingleDialog();
        }
    }

    private void showMultiDialog() {
        // Reopens with the current choice pre-ticked: a joined value such as "1,3" becomes
        // ["1","3"]; with nothing selected the dialog gets null.
        List<String> defaultSelected = null;
        if (selected != null && selected.getValue() != null) {
            defaultSelected = Arrays.asList(selected.getValue().split(","));
        }
        MultiSelectDialog multiSelectDialog = new MultiSelectDialog(getContext(), checkInfo.data.label, items, defaultSelected);
        multiSelectDialog.setCallback(multiCallback);
        dialog = multiSelectDialog;
        dialog.show();
    }

    private void showSingleDialog() {
        // A new single-choice dialog is built from the current items each time this runs.
        SelectorDialog selectorDialog = SelectorDialog.createWithoutTitle(getContext(), items);
        selectorDialog.setListener(singleCallback);
        dialog = selectorDialog;
        dialog.show();
    }

    /**
     * A single choice is applied only if the optional SelectionFilter approves it; with no filter
     * every choice is applied. Cancelling keeps the current selection.
     */
    private final SelectorDialog.SelectListener singleCallback = new SelectorDialog.SelectListener() {
        @Override
        public void onItemSelected(int position, SelectorDialog.SelectorItem item) {
            boolean filterResult = true;
            if (selectionListener != null) {
                filterResult = selectionListener.shouldSelect(position, item);
            }
            if (filterResult) {
                setSelected(item);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Merges the confirmed items into one DefaultItem whose title and value are comma-joined in
     * the order given, e.g. (A,1) and (B,3) become title "A,B" and value "1,3"; applySelection
     * then shows A and B on separate lines and findCheckInfo can match either value.
     */
    private final MultiSelectDialog.SelectCallback multiCallback = new MultiSelectDialog.SelectCallback() {
        @Override
        public void onConfirm(List<Integer> positions, List<SelectorDialog.SelectorItem> items) {
            List<String> titles = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (SelectorDialog.SelectorItem item : items) {
                titles.add(item.getTitle());
                values.add(item.getValue());
            }
            setSelected(new SelectorDialog.DefaultItem(StringUtils.join(titles, ","), StringUtils.join(values, ",")));
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Matches each comma-separated part exactly: the first key whose value equals one part wins,
     * so a joined value "1,3" matches a key with value "3". Map iteration order decides between several
     * matches. Null input or no map gives null.
     */
    private CheckInfo<InputExtraView.InputConfig> findCheckInfo(String searching) {
        if (searching == null) {
            return null;
        }
        if (infoMap != null) {
            for (SelectorDialog.SelectorItem item : infoMap.keySet()) {
                // The split lets a joined multi-select value match a single key; a value without
                // commas is a one-element list.
                if (Arrays.asList(searching.split(",")).contains(item.getValue())) {
                    return infoMap.get(item);
                }
            }
        }
        return null;
    }

    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_check_selector, this);
        titleView = findViewById(R.id.tv_vscs_title);
        actionView = findViewById(R.id.tv_vscs_action);
        arrowView = findViewById(R.id.iv_vscs_arrow);
        valueView = findViewById(R.id.tv_vscs_value);
        inputView = findViewById(R.id.iev_vscs_input);
    }

    /**
     * 封装这个选择框的返回值
     */
    public static class SelectedValue {
        @Nullable
        public SelectorDialog.SelectorItem selected;
        @Nullable
        public String text;
    }

    public SelectedValue getValue() {
        SelectedValue value = new SelectedValue();
        value.selected = selected;
        // Text is reported only while the input is visible, so a hidden input yields null text.
        value.text = inputView.getVisibility() == View.VISIBLE ? inputView.getValue() : null;
        return value;
    }

    @Override
    public void markInvalid() {
        if (checkInfo.checked) {
            // 如果当前还没有选择，则给用户一个重新选择的提示
            if (selected == null) {
                actionView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff1616));
            } else {
                // A made choice restores the normal prompt colour; the extra input is marked only
                // when its own CheckInfo is required.
                actionView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bfbfbf));
                CheckInfo<InputExtraView.InputConfig> info = findCheckInfo(selected.getValue());
                if (info != null && info.checked) {
                    inputView.markInvalid();
                }
            }
        }
        // 如果不需要校验，则不需要额外的操作
    }

    @Override
    public boolean isValid() {
        boolean valid = true;
        // 需要校验时必须有选中的值
        if (checkInfo.checked && selected == null) {
            valid = false;
        }
        // map 不为空的时候检查一下当前这个选择框输入的东西是不是必须的
        if (selected != null && findCheckInfo(selected.getValue()) != null) {
            // The extra input is consulted whenever the selection maps to a CheckInfo, even when
            // this selector itself is not required, and its result is combined with the check
            // above.
            valid = valid && inputView.isValid();
        }
        return valid;
    }

    /**
     * @param config 使用当前的配置来生成当前组件
     */
    @Override
    protected void bindData(@NonNull SelectorConfig config) {
        // Items are replaced only when the config lists them, so a provider-based config keeps
        // whatever items were set before (null on first bind); infoMap is always overwritten and
        // may become null.
        if (config.items != null) {
            items = Arrays.asList(config.items);
        }
        this.infoMap = config.infoMap;
        titleView.setRequired(checkInfo.checked);
        titleView.setLabel(config.label);
        actionView.setText("请选择");
        inputView.setHint(config.hint);
        // setEditable writes the flag back into the config and wires the click handler, so the row
        // reacts to taps only after binding.
        setEditable(config.editable);
    }

    public void reset() {
        // Clears the choice and hides the value and input, but keeps items, infoMap and any cached
        // dialog.
        selected = null;
        valueView.setVisibility(View.GONE);
        actionView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bfbfbf));
        actionView.setText("请选择");
        inputView.setVisibility(View.GONE);
    }

    public void setEditable(boolean editable) {
        // Stored in the config because applySelection reads it later for the action text and the
        // input's enabled state.
        checkInfo.data.editable = editable;
        if (checkInfo.data.editable) {
            actionView.setVisibility(VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            ((ViewGroup) titleView.getParent()).setOnClickListener(clickHandler);
        } else {
            actionView.setVisibility(GONE);
            arrowView.setVisibility(GONE);
            ((ViewGroup) titleView.getParent()).setOnClickListener(null);
        }
        inputView.setEditable(editable);
    }

    public interface SelectionFilter {
        /**
         * 选择过滤器主要用来过滤以及自定义填充
         *
         * @return 返回 false 则不触发后面的动作
         */
        boolean shouldSelect(int position, SelectorDialog.SelectorItem item);
    }

    /**
     * Only one filter is kept; a later call replaces it and null removes filtering.
     */
    public void setOnSelectorListener(SelectionFilter listener) {
        selectionListener = listener;
    }

    /**
     * 某些选择项配有一个额外的输入框，在这里统一处理掉
     */
    public static class SelectorConfig {

        /**
         * Builds one DefaultItem per string, in order; provider and infoMap stay null, so clicks
         * show these items directly and no choice opens an extra input.
         */
        public SelectorConfig(boolean editable, @NonNull String label, @NonNull String... strings) {
            super();
            this.editable = editable;
            SelectorDialog.DefaultItem[] items = new SelectorDialog.DefaultItem[strings.length];
            for (int i = 0; i < strings.length; i++) {
                items[i] = new SelectorDialog.DefaultItem(strings[i]);
            }
            this.label = label;
            this.items = items;
        }

        /**
         * Provider stays null, so the given items are shown without loading; infoMap keys are
         * matched through their values in findCheckInfo.
         */
        public SelectorConfig(boolean editable, @NonNull String label, @NonNull SelectorDialog.SelectorItem[] items, @Nullable Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> infoMap) {
            this.editable = editable;
            this.label = label;
            this.items = items;
            this.infoMap = infoMap;
        }

        /**
         * No items are given here; they come from the provider on click, and multiSelect picks the
         * dialog type.
         */
        public SelectorConfig(boolean editable, boolean multiSelect, @NonNull String label, String hint, @NonNull DataProvider provider) {
            this.editable = editable;
            this.label = label;
            this.hint = hint;
            this.provider = provider;
            this.multiSelect = multiSelect;
        }

        public boolean editable;
        public String label;
        public SelectorDialog.SelectorItem[] items;
        public Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> infoMap;
        public String hint;
        public DataProvider provider;
        public boolean multiSelect = false;
    }

    public interface DataProvider {
        // 请求数据之后通过回调返回
        void requestData(DataCallback callback);
    }

    /**
     * infoMap may be null, in which case no loaded choice opens the extra input.
     */
    public interface DataCallback {
        void onDataLoaded(@NonNull List<? extends SelectorDialog.SelectorItem> items, @Nullable Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> infoMap);
    }

    /**
     * Selects without any prefilled input text.
     */
    public void setSelected(SelectorDialog.SelectorItem item) {
        applySelection(item, null);
    }

    /**
     * 选中一项，并可带上额外输入框的文本
     */
    public void applySelection(SelectorDialog.SelectorItem item, String text) {
        // A null item is ignored and the current selection stays.
        if (item == null) {
            return;
        }
        selected = item;
        // A title without commas shows as is, while a joined title "A,B" shows on two lines; a
        // null title leaves the previous value text showing.
        if (item.getTitle() != null) {
            String title = item.getTitle().replace(",", "\n");
            valueView.setText(title);
            valueView.setVisibility(View.VISIBLE);
        }
        actionView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bfbfbf));
        // When not editable the action text keeps its earlier wording; setEditable hides it in
        // that case.
        if (checkInfo.data.editable) {
            actionView.setText("重新选择");
        }
        CheckInfo<InputExtraView.InputConfig> info = findCheckInfo(selected.getValue());
        // With no matching config the input shows only to carry given text; a match always shows
        // it, enabled only if this view is editable, and rebinds it with that config.
        if (info == null) {
            if (text == null) {
                inputView.setVisibility(View.GONE);
            } else {
                inputView.setVisibility(View.VISIBLE);
            }
        } else {
            inputView.setVisibility(View.VISIBLE);
            info.data.enabled = checkInfo.data.editable;
            inputView.setData(info);
        }
        // Text is applied in every branch, null included.
        inputView.setInputText(text);
        notifyViewChange();
    }

    /**
     * false makes every later click ask the provider again.
     */
    public void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
    }

    public void applyTitleStyle(){
        titleView.setLabelColor(ContextCompat.getColor(getContext(),R.color.color_262626),true);
    }

    public SelectorExtraView(@NonNull Context context) {
        super(context);
    }

    public SelectorExtraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
