/*
 * Creates the app's four tables on first open and seeds them with one data set, three groups and
 * nine messages, all inside onCreate. The groups' rating columns are what AppRepository.getRating
 * scales a message's stars between. No upgrade steps exist, so the schema stays at version 1.
 */
package g1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: creates the tables that the DAOs read and fills them with the seed data.
 */
public class AppDatabase extends SQLiteOpenHelper {

    // group_id, group_data_id, group_subtitle, group_total_rating, group_min_rating, group_max_rating
    private static final Object[][] GROUPS = {
            {1, 1, "Доброе утро", 9, 1, 5},
            {2, 1, "Спокойной ночи", 9, 2, 4},
            {3, 1, "Love", 9, 3, 3},
    };

    // item_id, item_group_id, item_message, item_rating
    private static final Object[][] ITEMS = {
            {1, 1, "Доброе утро, солнышко!", 5},
            {2, 1, "Просыпайся, я уже скучаю.", 3},
            {3, 1, "Good morning, sunshine!", 1},
            {4, 2, "Спокойной ночи, моя радость.", 4},
            {5, 2, "Сладких снов, целую. Жду встречи!", 2},
            {6, 2, "Good night, my love.", 3},
            {7, 3, "I love you.", 3},
            {8, 3, "Я тебя люблю!", 3},
            {9, 3, "Ты - моё счастье.", 3},
    };

    /**
     * The file name and version 1 are what SQLiteOpenHelper uses to decide whether onCreate runs;
     * it runs only when the file does not exist yet.
     */
    public AppDatabase(Context context) {
        super(context, "wfl.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE WFL_DATA (data_id INTEGER PRIMARY KEY, data_title TEXT, data_groups_name TEXT)");
        db.execSQL("CREATE TABLE WFL_GROUP (group_id INTEGER PRIMARY KEY, group_data_id INTEGER, group_subtitle TEXT,"
                + " group_total_rating INTEGER, group_min_rating INTEGER, group_max_rating INTEGER)");
        // item_sent_mark defaults to 0, so each seeded message starts unsent, and item_sent_name
        // starts null.
        db.execSQL("CREATE TABLE WFL_ITEM (item_id INTEGER PRIMARY KEY, item_group_id INTEGER, item_message TEXT,"
                + " item_rating INTEGER, item_sent_mark INTEGER NOT NULL DEFAULT 0, item_sent_name TEXT)");
        db.execSQL("CREATE TABLE WFL_SETTING (setting_id INTEGER PRIMARY KEY, setting_val TEXT)");
        // The single data row has id 1, which every seeded group names in group_data_id.
        db.execSQL("INSERT INTO WFL_DATA VALUES (?, ?, ?)", new Object[]{1, "Слова для любимых", "Сообщения"});
        for (Object[] group : GROUPS) {
            // The insert is positional, so each GROUPS row must list its values in the table's
            // column order. Each group's total of 9 is the sum of its items' ratings, for example
            // 5 + 3 + 1 for group 1.
            db.execSQL("INSERT INTO WFL_GROUP VALUES (?, ?, ?, ?, ?, ?)", group);
        }
        for (Object[] item : ITEMS) {
            // Only four columns are named, so the sent columns take their defaults. Group 3's
            // items all rate 3, so min equals max and getRating shows them at full stars.
            db.execSQL("INSERT INTO WFL_ITEM (item_id, item_group_id, item_message, item_rating) VALUES (?, ?, ?, ?)", item);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
