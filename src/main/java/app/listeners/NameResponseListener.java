package app.listeners;

import android.view.View;
import android.widget.BaseAdapter;

import com.android.volley.Response;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Tab 1 handler, the counterpart of the inline category callback in loadCategories.
 */
public final class NameResponseListener implements Response.Listener<JSONArray> {
   public final CategoryFragment fragment;

   public NameResponseListener(CategoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResponse(JSONArray response) {
      // A reply that comes after the user left the screen finds no activity: dropped.
      if (!this.fragment.isAdded()) {
         return;
      }
      // Clearing first means a tab switch replaces the category rows.
      this.fragment.categoryitems.clear();
      this.fragment.progressBar.setVisibility(View.GONE);
      // This must become "name" before the adapter is set, since getView only reads the "name" key
      // then.
      this.fragment.listType = new StringBuilder("name");
      if(response.length() > 0) {
         for(int index = 0; index < response.length(); ++index) {
            try {
               String name = response.getJSONObject(index).getString("name");
               this.fragment.cHashMap = new HashMap<>();
               this.fragment.cHashMap.put("name", name);
               this.fragment.categoryitems.add(this.fragment.cHashMap);
            } catch (JSONException e) {
               throw new RuntimeException(e);
            }
         }
      }

      // GridAdapter is an inner class, so it needs the fragment as its outer instance.
      // Attached for an empty array too, so no stale rows stay on screen.
      BaseAdapter adapter = this.fragment.new GridAdapter();
      this.fragment.categoryGrid.setAdapter(adapter);
      adapter.notifyDataSetChanged();

   }
}
