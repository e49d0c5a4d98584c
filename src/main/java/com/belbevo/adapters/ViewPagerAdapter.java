/*
 * Creates one fit-centered ImageView per URL on demand, loads it through a single shared
 * ImageLoader, and removes it when the pager drops the page.
 */
package com.belbevo.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belbevo.gdgkanpur.ImageLoader;

import java.util.ArrayList;

/**
 * Gallery pager: one ImageView page per image URL.
 */
public class ViewPagerAdapter extends PagerAdapter {

	Context context;
	ArrayList<String> urls;
	private ImageLoader imgLoader;

	public ViewPagerAdapter(Context context, ArrayList<String> urls) {
		this.context = context;
		this.urls = urls;
		imgLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The object handed back by instantiateItem is the ImageView itself, so an identity
		// comparison matches each page to its view.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imgLoader.DisplayImage(urls.get(position), imageView);
		// The page must be added to the container here, because the pager does not add it.
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
