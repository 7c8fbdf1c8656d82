/*
 * Looks up one WFL_SETTING row by the numeric id of a SettingKey and turns it into a Setting. The
 * stored id is converted back to a key with SettingKey.fromId, and the method returns null when no
 * row exists.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import j1.Setting;
import j1.SettingKey;

/**
 * The setting table
 */

public class SettingDao {
    private final SQLiteDatabase database;

    public SettingDao(SQLiteDatabase db) {
        this.database = db;
    }

    private Setting readSetting(Cursor cursor) {
        Setting setting = new Setting();
            setting.setKey(SettingKey.fromId(cursor.getInt(cursor.getColumnIndex("setting_id"))));
            setting.setValue(cursor.getString(cursor.getColumnIndex("setting_val")));
        return setting;
    }

    public Setting findSetting(final SettingKey key) {
        // execute a query
        try (final
        Cursor cursor = database.rawQuery(
                "SELECT setting_id, setting_val FROM WFL_SETTING WHERE setting_id = ? ",
                new String[]{
                        Integer.toString(key.getId())}
        )) {
            // If several rows share the id, only the first is returned.
            while (cursor.moveToNext()) {
                return readSetting(cursor);
            }
            return null;
        }
    }
}
