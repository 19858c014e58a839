package com.lu.recommendapp.shortcutbadger;

/**
 * Checked exception for shortcut badge failures, carrying a message and optionally the exception
 * that caused it.
 */
public class ShortcutBadgeException extends Exception {

    /**
     * An exception indicating that something went wrong
     * with creating shortcut badges.
     */
    public ShortcutBadgeException(String message) {
        super(message);
    }

    /**
     * An exception which indicates that something
     * went wrong with creating shortcut badges with some parent exception.
     */
    public ShortcutBadgeException(String message, Exception ex) {
        super(message, ex);
    }
}
