/*
 * Binds the rv_accessory_list_item layout, a RelativeLayout root with a divider, an arrow image
 * and two text views, and holds typed references to them. Instances are built only by bind, either
 * directly or through inflate, which inflates the layout detached and passes its root on. bind
 * checks each child for presence in a fixed order and throws on the first missing one. As a
 * result, no field of a constructed binding is null.
 */
package unnamed;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmelio.gelivable.R;

public final class RvAccessoryListItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a plain View, so callers can use only the View methods on it without casting.
     */
    @androidx.annotation.NonNull
    public final View bottomLine;

    @androidx.annotation.NonNull
    public final ImageView ivArrowBlack;

    @androidx.annotation.NonNull
    public final TextView tvAccessoryListNum;

    @androidx.annotation.NonNull
    public final TextView tvAccessoryListTitle;

    /**
     * Private so that instances come only from bind, after all four lookups have succeeded.
     */
    private RvAccessoryListItemBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull View bottomLine, @androidx.annotation.NonNull ImageView ivArrowBlack, @androidx.annotation.NonNull TextView tvAccessoryListNum, @androidx.annotation.NonNull TextView tvAccessoryListTitle) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.ivArrowBlack = ivArrowBlack;
        this.tvAccessoryListNum = tvAccessoryListNum;
        this.tvAccessoryListTitle = tvAccessoryListTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RvAccessoryListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RvAccessoryListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. parent, if given, only shapes the layout
        // parameters, and attaching happens through the addView below, which requires a non-null
        // parent.
        @androidx.annotation.NonNull View root = inflater.inflate(R.layout.rv_accessory_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RvAccessoryListItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each step records its ID before searching, so a break leaves id on the first missing
        // view in the order divider, arrow, number, title.
        missingId: {
            id = R.id.bottom_line;
            // The result is not cast, so any view type carrying this ID is accepted.
            View bottomLine = rootView.findViewById(id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.iv_arrow_black;
            ImageView ivArrowBlack = (ImageView) rootView.findViewById(id);
            if (ivArrowBlack == null) {
                break missingId;
            }

            id = R.id.tv_accessory_list_num;
            TextView tvAccessoryListNum = (TextView) rootView.findViewById(id);
            if (tvAccessoryListNum == null) {
                break missingId;
            }

            id = R.id.tv_accessory_list_title;
            TextView tvAccessoryListTitle = (TextView) rootView.findViewById(id);
            if (tvAccessoryListTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new RvAccessoryListItemBinding((RelativeLayout) rootView, bottomLine,
                    ivArrowBlack, tvAccessoryListNum, tvAccessoryListTitle);
        }
        // Only a break reaches this point. The numeric ID becomes its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
