/*
 * Declares an empty interface with no methods, so implementing it only marks a type.
 */
package app.ui.tags;

public interface Sentinel {
}
