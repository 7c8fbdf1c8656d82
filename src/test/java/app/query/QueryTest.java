/*
 * Tests the app's query layer on a real SQLite database that AppDatabase opens under Robolectric.
 * An anonymous InsertionAdapter writes MessageItem rows into WFL_ITEM, and a second test checks
 * how it hands out its compiled insert statement. RawQuery and RoomSQLiteQuery binding is checked
 * by inserting into a scratch eleven-column table and reading the row back through SQLite's
 * quote(). The last test checks how RoomSQLiteQuery objects are kept and reused in their shared
 * pool.
 */
package app.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;

import app.database.ItemDao;
import app.sqlite.CompiledQuery;
import app.sqlite.ExecutableStatement;
import app.sqlite.RawQuery;
import g1.AppDatabase;
import j1.MessageItem;

/**
 * Binding query arguments to real statements, the query pool and the shared insert statement.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own database
     * handle and its own adapter.
     */
    private final SQLiteDatabase db = new AppDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();

    /**
     * The adapter compiles its statement through a RoomDatabase wrapped around the same db, so
     * rows it inserts are visible to the ItemDao that reads db.
     */
    private final InsertionAdapter<MessageItem> insertion = new InsertionAdapter<MessageItem>(new RoomDatabase(db)) {
        @Override
        protected String createQuery() {
            return "INSERT INTO WFL_ITEM (item_id, item_group_id, item_message, item_rating) VALUES (?, ?, ?, ?)";
        }

        @Override
        protected void bind(ExecutableStatement statement, MessageItem entity) {
            // Bind indexes are 1-based and must follow the column order in createQuery: id, group
            // id, message, rating.
            statement.bindLong(1, entity.getId());
            statement.bindLong(2, entity.getGroupId());
            statement.bindString(3, entity.getMessage());
            statement.bindLong(4, entity.getRating());
        }
    };

    /**
     * Runs the query as an insert into a table of eleven columns and reads the row back quoted.
     */
    private String insertAndRead(CompiledQuery query) {
        // The columns have no declared type, so SQLite keeps each value in the storage class it
        // was bound with, and quote() shows that class. The table is created without IF NOT
        // EXISTS, so this helper can run only once per test.
        db.execSQL("CREATE TABLE t (a, b, c, d, e, f, g, h, i, j, k)");
        // The statement is compiled through RoomDatabase because bindTo takes an
        // ExecutableStatement, not a framework SQLiteStatement.
        ExecutableStatement statement = new RoomDatabase(db).compileStatement(query.getSql());
        query.bindTo(statement);
        statement.executeInsert();
        try (Cursor cursor = db.rawQuery("SELECT quote(a) || ' ' || quote(b) || ' ' || quote(c) || ' ' || quote(d)"
                + " || ' ' || quote(e) || ' ' || quote(f) || ' ' || quote(g) || ' ' || quote(h) || ' ' || quote(i)"
                + " || ' ' || quote(j) || ' ' || quote(k) FROM t", null)) {
            // The table was just created and holds one row, so the first row is the inserted one.
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void insertPutsAnEntityIntoTheSchema() {
        MessageItem item = new MessageItem();
        item.setId(20);
        item.setGroupId(3);
        item.setMessage("Обнимаю!");
        item.setRating(3);
        // The same object is inserted twice with only its id changed, which gives rows 20 and 21.
        // This works because the adapter binds the field values at the moment of each insert.
        insertion.insert(item);
        item.setId(21);
        insertion.insert(item);
        ItemDao items = new ItemDao(db);
        assertEquals("Обнимаю!", items.findById(20).getMessage());
        assertEquals(21, items.findById(21).getId());
        // Group 3 already holds three seeded messages, and the two inserted rows bring the count
        // to 5.
        assertEquals(5, items.countByGroup(3));
    }

    @Test
    public void sharedStatementIsReusedOnlyAfterRelease() {
        // A statement that is held and not yet released is not handed out a second time. After
        // release, the same object comes back.
        ExecutableStatement held = insertion.acquire();
        assertNotSame(held, insertion.acquire());
        insertion.release(held);
        assertSame(held, insertion.acquire());
    }

    @Test
    public void rawQueryBindsEachSupportedType() {
        // The eleven values map in order to columns a to k. The float 1.5f is stored as REAL, int,
        // short and byte become integers, and true and false become 1 and 0.
        Object[] args = {null, new byte[]{1, 2}, 1.5f, 2.5, 3L, 4, (short) 5, (byte) 6, "s", true, false};
        assertEquals("NULL X'0102' 1.5 2.5 3 4 5 6 's' 1 0",
                insertAndRead(new RawQuery("INSERT INTO t VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", args)));
        // An argument of a type with no binding rule fails with IllegalArgumentException when it
        // is bound. The acquired statement only gives bindTo a target.
        assertThrows(IllegalArgumentException.class,
                () -> new RawQuery("SELECT ?", new Object[]{new Object()}).bindTo(insertion.acquire()));
    }

    @Test
    public void roomQueryBindsEachType() {
        // Five placeholders are declared and bound at indexes 1 to 5. Columns f to k are left out
        // of the insert, so they read back as NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("INSERT INTO t (a, b, c, d, e) VALUES (?, ?, ?, ?, ?)", 5);
        query.bindNull(1);
        query.bindLong(2, 7);
        query.bindDouble(3, 1.5);
        query.bindString(4, "s");
        query.bindBlob(5, new byte[]{1, 2});
        assertEquals("NULL 7 1.5 's' X'0102' NULL NULL NULL NULL NULL NULL", insertAndRead(query));
    }

    @Test
    public void pooledQueriesAreReusedAndThePoolIsTrimmed() {
        // Clearing the shared pool first makes the key set checked at the end depend only on this
        // test.
        RoomSQLiteQuery.QUERY_POOL.clear();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT ?, ?", 2);
        query.release();
        // The released query had room for two arguments, yet a request for one argument gets that
        // same object back, with its SQL replaced.
        RoomSQLiteQuery again = RoomSQLiteQuery.acquire("SELECT ?", 1);
        assertSame(query, again);
        assertEquals("SELECT ?", again.getSql());

        // Sixteen queries with capacities 1 to 16 are acquired and then all released. The
        // capacity-2 query from above is still held and never returned.
        RoomSQLiteQuery[] queries = new RoomSQLiteQuery[16];
        for (int i = 0; i < queries.length; i++) {
            queries[i] = RoomSQLiteQuery.acquire("SELECT 1", i + 1);
        }
        for (RoomSQLiteQuery pooled : queries) {
            pooled.release();
        }
        Set<Integer> smallest = new TreeSet<>();
        for (int i = 1; i <= 10; i++) {
            smallest.add(i);
        }
        // After the sixteen releases, only capacities 1 to 10 remain as keys, so 11 to 16 were
        // dropped from the pool.
        assertEquals(smallest, RoomSQLiteQuery.QUERY_POOL.keySet());
    }
}
