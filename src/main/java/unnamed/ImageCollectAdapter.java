/*
 * RecyclerView adapter that shows a grid of picture slots. The first slots are the InstallOtherPic
 * values whose type equals the given inspection type, in enum order, and extra photo paths follow
 * them. A position p below the preset count refers to presetPics[p]. Any later position refers to
 * pathList[p - presetCount]. Preset slots take their image from a selected file whose fjindex
 * equals the position. ActionListener is told whenever a path is bound to a position or an extra
 * is cleared, and ItemClickListener receives the position and the label shown.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.CollectionUtil;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.constant.InstallOtherPic;
import com.jalmelio.gelivable.data.model.SyFileInfo;
import com.jalmelio.gelivable.view.ImageCollectView;

import java.util.ArrayList;
import java.util.List;

public class ImageCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<InstallOtherPic> presetPics;
    private List<String> pathList;
    /**
     * The list passed to setPaths is kept by reference and scanned on each preset bind to match
     * fjindex against the position.
     */
    private List<SyFileInfo> selectedFiles;
    private ItemClickListener itemClickListener;
    private ActionListener actionListener;
    /**
     * Shared by all extra slots. Each label is this prefix followed by position + 1.
     */
    private String labelPrefix;

    public interface ActionListener {
        void onPathBound(int index, String path);

        void onPathRemoved(int index);
    }

    /**
     * After the add, getItemCount() - 1 is the new last position, which is where the insertion is
     * announced. The new prefix replaces the old one for every extra slot, but only the new item
     * is notified.
     */
    public void addPath(String path, String lablePrefix) {
        this.pathList.add(path);
        this.labelPrefix = lablePrefix;
        notifyItemRangeInserted(getItemCount() - 1, 1);
    }

    /**
     * When CollectionUtil.isEmpty reports the list empty, pathList keeps its old contents, yet
     * selectedFiles is still replaced and the whole list is refreshed.
     */
    public void setPaths(List<SyFileInfo> paths, String labelPrefix) {
        selectedFiles = paths;
        this.labelPrefix = labelPrefix;
        if (!CollectionUtil.isEmpty(paths)) {
            this.pathList.clear();
            for (int i = 0; i < paths.size(); i++) {
                SyFileInfo fileInfo = paths.get(i);
                // indexes 0-2 belong to the preset pictures
                if (fileInfo.fjindex != 0
                        && fileInfo.fjindex != 1
                        && fileInfo.fjindex != 2) {
                    this.pathList.add(fileInfo.fjphonepath);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ImageCollectAdapter(Context context, int inspectionType) {
        this.context = context;
        this.presetPics = new ArrayList<>();
        this.pathList = new ArrayList<>();


        for (InstallOtherPic pic : InstallOtherPic.values()) {
            if (pic.getType() == inspectionType) {
                this.presetPics.add(pic);
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(int index, String name);
    }

    @Override
    public int getItemCount() {
        // Presets first, then extras. For example, 3 presets and 2 paths give 5 items.
        return presetPics.size() + pathList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload this does a full bind. Otherwise the first payload must be a String
        // path, and only a non-empty one updates the image and is reported.
        if (CollectionUtil.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {

            String path = (String) payloads.get(0);
            if (StringUtils.isNotEmpty(path)) {
                ((ImageHolder) holder).imageView.setImage(path);
                if (actionListener != null) {
                    actionListener.onPathBound(position, path);
                }
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_install_other_pic_collect_item, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // The placeholder is set first. Each selected file with a matching fjindex then sets
            // the image and notifies the listener, so if several match, the last one is what is
            // shown.
            if (position < presetPics.size()) {
                imageHolder.imageView.setPlaceholder(presetPics.get(position).getRes(), presetPics.get(position).getText());
                if (!CollectionUtil.isEmpty(selectedFiles)) {
                    for (int i = 0; i < selectedFiles.size(); i++) {
                        SyFileInfo info = selectedFiles.get(i);
                        if (info.fjindex == position) {
                            imageHolder.imageView.setLocalImage(info.fjphonepath, presetPics.get(position).getText());
                            if (actionListener != null) {
                                actionListener.onPathBound(position, info.fjphonepath);
                            }
                        }
                    }
                }

                // The click reports the position and label captured at bind time.
                imageHolder.imageView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onClicked(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, presetPics.get(position).getText());
                        }
                    }
                });

            } else {
                // The label counts the preset slots too. For example, with prefix "P" and 3
                // presets, position 3 is labelled "P4".
                imageHolder.imageView.setLocalImage(pathList.get(position - presetPics.size()), String.format("%s%s", labelPrefix, position + 1));
                if (actionListener != null) {
                    actionListener.onPathBound(position, pathList.get(position - presetPics.size()));
                }
                imageHolder.imageView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onClicked(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, String.format("%s%s", labelPrefix, position + 1));
                        }
                    }
                });

                imageHolder.imageView.setClickListener(new ImageCollectView.OnClearListener() {
                    @Override
                    public void onClear() {
                        // Removes the path at the bound position. The range is then rebound from
                        // the first extra slot so the remaining items pick up their new positions
                        // and labels.
                        pathList.remove(position - presetPics.size());
                        if (actionListener != null) {
                            actionListener.onPathRemoved(position);
                        }
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(presetPics.size(), getItemCount());
                    }
                });
            }
        }
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        private final ImageCollectView imageView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            // Each item layout must contain an ImageCollectView with this id.
            imageView = itemView.findViewById(R.id.v_other_img_collect);
        }
    }
}
