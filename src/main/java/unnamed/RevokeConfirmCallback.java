/*
 * On confirmation, clears both stage type-in records for the ticket, stores the row position in
 * the default MMKV, then calls the adapter listener's onRevoke.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

class RevokeConfirmCallback extends DialogUtils.ButtonCallback {
    final RevokeClickListener clickListener;

    RevokeConfirmCallback(RevokeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onPositive() {
        clickListener.adapter.clearTypeInRecords(clickListener.detail.supervisoryTicketId);
        // Written before onRevoke runs, so the listener can already read it.
        MMKV.defaultMMKV().encode("event_oder_op_position", clickListener.position);
        clickListener.adapter.listener.onRevoke(clickListener.detail);
    }
}
