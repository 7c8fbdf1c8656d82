/*
 * Binds a list of GroupItem objects to RecyclerView rows. Each row is inflated from the group_item
 * layout and shows the group's subtitle. On a tap, the row's current adapter position is resolved
 * back to a GroupItem, which goes to the GroupClickListener. The list given to the constructor is
 * held as is rather than copied, so setGroups and the caller share and change the same list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import j1.GroupItem;
import ru.subprogram.wordsforloved.app.R;

/**
 * UI Adapter for the group list
 */

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupHolder> {

    private final LayoutInflater inflater;
    private final GroupClickListener listener;
    private final List<GroupItem> groups;

    public GroupAdapter(Context context, GroupClickListener listener, List<GroupItem> groups) {
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groups = groups;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                          int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout root's layout parameters be applied.
        final View view = inflater.inflate(R.layout.group_item,
                parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder,
                                 int position) {
        GroupItem group = groups.get(position);
        holder.title.setText(group.getSubtitle());
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public GroupItem getGroup(final int position) {
        return groups.get(position);
    }

    /**
     * groups must be a different list from the one held, because the held list is cleared first
     * and passing that same instance would leave it empty.
     */
    public void setGroups(List<GroupItem> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
    }

    public final class GroupHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public View.OnClickListener clickListener;

        GroupHolder(View itemView) {
            super(itemView);
            ImageView imageView = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.text);
            itemView.setOnClickListener(clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is -1 while a change is pending; such a tap is ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onGroupClick(getGroup(position));
                    }
                }
            });
        }
    }
}
