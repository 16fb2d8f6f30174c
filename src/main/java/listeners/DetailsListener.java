/*
 * Receives the name, email and notes once a user has entered them.
 */
package listeners;

public abstract class DetailsListener {
    public abstract void onDetailsEntered(String name, String email, String notes);
}
