package app.groups;

public interface GroupClickListener {
    /**
     * pos is the holder's adapter position for the clicked row.
     */
    void onItemClick(int pos);
}
