package app.listeners;

import com.google.android.material.navigation.NavigationView;
import com.daltarix.fbstatuscaption.Home;

/**
 * Keeps the Home activity for handling navigation item selection.
 */
public final class HomeNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final Home home;

    public HomeNavigationListener(Home home) {
        this.home = home;
    }
}
