package net.sqlcipher;

/**
 * Stand-in for SQLCipher's DatabaseErrorHandler (net.zetetic:android-database-sqlcipher): the type a helper may be
 * given; the stand-in's helper hands its databases to Android's own SQLite, which handles corruption itself.
 */
public interface DatabaseErrorHandler {
}
