/*
 * Reports the view's selected item, read when this runs, to its item-selected listener.
 */
package com.jalmelio.gelivable.view.loopview;

final class SelectedItemNotifier implements Runnable {

    final LoopView view;

    SelectedItemNotifier(final LoopView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // 选择回调
        view.onItemSelectedListener.onItemSelected(view.getSelectedItem());
    }
}
