/*
 * Reads rows of the WFL_DATA table into DataItem objects through one cursor mapper. getAll returns
 * every row in cursor order, and findByGroupName returns the first row whose data_groups_name
 * matches, or null.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import j1.DataItem;

/**
 * Data table
 */

public class DataDao {
    private final SQLiteDatabase database;

    public DataDao(SQLiteDatabase db) {
        this.database = db;
    }

    /**
     * Copies data_id, data_title and data_groups_name from the cursor's current row, so the caller
     * must have moved the cursor onto a row first.
     */
    private DataItem readData(Cursor cursor) {
        DataItem dataItem = new DataItem();
            dataItem.setId(cursor.getInt(cursor.getColumnIndex("data_id")));
            dataItem.setTitle(cursor.getString(cursor.getColumnIndex("data_title")));
            dataItem.setGroupsName(cursor.getString(cursor.getColumnIndex("data_groups_name")));
        return dataItem;
    }

    public List<DataItem> getAll() {
        try (final
        Cursor cursor = database.rawQuery("SELECT * FROM WFL_DATA", new String[]{})
        ) {
            final List<DataItem> items = new ArrayList<>();
            while (cursor.moveToNext()) {
                items.add(readData(cursor));
            }
            return items;
        }
    }

    public DataItem findByGroupName(String dataGroupsName) {
        // execute a query
        try (final
        Cursor cursor = database.rawQuery("SELECT * FROM WFL_DATA WHERE data_groups_name=? LIMIT 1",
                new String[]{dataGroupsName})
        ) {
            // With LIMIT 1 the body runs at most once and returns the first row; an empty result
            // falls through to null.
            while (cursor.moveToNext()) {
                return readData(cursor);
            }
        }
        return null;
    }
}
