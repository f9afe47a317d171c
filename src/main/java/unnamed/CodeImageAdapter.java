/*
 * Shows each barcode record as a tile with its jqtm text and an image that Glide loads from a URL.
 * The URL is built from DOWNLOAD_URL_FORMAT, the record's scwj and an access token read from
 * MMKV's default store. A null list shows no tiles.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.constant.LoginConstant;
import com.jalmelio.gelivable.data.model.TblAzWgmxSyktTmmxLs;
import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * One tile per scanned barcode, showing the uploaded barcode photo (scwj) and its code.
 */
public class CodeImageAdapter extends RecyclerView.Adapter<CodeImageAdapter.CodeHolder> {
    private final Context context;
    /**
     * The caller's list itself, so changes to it need a notify call before they show.
     */
    private final List<TblAzWgmxSyktTmmxLs> codes;

    public CodeImageAdapter(Context context, List<TblAzWgmxSyktTmmxLs> codes) {
        this.context = context;
        this.codes = codes;
    }

    @NonNull
    @Override
    public CodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CodeHolder(LayoutInflater.from(context).inflate(R.layout.item_pic_data_collect_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CodeHolder holder, int position) {
        TblAzWgmxSyktTmmxLs code = codes.get(position);
        holder.label.setText(code.jqtm);
        // The token is read again on every bind, so tiles bound later use the stored value of that
        // moment.
        Glide.with(context)
                .load(String.format(LoginConstant.DOWNLOAD_URL_FORMAT, code.scwj, MMKV.defaultMMKV().decodeString("gree_access_token")))
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return codes == null ? 0 : codes.size();
    }

    static class CodeHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;

        CodeHolder(@NonNull android.view.View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_pic);
            label = itemView.findViewById(R.id.tv_pic_type);
        }
    }
}
