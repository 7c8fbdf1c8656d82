package app.groups;

public interface GroupClickListener {
    /**
     * pos is the holder's o() value for the clicked row.
     */
    void onItemClick(int pos);
}
