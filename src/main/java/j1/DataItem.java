/*
 * Holds one WFL_DATA row; groupsName is the value a data set is looked up by, and id is what its
 * groups carry in group_data_id.
 */
package j1;

/**
 * A data set: a row of WFL_DATA.
 */
public class DataItem {
    private int id;
    private String title;
    private String groupsName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroupsName() {
        return groupsName;
    }

    public void setGroupsName(String groupsName) {
        this.groupsName = groupsName;
    }
}
