/*
 * Shows a grid of photos, lets the user take or pick one more, and converts the grid to and from a
 * comma-joined path string. Photos sit in row layouts inside container, and addPhoto appends each
 * PhotoItemExtraView to the last row. It keeps at most three cells per row and keeps the optional
 * add cell in the final slot. Tapping the add cell runs openPicker, whose callback watermarks the
 * compressed file and passes its path to addPhoto. Deleting an item goes through removePhoto,
 * which rebuilds every row via setPhotos, and all instances share one static cell size cached in
 * MMKV.
 */
package com.jalmelio.gelivable.view.supervise;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.util.AppUtils;
import com.jalmelio.gelivable.util.GlideImageEngine;
import com.jalmelio.gelivable.util.LubanCompressEngine;
import com.jalmelio.gelivable.view.supervise.base.ACheckView;
import com.jalmelio.gelivable.view.supervise.model.CheckInfo;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityStackManager;
import unnamed.ToastUtils;

public class PhotoExtraView extends ACheckView<PhotoExtraView.PhotoExtraConfig> {

    /**
     * MMKV key under which the computed cell size survives process restarts, so later views skip
     * the width calculation.
     */
    private static final String SIZE_KEY = "PhotoExtraView_KEY_SIZE";

    /**
     * Side length in pixels of each square cell, shared by every instance; zero means not yet
     * computed, and setPhotos waits while it is zero.
     */
    private static int itemSize;

    /**
     * Photo views in insertion order; getValue reads paths from this list rather than from the
     * rows, so it must stay in step with the layout.
     */
    private final List<PhotoItemExtraView> items = new ArrayList<>();

    /**
     * Vertical holder of the row layouts, taken as the first child of the inflated layout.
     */
    private LinearLayout container;

    /**
     * Add cell; null until addAddButton runs, and moved between rows by addPhoto so that it stays
     * last.
     */
    private View addButton;

    public PhotoExtraView(@NonNull Context context) {
        super(context);
    }

    public PhotoExtraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the system display metrics, so this is the whole screen's width, not this view's.
     */
    public static int getPhoneWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Starts a new row holding only the add cell; callers clear container first, so the add cell
     * begins in the first row.
     */
    private void addAddButton() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_check_photo_item_parent, container, false);
        container.addView(layout);

        addButton = LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_check_photo_item_add, layout, false);
        addButton.setOnClickListener(this::onAddClick);
        layout.addView(addButton, itemSize, itemSize);
    }

    private void addPhoto(String path) {
        PhotoItemExtraView item = new PhotoItemExtraView(getContext());
        item.setData(new CheckInfo<>(CheckInfo.Type.PHOTO_ITEM, this.checkInfo.checked, new PhotoItemExtraView.PhotoItemConfig(checkInfo.data.deletable)));
        items.add(item);

        // The first photo needs a row of its own when no add cell created one.
        if (container.getChildCount() == 0) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_check_photo_item_parent, container, false);
            container.addView(layout);
        }

        LinearLayout layout = (LinearLayout) container.getChildAt(container.getChildCount() - 1);
        // each row holds at most three children
        if (layout.getChildCount() == 3) {
            // A full last row with the add cell: the cell moves to a new row and the photo takes
            // its slot, so [p1, p2, +] becomes [p1, p2, p3] and [+].
            if (addButton != null) {
                LinearLayout containerNew = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_check_photo_item_parent, container, false);
                layout.removeView(addButton);
                containerNew.addView(addButton, itemSize, itemSize);
                container.addView(containerNew);
                layout.addView(item, itemSize, itemSize);
            } else {
                // Without an add cell, a full row simply starts a new row for the photo.
                LinearLayout containerNew = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_check_photo_item_parent, container, false);
                container.addView(containerNew);
                containerNew.addView(item, itemSize, itemSize);
            }
        } else {
            if (addButton != null) {
                // Inserts before the last child, the add cell, so it stays at the end: [p1, +]
                // becomes [p1, p2, +].
                layout.addView(item, layout.getChildCount() - 1, new LinearLayout.LayoutParams(itemSize, itemSize));
            } else {
                layout.addView(item, itemSize, itemSize);
            }
        }

        // Delete requests go to removePhoto; the item reads this listener only when tapped, so
        // setting it after setData still works.
        item.setOnDeleteListener(new PhotoItemExtraView.PhotoItemDeleteListener() {
            @Override
            public void onDelete() {
                removePhoto(item);
            }
        });
        // Loading sets the path that getValue later reports; an empty path leaves the item without
        // one.
        item.loadPhoto(path);
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating: 68 dp at density 3 is 204.5, giving 204
     * px.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Opens either the camera or a single-image gallery from the top activity, depending on
     * useCamera; both compress the image and report to the same listener.
     */
    private void openPicker() {
        Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        PictureSelector selector = PictureSelector.create(topActivity);
        OnResultCallbackListener<LocalMedia> listener = new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onCancel() {
                // Cancelling still notifies a change even though nothing was added.
                notifyViewChange();
            }

            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // An empty result shows an error toast and returns before any change notification.
                if (result == null || result.isEmpty()) {
                    ToastUtils.show("操作异常，请稍后再试");
                    return;
                }
                // Only the first result is used, and the watermark is written onto its compressed
                // file before the photo is shown.
                String path = result.get(0).getCompressPath();
                AppUtils.addLocationWatermark(new File(path), null);
                addPhoto(path);
                notifyViewChange();
            }
        };
        if (checkInfo.data.useCamera) {
            PictureSelectionCameraModel model = selector.openCamera(SelectMimeType.ofImage());
            try {
                // force the camera screen into portrait through the private config
                Class<PictureSelectionCameraModel> clazz = PictureSelectionCameraModel.class;
                Field field = clazz.getDeclaredField("selectionConfig");
                field.setAccessible(true);
                SelectorConfig selectionConfig = (SelectorConfig) field.get(model);
                selectionConfig.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } catch (Exception e) {
                // A failed lookup is only logged; the camera still opens without the orientation
                // override.
                LogUtils.error(e);
            }
            model
                    .setCompressEngine(LubanCompressEngine.getInstance())
                    .forResult(listener);
        } else {
            // Single mode with direct return hands back the tapped image without a confirm step.
            selector.openGallery(SelectMimeType.ofImage())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDirectReturnSingle(true)
                    .setCompressEngine(LubanCompressEngine.getInstance())
                    .setImageEngine(GlideImageEngine.getInstance())
                    .forResult(listener);
        }
    }

    private void onAddClick(View view) {
        openPicker();
    }

    @Override
    public void markInvalid() {

    }

    /**
     * Returns null only when split throws, as for a null argument; an empty string yields a
     * one-element list holding an empty string, and trailing empty parts are dropped.
     */
    private List<String> splitPaths(String paths) {
        try {
            String[] pathArr = paths.split(",");
            return Arrays.asList(pathArr);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The item leaves items first so getPhotos omits it; then all rows are rebuilt so the
     * remaining photos close the gap.
     */
    private void removePhoto(View item) {
        items.remove(item);
        setPhotos(getPhotos());
        notifyViewChange();
    }

    @Override
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_supervise_check_photo, this, true);
        container = (LinearLayout) getChildAt(0);
        // The size is resolved once per process: from memory, then from MMKV, then computed. A
        // 1080 px wide screen at density 3 gives (1080 - 204) / 3 = 292 px.
        if (itemSize == 0) {
            itemSize = MMKV.defaultMMKV().decodeInt(SIZE_KEY, 0);
            if (itemSize == 0) {
                itemSize = (getPhoneWidth() - dpToPx(getContext(), 68f)) / 3;
                MMKV.defaultMMKV().encode(SIZE_KEY, itemSize);
            }
        }
    }

    /**
     * Paths from getValue joined with commas, the form that setPhotos parses.
     */
    public String getPhotos() {
        List<String> value = getValue();
        return StringUtils.join(value, ",");
    }

    public List<String> getValue() {
        List<String> paths = new ArrayList<>();
        for (PhotoItemExtraView item : items) {
            paths.add(item.getValue());
        }
        return paths;
    }

    @Override
    public boolean isValid() {
        // Needs at least one photo whether or not the check is marked as checked.
        return items.size() > 0;
    }

    @Override
    protected void bindData(@NonNull PhotoExtraConfig config) {
        // Binding a config discards all rows and photos, and clears items with them.
        container.removeAllViews();
        items.clear();
        // Only configs with showAddButton get an add cell; otherwise container stays empty until
        // addPhoto creates a row.
        if (config.showAddButton) {
            addAddButton();
        }
    }

    public void setPhotos(String paths) {
        // Until the cell size is known, retries every 100 ms through the container's message
        // queue.
        if (itemSize == 0) {
            container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setPhotos(paths);
                }
            }, 100);
        } else {
            List<String> pathList = splitPaths(paths);
            // Null input keeps the current photos, while an empty string still rebuilds the rows
            // with no photos.
            if (pathList == null || pathList.isEmpty()) {
                return;
            }
            // Rebuilds from scratch: rows and items are dropped, the add cell comes first, then
            // each non-empty path goes through addPhoto in order.
            container.removeAllViews();
            items.clear();
            if (checkInfo.data.showAddButton) {
                addAddButton();
            }
            for (int i = 0; i < pathList.size(); i++) {
                String path = pathList.get(i);
                if (StringUtils.isNotEmpty(path)) {
                    addPhoto(path);
                }
            }
            notifyViewChange();
        }
    }

    /**
     * Options read by this view: deletable is passed to each photo item, showAddButton controls
     * the add cell, and useCamera chooses the camera over the gallery.
     */
    public static class PhotoExtraConfig {
        public boolean deletable = true;
        public boolean showAddButton = false;
        public boolean useCamera = true;
        public String[] titles;

        /**
         * Uses a single default title; field initializers leave deletable true, showAddButton
         * false and useCamera true.
         */
        public PhotoExtraConfig() {
            this("添加照片");
        }

        public PhotoExtraConfig(boolean showAddButton) {
            this();
            this.showAddButton = showAddButton;
        }

        public PhotoExtraConfig(boolean deletable, boolean showAddButton) {
            this();
            this.deletable = deletable;
            this.showAddButton = showAddButton;
        }

        public PhotoExtraConfig(boolean deletable, String singleTitle) {
            this(singleTitle);
            this.deletable = deletable;
        }

        public PhotoExtraConfig(String singleTitle) {
            titles = new String[]{singleTitle};
        }

        /**
         * Sets its fields directly instead of chaining, so useCamera keeps its initializer value.
         */
        public PhotoExtraConfig(boolean deletable, String singleTitle, boolean showAddButton) {
            this.deletable = deletable;
            titles = new String[]{singleTitle};
            this.showAddButton = showAddButton;
        }
    }
}
