/*
 * View binding for the rv_order_data_collected_item layout. bind looks up the rv_collected_data
 * RecyclerView and the tv_order_machine_model TextView under a LinearLayout root, and fails on the
 * first one missing.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.gelivable.R;

public final class OrderDataCollectedItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    // 已采集数据列表
    @NonNull
    public final RecyclerView collectedDataList;

    // 机型
    @NonNull
    public final TextView machineModelText;

    /**
     * Private, and only bind calls it, once both lookups have succeeded, so neither field is null.
     */
    private OrderDataCollectedItemBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvCollectedData, @NonNull TextView tvOrderMachineModel) {
        this.root = rootView;
        this.collectedDataList = rvCollectedData;
        this.machineModelText = tvOrderMachineModel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrderDataCollectedItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so root layout params from the XML are not kept.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDataCollectedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; the addView below attaches it when asked, and then parent
        // must not be null.
        View root = inflater.inflate(R.layout.rv_order_data_collected_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderDataCollectedItemBinding bind(@NonNull View rootView) {
        int id;
        // Failed lookups break here with id naming the missing view; rv_collected_data is checked
        // before tv_order_machine_model.
        missingId:
        {
            id = R.id.rv_collected_data;
            RecyclerView rvCollectedData = rootView.findViewById(id);
            if (rvCollectedData == null) {
                break missingId;
            }

            id = R.id.tv_order_machine_model;
            TextView tvOrderMachineModel = rootView.findViewById(id);
            if (tvOrderMachineModel == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new OrderDataCollectedItemBinding((LinearLayout) rootView, rvCollectedData,
                    tvOrderMachineModel);
        }
        // getResourceName gives the readable name of the missing ID for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
