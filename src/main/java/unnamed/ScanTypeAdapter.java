/*
 * Keeps the tab labels, a map of scan results by position and the selected index. Results enter
 * only through payload binds: the payload onBindViewHolder stores any ScanResult, then runs the
 * full bind, which draws the label, selection state, collect status and photo. A click moves the
 * selection, rebinds the old and new tabs, then tells the listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.ScanResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tabs of the machine code scanner, one per code type. The selected tab is marked selected; a
 * ScanResult passed as payload of notifyItemChanged updates that tab's status and photo.
 */
public class ScanTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    private final Context context;
    /**
     * Copied from the constructor argument; a null list gives zero tabs.
     */
    private final List<String> types = new ArrayList<>();
    /**
     * Keyed by adapter position, so a stored result is redrawn on every later bind of that
     * position.
     */
    private final Map<Integer, ScanResult> results = new HashMap<>();
    /**
     * Not range-checked; an index outside the list leaves no tab selected.
     */
    private int selectedIndex;
    private OnItemClickListener onItemClickListener;

    public ScanTypeAdapter(Context context, int selectedIndex, List<String> types) {
        this.context = context;
        this.selectedIndex = selectedIndex;
        if (types != null) {
            this.types.addAll(types);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching; the anonymous subclass exists because ViewHolder is
        // abstract.
        return new RecyclerView.ViewHolder(RvPageScanTypeItemBinding.inflate(LayoutInflater.from(context), parent, false).getRoot()) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With several ScanResult payloads the last one wins. Other payloads are ignored. An empty
        // payload list just rebinds with the stored result.
        for (Object payload : payloads) {
            if (payload instanceof ScanResult) {
                results.put(position, (ScanResult) payload);
            }
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The views are looked up again on each bind, since the holder keeps no binding.
        RvPageScanTypeItemBinding binding = RvPageScanTypeItemBinding.bind(holder.itemView);
        binding.tvScanType.setText(types.get(position));
        holder.itemView.setSelected(position == selectedIndex);
        binding.tvScanType.setSelected(position == selectedIndex);

        ScanResult result = results.get(position);
        // Only a non-empty code counts as collected, so a result with just a photo shows the
        // second label but still shows the image.
        boolean collected = result != null && StringUtils.isNotEmpty(result.codeResult);
        binding.tvCollectStatus.setText(collected ? "已采集" : "未采集");
        if (result != null && StringUtils.isNotEmpty(result.pictureTakenFilePath)) {
            binding.ivScanImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(new File(result.pictureTakenFilePath)).into(binding.ivScanImg);
        } else {
            // Hidden so a recycled holder does not keep showing another tab's photo.
            binding.ivScanImg.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            // Reads the live position rather than the captured one, since the item may have moved.
            // NO_POSITION during a pending layout is ignored.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            int old = selectedIndex;
            selectedIndex = clicked;
            // Both tabs are rebound: with tab 0 selected, clicking 2 redraws 0 as unselected and 2
            // as selected. Clicking the selected tab rebinds it twice.
            notifyItemChanged(old);
            notifyItemChanged(clicked);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }
}
