/*
 * Shows a RecyclerView list of repair rows, each pairing a trouble reason with a repair programme,
 * with three media slots and part fields that fold open. Rows come from programme templates
 * (loadProgramLists, appendTroubles), from fault records (loadFaults) or from a RepairDataAcquired
 * object, and editing is enabled only when no acquired data and no fault list are present. Trouble
 * data lives in troubleList as pairs, while binding and every edit write into programLists keyed
 * by row position. Each such write hands the whole map to the ProgramListListener and then pings
 * the TroubleChangeListener. Captured media comes back through a payload bind carrying a
 * RepairTroubleCollectResult, and a row deletion shifts both stores so positions stay aligned.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.constant.RepairTroubleImagePosition;
import com.jalmelio.gelivable.constant.RepairTroubleType;
import com.jalmelio.gelivable.data.model.PgwxBwzlList;
import com.jalmelio.gelivable.data.model.RepairDataAcquired;
import com.jalmelio.gelivable.data.model.RepairFileInfo;
import com.jalmelio.gelivable.data.model.RepairFitting;
import com.jalmelio.gelivable.data.model.RepairProgram;
import com.jalmelio.gelivable.data.model.RepairProgramList;
import com.jalmelio.gelivable.data.model.RepairReason;
import com.jalmelio.gelivable.data.model.RepairTrouble;
import com.jalmelio.gelivable.data.model.RepairTroubleCollectResult;
import com.jalmelio.gelivable.view.RepairTroubleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RepairTroubleAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to get a LayoutInflater when item views are created.
     */
    private Context context;
    /**
     * Fired after each write to programLists, after a row deletion and after a payload bind; it
     * carries no data about which row changed.
     */
    private TroubleChangeListener dataChangedListener;
    /**
     * Receives the adapter's own programLists map, not a copy, after each write, so changes the
     * receiver makes to it are seen by later setters.
     */
    private ProgramListListener programListsListener;
    /**
     * Gets taps from the media slots together with the row position captured when the row was last
     * bound.
     */
    private TroubleActionListener actionListener;

    /**
     * Collected output per row, keyed by adapter position rather than by troubleList index: row p
     * uses key p, while its pair in troubleList sits at 2p and 2p+1. Entries are created on demand
     * by the setters and update methods below.
     */
    private Map<Integer, RepairProgramList> programLists;
    /**
     * When set with a non-empty repairProgrammeList, it decides the row count in getItemCount and
     * supplies the display data, and its presence disables every editor.
     */
    private RepairDataAcquired dataAcquired;
    /**
     * Kept to switch bind behaviour: when non-empty, slot URLs are shown from wjlj, reason names
     * are taken as given and all editors are disabled.
     */
    private List<PgwxBwzlList> faultList;
    // two entries per item: the trouble at position * 2, its programme at position * 2 + 1
    private List<RepairTrouble> troubleList;
    /**
     * Copied into every file info by updateFileInfoParts during bind, so it has to be set before
     * rows are bound to reach them.
     */
    private String wxmxGuid;
    /**
     * Row count for troubleList rows: raised by one per appended pair and lowered on delete;
     * getItemCount overwrites it when acquired data is present.
     */
    private int itemCount;

    /**
     * Starts with empty stores; rows appear only after a loader, appendTroubles or
     * setDataAcquired.
     */
    public RepairTroubleAdapter4(Context context) {
        this.context = context;
        this.troubleList = new ArrayList<>();
        this.programLists = new HashMap<>();
    }

    public interface TroubleChangeListener {
        void onTroubleChanged();
    }

    public interface ProgramListListener {
        void onProgramListsChanged(Map<Integer, RepairProgramList> programLists);
    }

    /**
     * Slot taps are routed by slot: the first slot goes to onPictureSubmit, the second to
     * onVideoSubmit with its type, the third to onOtherSubmit.
     */
    public interface TroubleActionListener {
        void onPictureSubmit(String filePath, int position);
        void onVideoSubmit(String filePath, RepairTroubleType type, int position);
        void onOtherSubmit(String filePath, int position);
    }

    /**
     * Turns each template into a trouble entry holding the reason ID and name and a programme
     * entry holding the programme ID and name, and appends the two as one row. A null or empty
     * list adds nothing but still triggers a full refresh.
     */
    public void loadProgramLists(List<RepairProgramList> programLists) {
        if(CollectionUtil.isNotEmpty(programLists)) {
            for(int index = 0; index < programLists.size(); index++) { // 故障原因模板串成一条线
                RepairProgramList programList = programLists.get(index);

                RepairTrouble mainTrouble = new RepairTrouble();
                mainTrouble.troubleID = programList.repairReason.xxyyh;
                mainTrouble.troubleName = programList.repairReason.xxyyhmc;
                // Both entries get the same list and fitting objects, so a change made through one
                // entry is visible through the other.
                mainTrouble.fileInfoList = programList.fileInfoList;
                mainTrouble.repairFitting = programList.repairFitting;

                RepairTrouble childTrouble = new RepairTrouble();
                childTrouble.programmeID = programList.repairProgramme.wxxmh;
                childTrouble.programmeName = programList.repairProgramme.wxxmhmc;
                childTrouble.fileInfoList = programList.fileInfoList;
                childTrouble.repairFitting = programList.repairFitting;

                troubleList.add(mainTrouble);
                troubleList.add(childTrouble);
                // One row per pair; for example the third template (index 2) lands at troubleList
                // 4 and 5, which bind reads for row 2.
                itemCount++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the programme of row index, creating the row's entry if absent, then reports the
     * whole map and the change. Null input is ignored and nothing is reported.
     */
    private void setProgram(int index, RepairProgram repairProgram) {
        if(repairProgram == null)
            return;
        RepairProgramList programList = programLists.get(index);
        if(programList == null) {
            programList = new RepairProgramList();
        }
        programList.repairProgramme = repairProgram;
        programLists.put(index, programList);
        if(programListsListener != null) {
            programListsListener.onProgramListsChanged(programLists);
        }
        if(dataChangedListener != null) {
            dataChangedListener.onTroubleChanged();
        }
    }

    /**
     * Same pattern as setProgram for the reason; bind calls it every time, so a rebind overwrites
     * any reason stored earlier under that key.
     */
    private void setReason(int index, RepairReason repairReason) {
        if(repairReason == null)
            return;
        RepairProgramList programList = programLists.get(index);
        if(programList == null) {
            programList = new RepairProgramList();
        }
        programList.repairReason = repairReason;
        programLists.put(index, programList);
        if(programListsListener != null) {
            programListsListener.onProgramListsChanged(programLists);
        }
        if(dataChangedListener != null) {
            dataChangedListener.onTroubleChanged();
        }
    }

    /**
     * The fitting setters create the fitting object on demand and change one field each. An empty
     * string is ignored, so emptying an editor leaves the last non-empty value in programLists.
     */
    private void setNewPartNo(int index, String newPartNo) {
        if(StringUtils.isEmpty(newPartNo))
            return;
        RepairProgramList programList = programLists.get(index);
        if(programList == null) {
            programList = new RepairProgramList();
        }
        if(programList.repairFitting == null) {
            programList.repairFitting = new RepairFitting();
        }
        programList.repairFitting.xpjbh = newPartNo;
        programLists.put(index, programList);
        if(programListsListener != null) {
            programListsListener.onProgramListsChanged(programLists);
        }
        if(dataChangedListener != null) {
            dataChangedListener.onTroubleChanged();
        }
    }

    /**
     * Stores the old part number into jpjbh; fed by the watcher on oldPartNoEdit.
     */
    private void setOldPartNo(int index, String oldPartNo) {
        if(StringUtils.isEmpty(oldPartNo))
            return;
        RepairProgramList programList = programLists.get(index);
        if(programList == null) {
            programList = new RepairProgramList();
        }
        if(programList.repairFitting == null) {
            programList.repairFitting = new RepairFitting();
        }
        programList.repairFitting.jpjbh = oldPartNo;
        programLists.put(index, programList);
        if(programListsListener != null) {
            programListsListener.onProgramListsChanged(programLists);
        }
        if(dataChangedListener != null) {
            dataChangedListener.onTroubleChanged();
        }
    }

    /**
     * Stores the barcode into pjtm; fed by the watcher on partCodeEdit.
     */
    private void setPartBarcode(int index, String partBarcode) {
        if(StringUtils.isEmpty(partBarcode))
            return;
        RepairProgramList programList = programLists.get(index);
        if(programList == null) {
            programList = new RepairProgramList();
        }
        if(programList.repairFitting == null) {
            programList.repairFitting = new RepairFitting();
        }
        programList.repairFitting.pjtm = partBarcode;
        programLists.put(index, programList);
        if(programListsListener != null) {
            programListsListener.onProgramListsChanged(programLists);
        }
        if(dataChangedListener != null) {
            dataChangedListener.onTroubleChanged();
        }
    }

    /**
     * Stores the remark into beiz; fed by the watcher on remarkEdit.
     */
    private void setRemark(int index, String remark) {
        if(StringUtils.isEmpty(remark))
            return;
        RepairProgramList programList = programLists.get(index);
        if(programList == null) {
            programList = new RepairProgramList();
        }
        if(programList.repairFitting == null) {
            programList.repairFitting = new RepairFitting();
        }
        programList.repairFitting.beiz = remark;
        programLists.put(index, programList);
        if(programListsListener != null) {
            programListsListener.onProgramListsChanged(programLists);
        }
        if(dataChangedListener != null) {
            dataChangedListener.onTroubleChanged();
        }
    }

    /**
     * Not tied to an editor: bind passes the row's programme ID here, so jpjwxxmh follows the
     * programme ID whenever that ID is non-empty.
     */
    private void setOldPartWorkOrderNo(int index, String workOrderNo) {
        if(StringUtils.isEmpty(workOrderNo))
            return;
        RepairProgramList programList = programLists.get(index);
        if(programList == null) {
            programList = new RepairProgramList();
        }
        if(programList.repairFitting == null) {
            programList.repairFitting = new RepairFitting();
        }
        programList.repairFitting.jpjwxxmh = workOrderNo;
        programLists.put(index, programList);
        if(programListsListener != null) {
            programListsListener.onProgramListsChanged(programLists);
        }
        if(dataChangedListener != null) {
            dataChangedListener.onTroubleChanged();
        }
    }

    private void removeProgramListsFrom(int startIndex) {
        // This drops the deleted row's entry and moves every entry with a higher key down by one,
        // so each remaining row keeps its own entry.
        programLists.remove(startIndex);
        // Moved entries are gathered in a separate map because putting a new key into programLists
        // while iterating its entry set could throw ConcurrentModificationException and could
        // overwrite a key not yet moved. Example: keys 0, 1, 2, 3 with startIndex 1 keep 0, and 2
        // and 3 become 1 and 2.
        Map<Integer, RepairProgramList> shifted = new HashMap<>();
        Iterator<Map.Entry<Integer, RepairProgramList>> iterator = programLists.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, RepairProgramList> next = iterator.next();
            if(next.getKey() > startIndex) {
                shifted.put(next.getKey() - 1, next.getValue());
                // Removing through the iterator is the allowed way to drop entries during
                // iteration; the moved values come back through putAll afterwards.
                iterator.remove();
            }
        }
        programLists.putAll(shifted);
    }

    /**
     * Drops the first file info of row index whose fjIndex matches, as the slot deletion callbacks
     * request. A row without an entry returns without notifying, while a row whose list has no
     * matching slot still notifies.
     */
    private void removeFileInfo(int index, int fjIndex) {
        RepairProgramList list = programLists.get(index);
        if (list == null)
            return;
        int foundPosition = -1;
        RepairFileInfo fileInfo = null;
        for (int i = 0; i < list.fileInfoList.size(); i++) {
            RepairFileInfo eachFileInfo = list.fileInfoList.get(i);
            if (eachFileInfo.fjIndex == fjIndex) {
                fileInfo = eachFileInfo;
                foundPosition = i;
                break;
            }
        }
        if (fileInfo != null) {
            list.fileInfoList.remove(foundPosition);
        }
        programLists.put(index, list);
        if (programListsListener != null) {
            programListsListener.onProgramListsChanged(programLists);
        }
        if (dataChangedListener != null) {
            dataChangedListener.onTroubleChanged();
        }
    }

    /**
     * Records a chosen file for slot fjIndex of row index, creating the row entry, its list and
     * the slot entry as needed; an empty path is ignored. The creation time is refreshed on each
     * call, including the calls made during every bind.
     */
    private void updateFileInfoPath(int index, int fjIndex, String filePathOrUrl) {
        if(StringUtils.isEmpty(filePathOrUrl))
            return;
        RepairProgramList list = programLists.get(index);
        if(list == null) {
            list = new RepairProgramList();
        }
        if(list.fileInfoList == null) {
            list.fileInfoList = new ArrayList<>();
        }
        RepairFileInfo fileInfo = null;
        for(int i = 0; i < list.fileInfoList.size(); i++) {
            RepairFileInfo eachFileInfo = list.fileInfoList.get(i);
            if(eachFileInfo.fjIndex == fjIndex) {
                fileInfo = eachFileInfo;
                break;
            }
        }
        if(fileInfo == null) {
            fileInfo = new RepairFileInfo();
            fileInfo.fjIndex = fjIndex;
            fileInfo.cjsj = DateUtils.getNowTime();
            // The display name is the text after the last slash: "a/b/c.jpg" gives "c.jpg", a path
            // without slashes is kept whole, and because split drops trailing empty strings "dir/"
            // gives "dir".
            String[] fjnmArray = filePathOrUrl.split("/");
            fileInfo.fjnm = fjnmArray[fjnmArray.length-1];
            // wjnm keeps the full path or URL exactly as passed.
            fileInfo.wjnm = filePathOrUrl;
            list.fileInfoList.add(fileInfo);
        } else {
            fileInfo.cjsj = DateUtils.getNowTime();
            String[] fjnmArray = filePathOrUrl.split("/");
            fileInfo.fjnm = fjnmArray[fjnmArray.length-1];
            fileInfo.wjnm = filePathOrUrl;
        }
        programLists.put(index, list);
        if(programListsListener != null) {
            programListsListener.onProgramListsChanged(programLists);
        }
        if(dataChangedListener != null) {
            dataChangedListener.onTroubleChanged();
        }
    }

    /**
     * Tags slot fjIndex of row index with the programme ID, trouble ID, picture-type label and
     * wxmxGuid, creating entries as needed. Unlike updateFileInfoPath it accepts empty or null
     * values, so every call writes and notifies.
     */
    private void updateFileInfoParts(int index, int fjIndex, String workOrderNo, String troubleNumber, String picType, String wxmxGuid) {
        RepairProgramList list = programLists.get(index);
        if(list == null) {
            list = new RepairProgramList();
        }
        if(list.fileInfoList == null) {
            list.fileInfoList = new ArrayList<>();
        }
        RepairFileInfo fileInfo = null;
        for(int i = 0; i < list.fileInfoList.size(); i++) {
            RepairFileInfo eachFileInfo = list.fileInfoList.get(i);
            if(eachFileInfo.fjIndex == fjIndex) {
                fileInfo = eachFileInfo;
                break;
            }
        }
        if(fileInfo == null) {
            fileInfo = new RepairFileInfo();
            fileInfo.fjIndex = fjIndex;
            fileInfo.repairitemno = workOrderNo;
            fileInfo.repairtroubleno = troubleNumber;
            fileInfo.tpms = picType;
            fileInfo.wxmxguid = wxmxGuid;
            list.fileInfoList.add(fileInfo);
        } else {
            fileInfo.repairitemno = workOrderNo;
            fileInfo.repairtroubleno = troubleNumber;
            fileInfo.tpms = picType;
            fileInfo.wxmxguid = wxmxGuid;
        }
        programLists.put(index, list);
        if(programListsListener != null) {
            programListsListener.onProgramListsChanged(programLists);
        }
        if(dataChangedListener != null) {
            dataChangedListener.onTroubleChanged();
        }
    }

    /**
     * Each listener may stay null; every call site checks it before use.
     */
    public void setProgramListsListener(ProgramListListener programListsListener) {
        this.programListsListener = programListsListener;
    }

    public void setDataChangedListener(TroubleChangeListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    public void setActionListener(TroubleActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Holds one row's views. The four watcher fields remember the watcher last given to each
     * editor, so the next bind can hand the old one to swapWatcher together with its replacement.
     */
    static class TroubleViewHolder extends RecyclerView.ViewHolder {
        private final TextView mainTroubleInfo;
        private final TextView childTroubleInfo;
        private final TextView deleteText;
        private final LinearLayout extendLayout;
        private final ImageView extendIcon;
        private final TextView expandText;
        private final LinearLayout repairPartLayout;
        private final RepairTroubleView troubleView1;
        private final RepairTroubleView troubleView2;
        private final RepairTroubleView troubleView3;
        private final EditText oldPartNoEdit;
        private final EditText newPartNoEdit;
        private final EditText partCodeEdit;
        private final ImageView partScanIcon;
        private final EditText remarkEdit;
        private TextWatcher oldPartNoWatcher;
        private TextWatcher newPartNoWatcher;
        private TextWatcher partCodeWatcher;
        private TextWatcher remarkWatcher;

        public TroubleViewHolder(@NonNull  View itemView) {
            super(itemView);
            mainTroubleInfo = itemView.findViewById(R.id.tv_main_trouble_info);
            childTroubleInfo = itemView.findViewById(R.id.tv_child_trouble_info);
            deleteText = itemView.findViewById(R.id.tv_template_delete);
            extendLayout = itemView.findViewById(R.id.ll_trouble_extend);
            extendIcon = itemView.findViewById(R.id.iv_trouble_extend);
            expandText = itemView.findViewById(R.id.tv_expand);
            repairPartLayout = itemView.findViewById(R.id.ll_repair_part);
            // The toggle flips the icon and the parts section together and derives its label from
            // the resulting visibility, so the three stay in step; each bind resets them to
            // collapsed.
            extendLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    extendIcon.setSelected(!extendIcon.isSelected());
                    repairPartLayout.setVisibility(repairPartLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    expandText.setText(repairPartLayout.getVisibility() == View.VISIBLE ? "收起更多" : "展开更多");
                }
            });
            oldPartNoEdit = itemView.findViewById(R.id.et_old_part_no);
            newPartNoEdit = itemView.findViewById(R.id.et_new_part_no);
            partCodeEdit = itemView.findViewById(R.id.et_part_code);
            partScanIcon = itemView.findViewById(R.id.iv_part_code_scan);
            remarkEdit = itemView.findViewById(R.id.et_template_remark);
            troubleView1 = itemView.findViewById(R.id.repair_trouble_view1);
            troubleView2 = itemView.findViewById(R.id.repair_trouble_view2);
            troubleView3 = itemView.findViewById(R.id.repair_trouble_view3);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself; the
        // adapter has a single view type.
        View itemView = LayoutInflater.from(context).inflate(R.layout.rv_repair_trouble_template_item, parent, false);
        return new TroubleViewHolder(itemView);
    }

    /**
     * Switches the adapter to acquired data: the row count and display come from
     * repairProgrammeList on the next refresh, and all editors and the delete action are turned
     * off.
     */
    public void setDataAcquired(RepairDataAcquired dataAcquired) {
        this.dataAcquired = dataAcquired;
        notifyDataSetChanged();
    }

    public void setWxmxGuid(String wxmxGuid) {
        this.wxmxGuid = wxmxGuid;
    }

    /**
     * Appends one row per non-null fault record. Each trouble entry carries three file infos for
     * slots 0, 1 and 10 and a fitting copied from the record, while the programme entry carries
     * only the sub-info as its ID. A null or empty list stores that list, adds nothing and leaves
     * editing on.
     */
    public void loadFaults(List<PgwxBwzlList> faultList, boolean isLocalData) {
        this.faultList = faultList;
        if (CollectionUtil.isNotEmpty(faultList)) {
            for (int index = 0; index < faultList.size(); index++) {
                PgwxBwzlList pgwxBwzlList = faultList.get(index);
                if (pgwxBwzlList == null)
                    continue;

                RepairTrouble repairTrouble = new RepairTrouble();
                repairTrouble.troubleID = pgwxBwzlList.faultInfo;
                repairTrouble.fileInfoList = new ArrayList<>();
                RepairFileInfo fileInfo1 = new RepairFileInfo();
                fileInfo1.fjIndex = 0;
                // Local data holds file paths, stored in wjnm and later shown with
                // setImageFilePath; remote data holds URLs, stored in wjlj and later shown with
                // setImageUrl.
                if (isLocalData) {
                    fileInfo1.wjnm = pgwxBwzlList.faultPositionImg;
                } else {
                    fileInfo1.wjlj = pgwxBwzlList.faultPositionImg;
                }
                repairTrouble.fileInfoList.add(fileInfo1);
                RepairFileInfo fileInfo2 = new RepairFileInfo();
                fileInfo2.fjIndex = 1;
                if (isLocalData) {
                    fileInfo2.wjnm = pgwxBwzlList.video;
                } else {
                    fileInfo2.wjlj = pgwxBwzlList.video;
                }
                repairTrouble.fileInfoList.add(fileInfo2);
                RepairFileInfo fileInfo3 = new RepairFileInfo();
                fileInfo3.fjIndex = 10;
                if (isLocalData) {
                    fileInfo3.wjnm = pgwxBwzlList.otherImg;
                } else {
                    fileInfo3.wjlj = pgwxBwzlList.otherImg;
                }
                repairTrouble.fileInfoList.add(fileInfo3);
                RepairFitting repairFitting = new RepairFitting();
                repairTrouble.repairFitting = repairFitting;
                repairFitting.xpjbh = pgwxBwzlList.newPartsNumber;
                repairFitting.jpjbh = pgwxBwzlList.oldPartsNumber;
                repairFitting.pjtm = pgwxBwzlList.partsBarcode;
                repairFitting.beiz = pgwxBwzlList.remark;

                RepairTrouble repairProgram = new RepairTrouble();
                repairProgram.programmeID = pgwxBwzlList.faultSubInfo;

                troubleList.add(repairTrouble);
                troubleList.add(repairProgram);
                itemCount++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the given entries as a single row: itemCount grows by one whatever the size, so the
     * two-per-row layout holds only when troubles is exactly one trouble followed by its
     * programme. Null or empty input is ignored.
     */
    public void appendTroubles(List<RepairTrouble> troubles) {
        if(CollectionUtil.isEmpty(troubles)) return;
        troubleList.addAll(troubles);
        itemCount++;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(dataAcquired != null && !CollectionUtil.isEmpty(dataAcquired.repairProgrammeList)) {
            itemCount = dataAcquired.repairProgrammeList.size();
        }
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof TroubleViewHolder) {
            TroubleViewHolder viewHolder = (TroubleViewHolder) holder;

            // The new watchers are handed over before any setText below, so text placed into the
            // editors during this bind is routed to the matching setter under this row's position.
            viewHolder.oldPartNoWatcher = TextViewUtils.swapWatcher(viewHolder.oldPartNoEdit, viewHolder.oldPartNoWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    setOldPartNo(position, s.toString());
                }
            });
            viewHolder.newPartNoWatcher = TextViewUtils.swapWatcher(viewHolder.newPartNoEdit, viewHolder.newPartNoWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    setNewPartNo(position, s.toString());
                }
            });
            viewHolder.partCodeWatcher = TextViewUtils.swapWatcher(viewHolder.partCodeEdit, viewHolder.partCodeWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    setPartBarcode(position, s.toString());
                }
            });
            viewHolder.remarkWatcher = TextViewUtils.swapWatcher(viewHolder.remarkEdit, viewHolder.remarkWatcher, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    setRemark(position, s.toString());
                }
            });

            // The size check skips rows whose pair is absent, such as rows counted from acquired
            // data; row 2 needs entries at 4 and 5, so the list must hold more than 5.
            if(!CollectionUtil.isEmpty(troubleList) && troubleList.size() > position * 2 + 1) {
                RepairTrouble trouble = troubleList.get(position * 2);
                RepairTrouble program = troubleList.get(position * 2 + 1);
                RepairProgram repairProgram = new RepairProgram();
                repairProgram.wxxmh = program.programmeID;
                repairProgram.wxxmhmc = program.programmeName;
                repairProgram.xxyyh = trouble.troubleID;
                setProgram(position, repairProgram);
                RepairReason repairReason = new RepairReason();
                repairReason.xxyyh = trouble.troubleID;
                // With fault data the name is stored as given; otherwise an empty name falls back
                // to the ID, so a trouble with ID "03" and no name stores "03" as its name.
                if(CollectionUtil.isNotEmpty(faultList)) {
                    repairReason.xxyyhmc = trouble.troubleName;
                } else {
                    repairReason.xxyyhmc = StringUtils.isEmpty(trouble.troubleName) ? trouble.troubleID : trouble.troubleName;
                }
                setReason(position, repairReason);
                // The programme ID doubles as the old part's work-order number.
                setOldPartWorkOrderNo(position, program.programmeID);
                // Slots 0, 1 and 10 correspond to troubleView1, troubleView2 and troubleView3
                // throughout the adapter; these tags are rewritten on every bind.
                updateFileInfoParts(position, 0, program.programmeID, trouble.troubleID, "故障位置图片", wxmxGuid);
                updateFileInfoParts(position, 1, program.programmeID, trouble.troubleID, "二代定频仪图片", wxmxGuid);
                updateFileInfoParts(position, 10, program.programmeID, trouble.troubleID, "其他1", wxmxGuid);
                viewHolder.mainTroubleInfo.setText(String.format("%s %s", trouble.troubleID, trouble.troubleName));
                viewHolder.childTroubleInfo.setText(String.format("%s %s", program.programmeID, program.programmeName));
                // Trouble ID "01" makes the second slot a video slot; any other ID gives it the
                // picture type.
                if (StringUtils.isEqual(trouble.troubleID, "01")) {
                    setupVideoView(viewHolder);
                } else {
                    setupImageView(viewHolder);
                }

                // Paths in wjnm are shown in their slots and copied back into programLists,
                // refreshing each slot's display name and time.
                if (!CollectionUtil.isEmpty(trouble.fileInfoList)) {
                    for (int i = 0; i < trouble.fileInfoList.size(); i++) {
                        RepairFileInfo fileInfo = trouble.fileInfoList.get(i);
                        if (fileInfo.fjIndex == 0) {
                            viewHolder.troubleView1.setImageFilePath(fileInfo.wjnm);
                            updateFileInfoPath(position, 0, fileInfo.wjnm);
                        }  else if (fileInfo.fjIndex == 1) {
                            viewHolder.troubleView2.setImageFilePath(fileInfo.wjnm);
                            updateFileInfoPath(position, 1, fileInfo.wjnm);
                        } else if (fileInfo.fjIndex == 10) {
                            viewHolder.troubleView3.setImageFilePath(fileInfo.wjnm);
                            updateFileInfoPath(position, 10, fileInfo.wjnm);
                        }
                    }
                }
                // Filling the editors fires the watchers set above, so non-empty fitting values
                // also land in programLists under this position.
                if(trouble.repairFitting != null) {
                    viewHolder.oldPartNoEdit.setText(trouble.repairFitting.jpjbh);
                    viewHolder.newPartNoEdit.setText(trouble.repairFitting.xpjbh);
                    viewHolder.partCodeEdit.setText(trouble.repairFitting.pjtm);
                    viewHolder.remarkEdit.setText(trouble.repairFitting.beiz);
                }
                // loadFaults gives each trouble entry a three-slot list, which this loop reads for
                // the URLs in wjlj.
                if(CollectionUtil.isNotEmpty(faultList)) {
                    for (int i = 0; i < trouble.fileInfoList.size(); i++) {
                        RepairFileInfo fileInfo = trouble.fileInfoList.get(i);
                        if (fileInfo.fjIndex == 0) {
                            viewHolder.troubleView1.setImageUrl(fileInfo.wjlj);
                        }  else if (fileInfo.fjIndex == 1) {
                            viewHolder.troubleView2.setImageUrl(fileInfo.wjlj);
                        } else if (fileInfo.fjIndex == 10) {
                            viewHolder.troubleView3.setImageUrl(fileInfo.wjlj);
                        }
                    }
                }
            }

            // Acquired data is read after the troubleList branch, so when both exist its texts and
            // images overwrite those set above; position indexes repairProgrammeList directly,
            // whose size getItemCount reported.
            if(dataAcquired != null && !CollectionUtil.isEmpty(dataAcquired.repairProgrammeList)) {
                RepairProgramList repairProgramList = dataAcquired.repairProgrammeList.get(position);
                viewHolder.mainTroubleInfo.setText(String.format("%s %s", repairProgramList.repairReason.xxyyh, repairProgramList.repairReason.xxyyhmc));
                viewHolder.childTroubleInfo.setText(String.format("%s %s", repairProgramList.repairProgramme.wxxmh, repairProgramList.repairProgramme.wxxmhmc));
                if (StringUtils.isEqual(repairProgramList.repairReason.xxyyh, "01")) {
                    setupVideoView(viewHolder);
                } else {
                    setupImageView(viewHolder);
                }

                if (!CollectionUtil.isEmpty(repairProgramList.fileInfoList)) {
                    for (int i = 0; i < repairProgramList.fileInfoList.size(); i++) {
                        RepairFileInfo fileInfo = repairProgramList.fileInfoList.get(i);
                        // Slot 0 is shown only when its tag is the fault-position label; slots 1
                        // and 10 are shown whatever their tag.
                        if (fileInfo.fjIndex == 0 && StringUtils.isEqual(fileInfo.tpms, "故障位置图片")) {
                            viewHolder.troubleView1.setImageUrl(fileInfo.wjlj);
                        } else if (fileInfo.fjIndex == 1) {
                            viewHolder.troubleView2.setImageUrl(fileInfo.wjlj);
                        } else if (fileInfo.fjIndex == 10) {
                            viewHolder.troubleView3.setImageUrl(fileInfo.wjlj);
                        }
                    }
                }
                if(repairProgramList.repairFitting != null) {
                    viewHolder.oldPartNoEdit.setText(repairProgramList.repairFitting.jpjbh);
                    viewHolder.newPartNoEdit.setText(repairProgramList.repairFitting.xpjbh);
                    viewHolder.partCodeEdit.setText(repairProgramList.repairFitting.pjtm);
                    viewHolder.remarkEdit.setText(repairProgramList.repairFitting.beiz);
                }
            }

            // Editors, the scan icon, the slots and the delete action are active only when neither
            // acquired data nor a non-empty fault list is present.
            viewHolder.oldPartNoEdit.setEnabled(dataAcquired == null && CollectionUtil.isEmpty(faultList));
            viewHolder.newPartNoEdit.setEnabled(dataAcquired == null && CollectionUtil.isEmpty(faultList));
            viewHolder.partCodeEdit.setEnabled(dataAcquired == null && CollectionUtil.isEmpty(faultList));
            viewHolder.remarkEdit.setEnabled(dataAcquired == null && CollectionUtil.isEmpty(faultList));
            viewHolder.partScanIcon.setEnabled(dataAcquired == null && CollectionUtil.isEmpty(faultList));
            viewHolder.troubleView1.setEnabled(dataAcquired == null && CollectionUtil.isEmpty(faultList));
            viewHolder.troubleView2.setEnabled(dataAcquired == null && CollectionUtil.isEmpty(faultList));
            viewHolder.troubleView3.setEnabled(dataAcquired == null && CollectionUtil.isEmpty(faultList));
            viewHolder.deleteText.setVisibility(dataAcquired == null && CollectionUtil.isEmpty(faultList) ? View.VISIBLE : View.GONE);

            // Removes the row's pair from troubleList and its entry from programLists, then has
            // later rows rebind so their listeners capture the new positions. Example: deleting
            // row 1 of 3 removes troubleList 3 then 2, moves key 2 to 1, and old row 2 becomes row
            // 1.
            viewHolder.deleteText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    if(!CollectionUtil.isEmpty(troubleList)) {
                        if(troubleList.size() > position * 2 + 1) {
                            // The higher index goes first; removing position * 2 first would shift
                            // the programme onto that index, and the second call would then remove
                            // the next row's trouble.
                            troubleList.remove(position * 2 + 1);
                            troubleList.remove(position * 2);
                        }
                    }
                    removeProgramListsFrom(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemCount());
                    itemCount--;
                    if(dataChangedListener != null) {
                        dataChangedListener.onTroubleChanged();
                    }
                }
            });
            
            // clearImage runs only when the slot holds no file path, so a slot that already has a
            // file keeps it across rebinds.
            if(StringUtils.isEmpty(viewHolder.troubleView1.getFilePath())) {
                viewHolder.troubleView1.clearImage();
            }
            // The deletion callbacks pass the same slot indexes 0, 1 and 10 used when storing
            // paths, so removeFileInfo finds the entry written for that slot.
            viewHolder.troubleView1.setClickListener(new RepairTroubleView.TroubleClickListener() {
                @Override
                public void onSubmit(String filePath, RepairTroubleType troubleType) {
                    if(actionListener != null) {
                        actionListener.onPictureSubmit(filePath, position);
                    }
                }
                @Override
                public void onDeleted() {
                    removeFileInfo(position, 0);
                }
            });
            viewHolder.troubleView1.setImageType("故障位置图片");
            if(StringUtils.isEmpty(viewHolder.troubleView2.getFilePath())) {
                viewHolder.troubleView2.clearImage();
            }
            viewHolder.troubleView2.setClickListener(new RepairTroubleView.TroubleClickListener() {
                @Override
                public void onSubmit(String filePath, RepairTroubleType troubleType) {
                    if(actionListener != null) {
                        actionListener.onVideoSubmit(filePath, troubleType, position);
                    }
                }

                @Override
                public void onDeleted() {
                    removeFileInfo(position, 1);
                }
            });
            if(StringUtils.isEmpty(viewHolder.troubleView3.getFilePath())) {
                viewHolder.troubleView3.clearImage();
            }
            viewHolder.troubleView3.setClickListener(new RepairTroubleView.TroubleClickListener() {
                @Override
                public void onSubmit(String filePath, RepairTroubleType troubleType) {
                    if(actionListener != null) {
                        actionListener.onOtherSubmit(filePath, position);
                    }
                }

                @Override
                public void onDeleted() {
                    removeFileInfo(position, 10);
                }
            });
            viewHolder.troubleView3.setImageType("其他图片");

            // Setting empty text again still fires the watchers; their setters ignore empty
            // strings, so programLists stays unchanged.
            if(StringUtils.isEmpty(viewHolder.oldPartNoEdit.getText().toString())) {
                viewHolder.oldPartNoEdit.setText("");
            }
            if(StringUtils.isEmpty(viewHolder.remarkEdit.getText().toString())) {
                viewHolder.remarkEdit.setText("");
            }
            if(StringUtils.isEmpty(viewHolder.partCodeEdit.getText().toString())) {
                viewHolder.partCodeEdit.setText("");
            }
            if(StringUtils.isEmpty(viewHolder.newPartNoEdit.getText().toString())) {
                viewHolder.newPartNoEdit.setText("");
            }

            // Every bind starts the row collapsed; the expanded state is not remembered per row.
            viewHolder.extendIcon.setSelected(false);
            viewHolder.repairPartLayout.setVisibility(View.GONE);
            viewHolder.expandText.setText(viewHolder.repairPartLayout.getVisibility() == View.VISIBLE ? "收起更多" : "展开更多");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if(CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            TroubleViewHolder viewHolder = (TroubleViewHolder) holder;
            if(payloads.get(0) instanceof RepairTroubleCollectResult) {
                RepairTroubleCollectResult result = (RepairTroubleCollectResult) payloads.get(0);
                // Slot mapping: TROUBLE_POSITION to slot 0, TROUBLE_PIC_OR_VIDEO to slot 1,
                // OTHER_PIC to slot 10.
                if(result.repairTroubleImagePosition == RepairTroubleImagePosition.TROUBLE_POSITION) {
                    viewHolder.troubleView1.setImageFilePath(result.filePath);
                    updateFileInfoPath(position, 0, result.filePath);
                } else if(result.repairTroubleImagePosition == RepairTroubleImagePosition.TROUBLE_PIC_OR_VIDEO) {
                    viewHolder.troubleView2.setImageFilePath(result.filePath);
                    updateFileInfoPath(position, 1, result.filePath);
                } else if (result.repairTroubleImagePosition == RepairTroubleImagePosition.OTHER_PIC) {
                    viewHolder.troubleView3.setImageFilePath(result.filePath);
                    updateFileInfoPath(position, 10, result.filePath);
                }
                // Runs even when no slot type matched; for a matched result with a non-empty path
                // updateFileInfoPath has already notified, so that case notifies twice.
                if(dataChangedListener != null) {
                    dataChangedListener.onTroubleChanged();
                }
            }
        }
    }

    /**
     * Only an empty second slot gets the picture type, so a slot already holding a file keeps its
     * current type on rebind.
     */
    private void setupImageView(TroubleViewHolder viewHolder) {
        if(StringUtils.isEmpty(viewHolder.troubleView2.getFilePath())) {
            viewHolder.troubleView2.setImageType("二代定频仪图片");
        }
    }

    /**
     * Counterpart of setupImageView for trouble "01": only an empty second slot is switched to
     * video.
     */
    private void setupVideoView(TroubleViewHolder viewHolder) {
        if(StringUtils.isEmpty(viewHolder.troubleView2.getFilePath())) {
            viewHolder.troubleView2.setVideoType();
        }
    }
}
