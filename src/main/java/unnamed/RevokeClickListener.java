/*
 * Debounced click handler for a row's revoke button. It holds the adapter, the row's detail and
 * its position; when the adapter has a listener it shows a confirmation dialog whose
 * RevokeConfirmCallback reads these three fields back through this object.
 */
package unnamed;

import android.view.View;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.data.model.WorkOrderDetail;

class RevokeClickListener extends DebouncedClickListener {
    final WorkOrderAdapter adapter;
    final WorkOrderDetail detail;
    final int position;

    RevokeClickListener(WorkOrderAdapter adapter, WorkOrderDetail detail, int position) {
        this.adapter = adapter;
        this.detail = detail;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        // Without a listener no dialog is shown, since the confirm step would have nobody to call.
        if (adapter.listener != null) {
            DialogUtils.showConfirmDialogInContext(adapter.context,
                    adapter.context.getString(R.string.kindly_reminder),
                    adapter.context.getString(R.string.supervise_order_revoke_msg),
                    adapter.context.getString(R.string.cancel),
                    adapter.context.getString(R.string.confirm),
                    new RevokeConfirmCallback(this));
        }
    }
}
