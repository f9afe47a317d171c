/*
 * Shows a fixed number of image-collection slots for one machine code type in a RecyclerView.
 * setCodeData sets how many slots there are and which type labels them, and setImageUrls supplies
 * images keyed by slot position. Each bind shows a numbered placeholder, fills in any image known
 * for that slot and reports it to the load listener. Tapping a slot notifies the scan-start
 * listener and opens the scan page for all slots, starting at the tapped one.
 */
package unnamed;
import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.InstallMachineType;
import com.jalmelio.gelivable.constant.MachineCodeType;
import com.jalmelio.gelivable.view.ImageCollectView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MachineImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the slot count reported to RecyclerView; it stays 0, so nothing is bound, until
     * setCodeData is called.
     */
    private int itemCount;
    private MachineCodeType machineCodeType;
    /**
     * Keys are 0-based adapter positions, matching the position passed to onBindViewHolder.
     */
    private Map<Integer, String> imageUrls;
    private OnScanStartListener scanStartListener;
    private OnImageLoadedListener imageLoadListener;
    private Activity activity;

    public MachineImageAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setImageLoadListener(OnImageLoadedListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
    }

    public void setImageUrls(Map<Integer, String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    public void setCodeData(int itemCount, MachineCodeType machineCodeType) {
        this.itemCount = itemCount;
        this.machineCodeType = machineCodeType;
        notifyDataSetChanged();
    }

    public void setOnScanStartListener(OnScanStartListener scanStartListener) {
        this.scanStartListener = scanStartListener;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Labels are 1-based: with type description D, position 0 shows D1 and position 2
            // shows D3.
            imageViewHolder.collectView.setPlaceholder(machineCodeType.getDefaultRes(), String.format("%s%s", machineCodeType.getDesc(), position + 1));
            // The listener captures this bind's position, so a tap opens the scan at the index the
            // holder had when it was last bound.
            imageViewHolder.collectView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {

                    if (scanStartListener != null) {
                        scanStartListener.onScanStart();
                    }

                    openScan(activity, machineCodeType, itemCount, position);
                }
            });

            // A slot shows an image only when the map holds a non-empty string for its position;
            // otherwise the placeholder set above remains. The load listener fires on each such
            // bind, so it can be called more than once for the same slot when that slot is
            // rebound.
            if (!CollectionUtil.isEmpty(imageUrls) && imageUrls.get(position) != null &&
                    StringUtils.isNotEmpty(imageUrls.get(position))) {
                imageViewHolder.collectView.setImage(imageUrls.get(position));
                if (imageLoadListener != null) {
                    imageLoadListener.onImageLoaded(position, imageUrls.get(position));
                }
            }
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // viewType is ignored and every holder is an ImageViewHolder, so the instanceof check in
        // onBindViewHolder passes for every holder created here.
        return new ImageViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.rv_sy_machine_img_collect_item, parent, false)
        );
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageCollectView collectView;

        public ImageViewHolder(@androidx.annotation.NonNull View view) {
            super(view);
            collectView = (ImageCollectView) view.findViewById(R.id.v_img_collect);
        }
    }

    public interface OnScanStartListener {
        void onScanStart();
    }

    public interface OnImageLoadedListener {
        void onImageLoaded(int imagePosition, String ossKey);
    }

    /** Opens the commercial scan page (request 3333) on the slot at position of itemCount slots. */
    static void openScan(Activity activity, MachineCodeType machineCodeType, int itemCount, int position) {
        // Labels every slot, not just the tapped one: itemCount 3 with description D gives D1, D2
        // and D3, sent as JSON next to the starting index position.
        List<String> typeDescList = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            typeDescList.add(String.format("%s%s", machineCodeType.getDesc(), i + 1));
        }

        // navigation with an Activity and a request code opens the page for a result, so the
        // outcome comes back to activity's result handling under request code 3333.
        ARouter.getInstance().build("/page/machine/code/scan")
                .withString("page_machine_code_scan_param", JsonUtil.toJson(typeDescList))
                .withSerializable("page_machine_code_scan_type_param", InstallMachineType.SY)
                .withSerializable("page_machine_code_scan_machine_type_param", machineCodeType)
                .withInt("page_machine_code_scan_index_param", position)
                .navigation(activity, 3333);
    }
}
