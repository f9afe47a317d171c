/*
 * Shows a chosen trouble path as a list, one row per level. addTrouble cuts the path back to the
 * new trouble's parent and appends the new trouble. setSelectedPosition marks one row, which
 * getNextTrouble returns and which is drawn in the highlight colour. Both changes redraw all rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.RepairTrouble;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen trouble path, one row per level; the row of the selected level is highlighted.
 */
public class RepairTroubleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<RepairTrouble> path = new ArrayList<>();
    /**
     * Starts at 0. It is not adjusted when addTrouble shortens the path, so it can point past the
     * end.
     */
    private int selectedPosition;

    public RepairTroubleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the path down to the trouble's parent and appends the trouble after it.
     */
    public void addTrouble(RepairTrouble trouble) {
        // The loop keeps the last index whose troubleID equals the parentID. With an empty
        // parentID, or no match, parent stays -1, the whole path is cleared, and the trouble
        // becomes the new first level.
        int parent = -1;
        for (int i = 0; i < path.size(); i++) {
            if (StringUtils.isNotEmpty(trouble.parentID) && StringUtils.isEqual(path.get(i).troubleID, trouble.parentID)) {
                parent = i;
            }
        }
        // For path [A,B,C] and a trouble whose parent is A, parent is 0, so B and C are removed
        // and the path becomes [A,D].
        path.subList(parent + 1, path.size()).clear();
        path.add(trouble);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * The trouble chosen at the selected level, or null when that level has none yet.
     */
    public RepairTrouble getNextTrouble() {
        // Guards both ends, so a stale or negative selection gives null rather than throwing.
        return selectedPosition >= 0 && selectedPosition < path.size() ? path.get(selectedPosition) : null;
    }

    @Override
    public int getItemCount() {
        return path.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_repair_trouble_option_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RepairTrouble trouble = path.get(position);
        TextView label = holder.itemView.findViewById(R.id.tv_repair_trouble_option);
        // Rows without a troubleName show the programmeName instead.
        label.setText(StringUtils.isNotEmpty(trouble.troubleName) ? trouble.troubleName : trouble.programmeName);
        label.setTextColor(ContextCompat.getColor(context, position == selectedPosition ? R.color.color_0085ff : R.color.color_262626));
    }
}
