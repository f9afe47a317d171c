/*
 * Shows a fixed list of eight picture tiles, each inflated from the machine-pic template with
 * nothing bound to it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;

public class MachinePicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    public MachinePicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count is constant and not tied to any data.
        return 8;
    }

    /**
     * Binds nothing, so every row shows the template exactly as inflated, and recycled rows keep
     * whatever state they had.
     */
    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @androidx.annotation.NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_machine_pic_collect_template, parent, false));
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {

        public PicViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
        }
    }
}
