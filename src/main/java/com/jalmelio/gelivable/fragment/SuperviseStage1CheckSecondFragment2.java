/*
 * Builds the second page of a stage-one supervision check form: installer appearance, a supervisor
 * photo, a growing list of machine entries, a special-case section, and price and cost views.
 * Selector options load lazily through the view state: a loader posts a request into eventHolder
 * and answers its callback from the matching dataHolder LiveData, either at once when a value is
 * cached or later through an observer. Scanning and cooling-capacity lookups finish
 * asynchronously, so the caller's callback waits in a pending field until the result arrives.
 * initView must run before fillBody, collectBody, isValid and reset, since all of them use
 * binding. The parent fragment fills the form, validates it and collects it; the save and submit
 * actions call back into the parent's submit.
 */
package com.jalmelio.gelivable.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.LazyViewPagerFragment;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.DictInfo;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.scan.ScanQrCodeActivity;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.supervise.ComposeCheckView;
import com.jalmelio.gelivable.view.supervise.CostCheckView;
import com.jalmelio.gelivable.view.supervise.InputExtraView;
import com.jalmelio.gelivable.view.supervise.MachineCheckView;
import com.jalmelio.gelivable.view.supervise.MachineExtraView;
import com.jalmelio.gelivable.view.supervise.PhotoExtraView;
import com.jalmelio.gelivable.view.supervise.PriceCheckView;
import com.jalmelio.gelivable.view.supervise.SelectorExtraView;
import com.jalmelio.gelivable.view.supervise.SimpleCheckView;
import com.jalmelio.gelivable.view.supervise.model.ButtonInfo;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DebouncedClickListener;
import unnamed.FragmentSuperviseStage1CheckSecondBinding;

/**
 * 一阶段第二个页面
 */
public abstract class SuperviseStage1CheckSecondFragment2 extends LazyViewPagerFragment<BaseStage1CheckSecondViewState,
        BaseStage1CheckSecondController> implements SelectorDialog.SelectListener {

    /**
     * Created in onCreate because the Activity Result API requires registration before the
     * fragment is started; requestScan only launches it.
     */
    private ActivityResultLauncher<Intent> scanLauncher;
    protected FragmentSuperviseStage1CheckSecondBinding binding;
    private SelectorDialog selectorDialog;
    /**
     * Null until fillBody sets it. The value is copied into every machine view created afterwards,
     * so fillBody has to run before machines are added.
     */
    private String workId;
    /**
     * Set by fillBody; passed to new machine views and used as the query for second categories in
     * loadDictOptions.
     */
    private String checkType;
    /**
     * Holds only the most recent caller: a second type selection before the answer arrives
     * replaces it. It is never cleared, so later emissions of coolingCapacities also reach it.
     */
    private SelectorExtraView.DataCallback pendingSelectorCallback;
    /**
     * Set by requestScan just before launching the scanner; onScanResult hands the scanned text to
     * it.
     */
    private MachineExtraView.TextCallback pendingScanCallback;

    /**
     * The view is added before setData, so getChildCount already counts it and gives a one-based
     * index: the third machine gets 3. Scans from inside the machine view are routed through
     * requestScan.
     */
    private MachineCheckView addMachineView(boolean canDelete) {
        Context context = getContext();
        MachineCheckView view = new MachineCheckView(context);
        binding.llFss1csMachines.addView(view);
        view.setData(new CheckInfo<>(CheckInfo.Type.MACHINE, true, new MachineCheckView.MachineCheckParams(isEditable(),
                workId, checkType, binding.llFss1csMachines.getChildCount(), dictCallback, machineCallback, null,
                null, null, null, null, null, null, null, null, null, null, null, canDelete, this::requestScan)));
        return view;
    }

    /**
     * dictCallback and machineCallback are instance fields, so they are already assigned when
     * addMachineView reads them, even though they are declared below it.
     */
    private final SelectorExtraView.DataProvider dictCallback = this::loadDictOptions;

    private final MachineCheckView.MachineTypeCallback machineCallback = new MachineCheckView.MachineTypeCallback() {
        @Override
        public void onTypeSelected(Object itemO, SelectorExtraView.DataCallback callback) {
            // Stored before q is called, so the answer arriving through coolingCapacities in
            // observeViewState reaches this caller.
            pendingSelectorCallback = callback;
            SelectorDialog.SelectorItem item = (SelectorDialog.SelectorItem) itemO;
            // Casts the selected object to a SelectorItem and posts its value as the query; the
            // result comes back through coolingCapacities rather than through this method.
            getViewState().eventHolder.coolingCapacityQuery.setValue(item.getValue());
        }
    };
    private final SelectorExtraView.DataProvider brandCallback = this::loadBrandOptions;
    private final SelectorExtraView.DataProvider subtypeCallback = this::loadSubtypeOptions;
    private final SelectorExtraView.DataProvider typeCallback = this::loadTypeOptions;
    private final SelectorExtraView.DataProvider modelCallback = this::loadModelOptions;
    private final SelectorExtraView.DataProvider categoryCallback = this::loadCategoryOptions;

    //加上其他原因的入口
    private Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> addOtherReasonOption(Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> map, List<DictInfo> judges) {
        // Looks for the first judge whose value is "other" and maps it to a required free-text
        // input, so choosing that option shows an extra field. The loop stops at the first match,
        // and the map passed in is filled and returned. For values [a, other, other], one entry is
        // added, keyed by the first "other"; an empty list leaves the map unchanged.
        for (DictInfo dictInfo : judges) {
            if ("other".equals(dictInfo.getValue())) {
                map.put(dictInfo, new CheckInfo<>(CheckInfo.Type.INPUT, true, new InputExtraView.InputConfig(isEditable(), "其他原因填写")));
                break;
            }
        }
        return map;
    }

    //扫码
    private void requestScan(MachineExtraView.TextCallback callback) {
        // Stored before launching so onScanResult can find the caller.
        pendingScanCallback = callback;
        scanLauncher.launch(new Intent(requireContext(), ScanQrCodeActivity.class));
    }

    private void loadSimpleOptions(SelectorExtraView.DataCallback callback) {
        // Posts the request on every call without checking for a cached value; the observer calls
        // back each time the judges list emits, with no extra input map.
        getViewState().eventHolder.workerLookRequest.setValue(true);
        getViewState().dataHolder.workerLookJudges.observe(getViewLifecycleOwner(), judges -> callback.onDataLoaded(judges, null));
    }

    //添加设备
    private void onAddMachineClicked(View view) {
        // Machines added by the user are created with canDelete set to true.
        addMachineView(true);
    }

    private void loadTypeOptions(SelectorExtraView.DataCallback callback) {
        Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> map = new HashMap<>();
        // A null value means the list is not loaded yet. The loader then posts the request and
        // lets the observer answer once the list arrives; otherwise it answers synchronously from
        // the cached value. The model, brand, subtype, category and dict loaders below follow the
        // same pattern.
        if (getViewState().dataHolder.internalElectricalJudges.getValue() == null) {
            getViewState().eventHolder.internalElectricalRequest.setValue(true);
            getViewState().dataHolder.internalElectricalJudges.observe(getViewLifecycleOwner(), judges -> {
                deliverTypeOptions(callback, map, judges);
            });
        } else {
            callback.onDataLoaded(getViewState().dataHolder.internalElectricalJudges.getValue(), map);
        }
    }

    private void loadModelOptions(SelectorExtraView.DataCallback callback) {
        Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> map = new HashMap<>();
        if (getViewState().dataHolder.internalChannelJudges.getValue() == null) {
            getViewState().eventHolder.internalChannelRequest.setValue(true);
            getViewState().dataHolder.internalChannelJudges.observe(getViewLifecycleOwner(), judges -> {
                deliverModelOptions(callback, map, judges);
            });
        } else {
            callback.onDataLoaded(getViewState().dataHolder.internalChannelJudges.getValue(), map);
        }
    }

    private void loadCategoryOptions(SelectorExtraView.DataCallback callback) {
        // Category options carry no extra input map, so null is passed for it on both paths.
        if (getViewState().dataHolder.brassCutJudges.getValue() == null) {
            getViewState().eventHolder.brassCutRequest.setValue(true);
            getViewState().dataHolder.brassCutJudges.observe(getViewLifecycleOwner(), judges -> {
                callback.onDataLoaded(judges, null);
            });
        } else {
            callback.onDataLoaded(getViewState().dataHolder.brassCutJudges.getValue(), null);
        }
    }

    private void loadDictOptions(SelectorExtraView.DataCallback callback) {
        if (getViewState().dataHolder.secondCategories.getValue() == null) {
            // The query carries checkType, so it depends on fillBody having run first.
            getViewState().eventHolder.secondCategoryQuery.setValue(checkType);
            getViewState().dataHolder.secondCategories
                    .observe(getViewLifecycleOwner(), options -> callback.onDataLoaded(options, null));
        } else {
            callback.onDataLoaded(getViewState().dataHolder.secondCategories.getValue(), null);
        }
    }



    private void loadBrandOptions(SelectorExtraView.DataCallback callback) {
        Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> map = new HashMap<>();
        if (getViewState().dataHolder.externalInstallJudges.getValue() == null) {
            getViewState().eventHolder.externalInstallRequest.setValue(true);
            getViewState().dataHolder.externalInstallJudges
                    .observe(getViewLifecycleOwner(), judges -> deliverBrandOptions(callback, map, judges));
        } else {
            callback.onDataLoaded(getViewState().dataHolder.externalInstallJudges.getValue(), map);
        }
    }

    private void loadSubtypeOptions(SelectorExtraView.DataCallback callback) {
        Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> map = new HashMap<>();
        if (getViewState().dataHolder.internalInstallJudges.getValue() == null) {
            getViewState().eventHolder.internalInstallRequest.setValue(true);
            getViewState().dataHolder.internalInstallJudges
                    .observe(getViewLifecycleOwner(), judges -> deliverSubtypeOptions(callback, map, judges));
        } else {
            callback.onDataLoaded(getViewState().dataHolder.internalInstallJudges.getValue(), map);
        }
    }

    private void deliverTypeOptions(SelectorExtraView.DataCallback callback,
            Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> map,
            List<DictInfo> judges) {
        // Passes the judges on together with the map, after adding the "other" input entry when
        // the list contains one. The three deliver methods below do the same for their own lists.
        callback.onDataLoaded(judges, addOtherReasonOption(map, judges));
    }

    private void deliverModelOptions(SelectorExtraView.DataCallback callback,
            Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> map,
            List<DictInfo> judges) {
        callback.onDataLoaded(judges, addOtherReasonOption(map, judges));
    }

    private void deliverBrandOptions(SelectorExtraView.DataCallback callback, Map<SelectorDialog.SelectorItem,
            CheckInfo<InputExtraView.InputConfig>> map, List<DictInfo> judges) {
        callback.onDataLoaded(judges, addOtherReasonOption(map, judges));
    }

    private void deliverSubtypeOptions(SelectorExtraView.DataCallback callback, Map<SelectorDialog.SelectorItem,
            CheckInfo<InputExtraView.InputConfig>> map, List<DictInfo> judges) {
        callback.onDataLoaded(judges, addOtherReasonOption(map, judges));
    }

    private void deliverPendingOptions(List<? extends SelectorDialog.SelectorItem> options) {
        // Options that arrive with no selector waiting are dropped.
        if (pendingSelectorCallback != null) {
            pendingSelectorCallback.onDataLoaded(options, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scan results come back through onScanResult.
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onScanResult);
    }

    //扫描结果
    private void onScanResult(ActivityResult result) {
        // Any result other than RESULT_OK, such as the user backing out of the scanner, is
        // ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            String scanResult = result.getData()
                    .getStringExtra("scan_result");
            // An empty or missing "scan_result" extra shows a retry toast instead of calling the
            // pending callback.
            if (StringUtils.isNotEmpty(scanResult)) {
                pendingScanCallback.accept(scanResult);
            } else {
                getViewExtras().toast()
                        .show("扫码失败，请重试");
            }
        }
    }

    @Override
    public void initView(View contentChildView) {
        super.initView(contentChildView);
        binding = FragmentSuperviseStage1CheckSecondBinding.bind(this.contentChildView);

        // The three buttons carry the values "true", "false" and "not_show". Each button's
        // CheckInfo array fixes the order of its extra views, and collectBody and fillBody read
        // them by index: "true" has the photo at 0; "false" has the selector at 0 and the photo at
        // 1; "not_show" has the input at 0.
        binding.scvFss1csInstaller.setData(new SimpleCheckView.CheckViewData(true, isEditable(), "安装人员形象",
                null, new ButtonInfo("true", "合格", ButtonInfo.Style.BLUE,
                new CheckInfo[]{new CheckInfo(CheckInfo.Type.PHOTO, true, new PhotoExtraView.PhotoExtraConfig(isEditable(), isEditable()))}),
                new ButtonInfo("false", "不合格", ButtonInfo.Style.RED,
                        new CheckInfo[]{new CheckInfo(CheckInfo.Type.SELECTOR, true,
                                new SelectorExtraView.SelectorConfig(isEditable(), true, "安装人员形象", null,
                                        this::loadSimpleOptions)),
                                new CheckInfo(CheckInfo.Type.PHOTO, true,
                                        new PhotoExtraView.PhotoExtraConfig(isEditable(), isEditable()))}),
                new ButtonInfo("not_show", "无安装人员", ButtonInfo.Style.BLUE,
                        new CheckInfo[]{new CheckInfo<>(CheckInfo.Type.INPUT, true,
                                new InputExtraView.InputConfig(isEditable(), "情况描述"))})));

        // A required section whose only check view is the photo; collectBody and fillBody read it
        // as the first check view.
        binding.scvFss1csSupervisor.setData(new ComposeCheckView.Section(true, "监理员形象", new CheckInfo<>(
                CheckInfo.Type.PHOTO, true, new PhotoExtraView.PhotoExtraConfig(isEditable(), isEditable()))));


        // An optional section with the input at index 0 and the photo at index 1, the order that
        // collectBody and fillBody depend on.
        binding.scvVscimSpecial.setData(new ComposeCheckView.Section(false, "特殊情况",
                new CheckInfo<>(CheckInfo.Type.INPUT, false,
                        new InputExtraView.InputConfig(isEditable(), "请输入特殊情况")),
                new CheckInfo<>(CheckInfo.Type.PHOTO, false,
                        new PhotoExtraView.PhotoExtraConfig(isEditable(), isEditable()))));

        binding.pcvVscimPrice.setData(new CheckInfo<>(CheckInfo.Type.PRICE_CHECK_VIEW, false,
                new PriceCheckView.PriceCheckConfig(isEditable())));

        binding.ccvSuperviseCost.setData(new CheckInfo<>(CheckInfo.Type.COST_CHECK_VIEW, true,
                new CostCheckView.CostOptions(isEditable())));
        binding.btnVscimAddMachine.setOnClickListener(this::onAddMachineClicked);
        // Saves without submitting. The cast requires the parent fragment to be a
        // BaseStage1CheckFragment; any other parent throws ClassCastException.
        binding.btnFsfSave.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                ((BaseStage1CheckFragment) getParentFragment()).submit(false);
            }
        });
        binding.btnFsfOperation.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                // Built once and reused. The entry order sets the positions that onItemSelected
                // tests: 0 submits and 1 goes back a step.
                if (selectorDialog == null) {
                    List<SelectorDialog.SelectorEntry> list = new ArrayList<>();
                    list.add(new SelectorDialog.SelectorEntry("提交工单", R.color.primary));
                    list.add(new SelectorDialog.SelectorEntry("上一步"));

                    selectorDialog = new SelectorDialog(getContext(), list);
                    selectorDialog.setListener(SuperviseStage1CheckSecondFragment2.this);
                }
                selectorDialog.show();
            }
        });
    }

    //提交 上一步
    @Override
    public void onItemSelected(int position, SelectorDialog.SelectorItem item) {
        if (position == 0) {
            ((BaseStage1CheckFragment) getParentFragment()).submit(true);
        } else if (position == 1) {
            // Goes back by re-running onInitData on either known parent type; any other parent
            // leaves this selection with no effect.
            if (getParentFragment() instanceof SuperviseStage1CheckMainFragment) {
                ((SuperviseStage1CheckMainFragment) getParentFragment()).onInitData();
            } else if (getParentFragment() instanceof SuperviseStage1CheckFragment) {
                ((SuperviseStage1CheckFragment) getParentFragment()).onInitData();
            }
        }
    }

    @Override
    public void onCancel() {

    }

    public SuperviseStage1Body collectBody() {
        SuperviseStage1Body body = new SuperviseStage1Body();
        // Installer fields are filled only when a button is checked; otherwise they keep the
        // defaults of a new body.
        if (binding.scvFss1csInstaller.hasCheckedButton()) {
            body.worker.workerLookJudge = binding.scvFss1csInstaller.getCheckedButton().value;
            if (StringUtils.isEqual(body.worker.workerLookJudge, "true")) {
                PhotoExtraView photoExtraView = ((PhotoExtraView) binding.scvFss1csInstaller.getFirstExtraView());
                body.worker.workerLookImg = photoExtraView.getPhotos();
            } else if (StringUtils.isEqual(body.worker.workerLookJudge, "false")) {
                SelectorExtraView selectorExtraView = ((SelectorExtraView) binding.scvFss1csInstaller.getFirstExtraView());
                SelectorExtraView.SelectedValue selectedValue = selectorExtraView.getValue();
                // With no option chosen, the detail value and name stay unset, while the photos
                // are still read.
                if (selectedValue.selected != null) {
                    body.worker.workerLookJudgeDetail = selectedValue.selected.getValue();
                    body.worker.workerLookJudgeDetailName = selectedValue.selected.getTitle();
                }
                PhotoExtraView photoExtraView = ((PhotoExtraView) binding.scvFss1csInstaller.getExtraViewAs(1));
                body.worker.workerLookImg = photoExtraView.getPhotos();
            } else {
                // Covers "not_show" and any other value, reading the input at index 0.
                body.worker.workerLookJudgeUnknownRemark = ((InputExtraView) binding.scvFss1csInstaller.getFirstExtraView()).getValue();
            }
        }
        // Supervisor photos are read whether or not an installer button is checked.
        body.worker.supervisorLookImg = ((PhotoExtraView) binding.scvFss1csSupervisor.getFirstCheckView()).getPhotos();

        // Adds one unit for each machine view, in on-screen order.
        for (int i = 0; i < binding.llFss1csMachines.getChildCount(); i++) {
            MachineCheckView view = (MachineCheckView) binding.llFss1csMachines.getChildAt(i);
            body.unit.add(view.getValue());
        }
        body.specialCase = ((InputExtraView) binding.scvVscimSpecial.getFirstCheckView()).getValue();
        body.specialCaseImage = ((PhotoExtraView) binding.scvVscimSpecial.getCheckViewAt(1)).getPhotos();
        body.fee.addAll(binding.pcvVscimPrice.getValue());
        return body;
    }

    //回显data
    public void fillBody(String workId, String checkType, SuperviseStage1Body body) {
        // Both fields are assigned before any machine view is created below, so those views
        // receive them. body must not be null.
        this.workId = workId;
        this.checkType = checkType;
        if (body.worker != null) {
            if (body.worker.workerLookJudge != null) {
                // The checked value selects the same branch and extra-view indices that
                // collectBody uses.
                binding.scvFss1csInstaller.setCheckedButton(body.worker.workerLookJudge);
                if (StringUtils.isEqual(body.worker.workerLookJudge, "true")) {
                    ((PhotoExtraView) binding.scvFss1csInstaller.getFirstExtraView()).setPhotos(body.worker.workerLookImg);
                } else if (StringUtils.isEqual(body.worker.workerLookJudge, "false")) {
                    ((SelectorExtraView) binding.scvFss1csInstaller.getFirstExtraView()).setSelected(body.worker.workerLookJudgeDetailItem);
                    ((PhotoExtraView) binding.scvFss1csInstaller.getExtraViewAs(1)).setPhotos(body.worker.workerLookImg);
                } else {
                    ((InputExtraView) binding.scvFss1csInstaller.getFirstExtraView()).setInputText(body.worker.workerLookJudgeUnknownRemark);
                }
            }
            ((PhotoExtraView) binding.scvFss1csSupervisor.getFirstCheckView()).setPhotos(body.worker.supervisorLookImg);
        }

        // Removing all views first makes a refill replace the machines. A null or empty unit list
        // still leaves one blank machine that can be deleted.
        binding.llFss1csMachines.removeAllViews();
        if (body.unit != null && !body.unit.isEmpty()) {
            for (SuperviseStage1Body.UnitBean unit : body.unit) {
                MachineCheckView view = addMachineView(true);
                view.setValue(unit);
            }
        } else {
            addMachineView(true);
        }
        ((InputExtraView) binding.scvVscimSpecial.getCheckViewAt(0)).setInputText(body.specialCase);
        ((PhotoExtraView) binding.scvVscimSpecial.getCheckViewAt(1)).setPhotos(body.specialCaseImage);
        binding.pcvVscimPrice.setValue(body.fee);
    }

    //重置
    public void reset() {
        // Calls markInvalid on each machine and section, then scrolls to the first unfilled field.
        for (int j = 0; j < binding.llFss1csMachines.getChildCount(); j++) {
            MachineCheckView child = (MachineCheckView) binding.llFss1csMachines.getChildAt(j);
            child.markInvalid();
        }
        binding.scvFss1csInstaller.markInvalid();
        binding.scvFss1csSupervisor.markInvalid();
        binding.scvVscimSpecial.markInvalid();
        binding.ccvSuperviseCost.markInvalid();
        AppUtils.scrollToFirstUnfilled(binding.getRoot());
    }

    //校验
    public boolean isValid() {
        // Returns false at the first invalid machine; the sections are then checked in order, and
        // the check stops at the first one that fails.
        for (int i = 0; i < binding.llFss1csMachines.getChildCount(); i++) {
            MachineCheckView child = (MachineCheckView) binding.llFss1csMachines.getChildAt(i);
            if (!child.isValid()) {
                return false;
            }
        }
        return binding.scvFss1csInstaller.isValid() &&
                binding.scvFss1csSupervisor.isValid() && binding.scvVscimSpecial.isValid();
    }

    public void setMachineEditable(boolean b) {
        // Applies only to machines present at the time of the call; machines added later through
        // addMachineView do not get this setting.
        for (int j = 0; j < binding.llFss1csMachines.getChildCount(); j++) {
            MachineCheckView child = (MachineCheckView) binding.llFss1csMachines.getChildAt(j);
            child.setMachineSelectorEditable(b);
        }
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
        // Registered once per view lifecycle, and forwards every emission to the pending selector
        // callback.
        getViewState().dataHolder.coolingCapacities.observe(getViewLifecycleOwner(), options -> deliverPendingOptions(options));
    }

    /**
     * Subclasses can override this to return false. Each config reads it when it is built, in
     * initView and addMachineView, so a changed value only affects views created after the change.
     */
    protected boolean isEditable() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_stage1_check_second;
    }
}
