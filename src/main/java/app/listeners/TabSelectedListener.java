/*
 * Reloads CategoryFragment's grid when a tab is selected. Position 0 runs the fragment's category
 * load, and position 1 requests the name list and routes the reply to NameResponseListener and
 * ErrorListener. Other positions and reselection do nothing.
 */
package app.listeners;

import android.view.View;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
   public final CategoryFragment fragment;

   public TabSelectedListener(CategoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onTabReselected(TabLayout.Tab tab) {
   }

   // Tab 0 lists categories, tab 1 lists names
   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      int position = tab.getPosition();
      if(position == 0) {
         this.fragment.loadCategories();
      } else if(position == 1) {
         // The name path does not go through loadCategories, so it turns the spinner on itself.
         this.fragment.progressBar.setVisibility(View.VISIBLE);
         this.fragment.requestUrl = "https://captions.example/statusfolder/viralStatus_Folder/php%20folder/just_name.php";
         JsonArrayRequest request = new JsonArrayRequest(this.fragment.requestUrl, new NameResponseListener(this.fragment), new ErrorListener(this.fragment));
         // A new request queue is made for each selection, as in loadCategories.
         Volley.newRequestQueue(this.fragment.getActivity()).add(request);
      }
   }

   @Override
   public void onTabUnselected(TabLayout.Tab tab) {
   }
}
