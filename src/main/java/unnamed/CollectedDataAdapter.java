/*
 * Shows one row per machine model, each holding a nested vertical list of the collected records
 * that belong to that model. The adapter keeps the model list and both record lists as given. On
 * every bind it scans both record lists for entries whose linked record points to the row's model
 * and is not marked invalid, then hands those subsets to a fresh CollectedDataItemAdapter. Clicks
 * on DataAcquired2 records in a nested list go to the single OnItemClickListener, and
 * updateItemStatus rewrites a record's detail list before forcing a full rebind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.OrderDataStatus;
import com.jalmelio.gelivable.data.model.DataAcquired;
import com.jalmelio.gelivable.data.model.DataAcquired2;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;
import com.jalmelio.gelivable.data.model.TblAzWgmxSyktTmmxLs;

import java.util.ArrayList;
import java.util.List;

public class CollectedDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Drives the row count; a row position indexes straight into this list.
     */
    private List<TblAzAssignMx> machineModels;
    /**
     * Records of the first kind, matched to models through their tblazwgmxjykt record; held as the
     * caller's list and filtered again on each bind.
     */
    private List<DataAcquired> dataAcquired;
    /**
     * Records of the second kind, matched through tblAzWgmxSykt; updateItemStatus changes entries
     * of this list in place.
     */
    private List<DataAcquired2> dataAcquired2;
    private OnItemClickListener listener;

    public CollectedDataAdapter(Context context, List<TblAzAssignMx> machineModels, List<DataAcquired> dataAcquired, List<DataAcquired2> dataAcquired2) {
        this.context = context;
        this.machineModels = machineModels;
        this.dataAcquired = dataAcquired;
        this.dataAcquired2 = dataAcquired2;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the tblAzWgmxSyktTmmxLs list on every DataAcquired2 whose id equals the given id,
     * and several may match, then rebinds everything. Nothing happens when either list is null or
     * empty, so an empty list cannot clear an entry.
     */
    public void updateItemStatus(List<TblAzWgmxSyktTmmxLs> tblAzWgmxSyktTmmxLs, String id) {
        if (CollectionUtil.isEmpty(dataAcquired2) || CollectionUtil.isEmpty(tblAzWgmxSyktTmmxLs)) {
            return;
        }
        for (int i = 0; i < dataAcquired2.size(); i++) {
            DataAcquired2 dt = dataAcquired2.get(i);
            if (StringUtils.isEqual(dt.id, id)) {
                dt.tblAzWgmxSyktTmmxLs = tblAzWgmxSyktTmmxLs;
            }
        }
        // Runs even when no id matched, so every row is rebuilt either way.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (CollectionUtil.isEmpty(machineModels)) {
            return 0;
        }
        return machineModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ModelViewHolder) {
            ModelViewHolder vh = (ModelViewHolder) holder;
            TblAzAssignMx mx = machineModels.get(position);

            // New lists on each bind: the nested adapter gets only this model's records,
            // recomputed from the full lists, so bind cost grows with the record count.
            List<DataAcquired> acquiredList = new ArrayList<>();
            List<DataAcquired2> acquired2List = new ArrayList<>();
            if (CollectionUtil.isEmpty(dataAcquired) == false) {
                for (int i = 0; i < dataAcquired.size(); i++) {
                    // Entries without a linked record cannot be matched to a model, so they are
                    // skipped rather than dereferenced.
                    if (dataAcquired.get(i) == null
                            || dataAcquired.get(i).tblazwgmxjykt == null) {
                        continue;
                    }
                    // Example: for a model with id A, records whose pgmxid are A with a valid
                    // stat, A with the INVALID code, and B give a nested list holding only the
                    // first.
                    if (StringUtils.isEqual(mx.id, dataAcquired.get(i).tblazwgmxjykt.pgmxid)
                            && (dataAcquired.get(i).tblazwgmxjykt.stat != OrderDataStatus.INVALID.getCode())) {
                        acquiredList.add(dataAcquired.get(i));
                    }
                }
            }
            if (CollectionUtil.isEmpty(dataAcquired2) == false) {
                for (int i = 0; i < dataAcquired2.size(); i++) {
                    if (dataAcquired2.get(i) == null
                            || dataAcquired2.get(i).tblAzWgmxSykt == null) {
                        continue;
                    }
                    if (StringUtils.isEqual(mx.id, dataAcquired2.get(i).tblAzWgmxSykt.pgmxid)
                            && (dataAcquired2.get(i).tblAzWgmxSykt.stat != OrderDataStatus.INVALID.getCode())) {
                        acquired2List.add(dataAcquired2.get(i));
                    }
                }
            }
            vh.modelText.setText(String.format("型号：%s", mx.jxmc));
            // A new nested adapter on every bind means a recycled row never keeps another model's
            // records.
            CollectedDataItemAdapter dataAdapter = new CollectedDataItemAdapter(context, acquiredList, acquired2List, mx);
            dataAdapter.setOnDataClickListener(new CollectedDataItemAdapter.OnDataClickListener() {
                @Override
                public void onDataClick(DataAcquired2 dt) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks.
                    if (listener != null) {
                        listener.onItemClick(dt);
                    }
                }
            });
            vh.dataList.setAdapter(dataAdapter);

        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is one view type, so every row uses this layout.
        return new ModelViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_order_data_collected_item, parent, false));
    }

    static class ModelViewHolder extends RecyclerView.ViewHolder {
        private TextView modelText;
        private RecyclerView dataList;

        public ModelViewHolder(@NonNull View itemView) {
            super(itemView);
            modelText = (TextView) itemView.findViewById(R.id.tv_order_machine_model);
            dataList = (RecyclerView) itemView.findViewById(R.id.rv_collected_data);
            // The layout manager and decoration are set once per holder here, not per bind, so
            // recycling does not stack extra decorations.
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            dataList.setLayoutManager(manager);
            dataList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each nested item gets a 12 dp gap below it, converted to pixels.
                    outRect.bottom = DensityUtil.dp2px(12);
                }
            });
        }
    }

    /**
     * Receives the DataAcquired2 record clicked inside any model's nested list.
     */
    public interface OnItemClickListener {
        void onItemClick(DataAcquired2 data);
    }
}
