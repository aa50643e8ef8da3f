/*
 * Switches Home's four content areas when a tab is picked: position 0 shows the main grid, 1 the
 * status frame, 2 a new category fragment and 3 a new profile fragment. Each branch animates the
 * incoming view, hides the other three frames, shows the chosen one and retitles the shared
 * toolbar. The frames, grid and toolbar are static fields on Home, so they must be set up before
 * any tab is selected. Reselect and unselect events do nothing.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.daltarix.fbstatuscaption.Home;
import com.daltarix.fbstatuscaption.ProfileFragment;
import com.daltarix.fbstatuscaption.R;

public final class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final Home home;

    /**
     * Tapping the current tab comes here instead of onTabSelected, so the view is not re-animated
     * and its fragment is not rebuilt.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    public HomeTabSelectedListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        Home home = this.home;
        // The first tab slides the grid in from the left and takes the app name as its title,
        // while the other tabs slide in from the right and use the tab's own label.
        if (position == 0) {
            Animation animation = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.left_to_right);
            Home.mainGrid.startAnimation(animation);
            // Hidden frames are INVISIBLE rather than GONE, so they still keep their layout
            // space.
            Home.statusFrame.setVisibility(View.INVISIBLE);
            Home.profileFrame.setVisibility(View.INVISIBLE);
            Home.categoryFrame.setVisibility(View.INVISIBLE);
            Home.mainGrid.setVisibility(View.VISIBLE);
            Home.toolbar.setTitle(home.getString(R.string.app_name));
        } else if (position == 1) {
            Animation animation = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.right_to_left);
            Home.statusFrame.startAnimation(animation);
            // Only this branch changes statusList, the list inside the status frame; the other
            // branches leave it as it is.
            Home.statusList.setVisibility(View.INVISIBLE);
            Home.mainGrid.setVisibility(View.INVISIBLE);
            Home.profileFrame.setVisibility(View.INVISIBLE);
            Home.categoryFrame.setVisibility(View.INVISIBLE);
            Home.statusFrame.setVisibility(View.VISIBLE);
            Home.toolbar.setTitle(tab.getText().toString());
        } else if (position != 2) {
            if (position == 3) {
                FragmentManager fragmentManager = home.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Every selection replaces the frame's ProfileFragment with a new one. The commit is
                // scheduled rather than run immediately.
                transaction.replace(R.id.frameLayoutProfile, new ProfileFragment());
                transaction.commit();
                Animation animation = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.right_to_left);
                Home.profileFrame.startAnimation(animation);
                Home.mainGrid.setVisibility(View.INVISIBLE);
                Home.statusFrame.setVisibility(View.INVISIBLE);
                Home.categoryFrame.setVisibility(View.INVISIBLE);
                Home.profileFrame.setVisibility(View.VISIBLE);
                Home.toolbar.setTitle(tab.getText().toString());
            }
        } else {
            // As with the profile tab, a new CategoryFragment replaces whatever the category frame
            // held, so that fragment's state is rebuilt on each selection.
            FragmentManager fragmentManager = home.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.frameLayoutCategory, new CategoryFragment());
            transaction.commit();
            Animation animation = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.right_to_left);
            Home.categoryFrame.startAnimation(animation);
            Home.mainGrid.setVisibility(View.INVISIBLE);
            Home.statusFrame.setVisibility(View.INVISIBLE);
            Home.profileFrame.setVisibility(View.INVISIBLE);
            Home.categoryFrame.setVisibility(View.VISIBLE);
            Home.toolbar.setTitle(tab.getText().toString());
        }
    }
}
