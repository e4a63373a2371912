/*
 * OpenHelper that wraps another helper kept in c. getDelegate returns c, and name and
 * write-ahead-logging calls go straight to it, while close is sent to d. The nested a_2 is a
 * Database type, and the nested b_2 is a Statement type holding a string and an object list.
 */
package androidx.room;

import java.util.ArrayList;
import java.util.Objects;

import sqlite.Database;
import sqlite.OpenHelper;
import sqlite.Statement;

public final class e_2 implements OpenHelper, h_2 {

    /**
     * Must be set before getDatabaseName or setWriteAheadLoggingEnabled is called, because both
     * call it directly.
     */
    public OpenHelper c;
    /**
     * This is the nested e_2.a_2, not the outer androidx.room.a_2, because the nested name shadows
     * the outer one.
     */
    public a_2 d;

    public static final class a_2 implements Database {
        @Override
        public void close() {
            throw null;
        }
    }

    public static final class b_2 implements Statement {

        public String c;
        public ArrayList<Object> d;
    }

    @Override
    public Database getWritableDatabase() {
        Objects.requireNonNull(d);
        throw null;
    }

    @Override
    public void close() {
        // d must be set first, otherwise this throws NullPointerException.
        d.close();
    }

    @Override
    public OpenHelper getDelegate() {
        return c;
    }

    @Override
    public String getDatabaseName() {
        return c.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        c.setWriteAheadLoggingEnabled(enabled);
    }
}
