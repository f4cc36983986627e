/*
 * Assembles the SQL text for insert, delete, update and select on one table from arrays of column
 * names. Each table and column name is wrapped in double quotes, and every value is written as a ?
 * placeholder. The private helpers append the column lists and the "name"=? pairs that the public
 * builders share.
 */
package com.zalvaza.sdk.sql;

/**
 * Builds the statements StatementCache compiles for one table. Every value is a "?" parameter, to
 * be bound on the compiled statement; names are quoted.
 */
public class SqlBuilder {

    /**
     * @param prefix the verb, e.g. "INSERT INTO " or "INSERT OR REPLACE INTO "
     */
    public static String buildInsert(String prefix, String tableName, String[] columns) {
        // For example, prefix "INSERT INTO ", table t and columns {a, b} give INSERT INTO "t"
        // ("a","b") VALUES (?,?), with one ? for each column in column order.
        StringBuilder sql = new StringBuilder(prefix).append('"').append(tableName).append("\" (");
        appendColumns(sql, columns, ",");
        sql.append(") VALUES (");
        for (int i = 0; i < columns.length; i++) {
            sql.append(i > 0 ? ",?" : "?");
        }
        return sql.append(')').toString();
    }

    public static String buildDelete(String tableName, String[] keyColumns) {
        StringBuilder sql = new StringBuilder("DELETE FROM \"").append(tableName).append('"');
        appendWhere(sql, keyColumns);
        return sql.toString();
    }

    public static String buildUpdate(String tableName, String[] columns, String[] keyColumns) {
        StringBuilder sql = new StringBuilder("UPDATE \"").append(tableName).append("\" SET ");
        // The SET placeholders come before the WHERE ones, so values bind columns first, then
        // keys: {a} and {id} give UPDATE "t" SET "a"=? WHERE "id"=?.
        appendAssignments(sql, columns, ",");
        appendWhere(sql, keyColumns);
        return sql.toString();
    }

    public static String buildSelect(String tableName, String[] columns, String[] keyColumns) {
        StringBuilder sql = new StringBuilder("SELECT ");
        appendColumns(sql, columns, ",");
        sql.append(" FROM \"").append(tableName).append('"');
        appendWhere(sql, keyColumns);
        return sql.toString();
    }

    private static void appendWhere(StringBuilder sql, String[] keyColumns) {
        // With null or empty keys no WHERE is written, so the delete, update or select covers
        // every row.
        if (keyColumns != null && keyColumns.length > 0) {
            sql.append(" WHERE ");
            appendAssignments(sql, keyColumns, " AND ");
        }
    }

    /**
     * columns must not be null; an empty array appends nothing.
     */
    private static void appendColumns(StringBuilder sql, String[] columns, String separator) {
        for (int i = 0; i < columns.length; i++) {
            sql.append(i > 0 ? separator : "").append('"').append(columns[i]).append('"');
        }
    }

    private static void appendAssignments(StringBuilder sql, String[] columns, String separator) {
        for (int i = 0; i < columns.length; i++) {
            sql.append(i > 0 ? separator : "").append('"').append(columns[i]).append("\"=?");
        }
    }
}
