/*
 * Drives a fixed five-row repair-order form in a RecyclerView: a header, basic order info, a
 * machine-type section with inside and outside barcode entry and photos, a remark section that
 * hosts a nested trouble list, and save and commit buttons. The host calls the setters before rows
 * are bound, because the setters store values without refreshing any row. Binding copies values
 * from the draft in commitBody onto the views. It also overwrites the adapter's own title,
 * machineCode, orderType and jyRepairType, so the getters show what the form displays. When
 * acquiredData is set, the same rows show fetched data read-only. Barcode text and photo paths
 * collect in scanResults under slot 0 for inside and slot 1 for outside. Partial updates arrive as
 * payloads for the machine-type and remark rows.
 */
package unnamed;
import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.constant.JyRepairType;
import com.jalmelio.gelivable.constant.RepairOrderTemplate;
import com.jalmelio.gelivable.constant.RepairOrderType;
import com.jalmelio.gelivable.constant.RepairTroubleType;
import com.jalmelio.gelivable.data.model.RepairDataAcquired;
import com.jalmelio.gelivable.data.model.RepairDataCommitBody;
import com.jalmelio.gelivable.data.model.RepairFileInfo;
import com.jalmelio.gelivable.data.model.RepairProgramList;
import com.jalmelio.gelivable.data.model.RepairTrouble;
import com.jalmelio.gelivable.data.model.RepairTroubleCollectResult;
import com.jalmelio.gelivable.data.model.ScanResult;
import com.jalmelio.gelivable.view.ImageCollectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairOrderAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Extra keys handed to the scan page: a JSON list of the code names to capture and the slot
     * index the page should start on.
     */
    private static final String MACHINE_CODE_SCAN_PARAM_KEY = "page_machine_code_scan_param";
    private static final String MACHINE_CODE_SCAN_INDEX_KEY = "page_machine_code_scan_index_param";
    /**
     * Request code for the scan page. The result returns to the hosting Activity with this code,
     * not to this adapter.
     */
    private static final int MACHINE_CODE_SCAN_REQUEST_CODE = 3333;
    /**
     * Compared with RepairFileInfo.tpms to tell which stored file is the inside or the outside
     * barcode image.
     */
    private static final String MACHINE_INSIDE_CODE_TYPE = "内机条码图像";
    private static final String MACHINE_OUTSIDE_CODE_TYPE = "外机条码图像";

    private Activity activity;
    private String title;
    /**
     * Public and also returned by getMachineCode. It is replaced during binding when commitBody
     * carries a non-empty machineCode.
     */
    public String machineCode;
    /**
     * Replaced during binding when commitBody has a repairOrderType. The remark row reads it to
     * decide whether the cost row shows.
     */
    public RepairOrderType orderType;
    /**
     * Key 0 is the inside barcode slot and key 1 the outside slot. Each ScanResult holds the
     * latest code text and photo path, and updateScanResult merges new values into it.
     */
    private Map<Integer, ScanResult> scanResults;
    /**
     * Passed to the nested trouble adapter through setWxmxGuid each time the remark row binds.
     */
    private String troubleTemplateKey;
    private OnDataChangedListener dataChangedListener;
    /**
     * Saved draft used to prefill every row. commitBody values are applied before the acquiredData
     * checks that follow, so acquired values win where both set the same view.
     */
    private RepairDataCommitBody commitBody;
    /**
     * Non-null only when setAcquiredData accepted it. When set, the form switches to read-only
     * display of this data.
     */
    private RepairDataAcquired acquiredData;
    private OnRepairActionListener actionListener;
    /**
     * Starts as total, matching the holder constructor, which preselects totalButton.
     */
    private JyRepairType jyRepairType = JyRepairType.REPAIR_JY_TOTAL;
    /**
     * Null until the nested trouble adapter reports its program lists through the listener set in
     * the remark bind.
     */
    private Map<Integer, RepairProgramList> programListMap;

    public RepairOrderAdapter2(Activity activity, String title, String machineCode, RepairOrderType orderType) {
        this.activity = activity;
        this.title = title;
        this.machineCode = machineCode;
        this.orderType = orderType;
        scanResults = new HashMap<>();
    }

    /**
     * 按条形码、照片路径更新扫描结果
     */
    private void updateScanResult(int index, String codeResult, String filePath) {
        // Merges into the slot's existing result instead of replacing it. A null code keeps the
        // stored code, but an empty string overwrites it. A path changes only when
        // StringUtils.isNotEmpty accepts it. Example: slot 0 holds code "A" and path "p"; (0,
        // null, "q") gives "A"/"q", then (0, "", null) gives ""/"q".
        if (scanResults == null)
            scanResults = new HashMap<>();
        ScanResult result = scanResults.get(index);
        if (result == null)
            result = new ScanResult();
        if (codeResult != null)
            result.codeResult = codeResult;
        if (StringUtils.isNotEmpty(filePath))
            result.pictureTakenFilePath = filePath;
        scanResults.put(index, result);
        // Fires on every call, including the calls made while rows bind and while text watchers
        // react to setText.
        if (dataChangedListener != null)
            dataChangedListener.onDataChanged();
    }

    /**
     * Rebuilds codeNames and jyRepairType from the buttons' current selection, so the three
     * buttons need their selected state set first. Example: only insideButton selected gives
     * codeNames [inside name], type INSIDE, inside layout visible and outside layout GONE. With
     * none selected, codeNames ends up empty, jyRepairType keeps its old value and both layouts
     * stay visible.
     */
    private void syncMachineType(MachineTypeViewHolder holder, List<String> codeNames) {
        codeNames.clear();
        if (holder.totalButton.isSelected() || holder.insideButton.isSelected())
            codeNames.add(activity.getString(R.string.machine_inside_code));
        if (holder.totalButton.isSelected() || holder.outsideButton.isSelected())
            codeNames.add(activity.getString(R.string.machine_outside_code));
        if (holder.totalButton.isSelected())
            jyRepairType = JyRepairType.REPAIR_JY_TOTAL;
        else if (holder.insideButton.isSelected())
            jyRepairType = JyRepairType.REPAIR_JY_INSIDE;
        else if (holder.outsideButton.isSelected())
            jyRepairType = JyRepairType.REPAIR_JY_OUTSIDE;
        // Each layout is hidden only when the opposite single-side button is selected, so total
        // (or no selection) shows both layouts.
        holder.insideInfoLayout.setVisibility(holder.outsideButton.isSelected() ? View.GONE : View.VISIBLE);
        holder.outsideInfoLayout.setVisibility(holder.insideButton.isSelected() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemViewType(int position) {
        // The row order is fixed: header, basic info, machine type, remark, buttons. getItemCount
        // is 5, so only positions 0 to 4 occur and the super fallback is not reached.
        if (position == 0)
            return RepairOrderTemplate.HEADER.getCode();
        else if (position == 1)
            return RepairOrderTemplate.REPAIR_BASIC_INFO.getCode();
        else if (position == 2)
            return RepairOrderTemplate.REPAIR_MACHINE_TYPE.getCode();
        else if (position == 3)
            return RepairOrderTemplate.REPAIR_REMARK.getCode();
        else if (position == 4)
            return RepairOrderTemplate.REPAIR_BTN.getCode();
        return super.getItemViewType(position);
    }

    public JyRepairType getJyRepairType() {
        return jyRepairType;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public RepairOrderType getOrderType() {
        return orderType;
    }

    public Map<Integer, RepairProgramList> getProgramListMap() {
        // May be null. See the listener set on the nested adapter in the remark bind.
        return programListMap;
    }

    public Map<Integer, ScanResult> getScanResults() {
        // Returns the adapter's own map, not a copy, so callers see later updates and their own
        // changes affect the adapter.
        return scanResults;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position,
                                 @androidx.annotation.NonNull List<Object> payloads) {
        // With no payload the row binds in full. Otherwise only the first payload is read, and its
        // type must match the row: a HashMap of slot to ScanResult for the machine-type row, and a
        // trouble result or trouble list for the remark row. A payload for any other row does
        // nothing.
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof MachineTypeViewHolder) {
                MachineTypeViewHolder machineTypeHolder = (MachineTypeViewHolder) holder;
                HashMap<Integer, ScanResult> data = (HashMap<Integer, ScanResult>) payloads.get(0);
                Map<Integer, String> codes = new HashMap<>();
                Map<Integer, String> paths = new HashMap<>();
                // Each entry is also merged into scanResults, which fires onDataChanged once per
                // entry.
                for (Map.Entry<Integer, ScanResult> entry : data.entrySet()) {
                    codes.put(entry.getKey(), entry.getValue().codeResult);
                    paths.put(entry.getKey(), entry.getValue().pictureTakenFilePath);
                    updateScanResult(entry.getKey(), entry.getValue().codeResult, entry.getValue().pictureTakenFilePath);
                }
                // Text is replaced only for a non-empty code, so an empty code in the payload
                // keeps what the user typed. setText then triggers the field's watcher, which
                // stores the same code again.
                if (StringUtils.isNotEmpty(codes.get(0))) {
                    machineTypeHolder.insideCodeEdit.setText(codes.get(0));
                }
                if (StringUtils.isNotEmpty(codes.get(1))) {
                    machineTypeHolder.outsideCodeEdit.setText(codes.get(1));
                }
                // Images are set even for a slot that is missing from the payload, in which case
                // null is passed.
                machineTypeHolder.insideCodeImage.setImage(paths.get(0));
                machineTypeHolder.outsideCodeImage.setImage(paths.get(1));
            } else if (holder instanceof RemarkViewHolder) {
                RemarkViewHolder remarkHolder = (RemarkViewHolder) holder;
                // A single collect result is forwarded as a payload to the nested adapter at
                // result.position. Any other payload is cast to a trouble list and appended.
                if (payloads.get(0) instanceof RepairTroubleCollectResult) {
                    RepairTroubleCollectResult result =
                            (RepairTroubleCollectResult) payloads.get(0);
                    remarkHolder.troubleAdapter.notifyItemChanged(result.position, result);
                } else {
                    List<RepairTrouble> troubles = (List<RepairTrouble>) payloads.get(0);
                    remarkHolder.troubleAdapter.appendTroubles(troubles);
                }
            }
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Each branch inflates its template's layout against parent without attaching it, since
        // RecyclerView attaches the view itself. A viewType matching no template returns null.
        RepairOrderTemplate headerTemplate = RepairOrderTemplate.HEADER;
        if (viewType == headerTemplate.getCode())
            return new HeaderViewHolder(LayoutInflater.from(activity).inflate(headerTemplate.getResLayout(),
                    parent, false));
        RepairOrderTemplate basicInfoTemplate = RepairOrderTemplate.REPAIR_BASIC_INFO;
        if (viewType == basicInfoTemplate.getCode())
            return new BasicInfoViewHolder(LayoutInflater.from(activity).inflate(basicInfoTemplate.getResLayout(),
                    parent, false));
        RepairOrderTemplate machineTypeTemplate = RepairOrderTemplate.REPAIR_MACHINE_TYPE;
        if (viewType == machineTypeTemplate.getCode())
            return new MachineTypeViewHolder(LayoutInflater.from(activity).inflate(machineTypeTemplate.getResLayout(),
                    parent, false));
        RepairOrderTemplate remarkTemplate = RepairOrderTemplate.REPAIR_REMARK;
        if (viewType == remarkTemplate.getCode())
            return new RemarkViewHolder(LayoutInflater.from(activity).inflate(remarkTemplate.getResLayout(),
                    parent, false));
        RepairOrderTemplate buttonsTemplate = RepairOrderTemplate.REPAIR_BTN;
        if (viewType == buttonsTemplate.getCode())
            return new ButtonsViewHolder(LayoutInflater.from(activity).inflate(buttonsTemplate.getResLayout(),
                    parent, false));
        return null;
    }

    public void setActionListener(OnRepairActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setAcquiredData(RepairDataAcquired acquiredData) {
        // Data is stored only when it has tblWxjsJykt and a non-empty repairProgrammeList;
        // otherwise the previous value, possibly null, is kept. Later binds rely on this when they
        // read acquiredData.tblWxjsJykt without a null check.
        if (acquiredData != null &&
                acquiredData.tblWxjsJykt != null && !CollectionUtil.isEmpty(acquiredData.repairProgrammeList)) {
            this.acquiredData = acquiredData;
        }
    }

    public void setTroubleTemplateKey(String templateKey) {
        this.troubleTemplateKey = templateKey;
    }

    public void setCommitBody(RepairDataCommitBody commitBody) {
        this.commitBody = commitBody;
    }

    public void setDataChangedListener(OnDataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    @Override
    public int getItemCount() {
        // The row count is constant whatever data is set.
        return 5;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The constructor title shows first. A non-empty commitBody.title then replaces both
            // the text and the field, so getTitle returns the draft's title.
            if (StringUtils.isNotEmpty(title)) {
                headerHolder.collectNumText.setText(title);
            }
            if (commitBody != null && StringUtils.isNotEmpty(commitBody.title)) {
                headerHolder.collectNumText.setText(commitBody.title);
                title = commitBody.title;
            }
        } else if (holder instanceof BasicInfoViewHolder) {
            BasicInfoViewHolder basicInfoHolder = (BasicInfoViewHolder) holder;
            // Same precedence as the header: the constructor value first, then a non-empty draft
            // machineCode replaces both the text and the field.
            if (StringUtils.isNotEmpty(machineCode)) {
                basicInfoHolder.machineCodeText.setText(machineCode);
            }
            if (commitBody != null) {
                if (StringUtils.isNotEmpty(commitBody.machineCode)) {
                    basicInfoHolder.machineCodeText.setText(commitBody.machineCode);
                    machineCode = commitBody.machineCode;
                }
                if (commitBody.repairOrderType != null) {
                    basicInfoHolder.orderTypeText.setText(commitBody.repairOrderType.getDesc());
                    basicInfoHolder.qualityPeriodText.setText(commitBody.repairOrderType.getPeriod());
                    orderType = commitBody.repairOrderType;
                }
            }
            // Writes whichever orderType is now current, from the draft or the constructor. A null
            // orderType leaves both texts as they were.
            if (orderType != null) {
                basicInfoHolder.orderTypeText.setText(orderType.getDesc());
                basicInfoHolder.qualityPeriodText.setText(orderType.getPeriod());
            }
            // Rescanning is allowed only while the form is editable.
            basicInfoHolder.scanAgainText.setEnabled(acquiredData == null);
            basicInfoHolder.scanAgainText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null) {
                        actionListener.onScanAgainClick();
                    }
                }
            });
            // Notifies the host after machineCode and orderType may have changed from the draft.
            if (dataChangedListener != null) {
                dataChangedListener.onDataChanged();
            }
        } else if (holder instanceof MachineTypeViewHolder) {
            // A new list on each bind, captured by the click listeners below. Each scan click
            // sends a JSON snapshot of its contents at that moment, so it must match the current
            // selection.
            List<String> codeNames = new ArrayList<>();
            MachineTypeViewHolder machineTypeHolder = (MachineTypeViewHolder) holder;
            // The three type buttons act as one exclusive choice. Each handler sets the same
            // visibility, selection, jyRepairType and codeNames that syncMachineType would derive
            // from that selection.
            machineTypeHolder.totalButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    machineTypeHolder.insideInfoLayout.setVisibility(View.VISIBLE);
                    machineTypeHolder.outsideInfoLayout.setVisibility(View.VISIBLE);
                    machineTypeHolder.totalButton.setSelected(true);
                    machineTypeHolder.insideButton.setSelected(false);
                    machineTypeHolder.outsideButton.setSelected(false);
                    jyRepairType = JyRepairType.REPAIR_JY_TOTAL;
                    codeNames.clear();
                    codeNames.add(activity.getString(R.string.machine_inside_code));
                    codeNames.add(activity.getString(R.string.machine_outside_code));
                }
            });
            machineTypeHolder.insideButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    machineTypeHolder.insideInfoLayout.setVisibility(View.VISIBLE);
                    machineTypeHolder.outsideInfoLayout.setVisibility(View.GONE);
                    machineTypeHolder.insideButton.setSelected(true);
                    machineTypeHolder.totalButton.setSelected(false);
                    machineTypeHolder.outsideButton.setSelected(false);
                    jyRepairType = JyRepairType.REPAIR_JY_INSIDE;
                    codeNames.clear();
                    codeNames.add(activity.getString(R.string.machine_inside_code));
                }
            });
            machineTypeHolder.outsideButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    machineTypeHolder.insideInfoLayout.setVisibility(View.GONE);
                    machineTypeHolder.outsideInfoLayout.setVisibility(View.VISIBLE);
                    machineTypeHolder.outsideButton.setSelected(true);
                    machineTypeHolder.insideButton.setSelected(false);
                    machineTypeHolder.totalButton.setSelected(false);
                    jyRepairType = JyRepairType.REPAIR_JY_OUTSIDE;
                    codeNames.clear();
                    codeNames.add(activity.getString(R.string.machine_outside_code));
                }
            });

            // Seeds codeNames from the holder's current selection. That is total on a new holder,
            // or whatever an earlier bind left on a recycled one.
            if (machineTypeHolder.totalButton.isSelected()) {
                codeNames.add(activity.getString(R.string.machine_inside_code));
                codeNames.add(activity.getString(R.string.machine_outside_code));
                jyRepairType = JyRepairType.REPAIR_JY_TOTAL;
            } else if (machineTypeHolder.insideButton.isSelected()) {
                codeNames.add(activity.getString(R.string.machine_inside_code));
                jyRepairType = JyRepairType.REPAIR_JY_INSIDE;
            } else if (machineTypeHolder.outsideButton.isSelected()) {
                codeNames.add(activity.getString(R.string.machine_outside_code));
                jyRepairType = JyRepairType.REPAIR_JY_OUTSIDE;
            }

            // The holder keeps the watcher returned here and passes it back on its next bind as
            // the one to swap out. The watchers are attached before the prefill below, so the
            // prefill's setText calls also reach updateScanResult.
            machineTypeHolder.insideCodeWatcher = TextViewUtils.swapWatcher(machineTypeHolder.insideCodeEdit, machineTypeHolder.insideCodeWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    // Slot 0 holds the inside code. Clearing the field clears the stored code.
                    updateScanResult(0, editable.toString(), null);
                }
            });
            machineTypeHolder.outsideCodeWatcher = TextViewUtils.swapWatcher(machineTypeHolder.outsideCodeEdit, machineTypeHolder.outsideCodeWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    // Slot 1 holds the outside code.
                    updateScanResult(1, editable.toString(), null);
                }
            });
            // 内机条形码扫描
            machineTypeHolder.scanInsideButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    // The host is told first, then the scan page opens on slot 0 with the current
                    // code names. The result comes back to the Activity with
                    // MACHINE_CODE_SCAN_REQUEST_CODE.
                    if (actionListener != null)
                        actionListener.onInsideScanClick();
                    ARouter.getInstance().build("/page/machine/code/scan")
                            .withString(MACHINE_CODE_SCAN_PARAM_KEY, JsonUtil.toJson(codeNames))
                            .withInt(MACHINE_CODE_SCAN_INDEX_KEY, 0)
                            .navigation(activity, MACHINE_CODE_SCAN_REQUEST_CODE);
                }
            });
            // 外机条形码扫描
            machineTypeHolder.scanOutsideButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onOutsideScanClick();
                    // Same page and code names as the inside scan, but it starts on slot 1.
                    ARouter.getInstance().build("/page/machine/code/scan")
                            .withString(MACHINE_CODE_SCAN_PARAM_KEY, JsonUtil.toJson(codeNames))
                            .withInt(MACHINE_CODE_SCAN_INDEX_KEY, 1)
                            .navigation(activity, MACHINE_CODE_SCAN_REQUEST_CODE);
                }
            });
            // Tapping the photo opens the same scan flow as the scan icon. Only the host callback
            // differs.
            machineTypeHolder.insideCodeImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onInsideImageClick();
                    ARouter.getInstance().build("/page/machine/code/scan")
                            .withString(MACHINE_CODE_SCAN_PARAM_KEY, JsonUtil.toJson(codeNames))
                            .withInt(MACHINE_CODE_SCAN_INDEX_KEY, 0)
                            .navigation(activity, MACHINE_CODE_SCAN_REQUEST_CODE);
                }
            });
            // Outside photo counterpart: calls onOutsideImageClick and starts the scan page on
            // slot 1.
            machineTypeHolder.outsideCodeImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onOutsideImageClick();
                    ARouter.getInstance().build("/page/machine/code/scan")
                            .withString(MACHINE_CODE_SCAN_PARAM_KEY, JsonUtil.toJson(codeNames))
                            .withInt(MACHINE_CODE_SCAN_INDEX_KEY, 1)
                            .navigation(activity, MACHINE_CODE_SCAN_REQUEST_CODE);
                }
            });
            // Prefill from the draft. The button flags come from repairType, then syncMachineType
            // rebuilds codeNames and the layouts from them. Here commitBody.tblWxjsJykt must be
            // non-null, because it is read without a check.
            if (commitBody != null) {
                jyRepairType = commitBody.repairType;
                machineTypeHolder.totalButton.setSelected(commitBody.repairType == JyRepairType.REPAIR_JY_TOTAL);
                machineTypeHolder.insideButton.setSelected(commitBody.repairType == JyRepairType.REPAIR_JY_INSIDE);
                machineTypeHolder.outsideButton.setSelected(commitBody.repairType == JyRepairType.REPAIR_JY_OUTSIDE);
                syncMachineType(machineTypeHolder, codeNames);
                // These setText calls run through the watchers attached above. The direct
                // updateScanResult calls then store the raw draft values, where a null code leaves
                // whatever the watcher stored.
                machineTypeHolder.insideCodeEdit.setText(commitBody.tblWxjsJykt.njtm);
                machineTypeHolder.outsideCodeEdit.setText(commitBody.tblWxjsJykt.jqtm);
                updateScanResult(0, commitBody.tblWxjsJykt.njtm, null);
                updateScanResult(1, commitBody.tblWxjsJykt.jqtm, null);
                // Draft photos are matched by tpms and shown from wjnm. If several files match one
                // slot, the later one wins in both the view and scanResults.
                if (!CollectionUtil.isEmpty(commitBody.fileInfoList)) {
                    for (int i = 0; i < commitBody.fileInfoList.size(); i++) {
                        RepairFileInfo fileInfo = commitBody.fileInfoList.get(i);
                        if (StringUtils.isEqual(fileInfo.tpms, MACHINE_INSIDE_CODE_TYPE)) {
                            machineTypeHolder.insideCodeImage.setImage(fileInfo.wjnm);
                            updateScanResult(0, null, fileInfo.wjnm);
                        }
                        else if (StringUtils.isEqual(fileInfo.tpms, MACHINE_OUTSIDE_CODE_TYPE)) {
                            machineTypeHolder.outsideCodeImage.setImage(fileInfo.wjnm);
                            updateScanResult(1, null, fileInfo.wjnm);
                        }
                    }
                }
            }
            // Read-only when acquiredData is set. The image views, text fields and scan icons are
            // disabled, while the type buttons are only made unclickable.
            machineTypeHolder.outsideCodeImage.setEnabled(acquiredData == null);
            machineTypeHolder.insideCodeImage.setEnabled(acquiredData == null);
            machineTypeHolder.insideButton.setClickable(acquiredData == null);
            machineTypeHolder.totalButton.setClickable(acquiredData == null);
            machineTypeHolder.outsideButton.setClickable(acquiredData == null);
            machineTypeHolder.outsideCodeEdit.setEnabled(acquiredData == null);
            machineTypeHolder.insideCodeEdit.setEnabled(acquiredData == null);
            machineTypeHolder.scanInsideButton.setEnabled(acquiredData == null);
            machineTypeHolder.scanOutsideButton.setEnabled(acquiredData == null);
            if (acquiredData != null) {
                // Only the first programme's file list decides the display, and nothing here runs
                // if that list is empty.
                if (!CollectionUtil.isEmpty(acquiredData.repairProgrammeList)) {
                    RepairProgramList programList = acquiredData.repairProgrammeList.get(0);
                    if (programList != null && !CollectionUtil.isEmpty(programList.fileInfoList)) {
                        List<RepairFileInfo> fileInfoList = programList.fileInfoList;
                        RepairFileInfo insideFileInfo = null;
                        RepairFileInfo outsideFileInfo = null;
                        for (int i = 0; i < fileInfoList.size(); i++) {
                            RepairFileInfo fileInfo = fileInfoList.get(i);
                            if (StringUtils.isEqual(fileInfo.tpms, MACHINE_INSIDE_CODE_TYPE))
                                insideFileInfo = fileInfo;
                            else if (StringUtils.isEqual(fileInfo.tpms, MACHINE_OUTSIDE_CODE_TYPE))
                                outsideFileInfo = fileInfo;
                        }
                        // The selection follows which barcode images exist. Both give total, only
                        // inside gives inside, only outside gives outside. Neither leaves all
                        // three unselected, so syncMachineType empties codeNames and keeps the old
                        // jyRepairType.
                        machineTypeHolder.totalButton.setSelected(insideFileInfo != null && outsideFileInfo != null);
                        machineTypeHolder.insideButton.setSelected(insideFileInfo != null && outsideFileInfo == null);
                        machineTypeHolder.outsideButton.setSelected(insideFileInfo == null && outsideFileInfo != null);
                        syncMachineType(machineTypeHolder, codeNames);
                        // The watchers are still attached, so these fetched codes also reach
                        // scanResults.
                        machineTypeHolder.insideCodeEdit.setText(acquiredData.tblWxjsJykt.njtm);
                        machineTypeHolder.outsideCodeEdit.setText(acquiredData.tblWxjsJykt.jqtm);
                        // Fetched images load from wjlj with setUrl, while draft images use wjnm
                        // with setImage.
                        if (insideFileInfo != null)
                            machineTypeHolder.insideCodeImage.setUrl(insideFileInfo.wjlj);
                        if (outsideFileInfo != null)
                            machineTypeHolder.outsideCodeImage.setUrl(outsideFileInfo.wjlj);
                    }
                }
            }
        } else if (holder instanceof RemarkViewHolder) {
            RemarkViewHolder remarkHolder = (RemarkViewHolder) holder;
            // The cost row is hidden only for this order type. No line here sets it back to
            // visible.
            if (orderType == RepairOrderType.REPAIR_QUALITY_INSIDE_QUALITY_ISSUE)
                remarkHolder.costLayout.setVisibility(View.GONE);
            remarkHolder.addTroubleText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onRemarkTroubleAddClick();
                }
            });
            // Trouble edits in the nested list reach the host through the same onDataChanged as
            // the rest of the form.
            remarkHolder.troubleAdapter.setDataChangedListener(new RepairTroubleAdapter4.TroubleChangeListener() {
                @Override
                public void onTroubleChanged() {
                    if (dataChangedListener != null)
                        dataChangedListener.onDataChanged();
                }
            });
            // Maps the nested adapter's callbacks onto host methods: onPictureSubmit to
            // onTroubleEdited, onVideoSubmit to onTroubleTypeChanged, and onOtherSubmit to
            // onTroubleDeleted.
            remarkHolder.troubleAdapter.setActionListener(new RepairTroubleAdapter4.TroubleActionListener() {
                @Override
                public void onPictureSubmit(String text, int index) {
                    if (actionListener != null)
                        actionListener.onTroubleEdited(text, index);
                }

                @Override
                public void onVideoSubmit(String troubleName, RepairTroubleType troubleType, int index) {
                    if (actionListener != null)
                        actionListener.onTroubleTypeChanged(troubleName, index, troubleType);
                }

                @Override
                public void onOtherSubmit(String troubleName, int index) {
                    if (actionListener != null)
                        actionListener.onTroubleDeleted(troubleName, index);
                }
            });
            // The key is re-sent on every bind, so a value set after the first bind takes effect
            // on the next one.
            remarkHolder.troubleAdapter.setWxmxGuid(troubleTemplateKey);
            remarkHolder.troubleAdapter.setProgramListsListener(new RepairTroubleAdapter4.ProgramListListener() {
                @Override
                public void onProgramListsChanged(Map<Integer, RepairProgramList> programListMap) {
                    // Replaces the whole map with the nested adapter's latest one, which
                    // getProgramListMap then returns.
                    RepairOrderAdapter2.this.programListMap = programListMap;
                }
            });
            // Draft programmes load first, then acquired data is handed over, so the nested
            // adapter receives both in that order when both exist.
            if (commitBody != null && !CollectionUtil.isEmpty(commitBody.repairProgrammeList)) {
                remarkHolder.troubleAdapter.loadProgramLists(commitBody.repairProgrammeList);
            }
            if (acquiredData != null) {
                remarkHolder.troubleAdapter.setDataAcquired(acquiredData);
            }
            // Forwards every remark edit to the host and fires onDataChanged. The setText calls
            // below trigger it too.
            remarkHolder.remarkWatcher = TextViewUtils.swapWatcher(remarkHolder.remarkEdit, remarkHolder.remarkWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    if (actionListener != null)
                        actionListener.onRemarkChanged(editable.toString());
                    if (dataChangedListener != null)
                        dataChangedListener.onDataChanged();
                }
            });
            remarkHolder.remarkEdit.setEnabled(acquiredData == null);
            // The acquired remark is set after the draft remark, so it is the one shown when both
            // exist.
            if (commitBody != null && commitBody.tblWxjsJykt != null) {
                remarkHolder.remarkEdit.setText(commitBody.tblWxjsJykt.beiz);
            }
            if (acquiredData != null && acquiredData.tblWxjsJykt != null) {
                remarkHolder.remarkEdit.setText(acquiredData.tblWxjsJykt.beiz);
            }
            // Adding troubles is offered only while editable.
            remarkHolder.addTroubleLayout.setVisibility(acquiredData != null ? View.GONE : View.VISIBLE);
        } else if (holder instanceof ButtonsViewHolder) {
            ButtonsViewHolder buttonsHolder = (ButtonsViewHolder) holder;
            // Both buttons only forward the click. Saving and committing happen in the host.
            buttonsHolder.saveButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onSaveClick();
                }
            });
            buttonsHolder.commitButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onCommitClick();
                }
            });
            // Save and commit are hidden in read-only mode and shown otherwise.
            buttonsHolder.commitButton.setVisibility(acquiredData != null ? View.GONE : View.VISIBLE);
            buttonsHolder.saveButton.setVisibility(acquiredData != null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Caches the machine-type row's views. The constructor preselects totalButton and shows both
     * info layouts, which matches the adapter's default jyRepairType. The two watcher fields let
     * each bind swap out the watcher left by the previous bind.
     */
    static class MachineTypeViewHolder extends RecyclerView.ViewHolder {

        private final Button totalButton;
        private final Button insideButton;
        private final Button outsideButton;
        private final RelativeLayout outsideInfoLayout;
        private final RelativeLayout insideInfoLayout;
        private final ImageView scanInsideButton;
        private final EditText insideCodeEdit;
        private final ImageCollectView insideCodeImage;
        private final ImageView scanOutsideButton;
        private final EditText outsideCodeEdit;
        private final ImageCollectView outsideCodeImage;
        private TextWatcher insideCodeWatcher;
        private TextWatcher outsideCodeWatcher;

        public MachineTypeViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            this.totalButton = itemView.findViewById(R.id.btn_repair_machine_total);
            this.insideButton = itemView.findViewById(R.id.btn_repair_machine_inside);
            this.outsideButton = itemView.findViewById(R.id.btn_repair_machine_outside);
            this.outsideInfoLayout = itemView.findViewById(R.id.rl_machine_outside_info);
            this.insideInfoLayout = itemView.findViewById(R.id.rl_machine_inside_info);
            this.totalButton.setSelected(true);
            this.outsideInfoLayout.setVisibility(View.VISIBLE);
            this.insideInfoLayout.setVisibility(View.VISIBLE);
            this.scanInsideButton = itemView.findViewById(R.id.iv_scan_inside_code);
            this.insideCodeEdit = itemView.findViewById(R.id.et_inside_code);
            this.insideCodeImage = itemView.findViewById(R.id.v_inside_code);
            this.scanOutsideButton = itemView.findViewById(R.id.iv_scan_outside_code);
            this.outsideCodeEdit = itemView.findViewById(R.id.et_outside_code);
            this.outsideCodeImage = itemView.findViewById(R.id.v_outside_code);
            // Default artwork and labels appear until a photo path or URL is set.
            this.insideCodeImage.setPlaceholder(R.drawable.img_machine_inside_code_default, "内机条码");
            this.outsideCodeImage.setPlaceholder(R.drawable.img_machine_outside_code_default, "外机条码");
        }
    }

    /**
     * Holds the save and commit buttons wired in the last row's bind.
     */
    static class ButtonsViewHolder extends RecyclerView.ViewHolder {

        private Button saveButton;
        private Button commitButton;

        public ButtonsViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            this.saveButton = itemView.findViewById(R.id.btn_repair_data_save);
            this.commitButton = itemView.findViewById(R.id.btn_repair_data_commit);
        }
    }

    /**
     * Each remark holder owns its own nested RepairTroubleAdapter4 and vertical list. They are
     * created once here, so rebinding reuses them rather than building new ones.
     */
    static class RemarkViewHolder extends RecyclerView.ViewHolder {
        private final TextView addTroubleText;
        private final EditText remarkEdit;
        private final EditText costEdit;
        private final RecyclerView troubleRecycler;
        private final RepairTroubleAdapter4 troubleAdapter;
        private final RelativeLayout costLayout;
        private final LinearLayout addTroubleLayout;
        private TextWatcher remarkWatcher;

        public RemarkViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            this.addTroubleText = itemView.findViewById(R.id.tv_add_repair_trouble);
            this.remarkEdit = itemView.findViewById(R.id.et_repair_remark);
            this.costEdit = itemView.findViewById(R.id.et_repair_cost);
            this.troubleRecycler = itemView.findViewById(R.id.rv_trouble_template);
            this.troubleRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            this.troubleAdapter = new RepairTroubleAdapter4(itemView.getContext());
            this.troubleRecycler.setAdapter(troubleAdapter);
            // Added once in the constructor, so recycling the holder does not stack offsets. Each
            // trouble item gets a 10dp bottom gap.
            this.troubleRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view,
                                           @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.bottom = DensityUtil.dp2px(10.0F);
                }
            });
            this.costLayout = itemView.findViewById(R.id.rl_repair_cost);
            this.addTroubleLayout = itemView.findViewById(R.id.ll_add_trouble);
        }
    }

    /**
     * Views for the order type, machine code, rescan link and quality-period status.
     */
    static class BasicInfoViewHolder extends RecyclerView.ViewHolder {
        private final TextView orderTypeText;
        private final TextView machineCodeText;
        private final TextView scanAgainText;
        private final TextView qualityPeriodText;

        public BasicInfoViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            this.orderTypeText = itemView.findViewById(R.id.tv_repair_order_type);
            this.machineCodeText = itemView.findViewById(R.id.tv_machine_code);
            this.scanAgainText = itemView.findViewById(R.id.tv_scan_again);
            this.qualityPeriodText = itemView.findViewById(R.id.tv_quality_period_status);
        }
    }

    /**
     * The single title text of the header row.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView collectNumText;

        public HeaderViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            this.collectNumText = itemView.findViewById(R.id.tv_order_data_collect_num);
        }
    }

    /**
     * Host callbacks. The scan and image callbacks fire just before the adapter opens the scan
     * page itself, so the host does not need to navigate.
     */
    public interface OnRepairActionListener {
        void onInsideImageClick();
        void onInsideScanClick();
        void onOutsideImageClick();
        void onOutsideScanClick();
        void onScanAgainClick();
        void onRemarkTroubleAddClick();
        void onTroubleEdited(String text, int index);
        void onTroubleTypeChanged(String troubleName, int index, RepairTroubleType troubleType);
        void onTroubleDeleted(String troubleName, int index);
        void onRemarkChanged(String remark);
        void onCommitClick();
        void onSaveClick();
    }

    /**
     * Fired on any form change: scan merges, each basic-info bind, nested trouble changes and
     * remark edits.
     */
    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
