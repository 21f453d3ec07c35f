/*
 * Fills the store before each test and checks the report screens. Reports' buttons start chart
 * intents, which are resolved to GraphicalActivity, created with that intent and read back as the
 * chart view's text, one line of values per series. The data report and the bar and embedded
 * charts are checked against the same stored totals.
 */
package com.fensavex.fuelcheck;

import static com.fensavex.fuelcheck.FuelExpenseTest.html;
import static com.fensavex.fuelcheck.FuelExpenseTest.save;
import static com.fensavex.fuelcheck.FuelExpenseTest.start;
import static com.fensavex.fuelcheck.FuelExpenseTest.text;
import static com.fensavex.fuelcheck.HomeScreenTest.resolve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.achartengine.GraphicalActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

	@Before
	public void storeExpenses() {
		// 30 litres at 100 make 3000, so the fuel total across both fills is 3000 + 2040 = 5040.
		save("1000", "30", "100", "3000", true);
		// (1261 - 1000) / 20 gives the mileage 13.05.
		save("1261", "20", "102", "2040", true);
		// The maintenance and spares entries are built as bare objects and written straight to the
		// store, without going through their forms.
		MaintenanceExpense service = new MaintenanceExpense();
		service.setServiceStation("Highway Motors");
		service.setServiceType("Full service");
		service.setServiceCost(2500);
		service.setmDate("1 /3/2026");
		SparesExpense part = new SparesExpense();
		part.setShopName("Auto Parts");
		part.setSpareType("Wheels");
		part.setSpareCost(350);
		part.setsDate("2 /3/2026");
		FuelStoredInfo info = new FuelStoredInfo(RuntimeEnvironment.getApplication()).open();
		info.createMainEntry(service);
		info.createSparesEntry(part);
		info.close();
	}

	@Test
	public void lineGraphChartsEachFillsPriceAndMileage() {
		// The first fill has no earlier fill to measure from, so its mileage is 0.0.
		assertEquals("Fuel prices: 100.0 102.0\nMileage: 0.0 13.05", chartOf(R.id.btnGraph));
	}

	@Test
	public void pieGraphSharesTheThreeTotals() {
		assertEquals("Distribution\nFuel expense: 5040.0\nMaintenance Expense: 2500.0\n"
				+ "Spares Expense: 350.0", chartOf(R.id.btnPieGraph));
	}

	@Test
	public void dataReportShowsEachTableAndTotalInItsTab() throws Exception {
		Activity reports = start(Reports.class);
		reports.findViewById(R.id.btnDataReport).performClick();
		assertEquals(DetailsTabs.class.getName(),
				resolve(reports, shadowOf(reports).getNextStartedActivity()));
		Activity tabs = start(DetailsTabs.class);
		TabHost host = (TabHost) tabs.findViewById(R.id.tabhost);
		// Each of the three tabs must exist under its tag.
		for (String tag : new String[] { "Tag 1", "Tag 2", "Tag 3" }) {
			assertNotNull(tag, shadowOf(host).getSpecByTag(tag));
		}
		assertTrue(html(tabs, R.id.txtGetFuelInfo).contains("<td>1261</td>"));
		assertEquals("Total fuel expense : Rs. 5040.0", text(tabs, R.id.totalFuelId));
		assertTrue(html(tabs, R.id.txtMainGetInfo).contains("Highway Motors"));
		assertEquals("Total maintenance expense : Rs. 2500.0", text(tabs, R.id.totalmainId));
		assertTrue(html(tabs, R.id.txtSpareGetInfo).contains("Auto Parts"));
		assertEquals("Total spares expense : Rs.350.0", text(tabs, R.id.totalspareId));
	}

	@Test
	public void barChartShowsTheThreeTotals() {
		// This screen starts its chart intent as soon as it is created, and each total appears
		// three times in its series.
		Activity bars = start(YearlyExpenseGraph.class);
		String chart = chart(bars, shadowOf(bars).getNextStartedActivity());
		assertEquals("Fuel: 5040.0 5040.0 5040.0\n"
				+ "Maintenance: 2500.0 2500.0 2500.0\nSpares: 350.0 350.0 350.0", chart);
	}

	@Test
	public void embeddedLineChartShowsTheStoredFills() {
		// This screen puts the chart view into its own container instead of starting a chart
		// activity.
		Activity line = start(myLineGraph.class);
		ViewGroup container = (ViewGroup) line.findViewById(R.id.chart_container);
		assertEquals("Fuel Prices: 100.0 102.0\nMilaege: 0.0 13.05",
				((TextView) container.getChildAt(0)).getText().toString());
	}

	@Test
	public void databaseTabsShowsTheLayoutUnfilled() {
		Activity tabs = start(DatabaseTabs.class);
		assertNotNull(tabs.findViewById(R.id.tabhost));
		// This screen's total box stays empty, while DetailsTabs fills the same box.
		assertEquals("", text(tabs, R.id.totalFuelId));
	}

	/** Clicks a Reports button and reads the chart that its intent opens. */
	private static String chartOf(int button) {
		Activity reports = start(Reports.class);
		reports.findViewById(button).performClick();
		return chart(reports, shadowOf(reports).getNextStartedActivity());
	}

	private static String chart(Activity from, Intent intent) {
		// Robolectric only records started intents, so the chart activity is built here with the
		// intent it would have received.
		assertEquals(GraphicalActivity.class.getName(), resolve(from, intent));
		Activity chart = Robolectric.buildActivity(GraphicalActivity.class, intent).setup().get();
		ViewGroup content = (ViewGroup) chart.findViewById(android.R.id.content);
		// The content frame's first child is the view given to setContentView, the GraphicalView
		// holding the chart's text.
		return ((TextView) content.getChildAt(0)).getText().toString();
	}
}
