/*
 * Declares four getters for the ViewGroups that hold the loading, network error, empty data and
 * title bar views.
 */
package unnamed;

import android.view.ViewGroup;

public interface ViewContainers {

    ViewGroup getLoadingContainer();

    ViewGroup getNetErrorContainer();

    ViewGroup getDataEmptyContainer();

    ViewGroup getTitleBarContainer();

}
