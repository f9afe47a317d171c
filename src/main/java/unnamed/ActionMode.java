package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.RestrictTo;

/**
 * Represents a contextual mode of the user interface.
 */
public abstract class ActionMode {

    /**
     * @return The current custom view.
     * @see #setCustomView(View)
     */
    public abstract View getCustomView();

    /**
     * Retrieve the menu for this mode.
     *
     * @return a menu for use in this mode.
     * @see #getMenuInflater()
     */
    public abstract Menu getMenu();

    /**
     * @return The current title.
     * @see #setTitle(CharSequence)
     */
    public abstract CharSequence getTitle();

    /**
     * @return The current subtitle.
     * @see #setSubtitle(CharSequence)
     */
    public abstract CharSequence getSubtitle();

    /**
     * @return a MenuInflater that can inflate menu resources into this mode.
     * @see #getMenu()
     */
    public abstract MenuInflater getMenuInflater();

    /**
     * Invalidate the action mode and refresh the menu contents.
     */
    public abstract void invalidate();

    /**
     * Finish and close this action mode.
     */
    public abstract void finish();


    /**
     * Set an optional tag object associated with this ActionMode.
     *
     * @param tag Tag to associate with this ActionMode
     * @see #getTag()
     */
    public void setTag(Object tag) {
        // Stores the given reference as-is. The tag stays null until this is called.
        this.tag = tag;
    }

    private Object tag;

    /**
     * Retrieve the tag object associated with this ActionMode.
     *
     * @return Tag associated with this ActionMode
     * @see #setTag(Object)
     */
    public Object getTag() {
        return tag;
    }

    /**
     * Flag stored by {@link #r(boolean)} and read back by {@link #h()}.
     */
    private boolean b;

    /**
     * Only stores the flag; h() returns the last value passed, or false if r was never called.
     */
    public void r(boolean b) {
        this.b = b;
    }

    public boolean h() {
        return b;
    }

    /**
     * Callback interface for action modes.
     */
    public interface a {
        /**
         * Called when an action mode is created.
         *
         * @param mode Action mode being created
         * @param menu Menu used to populate action buttons
         */
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        /**
         * Called to refresh an action mode's action menu.
         *
         * @param mode Action mode being prepared
         * @param menu Menu used to populate action buttons
         */
        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        /**
         * Called to report a click on an action item.
         *
         * @param mode The current action mode
         * @param item The item that was clicked
         */
        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        /**
         * Called when an action mode is destroyed.
         *
         * @param mode The current action mode
         */
        void onDestroyActionMode(ActionMode mode);
    }



    /**
     * Set a custom view for this action mode.
     *
     * @param view Custom view to use
     * @see #getCustomView()
     */
    public abstract void setCustomView(View view);

    /**
     * Set the action mode's title.
     *
     * @param title Title text to set
     */
    public abstract void setTitle(CharSequence title);

    /**
     * Set the action mode's title.
     *
     * @param resId Resource ID of the string resource representing the title.
     */
    public abstract void setTitle(int resId);

    /**
     * Set the action mode's subtitle.
     *
     * @param subtitle Subtitle text to set
     */
    public abstract void setSubtitle(CharSequence subtitle);

    /**
     * Set the action mode's subtitle.
     *
     * @param resId Resource ID of the string resource representing the subtitle.
     */
    public abstract void setSubtitle(int resId);


    /**
     * Returns true unless a subclass overrides it. RestrictTo limits callers to the same library
     * group prefix.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public boolean k() {
        return true;
    }

    /**
     * Returns false unless a subclass overrides it. Nothing in this class reads it.
     */
    public boolean j() {
        return false;
    }
}
