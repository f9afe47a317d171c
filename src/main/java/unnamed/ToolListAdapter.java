/*
 * Lists every IndexTools constant as a cell inflated from rv_tools_item, showing the constant's
 * icon and description. A tap calls the constant's click function with its code.
 * IndexTools.values() is called on each count and each bind, and every call returns a fresh array
 * of the same constants in declaration order.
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

public class ToolListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    public ToolListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return IndexTools.values().length;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof ToolItemViewHolder) {
            ToolItemViewHolder viewHolder = (ToolItemViewHolder) holder;

            // pos is the adapter position, so item n always shows the nth declared constant.
            final IndexTools tool = IndexTools.values()[pos];
            viewHolder.icon.setImageResource(tool.getRes());
            // The listener is set on every bind, so a recycled item view clicks through to the
            // constant it now shows.
            viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClicked(View v) {
                    tool.getClickFunc().onClick(tool.getCode());
                }
            });
            viewHolder.name.setText(tool.getDesc());
        }
    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup viewGroup, int pos) {
        return new ToolItemViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_tools_item, viewGroup, false));
    }

    static class ToolItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;

        public ToolItemViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_index_tool);
            name = itemView.findViewById(R.id.tv_tool_name);
        }
    }
}
