package com.melvotia.metalsound.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvotia.metalsound.R;
import com.melvotia.metalsound.models.MenuItem;

import java.util.ArrayList;

/**
 * Adapter that handle every rendering related to the menu and his items
 */
public class MenuItemAdapter extends ArrayAdapter<MenuItem> {

	/** Tag used for logging purposes */
	private static final String LOG_TAG = MenuItemAdapter.class.getSimpleName();

	/**
	 * Constructor calling super constructor and passing it his context, a layout index (always 0)
	 * and a array list of menu items defined in {@link com.melvotia.metalsound.models.MenuItem}
	 *
	 * @param context  the {@link Activity}
	 * @param menuItem the {@link ArrayList} of {@link MenuItem}
	 */
	public MenuItemAdapter(Activity context, ArrayList<MenuItem> menuItem) {
		// Here, we initialize the ArrayAdapter's internal storage for the context and the list.
		// the second argument is used when the ArrayAdapter is populating a single TextView.
		// Because this is a custom adapter for a TextView and an ImageView, the adapter is not
		// going to use this second argument, so it can be any value. It is set to 0.
		super(context, 0, menuItem);
	}


	/**
	 * Builds the view of a menu item, reusing the recycled view when one is provided.
	 *
	 * @param position    Index of the menu item in the list
	 * @param convertView Recycled view to reuse, or null
	 * @param parent      ViewGroup parent
	 * @return the view showing the menu item
	 */

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view keeps its earlier text, visibility and listener, so every one of them is
		// set again below.
		View listItemView = convertView;
		// Check if the existing view is being reused, otherwise inflate the view
		if (listItemView == null) {
			listItemView = LayoutInflater.from(getContext()).inflate(
					R.layout.menu_list_items, parent, false);
		}

		// Get the {@link MenuItem} located at this position in the list
		final MenuItem currentMenuItem = getItem(position);


		//Set the menu title
		TextView menuText = listItemView.findViewById(R.id.Menu_Texte);
		menuText.setText(currentMenuItem.getMenuText());

		//Set the menu image
		ImageView menuImage = listItemView.findViewById(R.id.Menu_Image);
		// A resource id of -1 means no image. Both branches must set visibility, because a
		// recycled row may have been GONE.
		if (currentMenuItem.hasImage()) {
			menuImage.setImageResource(currentMenuItem.getRessourceImageId());

			menuImage.setVisibility(View.VISIBLE);
		} else {
			// Otherwise hide the ImageView (set visibility to GONE)
			menuImage.setVisibility(View.GONE);
		}

		//Start the target of the menu item when we click on it
		listItemView.setOnClickListener(new View.OnClickListener() {

			// The listener captures this position's item, so a recycled view always opens the item
			// it currently shows.
			public void onClick(View v) {
				Intent i = currentMenuItem.getIntentTarget();
				// getContext() is the Activity given to the constructor, so no new-task flag is
				// needed.
				getContext().startActivity(i);
			}
		});

		// Return the whole list item layout (containing a TextView and an ImageView)
		// so that it can be shown in the ListView
		return listItemView;
	}
}
