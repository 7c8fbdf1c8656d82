/*
 * Shows the messages of one group in a vertical list, keeping only the group id in the fragment
 * arguments and reloading the group from the host's data source. The host activity must implement
 * GroupFragmentListener; it is cast in onAttach and cleared in onDetach, and it supplies the
 * group, the message list, the title display and the opening of a message. onCreateView builds the
 * adapter from host data when a host is attached, or from an empty list otherwise, and onAttach
 * fills in the group and items if the view came first. onResume shows the title with the item
 * count and refreshes the list.
 */
package app.group;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseDataFragment;

import j1.GroupItem;
import j1.MessageItem;

import app.groups.GroupAdapter;
import app.groups.GroupClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ru.subprogram.wordsforloved.app.R;

/**
 * Fragment to manage contewnt for sms list group.
 */
public class GroupFragment extends BaseDataFragment implements GroupClickListener {

    /**
     * Non-null only between onAttach and onDetach; the cast in onAttach throws ClassCastException
     * if the host activity does not implement GroupFragmentListener.
     */
    private GroupFragmentListener listener;
    private GroupAdapter adapter;
    private GroupItem group;

    /**
     * Created fragment to show sms list group.
     *
     * @param group
     *         group item to be shown
     * @return created fragment
     */
    public static Fragment newInstance(GroupItem group) {
        Fragment fragment = new GroupFragment();
        Bundle args = new Bundle();
        // Only the id survives in the arguments, so the fragment can be recreated from them; the
        // GroupItem object itself is not kept.
        args.putInt("ARG_GROUP_ID", group.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The adapter position goes straight to the host, which decides which message it stands
        // for.
        listener.openSms(position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.listener = (GroupFragmentListener) context;
        // On a first attach the adapter is still null and nothing happens here. This branch runs
        // only when the view was built while no host was attached, leaving a null group and an
        // empty adapter that are now loaded from the data source.
        if (group == null && adapter != null) {
            Bundle args = getArguments();
            int groupId = args.getInt("ARG_GROUP_ID");
            group = listener.getDataSource().getGroup(groupId);
            adapter.setItems(listener.getDataSource().getMessages());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called, so the random-message action
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_group, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<MessageItem> messages;
        if (listener != null) {
            Bundle args = getArguments();
            int groupId = args.getInt("ARG_GROUP_ID");
            group = listener.getDataSource().getGroup(groupId);
            messages = listener.getSmsList();
        } else {
            // The empty list keeps the adapter usable until onAttach loads real items.
            group = null;
            messages = new ArrayList<>(0);
        }
        this.adapter = new GroupAdapter(getActivity(), this, messages);
        View view = inflater.inflate(R.layout.fragment_group, container, false);

        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_random_sms) {
            Random rand = new Random(System.currentTimeMillis());
            // nextInt's bound is exclusive, giving 0..size-1. An empty group opens nothing.
            if (!listener.getSmsList().isEmpty()) {
                int selected = rand.nextInt(listener.getSmsList().size());
                listener.openSms(selected);
            }
            // Returns true even when the list was empty, so the item counts as handled and is not
            // passed on.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is the adapter's current size, so a group holding 12 messages fills the
        // title's count placeholder with 12, next to the group's subtitle.
        int visibleCount = adapter.getItemCount();
        listener.showTitle(getString(R.string.group_title, group.getSubtitle(), visibleCount));
        adapter.notifyDataSetChanged();
    }
}
