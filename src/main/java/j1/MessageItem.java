/*
 * Holds one WFL_ITEM row; groupId ties it to its group, and rating is the raw value scaled into
 * stars by its group's bounds.
 */
package j1;

/**
 * A message: a row of WFL_ITEM.
 */
public class MessageItem {
    private int id;
    private int groupId;
    private String message;
    private int rating;
    /**
     * Mirrors item_sent_mark. ItemFragment and MainActivity.markSent write storage first and then
     * set this copy, so the shared list matches without a reload.
     */
    private boolean sentMark;
    /**
     * Can be null: unchecking the box and markSent both store a null name.
     */
    private String sentName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public boolean isSentMark() {
        return sentMark;
    }

    public void setSentMark(boolean sentMark) {
        this.sentMark = sentMark;
    }

    public String getSentName() {
        return sentName;
    }

    public void setSentName(String sentName) {
        this.sentName = sentName;
    }
}
