/*
 * Shows one step of a stage-one check as a vertical list of machine check views, one per unit, and
 * turns that list back into a SuperviseStage1Detail. Each view gets data providers that fetch its
 * option lists only when asked. A loader either answers from the value already held in the view
 * state, or sets a request event and observes the matching data holder until the list arrives.
 * Scan results and cooling-capacity lists come back later and go to the single pending callback
 * saved when that request started. Arguments are injected in initView, after which bindDetail
 * rebuilds the views and the parent fragment handles the previous and next buttons.
 */
package com.jalmelio.gelivable.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.page.VisibilityFragment;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.DictInfo;
import com.jalmelio.gelivable.data.model.SuperviseStage1Body;
import com.jalmelio.gelivable.data.model.SuperviseStage1Detail;
import com.jalmelio.gelivable.scan.ScanQrCodeActivity;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.supervise.InputExtraView;
import com.jalmelio.gelivable.view.supervise.MachineCheckView;
import com.jalmelio.gelivable.view.supervise.MachineExtraView;
import com.jalmelio.gelivable.view.supervise.SelectorExtraView;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import unnamed.DebouncedClickListener;
import unnamed.FragmentSuperviseStage1CheckStep4Binding;
import androidx.activity.result.contract.ActivityResultContracts;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseStage1CheckStep4Fragment extends VisibilityFragment<BaseStage1CheckStepViewState, BaseStage1CheckStepController> {

    /**
     * Bound in initView and null before it, so buildDetail, bindDetail, validate, clear and
     * setMachineSelectorsEditable must run only after the view is initialised.
     */
    protected FragmentSuperviseStage1CheckStep4Binding binding;

    /**
     * Filled from the "passInfo" argument by the injector and bound into the views at the end of
     * initView when it is non-null.
     */
    @Autowired(name = "passInfo")
    public SuperviseStage1Detail detail;

    /**
     * Filled from the "isEditable" argument; it decides whether the add button shows, and it is
     * passed to every new machine view and input extra.
     */
    @Autowired(name = "isEditable")
    public boolean isEditable;

    /**
     * Callback of the view that last started a scan. A newer scan replaces it, so only the latest
     * requester receives the scanned text.
     */
    private MachineExtraView.TextCallback pendingScanCallback;
    /**
     * Registered in onCreate because activity-result launchers have to be registered before the
     * fragment is started.
     */
    private ActivityResultLauncher<Intent> scanLauncher;
    /**
     * Set by bindDetail before any view is created, because each view's params capture it at
     * creation time; it is also the value sent with the second-category request.
     */
    private String machineId;
    private String machineName;
    /**
     * Saved by the machine-type listener and used when the cooling-capacity list arrives; a later
     * selection overwrites it, so the list goes to the most recent requester.
     */
    private SelectorExtraView.DataCallback pendingSelectorCallback;

    /**
     * Each provider only forwards to its loader, so an option list is fetched the first time a
     * view asks for it and not when the view is created.
     */
    private final SelectorExtraView.DataProvider machineSelectorSource = callback -> loadSecondCategoryOptions(callback);
    private final SelectorExtraView.DataProvider interPressureSource = callback -> loadInterPressureOptions(callback);
    private final SelectorExtraView.DataProvider copperPipeSource = callback -> loadCopperPipeOptions(callback);
    private final SelectorExtraView.DataProvider condensatePipeSource = callback -> loadCondensatePipeOptions(callback);
    private final SelectorExtraView.DataProvider pipeOtherSource = callback -> loadPipeOtherOptions(callback);
    private final SelectorExtraView.DataProvider internalInclinationSource = callback -> loadInternalInclinationOptions(callback);
    private final SelectorExtraView.DataProvider internalSoftJoinSource = callback -> loadInternalSoftJoinOptions(callback);
    private final SelectorExtraView.DataProvider internalCanvasSource = callback ->  loadInternalCanvasOptions(callback);
    private final SelectorExtraView.DataProvider internalOtherSource = callback -> loadInternalOtherOptions(callback);
    private final SelectorExtraView.DataProvider externalFixSource = callback -> loadExternalFixOptions(callback);
    private final SelectorExtraView.DataProvider externalDissipateHeatSource = callback -> loadExternalDissipateHeatOptions(callback);
    private final SelectorExtraView.DataProvider externalOutdoorPipeSource = callback -> loadExternalOutdoorPipeOptions(callback);
    private final SelectorExtraView.DataProvider externalOtherSource = callback -> loadExternalOtherOptions(callback);
    /**
     * When a machine type is picked, its callback is stored and the picked item's value is posted
     * as the cooling-capacity request.
     */
    private final MachineCheckView.MachineTypeCallback machineSelectionListener = new MachineCheckView.MachineTypeCallback() {
        @Override
        public void onTypeSelected(Object data, SelectorExtraView.DataCallback callback) {
            pendingSelectorCallback = callback;
            // The cast expects a SelectorDialog.SelectorItem. The answer reaches
            // pendingSelectorCallback through the observer set in observeViewState, not through
            // this method.
            getViewState().eventHolder.coolingCapacityRequest.setValue( ((SelectorDialog.SelectorItem)data).getValue() );
        }
    };

    private void notifyWithInputExtras(
            SelectorExtraView.DataCallback callback,
            Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> extras,
            List<DictInfo> options
    ) {
        // The extras map gains a free-text input only if one option has the value "100"; otherwise
        // it is passed on as given.
        callback.onDataLoaded(options, addOtherReasonExtras(extras, options));
    }

    /**
     * Passes the options with no extras. Nothing happens if no machine type has been picked yet.
     */
    private void deliverPendingSelection(List<? extends SelectorDialog.SelectorItem> data) {
        if (pendingSelectorCallback != null) {
            pendingSelectorCallback.onDataLoaded(data, null);
        }
    }

    /**
     * The view is added before its params are built, so the position passed in is the child count
     * after adding: the first view gets 1 and the third gets 3. The current machineName, machineId
     * and isEditable values are captured at this point.
     */
    private MachineCheckView addMachineCheckView(boolean isRemovable) {
        Context context = getContext();
        MachineCheckView view = new MachineCheckView(context);

        binding.llFss1cs4Machines.addView(view);
        CheckInfo<MachineCheckView.MachineCheckParams> data = new CheckInfo<>(
                CheckInfo.Type.MACHINE,
                true,
                new MachineCheckView.MachineCheckParams(
                        isEditable(),
                        machineName,
                        machineId,
                        binding.llFss1cs4Machines.getChildCount(),
                        machineSelectorSource,
                        machineSelectionListener,
                        interPressureSource,
                        copperPipeSource,
                        condensatePipeSource,
                        pipeOtherSource,
                        internalInclinationSource,
                        internalSoftJoinSource,
                        internalCanvasSource,
                        internalOtherSource,
                        externalFixSource,
                        externalDissipateHeatSource,
                        externalOutdoorPipeSource,
                        externalOtherSource,
                        isRemovable,
                        callback -> launchScanner(callback)
                )
        );
        view.setData(data);
        return view;
    }

    /**
     * Stores both values under the keys that the injector reads back in initView.
     */
    public static BaseStage1CheckStep4Fragment newInstance(SuperviseStage1Detail detail, boolean isEditable) {
        BaseStage1CheckStep4Fragment fragment = new BaseStage1CheckStep4Fragment();
        Bundle args = new Bundle();
        args.putSerializable("passInfo", detail);
        args.putBoolean("isEditable", isEditable);
        fragment.setArguments(args);
        return fragment;
    }

    // The option with value "100" gets an extra free-text input for the reason
    private Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> addOtherReasonExtras(Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> map, List<DictInfo> list) {
        for (DictInfo dictInfo : list) {
            if ("100".equals(dictInfo.getValue())) {
                map.put(dictInfo, new CheckInfo<>(
                        CheckInfo.Type.INPUT,
                        true,
                        new InputExtraView.InputConfig(
                                isEditable(),
                                "其他原因填写"
                        )
                ));
                break;
            }
        }
        return map;
    }

    /**
     * A cancelled scan does nothing. On success, a non-empty "scan_result" goes to the waiting
     * view and an empty one shows an error toast instead.
     */
    private void onScanResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            String value = result.getData().getStringExtra("scan_result");
            if (StringUtils.isNotEmpty(value)) {
                pendingScanCallback.accept(value);
            } else {
                getViewExtras().toast().show("扫码失败，请重试");
            }
        }
    }

    /**
     * Saves the requesting view's callback before launching the scanner, so onScanResult knows
     * where to send the text.
     */
    private void launchScanner(MachineExtraView.TextCallback callback) {
        pendingScanCallback = callback;
        scanLauncher.launch(new Intent(requireContext(), ScanQrCodeActivity.class));
    }

    private void onAddMachineClicked(View v) {
        // Views added from the button are removable, like those built by bindDetail.
        addMachineCheckView(true);
    }

    /**
     * When the data holder has no value yet, this sets the request event and observes the holder,
     * so the callback runs once the list arrives; otherwise it answers at once from the held list.
     * The extras map is made per call and shared with the observer.
     */
    private void loadPipeOtherOptions(SelectorExtraView.DataCallback callback) {
        Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> extras = new HashMap<>();
        if (getViewState().dataHolder.pipeOtherReasons.getValue() == null) {
            getViewState().eventHolder.pipeOtherRequest.setValue(true);
            getViewState().dataHolder.pipeOtherReasons.observe(getViewLifecycleOwner(), options -> onPipeOtherOptionsLoaded(callback, extras, options));
        } else {
            onPipeOtherOptionsLoaded(callback, extras, getViewState().dataHolder.pipeOtherReasons.getValue());
        }
    }

    /**
     * Same lazy pattern as the pipe loader but without extras, so the view shows only the plain
     * options.
     */
    private void loadInternalInclinationOptions(SelectorExtraView.DataCallback callback) {
        if (getViewState().dataHolder.internalInclinationReasons.getValue() == null) {
            getViewState().eventHolder.internalInclinationRequest.setValue(true);
            getViewState().dataHolder.internalInclinationReasons.observe(
                    getViewLifecycleOwner(),
                    options -> callback.onDataLoaded(options, null)
            );
        } else {
            callback.onDataLoaded(getViewState().dataHolder.internalInclinationReasons.getValue(), null);
        }
    }

    private void loadInternalSoftJoinOptions(SelectorExtraView.DataCallback callback) {
        if (getViewState().dataHolder.internalSoftJoinReasons.getValue() == null) {
            getViewState().eventHolder.internalSoftJoinRequest.setValue(true);
            getViewState().dataHolder.internalSoftJoinReasons.observe(
                    getViewLifecycleOwner(),
                    options -> callback.onDataLoaded(options, null)
            );
        } else {
            callback.onDataLoaded(getViewState().dataHolder.internalSoftJoinReasons.getValue(), null);
        }
    }

    private void loadInternalCanvasOptions(SelectorExtraView.DataCallback callback) {
        if (getViewState().dataHolder.internalCanvasReasons.getValue() == null) {
            getViewState().eventHolder.internalCanvasRequest.setValue(true);
            getViewState().dataHolder.internalCanvasReasons.observe(
                    getViewLifecycleOwner(),
                    options -> callback.onDataLoaded(options, null)
            );
        } else {
            callback.onDataLoaded(getViewState().dataHolder.internalCanvasReasons.getValue(), null);
        }
    }

    /**
     * The "other" lists, like the pipe and external ones, go through addOtherReasonExtras so that
     * a "100" option can take a typed reason.
     */
    private void loadInternalOtherOptions(SelectorExtraView.DataCallback callback) {
        Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> extras = new HashMap<>();
        if (getViewState().dataHolder.internalOtherReasons.getValue() == null) {
            getViewState().eventHolder.internalOtherRequest.setValue(true);
            getViewState().dataHolder.internalOtherReasons.observe(
                    getViewLifecycleOwner(),
                    options -> onInternalOtherOptionsLoaded(callback, extras, options)
            );
        } else {
            onInternalOtherOptionsLoaded(callback, extras, getViewState().dataHolder.internalOtherReasons.getValue());
        }
    }

    /**
     * Same behaviour as notifyWithInputExtras.
     */
    private void onInternalOtherOptionsLoaded(SelectorExtraView.DataCallback callback, Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> extras, List<DictInfo> options) {
        callback.onDataLoaded(options, addOtherReasonExtras(extras, options));
    }

    private void onPipeOtherOptionsLoaded(SelectorExtraView.DataCallback callback, Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> extras, List<DictInfo> options) {
        callback.onDataLoaded(options, addOtherReasonExtras(extras, options));
    }

    /**
     * Fixing options load lazily with no extras; a held value is returned at once.
     */
    private void loadExternalFixOptions(SelectorExtraView.DataCallback callback) {
        if (getViewState().dataHolder.externalFixReasons.getValue() == null) {
            getViewState().eventHolder.externalFixRequest.setValue(true);
            getViewState().dataHolder.externalFixReasons.observe(
                    getViewLifecycleOwner(),
                    options -> callback.onDataLoaded(options, null)
            );
        } else {
            callback.onDataLoaded(getViewState().dataHolder.externalFixReasons.getValue(), null);
        }
    }

    private void loadExternalDissipateHeatOptions(SelectorExtraView.DataCallback callback) {
        if (getViewState().dataHolder.externalDissipateHeatReasons.getValue() == null) {
            getViewState().eventHolder.externalDissipateHeatRequest.setValue(true);
            getViewState().dataHolder.externalDissipateHeatReasons.observe(
                    getViewLifecycleOwner(),
                    options -> callback.onDataLoaded(options, null)
            );
        } else {
            callback.onDataLoaded(getViewState().dataHolder.externalDissipateHeatReasons.getValue(), null);
        }
    }

    private void loadExternalOutdoorPipeOptions(SelectorExtraView.DataCallback callback) {
        if (getViewState().dataHolder.externalOutdoorPipeReasons.getValue() == null) {
            getViewState().eventHolder.externalOutdoorPipeRequest.setValue(true);
            getViewState().dataHolder.externalOutdoorPipeReasons.observe(
                    getViewLifecycleOwner(),
                    options -> callback.onDataLoaded(options, null)
            );
        } else {
            callback.onDataLoaded(getViewState().dataHolder.externalOutdoorPipeReasons.getValue(), null);
        }
    }

    /**
     * The options are delivered through notifyWithInputExtras, which adds the free-text extra for
     * a "100" option.
     */
    private void loadExternalOtherOptions(SelectorExtraView.DataCallback callback) {
        Map<SelectorDialog.SelectorItem, CheckInfo<InputExtraView.InputConfig>> extras = new HashMap<>();
        if (getViewState().dataHolder.externalOtherReasons.getValue() == null) {
            getViewState().eventHolder.externalOtherRequest.setValue(true);
            getViewState().dataHolder.externalOtherReasons.observe(
                    getViewLifecycleOwner(),
                    options -> notifyWithInputExtras(callback, extras, options)
            );
        } else {
            notifyWithInputExtras(callback, extras, getViewState().dataHolder.externalOtherReasons.getValue());
        }
    }

    /**
     * Unlike the other loaders, the request carries machineId rather than true, so the list
     * depends on the machine set by bindDetail.
     */
    private void loadSecondCategoryOptions(SelectorExtraView.DataCallback callback) {
        if (getViewState().dataHolder.secondCategoryList.getValue() == null) {
            getViewState().eventHolder.secondCategoryRequest.setValue(machineId);
            getViewState().dataHolder.secondCategoryList.observe(
                    getViewLifecycleOwner(),
                    options -> callback.onDataLoaded(options, null)
            );
        } else {
            callback.onDataLoaded(getViewState().dataHolder.secondCategoryList.getValue(), null);
        }
    }

    private void loadInterPressureOptions(SelectorExtraView.DataCallback callback) {
        if (getViewState().dataHolder.interPressureReasons.getValue() == null) {
            getViewState().eventHolder.interPressureRequest.setValue(true);
            getViewState().dataHolder.interPressureReasons.observe(
                    getViewLifecycleOwner(),
                    options -> callback.onDataLoaded(options, null)
            );
        } else {
            callback.onDataLoaded(getViewState().dataHolder.interPressureReasons.getValue(), null);
        }
    }

    private void loadCopperPipeOptions(SelectorExtraView.DataCallback callback) {
        if (getViewState().dataHolder.copperPipeReasons.getValue() == null) {
            getViewState().eventHolder.copperPipeRequest.setValue(true);
            getViewState().dataHolder.copperPipeReasons.observe(
                    getViewLifecycleOwner(),
                    options -> callback.onDataLoaded(options, null)
            );
        } else {
            callback.onDataLoaded(getViewState().dataHolder.copperPipeReasons.getValue(), null);
        }
    }

    private void loadCondensatePipeOptions(SelectorExtraView.DataCallback callback) {
        if (getViewState().dataHolder.condensatePipeReasons.getValue() == null) {
            getViewState().eventHolder.condensatePipeRequest.setValue(true);
            getViewState().dataHolder.condensatePipeReasons.observe(
                    getViewLifecycleOwner(),
                    options -> callback.onDataLoaded(options, null)
            );
        } else {
            callback.onDataLoaded(getViewState().dataHolder.condensatePipeReasons.getValue(), null);
        }
    }

    /**
     * Builds one unit per child view, in display order. An empty container gives a detail with no
     * units added, and no other field of the result is set here.
     */
    public SuperviseStage1Detail buildDetail() {
        SuperviseStage1Detail data = new SuperviseStage1Detail();
        final int childCount = binding.llFss1cs4Machines.getChildCount();
        for (int i = 0; i < childCount; i++) {
            MachineCheckView view = (MachineCheckView) binding.llFss1cs4Machines.getChildAt(i);
            data.unit.add(view.getValue());
        }
        return data;
    }

    /**
     * A null detail leaves the current views as they are.
     */
    public void bindDetail(SuperviseStage1Detail detail) {
        if (detail == null) {
            return;
        }

        // The name and id are assigned before any view is created, because addMachineCheckView
        // passes them into each view's params.
        machineName = detail.spmc;
        machineId = detail.spid;
        // Clearing first keeps a repeated bind from duplicating the machine views.
        binding.llFss1cs4Machines.removeAllViews();
        List<SuperviseStage1Body.UnitBean> units = detail.unit;
        if (units == null || units.isEmpty()) {
            // A detail with no units still shows one blank view to fill in.
            addMachineCheckView(true);
        } else {
            for (SuperviseStage1Body.UnitBean unit : detail.unit) {
                MachineCheckView view = addMachineCheckView(true);
                view.setValue(unit);
            }
        }
        // Editability is applied after all the views exist, because it loops over the current
        // children.
        setMachineSelectorsEditable(isEditable());
    }

    protected boolean isEditable() {
        return isEditable;
    }

    /**
     * Expects every child of the container to be a MachineCheckView, as addMachineCheckView
     * ensures.
     */
    public void setMachineSelectorsEditable(boolean editable) {
        for (int i = 0; i < binding.llFss1cs4Machines.getChildCount(); i++) {
            MachineCheckView view = (MachineCheckView) binding.llFss1cs4Machines.getChildAt(i);
            view.setMachineSelectorEditable(editable);
        }
    }

    /**
     * Marks every machine view invalid, then scrolls the root to the first unfilled field.
     */
    public void clear() {
        final int childCount = binding.llFss1cs4Machines.getChildCount();
        for (int i = 0; i < childCount; i++) {
            MachineCheckView view = (MachineCheckView) binding.llFss1cs4Machines.getChildAt(i);
            view.markInvalid();
        }
        AppUtils.scrollToFirstUnfilled(binding.getRoot());
    }

    /**
     * Stops at the first invalid view. An empty container returns true.
     */
    public boolean validate() {
        final int childCount = binding.llFss1cs4Machines.getChildCount();
        for (int i = 0; i < childCount; i++) {
            MachineCheckView view = (MachineCheckView) binding.llFss1cs4Machines.getChildAt(i);
            if (!view.isValid()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is routed to onScanResult, which sends it to pendingScanCallback.
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onScanResult(result));
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Injection has to come before isEditable and detail are read below; otherwise they keep
        // their default values.
        ARouter.getInstance().inject(this);
        binding = FragmentSuperviseStage1CheckStep4Binding.bind(contentChildView);

        if (isEditable) {
            binding.btnFss1cs4AddMachine.setVisibility(View.VISIBLE);
            binding.btnFss1cs4AddMachine.setOnClickListener(v -> onAddMachineClicked(v));
        } else {
            binding.btnFss1cs4AddMachine.setVisibility(View.GONE);
        }

        // Both buttons cast getParentFragment to BaseStage1CheckFragment, so this fragment must be
        // hosted inside one. Previous calls its onInitData and Next calls its goBack.
        binding.btnFss1cs4Previous.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ((BaseStage1CheckFragment)getParentFragment()).onInitData();
            }
        });
        binding.btnFss1cs4Next.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ((BaseStage1CheckFragment)getParentFragment()).goBack();
            }
        });

        // Binding happens after the binding field is set, because bindDetail adds views to the
        // container.
        if (detail != null) {
            bindDetail(detail);
        }
    }

    @Override
    public void observeViewState() {
        super.observeViewState();

        // One observer serves the whole fragment, and each delivered list goes to whichever
        // selector callback was saved last.
        getViewState().dataHolder.coolingCapacityList.observe(getViewLifecycleOwner(), data -> deliverPendingSelection(data));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_supervise_stage1_check_step4;
    }

}
