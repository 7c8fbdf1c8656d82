/*
 * Lists the groups of one DataItem, found by the name passed to newInstance, and forwards taps on
 * them to its host. The host is the attaching context cast to DataFragmentCallbacks. It supplies
 * the data source, the title display and group navigation, and is set in onAttach and cleared in
 * onDetach. Data loads in onCreateView when a host is present; otherwise onAttach fills the
 * adapter later.
 */
package app.ui.data;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import j1.DataItem;
import j1.GroupItem;
import app.ui.base.BaseDataFragment;
import app.ui.adapter.GroupAdapter;
import app.ui.adapter.GroupClickListener;
import ru.subprogram.wordsforloved.app.R;

/**
 * Data Fragment - DataItem groups
 */

public class DataFragment extends BaseDataFragment
        implements GroupClickListener {

    private GroupAdapter adapter;
    private DataFragmentCallbacks host;
    private DataItem dataItem;

    public DataFragment() {
    }

    /**
     * The key is stored under "ARG_DATA", the name onAttach and onCreateView read back before
     * passing it to getDataItem.
     */
    public static Fragment newInstance(final String dataItemKey) {
        final Fragment result = new DataFragment();
        Bundle args = new Bundle();
        args.putString("ARG_DATA", dataItemKey);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the context does not implement
        // DataFragmentCallbacks.
        host = (DataFragmentCallbacks) context;
        // True only when a view was built while no host was attached, which leaves dataItem null
        // and the adapter on an empty list; the data is loaded into that list here.
        if (dataItem == null && adapter != null) {
            final String dataGroupsName = getArguments().getString("ARG_DATA");
            dataItem = host.getDataSource().getDataItem(dataGroupsName);
            adapter.setGroups(host.getDataSource().getGroups(dataItem));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        List<GroupItem> groups;
        final String dataGroupsName;
        if (host != null) {
            dataGroupsName = getArguments().getString("ARG_DATA");
            dataItem = host.getDataSource().getDataItem(dataGroupsName);
            // Load the groups
            groups = host.getDataSource().getGroups(dataItem);
        } else {
            dataItem = null;
            // No host yet: start with an empty list
            groups = new ArrayList<>(0);
        }
        adapter = new GroupAdapter(getActivity(), this, groups);
        View result = inflater.inflate(R.layout.fragment_data, container, false);
        RecyclerView recyclerView = result.findViewById(R.id.list);
        RecyclerView.LayoutManager layoutManager;
        // A single list in portrait, a two-column grid otherwise
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            layoutManager = new LinearLayoutManager(getActivity());
        } else {
            layoutManager = new GridLayoutManager(getActivity(), 2);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return result;
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public void onGroupClick(GroupItem group) {
        host.showGroup(group);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on dataItem having been loaded in onCreateView or onAttach before the fragment
        // resumes.
        host.showTitle(dataItem.getGroupsName());
    }
}
