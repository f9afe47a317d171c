/*
 * Shows itemCount rows, each labelled with the machine type's description plus a 1-based number
 * and holding an editable code. Codes live in a map keyed by row position: user edits write into
 * it and go to the code-changed listener, while setCodes replaces it and rebinds. Each row's scan
 * button first tells the scan-start listener, then calls MachineImageAdapter.openScan with the
 * type, the row count and that row's position. setCodeData has to run before any row binds,
 * because the label reads machineCodeType.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.constant.MachineCodeType;

import java.util.HashMap;
import java.util.Map;

/**
 * One editable barcode row per commercial machine slot, the code twin of MachineImageAdapter:
 * the scan button opens the scan page for all slots, and every edit is reported by position.
 */
public class MachineCodeInputAdapter extends RecyclerView.Adapter<MachineCodeInputAdapter.CodeViewHolder> {
    private final Activity activity;
    private int itemCount;
    private MachineCodeType machineCodeType;
    /**
     * A position with no entry shows an empty field. setCodes keeps the caller's map itself, so
     * later edits are written into that same map.
     */
    private Map<Integer, String> codes = new HashMap<>();
    private OnScanStartListener scanStartListener;
    private OnCodeChangedListener codeChangedListener;

    public MachineCodeInputAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Call this before any bind with a nonzero count; the labels need the type.
     */
    public void setCodeData(int itemCount, MachineCodeType machineCodeType) {
        this.itemCount = itemCount;
        this.machineCodeType = machineCodeType;
        // Both the row count and the labels can change, so every row is rebound.
        notifyDataSetChanged();
    }

    /** Codes keyed by slot position; a null map clears them. */
    public void setCodes(Map<Integer, String> codes) {
        this.codes = codes == null ? new HashMap<>() : codes;
        notifyDataSetChanged();
    }

    public void setOnScanStartListener(OnScanStartListener scanStartListener) {
        this.scanStartListener = scanStartListener;
    }

    public void setOnCodeChangedListener(OnCodeChangedListener codeChangedListener) {
        this.codeChangedListener = codeChangedListener;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @NonNull
    @Override
    public CodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final CodeViewHolder holder = new CodeViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.rv_sy_machine_code_input_item, parent, false));
        // The watcher is added once per holder here, not in onBindViewHolder, so a recycled holder
        // never gathers extra watchers. It reads the holder's current position at each edit rather
        // than capturing one.
        holder.codeEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                int position = holder.getAdapterPosition();
                // This skips text set by onBindViewHolder and edits on a holder no longer in the
                // adapter; without the position check such an edit would be stored under key -1.
                if (holder.binding || position == RecyclerView.NO_POSITION) return;
                codes.put(position, s.toString());
                if (codeChangedListener != null) {
                    codeChangedListener.onCodeChanged(position, s.toString());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CodeViewHolder holder, final int position) {
        // The label is the type description followed by position + 1, so position 2 ends in 3.
        holder.serialText.setText(String.format("%s%s", machineCodeType.getDesc(), position + 1));
        // Filling in a stored code is not an edit, so the watcher ignores it.
        holder.binding = true;
        // codes.get returns null for a missing position, and setText(null) leaves the field empty.
        holder.codeEdit.setText(codes.get(position));
        holder.binding = false;
        // A new listener is set on every bind so that it captures this row's current position.
        holder.scanButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                if (scanStartListener != null) {
                    scanStartListener.onScanStart();
                }
                MachineImageAdapter.openScan(activity, machineCodeType, itemCount, position);
            }
        });
    }

    static class CodeViewHolder extends RecyclerView.ViewHolder {
        final TextView serialText;
        final EditText codeEdit;
        final View scanButton;
        /**
         * This is true only while onBindViewHolder fills the field, which tells the watcher to
         * ignore that change.
         */
        boolean binding;

        CodeViewHolder(@NonNull View itemView) {
            super(itemView);
            serialText = itemView.findViewById(R.id.tv_code_serial);
            codeEdit = itemView.findViewById(R.id.et_machine_code);
            scanButton = itemView.findViewById(R.id.iv_code_scan);
        }
    }

    public interface OnScanStartListener {
        void onScanStart();
    }

    public interface OnCodeChangedListener {
        void onCodeChanged(int position, String code);
    }
}
