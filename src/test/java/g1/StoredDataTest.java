/*
 * Tests the four DAOs and AppRepository against the schema and seed rows that AppDatabase creates,
 * with the database opened anew before each test. The seed data has data set 1 named "Сообщения"
 * with three groups. Group 2 holds messages 4 to 6, and no row starts out marked as sent. The
 * tests cover rows that are found, lookups with no match, a setting row written directly, the
 * repository's sent-mark writes and its rating scale.
 */
package g1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.database.DataDao;
import app.database.GroupDao;
import app.database.ItemDao;
import app.database.SettingDao;
import j1.GroupItem;
import j1.MessageItem;
import j1.Setting;
import j1.SettingKey;
import ru.subprogram.wordsforloved.app.CAApplication;

/**
 * The DAOs and the repository on the app's own schema and seed data.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredDataTest {
    private SQLiteDatabase db;
    private ItemDao items;

    @Before
    public void open() {
        // This runs before every test, so each test gets a new handle and a new ItemDao.
        db = new AppDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        items = new ItemDao(db);
    }

    @Test
    public void readsDataSetsGroupsAndMessages() {
        assertEquals("Сообщения", new DataDao(db).getAll().get(0).getGroupsName());
        assertEquals(1, new DataDao(db).findByGroupName("Сообщения").getId());
        GroupDao groups = new GroupDao(db);
        assertEquals(3, groups.findByDataId(1).size());
        GroupItem night = groups.findById(2);
        assertEquals("Спокойной ночи", night.getSubtitle());
        assertEquals(1, night.getDataId());
        // getItemsByGroup takes the GroupItem itself rather than its id, and it returns the
        // messages in seed order.
        List<MessageItem> messages = items.getItemsByGroup(night);
        assertEquals(3, messages.size());
        assertEquals("Спокойной ночи, моя радость.", messages.get(0).getMessage());
        assertEquals(2, messages.get(0).getGroupId());
        assertEquals(3, items.countByGroup(2));
        assertEquals(6, items.findIdByMessage("Good night, my love."));
        assertEquals(4, items.findById(4).getRating());
    }

    @Test
    public void lookupsThatFindNothing() {
        assertNull(new DataDao(db).findByGroupName("none"));
        assertNull(new GroupDao(db).findById(99));
        assertTrue(new GroupDao(db).findByDataId(99).isEmpty());
        assertNull(items.findById(99));
        // Each kind of lookup has its own miss value: -1 for an id, 0 for a count, null for a
        // single row and an empty list for findByDataId.
        assertEquals(-1, items.findIdByMessage("none"));
        assertEquals(0, items.countByGroup(99));
        assertNull(new SettingDao(db).findSetting(SettingKey.SENT_NAME));
    }

    @Test
    public void readsAStoredSetting() {
        ContentValues values = new ContentValues();
        // The row is keyed by the enum's numeric id, and findSetting maps that id back to the
        // SettingKey constant.
        values.put("setting_id", SettingKey.SENT_NAME.getId());
        values.put("setting_val", "Masha");
        db.insert("WFL_SETTING", null, values);
        Setting setting = new SettingDao(db).findSetting(SettingKey.SENT_NAME);
        assertEquals(SettingKey.SENT_NAME, setting.getKey());
        assertEquals("Masha", setting.getValue());
    }

    @Test
    public void storesAndClearsASentMarkWithItsName() {
        // The repository belongs to the application rather than being built on db. Its writes
        // still show up through items, so both read the same stored data.
        AppRepository repository = ((CAApplication) RuntimeEnvironment.getApplication()).getRepository();
        repository.updateSent(4, true, "Masha");
        assertTrue(items.findById(4).isSentMark());
        assertEquals("Masha", items.findById(4).getSentName());
        assertEquals(4, items.getSentItems().get(0).getId());
        // Clearing the mark with a null name leaves getSentItems empty, because item 4 was the
        // only sent row.
        repository.updateSent(4, false, null);
        assertFalse(items.findById(4).isSentMark());
        assertTrue(items.getSentItems().isEmpty());
    }

    @Test
    public void ratingIsScaledBetweenTheGroupsMinAndMax() {
        AppRepository repository = ((CAApplication) RuntimeEnvironment.getApplication()).getRepository();
        // getGroup selects the group whose messages getMessages then returns, and getRating scales
        // within that selected group.
        repository.getGroup(1);
        List<MessageItem> morning = repository.getMessages();
        // In group 1 the scores run 5, 2.5 and 0. The first message sits at the top of the 0 to 5
        // range, the third at the bottom and the second at the midpoint.
        assertEquals(5f, repository.getRating(morning.get(0)), 0.001f);
        assertEquals(2.5f, repository.getRating(morning.get(1)), 0.001f);
        assertEquals(0f, repository.getRating(morning.get(2)), 0.001f);
        repository.getGroup(3);
        assertEquals(5f, repository.getRating(repository.getMessages().get(0)), 0.001f);
    }
}
