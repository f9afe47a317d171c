/*
 * Shows a drill-down of repair troubles as stacked option lists, one row per level. childrenMap
 * holds the options for each level, keyed from 1, and row position p shows level p+1. Picking an
 * option stores that option's child nodes as the next level and drops every deeper level, so the
 * rows always trace one path from the top. The picked trouble is marked in every row and reported
 * to OnTroubleSelectedListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.data.model.RepairTrouble;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RepairTroubleAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Maps a level number to its options; the row count is the map size, so keys must run 1..n
     * without gaps for every level to show.
     */
    private Map<Integer, List<RepairTrouble>> childrenMap;
    private RepairTroubleAdapter3.OnTroubleSelectedListener listener;
    private RepairTrouble selectedTrouble;
    /**
     * The 1-based level of the last option clicked; putChildren and setChildrenMap do not reset
     * it.
     */
    private int selectedLevel;

    public RepairTroubleAdapter3(Context context) {
        this.context = context;
    }

    /**
     * Sets or clears the options for one level, then removes all deeper levels. Example: with
     * levels 1 to 3 shown, putChildren(2, list) keeps 1 and 2, while putChildren(2, empty) keeps
     * only 1.
     */
    public void putChildren(int level, List<RepairTrouble> troubles) {
        if (childrenMap == null) {
            // Created lazily, so putChildren works without a prior setChildrenMap.
            childrenMap = new HashMap<>();
        }
        if (CollectionUtil.isEmpty(troubles)) {
            childrenMap.remove(level);
        } else {
            childrenMap.put(level, troubles);
        }
        // Removing through the iterator avoids ConcurrentModificationException while deeper levels
        // are deleted.
        Iterator<Map.Entry<Integer, List<RepairTrouble>>> iterator = childrenMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<RepairTrouble>> entry = iterator.next();
            if (entry.getKey() > level) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectedLevel() {
        return selectedLevel;
    }

    @Override
    public int getItemCount() {
        return CollectionUtil.isEmpty(childrenMap) ? 0 : childrenMap.size();
    }

    public void setOnTroubleSelectedListener(RepairTroubleAdapter3.OnTroubleSelectedListener listener) {
        this.listener = listener;
    }

    public void setChildrenMap(Map<Integer, List<RepairTrouble>> childrenMap) {
        // The given map is held as it is, and putChildren later changes it.
        this.childrenMap = childrenMap;
        notifyDataSetChanged();
    }

    public void setSelectedTrouble(RepairTrouble selectedTrouble) {
        this.selectedTrouble = selectedTrouble;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TroubleLevelViewHolder) {
            TroubleLevelViewHolder vh = (TroubleLevelViewHolder) holder;
            // Positions are 0-based and levels are 1-based.
            List<RepairTrouble> troubles = childrenMap.get(position + 1);
            if (CollectionUtil.isEmpty(troubles)) {
                return;
            }
            vh.optionAdapter.setTroubles(troubles);
            // Every row gets the same selection; each option adapter decides which of its troubles
            // matches it.
            vh.optionAdapter.setSelectedTrouble(selectedTrouble);
            vh.optionAdapter.setOnTroubleClickListener(new RepairTroubleAdapter2.OnTroubleClickListener() {
                @Override
                public void onTroubleClick(RepairTrouble trouble) {
                    // The clicked row shows level position+1, so its children become level
                    // position+2. For example, a click in row 0 sets level 2, removes level 3 and
                    // deeper, and records level 1 as selected. The position is captured at bind
                    // time, and every change rebinds through notifyDataSetChanged.
                    putChildren(position + 2, trouble.repairTroubleNodes);
                    selectedLevel = position + 1;
                    if (listener != null) {
                        listener.onTroubleSelected(trouble);
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TroubleLevelViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.rv_repair_page_trouble_item, parent, false));
    }

    public interface OnTroubleSelectedListener {
        void onTroubleSelected(RepairTrouble trouble);
    }

    static class TroubleLevelViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView optionList;
        private final RepairTroubleAdapter2 optionAdapter;

        public TroubleLevelViewHolder(@NonNull View itemView) {
            super(itemView);
            optionList = itemView.findViewById(R.id.rv_repair_trouble_option);
            optionList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            // Each holder owns one option adapter, which is refilled on every bind.
            optionAdapter = new RepairTroubleAdapter2(itemView.getContext());
            optionList.setAdapter(optionAdapter);
        }
    }

}
