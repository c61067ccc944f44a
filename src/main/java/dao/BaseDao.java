/*
 * Shared base for the cache DAOs. Subclasses pass SQL with ? placeholders and matching args to
 * queryList or queryFirst, which turn each row into an object through a RowReader. They write
 * through insertAll and delete, which run inside a Room transaction on the open helper's writable
 * database. Every query and write first asserts that the caller is not in a suspending
 * transaction. The column helpers find columns by name, so readers do not depend on column order.
 */
package dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * What the menu cache DAOs share: parameterised queries, replacing inserts and deletes on the
 * Room database they were made for.
 */
public abstract class BaseDao {

    /** Reads one row of the cursor into an object. */
    public interface RowReader<T> {
        T read(Cursor cursor);
    }

    public final RoomDatabase database;

    protected BaseDao(RoomDatabase database) {
        this.database = database;
    }

    /** "?,?,?" for count values. */
    protected static String placeholders(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // For count 3 the loop yields "?" and then ",?" twice, giving "?,?,?". A count of 0 or
            // less gives no placeholders at all.
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.toString();
    }

    /** first followed by the values of rest, as query arguments. */
    protected static Object[] args(Object first, Object[] rest) {
        Object[] all = new Object[rest.length + 1];
        all[0] = first;
        // Shifts rest one slot to the right, so first binds to the first ? and rest fills the IN
        // list. For example, ("app", ["a","b"]) gives ["app","a","b"].
        System.arraycopy(rest, 0, all, 1, rest.length);
        return all;
    }

    protected <T> ArrayList<T> queryList(String sql, Object[] args, RowReader<T> reader) {
        database.assertNotSuspendingTransaction();
        ArrayList<T> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when the reader throws.
        try (Cursor cursor = database.query(sql, args)) {
            while (cursor.moveToNext()) {
                rows.add(reader.read(cursor));
            }
        }
        return rows;
    }

    protected <T> T queryFirst(String sql, Object[] args, RowReader<T> reader) {
        // The LIMIT is appended to the text, so sql must end where a LIMIT clause may follow. When
        // no row matches, the result is null.
        List<T> rows = queryList(sql + " LIMIT 1", args, reader);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Writes every row in one transaction, replacing rows with the same key. */
    protected void insertAll(String table, List<ContentValues> rows) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            for (ContentValues values : rows) {
                // CONFLICT_REPLACE removes any row whose key clashes and then inserts the new
                // values.
                database.getOpenHelper().getWritableDatabase().insert(table, SQLiteDatabase.CONFLICT_REPLACE, values);
            }
            // Without this mark, endTransaction rolls back, so one failing row discards the whole
            // batch.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    protected int delete(String table, String where, Object[] args) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int count = database.getOpenHelper().getWritableDatabase().delete(table, where, args);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }

    protected static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    protected static long number(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    protected static Integer integer(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }
}
