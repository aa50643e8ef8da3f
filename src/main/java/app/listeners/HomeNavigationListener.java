package app.listeners;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;
import com.daltarix.fbstatuscaption.Home;
import com.daltarix.fbstatuscaption.Info;
import com.daltarix.fbstatuscaption.R;

public final class HomeNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final Home home;

    public HomeNavigationListener(Home home) {
        this.home = home;
    }

    // The drawer's Info item opens the Info screen and closes the drawer
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.nav_info) {
            this.home.startActivity(new Intent(this.home, Info.class));
        }
        // This runs for every item, not only Info, so tapping any entry dismisses the drawer.
        this.home.drawerLayout.closeDrawers();
        // Returning true marks the item as handled, so NavigationView shows it as the selected
        // item.
        return true;
    }
}
