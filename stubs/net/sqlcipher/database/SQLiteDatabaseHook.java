package net.sqlcipher.database;

/**
 * Stand-in for SQLCipher's SQLiteDatabaseHook (net.zetetic:android-database-sqlcipher): the type a helper may be
 * given to run statements around keying; the stand-in's databases are not encrypted, so nothing runs it.
 */
public interface SQLiteDatabaseHook {
}
