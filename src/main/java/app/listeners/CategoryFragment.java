/*
 * Shows a grid of status categories or names fetched as JSON arrays with Volley, and opens the
 * TimeLine screen for the tapped entry. onCreateView binds the grid, tab bar and progress bar,
 * installs TabSelectedListener and starts loadCategories. Each reply replaces categoryitems, sets
 * listType to "category" or "name", then attaches a fresh GridAdapter, which reads both fields
 * when it draws. A tap passes the title and query URL to TimeLine through its static userName and
 * statusUrl fields, then starts that activity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.daltarix.fbstatuscaption.R;
import com.daltarix.fbstatuscaption.TimeLine;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class CategoryFragment extends androidx.fragment.app.Fragment {
    /**
     * Map of the row most recently parsed; each parsed row gets a new map, so rows already in
     * categoryitems are left alone.
     */
    public HashMap<String, String> cHashMap;
    public GridView categoryGrid;
    /**
     * Rows shown by the grid; each map holds one key, "category" or "name", which matches
     * listType.
     */
    public final ArrayList<HashMap<String, String>> categoryitems = new ArrayList<>();
    public TabLayout tabLayout;
    /**
     * Key that GridAdapter reads from each row; both reply handlers set it before they attach the
     * adapter.
     */
    public StringBuilder listType = null;
    public ProgressBar progressBar;
    /**
     * URL of the last request started, overwritten by each load.
     */
    public String requestUrl = null;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_category, container, false);
        this.categoryGrid = (GridView) rootView.findViewById(R.id.mainGridCatejava);
        this.tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayoutCJava);
        this.progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // Later tab changes reload the grid through TabSelectedListener; the first load below
        // starts without any tab event.
        this.tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
        loadCategories();
        return rootView;
    }

    public final void loadCategories() {
        // The spinner stays visible until one of the two listeners hides it.
        this.progressBar.setVisibility(View.VISIBLE);
        this.requestUrl = "https://captions.example/statusfolder/viralStatus_Folder/php%20folder/category_username.php";
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(this.requestUrl, new Response.Listener<JSONArray>() {
            @Override
            public final void onResponse(JSONArray response) {
                // A reply that comes after the user left the screen finds no activity: dropped.
                if (!CategoryFragment.this.isAdded()) {
                    return;
                }
                // Clearing first makes a reply replace the rows of the previous tab instead of
                // appending to them.
                CategoryFragment.this.categoryitems.clear();
                CategoryFragment.this.progressBar.setVisibility(View.GONE);
                CategoryFragment.this.listType = new StringBuilder("category");
                // An empty array skips the loop and leaves the grid with zero rows.
                if (response.length() > 0) {
                    for (int index = 0; index < response.length(); index++) {
                        try {
                            // Each element must be an object with a string "category";
                            // [{"category":"Love"}] yields one row {category=Love}.
                            String category = response.getJSONObject(index).getString("category");
                            CategoryFragment.this.cHashMap = new HashMap<>();
                            CategoryFragment.this.cHashMap.put("category", category);
                            CategoryFragment.this.categoryitems.add(CategoryFragment.this.cHashMap);
                        } catch (JSONException e) {
                            // A malformed element throws out of the callback; rows added before it
                            // stay in the list, and no adapter is attached.
                            throw new RuntimeException(e);
                        }
                    }
                }
                // Attached for an empty array too, so no stale rows stay on screen.
                GridAdapter gridAdapter = new GridAdapter();
                CategoryFragment.this.categoryGrid.setAdapter(gridAdapter);
                gridAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                Log.d("jsonArrayError", volleyError.toString());
                // Logging comes before this check, so the error is recorded even after the
                // fragment has left its activity.
                if (!CategoryFragment.this.isAdded()) {
                    return;
                }
                Toast.makeText(CategoryFragment.this.getActivity(), "OnResponseError", Toast.LENGTH_SHORT).show();
                CategoryFragment.this.progressBar.setVisibility(View.GONE);
            }
        });
        // A new request queue is created for each load.
        Volley.newRequestQueue(getActivity()).add(jsonArrayRequest);
    }

    public final class GridAdapter extends BaseAdapter {
        @Override
        public long getItemId(int i) {
            // getView reads categoryitems directly, so ids and items are not looked up through
            // these methods.
            return 0;
        }

        GridAdapter() {
        }

        @Override
        public int getCount() {
            return CategoryFragment.this.categoryitems.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // A new row view is inflated on each call; the recycled view argument is not used.
            View gridView = ((LayoutInflater) CategoryFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_item, parent, false);
            ImageView imageView = (ImageView) gridView.findViewById(R.id.imgIcon);
            TextView textView = (TextView) gridView.findViewById(R.id.tvTitle);
            LinearLayout linearLayout = (LinearLayout) gridView.findViewById(R.id.layItem);
            HashMap item = CategoryFragment.this.categoryitems.get(i);
            String listKey = CategoryFragment.this.listType.toString();
            // listType decides which key is read; any other value leaves the row as inflated, with
            // no click handler.
            if (listKey != null && listKey.contains("category")) {
                final String title = (String) item.get("category");
                textView.setText(title);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The title is final so the click handler can capture it; a fixed suffix
                        // is added for the heading.
                        TimeLine.userName = title + " সকল স্ট্যাটাস";
                        // Uri.encode escapes the title for the query string, so "Eid Mubarak"
                        // becomes "Eid%20Mubarak".
                        TimeLine.statusUrl = "https://captions.example/statusfolder/viralStatus_Folder/php%20folder/category.php?category=" + Uri.encode(title);
                        GridAdapter.this.getFragment().startActivity(new Intent(GridAdapter.this.getFragment().getActivity(), TimeLine.class));
                    }
                });
            } else if (listKey != null && listKey.contains("name")) {
                final String name = (String) item.get("name");
                textView.setText(name);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TimeLine.userName = name + " সকল স্ট্যাটাস";
                        TimeLine.statusUrl = "https://captions.example/statusfolder/viralStatus_Folder/php%20folder/name_search.php?name=" + Uri.encode(name);
                        GridAdapter.this.getFragment().startActivity(new Intent(GridAdapter.this.getFragment().getActivity(), TimeLine.class));
                    }
                });
            }
            return gridView;
        }

        /**
         * Lets the anonymous click handlers reach the fragment, because inside them "this" is the
         * listener.
         */
        final CategoryFragment getFragment() {
            return CategoryFragment.this;
        }
    }
}
