/*
 * Wraps the welcome string shared by the dialog and its toast listener.
 */
package common;

/** The text that the welcome dialog shows and its button toasts. */
public final class WelcomeMessage {
    public final String text;

    public WelcomeMessage(String text) {
        this.text = text;
    }
}
