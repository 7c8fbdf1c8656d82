/*
 * Holds one WFL_GROUP row; dataId links it to its data set, and id is the key that its messages
 * carry in item_group_id.
 */
package j1;

/**
 * A group of messages: a row of WFL_GROUP.
 */
public class GroupItem {
    private int id;
    private int dataId;
    private String subtitle;
    private int totalRating;
    /**
     * minRating and maxRating bound the scale in AppRepository.getRating. For min 1 and max 5, a
     * rating of 3 gives 5 * (3 - 1) / 4 = 2.5 stars; when they are equal, the range is zero and
     * full stars are shown.
     */
    private int minRating;
    private int maxRating;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTotalRating(int totalRating) {
        this.totalRating = totalRating;
    }

    public int getMinRating() {
        return minRating;
    }

    public void setMinRating(int minRating) {
        this.minRating = minRating;
    }

    public int getMaxRating() {
        return maxRating;
    }

    public void setMaxRating(int maxRating) {
        this.maxRating = maxRating;
    }
}
