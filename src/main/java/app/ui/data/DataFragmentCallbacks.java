/*
 * Adds to DataFragmentHost a way to open a chosen group.
 */
package app.ui.data;

import j1.GroupItem;
import app.ui.base.DataFragmentHost;

public interface DataFragmentCallbacks extends DataFragmentHost {
    void showGroup(GroupItem group);
}
