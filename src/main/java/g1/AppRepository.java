package g1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.database.DataDao;
import app.database.GroupDao;
import app.database.ItemDao;
import i1.DataStore;
import j1.DataItem;
import j1.GroupItem;
import j1.MessageItem;

/**
 * The data source over the app's database. It keeps the messages of the group loaded last, so
 * that the screens share one list.
 */
public class AppRepository implements DataStore {
    // The stars of the message screen's RatingBar.
    private static final float STARS = 5;

    private final DataDao dataDao;
    private final GroupDao groupDao;
    private final ItemDao itemDao;
    private List<MessageItem> messages = new ArrayList<>();

    public AppRepository(Context context) {
        SQLiteDatabase database = new AppDatabase(context).getWritableDatabase();
        dataDao = new DataDao(database);
        groupDao = new GroupDao(database);
        itemDao = new ItemDao(database);
    }

    public List<DataItem> getDataItems() {
        return dataDao.getAll();
    }

    public int findIdByMessage(String message) {
        return itemDao.findIdByMessage(message);
    }

    @Override
    public DataItem getDataItem(String groupsName) {
        return dataDao.findByGroupName(groupsName);
    }

    @Override
    public List<GroupItem> getGroups(DataItem dataItem) {
        return groupDao.findByDataId(dataItem.getId());
    }

    @Override
    public GroupItem getGroup(int id) {
        GroupItem group = groupDao.findById(id);
        messages = itemDao.getItemsByGroup(group);
        return group;
    }

    @Override
    public List<MessageItem> getMessages() {
        return messages;
    }

    @Override
    public float getRating(MessageItem item) {
        GroupItem group = groupDao.findById(item.getGroupId());
        int range = group.getMaxRating() - group.getMinRating();
        // A group whose messages all share one rating shows them all at full stars.
        if (range == 0) {
            return STARS;
        }
        return STARS * (item.getRating() - group.getMinRating()) / range;
    }

    @Override
    public void updateSent(int id, boolean sent, String name) {
        itemDao.updateSent(id, sent, name);
    }
}
