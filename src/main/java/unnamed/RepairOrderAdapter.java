/*
 * Drives a fixed five-row repair-order form: header, basic info, install info, trouble info, and
 * attachments with remark and buttons. Rows read shared adapter fields: constructor values, a
 * draft CreateReqVO and an existing-record RepairExtendInfo, all set before binding. When
 * extendInfo is present, most inputs are disabled and its values take precedence. User taps go out
 * through OnActionListener, field text through OnFormChangeListener, and any edit through
 * OnChangeListener. Picker results and proof paths come back in through partial binds carrying
 * payloads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.DicConstant;
import com.jalmelio.gelivable.constant.MediaType;
import com.jalmelio.gelivable.constant.RepairOrderTemplate;
import com.jalmelio.gelivable.constant.RepairOrderType;
import com.jalmelio.gelivable.data.model.Attachment;
import com.jalmelio.gelivable.data.model.CreateReqVO;
import com.jalmelio.gelivable.data.model.PgwxBnazList;
import com.jalmelio.gelivable.data.model.RepairExtendInfo;
import com.jalmelio.gelivable.data.model.WarrantyInfo;
import com.jalmelio.gelivable.util.SelectorDialog;
import com.jalmelio.gelivable.view.ImageCollectView;

import java.util.ArrayList;
import java.util.List;

public class RepairOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Draft values used to prefill the rows; read only during binding, so setting it after rows
     * are shown has no effect until they are rebound.
     */
    private CreateReqVO createReqVO;
    private String collectNum;
    private String machineCode;
    private RepairOrderType orderType;
    /**
     * Non-null marks an existing record: it disables editing in several rows and is applied after
     * createReqVO, so its values win.
     */
    private RepairExtendInfo extendInfo;
    private WarrantyInfo warrantyInfo;
    private OnChangeListener changeListener;

    /**
     * Stores the record without notifying, so the caller must refresh the rows for it to appear.
     */
    public void setExtendInfo(RepairExtendInfo extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * Null until the nested AttachmentAdapter reports a change through the listener set in the
     * attachment row.
     */
    public List<Attachment> getAttachments() {
        return attachments;
    }

    private List<Attachment> attachments;

    /**
     * The activity serves as the context for every layout inflation in onCreateViewHolder.
     */
    public RepairOrderAdapter(Activity activity, String collectNum, String machineCode, RepairOrderType orderType, WarrantyInfo warrantyInfo) {
        this.context = activity;
        this.collectNum = collectNum;
        this.machineCode = machineCode;
        this.orderType = orderType;
        this.warrantyInfo = warrantyInfo;

    }

    /**
     * Maps each of the five positions to its own template code, so every holder type appears
     * exactly once and onCreateViewHolder can dispatch on the code.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return RepairOrderTemplate.HEADER.getCode();
        } else if (position == 1) {
            return RepairOrderTemplate.REPAIR_BASIC_INFO.getCode();
        } else if (position == 2) {
            return RepairOrderTemplate.REPAIR_INSTALL_INFO.getCode();
        } else if (position == 3) {
            return RepairOrderTemplate.REPAIR_INSTALL_TROUBLE_INFO.getCode();
        } else if (position == 4) {
            return RepairOrderTemplate.REPAIR_INSTALL_TROUBLE_ATTACHMENT.getCode();
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Holds the single text view that shows the collection number.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        private final TextView collectNumText;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            collectNumText = itemView.findViewById(R.id.tv_order_data_collect_num);
        }
    }

    /**
     * The re-scan control is a TextView used as a button and is disabled for existing records.
     */
    static class BasicInfoHolder extends RecyclerView.ViewHolder {

        private final TextView orderTypeText;
        private final TextView machineCodeText;
        private final TextView scanAgainButton;
        private final TextView qualityPeriodStatusText;

        public BasicInfoHolder(@NonNull View itemView) {
            super(itemView);
            orderTypeText = itemView.findViewById(R.id.tv_repair_order_type);
            machineCodeText = itemView.findViewById(R.id.tv_machine_code);
            scanAgainButton = itemView.findViewById(R.id.tv_scan_again);
            qualityPeriodStatusText = itemView.findViewById(R.id.tv_quality_period_status);
        }
    }

    /**
     * Two voucher texts and an image toggle visibility depending on whether a purchase proof
     * exists.
     */
    static class InstallInfoHolder extends RecyclerView.ViewHolder {

        private TextView agencyNoText;
        private TextView installAgencyText;
        private TextView installDateText;
        private TextView purchaseVoucherText;
        private TextView hasPurchaseVoucherText;
        private ImageCollectView voucherImage;

        public InstallInfoHolder(@NonNull View itemView) {
            super(itemView);
            agencyNoText = itemView.findViewById(R.id.tv_agency_no);
            installAgencyText = itemView.findViewById(R.id.tv_install_agency);
            installDateText = itemView.findViewById(R.id.tv_install_date);
            purchaseVoucherText = itemView.findViewById(R.id.tv_purchase_voucher);
            hasPurchaseVoucherText = itemView.findViewById(R.id.tv_has_purchase_voucher);
            voucherImage = itemView.findViewById(R.id.pic_purchase_voucher);
        }
    }

    /**
     * Selection texts open pickers through OnActionListener; the edits report raw text through
     * OnFormChangeListener.
     */
    static class TroubleInfoHolder extends RecyclerView.ViewHolder {

        private TextView sysTroubleView;
        private TextView sysTroubleContent;
        private TextView nonSysTroubleContent;
        private TextView nonSysTroubleView;
        private TextView lengthSelectView;

        private EditText partNameEdit;

        private EditText partPriceEdit;
        private EditText lengthUsageEdit;
        private EditText troubleDetailEdit;
        private EditText repairCostEdit;
        /**
         * Set after the first bind, so a recycled holder does not gain a second set of
         * TextWatchers that would fire callbacks twice per keystroke.
         */
        private boolean watchersAdded;

        public TroubleInfoHolder(@NonNull View itemView) {
            super(itemView);
            sysTroubleView = itemView.findViewById(R.id.tv_sys_trouble);
            sysTroubleContent = itemView.findViewById(R.id.tv_sys_trouble_content);
            nonSysTroubleContent = itemView.findViewById(R.id.tv_non_sys_trouble_content);
            nonSysTroubleView = itemView.findViewById(R.id.tv_not_sys_trouble);
            lengthSelectView = itemView.findViewById(R.id.tv_length_select);
            partNameEdit = itemView.findViewById(R.id.et_part_name);
            partPriceEdit = itemView.findViewById(R.id.et_part_price);
            lengthUsageEdit = itemView.findViewById(R.id.et_length_usage);
            troubleDetailEdit = itemView.findViewById(R.id.et_trouble_detail);
            repairCostEdit = itemView.findViewById(R.id.et_repair_cost);
        }
    }

    /**
     * Owns its nested attachment grid and adapter for the holder's lifetime, so attachment state
     * follows the holder rather than the outer adapter.
     */
    static class AttachmentHolder extends RecyclerView.ViewHolder {

        private TextView addAttachmentText;
        private RecyclerView attachmentList;
        private EditText remarkEdit;
        private Button commitButton;
        private Button saveButton;
        private AttachmentAdapter attachmentAdapter;
        /**
         * Same guard as watchersAdded, for the single remark watcher.
         */
        private boolean remarkWatcherAdded;

        public AttachmentHolder(@NonNull View itemView) {
            super(itemView);
            addAttachmentText = itemView.findViewById(R.id.tv_add_attachment);
            attachmentList = itemView.findViewById(R.id.rv_attachment);
            // Attachments are laid out three per row.
            attachmentList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            attachmentAdapter = new AttachmentAdapter(itemView.getContext());
            attachmentList.setAdapter(attachmentAdapter);
            remarkEdit = itemView.findViewById(R.id.et_remark);
            commitButton = itemView.findViewById(R.id.btn_repair_data_commit);
            saveButton = itemView.findViewById(R.id.btn_repair_data_save);

        }
    }

    /**
     * Current purchase-proof path: set from a non-empty payload or from bind data, and cleared
     * when the voucher image is cleared.
     */
    private String proofPath;

    public String getProofPath() {
        return proofPath;
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    private OnActionListener actionListener;

    /**
     * Like setExtendInfo, this does not refresh rows; the caller must notify after setting it.
     */
    public void setCreateReqVO(CreateReqVO createReqVO) {
        this.createReqVO = createReqVO;
    }

    // Partial update: the payload is either a [DicConstant, selected items] pair or a single
    // length selection (trouble info), a proof path (install info) or an attachment list.
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list falls back to a full bind, matching a plain notifyItemChanged.
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof TroubleInfoHolder) {
                TroubleInfoHolder changeHolder = (TroubleInfoHolder) holder;
                // A selection result must be exactly [DicConstant, List of SelectorItem]; any
                // other size is silently ignored.
                if (payloads.get(0) instanceof List) {
                    List list = (List) payloads.get(0);
                    if (CollectionUtil.isEmpty(list) || list.size() != 2)
                        return;
                    DicConstant dicConstant = (DicConstant) list.get(0);
                    List<SelectorDialog.SelectorItem> selectItems = (List<SelectorDialog.SelectorItem>) list.get(1);
                    // Titles are joined with newlines and no trailing separator, e.g. titles A, B,
                    // C give "A\nB\nC".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < selectItems.size(); i++) {
                        builder.append(selectItems.get(i).getTitle());
                        if (!(i == (selectItems.size() - 1)))
                            builder.append("\n");
                    }
                    // Only the two trouble kinds are handled; any other DicConstant builds the
                    // text but shows nothing.
                    if (dicConstant == DicConstant.SYS_TROUBLE) {
                        changeHolder.sysTroubleContent.setVisibility(View.VISIBLE);
                        // Once something is selected, the picker's hint changes to a
                        // change-selection prompt and the chosen text is shown below it.
                        changeHolder.sysTroubleView.setHint("更改选择");
                        changeHolder.sysTroubleContent.setText(builder.toString());
                    } else if (dicConstant == DicConstant.NON_SYS_TROUBLE) {
                        changeHolder.nonSysTroubleContent.setVisibility(View.VISIBLE);
                        changeHolder.nonSysTroubleView.setHint("更改选择");
                        changeHolder.nonSysTroubleContent.setText(builder.toString());
                    }
                } else if (payloads.get(0) instanceof SelectorDialog.SelectorItem) {
                    // A single SelectorItem payload is the length selection; only its title is
                    // shown.
                    SelectorDialog.SelectorItem selectValue = (SelectorDialog.SelectorItem) payloads.get(0);
                    changeHolder.lengthSelectView.setText(selectValue.getTitle());
                }
            } else if (holder instanceof InstallInfoHolder) {
                InstallInfoHolder changeHolder = (InstallInfoHolder) holder;
                // The install row expects a String payload; a blank path is ignored, so clearing
                // the proof goes only through the image's clear callback.
                String proofPath = (String) payloads.get(0);
                if (StringUtils.hasText(proofPath)) {
                    // Stores the path first so getProofPath reflects it before listeners run.
                    this.proofPath = proofPath;
                    changeHolder.hasPurchaseVoucherText.setVisibility(View.VISIBLE);
                    changeHolder.purchaseVoucherText.setVisibility(View.GONE);
                    changeHolder.voucherImage.setVisibility(View.VISIBLE);
                    changeHolder.voucherImage.setImage(proofPath);
                    if (changeListener != null)
                        changeListener.onChanged();
                }
            } else if (holder instanceof AttachmentHolder) {
                AttachmentHolder changeHolder = (AttachmentHolder) holder;
                // The attachment row expects a List of Attachment payload and hands it straight to
                // the nested adapter.
                List<Attachment> changeAttachments = (List<Attachment>) payloads.get(0);
                changeHolder.attachmentAdapter.setAttachments(changeAttachments);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches item views itself; codes
        // from getItemViewType always match one of these branches.
        if (viewType == RepairOrderTemplate.HEADER.getCode()) {
            return new HeaderHolder(LayoutInflater.from(context).inflate(RepairOrderTemplate.HEADER.getResLayout(), parent, false));
        } else if (viewType == RepairOrderTemplate.REPAIR_BASIC_INFO.getCode()) {
            return new BasicInfoHolder(LayoutInflater.from(context).inflate(RepairOrderTemplate.REPAIR_BASIC_INFO.getResLayout(), parent, false));
        } else if (viewType == RepairOrderTemplate.REPAIR_INSTALL_INFO.getCode()) {
            return new InstallInfoHolder(LayoutInflater.from(context).inflate(RepairOrderTemplate.REPAIR_INSTALL_INFO.getResLayout(), parent, false));
        } else if (viewType == RepairOrderTemplate.REPAIR_INSTALL_TROUBLE_INFO.getCode()) {
            return new TroubleInfoHolder(LayoutInflater.from(context).inflate(RepairOrderTemplate.REPAIR_INSTALL_TROUBLE_INFO.getResLayout(), parent, false));
        } else if (viewType == RepairOrderTemplate.REPAIR_INSTALL_TROUBLE_ATTACHMENT.getCode())
            return new AttachmentHolder(LayoutInflater.from(context).inflate(RepairOrderTemplate.REPAIR_INSTALL_TROUBLE_ATTACHMENT.getResLayout(), parent, false));
        else
            return null;
    }

    /**
     * Full bind, keyed on holder type; every listener is reattached here because holders may be
     * recycled.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderHolder) {
            HeaderHolder basicInfoHolder = (HeaderHolder) holder;
            // An empty collection number leaves whatever text the layout already shows.
            if (StringUtils.hasText(collectNum)) {
                basicInfoHolder.collectNumText.setText(collectNum);
            }

        } else if (holder instanceof BasicInfoHolder) {
            // The machine code goes through successive overrides, so the last non-empty source
            // wins: machineCode, then draft barcode, then record barcode.
            BasicInfoHolder basicInfoHolder = (BasicInfoHolder) holder;
            if (StringUtils.hasText(machineCode)) {
                basicInfoHolder.machineCodeText.setText(machineCode);
            }
            if (createReqVO != null) {
                if (StringUtils.hasText(createReqVO.barcode)) {
                    basicInfoHolder.machineCodeText.setText(createReqVO.barcode);
                }
                // The order type follows the same pattern: draft type, then a fixed install-issue
                // type for existing records, then the constructor's orderType over both. For
                // example, with extendInfo and orderType both set, orderType's text is shown.
                if (createReqVO.repairOrderType != null) {
                    basicInfoHolder.orderTypeText.setText(createReqVO.repairOrderType.getDesc());
                    basicInfoHolder.qualityPeriodStatusText.setText(createReqVO.repairOrderType.getPeriod());
                }
            }
            if (extendInfo != null) {
                if (StringUtils.hasText(extendInfo.barcode)) {
                    basicInfoHolder.machineCodeText.setText(extendInfo.barcode);
                }
                basicInfoHolder.orderTypeText.setText(RepairOrderType.REPAIR_QUALITY_INSIDE_INSTALL_ISSUE.getDesc());
                basicInfoHolder.qualityPeriodStatusText.setText(RepairOrderType.REPAIR_QUALITY_INSIDE_INSTALL_ISSUE.getPeriod());
            }
            if (orderType != null) {
                basicInfoHolder.orderTypeText.setText(orderType.getDesc());
                basicInfoHolder.qualityPeriodStatusText.setText(orderType.getPeriod());

            }
            // Re-scanning is only allowed while creating a new order.
            basicInfoHolder.scanAgainButton.setEnabled(extendInfo == null);
            basicInfoHolder.scanAgainButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onScanAgain();
                }
            });
            // Fires on every bind of this row, not only on user edits, so listeners should
            // tolerate spurious calls.
            if (changeListener != null)
                changeListener.onChanged();
        } else if (holder instanceof InstallInfoHolder) {
            InstallInfoHolder installInfoHolder = (InstallInfoHolder) holder;
            // Warranty values are shown first and are replaced below when an install record
            // exists.
            if (warrantyInfo != null) {
                installInfoHolder.agencyNoText.setText(warrantyInfo.installNetworkNO);
                installInfoHolder.installAgencyText.setText(warrantyInfo.installNetworkName);
                installInfoHolder.installDateText.setText(DateUtils.format(warrantyInfo.installTime));
            }
            // Both voucher texts open the same selection action, whether or not a proof already
            // exists.
            installInfoHolder.purchaseVoucherText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onAgencySelect();
                }
            });
            installInfoHolder.hasPurchaseVoucherText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onAgencySelect();
                }
            });
            // Clearing the image returns the row to the no-proof state and drops the stored path,
            // then reports the change.
            installInfoHolder.voucherImage.setClickListener(new ImageCollectView.OnClearListener() {
                @Override
                public void onClear() {
                    installInfoHolder.voucherImage.setVisibility(View.GONE);
                    installInfoHolder.hasPurchaseVoucherText.setVisibility(View.GONE);
                    installInfoHolder.purchaseVoucherText.setVisibility(View.VISIBLE);
                    proofPath = null;
                    if (changeListener != null)
                        changeListener.onChanged();
                }
            });
            // Voucher controls are locked for existing records.
            installInfoHolder.voucherImage.setEnabled(extendInfo == null);
            installInfoHolder.purchaseVoucherText.setEnabled(extendInfo == null);
            installInfoHolder.hasPurchaseVoucherText.setEnabled(extendInfo == null);

            // Only the first install entry is used. The draft's proof is shown with setImage, and
            // the record's proof, applied afterwards, is shown with setUrl, so the record wins
            // when both exist.
            PgwxBnazList pgwxBnazList = null;
            if (createReqVO != null && CollectionUtil.isNotEmpty(createReqVO.pgwxBnazList)) {
                pgwxBnazList = createReqVO.pgwxBnazList.get(0);
                this.proofPath = pgwxBnazList.proof;
                installInfoHolder.voucherImage.setImage(proofPath);
            }
            if (extendInfo != null && CollectionUtil.isNotEmpty(extendInfo.pgwxBnazList)) {
                pgwxBnazList = extendInfo.pgwxBnazList.get(0);
                proofPath = pgwxBnazList.proof;
                installInfoHolder.voucherImage.setUrl(proofPath);
            }
            // The proof views are switched to the has-proof state only when the chosen entry
            // carries a non-empty proof.
            if (pgwxBnazList != null) {
                if (StringUtils.hasText(pgwxBnazList.proof)) {
                    installInfoHolder.hasPurchaseVoucherText.setVisibility(View.VISIBLE);
                    installInfoHolder.purchaseVoucherText.setVisibility(View.GONE);
                    installInfoHolder.voucherImage.setVisibility(View.VISIBLE);
                }
                // These overwrite the warranty-based texts set earlier in this branch.
                installInfoHolder.agencyNoText.setText(pgwxBnazList.wdno);
                installInfoHolder.installAgencyText.setText(pgwxBnazList.wdname);
                installInfoHolder.installDateText.setText(DateUtils.formatDate(pgwxBnazList.installDate));
            }
        } else if (holder instanceof TroubleInfoHolder) {
            TroubleInfoHolder troubleInfoHolder = (TroubleInfoHolder) holder;
            // setOnClickListener replaces any previous listener, so, unlike the text watchers,
            // these are safe to set on every bind.
            troubleInfoHolder.sysTroubleView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onSysTroubleSelect();
                }
            });
            troubleInfoHolder.nonSysTroubleView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onNonSysTroubleSelect();
                }

            });

            troubleInfoHolder.lengthSelectView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onLengthSelect();
                }
            });
            // Every trouble control is disabled for existing records; the enabled state is
            // reapplied on each bind because holders are reused.
            troubleInfoHolder.sysTroubleView.setEnabled(extendInfo == null);
            troubleInfoHolder.nonSysTroubleView.setEnabled(extendInfo == null);
            troubleInfoHolder.lengthSelectView.setEnabled(extendInfo == null);
            troubleInfoHolder.partNameEdit.setEnabled(extendInfo == null);
            // Captured before the flag is set so that all five watchers below follow the same
            // once-per-holder decision.
            boolean addWatchers = !troubleInfoHolder.watchersAdded;
            troubleInfoHolder.watchersAdded = true;
            if (addWatchers) troubleInfoHolder.partNameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Reads formListener and changeListener when the text changes, not when the
                // watcher is added, so listeners set later still receive events.
                @Override
                public void afterTextChanged(Editable s) {
                    if (formListener != null)
                        formListener.onPartNameChanged(s.toString());
                    if (changeListener != null)
                        changeListener.onChanged();
                }
            });
            troubleInfoHolder.partPriceEdit.setEnabled(extendInfo == null);
            if (addWatchers) troubleInfoHolder.partPriceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (formListener != null)
                        formListener.onPartPriceChanged(s.toString());
                    if (changeListener != null)
                        changeListener.onChanged();
                }
            });
            troubleInfoHolder.lengthUsageEdit.setEnabled(extendInfo == null);
            if (addWatchers) troubleInfoHolder.lengthUsageEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (formListener != null)
                        formListener.onLengthUsageChanged(s.toString());
                    if (changeListener != null)
                        changeListener.onChanged();
                }
            });
            troubleInfoHolder.troubleDetailEdit.setEnabled(extendInfo == null);
            if (addWatchers) troubleInfoHolder.troubleDetailEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (formListener != null)
                        formListener.onTroubleDetailChanged(s.toString());
                    if (changeListener != null)
                        changeListener.onChanged();
                }
            });
            troubleInfoHolder.repairCostEdit.setEnabled(extendInfo == null);
            if (addWatchers) troubleInfoHolder.repairCostEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (formListener != null)
                        formListener.onRepairCostChanged(s.toString());
                    if (changeListener != null)
                        changeListener.onChanged();
                }
            });

            // Watchers are already attached by this point, so the setText calls below also go
            // through them, reporting the prefilled values to formListener and changeListener.
            PgwxBnazList pgwxBnazList = null;
            if (createReqVO != null && CollectionUtil.isNotEmpty(createReqVO.pgwxBnazList)) {
                pgwxBnazList = createReqVO.pgwxBnazList.get(0);
                // The repair cost is prefilled from the draft, then from the record, but only when
                // that source has at least one install entry.
                troubleInfoHolder.repairCostEdit.setText(String.valueOf(createReqVO.maintainFee));
            }
            if (extendInfo != null && CollectionUtil.isNotEmpty(extendInfo.pgwxBnazList)) {
                pgwxBnazList = extendInfo.pgwxBnazList.get(0);
                troubleInfoHolder.repairCostEdit.setText(String.valueOf(extendInfo.maintainFee));
            }
            if (pgwxBnazList != null) {
                // System faults are joined by newline from each entry's value, e.g. two faults
                // give "v1\nv2".
                if (CollectionUtil.isNotEmpty(pgwxBnazList.sysFaults)) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < pgwxBnazList.sysFaults.size(); i++) {
                        builder.append(pgwxBnazList.sysFaults.get(i).value);
                        if (!(i == pgwxBnazList.sysFaults.size() - 1))
                            builder.append("\n");
                    }
                    troubleInfoHolder.sysTroubleContent.setVisibility(View.VISIBLE);
                    troubleInfoHolder.sysTroubleView.setHint("更改选择");
                    troubleInfoHolder.sysTroubleContent.setText(builder.toString());
                }
                // Non-system faults are formatted the same way into their own content view.
                if (CollectionUtil.isNotEmpty(pgwxBnazList.nonSysFaults)) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < pgwxBnazList.nonSysFaults.size(); i++) {
                        builder.append(pgwxBnazList.nonSysFaults.get(i).value);
                        if (!(i == pgwxBnazList.nonSysFaults.size() - 1))
                            builder.append("\n");
                    }
                    troubleInfoHolder.nonSysTroubleContent.setVisibility(View.VISIBLE);
                    troubleInfoHolder.nonSysTroubleView.setHint("更改选择");
                    troubleInfoHolder.nonSysTroubleContent.setText(builder.toString());
                }
                // The part price is converted with String.valueOf, while the other fields are set
                // as stored.
                troubleInfoHolder.partPriceEdit.setText(String.valueOf(pgwxBnazList.partsAmt));
                troubleInfoHolder.partNameEdit.setText(pgwxBnazList.partsName);
                troubleInfoHolder.lengthSelectView.setText(pgwxBnazList.lmBarandVersionName);
                troubleInfoHolder.lengthUsageEdit.setText(pgwxBnazList.lmUsed);
                troubleInfoHolder.troubleDetailEdit.setText(pgwxBnazList.maintainContent);
            }

        } else if (holder instanceof AttachmentHolder) {
            // The attachment row holds the add, remark, commit and save controls and the nested
            // attachment grid.
            AttachmentHolder attachmentHolder = (AttachmentHolder) holder;
            attachmentHolder.addAttachmentText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onAddAttachment();
                }
            });
            // Adding attachments is hidden entirely, not just disabled, for existing records.
            attachmentHolder.addAttachmentText.setVisibility(extendInfo == null ? View.VISIBLE : View.GONE);
            // The remark watcher reports only to formListener and does not call changeListener,
            // unlike the trouble fields.
            if (!attachmentHolder.remarkWatcherAdded) attachmentHolder.remarkEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (formListener != null) {
                        formListener.onRemarkChanged(s.toString());
                    }
                }
            });
            attachmentHolder.remarkWatcherAdded = true;
            // Commit is hidden for existing records, while save stays visible in both modes.
            attachmentHolder.commitButton.setVisibility(extendInfo == null ? View.VISIBLE : View.GONE);
            attachmentHolder.commitButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onCommit();
                }
            });
            attachmentHolder.saveButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null)
                        actionListener.onSave();
                }
            });
            // The nested adapter's changes are mirrored into this adapter's attachments field,
            // which getAttachments returns.
            attachmentHolder.attachmentAdapter.setOnAttachmentsChangedListener(new AttachmentAdapter.OnAttachmentsChangedListener() {
                @Override
                public void onAttachmentsChanged(List<Attachment> attachments) {
                    RepairOrderAdapter.this.attachments = attachments;
                    if (changeListener != null)
                        changeListener.onChanged();
                }
            });
            // Equivalent to enabling the remark only when extendInfo is null.
            attachmentHolder.remarkEdit.setEnabled(extendInfo != null ? false : true);
            // The record's comma-separated attachment paths become Attachment items: a ".mp4"
            // suffix marks video, anything else a picture, e.g. "a.jpg,b.mp4" gives PIC then
            // VIDEO. The remark is not prefilled in this branch.
            if (extendInfo != null && CollectionUtil.isNotEmpty(extendInfo.pgwxBnazList)) {
                PgwxBnazList pgwxBnazList = extendInfo.pgwxBnazList.get(0);
                if (pgwxBnazList != null && StringUtils.hasText(pgwxBnazList.attachments)) {
                    String[] paths = pgwxBnazList.attachments.split(",");
                    List<Attachment> attachmentres = new ArrayList<>();
                    for (int i = 0; i < paths.length; i++) {
                        Attachment attachment = new Attachment();
                        attachment.filePath = paths[i];
                        if (StringUtils.endsWith(paths[i], ".mp4"))
                            attachment.mediaType = MediaType.VIDEO;
                        else
                            attachment.mediaType = MediaType.PIC;
                        attachmentres.add(attachment);
                    }
                    // Record attachments go through loadAttachments with false, while draft
                    // attachments below use setAttachments.
                    attachmentHolder.attachmentAdapter.loadAttachments(attachmentres, false);
                }
            } else if (createReqVO != null) {
                attachmentHolder.remarkEdit.setText(createReqVO.remark);
                if (CollectionUtil.isNotEmpty(createReqVO.pgwxBnazList)) {
                    PgwxBnazList pgwxBnazList = createReqVO.pgwxBnazList.get(0);
                    if (pgwxBnazList != null && StringUtils.hasText(pgwxBnazList.attachments)) {
                        String[] paths = pgwxBnazList.attachments.split(",");
                        List<Attachment> attachmentres = new ArrayList<>();
                        for (int i = 0; i < paths.length; i++) {
                            Attachment attachment = new Attachment();
                            attachment.filePath = paths[i];
                            if (StringUtils.endsWith(paths[i], ".mp4"))
                                attachment.mediaType = MediaType.VIDEO;
                            else
                                attachment.mediaType = MediaType.PIC;
                            attachmentres.add(attachment);
                        }
                        attachmentHolder.attachmentAdapter.setAttachments(attachmentres);
                    }
                }
            }
        }
    }

    /**
     * Fixed at five to match the positions in getItemViewType.
     */
    @Override
    public int getItemCount() {
        return 5;
    }

    /**
     * Callbacks for taps in the rows; each is fired through a DebouncedClickListener and only if a
     * listener is set.
     */
    public interface OnActionListener {

        void onSave();

        void onScanAgain();

        void onCommit();

        void onLengthSelect();

        void onSysTroubleSelect();

        void onAgencySelect();

        void onNonSysTroubleSelect();

        void onAddAttachment();
    }

    /**
     * Fired after text edits in the trouble row, proof changes, attachment changes, and every bind
     * of the basic-info row.
     */
    public interface OnChangeListener {
        void onChanged();
    }

    private OnFormChangeListener formListener;

    public void setFormListener(OnFormChangeListener formListener) {
        this.formListener = formListener;
    }

    /**
     * Receives each edit field's raw text unparsed, including values written during prefill.
     */
    public interface OnFormChangeListener {
        void onLengthUsageChanged(String text);

        void onTroubleDetailChanged(String text);

        void onPartPriceChanged(String text);

        void onRemarkChanged(String text);

        void onPartNameChanged(String text);

        void onRepairCostChanged(String text);
    }
}
