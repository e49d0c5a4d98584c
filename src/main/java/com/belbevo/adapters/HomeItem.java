/*
 * Holds one grid cell's icon resource id, title and item id; only the title can change after
 * construction.
 */
package com.belbevo.adapters;

/**
 * One home screen grid cell: icon, title and the module id the click handler switches on.
 */
public class HomeItem {

	private int image;
	private String title;
	private String itemId;

	public HomeItem(int image, String title, String itemId) {
		this.image = image;
		this.title = title;
		this.itemId = itemId;
	}

	/**
	 * Passed straight to ImageView.setImageResource, so it must be a drawable resource id.
	 */
	public int getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getItemId() {
		return itemId;
	}
}
