/*
 * Empty marker interface; implementing it adds no methods at all.
 */
package app.hsi.listener;

public interface Loggable {
}
