/*
 * Lists already collected repair entries, one row per entry. Each row is titled with the machine
 * its entry belongs to, found by matching ids in the machine list. When no machine matches, the
 * order type's description is shown. The adapter holds the caller's lists as given. A tap routes
 * to the issue page with the order type, the entry, the matched machine (possibly null) and the
 * row count.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.RepairOrderType;
import com.jalmelio.gelivable.data.model.RepairDataAcquired;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;

import java.util.List;

/**
 * Collected repair data: one row per acquired entry, named after its machine. Tapping a row
 * opens the issue page with the entry filled in.
 */
public class RepairCollectedAdapter extends RecyclerView.Adapter<RepairCollectedAdapter.ViewHolder> {
    private final Context context;
    private final List<TblAzAssignMx> machines;
    private final List<RepairDataAcquired> dataAcquired;
    private final RepairOrderType orderType;

    public RepairCollectedAdapter(Context context, List<TblAzAssignMx> machines,
                                  List<RepairDataAcquired> dataAcquired, RepairOrderType orderType) {
        this.context = context;
        this.machines = machines;
        this.dataAcquired = dataAcquired;
        this.orderType = orderType;
    }

    /** The machine the entry was collected for, or null. */
    private TblAzAssignMx findMachine(RepairDataAcquired data) {
        if (data.tblWxjsJykt != null && !CollectionUtil.isEmpty(machines)) {
            for (TblAzAssignMx mx : machines) {
                if (StringUtils.isEqual(mx.id, data.tblWxjsJykt.pgmxid)) {
                    return mx;
                }
            }
        }
        return null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RvRepairDataCollectedItem2Binding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RepairDataAcquired data = dataAcquired.get(position);
        TblAzAssignMx mx = findMachine(data);
        // Joins the machine's spmc and jxmc with a space. Rows without a machine fall back to the
        // order type's description.
        holder.binding.titleView.setText(mx == null ? orderType.getDesc()
                : String.format("%s %s", mx.spmc, mx.jxmc));
        // The listener captures this entry and its machine at bind time. A rebind replaces the
        // listener with one for the new item.
        holder.binding.getRoot().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ARouter.getInstance()
                        .build("/page/quality/period/inside/issue")
                        .withSerializable("param_repair_order_type", orderType)
                        .withSerializable("param_repair_item_data_acquired", data)
                        .withSerializable("param_repair_detail", mx)
                        .withInt("param_repair_machine_total_count", getItemCount())
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows whenever CollectionUtil.isEmpty says the entry list is empty.
        return CollectionUtil.isEmpty(dataAcquired) ? 0 : dataAcquired.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RvRepairDataCollectedItem2Binding binding;

        ViewHolder(RvRepairDataCollectedItem2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
