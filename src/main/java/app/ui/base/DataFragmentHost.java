/*
 * Lets a fragment set the shown title and reach the DataStore.
 */
package app.ui.base;

import i1.DataStore;

public interface DataFragmentHost {
    void showTitle(final String title);
    DataStore getDataSource();
}
