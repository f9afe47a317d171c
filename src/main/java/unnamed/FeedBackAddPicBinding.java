/*
 * View binding for layout_feed_back_add_pic that binds no child views and holds only the
 * LinearLayout root.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmelio.gelivable.R;

public final class FeedBackAddPicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private FeedBackAddPicBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedBackAddPicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the XML root's layout params are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedBackAddPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_feed_back_add_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedBackAddPicBinding bind(@NonNull View rootView) {
        // With no children to look up, the only check is a null root, named in the exception.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout's root to be a LinearLayout.
        return new FeedBackAddPicBinding((LinearLayout) rootView);
    }
}
