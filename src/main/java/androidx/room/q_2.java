/*
 * Database implementation whose only state is a RoomDatabase.d_2 reference held in c.
 */
package androidx.room;

import sqlite.Database;

public final class q_2 implements Database {

    public RoomDatabase.d_2 c;

}
