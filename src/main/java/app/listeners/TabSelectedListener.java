package app.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.d_2 {
   public final CategoryFragment fragment;

   public TabSelectedListener(CategoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a() {
   }

   // Tab 0 lists categories, tab 1 lists names
   @Override
   public void b(TabLayout.g_2 tab) {
      // Positions other than 0 and 1 do nothing.
      int position = tab.d;
      if(position == 0) {
         this.fragment.loadCategories();
      } else if(position == 1) {
         // Shown here by hand, since only loadCategories shows it for tab 0.
         this.fragment.progressBar.setVisibility(View.VISIBLE);
         this.fragment.requestUrl = "https://captions.example/statusfolder/viralStatus_Folder/php%20folder/just_name.php";
         // Both responses clear and refill the fragment's shared categoryitems list.
         q2.g_2 request = new q2.g_2(this.fragment.requestUrl, new NameResponseListener(this.fragment), new ErrorListener(this.fragment));
         q2.m_2.a(this.fragment.j()).a(request);
      }
   }

   @Override
   public void c() {
   }
}
