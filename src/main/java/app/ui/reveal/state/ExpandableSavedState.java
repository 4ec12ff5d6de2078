/*
 * Declares a class with no fields or methods, so its instances hold nothing.
 */
package app.ui.reveal.state;

public class ExpandableSavedState {
}
