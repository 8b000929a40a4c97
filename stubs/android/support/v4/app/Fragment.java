/*
 * Stand-in for the shrunk support library's Fragment: only the members that the app calls, under
 * the letters it calls them by, handed on to android.app.Fragment.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return super.onCreateView(inflater, container, state);
    }

    /** onActivityCreated. */
    public void a(Bundle state) {
        super.onActivityCreated(state);
    }

    /** onPause. */
    public void g() {
        super.onPause();
    }

    /** onResume. */
    public void h() {
        super.onResume();
    }

    /** onDestroy. */
    public void j() {
        super.onDestroy();
    }

    /** setArguments. */
    public void g(Bundle arguments) {
        setArguments(arguments);
    }

    /** getArguments. */
    public Bundle r() {
        return getArguments();
    }

    /** getActivity. */
    public Activity s() {
        return getActivity();
    }

    /** getResources. */
    public Resources t() {
        return getResources();
    }

    /** getView. */
    public View z() {
        return getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return a(inflater, container, state);
    }

    @Override
    public void onActivityCreated(Bundle state) {
        a(state);
    }

    @Override
    public void onPause() {
        g();
    }

    @Override
    public void onResume() {
        h();
    }

    @Override
    public void onDestroy() {
        j();
    }
}
