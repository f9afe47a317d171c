package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.data.model.Attachment;
import com.jalmelio.gelivable.view.AttachmentView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of photo and video attachments, one AttachmentView per tile. In editable mode each tile
 * can be deleted, and every change of the list is reported to the listener.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentHolder> {
    private final Context context;
    private final List<Attachment> attachments = new ArrayList<>();
    private boolean editableMode = true;
    private OnAttachmentsChangedListener listener;

    public AttachmentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds the attachments as local, deletable files and reports the whole list.
     */
    public void setAttachments(List<Attachment> list) {
        List<Attachment> all = new ArrayList<>(attachments);
        if (list != null) {
            all.addAll(list);
        }
        loadAttachments(all, true);
        notifyAttachmentsChanged();
    }

    /**
     * Shows the attachments without reporting them; editableMode false downloads them from the
     * server and hides the delete button.
     */
    public void loadAttachments(List<Attachment> list, boolean editableMode) {
        this.editableMode = editableMode;
        attachments.clear();
        if (list != null) {
            attachments.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnAttachmentsChangedListener(OnAttachmentsChangedListener listener) {
        this.listener = listener;
    }

    private void notifyAttachmentsChanged() {
        if (listener != null) {
            listener.onAttachmentsChanged(new ArrayList<>(attachments));
        }
    }

    @NonNull
    @Override
    public AttachmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttachmentHolder(new AttachmentView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull final AttachmentHolder holder, int position) {
        holder.attachmentView.bindAttachment(attachments.get(position), editableMode);
        holder.attachmentView.setClickListener(new AttachmentView.OnDeleteListener() {
            @Override
            public void onDelete() {
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) return;
                attachments.remove(index);
                notifyItemRemoved(index);
                notifyAttachmentsChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    static class AttachmentHolder extends RecyclerView.ViewHolder {
        final AttachmentView attachmentView;

        AttachmentHolder(@NonNull AttachmentView itemView) {
            super(itemView);
            attachmentView = itemView;
        }
    }

    public interface OnAttachmentsChangedListener {
        void onAttachmentsChanged(List<Attachment> attachments);
    }
}
