/*
 * Shows a list of message items as cards in a RecyclerView, tinting each row with one of two
 * colors according to the item's sent mark. Each holder looks up its views once, and
 * onBindViewHolder refills them by position from the adapter's list. A tap on a row reports that
 * row's adapter position to the GroupClickListener given to the constructor.
 */
package app.groups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import j1.MessageItem;

import java.util.List;

import ru.subprogram.wordsforloved.app.R;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;
        public final View rowLayout;
        public final TextView textView;
        /**
         * Holds the same listener object that the constructor attaches to the row view.
         */
        public View.OnClickListener clickListener;

        GroupViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card);
            rowLayout = view.findViewById(R.id.layout);
            textView = view.findViewById(R.id.text);
            // The listener is kept in the holder's field and set on the whole row, so a tap
            // anywhere on it is forwarded with the holder's adapter position, unless that is -1
            // while a change is pending.
            view.setOnClickListener(clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays correct after rows move.
                    int position = GroupViewHolder.this.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        GroupAdapter.this.clickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    /**
     * This is the list object passed to the constructor, not a copy, so setItems also changes the
     * caller's list.
     */
    private final List<MessageItem> items;
    private final GroupClickListener clickListener;
    private final LayoutInflater inflater;
    private final int itemBackgroundColor;
    private final int sentBackgroundColor;

    public GroupAdapter(Context ctx, GroupClickListener clickListener, List<MessageItem> items) {
        this.clickListener = clickListener;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        // Both colors are resolved once here, so each bind only picks between two stored ints.
        itemBackgroundColor = ctx.getResources().getColor(R.color.data_item_background_color);
        sentBackgroundColor = ctx.getResources().getColor(R.color.data_item_background_color_sent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        MessageItem item = items.get(position);
        // Card and inner layout get the same color, so a sent item is tinted across the whole row.
        holder.cardView.setCardBackgroundColor(item.isSentMark() ? sentBackgroundColor : itemBackgroundColor);
        holder.rowLayout.setBackgroundColor(item.isSentMark() ? sentBackgroundColor : itemBackgroundColor);
        holder.textView.setText(item.getMessage());
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = inflater.inflate(R.layout.group_item, parent, false);
        return new GroupViewHolder(item);
    }

    /**
     * Replaces the contents of the existing list in place rather than swapping the reference.
     */
    public void setItems(List<MessageItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }
}
