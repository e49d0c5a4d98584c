/*
 * Reads all gallery groups from the database once in onCreate into galleryGroupImageBeansArr,
 * which both the grid adapter and the click handler index by position. GalleryGroupAdapter draws a
 * name and an image per cell, fetching the image through ImageLoader from a URL built from the
 * stored path. A tap sends the group's id and a start position of 0 to SingleImgActivity. The back
 * button and the profile picture lead to HomeScreen and MyProfile.
 */
package com.belbevo.gdgkanpur;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbevo.appglobaldata.ServerData;
import com.belbevo.appglobaldata.UtilityMethods;
import com.belbevo.beanclasses.GalleryGroupImageBean;
import com.belbevo.database.SchoolManagerDBhandler;

/**
 * Shows the stored gallery groups as a grid, each cell the group's image and name; a tap opens
 * the group's pictures in SingleImgActivity.
 */
public class ImageGallery extends Activity implements OnTouchListener {

	Button buttonbck;
	ImageView imgImageViewStu;
	GridView gridViewGallery;
	TextView textViewNoGalleryMsg;
	/**
	 * Array order is grid order: cell i shows element i, and tapping it opens element i.
	 */
	GalleryGroupImageBean[] galleryGroupImageBeansArr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.image_gallery);

		imgImageViewStu = (ImageView) findViewById(R.id.imgStu);
		buttonbck = (Button) findViewById(R.id.Back);
		gridViewGallery = (GridView) findViewById(R.id.gridGallery);
		textViewNoGalleryMsg = (TextView) findViewById(R.id.noGallery);

		imgImageViewStu.setImageBitmap(UtilityMethods.readFileFromMemory(this));
		imgImageViewStu.setOnTouchListener(this);
		buttonbck.setOnTouchListener(this);

		SchoolManagerDBhandler bhandler = new SchoolManagerDBhandler(this);
		galleryGroupImageBeansArr = bhandler.fetchFromGalleryGroupImgInfoTable();
		// The database is closed right after the read. From here on, the adapter works only from
		// the array.
		bhandler.close();

		if (galleryGroupImageBeansArr.length > 0) {
			// The adapter is set only when there are groups. With none, the grid is hidden and the
			// empty message is shown instead.
			gridViewGallery.setAdapter(new GalleryGroupAdapter());
		} else {
			gridViewGallery.setVisibility(View.GONE);
			textViewNoGalleryMsg.setVisibility(View.VISIBLE);
		}

		// SingleImgActivity reads "id" (String) and "position" (int)
		gridViewGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Intent intent = new Intent(ImageGallery.this,
						SingleImgActivity.class);
				intent.putExtra("id",
						galleryGroupImageBeansArr[position].getGroupId());
				// Start position 0 opens the group at its first picture.
				intent.putExtra("position", 0);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});

		buttonbck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ImageGallery.this, HomeScreen.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				// The screen finishes after starting HomeScreen, so it is not left on the back
				// stack behind it.
				finish();
			}
		});

		imgImageViewStu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ImageGallery.this, MyProfile.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, 0);
			}
		});
	}

	// one cell per group: image and name
	class GalleryGroupAdapter extends BaseAdapter {

		/**
		 * Each adapter has its own loader, and the loader's memory cache is an instance field.
		 * Images therefore stay cached only as long as this adapter exists.
		 */
		ImageLoader imageLoader = new ImageLoader(ImageGallery.this);

		@Override
		public int getCount() {
			return galleryGroupImageBeansArr.length;
		}

		@Override
		public Object getItem(int position) {
			return galleryGroupImageBeansArr[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells keep their inflated view. Only a null convertView is inflated anew.
			if (convertView == null)
				convertView = LayoutInflater.from(ImageGallery.this).inflate(
						R.layout.image_gallery_item, parent, false);

			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.galleryImg);
			TextView textView = (TextView) convertView
					.findViewById(R.id.galleryName);

			GalleryGroupImageBean groupBean = galleryGroupImageBeansArr[position];
			textView.setText(groupBean.getGroupName());

			// group_image may be a full URL or a path on the portal
			String path = groupBean.getGroupImgPath();
			// Cleared first because a recycled cell would otherwise show the previous group's
			// image until the new load finishes. If this group has no path, the old image would
			// stay for good.
			imageView.setImageDrawable(null);
			if (path != null && !UtilityMethods.isStringNullorEmpty(path)) {
				// A path starting with "http" is used as it is. Otherwise "images/g1.jpg" becomes
				// serverUrl + "/images/g1.jpg".
				String url = path.startsWith("http") ? path
						: ServerData.serverUrl + "/" + path;
				imageLoader.DisplayImage(url, imageView);
			}
			return convertView;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the click listener still run after the touch colour is set.
		UtilityMethods.setViewTouchedCOlor(event, v, this);
		return false;
	}

}
