/*
 * Adapts an Android SQLiteStatement to the Statement interface. The constructor passes the
 * statement to r_2 and also keeps it in f. Each execute and simple-query method then forwards to
 * that same object and returns its result unchanged.
 */
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

import androidx.room.r_2;

import sqlite.Statement;

public final class d_2 extends r_2 implements Statement {

    /**
     * Holds the same statement object that was handed to the superclass.
     */
    public final SQLiteStatement f;

    public d_2(SQLiteStatement delegate) {
        super(delegate);
        f = delegate;
    }


    @Override
    public int executeUpdateDelete() {
        // Returns the number of rows changed by the statement.
        return f.executeUpdateDelete();
    }

    @Override
    public String simpleQueryForString() {
        return f.simpleQueryForString();
    }

    @Override
    public long executeInsert() {
        // Returns the new row ID, or -1 if the insert failed.
        return f.executeInsert();
    }

    @Override
    public void execute() {
        f.execute();
    }

    @Override
    public long simpleQueryForLong() {
        // Reads the first column of the first result row. Throws SQLiteDoneException when there
        // are no rows.
        return f.simpleQueryForLong();
    }

}
