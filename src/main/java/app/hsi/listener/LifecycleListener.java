/*
 * Two callbacks asking the implementer to open customization or home.
 */
package app.hsi.listener;

public interface LifecycleListener {
    void openCustomization();
    void openHome();
}
