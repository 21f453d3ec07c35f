/*
 * Drives the fuel form and its list screen under Robolectric by typing into boxes, clicking
 * buttons and reading back the latest toast, the started intent or the HTML the list loaded. Some
 * tests also open FuelStoredInfo directly to count rows or compute a mileage. A button click only
 * records its intent, so a test that follows one starts the named screen itself. Each test expects
 * the store to hold only the fills it saved. The static helpers below are imported by the other
 * screen tests as well.
 */
package com.fensavex.fuelcheck;

import static com.fensavex.fuelcheck.HomeScreenTest.resolve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FuelExpenseTest {

	@Test
	public void savedFillsAreListedWithTheirTotal() throws Exception {
		// A successful save shows "Saved" and starts FuelExpense again, which the next assertion
		// checks through the manifest.
		FuelExpense form = save("1000", "20", "100", "2000", false);
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(FuelExpense.class.getName(), resolve(form, shadowOf(form).getNextStartedActivity()));
		// A blank third value is stored as it stands, and the fill keeps today's date.
		form = save("1300", "20", "100", "", true);
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
		// A newly created form reads the newest stored reading, so it shows 1300 from the second
		// save.
		assertEquals("Your last kilometer entry was :1300",
				text(start(FuelExpense.class), R.id.txtlastKm));

		form.findViewById(R.id.btnView).performClick();
		assertEquals(FuelExpenseDBView.class.getName(),
				resolve(form, shadowOf(form).getNextStartedActivity()));
		Activity list = start(FuelExpenseDBView.class);
		String table = html(list, R.id.txtGetFuelInfo);
		assertTrue(table, table.contains("<td>1000</td>"));
		// Cutting the table at the 1300 row makes the date check apply to the second fill, which
		// carries the date its form showed.
		String row = table.substring(table.indexOf("<td>1300</td>"));
		assertTrue(table, row.contains("<font size='1'>" + text(form, R.id.txtFuelDate) + "</font>"));
		assertTrue(table, table.contains("<td align='center'>No</td>"));
		assertTrue(table, table.contains("<td align='center'>Yes</td>"));
		// The sum comes from the first fill alone, since the second fill's total was left blank.
		assertEquals("Total fuel expense : Rs. 2000.0", text(list, R.id.totalFuelId));
	}

	@Test
	public void focusOnTheEmptyValueFillsItFromTheOtherTwo() {
		FuelExpense form = start(FuelExpense.class);
		// Each call leaves one box empty and focuses it: 500 / 30 = 16.666… shows as "16.67", 500
		// / 100 = 5, and 12.5 × 100.4 = 1255.
		assertEquals("16.67", fill(form, R.id.ETFuelPrice, "30", "", "500"));
		assertEquals("5", fill(form, R.id.ETFuelQty, "", "100", "500"));
		assertEquals("1255", fill(form, R.id.ETTotalCost, "12.5", "100.4", ""));
		// A lone "." is no number, so nothing is filled in.
		assertEquals("", fill(form, R.id.ETFuelQty, "", ".", "500"));
	}

	@Test
	public void clearEmptiesAndRestartsTheForm() {
		FuelExpense form = start(FuelExpense.class);
		set(form, R.id.ETKm, "1000");
		set(form, R.id.ETFuelQty, "20");
		((CheckBox) form.findViewById(R.id.chkFullTank)).setChecked(true);
		// Clear empties the boxes, unchecks the full-tank box and starts FuelExpense again.
		form.findViewById(R.id.btnClear).performClick();
		assertEquals("", text(form, R.id.ETKm));
		assertEquals("", text(form, R.id.ETFuelQty));
		assertEquals(false, ((CheckBox) form.findViewById(R.id.chkFullTank)).isChecked());
		assertEquals(FuelExpense.class.getName(), resolve(form, shadowOf(form).getNextStartedActivity()));
	}

	@Test
	public void rejectedFillsAreNotStored() {
		// This accepted reading of 1000 is the last reading that the fourth rejected fill is
		// compared with.
		save("1000", "20", "100", "2000", false);
		// Each row holds km, quantity, price, total and the expected toast, and the third row
		// gives only one of the three values.
		String[][] rejected = { { "", "20", "100", "2000", "Km reading can not be blank" },
				{ "1100", "-5", "100", "-500", "Sorry! You can not enter negative values." },
				{ "1100", "20", "", "", "Please fill at least two entries" },
				{ "900", "20", "100", "2000",
						"Your last km reading was: 1000\nPlease enter a reading more than this" } };
		for (String[] fill : rejected) {
			save(fill[0], fill[1], fill[2], fill[3], true);
			assertEquals(fill[4], ShadowToast.getTextOfLatestToast());
		}
		assertEquals(1, storedRows());
	}

	@Test
	public void fullTankMileageIsMeasuredFromTheNewestFill() {
		save("1000", "30", "100", "3000", true);
		save("1300", "20", "100", "2000", true);
		// (1300 - 1000) / 20 = 15.0, which the cursor reads back as "15".
		FuelStoredInfo info = new FuelStoredInfo(RuntimeEnvironment.getApplication()).open();
		String table = info.getData();
		info.close();
		// The row's cells run km, quantity, price, total, mileage.
		assertTrue(table, table.contains("<td>1300</td><td align='center'>20</td>"
				+ "<td align='center'>100</td><td align='center'>2000</td><td align='center'>15</td>"));

		// On a new instance a fill that is not full-tank has no earlier cursor to walk. The fuel such
		// a fill adds goes into one full tank only, so the last gives 500 km / 25 litres = 20.0.
		info = new FuelStoredInfo(RuntimeEnvironment.getApplication()).open();
		mileage(info, 1400, 10, false);
		mileage(info, 1600, 20, true);
		mileage(info, 1700, 10, false);
		mileage(info, 1800, 20, true);
		assertEquals(20.0, mileage(info, 1800, 25, true), 0);
		info.close();
	}

	/**
	 * Builds a FuelExpense that is never started as an activity and asks the open store for its
	 * mileage. The final assertion measures 500 km from 1300, the newest fill saved through the
	 * form, so these calls add no row.
	 */
	private static double mileage(FuelStoredInfo info, long km, double qty, boolean fullTank) {
		FuelExpense fill = new FuelExpense();
		fill.setKm(km);
		fill.setFuelQty(qty);
		fill.setTankFullstatus(fullTank);
		info.calculateMileage(fill);
		return fill.getMileage();
	}

	/**
	 * Opens a new form each call and returns it, so the caller can read its toast or its started
	 * intent.
	 */
	static FuelExpense save(String km, String qty, String price, String total, boolean fullTank) {
		FuelExpense form = start(FuelExpense.class);
		set(form, R.id.ETKm, km);
		set(form, R.id.ETFuelQty, qty);
		set(form, R.id.ETFuelPrice, price);
		set(form, R.id.ETTotalCost, total);
		((CheckBox) form.findViewById(R.id.chkFullTank)).setChecked(fullTank);
		form.findViewById(R.id.btnSave).performClick();
		return form;
	}

	/**
	 * The box named by empty should get "" among the three values. Focusing it is what makes the
	 * form fill it, and its text is read straight after.
	 */
	private static String fill(FuelExpense form, int empty, String qty, String price, String total) {
		set(form, R.id.ETFuelQty, qty);
		set(form, R.id.ETFuelPrice, price);
		set(form, R.id.ETTotalCost, total);
		form.findViewById(empty).requestFocus();
		return text(form, empty);
	}

	/**
	 * Counts the fuel rows through getReportData(null) on a connection that it opens and closes
	 * itself.
	 */
	static int storedRows() {
		FuelStoredInfo info = new FuelStoredInfo(RuntimeEnvironment.getApplication()).open();
		int rows = info.getReportData(null).length;
		info.close();
		return rows;
	}

	static <T extends Activity> T start(Class<T> screen) {
		// setup takes the activity through create, start and resume, so its views exist and its
		// start-up reads are done.
		return Robolectric.buildActivity(screen).setup().get();
	}

	static void set(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The HTML that a list screen loaded into its WebView. */
	static String html(Activity activity, int id) throws Exception {
		// The loaded data is URL-decoded as UTF-8 so that tags and cell values can be matched as
		// written.
		return URLDecoder.decode(shadowOf((WebView) activity.findViewById(id)).getLastLoadData().data,
				"UTF-8");
	}
}
