/*
 * Builds a StatementCache over an in-memory table whose name is an SQL keyword. It then runs
 * insert, select, update and delete through the cached statements, and shows that each getter
 * hands back the same statement object.
 */
package com.zalvaza.sdk.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatementCacheTest {

    @Test
    public void statementsInsertSelectUpdateDeleteByKeyAndAreReused() {
        // A null path gives an in-memory database.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // "order" is a keyword, so names must be quoted; values go as parameters
        db.execSQL("CREATE TABLE \"order\" (id INTEGER, name TEXT, PRIMARY KEY (id))");
        StatementCache cache = new StatementCache(db, "order", new String[]{"name", "id"}, new String[]{"id"});

        SQLiteStatement insert = cache.getInsertStatement();
        assertSame(insert, cache.getInsertStatement());
        // Insert binds in column order, name then id, and the quote in the name is carried safely
        // as a parameter.
        insert.bindAllArgsAsStrings(new String[]{"o'neil", "1"});
        insert.executeInsert();
        insert.bindAllArgsAsStrings(new String[]{"b", "2"});
        insert.executeInsert();

        SQLiteStatement select = cache.getSelectStatement();
        // Select binds the key and returns the first column.
        select.bindLong(1, 1);
        assertEquals("o'neil", select.simpleQueryForString());

        SQLiteStatement update = cache.getUpdateStatement();
        // Update binds the columns, then the key: name "c", id 1, where id 1.
        update.bindAllArgsAsStrings(new String[]{"c", "1", "1"});
        assertEquals(1, update.executeUpdateDelete());
        select.bindLong(1, 1);
        assertEquals("c", select.simpleQueryForString());

        SQLiteStatement delete = cache.getDeleteStatement();
        delete.bindLong(1, 2);
        assertEquals(1, delete.executeUpdateDelete());
        // Only row 1 remains after deleting row 2.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "\"order\""));
        assertSame(delete, cache.getDeleteStatement());
        db.close();
    }
}
