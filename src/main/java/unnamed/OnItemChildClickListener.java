package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * BaseQuickAdapter#Item Child View click listener.
 */
public interface OnItemChildClickListener {


    /**
     * @param adapter  The BaseQuickAdapter has defined.
     * @param view     The view of per item.
     * @param position The index of item in data list.
     */
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
