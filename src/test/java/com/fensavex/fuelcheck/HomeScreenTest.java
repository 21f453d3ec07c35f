/*
 * Clicks each home button in turn and checks which Activity its intent resolves to through the
 * manifest; resolve is also used by the other screen tests.
 */
package com.fensavex.fuelcheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void eachButtonOpensTheScreenItNames() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		int[] buttons = { R.id.btnFuel, R.id.btnMaintenance, R.id.btnSpares, R.id.btnReports,
				R.id.btnPrediction };
		Class<?>[] screens = { FuelExpense.class, MaintenanceExpense.class, SparesExpense.class,
				Reports.class, Prediction.class };
		// Each intent is read right after its click, so a read never sees another button's intent.
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), resolve(home, shadowOf(home).getNextStartedActivity()));
		}
	}

	/** The Activity class that the manifest resolves an intent to. */
	static String resolve(Activity from, Intent intent) {
		// When no manifest entry matches, resolveActivity returns null, so this throws instead of
		// returning a name.
		return from.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}
}
