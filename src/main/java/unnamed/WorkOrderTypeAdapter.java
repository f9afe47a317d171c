/*
 * Lists every WorkOrderTypeEnum constant in declaration order, one row per constant showing its
 * type name, with a marker on the row whose index equals selectedPosition. Clicks report the view
 * and the row's position to the registered OnItemClickListener. The adapter never changes the
 * selection itself; the marker moves only through setSelectedPosition.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.constant.WorkOrderTypeEnum;

public class WorkOrderTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private WorkOrderTypeEnum[] workOrderTypes;
    /**
     * -1 matches no row, so no marker shows until a position is set.
     */
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    public WorkOrderTypeAdapter(Context context) {
        this.context = context;
        workOrderTypes = WorkOrderTypeEnum.values();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, because both the old and the new selected row must update their
        // marker.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Same length as the array taken in the constructor, since both come from values().
        return WorkOrderTypeEnum.values().length;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkOrderTypeViewHolder) {
            WorkOrderTypeViewHolder targetViewHolder = (WorkOrderTypeViewHolder) holder;
            targetViewHolder.titleView.setText(workOrderTypes[position].getOrderTypeName());

            targetViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View view) {
                    if (onItemClickListener != null) {
                        // position is the value captured at bind time; the list is fixed and rows
                        // never move, so it stays correct.
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });
            // INVISIBLE rather than GONE keeps the marker's space, so a row has the same layout
            // whether selected or not.
            targetViewHolder.selectView.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new WorkOrderTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_work_order_type_item, parent, false));
    }

    static class WorkOrderTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private View selectView;

        public WorkOrderTypeViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_work_order_type);
            selectView = itemView.findViewById(R.id.view_select_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
