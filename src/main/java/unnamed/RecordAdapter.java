/*
 * Lists power-on records as plain padded TextViews, one per record. Every row also repeats the
 * single customer name and phone given to setData. setData copies the list into the adapter's own
 * list and redraws all rows.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.data.model.PowerOnRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Power-on password records of one customer, one row per machine.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Owned by the adapter; setData copies into it, so later changes to the caller's list do not
     * show.
     */
    private final List<PowerOnRecord> records = new ArrayList<>();
    private String customerName;
    private String telPhone;

    public RecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list empties the rows.
     */
    public void setData(String customerName, String telPhone, List<PowerOnRecord> records) {
        this.customerName = customerName;
        this.telPhone = telPhone;
        this.records.clear();
        if (records != null) {
            this.records.addAll(records);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Converts 12 dp to pixels, rounding to the nearest pixel; at density 2.75 that gives 33 +
        // 0.5 = 33.5, truncated to 33.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        textView.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Builds seven labelled lines: the customer's name and phone, then this record's barcodes,
        // the two passwords and the time. text() turns nulls into empty strings.
        PowerOnRecord record = records.get(position);
        ((TextView) holder.itemView).setText(String.format("用户姓名：%s\n用户电话：%s\n外机条码：%s\n内机条码：%s\n开机密码：%s\n开机密码2：%s\n开机时间：%s",
                text(customerName), text(telPhone), text(record.outsideBarcode), text(record.innerBarcode),
                text(record.bootPassword), text(record.bootPassword2), text(record.bootMachineTime)));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
