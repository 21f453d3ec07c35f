/*
 * Builds one Activity chosen by name through reflection and runs its main looper. It then walks
 * the view tree to print what each visible view shows, and draws the whole window into a PNG.
 * NATIVE graphics mode makes that draw produce real pixels.
 */
package com.fensavex.fuelcheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, where Robolectric is its host: starts HomeScreen, or the Activity named by
 * -Dscreen=Name, prints the text of its visible views and saves the screen as target/Name.png. It
 * is not one of the tests: mvn test -Dtest=StartApp [-Dscreen=FuelExpense]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("screen", "HomeScreen");
		// An unknown name makes Class.forName throw, and a class that is not an Activity makes
		// asSubclass throw.
		Activity activity = Robolectric.buildActivity(
				Class.forName("com.fensavex.fuelcheck." + name).asSubclass(Activity.class))
				.setup().get();
		// Work the screen posted during start-up finishes here, before anything is read.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		System.out.println("== " + name + " ==");
		print(screen);

		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The target directory must already exist, since FileOutputStream does not create it.
		File png = new File("target", name + ".png");
		try (OutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	private static void print(View view) throws Exception {
		// A hidden view is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons, check boxes and edit boxes are TextViews too. A view with no text prints its
		// hint in brackets, and one with neither prints nothing.
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			String text = tv.getText().length() > 0 ? tv.getText().toString()
					: tv.getHint() == null ? "" : "(" + tv.getHint() + ")";
			if (!text.isEmpty()) {
				System.out.println(view.getClass().getSimpleName() + ": " + text);
			}
		} else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() == null
				&& shadowOf((WebView) view).getLastLoadData() != null) {
			String html = URLDecoder.decode(shadowOf((WebView) view).getLastLoadData().data, "UTF-8");
			System.out.println("WebView: " + html.replaceAll("</tr>", "\n").replaceAll("<[^>]*>", " | ")
					.replaceAll("( \\| )+", " | "));
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
