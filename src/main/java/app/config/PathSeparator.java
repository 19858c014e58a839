/*
 * Shared path separator constant; interface fields are implicitly public, static and final.
 */
package app.config;

public interface PathSeparator {

    /**
     * 统一标准路径分隔符
     */
    Character separator = '/';

}
