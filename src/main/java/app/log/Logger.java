package app.log;

import java.util.logging.Level;

public interface Logger {

    /**
     * Log message plus throwable at level.
     *
     * @param level     One of the java.util.logging.Level logging levels.
     * @param logMsg    Message string to log.
     * @param throwable Throwable to log.
     */
    void logWithThrowable(Level level, String logMsg, Throwable throwable);

    /**
     * Log message at level.
     *
     * @param level  One of the java.util.logging.Level logging levels.
     * @param logMsg Message string to log.
     */
    void logMessage(Level level, String logMsg);

}
