/*
 * Holds one lazily compiled SQLiteStatement each for insert, delete, update and select on a single
 * table. SqlBuilder builds the SQL from the table name, the columns and the key columns. Each
 * getter compiles outside the lock, stores its statement under the lock only if none is stored
 * yet, and closes its own copy if another thread stored first. Once a statement is stored, every
 * caller of that getter gets the same object.
 */
package com.zalvaza.sdk.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.zalvaza.sdk.sql.SqlBuilder;

public class StatementCache {
    private final SQLiteDatabase database;
    private SQLiteStatement insertStatement;
    private SQLiteStatement deleteStatement;
    private SQLiteStatement updateStatement;
    private final String tableName;
    private SQLiteStatement selectStatement;
    private final String[] columns;
    private final String[] keyColumns;

    public StatementCache(SQLiteDatabase database, String tableName, String[] columns, String[] keyColumns) {
        this.database = database;
        this.tableName = tableName;
        this.columns = columns;
        this.keyColumns = keyColumns;
    }

    public SQLiteStatement getInsertStatement() {
        // For example, two threads both see null and both compile. The one that enters the
        // synchronized block first stores its statement; the other finds the field set and closes
        // its own copy, and both return the stored one.
        if (this.insertStatement == null) {
            SQLiteStatement compileStatement = this.database.compileStatement(SqlBuilder.buildInsert("INSERT INTO ", tableName, columns));
            synchronized (this) {
                if (this.insertStatement == null) {
                    this.insertStatement = compileStatement;
                }
            }
            if (this.insertStatement != compileStatement) {
                compileStatement.close();
            }
        }
        return this.insertStatement;
    }

    public SQLiteStatement getDeleteStatement() {
        if (this.deleteStatement == null) {
            // Built from keyColumns only, while insert uses columns.
            SQLiteStatement compileStatement = this.database.compileStatement(SqlBuilder.buildDelete(tableName, keyColumns));
            synchronized (this) {
                if (this.deleteStatement == null) {
                    this.deleteStatement = compileStatement;
                }
            }
            if (this.deleteStatement != compileStatement) {
                compileStatement.close();
            }
        }
        return this.deleteStatement;
    }

    public SQLiteStatement getUpdateStatement() {
        if (this.updateStatement == null) {
            // Uses both columns and keyColumns, as select does.
            SQLiteStatement compileStatement = this.database.compileStatement(SqlBuilder.buildUpdate(this.tableName, this.columns, this.keyColumns));
            synchronized (this) {
                if (this.updateStatement == null) {
                    this.updateStatement = compileStatement;
                }
            }
            if (this.updateStatement != compileStatement) {
                compileStatement.close();
            }
        }
        return this.updateStatement;
    }

    public SQLiteStatement getSelectStatement() {
        if (this.selectStatement == null) {
            SQLiteStatement compileStatement = this.database.compileStatement(SqlBuilder.buildSelect(this.tableName, this.columns, this.keyColumns));
            synchronized (this) {
                if (this.selectStatement == null) {
                    this.selectStatement = compileStatement;
                }
            }
            if (this.selectStatement != compileStatement) {
                compileStatement.close();
            }
        }
        return this.selectStatement;
    }
}
