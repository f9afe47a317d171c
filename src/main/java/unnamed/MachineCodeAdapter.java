/*
 * RecyclerView adapter with one row per TblAzWgmxSyktTmmxLs. Each row shows a numbered label
 * picked by the item's tmlx and the item's jqtm text. The list is kept by reference, not copied,
 * and is read at count and bind time.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.data.model.TblAzWgmxSyktTmmxLs;

import java.util.List;

public class MachineCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TblAzWgmxSyktTmmxLs> machineCodes;

    public MachineCodeAdapter(Context context, List<TblAzWgmxSyktTmmxLs> machineCodes) {
        this.context = context;
        this.machineCodes = machineCodes;
    }

    @Override
    public int getItemCount() {
        // A list that CollectionUtil.isEmpty accepts gives zero rows without calling size().
        if (CollectionUtil.isEmpty(machineCodes)) {
            return 0;
        } else {
            return machineCodes.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only makes MachineCodeViewHolder, so this check just guards the cast.
        if (holder instanceof MachineCodeViewHolder) {
            MachineCodeViewHolder h = (MachineCodeViewHolder) holder;
            TblAzWgmxSyktTmmxLs item = machineCodes.get(position);
            // tmlx 2 and 1 choose between the two label formats, numbered from position + 1, so
            // position 0 shows 1; other tmlx values set no label text.
            if (item.tmlx == 2) {
                h.serialText.setText(String.format("内机条码%s", position + 1));
            } else if (item.tmlx == 1) {
                h.serialText.setText(String.format("外机条码%s", position + 1));
            }
            h.machineCodeText.setText(item.jqtm);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent is given for layout params, but attach is false because RecyclerView adds the row
        // itself.
        return new MachineCodeViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_machine_code_text_item, parent, false));
    }

    /**
     * Looks up both text views once per created row, so binding a recycled row needs no search.
     */
    static class MachineCodeViewHolder extends RecyclerView.ViewHolder {

        private TextView serialText;
        private TextView machineCodeText;

        public MachineCodeViewHolder(@NonNull View itemView) {
            super(itemView);
            serialText = itemView.findViewById(R.id.tv_code_serial);
            machineCodeText = itemView.findViewById(R.id.tv_machine_code);
        }
    }

}
