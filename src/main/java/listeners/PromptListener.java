/*
 * PromptTask calls one of these on the main thread, unless it was cancelled first.
 */
package listeners;

/**
 * The answer of a PromptTask.
 */
public abstract class PromptListener {
    public abstract void onKeyReceived(String key);

    public abstract void onOffline();
}
