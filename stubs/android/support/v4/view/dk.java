/*
 * Stand-in for the shrunk support library's page-change listener.
 */
package android.support.v4.view;

public interface dk {

    /** A page was selected. */
    void a(int position);

    /** The pages scrolled. */
    void a(int position, float offset, int offsetPixels);

    /** The scroll state changed. */
    void b(int state);
}
