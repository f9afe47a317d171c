/*
 * Shows a RecyclerView list of stored accounts, one row each with the name and a remove icon. The
 * adapter keeps its own copy of the list, which both the constructor and updateData fill. Each
 * bind installs fresh click handlers that capture that row's HistoryAccount. Clicks reach the
 * Listener only if one has been set.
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
import com.jalmelio.gelivable.data.model.HistoryAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * The login page's list of earlier accounts, one row each with its name and a remove button.
 */
public class HistoryAccountAdapter extends RecyclerView.Adapter<HistoryAccountAdapter.AccountViewHolder> {

    /**
     * onRemove receives just the account name; onItemClick receives the whole HistoryAccount.
     */
    public interface Listener {
        void onRemove(View v, String userName);

        void onItemClick(View v, HistoryAccount account);
    }

    private final Context context;
    /**
     * The adapter owns this list. addAll copies the element references, so later changes to the
     * caller's list do not change the rows.
     */
    private final List<HistoryAccount> accounts = new ArrayList<>();
    private Listener listener;

    public HistoryAccountAdapter(Context context, List<HistoryAccount> accounts) {
        this.context = context;
        if (accounts != null) {
            this.accounts.addAll(accounts);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null argument empties the list. notifyDataSetChanged then rebinds all visible rows.
     */
    public void updateData(List<HistoryAccount> accounts) {
        this.accounts.clear();
        if (accounts != null) {
            this.accounts.addAll(accounts);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @androidx.annotation.NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // Inflating with parent and false gives each row the RecyclerView's layout params without
        // attaching it; RecyclerView attaches the row itself.
        return new AccountViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_history_account_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull AccountViewHolder holder, int position) {
        final HistoryAccount account = accounts.get(position);
        holder.name.setText(account.name);
        // The handlers are replaced on every bind, so a recycled row never keeps the account it
        // showed before.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // listener is read at click time, so a setListener call made after binding still
                // takes effect.
                if (listener != null) {
                    listener.onItemClick(v, account);
                }
            }
        });
        holder.remove.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                if (listener != null) {
                    // Only the name is passed, so two stored accounts with the same name look
                    // alike to the listener.
                    listener.onRemove(v, account.name);
                }
            }
        });
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final ImageView remove;

        AccountViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_history_account);
            remove = itemView.findViewById(R.id.iv_history_account_remove);
        }
    }
}
