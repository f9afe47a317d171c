/*
 * Drives a RecyclerView form for recording an installation on site, and picks its rows from the
 * machine type: a machine-code row, an SY-only row of inside and outside photo info, and a row for
 * photos, fees, saving and signing. A full bind wires the holders' inner adapters and inputs, then
 * restores any saved JY or SY data into them. A partial bind with a payload applies a scan map, a
 * photo path or a signature state that the host posts back after a scan or photo screen returns.
 * Edits reach the adapter through callbacks and land in maps that the host reads through getters,
 * and most updates also call DataChangeListener. The flags insideCodeActive and insidePicActive,
 * with selectedIndex and selectedPicPosition, record which side and slot a pending result belongs
 * to, so they must be set before the matching payload arrives.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.ScreenUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.TextViewUtils;
import com.jalmelio.gelivable.constant.InstallMachineType;
import com.jalmelio.gelivable.constant.JyInstallType;
import com.jalmelio.gelivable.constant.MachineCodeType;
import com.jalmelio.gelivable.data.model.JyDataInfo;
import com.jalmelio.gelivable.data.model.ScanResult;
import com.jalmelio.gelivable.data.model.SyDataInfo;
import com.jalmelio.gelivable.data.model.SyFileInfo;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;
import com.jalmelio.gelivable.data.model.TblAzWgmxSyktTmmxLs;
import com.jalmelio.gelivable.view.PicDataCollectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 类描述：装机现场采集的适配器
 */
public class InstallInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These five constants do three jobs: field indexes that IndexTextWatcher switches on, the
     * type arguments given to SyInfoAdapter (2 outside, 3 inside), and those given to
     * ImageCollectAdapter (4 inside, 5 outside). The same numbers appear as SyFileInfo.type values
     * in the restore loops, so changing one breaks that match.
     */
    private static final int VALUE_ONE = 1;
    private static final int VALUE_TWO = 2;
    private static final int VALUE_THREE = 3;
    private static final int VALUE_FOUR = 4;
    private static final int VALUE_FIVE = 5;

    /**
     * Used to inflate every row layout, to read string resources for the scan screen, and as the
     * host for ARouter navigation, so results come back to this activity.
     */
    private Activity activity;
    /**
     * Chooses the row count, the view type at position 1 and which restore and payload branches
     * run; only JY and SY are tested explicitly.
     */
    private InstallMachineType machineType;

    // 装机机器标题
    private String title;

    /**
     * May be null; when present, its njsl and wjsl fields are handed to the inside and outside SY
     * code and image adapters during the machine-row bind.
     */
    private TblAzAssignMx assignment;

    // 扫码、拍照 的 viewType
    private int viewTypeMachine = 0;

    // SY 机器内外机信息的 viewType
    private int viewTypeSy = viewTypeMachine + 1;

    // 拍照的 viewType
    private int viewTypePic = viewTypeSy + 1;

    /**
     * Passed into SyInfoViewHolder at creation time and kept there, not re-read from this field,
     * so it has to be set before the SY row's holder is created.
     */
    private CodeChangeListener codeListener;

    /**
     * Row inside the SY info grid that the next String payload for the SY row updates; it stays -1
     * until the host sets it.
     */
    private int selectedIndex = -1;

    /**
     * Call before the list first creates its holders; a holder that already exists keeps the
     * listener it was built with.
     */
    public void setCodeListener(CodeChangeListener listener) {
        this.codeListener = listener;
    }

    /**
     * Set this before posting a String payload to the SY info row, because the payload branch
     * passes the index straight to notifyItemChanged on the inner adapter.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // 内外机条目点击回调接口
    public interface CodeChangeListener {
        /**
         * Fired by a click on an outside-grid item with that item's index and path; the holder
         * marks outsideClicked first, so the payload later returns to the outside adapter.
         */
        void onOutsideCodeChanged(int index, String codeContent);

        void onInsideCodeChanged(int index, String codeContent);
    }

    /**
     * Side that a scan-map payload on the SY machine row belongs to; the inside and outside
     * adapters' scan-start callbacks flip it, and it defaults to inside.
     */
    private boolean insideCodeActive = true;

    /**
     * Only stores its arguments; no views exist yet, so setJyData, setSyData and the listener
     * setters are read during the later binds.
     */
    public InstallInfoAdapter(Activity context, InstallMachineType type, String title, TblAzAssignMx assignment) {
        this.activity = context;
        this.machineType = type;
        this.title = title;
        this.assignment = assignment;
    }

    @Override
    public int getItemCount() {
        // JY gives two rows (machine codes, photos); every other type gives three, which for SY
        // are machine codes, SY info and photos.
        return machineType == InstallMachineType.JY ? 2 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the machine row, and only an SY adapter treats position 1 as the SY
        // info row. For JY, position 1 is therefore the photo row; for SY, position 2 is.
        if (position == 0) {
            return viewTypeMachine;
        } else if (position == 1 && machineType == InstallMachineType.SY) {
            return viewTypeSy;
        } else {
            return viewTypePic;
        }
    }

    /**
     * Notified after stored data changes, so the host can refresh its own state; it is read at
     * event time and may be null.
     */
    private DataChangeListener dataChangeListener;

    public void setDataChangeListener(DataChangeListener listener) {
        this.dataChangeListener = listener;
    }

    // 数据变化回调接口
    public interface DataChangeListener {
        void onDataChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only payloads.get(0) is read, and
        // its runtime class together with the holder type picks the branch.
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof SyInfoViewHolder) {
                // The SY info row expects a String here, and the cast fails on any other payload
                // type.
                String codeContent = (String) payloads.get(0);
                SyInfoViewHolder syInfoViewHolder = (SyInfoViewHolder) holder;
                // The last grid that was clicked decides which inner adapter gets the partial
                // update; outsideClicked is set by that adapter's item click.
                if (syInfoViewHolder.outsideClicked) {
                    syInfoViewHolder.outsideAdapter.notifyItemChanged(selectedIndex, codeContent);
                } else {
                    syInfoViewHolder.insideAdapter.notifyItemChanged(selectedIndex, codeContent);
                }
                if (dataChangeListener != null) {
                    dataChangeListener.onDataChanged();
                }
            } else if (holder instanceof MachineCodeViewHolder) {
                MachineCodeViewHolder machineHolder = (MachineCodeViewHolder) holder;
                // A String payload on the machine row is the picture for the second inside tile;
                // it is shown and also kept in machinePicPath for getMachinePicPath.
                if (payloads.get(0) instanceof String) {
                    String machineImagePath = (String) payloads.get(0);
                    machineHolder.insideCodePic2.setImage(machineImagePath);
                    this.machinePicPath = machineImagePath;
                    if (dataChangeListener != null) {
                        dataChangeListener.onDataChanged();
                    }
                } else if (payloads.get(0) instanceof HashMap) {
                    // A map payload holds scan results keyed by slot index. It is split into a
                    // code map and a path map with the same keys, so the code list and image list
                    // receive matching slots.
                    HashMap<Integer, ScanResult> datas = (HashMap) payloads.get(0);
                    if (machineType == InstallMachineType.SY) {
                        Map<Integer, String> codes = new HashMap<>();
                        Map<Integer, String> paths = new HashMap<>();
                        for (Map.Entry<Integer, ScanResult> item : datas.entrySet()) {
                            codes.put(item.getKey(), item.getValue().codeResult);
                            paths.put(item.getKey(), item.getValue().pictureTakenFilePath);
                            // Bound codes fire no edit callback, so the side's results take them here.
                            updateSideScanResult(item.getKey(), item.getValue().codeResult,
                                    item.getValue().pictureTakenFilePath, insideCodeActive);
                        }
                        // Both maps go to whichever side started the scan, as recorded by
                        // insideCodeActive; the other side's adapters stay as they are.
                        if (insideCodeActive) {
                            machineHolder.insideCodeAdapter.setCodes(codes);
                            machineHolder.insideImgAdapter.setImageUrls(paths);
                        } else {
                            machineHolder.outsideCodeAdapter.setCodes(codes);
                            machineHolder.outsideImgAdapter.setImageUrls(paths);
                        }
                        if (dataChangeListener != null) {
                            dataChangeListener.onDataChanged();
                        }
                    } else if (machineType == InstallMachineType.JY) {
                        // For JY, key 0 is the inside code and key 1 the outside code, the same
                        // indexes the scan buttons pass to the scan page.
                        Map<Integer, String> codes = new HashMap<>();
                        Map<Integer, String> paths = new HashMap<>();
                        for (Map.Entry<Integer, ScanResult> item : datas.entrySet()) {
                            codes.put(item.getKey(), item.getValue().codeResult);
                            paths.put(item.getKey(), item.getValue().pictureTakenFilePath);

                            updateScanResult(item.getKey(), item.getValue().codeResult,
                                    item.getValue().pictureTakenFilePath);
                        }
                        // A code is written only when non-empty, so a scan that returned only a
                        // picture does not clear typed text. setText also fires the watchers,
                        // which call updateScanResult once more with the same value.
                        if (StringUtils.isNotEmpty(codes.get(0))) {
                            machineHolder.insideCodeInput.setText(codes.get(0));
                        }
                        if (StringUtils.isNotEmpty(codes.get(1))) {
                            machineHolder.outsideCodeInput.setText(codes.get(1));
                        }
                        // Images are set even when the map has no such key; in that case paths.get
                        // returns null and that null is passed on.
                        machineHolder.insideCodePic1.setImage(paths.get(0));
                        machineHolder.outsideCodePic.setImage(paths.get(1));
                    }
                }
            } else if (holder instanceof PicCollectViewHolder) {
                // A map payload on the photo row marks the signature as done by setting the label;
                // its entries are not read here.
                if (payloads.get(0) instanceof HashMap) {
                    HashMap<Integer, ScanResult> datas = (HashMap) payloads.get(0);
                    PicCollectViewHolder picHolder = (PicCollectViewHolder) holder;
                    picHolder.installSignView.setText("已签名");
                } else if (payloads.get(0) instanceof String) {
                    // A String payload is a photo path. Its target is chosen by insidePicActive
                    // and by selectedPicPosition.
                    String path = (String) payloads.get(0);
                    PicCollectViewHolder picHolder = (PicCollectViewHolder) holder;
                    // A position of -1, which the add buttons set, appends a new tile. Any other
                    // value replaces that tile. For example, position 2 with the inside side
                    // active updates inside item 2.
                    if (selectedPicPosition > -1) {
                        if (insidePicActive) {
                            picHolder.insidePicAdapter.notifyItemChanged(selectedPicPosition, path);
                        } else {
                            picHolder.outsidePicAdapter.notifyItemChanged(selectedPicPosition, path);
                        }
                    } else {
                        if (insidePicActive) {
                            picHolder.insidePicAdapter.addPath(path, "内机选拍");
                        } else {
                            picHolder.outsidePicAdapter.addPath(path, "外机选拍");
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Matches the view type against the three fields. The machine holder gets the activity for
        // its inner adapters, and the SY holder captures codeListener at this point.
        if (viewType == viewTypeMachine) {
            return new MachineCodeViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.rv_install_info_colloct_template_1, parent, false), activity);
        } else if (viewType == viewTypeSy) {
            return new SyInfoViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.rv_install_info_collect_template_2, parent, false), codeListener);
        } else if (viewType == viewTypePic) {
            return new PicCollectViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.rv_install_info_collect_template_3, parent, false));
        }
        return null;
    }

    /**
     * Read when the commit or save button is clicked, so it can be set at any time.
     */
    private InstallActionListener actionListener;

    public interface InstallActionListener {
        /**
         * onFirstAction is raised by the commit button and onSecondAction by the save button on
         * the photo row.
         */
        void onFirstAction();

        void onSecondAction();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rewires every listener on each full bind. The mode buttons keep their selected state in
        // the views, so the view state decides codeNames and installType again below.
        if (holder instanceof MachineCodeViewHolder) {
            MachineCodeViewHolder machineHolder = (MachineCodeViewHolder) holder;
            if (StringUtils.isNotEmpty(title)) {
                machineHolder.titleView.setText(title);
            }
            // A new list for each bind. The mode buttons and scan launchers capture this instance,
            // so after a rebind only the newest list is used. It holds the display names sent to
            // the scan page.
            List<String> codeNames = new ArrayList<>();
            machineHolder.syMachineCodeLayout.setVisibility(machineType == InstallMachineType.SY ? View.VISIBLE : View.GONE);
            machineHolder.jyMachineInfoLayout.setVisibility(machineType == InstallMachineType.JY ? View.VISIBLE : View.GONE);
            // Total mode is the default selection while neither other mode is chosen.
            if (!machineHolder.insideButton.isSelected() && !machineHolder.outsideButton.isSelected()) {
                machineHolder.totalButton.setSelected(true);
            }
            // Total mode shows both code layouts and all three tiles, and scans both names, giving
            // inside at index 0 and outside at index 1.
            machineHolder.totalButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    machineHolder.totalButton.setSelected(true);
                    machineHolder.insideButton.setSelected(false);
                    machineHolder.outsideButton.setSelected(false);

                    machineHolder.insideCodeLayout.setVisibility(View.VISIBLE);
                    machineHolder.outsideCodeLayout.setVisibility(View.VISIBLE);

                    machineHolder.insideCodePic1.setVisibility(View.VISIBLE);
                    machineHolder.insideCodePic2.setVisibility(View.VISIBLE);
                    machineHolder.outsideCodePic.setVisibility(View.VISIBLE);

                    codeNames.clear();
                    codeNames.add(activity.getString(R.string.machine_inside_code));
                    codeNames.add(activity.getString(R.string.machine_outside_code));

                    installType = JyInstallType.INSTALL_JY_TOTAL;
                }
            });

            // Inside mode hides the outside layout and tile, and leaves only the inside code name
            // in the scan list.
            machineHolder.insideButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    machineHolder.totalButton.setSelected(false);
                    machineHolder.insideButton.setSelected(true);
                    machineHolder.outsideButton.setSelected(false);

                    machineHolder.insideCodeLayout.setVisibility(View.VISIBLE);
                    machineHolder.outsideCodeLayout.setVisibility(View.GONE);

                    machineHolder.insideCodePic1.setVisibility(View.VISIBLE);
                    machineHolder.insideCodePic2.setVisibility(View.VISIBLE);
                    machineHolder.outsideCodePic.setVisibility(View.GONE);

                    codeNames.clear();
                    codeNames.add(activity.getString(R.string.machine_inside_code));

                    installType = JyInstallType.INSTALL_JY_INSIDE;
                }
            });

            // Outside mode hides both inside tiles and the inside layout, and leaves the list as
            // just the outside code name.
            machineHolder.outsideButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    machineHolder.totalButton.setSelected(false);
                    machineHolder.insideButton.setSelected(false);
                    machineHolder.outsideButton.setSelected(true);

                    machineHolder.insideCodeLayout.setVisibility(View.GONE);
                    machineHolder.outsideCodeLayout.setVisibility(View.VISIBLE);

                    machineHolder.insideCodePic1.setVisibility(View.GONE);
                    machineHolder.insideCodePic2.setVisibility(View.GONE);
                    machineHolder.outsideCodePic.setVisibility(View.VISIBLE);

                    codeNames.clear();
                    codeNames.add(activity.getString(R.string.machine_outside_code));

                    installType = JyInstallType.INSTALL_JY_OUTSIDE;
                }
            });

            // Fills codeNames and installType from whichever button is selected now, because the
            // click handlers above run only on a later click. When the row was first bound, the
            // default selection made this the total branch.
            if (machineHolder.totalButton.isSelected()) {
                codeNames.add(activity.getString(R.string.machine_inside_code));
                codeNames.add(activity.getString(R.string.machine_outside_code));

                installType = JyInstallType.INSTALL_JY_TOTAL;
            } else if (machineHolder.insideButton.isSelected()) {
                codeNames.add(activity.getString(R.string.machine_inside_code));

                installType = JyInstallType.INSTALL_JY_INSIDE;
            } else if (machineHolder.outsideButton.isSelected()) {
                codeNames.add(activity.getString(R.string.machine_outside_code));

                installType = JyInstallType.INSTALL_JY_OUTSIDE;
            }

            // The first inside tile and the inside scan icon both open the scan page with the
            // current name list as JSON and index 0, and expect a result with request code 3333.
            machineHolder.insideCodePic1.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    ARouter.getInstance().build("/page/machine/code/scan")
                            .withString("page_machine_code_scan_param", JsonUtil.toJson(codeNames))
                            .withInt("page_machine_code_scan_index_param", 0)
                            .navigation(activity, 3333);
                }
            });
            machineHolder.insideScanIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    ARouter.getInstance().build("/page/machine/code/scan")
                            .withString("page_machine_code_scan_param", JsonUtil.toJson(codeNames))
                            .withInt("page_machine_code_scan_index_param", 0)
                            .navigation(activity, 3333);
                }
            });
            // The outside tile and icon open the same scan page but with index 1; in outside mode
            // the list sent holds only the outside name.
            machineHolder.outsideCodePic.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    ARouter.getInstance().build("/page/machine/code/scan")
                            .withString("page_machine_code_scan_param", JsonUtil.toJson(codeNames))
                            .withInt("page_machine_code_scan_index_param", 1)
                            .navigation(activity, 3333);
                }
            });
            machineHolder.outsideScanIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    ARouter.getInstance().build("/page/machine/code/scan")
                            .withString("page_machine_code_scan_param", JsonUtil.toJson(codeNames))
                            .withInt("page_machine_code_scan_index_param", 1)
                            .navigation(activity, 3333);
                }
            });
            // The second inside tile opens the photo page, titled with the tile's own type, for
            // request code 3336. The returned path comes back as the String payload handled above.
            machineHolder.insideCodePic2.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    ARouter.getInstance().build("/page/take/pic")
                            .withString("title", machineHolder.insideCodePic2.getType())
                            .navigation(activity, 3336);
                }
            });

            // Without an assignment, the SY code and image adapters get no njsl or wjsl data and
            // no scan-start callbacks, so insideCodeActive keeps its last value.
            if (assignment != null) {
                machineHolder.insideCodeAdapter.setCodeData(assignment.njsl, MachineCodeType.INSIDE_CODE);
                machineHolder.insideCodeAdapter.setOnScanStartListener(new MachineCodeInputAdapter.OnScanStartListener() {
                    @Override
                    public void onScanStart() {
                        insideCodeActive = true;
                    }
                });
                machineHolder.insideImgAdapter.setCodeData(assignment.njsl, MachineCodeType.INSIDE_CODE);
                machineHolder.insideImgAdapter.setOnScanStartListener(new MachineImageAdapter.OnScanStartListener() {
                    @Override
                    public void onScanStart() {
                        insideCodeActive = true;
                    }
                });
                machineHolder.outsideCodeAdapter.setCodeData(assignment.wjsl, MachineCodeType.OUTSIDE_CODE);
                machineHolder.outsideCodeAdapter.setOnScanStartListener(new MachineCodeInputAdapter.OnScanStartListener() {
                    @Override
                    public void onScanStart() {
                        insideCodeActive = false;
                    }
                });
                machineHolder.outsideImgAdapter.setCodeData(assignment.wjsl, MachineCodeType.OUTSIDE_CODE);
                machineHolder.outsideImgAdapter.setOnScanStartListener(new MachineImageAdapter.OnScanStartListener() {
                    @Override
                    public void onScanStart() {
                        insideCodeActive = false;
                    }
                });
            }

            // Each SY adapter reports code edits and loaded images with the side fixed by the
            // listener. The path callbacks pass a null code, and the code callbacks pass a null
            // path, so the other half of the stored ScanResult is kept.
            machineHolder.insideImgAdapter.setImageLoadListener(new MachineImageAdapter.OnImageLoadedListener() {
                @Override
                public void onImageLoaded(int position, String path) {
                    updateSideScanResult(position, null, path, true);
                }
            });
            machineHolder.insideCodeAdapter.setOnCodeChangedListener(new MachineCodeInputAdapter.OnCodeChangedListener() {
                @Override
                public void onCodeChanged(int position, String code) {
                    updateSideScanResult(position, code, null, true);
                }
            });
            machineHolder.outsideCodeAdapter.setOnCodeChangedListener(new MachineCodeInputAdapter.OnCodeChangedListener() {
                @Override
                public void onCodeChanged(int position, String code) {
                    updateSideScanResult(position, code, null, false);
                }
            });
            machineHolder.outsideImgAdapter.setImageLoadListener(new MachineImageAdapter.OnImageLoadedListener() {
                @Override
                public void onImageLoaded(int position, String path) {
                    updateSideScanResult(position, null, path, false);
                }
            });

            // The JY code inputs get their watchers before jyData is restored below, so restoring
            // the text with setText also seeds scanResults at index 0 (inside) and index 1
            // (outside).
            setInputWatcher(machineHolder.codeWatchers, machineHolder.insideCodeInput, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateScanResult(0, s.toString(), null);
                }
            });
            setInputWatcher(machineHolder.codeWatchers, machineHolder.outsideCodeInput, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateScanResult(1, s.toString(), null);
                }
            });

            // Restores JY codes into the text fields, then the saved pictures. Only attachments
            // with fjindex 0 and fjsequence 0 are used, and the type picks the tile: 0 inside, 1
            // outside, 7 the second inside tile.
            if (jyData != null) {
                if (jyData.tblazwgmxjykt != null) {
                    machineHolder.outsideCodeInput.setText(jyData.tblazwgmxjykt.wjtm);
                    machineHolder.insideCodeInput.setText(jyData.tblazwgmxjykt.njtm);
                }
                if (!CollectionUtil.isEmpty(jyData.tblAzWgmxJyktFj)) {
                    for (int i = 0; i < jyData.tblAzWgmxJyktFj.size(); i++) {
                        SyFileInfo fileInfo = jyData.tblAzWgmxJyktFj.get(i);
                        if (fileInfo.type == 0 && fileInfo.fjindex == 0 && fileInfo.fjsequence == 0) {
                            // 内机编码
                            machineHolder.insideCodePic1.setImage(fileInfo.fjphonepath);
                            updateScanResult(0, null, fileInfo.fjphonepath);
                        } else if (fileInfo.type == 1 && fileInfo.fjindex == 0 && fileInfo.fjsequence == 0) {
                            // 外机编码
                            machineHolder.outsideCodePic.setImage(fileInfo.fjphonepath);
                            updateScanResult(1, null, fileInfo.fjphonepath);
                        } else if (fileInfo.type == 7 && fileInfo.fjindex == 0 && fileInfo.fjsequence == 0) {
                            machineHolder.insideCodePic2.setImage(fileInfo.fjphonepath);
                            this.machinePicPath = fileInfo.fjphonepath;
                        }
                    }
                }
            }

            // Rebuilds the four SY maps from the saved rows, keyed by each row's position. When
            // two rows share a position and tmlx, the later one overwrites the earlier.
            if (syData != null) {
                if (!CollectionUtil.isEmpty(syData.tblAzWgmxSyktTmmxLs)) {
                    Map<Integer, String> insideCodes = new HashMap<>();
                    Map<Integer, String> insideImgs = new HashMap<>();

                    Map<Integer, String> outsideCodes = new HashMap<>();
                    Map<Integer, String> outsideImgs = new HashMap<>();

                    for (int i = 0; i < syData.tblAzWgmxSyktTmmxLs.size(); i++) {
                        TblAzWgmxSyktTmmxLs tmmxLs = syData.tblAzWgmxSyktTmmxLs.get(i);
                        // A tmlx of 2 fills the inside maps and 1 fills the outside maps; rows
                        // with any other tmlx are skipped.
                        if (tmmxLs.tmlx == 2) {
                            insideCodes.put(tmmxLs.position, tmmxLs.jqtm);
                            insideImgs.put(tmmxLs.position, tmmxLs.scid);
                        } else if (tmmxLs.tmlx == 1) {
                            outsideCodes.put(tmmxLs.position, tmmxLs.jqtm);
                            outsideImgs.put(tmmxLs.position, tmmxLs.scid);
                        }
                    }

                    machineHolder.insideCodeAdapter.setCodes(insideCodes);
                    machineHolder.insideImgAdapter.setImageUrls(insideImgs);
                    machineHolder.outsideCodeAdapter.setCodes(outsideCodes);
                    machineHolder.outsideImgAdapter.setImageUrls(outsideImgs);
                }
            }
        } else if (holder instanceof SyInfoViewHolder) {
            // This branch is reached only for SY, but the visibility is still set from machineType
            // on each bind.
            SyInfoViewHolder syInfoViewHolder = (SyInfoViewHolder) holder;
            syInfoViewHolder.itemView.setVisibility(machineType == InstallMachineType.SY ? View.VISIBLE : View.GONE);

            // 内机的照片信息
            syInfoViewHolder.insideAdapter.setPicSelectListener(new SyInfoAdapter.PicSelectListener() {
                @Override
                public void onPicSelected(int index, String path) {
                    putSyInfo(index, path, true);
                }
            });
            // 外机的照片信息
            syInfoViewHolder.outsideAdapter.setPicSelectListener(new SyInfoAdapter.PicSelectListener() {
                @Override
                public void onPicSelected(int index, String path) {
                    putSyInfo(index, path, false);
                }
            });

            // Attachments of type 2 fill the outside grid and type 3 the inside grid, which
            // matches the numbers each SyInfoAdapter was built with.
            if (syData != null) {
                if (!CollectionUtil.isEmpty(syData.tblAzWgmxSyktFj)) {
                    List<SyFileInfo> insideInfos = new ArrayList<>();
                    List<SyFileInfo> outsideInfos = new ArrayList<>();

                    for (int i = 0; i < syData.tblAzWgmxSyktFj.size(); i++) {
                        SyFileInfo fileInfo = syData.tblAzWgmxSyktFj.get(i);
                        if (fileInfo.type == 2) {
                            outsideInfos.add(fileInfo);
                        } else if (fileInfo.type == 3) {
                            insideInfos.add(fileInfo);
                        }
                    }

                    syInfoViewHolder.insideAdapter.setFileInfos(insideInfos);
                    syInfoViewHolder.outsideAdapter.setFileInfos(outsideInfos);
                }
            }
        } else if (holder instanceof PicCollectViewHolder) {
            // Wires the photo, fee and sign controls on each full bind, then restores JY data and
            // after that SY data, so if both are set the SY values are the ones left in the
            // fields.
            PicCollectViewHolder picHolder = (PicCollectViewHolder) holder;
            // Tapping an existing tile records the side for the payload that follows.
            // selectedPicPosition is not changed here, so the host sets it through
            // setSelectedPicPosition.
            picHolder.insidePicAdapter.setItemClickListener(new ImageCollectAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int index, String path) {
                    insidePicActive = true;
                    if (picListener != null) {
                        picListener.onInsidePicSelected(index, path);
                    }
                }
            });
            picHolder.outsidePicAdapter.setItemClickListener(new ImageCollectAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int index, String path) {
                    insidePicActive = false;
                    if (picListener != null) {
                        picListener.onOutsidePicSelected(index, path);
                    }
                }
            });

            // The add buttons reset selectedPicPosition to -1 so the returned path is appended.
            // They pass the current item count, which is where the new tile will go.
            picHolder.addInsideOtherPicView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    insidePicActive = true;
                    selectedPicPosition = -1;
                    if (picListener != null) {
                        picListener.onInsideAddPic(picHolder.insidePicAdapter.getItemCount());
                    }
                }
            });
            picHolder.addOutsideOtherPicView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    insidePicActive = false;
                    selectedPicPosition = -1;
                    if (picListener != null) {
                        picListener.onOutsideAddPic(picHolder.outsidePicAdapter.getItemCount());
                    }
                }
            });

            // The install-position block is hidden on every bind.
            picHolder.installPositionLayout.setVisibility(View.GONE);

            picHolder.commitOrderButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null) {
                        actionListener.onFirstAction();
                    }
                }
            });
            picHolder.saveCurrentButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (actionListener != null) {
                        actionListener.onSecondAction();
                    }
                }
            });

            // When a tile gets a path, putPicPath stores it and drops any keys at or past the
            // adapter's current item count. Removing a tile deletes only that key.
            picHolder.insidePicAdapter.setActionListener(new ImageCollectAdapter.ActionListener() {
                @Override
                public void onPathBound(int index, String path) {
                    putPicPath(index, path, picHolder.insidePicAdapter.getItemCount(), true);
                }

                @Override
                public void onPathRemoved(int index) {
                    removePicPath(index, true);
                }
            });

            picHolder.outsidePicAdapter.setActionListener(new ImageCollectAdapter.ActionListener() {
                @Override
                public void onPathBound(int index, String path) {
                    putPicPath(index, path, picHolder.outsidePicAdapter.getItemCount(), false);
                }

                @Override
                public void onPathRemoved(int index) {
                    removePicPath(index, false);
                }
            });

            // Each fee input gets an IndexTextWatcher whose index picks the FieldChangeListener
            // method; the index-to-field pairs must match the switch in IndexTextWatcher.
            setInputWatcher(picHolder.feeWatchers, picHolder.jcgInput, new IndexTextWatcher(VALUE_ONE));
            setInputWatcher(picHolder.feeWatchers, picHolder.highPayInput, new IndexTextWatcher(VALUE_TWO));
            setInputWatcher(picHolder.feeWatchers, picHolder.leakageSwitchInput, new IndexTextWatcher(VALUE_THREE));
            setInputWatcher(picHolder.feeWatchers, picHolder.installSupportInput, new IndexTextWatcher(VALUE_FOUR));
            setInputWatcher(picHolder.feeWatchers, picHolder.formingWallHoleInput, new IndexTextWatcher(VALUE_FIVE));
            // Both other-charging inputs report the name and the value together, reading the other
            // field's current text, so the host always gets a complete pair.
            setInputWatcher(picHolder.feeWatchers, picHolder.otherChargingTipsNameInput, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (inputListener != null) {
                        inputListener.onOtherChargingChanged(s.toString(),
                                picHolder.otherChargingTipsInput.getText().toString());
                    }
                    if (dataChangeListener != null) {
                        dataChangeListener.onDataChanged();
                    }
                }
            });
            setInputWatcher(picHolder.feeWatchers, picHolder.otherChargingTipsInput, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (inputListener != null) {
                        inputListener.onOtherChargingChanged(picHolder.otherChargingTipsNameInput.getText().toString(),
                                s.toString());
                    }
                    if (dataChangeListener != null) {
                        dataChangeListener.onDataChanged();
                    }
                }
            });

            // The fee texts are restored after their watchers are attached, so each setText also
            // reports the restored value to inputListener.
            if (jyData != null) {
                if (jyData.tblazwgmxjykt != null) {
                    picHolder.jcgInput.setText(jyData.tblazwgmxjykt.jcguan);
                    picHolder.highPayInput.setText(jyData.tblazwgmxjykt.gkzy);
                    picHolder.leakageSwitchInput.setText(jyData.tblazwgmxjykt.kqkg);
                    picHolder.installSupportInput.setText(jyData.tblazwgmxjykt.zjia);
                    picHolder.formingWallHoleInput.setText(jyData.tblazwgmxjykt.yccxqk);
                    picHolder.otherChargingTipsNameInput.setText(jyData.tblazwgmxjykt.qtxmfy);
                    picHolder.otherChargingTipsInput.setText(jyData.tblazwgmxjykt.qtxm);
                    // An installenvironment of 1 shows the signed label; any other value leaves
                    // the label as it is.
                    if (jyData.tblazwgmxjykt.installenvironment == 1) {
                        picHolder.installSignView.setText("已签名");
                    }
                }
                // Attachments of type 4 go to the inside photo grid and type 5 to the outside
                // grid. setPaths is called inside the loop, so each grid ends up holding the
                // complete list for its side.
                if (!CollectionUtil.isEmpty(jyData.tblAzWgmxJyktFj)) {
                    List<SyFileInfo> insideInfos = new ArrayList<>();
                    List<SyFileInfo> outsideInfos = new ArrayList<>();

                    for (int i = 0; i < jyData.tblAzWgmxJyktFj.size(); i++) {
                        SyFileInfo fileInfo = jyData.tblAzWgmxJyktFj.get(i);
                        if (fileInfo.type == 4) {
                            insideInfos.add(fileInfo);
                        } else if (fileInfo.type == 5) {
                            outsideInfos.add(fileInfo);
                        }
                        picHolder.insidePicAdapter.setPaths(insideInfos, "内机选拍");
                        picHolder.outsidePicAdapter.setPaths(outsideInfos, "外机选拍");
                    }
                }
            }

            // Runs after the JY block with the same steps but reads from syData, so its values win
            // whenever both data sets are present.
            if (syData != null) {
                if (syData.tblAzWgmxSykt != null) {
                    picHolder.jcgInput.setText(syData.tblAzWgmxSykt.jcguan);
                    picHolder.highPayInput.setText(syData.tblAzWgmxSykt.gkzy);
                    picHolder.leakageSwitchInput.setText(syData.tblAzWgmxSykt.kqkg);
                    picHolder.installSupportInput.setText(syData.tblAzWgmxSykt.zjia);
                    picHolder.formingWallHoleInput.setText(syData.tblAzWgmxSykt.yccxqk);
                    picHolder.otherChargingTipsNameInput.setText(syData.tblAzWgmxSykt.qtxmfy);
                    picHolder.otherChargingTipsInput.setText(syData.tblAzWgmxSykt.qtxm);
                    if (syData.tblAzWgmxSykt.installenvironment == 1) {
                        picHolder.installSignView.setText("已签名");
                    }
                }
                if (!CollectionUtil.isEmpty(syData.tblAzWgmxSyktFj)) {
                    List<SyFileInfo> insideInfos = new ArrayList<>();
                    List<SyFileInfo> outsideInfos = new ArrayList<>();

                    for (int i = 0; i < syData.tblAzWgmxSyktFj.size(); i++) {
                        SyFileInfo fileInfo = syData.tblAzWgmxSyktFj.get(i);
                        if (fileInfo.type == 4) {
                            insideInfos.add(fileInfo);
                        } else if (fileInfo.type == 5) {
                            outsideInfos.add(fileInfo);
                        }
                        picHolder.insidePicAdapter.setPaths(insideInfos, "内机选拍");
                        picHolder.outsidePicAdapter.setPaths(outsideInfos, "外机选拍");
                    }
                }
            }

            // Only forwards the tap to signListener. The label changes when the host posts a map
            // payload or restored data shows installenvironment 1.
            picHolder.installSignView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (signListener != null) {
                        signListener.onSignClick();
                    }
                }
            });
        }
    }

    /**
     * Holds the two SY photo grids. Each item click records which grid was used and reports the
     * index and path through the CodeChangeListener captured at construction.
     */
    static class SyInfoViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView outsideRecycler;
        private SyInfoAdapter outsideAdapter;
        /**
         * True after an outside item click and false after an inside one. The SY payload branch
         * reads it to choose the grid to refresh.
         */
        private boolean outsideClicked;

        private RecyclerView insideRecycler;
        private SyInfoAdapter insideAdapter;

        public SyInfoViewHolder(@NonNull View itemView, CodeChangeListener codeListener) {
            super(itemView);

            outsideRecycler = (RecyclerView) itemView.findViewById(R.id.rv_sy_outside_info);
            outsideRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            // Gives every cell a 12 dp top margin and adds a 12 dp bottom margin to the last two
            // positions. With 6 items that is positions 4 and 5, the last row of the two-column
            // grid; with 5 items it is positions 3 and 4.
            outsideRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = DensityUtil.dp2px(12.0F);
                    if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1
                            || parent.getChildAdapterPosition(view) == state.getItemCount() - 2) {
                        outRect.bottom = DensityUtil.dp2px(12.0F);
                    }
                }
            });
            // The second argument, 2, is the same number used to route type-2 attachments to this
            // outside grid during binding.
            outsideAdapter = new SyInfoAdapter(itemView.getContext(), VALUE_TWO, true);
            outsideAdapter.setItemClickListener(new SyInfoAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int index, String path) {
                    outsideClicked = true;
                    if (codeListener != null) {
                        codeListener.onOutsideCodeChanged(index, path);
                    }
                }
            });
            outsideRecycler.setAdapter(outsideAdapter);

            insideRecycler = (RecyclerView) itemView.findViewById(R.id.rv_sy_inside_info);
            insideRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            insideRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = DensityUtil.dp2px(12.0F);
                    if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1
                            || parent.getChildAdapterPosition(view) == state.getItemCount() - 2) {
                        outRect.bottom = DensityUtil.dp2px(12.0F);
                    }
                }
            });
            // Built with 3 to match the type-3 attachments that binding sends to this inside grid.
            insideAdapter = new SyInfoAdapter(itemView.getContext(), VALUE_THREE, true);
            insideAdapter.setItemClickListener(new SyInfoAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int index, String path) {
                    outsideClicked = false;
                    if (codeListener != null) {
                        codeListener.onInsideCodeChanged(index, path);
                    }
                }
            });
            insideRecycler.setAdapter(insideAdapter);
        }
    }

    /**
     * Read when an event happens, so it may be set after binding; events are dropped while it is
     * null.
     */
    private PicActionListener picListener;

    public interface PicActionListener {
        void onOutsidePicSelected(int index, String path);

        void onInsidePicSelected(int index, String path);

        void onOutsideAddPic(int position);

        void onInsideAddPic(int position);
    }

    /**
     * -1 means the next photo path is appended; any other value names the tile it replaces. The
     * add buttons reset it to -1.
     */
    private int selectedPicPosition = -1;

    /**
     * Call before the photo page returns when replacing an existing tile, because the String
     * payload reads this value.
     */
    public void setSelectedPicPosition(int selectedPicPosition) {
        this.selectedPicPosition = selectedPicPosition;
    }

    /**
     * Holds both layouts for the machine row, the SY lists with their inner adapters and the JY
     * inputs. onBindViewHolder shows one layout according to the machine type.
     */
    static class MachineCodeViewHolder extends RecyclerView.ViewHolder {
        // SY 机器的内外机扫码显示布局
        private LinearLayout syMachineCodeLayout;
        // JY 机器的内外机扫码显示布局
        private LinearLayout jyMachineInfoLayout;
        // 全部、内机、外机三个按钮
        private Button totalButton, insideButton, outsideButton;
        // 内机扫码布局
        private RelativeLayout insideCodeLayout;
        // 外机扫码布局
        private RelativeLayout outsideCodeLayout;
        // 三个编码采集布局：内机两个、外机一个
        private PicDataCollectView insideCodePic1, insideCodePic2, outsideCodePic;

        private RecyclerView syInsideCodeList;
        private RecyclerView syInsideImgList;
        private RecyclerView syOutsideCodeList;
        private RecyclerView syOutsideImgList;

        // 机器标题
        private TextView titleView;

        private MachineCodeInputAdapter insideCodeAdapter, outsideCodeAdapter;

        private MachineImageAdapter insideImgAdapter, outsideImgAdapter;

        private EditText insideCodeInput, outsideCodeInput;
        /**
         * Remembers the watcher attached to each JY code input so that setInputWatcher can hand it
         * back to TextViewUtils.swapWatcher on the next bind.
         */
        private final Map<EditText, TextWatcher> codeWatchers = new HashMap<>();
        private ImageView outsideScanIcon, insideScanIcon;

        /**
         * Sizes each of the three picture tiles to screenWidth * 117 / 375 using integer math. A
         * 1080 px wide screen gives 126360 / 375, which truncates to 336 px.
         */
        public MachineCodeViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);

            syMachineCodeLayout = itemView.findViewById(R.id.ll_sy_machine_code);
            jyMachineInfoLayout = itemView.findViewById(R.id.ll_jy_machine_info);
            totalButton = itemView.findViewById(R.id.btn_machine_total);
            insideButton = itemView.findViewById(R.id.btn_machine_inside);
            outsideButton = itemView.findViewById(R.id.btn_machine_outside);
            insideCodeLayout = itemView.findViewById(R.id.rl_machine_inside_code);
            outsideCodeLayout = itemView.findViewById(R.id.rl_machine_outside_code);
            insideCodePic1 = itemView.findViewById(R.id.v_machine_inside_code1);
            insideCodePic2 = itemView.findViewById(R.id.v_machine_inside_code2);
            outsideCodePic = itemView.findViewById(R.id.v_machine_outside_code);

            ((RelativeLayout.LayoutParams) insideCodePic1.getLayoutParams()).width =
                    ScreenUtils.getScreenWidth(itemView.getContext()) * 117 / 375;
            ((RelativeLayout.LayoutParams) insideCodePic2.getLayoutParams()).width =
                    ScreenUtils.getScreenWidth(itemView.getContext()) * 117 / 375;
            ((RelativeLayout.LayoutParams) outsideCodePic.getLayoutParams()).width =
                    ScreenUtils.getScreenWidth(itemView.getContext()) * 117 / 375;

            syInsideCodeList = itemView.findViewById(R.id.rv_sy_inside_code);
            LinearLayoutManager insideCodeManager = new LinearLayoutManager(itemView.getContext());
            insideCodeManager.setOrientation(RecyclerView.VERTICAL);
            syInsideCodeList.setLayoutManager(insideCodeManager);
            // Nested scrolling is turned off so the outer list does the scrolling, and fixed size
            // tells RecyclerView that adapter changes do not resize these lists.
            syInsideCodeList.setNestedScrollingEnabled(false);
            syInsideCodeList.setHasFixedSize(true);
            syInsideImgList = itemView.findViewById(R.id.rv_sy_inside_img);
            LinearLayoutManager llmInsideImgManager = new LinearLayoutManager(itemView.getContext());
            llmInsideImgManager.setOrientation(RecyclerView.HORIZONTAL);
            syInsideImgList.setLayoutManager(llmInsideImgManager);
            syInsideImgList.setNestedScrollingEnabled(false);
            syInsideImgList.setHasFixedSize(true);
            // In the horizontal image list only the first item gets a 12 dp left margin, and every
            // item gets 12 dp on the right, so neighbouring images are 12 dp apart.
            syInsideImgList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = DensityUtil.dp2px(12.0F);
                    }
                    outRect.right = DensityUtil.dp2px(12.0F);
                }
            });
            syOutsideCodeList = itemView.findViewById(R.id.rv_sy_outside_code);
            LinearLayoutManager outsideCodeManager = new LinearLayoutManager(itemView.getContext());
            outsideCodeManager.setOrientation(RecyclerView.VERTICAL);
            syOutsideCodeList.setLayoutManager(outsideCodeManager);
            syOutsideCodeList.setNestedScrollingEnabled(false);
            syOutsideCodeList.setHasFixedSize(true);
            syOutsideImgList = itemView.findViewById(R.id.rv_sy_outside_img);
            LinearLayoutManager llmOutsideImgManager = new LinearLayoutManager(itemView.getContext());
            llmOutsideImgManager.setOrientation(RecyclerView.HORIZONTAL);
            syOutsideImgList.setLayoutManager(llmOutsideImgManager);
            syOutsideImgList.setNestedScrollingEnabled(false);
            syOutsideImgList.setHasFixedSize(true);
            syOutsideImgList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.left = DensityUtil.dp2px(12.0F);
                    }
                    outRect.right = DensityUtil.dp2px(12.0F);
                }
            });

            titleView = itemView.findViewById(R.id.tv_title);

            // Each of the four inner adapters is created once per holder. onBindViewHolder gives
            // them data and listeners, but never swaps them.
            insideCodeAdapter = new MachineCodeInputAdapter(activity);
            syInsideCodeList.setAdapter(insideCodeAdapter);

            outsideCodeAdapter = new MachineCodeInputAdapter(activity);
            syOutsideCodeList.setAdapter(outsideCodeAdapter);

            insideImgAdapter = new MachineImageAdapter(activity);
            syInsideImgList.setAdapter(insideImgAdapter);

            outsideImgAdapter = new MachineImageAdapter(activity);
            syOutsideImgList.setAdapter(outsideImgAdapter);

            insideCodeInput = itemView.findViewById(R.id.et_machine_inside_code);
            outsideCodeInput = itemView.findViewById(R.id.et_machine_outside_code);
            outsideScanIcon = itemView.findViewById(R.id.iv_outside_code_scan);
            insideScanIcon = itemView.findViewById(R.id.iv_inside_code_scan);
        }
    }

    /**
     * Receives fee edits. IndexTextWatcher also skips its data-change notice while this is null.
     */
    private FieldChangeListener inputListener;

    public void setInputListener(FieldChangeListener inputListener) {
        this.inputListener = inputListener;
    }

    // 费用项输入变化回调接口
    public interface FieldChangeListener {
        void onJcgChanged(String value);

        void onHighPayChanged(String value);

        void onInstallSupportChanged(String value);

        void onLeakageSwitchChanged(String value);

        void onFormingWallHoleChanged(String value);

        void onOtherChargingChanged(String name, String value);
    }

    /**
     * An inner class so that afterTextChanged can reach this adapter's listeners at event time;
     * fieldIndex picks which FieldChangeListener method gets the new text.
     */
    class IndexTextWatcher implements TextWatcher {
        private int fieldIndex;

        public IndexTextWatcher(int index) {
            this.fieldIndex = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The switch and the following data-change notice both sit inside this null check.
            // Without an input listener a fee edit changes nothing here, and an index outside 1 to
            // 5 only raises the data-change notice.
            if (inputListener != null) {
                switch (fieldIndex) {
                    case VALUE_ONE:
                        inputListener.onJcgChanged(s.toString());
                        break;
                    case VALUE_TWO:
                        inputListener.onHighPayChanged(s.toString());
                        break;
                    case VALUE_THREE:
                        inputListener.onLeakageSwitchChanged(s.toString());
                        break;
                    case VALUE_FOUR:
                        inputListener.onInstallSupportChanged(s.toString());
                        break;
                    case VALUE_FIVE:
                        inputListener.onFormingWallHoleChanged(s.toString());
                        break;
                }
                if (dataChangeListener != null) {
                    dataChangeListener.onDataChanged();
                }
            }
        }
    }

    /**
     * Keeps one entry per EditText. The previously stored watcher, null on the first bind, goes to
     * swapWatcher, and its return value is stored for the next call.
     */
    private static void setInputWatcher(Map<EditText, TextWatcher> watchers, EditText input, TextWatcher watcher) {
        watchers.put(input, TextViewUtils.swapWatcher(input, watchers.get(input), watcher));
    }

    /**
     * Holds the inside and outside photo grids, the fee inputs, the buttons and the sign label.
     * The expand arrow and cost icon toggle their sections inside the holder, without calling the
     * adapter.
     */
    static class PicCollectViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView insidePicList;

        private final ImageCollectAdapter insidePicAdapter;

        private final RecyclerView outsidePicList;

        private final ImageCollectAdapter outsidePicAdapter;

        private final ImageView expandArrow;

        private final LinearLayout otherPicLayout;

        private final TextView addInsideOtherPicView, addOutsideOtherPicView;

        private final Button saveCurrentButton, commitOrderButton;

        private final ImageView costItemIcon;

        private final LinearLayout costItemLayout;

        private final EditText jcgInput, highPayInput, leakageSwitchInput, installSupportInput, formingWallHoleInput,
                otherChargingTipsNameInput, otherChargingTipsInput;

        private final RelativeLayout installPositionLayout;

        private final TextView installSignView;

        private final Map<EditText, TextWatcher> feeWatchers = new HashMap<>();

        public PicCollectViewHolder(@NonNull View itemView) {
            super(itemView);

            insidePicList = itemView.findViewById(R.id.rv_install_inside_pic);
            // Three-column grids; 4 and 5 match the attachment types that binding sends to the
            // inside and outside photo grids.
            insidePicAdapter = new ImageCollectAdapter(itemView.getContext(), VALUE_FOUR);
            insidePicList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            insidePicList.setAdapter(insidePicAdapter);

            outsidePicList = itemView.findViewById(R.id.rv_install_outside_pic);
            outsidePicAdapter = new ImageCollectAdapter(itemView.getContext(), VALUE_FIVE);
            outsidePicList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            outsidePicList.setAdapter(outsidePicAdapter);

            expandArrow = itemView.findViewById(R.id.v_select_arrow_expand);
            otherPicLayout = itemView.findViewById(R.id.ll_other_pic);
            // Each tap flips the arrow's selected state and toggles the other-photo section
            // between VISIBLE and GONE.
            expandArrow.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    expandArrow.setSelected(!expandArrow.isSelected());
                    otherPicLayout.setVisibility(otherPicLayout.getVisibility() == View.VISIBLE ?
                            View.GONE : View.VISIBLE);
                }
            });

            addInsideOtherPicView = itemView.findViewById(R.id.tv_add_inside_other_pic);
            addOutsideOtherPicView = itemView.findViewById(R.id.tv_add_outside_other_pic);

            saveCurrentButton = itemView.findViewById(R.id.btn_save_current);
            commitOrderButton = itemView.findViewById(R.id.btn_commit_order);

            costItemIcon = itemView.findViewById(R.id.iv_cost_item);
            // costItemLayout is read only when the icon is tapped, by which time the line below
            // has assigned it.
            costItemIcon.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    costItemIcon.setSelected(!costItemIcon.isSelected());
                    costItemLayout.setVisibility(costItemLayout.getVisibility() == View.VISIBLE ?
                            View.GONE : View.VISIBLE);
                }
            });
            costItemLayout = itemView.findViewById(R.id.ll_cost_item);
            jcgInput = itemView.findViewById(R.id.et_jcg);
            highPayInput = itemView.findViewById(R.id.et_high_pay);
            leakageSwitchInput = itemView.findViewById(R.id.et_leakage_protection_switch);
            installSupportInput = itemView.findViewById(R.id.et_install_support);
            formingWallHoleInput = itemView.findViewById(R.id.et_forming_wall_hole);
            otherChargingTipsNameInput = itemView.findViewById(R.id.et_other_charging_item_tips_name);
            otherChargingTipsInput = itemView.findViewById(R.id.et_other_charging_item_tips);

            installPositionLayout = itemView.findViewById(R.id.rl_install_position);
            installSignView = itemView.findViewById(R.id.tv_install_sign);
        }
    }

    /**
     * Saved form data that the next full bind restores. Setting it does not notify the list, so
     * the host has to trigger a rebind for it to appear.
     */
    private JyDataInfo jyData;
    private SyDataInfo syData;

    public void setJyData(JyDataInfo jyData) {
        this.jyData = jyData;
    }

    public void setPicListener(PicActionListener listener) {
        this.picListener = listener;
    }

    public void setActionListener(InstallActionListener listener) {
        this.actionListener = listener;
    }

    public void setSyData(SyDataInfo syData) {
        this.syData = syData;
    }

    private SignClickListener signListener;

    public void setSignListener(SignClickListener listener) {
        this.signListener = listener;
    }

    // 点击电子签名的回调接口
    public interface SignClickListener {
        void onSignClick();
    }

    /**
     * Null until the first SY photo pick; the getter can therefore return null.
     */
    private Map<Integer, String> syInsideInfos;

    public Map<Integer, String> getSyInsideInfos() {
        return syInsideInfos;
    }

    private Map<Integer, String> syOutsideInfos;

    public Map<Integer, String> getSyOutsideInfos() {
        return syOutsideInfos;
    }

    /**
     * Creates both SY maps on first use whichever side is written, so after any pick neither
     * getter returns null.
     */
    private void putSyInfo(int index, String path, boolean inside) {
        if (syInsideInfos == null) {
            syInsideInfos = new HashMap<>();
        }
        if (syOutsideInfos == null) {
            syOutsideInfos = new HashMap<>();
        }
        // An empty path leaves the map unchanged but still raises the data-change notice.
        if (StringUtils.isNotEmpty(path)) {
            if (inside) {
                syInsideInfos.put(index, path);
            } else {
                syOutsideInfos.put(index, path);
            }
        }
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    /**
     * Side of the photo row that the next String payload targets; tile clicks and the add buttons
     * set it.
     */
    private boolean insidePicActive = true;

    /**
     * Null until a tile first binds a path. It is keyed by tile index, and the pruning in
     * putPicPath keeps it no larger than the adapter's item count.
     */
    public Map<Integer, String> insidePicPaths;

    public Map<Integer, String> outsidePicPaths;

    public Map<Integer, String> getInsidePicPaths() {
        return insidePicPaths;
    }

    public Map<Integer, String> getOutsidePicPaths() {
        return outsidePicPaths;
    }

    /**
     * Stores the path at its tile index and then prunes the same side by dataCount. Both maps are
     * created together on first use.
     */
    private void putPicPath(int index, String imagePath, int dataCount, boolean inside) {
        if (insidePicPaths == null) {
            insidePicPaths = new HashMap<>();
        }
        if (outsidePicPaths == null) {
            outsidePicPaths = new HashMap<>();
        }
        if (StringUtils.isNotEmpty(imagePath)) {
            if (inside) {
                insidePicPaths.put(index, imagePath);
            } else {
                outsidePicPaths.put(index, imagePath);
            }
        }
        // 移除超出当前条目数的路径
        if (inside) {
            // Removes every key at or past the current item count. For example, with dataCount 3
            // and keys {0, 1, 2, 4}, key 4 is dropped.
            Iterator<Map.Entry<Integer, String>> iterator = insidePicPaths.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> next = iterator.next();
                if (next.getKey() >= dataCount) {
                    iterator.remove();
                }
            }
        } else {
            Iterator<Map.Entry<Integer, String>> iterator = outsidePicPaths.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> next = iterator.next();
                if (next.getKey() >= dataCount) {
                    iterator.remove();
                }
            }
        }

        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    /**
     * Returns without a notice when that side's map does not exist yet. Removal leaves the other
     * keys in place, so removing 1 from {0, 1, 2} leaves {0, 2}.
     */
    private void removePicPath(int index, boolean inside) {
        if (inside) {
            if (insidePicPaths == null) {
                return;
            }
        } else {
            if (outsidePicPaths == null) {
                return;
            }
        }
        if (inside) {
            insidePicPaths.remove(index);
        } else {
            outsidePicPaths.remove(index);
        }
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    /**
     * Path of the second inside picture, taken from the String payload on the machine row or from
     * a restored type-7 attachment.
     */
    private String machinePicPath;

    public String getMachinePicPath() {
        return machinePicPath;
    }

    /**
     * JY results are keyed 0 for inside and 1 for outside. The SY side maps are keyed by slot
     * position, and each is initialized here to an empty map.
     */
    private Map<Integer, ScanResult> scanResults = new HashMap<>();
    private Map<Integer, ScanResult> insideScanResults = new HashMap<>();
    private Map<Integer, ScanResult> outsideScanResults = new HashMap<>();

    public Map<Integer, ScanResult> getOutsideScanResults() {
        return outsideScanResults;
    }

    /**
     * Merges into the existing entry at index. A null code or an empty path keeps the stored value,
     * so callers pass null for the part they do not update. A missing entry is created.
     */
    private void updateScanResult(int index, String codeResult, String pictureTakenFIlePath) {
        if (scanResults == null) {
            scanResults = new HashMap<>();
        }

        ScanResult itemResult;
        itemResult = scanResults.get(index);
        if (itemResult == null) {
            itemResult = new ScanResult();
        }
        // Only null skips the code, so clearing a JY input stores an empty string, while an empty
        // path leaves the old path in place.
        if (codeResult != null) {
            itemResult.codeResult = codeResult;
        }
        if (StringUtils.isNotEmpty(pictureTakenFIlePath)) {
            itemResult.pictureTakenFilePath = pictureTakenFIlePath;
        }
        scanResults.put(index, itemResult);

        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    /**
     * Works like updateScanResult but writes to the inside or outside map named by inside. This
     * method is the only writer of the SY side results.
     */
    private void updateSideScanResult(int index, String codeResult, String pictureTakenFIlePath, boolean inside) {
        if (insideScanResults == null) {
            insideScanResults = new HashMap<>();
        }
        if (outsideScanResults == null) {
            outsideScanResults = new HashMap<>();
        }

        ScanResult itemResult;
        if (inside) {
            itemResult = insideScanResults.get(index);
        } else {
            itemResult = outsideScanResults.get(index);
        }
        if (itemResult == null) {
            itemResult = new ScanResult();
        }
        if (codeResult != null) {
            itemResult.codeResult = codeResult;
        }
        if (StringUtils.isNotEmpty(pictureTakenFIlePath)) {
            itemResult.pictureTakenFilePath = pictureTakenFIlePath;
        }
        if (inside) {
            insideScanResults.put(index, itemResult);
        } else {
            outsideScanResults.put(index, itemResult);
        }

        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    /**
     * Returns the live map rather than a copy, so the host sees later updates and any change the
     * host makes shows up here.
     */
    public Map<Integer, ScanResult> getScanResults() {
        return scanResults;
    }

    public Map<Integer, ScanResult> getInsideScanResults() {
        return insideScanResults;
    }

    /**
     * Null until the first full bind of the machine row sets it from the selected button; after
     * that it follows the mode buttons.
     */
    private JyInstallType installType;

    public JyInstallType getInstallType() {
        return installType;
    }


}
