/*
 * Declares an empty public interface; implementing it adds no methods.
 */
package app.ui;

public interface UiComponent {
}
