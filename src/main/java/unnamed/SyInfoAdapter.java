/*
 * Shows a fixed four-item list of photo slots, filling each slot's sample picture, title and
 * description from the SyInstallOutsideImg entry whose position and type match. Over that it loads
 * an uploaded server image from the attachments list, then a local file from fileInfos, which
 * shows the retake label and reports the path to PicSelectListener. A partial bind with a path
 * payload updates just one slot the same way. When clickable is set, image taps go through a
 * debounced listener to ItemClickListener along with the slot title.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.constant.SyInstallOutsideImg;
import com.jalmelio.gelivable.data.model.SyFileInfo;
import com.jalmelio.gelivable.data.model.TblAzWgmxSyktFj;
import com.google.android.material.imageview.ShapeableImageView;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.List;

public class SyInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Selects which SyInstallOutsideImg entries, and which attachment or file records, apply to
     * this adapter.
     */
    private int type;
    private Context context;

    /**
     * Server-side attachments matched by fjindex and type; set only by the first constructor.
     */
    private List<TblAzWgmxSyktFj> attachments;

    /**
     * Locally captured files; when one matches a slot it replaces any server image there.
     */
    private List<SyFileInfo> fileInfos;

    //为true时图片可点击
    private boolean clickable = false;

    private ItemClickListener itemClickListener;


    private PicSelectListener picSelectListener;

    public SyInfoAdapter(Context context, int type, List<TblAzWgmxSyktFj> attachments) {
        this.context = context;
        this.attachments = attachments;
        this.type = type;
    }


    /**
     * This constructor leaves attachments null, so only fileInfos can add images beyond the sample
     * pictures.
     */
    public SyInfoAdapter(Context context, int type, boolean clickable) {
        this.context = context;
        this.type = type;
        this.clickable = clickable;
    }

    public void setFileInfos(List<SyFileInfo> fileInfos) {
        this.fileInfos = fileInfos;
        // Rebinds all four slots, which also reports every matched local file to PicSelectListener
        // again.
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, String title);
    }


    public interface PicSelectListener {
        void onPicSelected(int position, String path);
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPicSelectListener(PicSelectListener picSelectListener) {
        this.picSelectListener = picSelectListener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads this is a full bind; otherwise the first payload must be a String file
        // path for this slot.
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
            return;
        }

        String path = (String) payloads.get(0);

        PicViewHolder pvh = (PicViewHolder) holder;
        pvh.retakeView.setVisibility(View.VISIBLE);
        // The partial bind loads only the new file and leaves the title and description as they
        // were.
        Glide.with(context).load(new File(path)).into(pvh.imageView);

        if (picSelectListener != null) {
            picSelectListener.onPicSelected(position, path);
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof PicViewHolder)) {
            return;
        }

        PicViewHolder pvh = (PicViewHolder) holder;
        // The retake label starts hidden and is shown only when a local file fills the slot.
        pvh.retakeView.setVisibility(View.GONE);
        // Finds the enum entry for this position and adapter type; if none matches, the slot keeps
        // its previous content apart from the hidden label.
        for (int i = 0; i < SyInstallOutsideImg.values().length; i++) {
            if (SyInstallOutsideImg.values()[i].getPosition() == position
                    && this.type == SyInstallOutsideImg.values()[i].getType()) {
                pvh.imageView.setImageResource(SyInstallOutsideImg.values()[i].getPicRes());
                pvh.titleView.setText(SyInstallOutsideImg.values()[i].getTitle());
                pvh.descView.setText(SyInstallOutsideImg.values()[i].getDesc());

                if (!CollectionUtil.isEmpty(attachments)) {
                    for (int m = 0; m < attachments.size(); m++) {
                        TblAzWgmxSyktFj tblAzWgmxSyktFj = attachments.get(m);
                        if (tblAzWgmxSyktFj.fjindex == SyInstallOutsideImg.values()[i].getIndex()
                                && tblAzWgmxSyktFj.type == SyInstallOutsideImg.values()[i].getType()) {
                            // Loads the server copy by its fjserverpath id, adding the token
                            // stored under Keys.serviceAccessToken in the default MMKV store; the
                            // first matching attachment wins.
                            Glide.with(context)
                                    .load(String.format("https://api-sms.service.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", tblAzWgmxSyktFj.fjserverpath, MMKV.defaultMMKV().decodeString(Keys.serviceAccessToken)))
                                    .into(pvh.imageView);
                            break;

                        }
                    }
                }

                if (!CollectionUtil.isEmpty(fileInfos)) {
                    for (int m = 0; m < fileInfos.size(); m++) {
                        SyFileInfo syFileInfo = fileInfos.get(m);
                        if (syFileInfo.fjindex == SyInstallOutsideImg.values()[i].getIndex()
                                && syFileInfo.type == SyInstallOutsideImg.values()[i].getType()) {

                            pvh.retakeView.setVisibility(View.VISIBLE);
                            // This load targets the same view after any server load, so the local
                            // file replaces it.
                            Glide.with(context).load(new File(syFileInfo.fjphonepath)).into(pvh.imageView);

                            if (picSelectListener != null) {
                                picSelectListener.onPicSelected(position, syFileInfo.fjphonepath);
                            }
                            break;
                        }
                    }
                }

                break;
            }
        }

        // Clicks are wired only when both conditions hold at bind time; the title passed on is the
        // text shown in the slot at click time.
        if (clickable && itemClickListener != null) {
            pvh.imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    itemClickListener.onItemClick(view, position, pvh.titleView.getText().toString());
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_machine_pic_collect_template, parent, false));
    }

    @Override
    public int getItemCount() {
        // Always four slots, so SyInstallOutsideImg needs an entry at each of positions 0 to 3 for
        // this type to fill every slot.
        return 4;
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {
        private final ShapeableImageView imageView;
        private final TextView titleView;

        private final TextView descView;


        private final TextView retakeView;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_collect_pic);
            titleView = itemView.findViewById(R.id.tv_pic_text);
            descView = itemView.findViewById(R.id.tv_pic_desc);
            retakeView = itemView.findViewById(R.id.tv_take_pic_again);
        }
    }
}
