/*
 * Receives the GroupItem of a tapped row from GroupAdapter.
 */
package app.ui.adapter;

import j1.GroupItem;

public interface GroupClickListener {
    void onGroupClick(GroupItem group);
}
