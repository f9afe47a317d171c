/*
 * Lists repair troubles as tappable text rows and highlights the chosen one. A row is highlighted
 * either because it was tapped here (selectedIndex) or because it matches a trouble set from
 * outside (selectedTrouble). Both setters clear selectedIndex, so the outside choice shows until
 * the next tap. A tap rebinds all rows and hands the trouble to the registered listener.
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
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.RepairTrouble;

import java.util.List;

public class RepairTroubleAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RepairTrouble> troubles;
    private OnTroubleClickListener listener;
    private RepairTrouble selectedTrouble;
    /**
     * -1 means no row has been tapped since the last setTroubles or setSelectedTrouble.
     */
    private int selectedIndex = -1;

    private Context context;

    public RepairTroubleAdapter2(Context context) {
        this.context = context;
    }

    public void setOnTroubleClickListener(OnTroubleClickListener listener) {
        this.listener = listener;
    }

    public void setTroubles(List<RepairTrouble> troubles) {
        this.troubles = troubles;
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows.
        return CollectionUtil.isEmpty(troubles) ? 0 : troubles.size();
    }

    /**
     * A row matches the given trouble when its troubleID, depth and troubleName all equal the
     * given trouble's.
     */
    public void setSelectedTrouble(RepairTrouble trouble) {
        this.selectedTrouble = trouble;
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TroubleViewHolder) {
            final TroubleViewHolder troubleViewHolder = (TroubleViewHolder) holder;
            final RepairTrouble trouble = troubles.get(position);
            // The label joins id and name with no separator, so id "12" and name "Leak" give
            // "12Leak"; the programme pair is used only when the trouble name is empty.
            if (StringUtils.isNotEmpty(trouble.troubleName)) {
                troubleViewHolder.label.setText(String.format("%s%s",trouble.troubleID,trouble.troubleName));
            } else if (StringUtils.isNotEmpty(trouble.programmeName)) {
                troubleViewHolder.label.setText(String.format("%s%s",trouble.programmeID,trouble.programmeName));
            } else {
                troubleViewHolder.label.setText("");
            }
            troubleViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    // The position is the one captured at bind time; notifyDataSetChanged rebinds
                    // every row, so each gets its new colour and a fresh position.
                    selectedIndex = position;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onTroubleClick(trouble);
                    }
                }
            });
            // highlight the clicked row, or the row matching the preselected trouble
            troubleViewHolder.label.setTextColor(ContextCompat.getColor(context,selectedIndex == position ? R.color.color_0085ff : (selectedTrouble != null && StringUtils.isEqual(trouble.troubleID,selectedTrouble.troubleID) && selectedTrouble.depth == trouble.depth && StringUtils.isEqual(selectedTrouble.troubleName, trouble.troubleName)? R.color.color_0085ff : R.color.color_262626)));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TroubleViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_repair_trouble_option_item, parent, false));
    }

    static class TroubleViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;

        public TroubleViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_repair_trouble_option);
        }
    }

    /**
     * Receives the trouble of a tapped row after selectedIndex has been updated and a redraw
     * requested.
     */
    public interface OnTroubleClickListener {
        void onTroubleClick(RepairTrouble trouble);
    }
}
