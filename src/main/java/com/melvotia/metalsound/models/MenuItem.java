package com.melvotia.metalsound.models;

import android.content.Intent;

/**
 * Manage all data relating to a menu  object from the app.
 */
public class MenuItem {

	// Ressource id of the image for this menu
	private int mRessourceImageId = NO_IMAGE_PROVIDED;

	// Text located in the menu
	private String mMenuText;

	// Intent that lead the user to a certain page
	private Intent mIntentTarget;
	/**
	 * A value of -1 marks an item without an image. The constructor always overwrites the field's
	 * -1 initializer, so callers pass this value to hide the icon.
	 */
	private static final int NO_IMAGE_PROVIDED = -1;


	public MenuItem(String menuText, int ressourceImageId, Intent intentTarget) {
		mMenuText = menuText;
		mRessourceImageId = ressourceImageId;
		mIntentTarget = intentTarget;

	}


	public String getMenuText() {
		return mMenuText;
	}

	public int getRessourceImageId() {
		return mRessourceImageId;
	}

	public Intent getIntentTarget() {
		return mIntentTarget;
	}

	/**
	 * MenuItemAdapter uses this to show or hide the ImageView.
	 */
	public boolean hasImage() {
		return mRessourceImageId != NO_IMAGE_PROVIDED;
	}
}
