/*
 * Holds one shared handle, which MySQL.load sets to itself; callers reach the JDBC connection
 * through getDatabase().getConnection().
 */
package me.brivera.lobbyblocks.database;

import java.sql.Connection;

public abstract class Database {
    protected static Database database;
    protected Connection connection;

    public static Database getDatabase(){
        return database;
    }

    public Connection getConnection(){
        return connection;
    }
}
