/*
 * Shows a grid of installation photos for one photo type, 4 or 5, taken from one of two attachment
 * lists. Each setter sorts the attachments into three fixed slots (positions 0 to 2) or an
 * extra-photo list (positions from 3), then redraws. getItemCount adds the InstallOtherPic entries
 * of the current type to the count of matching extras. Binding shows the InstallOtherPic
 * placeholder for an empty slot, or loads the server file through Glide from the attachment
 * download endpoint, passing the attachment id and an access token read from the default MMKV
 * store.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.ScreenUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.InstallOtherPic;
import com.jalmelio.gelivable.data.model.TblAzWgmxJyktFj;
import com.jalmelio.gelivable.data.model.TblAzWgmxSyktFj;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class PicDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<TblAzWgmxJyktFj> jyktPics;
    private List<TblAzWgmxSyktFj> syktPics;

    private Context context;
    /**
     * Photo type shared by counting and binding; only 4 and 5 have bind branches, so other values
     * bind nothing.
     */
    private int type;

    /**
     * Server ids of the attachments for positions 0, 1 and 2; an empty value means the placeholder
     * image is shown.
     */
    private String pathZero;
    private String pathOne;
    private String pathTwo;

    /**
     * Extra photos in list order; a position p of 3 or more shows otherPaths.get(p - 3).
     */
    private List<String> otherPaths;

    public PicDataAdapter(Context context) {
        this.context = context;
    }

    public void setJyktPics(List<TblAzWgmxJyktFj> jyktPics,int type) {
        this.jyktPics = jyktPics;
        this.type = type;
        // The extras list is rebuilt on every call, while each of the three slot paths is
        // overwritten only when the new list has that slot.
        otherPaths = new ArrayList<>();
        if(!CollectionUtil.isEmpty(jyktPics)){
            // indexes 0-2 fill the fixed slots; other indexes of this type are extra photos
            for (int i = 0; i < jyktPics.size(); i++) {
                // A fixed slot needs index and sequence to agree; an attachment with index 0 to 2
                // but another sequence lands in neither a slot nor the extras.
                if(jyktPics.get(i).fjindex == 0&&jyktPics.get(i).fjsequence == 0){
                    pathZero = jyktPics.get(i).fjserverpath;
                }else if(jyktPics.get(i).fjindex == 1&&jyktPics.get(i).fjsequence == 1){
                    pathOne = jyktPics.get(i).fjserverpath;
                }else if(jyktPics.get(i).fjindex == 2&&jyktPics.get(i).fjsequence ==2){
                    pathTwo = jyktPics.get(i).fjserverpath;
                }else if(jyktPics.get(i).type == type&&jyktPics.get(i).fjindex != 0&&jyktPics.get(i).fjindex != 1&&jyktPics.get(i).fjindex != 2){
                    otherPaths.add(jyktPics.get(i).fjserverpath);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSyktPics(List<TblAzWgmxSyktFj> syktPics,int type) {
        this.syktPics = syktPics;
        this.type = type;
        otherPaths = new ArrayList<>();
        if(!CollectionUtil.isEmpty(syktPics)){
            for (int i = 0; i < syktPics.size(); i++) {
                // Sykt attachments fill slots by index alone, and every other index goes to the
                // extras whatever its type.
                if(syktPics.get(i).fjindex == 0){
                    pathZero = syktPics.get(i).fjserverpath;
                }else if(syktPics.get(i).fjindex == 1){
                    pathOne = syktPics.get(i).fjserverpath;
                }else if(syktPics.get(i).fjindex ==2){
                    pathTwo = syktPics.get(i).fjserverpath;
                }else{
                    otherPaths.add(syktPics.get(i).fjserverpath);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int jyktSize = 0;
        int syktSize = 0;
        int basePicNum = 0;
        // Example: if three InstallOtherPic entries have the current type and jyktPics holds two
        // attachments of that type with indexes 3 and 4, the count is 3 + 2 = 5.
        for (int i = 0; i < InstallOtherPic.values().length; i++) {
            if (InstallOtherPic.values()[i].getType() == type){
                basePicNum ++;
            }
        }

        // With no data at all, only the fixed slots appear, each showing its placeholder.
        if (CollectionUtil.isEmpty(jyktPics)&&CollectionUtil.isEmpty(syktPics)) {
            return basePicNum;
        }else {
            // When both lists are set, only jyktPics is counted.
            if(!CollectionUtil.isEmpty(jyktPics)) {
                for (int i = 0; i < jyktPics.size(); i++) {
                    if (jyktPics.get(i).type == type&&jyktPics.get(i).fjindex != 0&&jyktPics.get(i).fjindex != 1&&jyktPics.get(i).fjindex != 2) {
                        jyktSize++;
                    }
                }
            }else if(!CollectionUtil.isEmpty(syktPics)) {
                // Here extras are counted only when their type matches, which is the same rule
                // setJyktPics applies.
                for (int i = 0; i < syktPics.size(); i++) {
                    if (syktPics.get(i).type == type&&syktPics.get(i).fjindex != 0&&syktPics.get(i).fjindex != 1&&syktPics.get(i).fjindex != 2) {
                        syktSize++;
                    }
                }
            }
            return basePicNum+jyktSize+syktSize;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicViewHolder) {
            PicViewHolder picViewHolder = (PicViewHolder) holder;
            // Positions 0 to 2 each pair a slot path with one InstallOtherPic entry that supplies
            // both the placeholder image and the label text; type 5 uses a different set of three
            // entries.
            if(type == 4){
                if(position == 0){
                    if (StringUtils.isEmpty(pathZero)) {
                        picViewHolder.image.setImageResource(InstallOtherPic.MACHINE_INSIDE_OUT_WALL.getRes());
                    } else {
                        Glide.with(context).load(String.format("https://api-sms.vendor.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", pathZero, MMKV.defaultMMKV().decodeString("gree_access_token"))).into(picViewHolder.image);
                    }
                    picViewHolder.label.setText(InstallOtherPic.MACHINE_INSIDE_OUT_WALL.getText());
                }else if(position == 1){
                    if (StringUtils.isEmpty(pathOne)) {
                        picViewHolder.image.setImageResource(InstallOtherPic.PHASE_DETECTOR.getRes());
                    } else {
                        Glide.with(context).load(String.format("https://api-sms.vendor.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", pathOne, MMKV.defaultMMKV().decodeString("gree_access_token"))).into(picViewHolder.image);
                    }
                    picViewHolder.label.setText(InstallOtherPic.PHASE_DETECTOR.getText());
                }else if(position == 2){
                    if (StringUtils.isEmpty(pathTwo)) {
                        picViewHolder.image.setImageResource(InstallOtherPic.POWER_PLUS_LINE.getRes());
                    } else {
                        Glide.with(context).load(String.format("https://api-sms.vendor.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", pathTwo, MMKV.defaultMMKV().decodeString("gree_access_token"))).into(picViewHolder.image);
                    }
                    picViewHolder.label.setText(InstallOtherPic.POWER_PLUS_LINE.getText());
                }
                else {
                    // Precondition: position - 3 must be a valid index into otherPaths, which
                    // holds as long as getItemCount counts no more extras than the list holds.
                    if (!CollectionUtil.isEmpty(otherPaths)) {
                        Glide.with(context).load(String.format("https://api-sms.vendor.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", otherPaths.get(position - 3), MMKV.defaultMMKV().decodeString("gree_access_token"))).into(picViewHolder.image);
                        picViewHolder.label.setText("其他照片");
                    }
                }
            }else if(type == 5){
                if(position == 0){
                    if (StringUtils.isEmpty(pathZero)) {
                        picViewHolder.image.setImageResource(InstallOtherPic.PICK_UP_SUCTION.getRes());
                    } else {
                        Glide.with(context).load(String.format("https://api-sms.vendor.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", pathZero, MMKV.defaultMMKV().decodeString("gree_access_token"))).into(picViewHolder.image);
                    }
                    picViewHolder.label.setText(InstallOtherPic.PICK_UP_SUCTION.getText());
                }else if(position == 1){
                    if (StringUtils.isEmpty(pathOne)) {
                        picViewHolder.image.setImageResource(InstallOtherPic.OUTSIDE_WALL_HOLE.getRes());
                    } else {
                        Glide.with(context).load(String.format("https://api-sms.vendor.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", pathOne, MMKV.defaultMMKV().decodeString("gree_access_token"))).into(picViewHolder.image);
                    }
                    picViewHolder.label.setText(InstallOtherPic.OUTSIDE_WALL_HOLE.getText());
                }else if(position == 2){
                    if (StringUtils.isEmpty(pathTwo)) {
                        picViewHolder.image.setImageResource(InstallOtherPic.MACHINE_OUTSIDE_POSITION.getRes());
                    } else {
                        Glide.with(context).load(String.format("https://api-sms.vendor.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", pathTwo, MMKV.defaultMMKV().decodeString("gree_access_token"))).into(picViewHolder.image);
                    }
                    picViewHolder.label.setText(InstallOtherPic.MACHINE_OUTSIDE_POSITION.getText());
                }
                else {
                    if (!CollectionUtil.isEmpty(otherPaths)) {
                        Glide.with(context).load(String.format("https://api-sms.vendor.example/api/sso/nts-foundation-attachmentmanager/api/v2/attachment/download?id=%s&access_token=%s", otherPaths.get(position - 3), MMKV.defaultMMKV().decodeString("gree_access_token"))).into(picViewHolder.image);
                        picViewHolder.label.setText("其他照片");
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pic_data_collect_view, parent, false));
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView label;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_pic);
            // The image is square at 80/375 of the screen width; on a 1080 px wide screen that is
            // 80 * 1080 / 375 = 230.4, cast to 230 px. The cast needs the image's parent to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
            params.width = (int) (80 * ScreenUtils.getScreenWidth(itemView.getContext()) / 375);
            params.height = (int) (80 * ScreenUtils.getScreenWidth(itemView.getContext()) / 375);
            label = itemView.findViewById(R.id.tv_pic_type);
        }
    }
}
