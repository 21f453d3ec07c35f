/*
 * Saves maintenance and spares entries through their forms. It checks the toast, the restarted
 * form, the list screen's HTML and total, the clear buttons and the rejected entries, and the last
 * of these ends by counting table rows through FuelStoredInfo. Both forms share one save helper
 * that takes the view ids of the name box, spinner, hidden type box, cost box and save button, so
 * the same steps run on either form.
 */
package com.fensavex.fuelcheck;

import static com.fensavex.fuelcheck.FuelExpenseTest.html;
import static com.fensavex.fuelcheck.FuelExpenseTest.set;
import static com.fensavex.fuelcheck.FuelExpenseTest.start;
import static com.fensavex.fuelcheck.FuelExpenseTest.text;
import static com.fensavex.fuelcheck.HomeScreenTest.resolve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MaintenanceAndSparesTest {

	@Test
	public void maintenanceEntriesAreSavedAndListed() throws Exception {
		// Spinner choice 0 with nothing typed stores that choice's type, which the list shows as
		// Full service.
		Activity form = saveMaintenance("Highway Motors", 0, null, "2500");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(MaintenanceExpense.class.getName(),
				resolve(form, shadowOf(form).getNextStartedActivity()));
		// A typed type replaces the spinner's, so this entry lists as Brake check, and its cost
		// brings the total to 2500 + 500 = 3000.0.
		form = saveMaintenance("City Garage", 1, "Brake check", "500");

		form.findViewById(R.id.btnView).performClick();
		assertEquals(MaintenenceDbView.class.getName(),
				resolve(form, shadowOf(form).getNextStartedActivity()));
		Activity list = start(MaintenenceDbView.class);
		String table = html(list, R.id.txtMainGetInfo);
		assertTrue(table, table.contains("Highway Motors</td><td align='center'>Full service"));
		assertTrue(table, table.contains("City Garage</td><td align='center'>Brake check"));
		assertEquals("Total maintenance expense : Rs. 3000.0", text(list, R.id.totalmainId));
	}

	@Test
	public void sparesEntriesAreSavedAndListed() throws Exception {
		// Choice 0 on the spares spinner lists as Car mirrors. The later typed Horn replaces
		// choice 15's type, and the total comes to 4000 + 350 = 4350.0.
		Activity form = saveSpare("Auto Parts", 0, null, "4000");
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(SparesExpense.class.getName(),
				resolve(form, shadowOf(form).getNextStartedActivity()));
		form = saveSpare("Corner Shop", 15, "Horn", "350");

		form.findViewById(R.id.btnView).performClick();
		assertEquals(SparesDBView.class.getName(),
				resolve(form, shadowOf(form).getNextStartedActivity()));
		Activity list = start(SparesDBView.class);
		String table = html(list, R.id.txtSpareGetInfo);
		assertTrue(table, table.contains("Auto Parts</td><td align='center'>Car mirrors"));
		assertTrue(table, table.contains("Corner Shop</td><td align='center'>Horn"));
		assertEquals("Total spares expense : Rs.4350.0", text(list, R.id.totalspareId));
	}

	@Test
	public void clearEmptiesEachForm() {
		// Each row holds one form's name box, cost box, clear button and hidden type box.
		int[][] forms = {
				{ R.id.ETServiceStation, R.id.ETServiceCost, R.id.btnMaintenenceClear, R.id.ETServiceType },
				{ R.id.ETShopName, R.id.ETSpareCost, R.id.btnSpareClear, R.id.ETSpareType } };
		// The hidden type box that save reads holds the first choice again.
		String[] firstType = { "Full service", "Car mirrors" };
		Activity[] screens = { start(MaintenanceExpense.class), start(SparesExpense.class) };
		for (int i = 0; i < forms.length; i++) {
			set(screens[i], forms[i][0], "Somewhere");
			set(screens[i], forms[i][1], "100");
			screens[i].findViewById(forms[i][2]).performClick();
			assertEquals("", text(screens[i], forms[i][0]));
			assertEquals("", text(screens[i], forms[i][1]));
			assertEquals(firstType[i], text(screens[i], forms[i][3]));
		}
	}

	@Test
	public void rejectedEntriesAreNotStored() {
		// Each row holds the station name, the cost and the expected toast; a cost of 0 counts as
		// empty, just as a blank one does.
		String[][] rejected = { { "", "", "Please enter the values" },
				{ "Highway Motors", "", "Service expense must not be empty" },
				{ "Highway Motors", "0", "Service expense must not be empty" },
				{ "", "2500", "Service station name must not be empty" } };
		for (String[] entry : rejected) {
			Activity form = saveMaintenance(entry[0], 0, null, entry[1]);
			assertEquals(entry[2], ShadowToast.getTextOfLatestToast());
			// A rejected save starts no screen, while an accepted one restarts the form.
			assertNull(shadowOf(form).getNextStartedActivity());
		}
		// The spares rows use spinner choice 1 and have no zero-cost case.
		String[][] rejectedSpares = { { "", "", "Please enter the values" },
				{ "Auto Parts", "", "Spare cost must not be empty" },
				{ "", "4000", "Shop name must not be empty" } };
		for (String[] entry : rejectedSpares) {
			Activity form = saveSpare(entry[0], 1, null, entry[1]);
			assertEquals(entry[2], ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(form).getNextStartedActivity());
		}
		// A cost that no longer parses is missing, not the one of an earlier attempt.
		Activity[] forms = { saveMaintenance("", 0, null, "2500"), saveSpare("", 1, null, "4000") };
		int[][] ids = { { R.id.ETServiceStation, R.id.ETServiceCost, R.id.btnMaintenenceSave },
				{ R.id.ETShopName, R.id.ETSpareCost, R.id.btnSpareSave } };
		String[] missingCost = { "Service expense must not be empty", "Spare cost must not be empty" };
		// Each form first failed on its blank name with a cost that parsed. Now the name is filled
		// and the cost is cleared, and the toast must report the cost as missing.
		for (int i = 0; i < forms.length; i++) {
			set(forms[i], ids[i][0], "Highway Motors");
			set(forms[i], ids[i][1], "");
			forms[i].findViewById(ids[i][2]).performClick();
			assertEquals(missingCost[i], ShadowToast.getTextOfLatestToast());
		}
		FuelStoredInfo info = new FuelStoredInfo(RuntimeEnvironment.getApplication()).open();
		// Two pieces mean the table holds exactly one "<tr>", so none of the rejected attempts
		// added a row.
		assertEquals(2, info.getMainData().split("<tr>").length);
		assertEquals(2, info.getSpareData().split("<tr>").length);
		info.close();
	}

	private static Activity saveMaintenance(String station, int type, String typed, String cost) {
		return save(MaintenanceExpense.class, R.id.ETServiceStation, station, R.id.spinServiceType,
				type, R.id.ETServiceType, typed, R.id.ETServiceCost, cost, R.id.btnMaintenenceSave);
	}

	private static Activity saveSpare(String shop, int type, String typed, String cost) {
		return save(SparesExpense.class, R.id.ETShopName, shop, R.id.spinSpareType, type,
				R.id.ETSpareType, typed, R.id.ETSpareCost, cost, R.id.btnSpareSave);
	}

	/**
	 * Fills a form as a user would who has looked at the list and come back (the form paused and
	 * resumed): the name, the spinner's choice, a typed type, the cost.
	 */
	private static Activity save(Class<? extends Activity> screen, int nameId, String name,
			int spinnerId, int type, int typeId, String typed, int costId, String cost, int saveId) {
		// The form is paused and resumed before any box is filled, so whatever it does on resume
		// runs first.
		Activity form = Robolectric.buildActivity(screen).setup().pause().resume().get();
		set(form, nameId, name);
		((Spinner) form.findViewById(spinnerId)).setSelection(type);
		// Running the main looper lets the spinner's selection reach the hidden type box before a
		// typed type is set over it.
		shadowOf(Looper.getMainLooper()).idle();
		// With typed null, the type box keeps what the spinner put there.
		if (typed != null) {
			set(form, typeId, typed);
		}
		set(form, costId, cost);
		form.findViewById(saveId).performClick();
		return form;
	}
}
