/*
 * DisplayImage sets a cached bitmap at once. Otherwise it queues a download on a static pool of
 * three threads shared by every loader, so at most three downloads run together. The worker stores
 * the decoded bitmap in this instance's cache and posts setImageBitmap to the main looper, since
 * views may only be changed there. A failed download leaves the view as it is and caches nothing,
 * so the next call for that URL tries again.
 */
package com.belbevo.gdgkanpur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads images from URLs into ImageViews: fetched off the main thread, kept in a memory cache
 * and set on the main thread. The context is not used, so a null one is fine.
 */
public class ImageLoader {

	// daemon threads, so idle loaders never keep the process alive
	private static ExecutorService executorService = Executors.newFixedThreadPool(3,
			new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "ImageLoader");
					t.setDaemon(true);
					return t;
				}
			});
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Synchronized because worker threads put entries while the main thread reads them.
	 */
	private Map<String, Bitmap> memoryCache = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap bmp = getBitmap(url);
				// A null bitmap means the download or decoding failed, so nothing is cached or
				// shown.
				if (bmp == null)
					return;
				memoryCache.put(url, bmp);
				handler.post(new Runnable() {
					@Override
					public void run() {
						imageView.setImageBitmap(bmp);
					}
				});
			}
		});
	}

	// downloads and decodes the image, null on any failure
	private Bitmap getBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			InputStream is = conn.getInputStream();
			// decodeStream returns null when the bytes are not a decodable image, which
			// DisplayImage handles like any other failure.
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
