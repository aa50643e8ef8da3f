package app.listeners;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.daltarix.fbstatuscaption.Home;
import com.daltarix.fbstatuscaption.ProfileFragment;
import com.daltarix.fbstatuscaption.R;

/**
 * Keeps exactly one of Home's static frames visible (mainGrid, statusFrame, categoryFrame,
 * profileFrame) according to the selected tab, and sets the toolbar title to match.
 */
public final class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final Home home;

    /**
     * No work is needed here, because the next onTabSelected resets every frame's visibility.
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
        int i = tab.getPosition();
        Home home = this.home;
        // Tab 0 slides in left to right, and its title is the app name rather than the tab text.
        if (i == 0) {
            Animation animation = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.left_to_right);
            Home.mainGrid.startAnimation(animation);
            // 4 is View.INVISIBLE and 0 is View.VISIBLE, so hidden frames still keep their layout
            // space.
            Home.statusFrame.setVisibility(4);
            Home.profileFrame.setVisibility(4);
            Home.categoryFrame.setVisibility(4);
            Home.mainGrid.setVisibility(0);
            Home.toolbar.setTitle(home.getString(R.string.app_name));
        } else if (i == 1) {
            Animation animation2 = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.right_to_left);
            Home.statusFrame.startAnimation(animation2);
            // Tab 1 also hides statusList inside statusFrame.
            Home.statusList.setVisibility(4);
            Home.mainGrid.setVisibility(4);
            Home.profileFrame.setVisibility(4);
            Home.categoryFrame.setVisibility(4);
            Home.statusFrame.setVisibility(0);
            Home.toolbar.setTitle(tab.getText().toString());
        } else if (i != 2) {
            if (i == 3) {
                FragmentManager supportFragmentManager = home.getSupportFragmentManager();
                supportFragmentManager.getClass();
                FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
                // Every selection replaces the frame's ProfileFragment with a new one. The commit is
                // scheduled rather than run immediately.
                backStackRecord.replace(R.id.frameLayoutProfile, new ProfileFragment());
                backStackRecord.commit();
                Animation animation3 = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.right_to_left);
                Home.profileFrame.startAnimation(animation3);
                Home.mainGrid.setVisibility(4);
                Home.statusFrame.setVisibility(4);
                Home.categoryFrame.setVisibility(4);
                Home.profileFrame.setVisibility(0);
                Home.toolbar.setTitle(tab.getText().toString());
            }
        } else {
            // Tab 2 follows the same pattern with a new CategoryFragment in frameLayoutCategory.
            FragmentManager supportFragmentManager2 = home.getSupportFragmentManager();
            supportFragmentManager2.getClass();
            FragmentTransaction backStackRecord2 = supportFragmentManager2.beginTransaction();
            backStackRecord2.replace(R.id.frameLayoutCategory, new CategoryFragment());
            backStackRecord2.commit();
            Animation animation4 = AnimationUtils.loadAnimation(home.getApplicationContext(), R.anim.right_to_left);
            Home.categoryFrame.startAnimation(animation4);
            Home.mainGrid.setVisibility(4);
            Home.statusFrame.setVisibility(4);
            Home.profileFrame.setVisibility(4);
            Home.categoryFrame.setVisibility(0);
            Home.toolbar.setTitle(tab.getText().toString());
        }
    }
}
