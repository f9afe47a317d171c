/*
 * Lists key and value Pairs in rows built in code, with no layout file. Each row is a horizontal
 * LinearLayout holding two TextViews: the key at weight 1 and the value at weight 2, so the value
 * takes two thirds of the width. setData replaces the whole list and rebinds every row.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.data.model.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Label and value rows. setData copies the list, so later changes to the caller's list show
 * only after the next setData.
 */
public class PairAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<Pair> pairs = new ArrayList<>();

    public PairAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Pair> pairs) {
        // The list is cleared first, so passing null leaves it empty.
        this.pairs.clear();
        if (pairs != null) {
            this.pairs.addAll(pairs);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // RecyclerView.LayoutParams makes the row fill the list's width while its height follows
        // its content.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width 0 with a weight lets the weights alone split the row, 1 to 2.
        row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Pair pair = pairs.get(position);
        // Children keep the order they were added in onCreateViewHolder: index 0 is the key, index
        // 1 is the value.
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(pair.key);
        ((TextView) row.getChildAt(1)).setText(pair.value);
    }

    @Override
    public int getItemCount() {
        return pairs.size();
    }
}
