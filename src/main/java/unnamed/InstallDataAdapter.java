/*
 * Shows the installation data collected for one assigned record as a two-row list: row 0 holds
 * machine and barcode details, and row 1 holds site photos, install environment and charge fields.
 * The adapter receives an assignment record and up to two acquired-data objects at construction,
 * and every bind reads them directly. The first acquired-data object is labelled with jy names and
 * the second with sy names, and each fills its own sub-layouts and picture lists. When both
 * objects are present on row 1, the sy block binds after the jy block, so its values replace any
 * text the jy block set.
 */
package unnamed;
import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.DataAcquired;
import com.jalmelio.gelivable.data.model.DataAcquired2;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;
import com.jalmelio.gelivable.data.model.TblAzWgmxJyktFj;
import com.jalmelio.gelivable.data.model.TblAzWgmxSykt;
import com.jalmelio.gelivable.data.model.Tblazwgmxjykt;
import com.jalmelio.gelivable.view.PicDataCollectView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Has a fixed count of two rows, with one view type per row, so each view holder type is created
 * once and bound from the three data objects given at construction.
 */
public class InstallDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used to build the nested code, image and info adapters during binding.
     */
    private Context context;
    /**
     * Supplies the total and uncollected set counts and the model name for the header row; when it
     * is null, that text is left as inflated.
     */
    private TblAzAssignMx assignData;
    private DataAcquired acquiredData;
    private DataAcquired2 acquiredData2;
    /**
     * View-type codes: position 0 maps to typeHeader and any other position maps to typeItem, and
     * onCreateViewHolder picks the layout from these same values.
     */
    private int typeHeader = 0;
    private int typeItem = 1;

    /**
     * Holds only references to the three data objects; later changes to them appear on the next
     * bind, because nothing is copied.
     */
    public InstallDataAdapter(Context context, TblAzAssignMx assignData,
                              DataAcquired acquiredData, DataAcquired2 acquiredData2) {
        this.context = context;
        this.assignData = assignData;
        this.acquiredData = acquiredData;
        this.acquiredData2 = acquiredData2;
    }

    /**
     * Since getItemCount is 2, this returns typeHeader for position 0 and typeItem for position 1.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? typeHeader : typeItem;
    }

    /**
     * Picks a branch by holder class rather than by position. The machine holder fills header
     * views from the assignment and from both acquired-data objects, and the other holder fills
     * photo grids and charge fields.
     */
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MachineViewHolder) {
            MachineViewHolder vh = (MachineViewHolder) holder;

            // Chooses which machine-info section shows. A null first object shows the sy section;
            // a non-null first object with a null second object shows the jy section. When both
            // are non-null, neither branch runs and both sections keep their current visibility.
            if (acquiredData == null) {
                vh.jyInfoLayout.setVisibility(View.GONE);
                vh.syInfoLayout.setVisibility(View.VISIBLE);
            }else if (acquiredData2 == null) {
                vh.jyInfoLayout.setVisibility(View.VISIBLE);
                vh.syInfoLayout.setVisibility(View.GONE);
            }


            // Fills the count text. For example, shul=5 and wwsl=2 gives the total-and-uncollected
            // wording with 5 and 2, while wwsl=0 gives the total with the "collection finished"
            // wording.
            if (assignData != null) {
                vh.totalNumText.setText(
                        assignData.wwsl > 0 ? String.format("总共：%s套，未采集：%s套", assignData.shul,
                                assignData.wwsl) : String.format("总共：%s套，已采集完成", assignData.shul));

                // The model name and a "total/uncollected" pair, such as "5/2", share one TextView
                // on two lines.
                String modelType = assignData.jxmc;
                String collectNum = String.format("总采/未采：%s/%s", assignData.shul,
                        assignData.wwsl);

                vh.modelText.setText("型号：" + modelType + "\n" + collectNum);
            }

            // Barcode views are set only when the jy record exists and its attachment list is
            // non-empty. If the attachment list is empty, the button and code views keep their
            // inflated state even when codes are present.
            if (acquiredData != null && acquiredData.tblazwgmxjykt != null && !CollectionUtil.isEmpty(acquiredData.tblAzWgmxJyktFj)) {
                // Both inner and outer codes present: the total button is selected and both code
                // rows and all three pictures are shown. The branches below handle one code alone;
                // with neither code, nothing here changes.
                if (StringUtils.isNotEmpty(acquiredData.tblazwgmxjykt.njtm) && StringUtils.isNotEmpty(
                        acquiredData.tblazwgmxjykt.wjtm)) {
                    vh.totalButton.setSelected(true);
                    vh.insideButton.setSelected(false);
                    vh.outsideButton.setSelected(false);

                    vh.insideCodeLayout.setVisibility(View.VISIBLE);
                    vh.outsideCodeLayout.setVisibility(View.VISIBLE);

                    vh.insideCodeText.setText(acquiredData.tblazwgmxjykt.njtm);
                    vh.outsideCodeText.setText(acquiredData.tblazwgmxjykt.wjtm);

                    vh.insideCodePic1.setVisibility(View.VISIBLE);
                    vh.insideCodePic2.setVisibility(View.VISIBLE);
                    vh.outsideCodePic.setVisibility(View.VISIBLE);
                }else if (StringUtils.isNotEmpty(acquiredData.tblazwgmxjykt.njtm)) {
                    vh.totalButton.setSelected(false);
                    vh.insideButton.setSelected(true);
                    vh.outsideButton.setSelected(false);

                    vh.insideCodeLayout.setVisibility(View.VISIBLE);
                    vh.outsideCodeLayout.setVisibility(View.GONE);

                    vh.insideCodeText.setText(acquiredData.tblazwgmxjykt.njtm);

                    vh.insideCodePic1.setVisibility(View.VISIBLE);
                    vh.insideCodePic2.setVisibility(View.VISIBLE);
                    vh.outsideCodePic.setVisibility(View.GONE);
                }else if (StringUtils.isNotEmpty(acquiredData.tblazwgmxjykt.wjtm)) {
                    vh.totalButton.setSelected(false);
                    vh.insideButton.setSelected(false);
                    vh.outsideButton.setSelected(true);

                    vh.insideCodeLayout.setVisibility(View.GONE);
                    vh.outsideCodeLayout.setVisibility(View.VISIBLE);

                    vh.outsideCodeText.setText(acquiredData.tblazwgmxjykt.wjtm);

                    vh.insideCodePic1.setVisibility(View.GONE);
                    vh.insideCodePic2.setVisibility(View.GONE);
                    vh.outsideCodePic.setVisibility(View.VISIBLE);
                }

                // Loads pictures from attachments whose index and sequence are both 0, routing by
                // type. Each match overwrites the picture, so the last match in the list wins. The
                // download URL embeds the attachment's server path and an access token read from
                // the default MMKV store on every match.
                for (int i = 0; i < acquiredData.tblAzWgmxJyktFj.size(); i++) {
                    TblAzWgmxJyktFj fj = acquiredData.tblAzWgmxJyktFj.get(i);
                    if (fj != null) {
                        // Type 0 goes to the first inner picture, type 1 to the outer picture and
                        // type 7 to the second inner picture; other types are ignored here.
                        if (fj.type == 0 && fj.fjindex == 0 && fj.fjsequence == 0) {
                            vh.insideCodePic1.setPicImageView(String.format("https://api.vendor.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s",
                                    fj.fjserverpath, MMKV.defaultMMKV().decodeString("gree_access_token")));
                        }
                        if (fj.type == 1 && fj.fjindex == 0 && fj.fjsequence == 0) {
                            vh.outsideCodePic.setPicImageView(String.format("https://api.vendor.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s",
                                    fj.fjserverpath, MMKV.defaultMMKV().decodeString("gree_access_token")));
                        }
                        if (fj.type == 7 && fj.fjindex == 0 && fj.fjsequence == 0) {
                            vh.insideCodePic2.setPicImageView(String.format("https://api.vendor.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s",
                                    fj.fjserverpath, MMKV.defaultMMKV().decodeString("gree_access_token")));
                        }
                    }
                }
            }

            // The sy record feeds barcode-detail lists and photo grids through nested adapters,
            // which are rebuilt on every bind.
            if (acquiredData2 != null) {
                if (!CollectionUtil.isEmpty(acquiredData2.tblAzWgmxSyktTmmxLs)) {
                    // Splits code details by tmlx: entries with 1 go to the list bound to the
                    // outside views and entries with 2 to the inside views, and all other values
                    // are dropped.
                    List syktNjTmmxs = new ArrayList<>();
                    List syktWjTmmxs = new ArrayList<>();
                    for (int i = 0; i < acquiredData2.tblAzWgmxSyktTmmxLs.size(); i++) {
                        if (acquiredData2.tblAzWgmxSyktTmmxLs.get(i).tmlx == 1) {
                            syktWjTmmxs.add(acquiredData2.tblAzWgmxSyktTmmxLs.get(i));
                        }else if (acquiredData2.tblAzWgmxSyktTmmxLs.get(i).tmlx == 2) {
                            syktNjTmmxs.add(acquiredData2.tblAzWgmxSyktTmmxLs.get(i));
                        }
                    }

                    // The same filtered list backs both the text adapter and the image adapter of
                    // each side, so both show the same entries in the same order.
                    vh.insideTxtList.setAdapter(new MachineCodeAdapter(context,syktNjTmmxs));
                    vh.insideImgList.setAdapter(new CodeImageAdapter(context,syktNjTmmxs));
                    vh.outsideTxtList.setAdapter(new MachineCodeAdapter(context,syktWjTmmxs));
                    vh.outsideImgList.setAdapter(new CodeImageAdapter(context,syktWjTmmxs));
                }

                // Splits sy attachments: type 2 feeds the outside info grid and type 3 the inside
                // grid. The type is passed to each SyInfoAdapter as well.
                if (!CollectionUtil.isEmpty(acquiredData2.tblAzWgmxSyktFj)) {
                    List syktNjFjs = new ArrayList<>();
                    List syktWjFjs = new ArrayList<>();
                    for (int i = 0; i < acquiredData2.tblAzWgmxSyktFj.size(); i++) {
                        if (acquiredData2.tblAzWgmxSyktFj.get(i).type == 2) {
                            syktWjFjs.add(acquiredData2.tblAzWgmxSyktFj.get(i));
                        }else if (acquiredData2.tblAzWgmxSyktFj.get(i).type == 3) {
                            syktNjFjs.add(acquiredData2.tblAzWgmxSyktFj.get(i));
                        }
                    }

                    // Each side gets a fresh adapter, and the grids keep the two-column layout and
                    // spacing set in the holder constructor.
                    vh.syOutsideList.setAdapter(new SyInfoAdapter(context,2,syktWjFjs));
                    vh.syInsideList.setAdapter(new SyInfoAdapter(context,3,syktNjFjs));
                }

            }

        } else if (holder instanceof OtherViewHolder) {
            // Row 1 binds the jy record first and then the sy record. Fields set by both end up
            // with the sy value when both objects exist.
            OtherViewHolder ovh = (OtherViewHolder) holder;

            // Photo grids take type 4 attachments in the first adapter and type 5 in the second,
            // each tagged with its type code.
            if (acquiredData != null) {
                if (!CollectionUtil.isEmpty(acquiredData.tblAzWgmxJyktFj)) {
                    List<TblAzWgmxJyktFj> syktEnv = new ArrayList<>();
                    List<TblAzWgmxJyktFj> syktOther = new ArrayList<>();
                    // Two separate ifs test each element against 4 and against 5, so an element
                    // matches at most one of them.
                    for (int i = 0; i < acquiredData.tblAzWgmxJyktFj.size(); i++) {
                        if (acquiredData.tblAzWgmxJyktFj.get(i).type == 4) {
                            syktEnv.add(acquiredData.tblAzWgmxJyktFj.get(i));
                        }
                        if (acquiredData.tblAzWgmxJyktFj.get(i).type == 5) {
                            syktOther.add(acquiredData.tblAzWgmxJyktFj.get(i));
                        }
                    }
                    ovh.picAdapter1.setJyktPics(syktEnv,4);
                    ovh.picAdapter2.setJyktPics(syktOther,5);
                }

                // Text fields are set only when their source string is non-empty; otherwise the
                // view keeps whatever text it already shows.
                if (acquiredData.tblazwgmxjykt != null) {

                    Tblazwgmxjykt jykt = acquiredData.tblazwgmxjykt;

                    if (StringUtils.isNotEmpty(jykt.installambient)) {
                        ovh.installPositionText.setText(jykt.installambient);
                    }

                    // server path of the first type 8 attachment (signature picture)
                    String signPath = null;
                    for (int i = 0; acquiredData.tblAzWgmxJyktFj != null && i < acquiredData.tblAzWgmxJyktFj.size(); i++) {
                        if (acquiredData.tblAzWgmxJyktFj.get(i).type == 8) {
                            signPath = acquiredData.tblAzWgmxJyktFj.get(i).fjserverpath;
                            break;
                        }
                    }

                    // Copied into a final local so the click listener below can capture the
                    // signature path.
                    final String url = signPath;
                    // Shows the signed wording only when installenvironment equals 1 and a type 8
                    // path was found; any other case shows the unsigned wording and leaves any
                    // earlier listener in place.
                    if (jykt.installenvironment == 1 && StringUtils.isNotEmpty(signPath)) {
                        ovh.specialEnvText.setText("已签名");
                        // Clicking the signed label opens the image preview route through ARouter
                        // and passes the attachment server path as the image URL extra.
                        ovh.specialEnvText.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onClicked(View v) {
                                ARouter.getInstance().build("/page/image/preview")
                                        .withString("image_preview_image_url",url)
                                        .navigation();
                            }
                        });
                    }else {
                        ovh.specialEnvText.setText("未签名");
                    }

                    // Extension tube length is shown with a metre suffix, and an empty jcguan
                    // shows "0米".
                    ovh.extendedTubeText.setText(String.format("%s米",
                            StringUtils.isNotEmpty(jykt.jcguan) ? jykt.jcguan : "0"));

                    if (StringUtils.isNotEmpty(jykt.gkzy)) {
                        ovh.highPayText.setText(jykt.gkzy);
                    }

                    if (StringUtils.isNotEmpty(jykt.kqkg)) {
                        ovh.leakageSwitchText.setText(jykt.kqkg);
                    }

                    if (StringUtils.isNotEmpty(jykt.zjia)) {
                        ovh.installSupportText.setText(jykt.zjia);
                    }

                    if (StringUtils.isNotEmpty(jykt.yccxqk)) {
                        ovh.wallHoleText.setText(jykt.yccxqk);
                    }

                    if (StringUtils.isNotEmpty(jykt.qtxm)) {
                        ovh.otherChargingItemText.setText(jykt.qtxm);
                    }

                    // In the jy record the extra-charge amount is a string, so an empty value
                    // shows "0.0" and any other text is shown as it is.
                    ovh.otherChargingCostText.setText(StringUtils.isNotEmpty(jykt.qtxmfy) ? jykt.qtxmfy : "0.0");
                }
            }

            // This repeats the jy flow for the sy record. The same type codes 4, 5 and 8 select
            // photos and the signature, and these calls replace what the jy block set.
            if (acquiredData2 != null) {
                if (!CollectionUtil.isEmpty(acquiredData2.tblAzWgmxSyktFj)) {
                    List syktEnv = new ArrayList<>();
                    List syktOther = new ArrayList<>();
                    for (int i = 0; i < acquiredData2.tblAzWgmxSyktFj.size(); i++) {
                        if (acquiredData2.tblAzWgmxSyktFj.get(i).type == 4) {
                            syktEnv.add(acquiredData2.tblAzWgmxSyktFj.get(i));
                        }
                        if (acquiredData2.tblAzWgmxSyktFj.get(i).type == 5) {
                            syktOther.add(acquiredData2.tblAzWgmxSyktFj.get(i));
                        }
                    }
                    // Uses the sy setters of the same two PicDataAdapter instances, so these lists
                    // replace the jy lists passed above.
                    ovh.picAdapter1.setSyktPics(syktEnv,4);
                    ovh.picAdapter2.setSyktPics(syktOther,5);
                }

                // Field by field this matches the jy block. Only the charge amount differs: it is
                // a float here.
                if (acquiredData2.tblAzWgmxSykt != null) {
                    TblAzWgmxSykt sykt = acquiredData2.tblAzWgmxSykt;

                    if (StringUtils.isNotEmpty(sykt.installambient)) {
                        ovh.installPositionText.setText(sykt.installambient);
                    }

                    // server path of the first type 8 attachment (signature picture)
                    String signPath = null;
                    for (int i = 0; acquiredData2.tblAzWgmxSyktFj != null && i < acquiredData2.tblAzWgmxSyktFj.size(); i++) {
                        if (acquiredData2.tblAzWgmxSyktFj.get(i).type == 8) {
                            signPath = acquiredData2.tblAzWgmxSyktFj.get(i).fjserverpath;
                            break;
                        }
                    }

                    final String url = signPath;
                    // Uses the same signed rule as the jy block: installenvironment 1 plus a
                    // non-empty type 8 path from the sy attachment list.
                    if (sykt.installenvironment == 1 && StringUtils.isNotEmpty(signPath)) {
                        ovh.specialEnvText.setText("已签名");
                        ovh.specialEnvText.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onClicked(View v) {
                                ARouter.getInstance().build("/page/image/preview")
                                        .withString("image_preview_image_url",url)
                                        .navigation();
                            }
                        });
                    }else {
                        ovh.specialEnvText.setText("未签名");
                    }

                    // Same metre formatting: for example, jcguan "3" shows "3米", and an empty
                    // value shows "0米".
                    ovh.extendedTubeText.setText(String.format("%s米",
                            StringUtils.isNotEmpty(sykt.jcguan) ? sykt.jcguan : "0"));

                    if (StringUtils.isNotEmpty(sykt.gkzy)) {
                        ovh.highPayText.setText(sykt.gkzy);
                    }

                    if (StringUtils.isNotEmpty(sykt.kqkg)) {
                        ovh.leakageSwitchText.setText(sykt.kqkg);
                    }

                    if (StringUtils.isNotEmpty(sykt.zjia)) {
                        ovh.installSupportText.setText(sykt.zjia);
                    }

                    if (StringUtils.isNotEmpty(sykt.yccxqk)) {
                        ovh.wallHoleText.setText(sykt.yccxqk);
                    }

                    if (StringUtils.isNotEmpty(sykt.qtxm)) {
                        ovh.otherChargingItemText.setText(sykt.qtxm);
                    }

                    // qtxmfy is a float here. For example, 12.5F shows "12.5", while 0 or a
                    // negative value shows "0.0".
                    ovh.otherChargingCostText.setText(sykt.qtxmfy > 0.0F ? String.valueOf(sykt.qtxmfy) : "0.0");
                }
            }

        }
    }

    /**
     * Inflates template 1 into a MachineViewHolder for the header type, and template 2 into an
     * OtherViewHolder for any other type.
     */
    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view;

        // Any viewType other than typeHeader falls to template 2, so an unknown code still gets a
        // holder.
        if (viewType == typeHeader) {
            view = LayoutInflater.from(context).inflate(R.layout.rv_install_data_collected_template_1, parent, false);
            return new MachineViewHolder(view);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.rv_install_data_collected_template_2, parent, false);
            return new OtherViewHolder(view);
        }
    }

    /**
     * Fixed at two rows whatever data is null, so both holders are always created and bound.
     */
    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Caches the header row's views and sets up its nested lists once. Adapters are attached later
     * in onBindViewHolder.
     */
    static class MachineViewHolder extends RecyclerView.ViewHolder {

        private TextView totalNumText;
        private TextView modelText;

        private Button totalButton;
        private Button insideButton;
        private Button outsideButton;

        private RelativeLayout insideCodeLayout;
        private TextView insideCodeText;
        private RelativeLayout outsideCodeLayout;
        private TextView outsideCodeText;

        private PicDataCollectView insideCodePic1;
        private PicDataCollectView insideCodePic2;
        private PicDataCollectView outsideCodePic;

        private LinearLayout jyInfoLayout;
        private LinearLayout syInfoLayout;

        private RecyclerView insideTxtList;
        private RecyclerView insideImgList;

        private RecyclerView outsideTxtList;
        private RecyclerView outsideImgList;

        private RecyclerView syOutsideList;
        private RecyclerView syInsideList;

        /**
         * Sets layout managers and spacing here so that binding only has to swap adapters.
         */
        public MachineViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            totalNumText = itemView.findViewById(R.id.tv_total_collect_num);
            modelText = itemView.findViewById(R.id.tv_machine_model_and_collect_num_detail);

            totalButton = itemView.findViewById(R.id.btn_machine_total);
            insideButton = itemView.findViewById(R.id.btn_machine_inside);
            outsideButton = itemView.findViewById(R.id.btn_machine_outside);

            insideCodeLayout = itemView.findViewById(R.id.rl_machine_inside_code);
            insideCodeText = itemView.findViewById(R.id.tv_machine_inside_code);
            outsideCodeLayout = itemView.findViewById(R.id.rl_machine_outside_code);
            outsideCodeText = itemView.findViewById(R.id.tv_machine_outside_code);

            insideCodePic1 = itemView.findViewById(R.id.v_machine_inside_code1);
            insideCodePic2 = itemView.findViewById(R.id.v_machine_inside_code2);
            outsideCodePic = itemView.findViewById(R.id.v_machine_outside_code);

            jyInfoLayout = itemView.findViewById(R.id.ll_jy_machine_info);
            syInfoLayout = itemView.findViewById(R.id.ll_sy_machine_info);

            // Code text lists are vertical, and code image lists use a 4-column grid.
            insideTxtList = itemView.findViewById(R.id.rv_inside_code_txt);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            insideTxtList.setLayoutManager(linearLayoutManager);
            insideImgList = itemView.findViewById(R.id.rv_inside_code_img);
            insideImgList.setLayoutManager(new GridLayoutManager(itemView.getContext(),4));

            outsideTxtList = itemView.findViewById(R.id.rv_outside_code_txt);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            outsideTxtList.setLayoutManager(linearLayoutManager2);
            outsideImgList = itemView.findViewById(R.id.rv_outside_code_img);
            outsideImgList.setLayoutManager(new GridLayoutManager(itemView.getContext(),4));

            // sy info grids use two columns. Each item gets 12dp top spacing and, when it is one
            // of the last two adapter positions, 12dp bottom spacing; for example, with 6 items,
            // positions 4 and 5 get it.
            syOutsideList = itemView.findViewById(R.id.rv_sy_outside_info);
            syOutsideList.setLayoutManager(new GridLayoutManager(itemView.getContext(),2));
            syOutsideList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view,
                                           @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The offset is converted from dp to pixels, so spacing scales with screen
                    // density.
                    outRect.top = DensityUtil.dp2px(12.0F);
                    // extra bottom spacing for the last row of the two-column grid
                    if (parent.getChildAdapterPosition(view) == state.getItemCount()-1 ||
                            parent.getChildAdapterPosition(view) == state.getItemCount()-2) {
                        outRect.bottom = DensityUtil.dp2px(12.0F);
                    }
                }
            });
            // The inside info grid uses the same two-column layout and the same decoration as the
            // outside grid above.
            syInsideList = itemView.findViewById(R.id.rv_sy_inside_info);
            syInsideList.setLayoutManager(new GridLayoutManager(itemView.getContext(),2));
            syInsideList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view,
                                           @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.top = DensityUtil.dp2px(12.0F);
                    // extra bottom spacing for the last row of the two-column grid
                    if (parent.getChildAdapterPosition(view) == state.getItemCount()-1 ||
                            parent.getChildAdapterPosition(view) == state.getItemCount()-2) {
                        outRect.bottom = DensityUtil.dp2px(12.0F);
                    }
                }
            });
        }
    }

    /**
     * Caches row 1's views, owns the two photo adapters that the bind refills, and wires the
     * expand and collapse toggles.
     */
    static class OtherViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView picList1;
        private PicDataAdapter picAdapter1;
        private RecyclerView picList2;
        private PicDataAdapter picAdapter2;

        private RelativeLayout otherPicLayout;
        private ImageView otherPicImage;

        private RelativeLayout chargingItemLayout;
        private ImageView chargingItemImage;
        private LinearLayout chargingItemContainer;

        private TextView installPositionText;
        private TextView specialEnvText;
        private TextView extendedTubeText;
        private TextView highPayText;
        private TextView leakageSwitchText;
        private TextView installSupportText;
        private TextView wallHoleText;
        private TextView otherChargingItemText;
        private TextView otherChargingCostText;


        /**
         * The photo adapters are created once per holder and attached immediately, so binding only
         * supplies data through their setters.
         */
        public OtherViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            picList1 = itemView.findViewById(R.id.rv_collect_other_pic1);
            picList1.setLayoutManager(new GridLayoutManager(itemView.getContext(),3));
            picAdapter1 = new PicDataAdapter(itemView.getContext());
            picList1.setAdapter(picAdapter1);

            picList2 = itemView.findViewById(R.id.rv_collect_other_pic2);
            picList2.setLayoutManager(new GridLayoutManager(itemView.getContext(),3));
            picAdapter2 = new PicDataAdapter(itemView.getContext());
            picList2.setAdapter(picAdapter2);

            otherPicLayout = itemView.findViewById(R.id.rl_other_pic);
            otherPicImage = itemView.findViewById(R.id.iv_other_pic);
            // Toggles the photo section, using the icon's selected state as the record of whether
            // it is open.
            otherPicLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    // Both grids follow the same state. While selected, both are hidden; otherwise
                    // both are shown. The flip after that keeps the icon in step for the next
                    // click.
                    picList1.setVisibility(otherPicImage.isSelected() ? View.GONE : View.VISIBLE);
                    picList2.setVisibility(!otherPicImage.isSelected() ? View.VISIBLE : View.GONE);
                    otherPicImage.setSelected(!otherPicImage.isSelected());
                }
            });

            chargingItemLayout = itemView.findViewById(R.id.rl_charging_item);
            chargingItemImage = itemView.findViewById(R.id.iv_charging_item);
            chargingItemContainer = itemView.findViewById(R.id.ll_charging_item);
            // Toggles the charge-item container in the same way: a selected icon hides the
            // container on click, an unselected one shows it, and the state then flips.
            chargingItemLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    chargingItemContainer.setVisibility(chargingItemImage.isSelected() ? View.GONE : View.VISIBLE);
                    chargingItemImage.setSelected(!chargingItemImage.isSelected());
                }
            });

            // These TextViews are filled by onBindViewHolder from whichever record is present,
            // with the sy values last.
            installPositionText = itemView.findViewById(R.id.tv_install_position);
            specialEnvText = itemView.findViewById(R.id.tv_special_install_env);
            extendedTubeText = itemView.findViewById(R.id.tv_extended_tube);
            highPayText = itemView.findViewById(R.id.tv_high_pay);
            leakageSwitchText = itemView.findViewById(R.id.tv_leakage_protection_switch);
            installSupportText = itemView.findViewById(R.id.tv_install_support);
            wallHoleText = itemView.findViewById(R.id.tv_forming_wall_hole);
            otherChargingItemText = itemView.findViewById(R.id.tv_other_charging_item);
            otherChargingCostText = itemView.findViewById(R.id.tv_other_charging_cost);

        }
    }


}
