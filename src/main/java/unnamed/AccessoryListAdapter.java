/*
 * Shows an optional header row for the exploded-view detail, followed by one numbered row per
 * accessory, each inflated through its view binding. setData replaces both parts and redraws the
 * whole list. headerCount shifts accessory positions by one when the detail is present. The
 * header's detail button and each accessory row pass the matching sku to the listener, if one is
 * set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.data.model.AccessoryDetail;
import com.jalmelio.gelivable.data.model.AccessoryInfo;
import com.jalmelio.gelivable.data.model.AccessoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the accessory list query: the machine (exploded view) first, then one row per
 * accessory. A click hands on the sku of the machine or of the accessory.
 */
public class AccessoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DETAIL = 0;
    private static final int TYPE_ITEM = 1;

    public interface OnItemClickListener {
        void onItemClick(View view, String code);
    }

    private final Context context;
    private AccessoryDetail detail;
    /**
     * A private list refilled on setData, so later changes to the source list do not show here.
     */
    private final List<AccessoryItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public AccessoryListAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(AccessoryInfo info) {
        // A null explodedViewInfo removes the header row; info itself must not be null.
        detail = info.explodedViewInfo;
        items.clear();
        if (info.accessoriesRelationInfos != null) {
            items.addAll(info.accessoriesRelationInfos);
        }
        notifyDataSetChanged();
    }

    private int headerCount() {
        // 1 when there is a detail to show, else 0; every accessory position is offset by it.
        return detail == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_DETAIL : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = viewType == TYPE_DETAIL
                ? RvAccessoryListQueryDetailBinding.inflate(inflater, parent, false).getRoot()
                : RvAccessoryListItemBinding.inflate(inflater, parent, false).getRoot();
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract. Views are found
        // again through bind on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DETAIL) {
            RvAccessoryListQueryDetailBinding binding = RvAccessoryListQueryDetailBinding.bind(holder.itemView);
            binding.codeText.setText(detail.commodity_sku);
            binding.modelText.setText(detail.product_item);
            binding.nameText.setText(detail.sku_name);
            binding.typeText.setText(detail.product_type);
            binding.enaCodeText.setText(detail.ean_code);
            binding.detailButton.setOnClickListener(v -> onClick(v, detail.commodity_sku));
        } else {
            // Example: with a header, position 3 maps to accessory index 2 and shows the number 3.
            int index = position - headerCount();
            AccessoryItem item = items.get(index);
            RvAccessoryListItemBinding binding = RvAccessoryListItemBinding.bind(holder.itemView);
            binding.tvAccessoryListNum.setText(String.valueOf(index + 1));
            binding.tvAccessoryListTitle.setText(item.sku_name);
            // The listener captures this bind's item, so a recycled row reports the accessory it
            // now shows.
            holder.itemView.setOnClickListener(v -> onClick(v, item.accessories_sku));
        }
    }

    private void onClick(View view, String code) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, code);
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + items.size();
    }
}
