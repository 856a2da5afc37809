package app.hsi.listener;

/**
 * Empty marker interface; implementing it adds no methods at all.
 */
public interface Versioned {
}
