/*
 * Starts the app from Splash and shows where it lands. The main looper is paused, so Splash's
 * delayed start runs only when idleFor advances the clock by one second; Device.await then waits
 * for the intent Splash starts, and Device.next builds that activity. print() lists the visible
 * texts of the screen. The decor view is measured and laid out at exactly 480 by 800 and drawn
 * into a bitmap, and NATIVE graphics mode makes that drawing produce real pixels.
 */
package com.belbevo.gdgkanpur;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn -B test -Dtest=Start): the portal stand-in and the app, run as a phone
 * would run it under Robolectric, the host. Splash is created, its delay passes, and the screen it
 * lands on is printed and saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		Device.setUp();
		System.out.println("portal stand-in: " + Device.portal.url());
		Device.start(Splash.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Device.await(() -> Device.started() != null);
		Activity screen = Device.next();

		View root = screen.getWindow().getDecorView();
		System.out.println("screen: " + screen.getClass().getSimpleName());
		print(root);
		// EXACTLY specs force the 480 by 800 size whatever the layout asks for, matching the
		// bitmap below.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	/**
	 * A view that is not VISIBLE skips its whole subtree. An empty text view prints its hint in
	 * brackets, so empty input fields still show up.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.length() > 0)
				System.out.println("  " + text.getText());
			else if (text.getHint() != null)
				System.out.println("  [" + text.getHint() + "]");
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
