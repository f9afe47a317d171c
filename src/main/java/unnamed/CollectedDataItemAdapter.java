/*
 * Shows one machine model's collected records as a single numbered RecyclerView list: the first
 * positions hold the household records from acquiredList and the rest hold the commercial records
 * from acquired2List. onBindViewHolder compares the position with acquiredList.size() to pick the
 * list. getItemCount adds the two sizes, so both lists must keep their sizes until the adapter is
 * notified. Commercial rows join their barcodes from their code list and send a debounced tap to
 * the listener given through setOnDataClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.constant.OrderDataStatus;
import com.jalmelio.gelivable.data.model.DataAcquired;
import com.jalmelio.gelivable.data.model.DataAcquired2;
import com.jalmelio.gelivable.data.model.TblAzAssignMx;
import com.jalmelio.gelivable.data.model.TblAzWgmxSyktTmmxLs;

import java.util.List;

/**
 * The collected data of one machine model: household rows (DataAcquired) first, then commercial
 * rows (DataAcquired2). Only commercial rows are clickable; the model itself is shown by the
 * outer row.
 */
public class CollectedDataItemAdapter extends RecyclerView.Adapter<CollectedDataItemAdapter.DataHolder> {
    private final Context context;
    /**
     * Household records, bound at positions 0 to size - 1.
     */
    private final List<DataAcquired> acquiredList;
    /**
     * Commercial records, bound at positions starting at acquiredList.size().
     */
    private final List<DataAcquired2> acquired2List;
    /**
     * May stay null; a tap on a commercial row then does nothing.
     */
    private OnDataClickListener listener;

    public CollectedDataItemAdapter(Context context, List<DataAcquired> acquiredList,
                                    List<DataAcquired2> acquired2List, TblAzAssignMx machineModel) {
        this.context = context;
        this.acquiredList = acquiredList;
        this.acquired2List = acquired2List;
    }

    public void setOnDataClickListener(OnDataClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent so the row's layout params resolve, but does not attach, because
        // RecyclerView adds the row itself.
        return new DataHolder(RvCollectedDataItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        RvCollectedDataItemBinding binding = holder.binding;
        // The serial number is 1-based and counts across both lists; with 2 household rows, the
        // first commercial row (position 2) shows 3.
        binding.serialNumText.setText(String.valueOf(position + 1));
        if (position < acquiredList.size()) {
            DataAcquired data = acquiredList.get(position);
            binding.installStatusText.setText(statusText(data.tblazwgmxjykt.stat));
            binding.machineInsideCodeText.setText(data.tblazwgmxjykt.njtm);
            binding.machineOutsideCodeText.setText(data.tblazwgmxjykt.wjtm);
            binding.powerOnPswText.setText(data.tblazwgmxjykt.kjmm);
            binding.standbyPswText.setText(data.tblazwgmxjykt.kjmm2);
            // Holders are reused, so a holder last bound to a commercial row would otherwise keep
            // its label and tap handler.
            binding.powerOnCodeText.setText(null);
            binding.powerOnCodeText.setOnClickListener(null);
            // Returning here keeps the commercial binding below from running on a household row.
            return;
        }
        // Offsets the position into the second list; with 2 household rows, position 4 reads
        // acquired2List index 2. The variable is final because the click listener captures it.
        final DataAcquired2 data = acquired2List.get(position - acquiredList.size());
        binding.installStatusText.setText(statusText(data.tblAzWgmxSykt.stat));
        // Barcode type 2 is the inside unit and 1 the outside unit.
        StringBuilder inside = new StringBuilder();
        StringBuilder outside = new StringBuilder();
        // Each password keeps the first non-null value found among the codes, whatever their
        // barcode type.
        String powerOnCode = null;
        String standbyCode = null;
        // When the code list is null, both code fields are set to empty text and both passwords to
        // null.
        if (data.tblAzWgmxSyktTmmxLs != null) {
            for (TblAzWgmxSyktTmmxLs code : data.tblAzWgmxSyktTmmxLs) {
                // A code whose type is neither 1 nor 2 adds no barcode but can still supply the
                // passwords.
                StringBuilder target = code.tmlx == 2 ? inside : code.tmlx == 1 ? outside : null;
                if (powerOnCode == null) powerOnCode = code.kjmm;
                if (standbyCode == null) standbyCode = code.kjmm2;
                // Placed after the password steps, so a code with no barcode still counts for the
                // passwords.
                if (target == null || code.jqtm == null) continue;
                // Separates barcodes with a newline only between entries, so codes A and B give
                // "A\nB".
                if (target.length() > 0) target.append('\n');
                target.append(code.jqtm);
            }
        }
        // An empty builder sets empty text.
        binding.machineInsideCodeText.setText(inside);
        binding.machineOutsideCodeText.setText(outside);
        binding.powerOnPswText.setText(powerOnCode);
        binding.standbyPswText.setText(standbyCode);
        // The commercial power-on password is fetched by tapping 获取开机密码.
        binding.powerOnCodeText.setText("获取开机密码");
        // Each bind sets a new listener, which replaces the old one and restarts the debounce
        // timer, 500 ms by default.
        binding.powerOnCodeText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View view) {
                if (listener != null) {
                    listener.onDataClick(data);
                }
            }
        });
    }

    /**
     * Returns the first string only when stat equals the FINISH code, and the second for any other
     * value.
     */
    private static String statusText(int stat) {
        return stat == OrderDataStatus.FINISH.getCode() ? "已完工" : "已提交";
    }

    @Override
    public int getItemCount() {
        return acquiredList.size() + acquired2List.size();
    }

    /**
     * Keeps the row binding so that each bind reads the views as fields, with no new findViewById
     * calls.
     */
    static class DataHolder extends RecyclerView.ViewHolder {
        final RvCollectedDataItemBinding binding;

        DataHolder(@NonNull RvCollectedDataItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Receives the DataAcquired2 that was bound to the tapped row.
     */
    public interface OnDataClickListener {
        void onDataClick(DataAcquired2 data);
    }
}
