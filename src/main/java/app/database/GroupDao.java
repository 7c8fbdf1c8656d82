/*
 * Maps rows of WFL_GROUP to GroupItem objects. findById looks up one group by its key and returns
 * null when it is absent. findByDataId returns every group whose group_data_id matches, or an
 * empty list when none do. Both pass ids as string bind arguments and close their cursor on each
 * exit path.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import j1.GroupItem;

/**
 * The groups table
 */

public class GroupDao {
    private final SQLiteDatabase database;

    public GroupDao(SQLiteDatabase db) {
        this.database = db;
    }

    /**
     * Reads the id, the owning data id, the subtitle and three rating columns from the row the
     * cursor is on; the caller positions the cursor.
     */
    private GroupItem readGroup(Cursor cursor) {
        GroupItem groupItem = new GroupItem();
            groupItem.setId(cursor.getInt(cursor.getColumnIndex("group_id")));
            groupItem.setDataId(cursor.getInt(cursor.getColumnIndex("group_data_id")));
            groupItem.setSubtitle(cursor.getString(cursor.getColumnIndex("group_subtitle")));
            groupItem.setTotalRating(cursor.getInt(cursor.getColumnIndex("group_total_rating")));
            groupItem.setMinRating(cursor.getInt(cursor.getColumnIndex("group_min_rating")));
            groupItem.setMaxRating(cursor.getInt(cursor.getColumnIndex("group_max_rating")));
        return groupItem;
    }

    /**
     * Find a group by id
     *
     * @param id The group id
     * @return GroupItem
     */
    public GroupItem findById(int id) {
        // execute a query
        try (final Cursor cursor = database.rawQuery("SELECT * FROM WFL_GROUP WHERE group_id=? LIMIT 1",
                new String[]{String.valueOf(id)})
        ) {
            while (cursor.moveToNext()) {
                return readGroup(cursor);
            }
        }
        return null;
    }

    /**
     * Load by data_id
     *
     * @param dataId The data_id
     * @return List<GroupItem>
     */
    public List<GroupItem> findByDataId(int dataId) {
        // The cursor is opened outside try-with-resources, and the finally block below releases it
        // even when readGroup throws.
        final Cursor cursor = database.rawQuery("SELECT * FROM WFL_GROUP WHERE group_data_id=?",
                new String[]{String.valueOf(dataId)});
        try {
            final List<GroupItem> items = new ArrayList<>();
            while (cursor.moveToNext()) {
                items.add(readGroup(cursor));
            }
            return items;
        } finally {
            cursor.close();
        }
    }
}
