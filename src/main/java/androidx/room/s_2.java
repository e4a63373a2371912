package androidx.room;

import java.util.List;

import sqlite.Statement;

/**
 * Statement implementation holding a string c, a RoomDatabase.d_2 d and an object list f.
 */
public final class s_2 implements Statement {

    public String c;
    public RoomDatabase.d_2 d;
    public List<Object> f;

}
