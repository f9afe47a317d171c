/*
 * Drives a fixed five-row RecyclerView form for entering a repair order: a header, basic machine
 * info, a machine-type choice with inside and outside barcode slots, a trouble list with remark
 * and cost, and a save button. Each row binds by reading the shared fields createReq and
 * extendInfo, which prefill the form; a non-null extendInfo turns the form into a read-only
 * display. Edits flow into scanResults, jyRepairType and programList, which the host reads back
 * through the getters, while RepairOrderListener and RefreshListener report clicks and changes.
 * Values set after a row has bound show only once that row binds again.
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

import androidx.annotation.NonNull;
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
import com.jalmelio.gelivable.data.model.CreateReqVO;
import com.jalmelio.gelivable.data.model.RepairExtendInfo;
import com.jalmelio.gelivable.data.model.RepairProgramList;
import com.jalmelio.gelivable.data.model.RepairTroubleCollectResult;
import com.jalmelio.gelivable.data.model.ScanResult;
import com.jalmelio.gelivable.view.ImageCollectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：修理命令单录入-列表适配器
 */
public class RepairOrderAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, to read string resources and as the origin of the scan-page
     * navigation, which returns its result to this activity.
     */
    private Activity activity;
    private RepairOrderListener listener;
    /**
     * Barcode results keyed by slot: 0 is the inside code and 1 the outside code, the same indexes
     * passed to the scan page.
     */
    private Map<Integer, ScanResult> scanResults;
    /**
     * Fallback machine code for the basic-info row; a non-empty createReq.barcode and then a
     * non-empty extendInfo.barcode override it.
     */
    public String machineCodeText;
    /**
     * Decides whether the cost row is made visible; never null after construction.
     */
    public RepairOrderType orderType;
    private String headerTitle;
    /**
     * Draft data used to prefill the form; the fields it fills stay editable.
     */
    private CreateReqVO createReq;
    /**
     * When non-null, the form shows these values and disables inputs, rescanning, adding troubles
     * and saving.
     */
    private RepairExtendInfo extendInfo;
    /**
     * Current machine-type choice, written by the three type buttons, by each bind of the
     * machine-type row and by createReq.repairType.
     */
    private JyRepairType jyRepairType = JyRepairType.REPAIR_JY_TOTAL;
    /**
     * Handed to the trouble adapter through setWxmxGuid on each bind of the remark row.
     */
    private String troubleCategory;
    private RefreshListener refreshListener;
    /**
     * Set only by the trouble adapter's ProgramListListener callback, so it is null until that
     * callback first runs.
     */
    private Map<Integer, RepairProgramList> programList;

    /**
     * A null orderType falls back to REPAIR_QUALITY_OUTSIDE_ISSUE, which is also the type that
     * shows the cost row.
     */
    public RepairOrderAdapter3(Activity activity, String headerTitle, String machineCodeText, RepairOrderType orderType) {
        this.activity = activity;
        this.headerTitle = headerTitle;
        this.machineCodeText = machineCodeText;
        this.orderType = orderType;
        if (this.orderType == null) {
            this.orderType = RepairOrderType.REPAIR_QUALITY_OUTSIDE_ISSUE;
        }
        this.scanResults = new HashMap<>();
    }

    /**
     * Reflects the last bind or type-button click, or REPAIR_JY_TOTAL before either has happened.
     */
    public JyRepairType getJyRepairType() {
        return jyRepairType;
    }

    public Map<Integer, RepairProgramList> getProgramList() {
        return programList;
    }

    /**
     * Returns the adapter's own map rather than a copy, so later edits show through the returned
     * reference.
     */
    public Map<Integer, ScanResult> getScanResults() {
        return scanResults;
    }

    /**
     * 保存机器码前后扫码结果图片文件的路径
     *
     * @param position       第几张扫码图片
     * @param code           机器码文本
     * @param filePath       打开系统相机拍照后的图片文件的完整路径
     */
    private void saveScanResult(int position, String code, String filePath) {
        // Merges into any earlier result for the slot. A null code or an empty path keeps the
        // earlier value, so a text edit (path null) never clears a saved picture, while a cleared
        // field clears the code. Every call notifies the refresh listener, even when nothing
        // changed.
        if (scanResults == null) {
            scanResults = new HashMap<>();
        }

        ScanResult scanResult = scanResults.get(position);
        if (scanResult == null) {
            scanResult = new ScanResult();
        }

        if (code != null) {
            scanResult.codeResult = code;
        }

        if (StringUtils.isNotEmpty(filePath)) {
            scanResult.pictureTakenFilePath = filePath;
        }

        // Put back even when the entry already existed, so that a newly created entry is stored.
        scanResults.put(position, scanResult);

        if (refreshListener != null) {
            refreshListener.onDataChanged();
        }
    }

    /**
     * Each of the five fixed positions maps to its own template code, so every row has a distinct
     * view type and a holder only ever serves its own row. getItemCount returns 5, so the fallback
     * to the default type is not reached.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return RepairOrderTemplate.HEADER.getCode();
        } else if (position == 1) {
            return RepairOrderTemplate.REPAIR_BASIC_INFO.getCode();
        } else if (position == 2) {
            return RepairOrderTemplate.REPAIR_MACHINE_TYPE.getCode();
        } else if (position == 3) {
            return RepairOrderTemplate.REPAIR_REMARK.getCode();
        } else if (position == 4) {
            return RepairOrderTemplate.REPAIR_BTN.getCode();
        }
        return super.getItemViewType(position);
    }

    /**
     * Partial refresh: an empty payload list falls through to a full bind, otherwise only the
     * first payload is read. The machine-type row expects a HashMap of ScanResult by slot, and the
     * remark row expects either one RepairTroubleCollectResult or a List of troubles; other rows
     * ignore payloads.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
            return;
        }

        if (holder instanceof MachineTypeViewHolder) {
            MachineTypeViewHolder machineTypeHolder = (MachineTypeViewHolder) holder;
            // Raw cast: a first payload that is not a HashMap throws ClassCastException here.
            HashMap<Integer, ScanResult> results = (HashMap) payloads.get(0);

            Map<Integer, String> codeTexts = new HashMap<>();
            Map<Integer, String> codeImages = new HashMap<>();
            for (Map.Entry<Integer, ScanResult> entry : results.entrySet()) {
                codeTexts.put(entry.getKey(), entry.getValue().codeResult);
                codeImages.put(entry.getKey(), entry.getValue().pictureTakenFilePath);

                // Stores each incoming slot before the fields update, so a picture path in the
                // payload reaches scanResults; the text watchers save only text.
                saveScanResult(entry.getKey(), entry.getValue().codeResult, entry.getValue().pictureTakenFilePath);
            }

            // An empty or missing code leaves the field's current text. E.g. a payload holding
            // only slot 0 with code "A" sets the inside field to "A" and leaves the outside field
            // alone. setText also fires the field's watcher, which saves the text again with no
            // path.
            if (StringUtils.isNotEmpty(codeTexts.get(0))) {
                machineTypeHolder.insideCodeEdit.setText(codeTexts.get(0));
            }
            if (StringUtils.isNotEmpty(codeTexts.get(1))) {
                machineTypeHolder.outsideCodeEdit.setText(codeTexts.get(1));
            }
            // Both images are set unconditionally, so a slot absent from the payload passes null
            // to setImage.
            machineTypeHolder.insideCodeImage.setImage(codeImages.get(0));
            machineTypeHolder.outsideCodeImage.setImage(codeImages.get(1));
        } else if (holder instanceof RemarkViewHolder) {
            RemarkViewHolder remarkHolder = (RemarkViewHolder) holder;
            if (payloads.get(0) instanceof RepairTroubleCollectResult) {
                RepairTroubleCollectResult result = (RepairTroubleCollectResult) payloads.get(0);
                // Forwards the result to the nested trouble list as a payload for its row at
                // result.position.
                remarkHolder.troubleAdapter.notifyItemChanged(result.position, result);
            } else {
                List results = (List) payloads.get(0);
                // Any other first payload is treated as a raw List of troubles to append.
                remarkHolder.troubleAdapter.appendTroubles(results);
            }
        }
    }

    /**
     * Inflates the template layout for the type into parent without attaching it; a type that
     * matches no template yields null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == RepairOrderTemplate.HEADER.getCode()) {
            return new HeaderViewHolder(LayoutInflater.from(activity).inflate(RepairOrderTemplate.HEADER.getResLayout(), parent, false));
        } else if (viewType == RepairOrderTemplate.REPAIR_BASIC_INFO.getCode()) {
            return new BasicInfoViewHolder(LayoutInflater.from(activity).inflate(RepairOrderTemplate.REPAIR_BASIC_INFO.getResLayout(), parent, false));
        } else if (viewType == RepairOrderTemplate.REPAIR_MACHINE_TYPE.getCode()) {
            return new MachineTypeViewHolder(LayoutInflater.from(activity).inflate(RepairOrderTemplate.REPAIR_MACHINE_TYPE.getResLayout(), parent, false));
        } else if (viewType == RepairOrderTemplate.REPAIR_REMARK.getCode()) {
            return new RemarkViewHolder(LayoutInflater.from(activity).inflate(RepairOrderTemplate.REPAIR_REMARK.getResLayout(), parent, false));
        } else if (viewType == RepairOrderTemplate.REPAIR_BTN.getCode()) {
            return new SaveCommitViewHolder(LayoutInflater.from(activity).inflate(RepairOrderTemplate.REPAIR_BTN.getResLayout(), parent, false));
        }
        return null;
    }

    /**
     * A full bind reattaches every listener and watcher and re-applies createReq and extendInfo,
     * so it repeats all of this whenever a row is rebound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // With an empty title the header keeps the text from its layout.
            if (StringUtils.isNotEmpty(headerTitle)) {
                headerHolder.collectNumText.setText(headerTitle);
            }
        } else if (holder instanceof BasicInfoViewHolder) {
            BasicInfoViewHolder basicHolder = (BasicInfoViewHolder) holder;

            // Three sources are applied in order and the last non-empty one wins: machineCodeText,
            // then createReq.barcode, then extendInfo.barcode. E.g. machineCodeText "M1" with
            // extendInfo.barcode "B9" shows "B9".
            if (StringUtils.isNotEmpty(machineCodeText)) {
                basicHolder.machineCodeText.setText(machineCodeText);
            }

            if (createReq != null && StringUtils.isNotEmpty(createReq.barcode)) {
                basicHolder.machineCodeText.setText(createReq.barcode);
            }

            if (extendInfo != null && StringUtils.isNotEmpty(extendInfo.barcode)) {
                basicHolder.machineCodeText.setText(extendInfo.barcode);
            }

            // Order type and quality period come from REPAIR_QUALITY_OUTSIDE_ISSUE whatever
            // orderType holds.
            basicHolder.orderTypeText.setText(RepairOrderType.REPAIR_QUALITY_OUTSIDE_ISSUE.getDesc());
            basicHolder.scanAgainText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    // 重新扫码
                    if (listener != null) {
                        listener.onScanAgain();
                    }
                }
            });
            // Rescanning is possible only while no extendInfo is set.
            basicHolder.scanAgainText.setEnabled(extendInfo == null);
            basicHolder.qualityPeriodText.setText(RepairOrderType.REPAIR_QUALITY_OUTSIDE_ISSUE.getPeriod());

            // The theme section is hidden on every bind of this row.
            basicHolder.themeLayout.setVisibility(View.GONE);

            // Fires on every bind of this row, so the host hears of a change even when nothing was
            // edited.
            if (refreshListener != null) {
                refreshListener.onDataChanged();
            }
        } else if (holder instanceof MachineTypeViewHolder) {
            MachineTypeViewHolder machineHolder = (MachineTypeViewHolder) holder;
            // Labels of the barcode slots that the scan page should offer. The click listeners
            // below share this list; it is rebuilt on each bind and updated by each type-button
            // click.
            List<String> codeList = new ArrayList<>();
            // Whole-machine mode: both sections visible and both code labels offered.
            machineHolder.totalButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    machineHolder.insideInfoLayout.setVisibility(View.VISIBLE);
                    machineHolder.outsideInfoLayout.setVisibility(View.VISIBLE);
                    machineHolder.totalButton.setSelected(true);
                    machineHolder.insideButton.setSelected(false);
                    machineHolder.outsideButton.setSelected(false);
                    jyRepairType = JyRepairType.REPAIR_JY_TOTAL;
                    codeList.clear();
                    codeList.add(activity.getString(R.string.machine_inside_code));
                    codeList.add(activity.getString(R.string.machine_outside_code));
                }
            });
            // Inside-only mode hides the outside section; any outside result already in
            // scanResults is left as it is.
            machineHolder.insideButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    machineHolder.insideInfoLayout.setVisibility(View.VISIBLE);
                    machineHolder.outsideInfoLayout.setVisibility(View.GONE);
                    machineHolder.insideButton.setSelected(true);
                    machineHolder.totalButton.setSelected(false);
                    machineHolder.outsideButton.setSelected(false);
                    jyRepairType = JyRepairType.REPAIR_JY_INSIDE;
                    codeList.clear();
                    codeList.add(activity.getString(R.string.machine_inside_code));
                }
            });
            // Outside-only mode, the mirror of the inside case.
            machineHolder.outsideButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    machineHolder.insideInfoLayout.setVisibility(View.GONE);
                    machineHolder.outsideInfoLayout.setVisibility(View.VISIBLE);
                    machineHolder.outsideButton.setSelected(true);
                    machineHolder.insideButton.setSelected(false);
                    machineHolder.totalButton.setSelected(false);
                    jyRepairType = JyRepairType.REPAIR_JY_OUTSIDE;
                    codeList.clear();
                    codeList.add(activity.getString(R.string.machine_outside_code));
                }
            });

            // 初始化机器信息类型
            if (machineHolder.totalButton.isSelected()) {
                // Reads the selection kept on the holder's buttons, which the constructor sets to
                // total, so a rebind keeps the user's last choice. If no button is selected,
                // codeList stays empty and jyRepairType keeps its value.
                codeList.add(activity.getString(R.string.machine_inside_code));
                codeList.add(activity.getString(R.string.machine_outside_code));
                jyRepairType = JyRepairType.REPAIR_JY_TOTAL;
            } else if (machineHolder.insideButton.isSelected()) {
                codeList.add(activity.getString(R.string.machine_inside_code));
                jyRepairType = JyRepairType.REPAIR_JY_INSIDE;
            } else if (machineHolder.outsideButton.isSelected()) {
                codeList.add(activity.getString(R.string.machine_outside_code));
                jyRepairType = JyRepairType.REPAIR_JY_OUTSIDE;
            }

            // The watcher returned is kept on the holder and passed back to swapWatcher on the
            // next bind. Each edit saves slot 0 with a null path, so a picture already saved for
            // that slot stays.
            machineHolder.insideCodeWatcher = TextViewUtils.swapWatcher(machineHolder.insideCodeEdit, machineHolder.insideCodeWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    saveScanResult(0, s.toString(), null);
                }
            });

            // Same as the inside watcher, for slot 1.
            machineHolder.outsideCodeWatcher = TextViewUtils.swapWatcher(machineHolder.outsideCodeEdit, machineHolder.outsideCodeWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    saveScanResult(1, s.toString(), null);
                }
            });

            // 3333 为扫码页的请求码
            machineHolder.insideScanIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    if (listener != null) {
                        listener.onInsideScanClick();
                    }
                    // Tells the listener first, then opens the scan route with codeList as JSON
                    // and start index 0; the result comes back to the activity under the request
                    // code.
                    ARouter.getInstance().build("/page/machine/code/scan")
                            .withString("page_machine_code_scan_param", JsonUtil.toJson(codeList))
                            .withInt("page_machine_code_scan_index_param", 0)
                            .navigation(activity, 3333);
                }
            });

            machineHolder.outsideScanIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    if (listener != null) {
                        listener.onOutsideScanClick();
                    }
                    // Same route, starting at index 1, the outside slot.
                    ARouter.getInstance().build("/page/machine/code/scan")
                            .withString("page_machine_code_scan_param", JsonUtil.toJson(codeList))
                            .withInt("page_machine_code_scan_index_param", 1)
                            .navigation(activity, 3333);
                }
            });

            // Tapping the inside picture opens the same scan route as the inside scan icon; only
            // the listener method fired first differs.
            machineHolder.insideCodeImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    if (listener != null) {
                        listener.onInsideCodeImageClick();
                    }
                    ARouter.getInstance().build("/page/machine/code/scan")
                            .withString("page_machine_code_scan_param", JsonUtil.toJson(codeList))
                            .withInt("page_machine_code_scan_index_param", 0)
                            .navigation(activity, 3333);
                }
            });

            // Outside-picture counterpart of the handler above, starting at index 1.
            machineHolder.outsideCodeImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    if (listener != null) {
                        listener.onOutsideCodeImageClick();
                    }
                    ARouter.getInstance().build("/page/machine/code/scan")
                            .withString("page_machine_code_scan_param", JsonUtil.toJson(codeList))
                            .withInt("page_machine_code_scan_index_param", 1)
                            .navigation(activity, 3333);
                }
            });

            // createReq prefills the type choice, the shown sections, codeList, both code fields
            // and both saved results. E.g. REPAIR_JY_OUTSIDE selects only the outside button,
            // hides the inside section and leaves codeList with just the outside label, while
            // REPAIR_JY_TOTAL keeps both labels.
            if (createReq != null) {
                jyRepairType = createReq.repairType;
                machineHolder.totalButton.setSelected(createReq.repairType == JyRepairType.REPAIR_JY_TOTAL);
                machineHolder.insideButton.setSelected(createReq.repairType == JyRepairType.REPAIR_JY_INSIDE);
                machineHolder.outsideButton.setSelected(createReq.repairType == JyRepairType.REPAIR_JY_OUTSIDE);
                machineHolder.insideInfoLayout.setVisibility(createReq.repairType == JyRepairType.REPAIR_JY_OUTSIDE ? View.GONE : View.VISIBLE);
                machineHolder.outsideInfoLayout.setVisibility(createReq.repairType == JyRepairType.REPAIR_JY_INSIDE ? View.GONE : View.VISIBLE);
                codeList.clear();
                if (createReq.repairType != JyRepairType.REPAIR_JY_OUTSIDE) {
                    codeList.add(activity.getString(R.string.machine_inside_code));
                }
                if (createReq.repairType != JyRepairType.REPAIR_JY_INSIDE) {
                    codeList.add(activity.getString(R.string.machine_outside_code));
                }
                // setText fires the watchers attached above, which save each code with no path.
                // The calls below then add the image paths, and a null code there keeps the text
                // the watcher stored.
                machineHolder.insideCodeEdit.setText(createReq.innerBarcode);
                machineHolder.outsideCodeEdit.setText(createReq.outerBarcode);

                saveScanResult(0, createReq.innerBarcode, createReq.innerBarcodeImg);
                saveScanResult(1, createReq.outerBarcode, createReq.outerBarcodeImg);

                machineHolder.insideCodeImage.setImage(createReq.innerBarcodeImg);
                machineHolder.outsideCodeImage.setImage(createReq.outerBarcodeImg);
            }

            // With extendInfo set, every input on this row is disabled; the type buttons use
            // setClickable rather than setEnabled.
            machineHolder.outsideCodeImage.setEnabled(extendInfo == null);
            machineHolder.insideCodeImage.setEnabled(extendInfo == null);
            machineHolder.insideButton.setClickable(extendInfo == null);
            machineHolder.totalButton.setClickable(extendInfo == null);
            machineHolder.outsideButton.setClickable(extendInfo == null);
            machineHolder.outsideCodeEdit.setEnabled(extendInfo == null);
            machineHolder.insideCodeEdit.setEnabled(extendInfo == null);
            machineHolder.insideScanIcon.setEnabled(extendInfo == null);
            machineHolder.outsideScanIcon.setEnabled(extendInfo == null);

            // Applied after createReq, so extendInfo values win when both are set. The button
            // selection and the shown sections follow pgwxMachineType ("IN_OUT", "INNER",
            // "OUTER"). jyRepairType and codeList keep the values set above.
            if (extendInfo != null) {
                // Shown through setUrl rather than setImage. scanResults gets only the texts, via
                // the watchers fired by these setText calls, so its picture paths stay as they
                // were.
                machineHolder.insideCodeImage.setUrl(extendInfo.innerBarcodeImg);
                machineHolder.outsideCodeImage.setUrl(extendInfo.outerBarcodeImg);
                machineHolder.insideCodeEdit.setText(extendInfo.innerBarcode);
                machineHolder.outsideCodeEdit.setText(extendInfo.outerBarcode);

                machineHolder.totalButton.setSelected(StringUtils.isEqual(extendInfo.pgwxMachineType, "IN_OUT"));
                machineHolder.insideButton.setSelected(StringUtils.isEqual(extendInfo.pgwxMachineType, "INNER"));
                machineHolder.outsideButton.setSelected(StringUtils.isEqual(extendInfo.pgwxMachineType, "OUTER"));
                machineHolder.insideInfoLayout.setVisibility(StringUtils.isEqual(extendInfo.pgwxMachineType, "OUTER") ? View.GONE : View.VISIBLE);
                machineHolder.outsideInfoLayout.setVisibility(StringUtils.isEqual(extendInfo.pgwxMachineType, "INNER") ? View.GONE : View.VISIBLE);
            }
        } else if (holder instanceof RemarkViewHolder) {
            RemarkViewHolder remarkHolder = (RemarkViewHolder) holder;

            // Any other orderType leaves the cost row at the visibility its layout gives it.
            if (orderType == RepairOrderType.REPAIR_QUALITY_OUTSIDE_ISSUE) {
                remarkHolder.costLayout.setVisibility(View.VISIBLE);
            }

            remarkHolder.addTroubleText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    if (listener != null) {
                        listener.onAddTrouble();
                    }
                }
            });

            // Edits inside the trouble list are passed on as a data change.
            remarkHolder.troubleAdapter.setDataChangedListener(new RepairTroubleAdapter4.TroubleChangeListener() {
                @Override
                public void onTroubleChanged() {
                    if (refreshListener != null) {
                        refreshListener.onDataChanged();
                    }
                }
            });

            // Maps the trouble adapter's actions onto RepairOrderListener; onVideoSubmit is
            // reported as onTroubleTypeChanged along with the new type.
            remarkHolder.troubleAdapter.setActionListener(new RepairTroubleAdapter4.TroubleActionListener() {
                @Override
                public void onPictureSubmit(String code, int pos) {
                    if (listener != null) {
                        listener.onTroublePositionPicClick(code, pos);
                    }
                }

                @Override
                public void onVideoSubmit(String code, RepairTroubleType newType, int pos) {
                    if (listener != null) {
                        listener.onTroubleTypeChanged(code, pos, newType);
                    }
                }

                @Override
                public void onOtherSubmit(String code, int pos) {
                    if (listener != null) {
                        listener.onOtherPicClick(code, pos);
                    }
                }
            });

            remarkHolder.troubleAdapter.setWxmxGuid(troubleCategory);
            // Replaces programList with whatever map the trouble adapter reports; getProgramList
            // returns that same map.
            remarkHolder.troubleAdapter.setProgramListsListener(new RepairTroubleAdapter4.ProgramListListener() {
                @Override
                public void onProgramListsChanged(Map<Integer, RepairProgramList> list) {
                    programList = list;
                }
            });

            // extendInfo faults are loaded whatever their list holds, while createReq faults are
            // loaded only when non-empty; the two sources pass different flags as the second
            // argument.
            if (extendInfo != null) {
                remarkHolder.troubleAdapter.loadFaults(extendInfo.pgwxBwzlList, false);
            } else if (createReq != null && !CollectionUtil.isEmpty(createReq.pgwxBwzlList)) {
                remarkHolder.troubleAdapter.loadFaults(createReq.pgwxBwzlList, true);
            }

            // Attached before the remark is prefilled below, so that setText also reports the
            // prefilled remark to both listeners.
            remarkHolder.remarkWatcher = TextViewUtils.swapWatcher(remarkHolder.remarkEdit, remarkHolder.remarkWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (listener != null) {
                        listener.onRemarkChanged(s.toString());
                    }

                    if (refreshListener != null) {
                        refreshListener.onDataChanged();
                    }
                }
            });

            // A non-empty extendInfo remark is preferred; createReq's is used only when extendInfo
            // has none.
            if (extendInfo != null && StringUtils.isNotEmpty(extendInfo.remark)) {
                remarkHolder.remarkEdit.setText(extendInfo.remark);
            } else if (createReq != null && StringUtils.isNotEmpty(createReq.remark)) {
                remarkHolder.remarkEdit.setText(createReq.remark);
            }

            remarkHolder.remarkEdit.setEnabled(extendInfo == null);

            // Kept on the holder like the remark watcher, and attached before costEdit is
            // prefilled so that the prefilled fee is reported too.
            remarkHolder.costWatcher = TextViewUtils.swapWatcher(remarkHolder.costEdit, remarkHolder.costWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (listener != null) {
                        try {
                            // Text that does not parse, an empty field included, is reported as
                            // 0.0. E.g. "12.5" gives 12.5F, while "" or "abc" throws
                            // NumberFormatException and gives 0.0F.
                            listener.onMaintainFeeChanged(Float.parseFloat(s.toString()));
                        } catch (NumberFormatException e) {
                            listener.onMaintainFeeChanged(0.0F);
                        }
                    }

                    if (refreshListener != null) {
                        refreshListener.onDataChanged();
                    }
                }
            });

            remarkHolder.costEdit.setEnabled(extendInfo == null);

            // Prefilled from extendInfo, otherwise from createReq, as String.valueOf(maintainFee),
            // so a zero fee still fills the field.
            if (extendInfo != null) {
                remarkHolder.costEdit.setText(String.valueOf(extendInfo.maintainFee));
            } else if (createReq != null) {
                remarkHolder.costEdit.setText(String.valueOf(createReq.maintainFee));
            }

            // Sets the remark again in the same priority, createReq first and extendInfo last, so
            // a non-empty extendInfo remark is what remains.
            if (createReq != null && StringUtils.isNotEmpty(createReq.remark)) {
                remarkHolder.remarkEdit.setText(createReq.remark);
            }

            if (extendInfo != null && StringUtils.isNotEmpty(extendInfo.remark)) {
                remarkHolder.remarkEdit.setText(extendInfo.remark);
            }

            // Adding troubles is offered only while the form is editable.
            remarkHolder.troubleAddLayout.setVisibility(extendInfo == null ? View.VISIBLE : View.GONE);
        } else if (holder instanceof SaveCommitViewHolder) {
            // Only temporary saving is wired here: the commit button is always hidden, and the
            // save button is also hidden when extendInfo is set.
            SaveCommitViewHolder btnHolder = (SaveCommitViewHolder) holder;
            btnHolder.saveButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    // 暂存
                    if (listener != null) {
                        listener.onSaveClick();
                    }
                }
            });
            btnHolder.commitButton.setVisibility(View.GONE);
            btnHolder.saveButton.setVisibility(extendInfo == null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The row count is fixed; no per-item data backs the rows.
     */
    @Override
    public int getItemCount() {
        return 5;
    }

    /**
     * Read when each event happens, so it can be set at any time.
     */
    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Read only while rows bind; a new value shows once the rows bind again.
     */
    public void setExtendInfo(RepairExtendInfo extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * Like setExtendInfo, this affects rows only when they next bind, and extendInfo values win
     * where both are set.
     */
    public void setCreateReq(CreateReqVO createReq) {
        this.createReq = createReq;
    }

    /**
     * Read when each event happens; with a null listener, clicks and edits are dropped except for
     * the navigation the adapter performs itself.
     */
    public void setListener(RepairOrderListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect when the remark row next binds.
     */
    public void setTroubleCategory(String troubleCategory) {
        this.troubleCategory = troubleCategory;
    }

    /**
     * Holds the header's title view.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView collectNumText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            collectNumText = itemView.findViewById(R.id.tv_order_data_collect_num);
        }
    }

    static class BasicInfoViewHolder extends RecyclerView.ViewHolder {

        private final TextView orderTypeText;
        private final TextView machineCodeText;
        private final TextView scanAgainText;
        private final LinearLayout themeLayout;
        private final TextView qualityPeriodText;

        public BasicInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            orderTypeText = itemView.findViewById(R.id.tv_repair_order_type);
            machineCodeText = itemView.findViewById(R.id.tv_machine_code);
            scanAgainText = itemView.findViewById(R.id.tv_scan_again);
            themeLayout = itemView.findViewById(R.id.ll_repair_theme);
            qualityPeriodText = itemView.findViewById(R.id.tv_quality_period_status);
        }
    }

    /**
     * The constructor starts in whole-machine mode with both sections shown, matching the default
     * jyRepairType. The watcher fields keep the last attached watchers so that the next bind can
     * swap them.
     */
    static class MachineTypeViewHolder extends RecyclerView.ViewHolder {
        private final Button totalButton;
        private final Button insideButton;
        private final Button outsideButton;
        private final RelativeLayout insideInfoLayout;
        private final ImageView insideScanIcon;
        private final ImageCollectView insideCodeImage;
        private final EditText insideCodeEdit;
        private final RelativeLayout outsideInfoLayout;
        private final ImageView outsideScanIcon;
        private final ImageCollectView outsideCodeImage;
        private final EditText outsideCodeEdit;
        private TextWatcher insideCodeWatcher;
        private TextWatcher outsideCodeWatcher;

        public MachineTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            totalButton = itemView.findViewById(R.id.btn_repair_machine_total);
            insideButton = itemView.findViewById(R.id.btn_repair_machine_inside);
            outsideButton = itemView.findViewById(R.id.btn_repair_machine_outside);
            outsideInfoLayout = itemView.findViewById(R.id.rl_machine_outside_info);
            insideInfoLayout = itemView.findViewById(R.id.rl_machine_inside_info);
            totalButton.setSelected(true);
            outsideInfoLayout.setVisibility(View.VISIBLE);
            insideInfoLayout.setVisibility(View.VISIBLE);

            insideScanIcon = itemView.findViewById(R.id.iv_scan_inside_code);
            insideCodeEdit = itemView.findViewById(R.id.et_inside_code);
            insideCodeImage = itemView.findViewById(R.id.v_inside_code);
            outsideScanIcon = itemView.findViewById(R.id.iv_scan_outside_code);
            outsideCodeEdit = itemView.findViewById(R.id.et_outside_code);
            outsideCodeImage = itemView.findViewById(R.id.v_outside_code);

            insideCodeImage.setPlaceholder(R.drawable.img_machine_inside_code_default, "内机条码");
            outsideCodeImage.setPlaceholder(R.drawable.img_machine_outside_code_default, "外机条码");
        }
    }

    /**
     * Each holder owns its own trouble adapter, so the nested list keeps its contents for as long
     * as the holder lives.
     */
    static class RemarkViewHolder extends RecyclerView.ViewHolder {
        private final TextView addTroubleText;
        private final EditText remarkEdit;
        private final EditText costEdit;
        private final RecyclerView troubleList;
        private final RepairTroubleAdapter4 troubleAdapter;
        private final RelativeLayout costLayout;
        private final LinearLayout troubleAddLayout;
        private TextWatcher remarkWatcher;
        private TextWatcher costWatcher;

        public RemarkViewHolder(@NonNull View itemView) {
            super(itemView);
            addTroubleText = itemView.findViewById(R.id.tv_add_repair_trouble);
            remarkEdit = itemView.findViewById(R.id.et_repair_remark);
            costEdit = itemView.findViewById(R.id.et_repair_cost);
            troubleList = itemView.findViewById(R.id.rv_trouble_template);
            troubleList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            troubleAdapter = new RepairTroubleAdapter4(itemView.getContext());
            troubleList.setAdapter(troubleAdapter);
            // Adds a bottom offset of DensityUtil.dp2px(10.0F) under every trouble item.
            troubleList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.bottom = DensityUtil.dp2px(10.0F);
                }
            });

            costLayout = itemView.findViewById(R.id.rl_repair_cost);
            troubleAddLayout = itemView.findViewById(R.id.ll_add_trouble);
        }
    }

    static class SaveCommitViewHolder extends RecyclerView.ViewHolder {

        private Button saveButton;
        private Button commitButton;

        public SaveCommitViewHolder(@NonNull View itemView) {
            super(itemView);
            saveButton = itemView.findViewById(R.id.btn_repair_data_save);
            commitButton = itemView.findViewById(R.id.btn_repair_data_commit);
        }
    }

    /**
     * 描述：修理命令单事件回调
     */
    public interface RepairOrderListener {
        /**
         * Fired by the inside scan icon just before the adapter opens the scan page itself.
         */
        void onInsideScanClick();

        void onInsideCodeImageClick();

        void onOutsideScanClick();

        void onOutsideCodeImageClick();

        void onAddTrouble();

        void onRemarkChanged(String text);

        /**
         * Receives 0.0 when the cost text does not parse.
         */
        void onMaintainFeeChanged(float fee);

        void onTroublePositionPicClick(String trouble, int position);

        /**
         * Called for the trouble adapter's onVideoSubmit.
         */
        void onTroubleTypeChanged(String trouble, int position, RepairTroubleType newType);

        void onOtherPicClick(String trouble, int position);

        void onSaveClick();

        /**
         * Fired only by the rescan text, which is disabled while extendInfo is set.
         */
        void onScanAgain();
    }

    /**
     * 描述：数据变更监听
     */
    public interface RefreshListener {
        /**
         * Called after many edits and on every basic-info bind, so it may run often.
         */
        void onDataChanged();
    }
}
