/*
 * Stand-in for the support library's Fragment: the platform's android.app.Fragment, whose members
 * the app calls under their own names.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
