package i1;

import java.util.List;

import j1.DataItem;
import j1.GroupItem;
import j1.MessageItem;

/**
 * The data source that the hosts hand to the fragments.
 */
public interface DataStore {
    /**
     * Returns the data set with this groups name, or null when none has it.
     */
    DataItem getDataItem(String groupsName);

    /**
     * Returns the data set's groups in a list that the caller may refill.
     */
    List<GroupItem> getGroups(DataItem dataItem);

    /**
     * Returns the group and loads its messages, which getMessages then returns.
     */
    GroupItem getGroup(int id);

    List<MessageItem> getMessages();

    /**
     * Returns the message's rating in stars, scaled between its group's min and max ratings.
     */
    float getRating(MessageItem item);

    void updateSent(int id, boolean sent, String name);
}
