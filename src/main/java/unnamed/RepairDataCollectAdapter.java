/*
 * Lists every machine of a repair order, one row per machine. Each row is titled with the
 * machine's names, its 1-based place out of the total, and a collected or uncollected label. A
 * machine counts as collected when any acquired entry's pgmxid equals its id. Taps go to the
 * listener set with setItemClickListener, with no listener the taps do nothing. The listener gets
 * the place, the total, the extend info as JSON and the machine.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.data.model.RepairDataAcquired;
import com.jalmelio.gelivable.data.model.RepairExtendInfo;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;

import java.util.List;

/**
 * Repair data-collection list: one row per machine of the order, marked collected when an
 * acquired entry points at it. The click listener decides which page to open.
 */
public class RepairDataCollectAdapter extends RecyclerView.Adapter<RepairDataCollectAdapter.ViewHolder> {
    private final Context context;
    private final List<TblAzAssignMx> machines;
    private final List<RepairDataAcquired> dataAcquired;
    private final RepairExtendInfo extendInfo;
    private ItemClickListener itemClickListener;

    public RepairDataCollectAdapter(Context context, List<TblAzAssignMx> machines,
                                    List<RepairDataAcquired> dataAcquired, RepairExtendInfo extendInfo) {
        this.context = context;
        this.machines = machines;
        this.dataAcquired = dataAcquired;
        this.extendInfo = extendInfo;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Scans the whole entry list for each row and skips null entries or entries without
     * tblWxjsJykt. It returns false when the list is empty.
     */
    private boolean isCollected(TblAzAssignMx mx) {
        if (!CollectionUtil.isEmpty(dataAcquired)) {
            for (RepairDataAcquired d : dataAcquired) {
                if (d != null && d.tblWxjsJykt != null && StringUtils.isEqual(mx.id, d.tblWxjsJykt.pgmxid)) {
                    return true;
                }
            }
        }
        return false;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(RvRepairDataCollectedItem2Binding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TblAzAssignMx mx = machines.get(position);
        // For the first of three machines the title reads spmc, jxmc, then (1/3) and the status
        // label, because position is 0-based.
        holder.binding.titleView.setText(String.format("%s %s（%s/%s） %s", mx.spmc, mx.jxmc,
                position + 1, getItemCount(), isCollected(mx) ? "已采集" : "未采集"));
        holder.binding.getRoot().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // The listener is read when the tap happens, so one set after binding still
                // receives clicks.
                if (itemClickListener != null) {
                    // The machine's ordinal is 1-based, as the pages show it; the order's extend
                    // info travels on as the product info of the machine.
                    itemClickListener.onItemClick(position + 1, getItemCount(), JsonUtil.toJson(extendInfo), mx);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows whenever CollectionUtil.isEmpty says the machine list is empty.
        return CollectionUtil.isEmpty(machines) ? 0 : machines.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position, int totalCount, String productInfo, TblAzAssignMx repairItem);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RvRepairDataCollectedItem2Binding binding;

        ViewHolder(RvRepairDataCollectedItem2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
