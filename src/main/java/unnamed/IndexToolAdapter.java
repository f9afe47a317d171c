/*
 * Shows one cell per IndexTools constant, with that constant's icon and description, and runs the
 * constant's click function with its code when the cell is tapped. The constructor reads the
 * constants into tools once, while getItemCount reads the enum again. Both give the same length
 * because an enum's constants are fixed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.constant.IndexTools;

public class IndexToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private IndexTools[] tools;

    public IndexToolAdapter(Context context) {
        this.context = context;
        this.tools = IndexTools.values();
    }

    @Override
    public int getItemCount() {
        return IndexTools.values().length;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof IndexToolViewHolder) {
            IndexToolViewHolder holder = (IndexToolViewHolder) viewHolder;
            // Position i indexes tools directly, so cell positions follow enum declaration order.
            final IndexTools tool = tools[i];
            holder.icon.setImageResource(tool.getRes());
            // A new listener is set on every bind and replaces any left on a recycled cell. The
            // captured final tool means a tap reports the constant bound last, not an earlier one.
            holder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    tool.getClickFunc().onClick(tool.getCode());
                }
            });
            holder.title.setText(tool.getDesc());
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup viewGroup, int i) {
        return new IndexToolViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_index_tool_item, viewGroup, false));
    }

    static class IndexToolViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView icon;

        public IndexToolViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.tv_index_tool);
            this.icon = itemView.findViewById(R.id.ic_index_tool);
        }
    }
}
