/*
 * Holds one list row's status text, id, position and view holder. On click it shows the list_menu
 * popup anchored at that row's more button. The PopupMenuItemListener it creates reads these
 * fields to act on the chosen item.
 */
package com.daltarix.fbstatuscaption;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.daltarix.fbstatuscaption.StatusFeedFragment.StatusAdapter;
import com.daltarix.fbstatuscaption.StatusFeedFragment.StatusAdapter.StatusViewHolder;

// Opens the popup menu of a status
public final class PopupMenuOpenListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final StatusViewHolder holder;
    public final String statusText;
    public final String statusId;
    public final int position;

    public PopupMenuOpenListener(StatusAdapter adapter, StatusViewHolder holder,
                      String statusText, String statusId, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.statusText = statusText;
        this.statusId = statusId;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        StatusAdapter adapter = this.adapter;
        StatusViewHolder holder = this.holder;
        // Anchoring on holder.moreButton places the menu next to the button of the row that was
        // tapped.
        PopupMenu popupMenu = new PopupMenu(adapter.fragment.getActivity(), holder.moreButton);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        int menuRes = R.menu.list_menu;
        Menu menu = popupMenu.getMenu();
        menuInflater.inflate(menuRes, menu);
        // Passing this gives the item handler access to the row data captured in the constructor.
        popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(this));
        popupMenu.show();
    }
}
