/*
 * Reads and updates message rows in WFL_ITEM. Lookups by id, by message text and by group map rows
 * through readItem. countByGroup goes through queryCount, which reads a single integer column.
 * updateSent writes the sent flag and, optionally, the sender name. A missing row yields null from
 * findById and -1 from findIdByMessage, and the list queries return empty lists.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import j1.GroupItem;
import j1.MessageItem;

/**
 * Messages
 */

public class ItemDao {
    private final SQLiteDatabase database;

    public ItemDao(SQLiteDatabase db) {
        this.database = db;
    }

    /**
     * item_sent_mark is stored as an integer, and any value above zero maps to true, so 0 or a
     * negative value reads as not sent.
     */
    private MessageItem readItem(Cursor cursor) {
        MessageItem messageItem = new MessageItem();
        messageItem.setId(cursor.getInt(cursor.getColumnIndex("item_id")));
        messageItem.setGroupId(cursor.getInt(cursor.getColumnIndex("item_group_id")));
        messageItem.setMessage(cursor.getString(cursor.getColumnIndex("item_message")));
        messageItem.setRating(cursor.getInt(cursor.getColumnIndex("item_rating")));
        messageItem.setSentMark(cursor.getInt(cursor.getColumnIndex("item_sent_mark")) > 0);
        messageItem.setSentName(cursor.getString(cursor.getColumnIndex("item_sent_name")));
        return messageItem;
    }

    /**
     * Find by message id
     *
     * @param id Message Id
     * @return MessageItem
     */
    public MessageItem findById(int id) {
        //execute a query
        try (final Cursor cursor = database.rawQuery("SELECT * FROM WFL_ITEM WHERE item_id=? LIMIT 1",
                new String[]{String.valueOf(id)})
        ) {
            while (cursor.moveToNext()) {
                return readItem(cursor);
            }
        }
        return null;
    }

    /**
     * Find message id by message
     *
     * @param message Message
     * @return int
     */
    public int findIdByMessage(String message) {
        //execute a query
        try (final
        Cursor cursor = database.rawQuery("SELECT item_id FROM WFL_ITEM WHERE item_message=? LIMIT 1",
                new String[]{String.valueOf(message)})
        ) {
            // Only item_id is selected, so it is read directly without building a MessageItem; -1
            // is the not-found value returned after an empty cursor.
            while (cursor.moveToNext()) {
                return cursor.getInt(cursor.getColumnIndex("item_id"));
            }
        }
        return -1;
    }

    // Query with return value
    private int queryCount(String query, final int groupId) {
        // Reads column 0 of the first row. A COUNT(*) query always yields exactly one row, so the
        // 0 fallback applies only to queries that return none. The query must hold exactly one ?
        // placeholder, which is bound to groupId.
        final Cursor cursor = database.rawQuery(query,
                new String[]{String.valueOf(groupId)});
        try {
            while (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Count of items by group
     *
     * @param groupId The group id
     * @return int
     */
    public int countByGroup(int groupId) {
        // For example, a group with three message rows returns 3, and an unknown group id returns
        // 0.
        return queryCount("SELECT COUNT(*) FROM WFL_ITEM WHERE item_group_id=?", groupId);
    }

    /**
     * Get the sent messages
     *
     * @return List<MessageItem>
     */
    public List<MessageItem> getSentItems() {
        // execute a query
        try (final Cursor cursor = database.rawQuery("SELECT * FROM WFL_ITEM WHERE item_sent_mark=1",
                new String[]{})
        ) {
            final List<MessageItem> items = new ArrayList<>();
            while (cursor.moveToNext()) {
                items.add(readItem(cursor));
            }
            return items;
        }
    }

    /**
     * Get All by group
     *
     * @param group The GroupItem
     * @return List<MessageItem>
     */
    public List<MessageItem> getItemsByGroup(GroupItem group) {
        // group must be non-null, since its id is read before the query runs.
        final Cursor cursor = database.rawQuery("SELECT * FROM WFL_ITEM WHERE item_group_id=?",
                new String[]{String.valueOf(group.getId())});
        try {
            final List<MessageItem> items = new ArrayList<>();
            while (cursor.moveToNext()) {
                items.add(readItem(cursor));
            }
            return items;
        } finally {
            cursor.close();
        }
    }

    /**
     * Mark of sent
     *
     * @param itemId The item id
     * @param value  true/false
     */
    public void updateSent(int itemId, boolean value, final String sentName) {
        try {
            final ContentValues values = new ContentValues();
            // Booleans are stored as 1 or 0, which matches the item_sent_mark=1 filter in
            // getSentItems.
            values.put("item_sent_mark", value ? 1 : 0);
            // A null sentName leaves the stored item_sent_name unchanged instead of clearing it.
            if (sentName != null)
                values.put("item_sent_name", sentName);
            // Exceptions from building or running the update are caught and dropped, so callers
            // cannot tell whether the row changed; an unknown itemId updates no rows.
            database.update("WFL_ITEM", values, "item_id = ?",
                    new String[]{String.valueOf(itemId)});
        } catch (Exception ignored) {
        }
    }
}
