/*
 * Expands each assignment row into shul rows numbered from 1. Each row shows a title with its
 * place in the whole list out of count, plus a collected or not-collected label. A row counts as
 * collected when a record in either collected-data list matches its id (pgmxid) and its number
 * (gdmxpx). Tapping a row opens the install data-collect page through ARouter, passing the machine
 * type from spid, the row, its title, its number and the install detail set by setInstallDetail.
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
import com.jalmelio.gelivable.constant.InstallMachineType;
import com.jalmelio.gelivable.data.model.DataAcquired;
import com.jalmelio.gelivable.data.model.DataAcquired2;
import com.jalmelio.gelivable.data.model.InstallDetail;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;

import java.util.ArrayList;
import java.util.List;

/**
 * Install data-collection list: one row per installed set (each assignment row repeated by its
 * quantity). Tapping a row opens the collection page for that set.
 */
public class CollectDataAdapter extends RecyclerView.Adapter<CollectDataAdapter.ViewHolder> {
    private final Context context;
    /**
     * Used as the denominator in every title; it comes from the caller and is not derived from
     * rows.
     */
    private final int count;
    private final List<DataAcquired> dataAcquired;
    private final List<DataAcquired2> dataAcquired2;
    /** Each row: the assignment row and the set's order number (gdmxpx), from 1. */
    private final List<Pair2<TblAzAssignMx, Integer>> rows = new ArrayList<>();
    /**
     * Passed to the collect page on tap; null until setInstallDetail is called.
     */
    private InstallDetail installDetail;

    public CollectDataAdapter(Context context, int count, List<TblAzAssignMx> machineModels,
                              List<DataAcquired> dataAcquired, List<DataAcquired2> dataAcquired2) {
        this.context = context;
        this.count = count;
        this.dataAcquired = dataAcquired;
        this.dataAcquired2 = dataAcquired2;
        if (machineModels != null) {
            for (TblAzAssignMx mx : machineModels) {
                // Example: row A with shul 2 and row B with shul 1 give (A,1), (A,2), (B,1). A
                // shul of 0 or less adds no rows.
                for (int i = 1; i <= mx.shul; i++) {
                    rows.add(new Pair2<>(mx, i));
                }
            }
        }
    }

    public void setInstallDetail(InstallDetail installDetail) {
        this.installDetail = installDetail;
    }

    /**
     * Checks the tblazwgmxjykt records of the first list, then the tblAzWgmxSykt records of the
     * second. Null entries are skipped, and the first match ends the search.
     */
    private boolean isCollected(TblAzAssignMx mx, int index) {
        if (!CollectionUtil.isEmpty(dataAcquired)) {
            for (DataAcquired d : dataAcquired) {
                if (d != null && d.tblazwgmxjykt != null && StringUtils.isEqual(mx.id, d.tblazwgmxjykt.pgmxid)
                        && d.tblazwgmxjykt.gdmxpx == index) {
                    return true;
                }
            }
        }
        if (!CollectionUtil.isEmpty(dataAcquired2)) {
            for (DataAcquired2 d : dataAcquired2) {
                if (d != null && d.tblAzWgmxSykt != null && StringUtils.isEqual(mx.id, d.tblAzWgmxSykt.pgmxid)
                        && d.tblAzWgmxSykt.gdmxpx == index) {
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
        TblAzAssignMx mx = rows.get(position).first;
        int index = rows.get(position).second;
        // position + 1 counts across all sets, unlike index: for (A,1), (A,2), (B,1) the third row
        // reads B（3/count） while its index is 1.
        String title = String.format("%s（%s/%s）", mx.jxmc, position + 1, count);
        holder.binding.titleView.setText(String.format("%s %s", title, isCollected(mx, index) ? "已采集" : "未采集"));
        // A new listener on every bind captures this row's mx, index and title.
        holder.binding.getRoot().setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                ARouter.getInstance()
                        .build("/page/install/data/collect")
                        .withSerializable("page_install_data_collect_param", InstallMachineType.fromCode(mx.spid))
                        .withSerializable("page_install_data_collect_param1", mx)
                        .withString("page_install_data_collect_param2", title)
                        .withInt("page_install_data_collect_param3", index)
                        .withSerializable("page_install_data_collect_detail_param", installDetail)
                        .navigation();
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so each bind reuses the looked-up views instead of finding them again.
         */
        final RvRepairDataCollectedItem2Binding binding;

        ViewHolder(RvRepairDataCollectedItem2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
