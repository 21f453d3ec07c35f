/*
 * Stores and reads a vehicle's fuel, maintenance and spare-part expenses in one SQLite database
 * with one table for each, through the nested helper that creates the tables and rebuilds them
 * when the version changes. Callers must call open before any other method, since every query goes
 * through the database handle it sets, and call close to release the helper. For a fuel fill,
 * calculateMileage works out the mileage on the FuelExpense and createEntry then writes it. The
 * prediction, report, chart and total methods read the stored rows back as averages, arrays, sums
 * or HTML tables. Cursor fields, lastDBFuelEntry and nftQty are shared across calls on one
 * instance, so a mileage result depends on the earlier calls made on the same object.
 */
package com.fensavex.fuelcheck;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

@TargetApi(11)
public class FuelStoredInfo {

	/**
	 * Column names shared by the CREATE statements in openDBHelper, the ContentValues writes and
	 * the query column lists. Their order matches the positions 0 to 7 that calculateMileage
	 * (through SELECT *) and getData read by index.
	 */
	public static final String KEY_ROW_ID = "_id";
	public static final String KEY_KM = "km";
	public static final String KEY_FUEL_QTY = "fuel_qty";
	public static final String KEY_FUEL_PRICE = "fuel_price";
	public static final String KEY_TOTAL_COST = "total_cost";
	public static final String KEY_MILEAGE = "_mileage";
	public static final String KEY_DATE = "_date";
	public static final String KEY_TANK_FULL = "tank_full_status";
	/**
	 * Maintenance columns, read by position 0 to 4 in getMainData in this order.
	 */
	private static final String KEY_MROW_ID = "m_id";
	private static final String KEY_SERVICE_STATION = "service_station";
	private static final String KEY_SERVICE_TYPE = "service_type";
	private static final String KEY_SERVICE_COST = "service_cost";
	public static final String KEY_M_DATE = "m_date";

	/**
	 * Spares columns, read by position 0 to 4 in getSpareData in this order.
	 */
	private static final String KEY_SROW_ID = "s_id";
	private static final String KEY_SHOP_NAME = "shop_name";
	private static final String KEY_SPARE_TYPE = "spare_type";
	private static final String KEY_SPARE_COST = "spare_cost";
	public static final String KEY_S_DATE = "s_date";

	private static final String FUEL_DATABASE_NAME = "fuel_database";
	private static final String FUEL_DATABASE_TABLE = "fuel_table";
	/**
	 * Table names are concatenated straight into SQL text, so they must stay valid SQLite
	 * identifiers.
	 */
	private static String MAINTENANCE_DATABASE_TABLE = "maintenance_table";
	private static String SPARES_DATABASE_TABLE = "spares_table";

	/**
	 * When this number is raised, SQLiteOpenHelper runs onUpgrade on an existing database, and
	 * onUpgrade drops all three tables.
	 */
	private static final int DATABASE_VERSION = 19;

	private final Context ourContext;
	/**
	 * Holds the km and fuel quantity of the newest row, as read by the last full-tank
	 * calculateMileage call. Its km is the starting point of the distance in every later mileage
	 * until the next full-tank call.
	 */
	private FuelExpense lastDBFuelEntry = new FuelExpense();
	/**
	 * These cursors are fields, but most are reopened and closed inside a single method.
	 * mileageCursor stays open between calls because the non-full-tank branch of calculateMileage
	 * reuses it.
	 */
	private Cursor reportCursor, mileageCursor, maintenanceCursor,
			sparesCursor, reportSumCursor, reportSumCursor1,
			reportSumCursor2, fuelCursor, showLastCursor, tpCursor,
			predictionCursor;
	private Prediction predictMyInfo = new Prediction();
	private double predictAvgMileage;
	private double predictFuelQty;
	private double predictionMileage;
	private long predictKm;
	/**
	 * Fuel from fills that were not full-tank, added to the current fill's quantity to get
	 * fuelUsed. It starts at 0 and goes back to 0 once a full-tank fill has used it.
	 */
	private double nftQty = 0;
	/**
	 * Keeps the last value found, so showLastKm returns the previous result (0 on a new instance)
	 * when the table is empty.
	 */
	long myLastKm = 0;
	long numRows;
	private long newKm = 0;
	private double mileage = 0;
	private double findAvgMileage = 0;

	private String lastKm;

	/**
	 * Denominator of the mileage: the carried nftQty plus the current fill's quantity.
	 */
	private double fuelUsed;

	private SQLiteDatabase ourDatabase;

	private openDBHelper ourHelper;

	private AlertDialog alert11;

	private double mileageKm;

	/**
	 * Cached by getSumsForPie and getSumsForBar; each call overwrites these totals.
	 */
	private double totalFuelCostSum = 0.0;

	private double maintenanceTotalSum = 0.0;

	private double sparesTotalSum = 0.0;

	/**
	 * Only stores the context; no database work happens until open is called.
	 */
	public FuelStoredInfo(Context c) {
		ourContext = c;
	}

	/**
	 * getWritableDatabase creates the database and runs onCreate on first use, or runs onUpgrade
	 * after a version change. It throws SQLiteException if the database cannot be opened.
	 */
	public FuelStoredInfo open() throws SQLiteException {
		ourHelper = new openDBHelper(ourContext);
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closing the helper closes ourDatabase as well, so this instance needs open again before
	 * further queries.
	 */
	public openDBHelper close() {
		ourHelper.close();
		return ourHelper;
	}

	/**
	 * Computes km per unit of fuel for a new fill from the newest stored row and puts it on fe.
	 * mileageCursor is a field, so the non-full-tank branch works on whatever cursor the last
	 * full-tank call left, and adds nothing on a new instance, where no such call has run.
	 */
	public void calculateMileage(FuelExpense fe) {
		// Only a full-tank fill re-reads the newest row, so lastDBFuelEntry keeps that row's
		// values until the next full-tank call.
		if (fe.getTankFullstatus()) {

			// ORDER BY _id DESC LIMIT 1 yields at most the newest row, so moveToLast lands on that
			// same single row. The cursor of an earlier call is closed before it is replaced.
			if (mileageCursor != null) {
				mileageCursor.close();
			}
			mileageCursor = ourDatabase.rawQuery(
					"SELECT * FROM fuel_table ORDER BY _id DESC LIMIT 1", null);

			if (mileageCursor != null && mileageCursor.getCount() > 0) {

				mileageCursor.moveToLast();

				// In table order column 1 is km and column 2 is fuel_qty. Both are read as strings
				// and parsed, so text that is not a number would throw NumberFormatException.
				String lastKm = mileageCursor.getString(1);
				String lastFuelQty = mileageCursor.getString(2);
				lastDBFuelEntry.setKm(Long.parseLong(lastKm));
				lastDBFuelEntry.setFuelQty(Double.parseDouble(lastFuelQty));
			} else {
				// On an empty table lastDBFuelEntry keeps its earlier values (defaults on a new
				// instance). The mileage is still computed below, which overwrites this
				// assignment.
				mileage = 0;
			}

		} else if (mileageCursor != null) {

			// The loop walks back over mileageCursor's rows and adds lastDBFuelEntry's quantity
			// once per row. With the LIMIT 1 cursor that is one addition per call. An empty cursor
			// adds nothing, because isBeforeFirst is true when the count is 0.
			mileageCursor.moveToLast();

			while (mileageCursor.isBeforeFirst() == false) {

				nftQty += lastDBFuelEntry.getFuelQty();
				mileageCursor.moveToPrevious();
			}
		}

		// Example: carried nftQty 5 and a fill of 10 give fuelUsed 15.
		fuelUsed = nftQty + fe.getFuelQty();
		// A full tank uses up the carried quantity, so the next partial fill starts counting from
		// 0.
		if (fe.getTankFullstatus()) {
			nftQty = 0;
		}

		// Example: last stored km 1000, new km 1300 and fuelUsed 15 give (1300 - 1000) / 15 =
		// 20.0. A fuelUsed of 0 produces Infinity or NaN from double division, not an exception.
		mileage = (fe.getKm() - lastDBFuelEntry.getKm()) / fuelUsed;

		// round to two decimals
		mileage = Math.round(mileage * 100d) / 100d;
		// Example: 12.3456 times 100 is 1234.56, which rounds to 1235 and divides back to 12.35.
		// The value is stored on fe for createEntry to write.
		fe.setMileage(mileage);
	}

	/**
	 * Returns the km of the row with the highest _id, which is the most recently inserted fill.
	 */
	public long showLastKm() {

		String selectQuery = "SELECT km FROM fuel_table ORDER BY _id DESC LIMIT 1";

		showLastCursor = ourDatabase.rawQuery(selectQuery, null);

		// ORDER BY _id DESC LIMIT 1 leaves at most one row, so moveToLast lands on the newest
		// fill.
		if (showLastCursor != null && showLastCursor.getCount() > 0) {
			showLastCursor.moveToLast();

			myLastKm = showLastCursor.getLong(0);
		}
		showLastCursor.close();
		return myLastKm;

	}

	/**
	 * Picks a window of 1, 5 or 10 rows from the prediction's checks in that order, so the first
	 * check that is set decides the window, and nothing happens if none is set. In SQLite, WHERE
	 * _mileage is true only for non-zero values, so rows saved with mileage 0, such as the first
	 * fill, are left out of both the average and mileagenum. Only the success branch calls
	 * setpredictionMileage. Every other branch shows an alert.
	 */
	public void getAvgMileage(final Prediction pd) {

		if (pd.isChkLastMileage1()) {
			String selectQuery = "SELECT AVG(_mileage)"
					+ "FROM (SELECT _mileage FROM fuel_table WHERE _mileage "
					+ " ORDER BY _id DESC LIMIT 1)";

			predictionCursor = ourDatabase.rawQuery(selectQuery, null);
			// AVG over a subquery yields exactly one row, holding NULL when no row matches, so
			// moveToLast positions on that single row.
			predictionCursor.moveToLast();

			long numRows = DatabaseUtils.longForQuery(ourDatabase,
					"SELECT COUNT(*) FROM fuel_table", null);

			// mileagenum counts the rows with non-zero mileage, which are the only rows the
			// average can use.
			long mileagenum = DatabaseUtils.longForQuery(ourDatabase,
					"SELECT COUNT(*) FROM fuel_table WHERE _mileage", null);
			// The fuel table has no rows. Yes cleans pd and opens the FuelExpense screen, and No
			// only dismisses the dialog.
			if (numRows < 1 || predictionCursor == null) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						ourContext);
				builder1.setMessage("Sorry, You do not have any entries. \n"
						+ "Would you like to make some fuel expense entries first?");

				builder1.setTitle("Error");
				builder1.setCancelable(true);
				builder1.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								pd.clean();
								pd.startActivity(new Intent(ourContext,
										FuelExpense.class));
							}
						});
				builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

				AlertDialog alert11 = builder1.create();
				alert11.show();
				// The message view is looked up after show, because the dialog's views exist only
				// once it is shown. It is then restyled to size 15 in the given colour.
				TextView alertTv = (TextView) alert11.findViewById(android.R.id.message);
				alertTv.setTextSize(15);
				alertTv.setTextColor(Color.parseColor("#3cb371"));
			} else if (mileagenum < 1) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(ourContext);

				builder1.setMessage("Sorry, you do not have any full tank entries.");
				builder1.setTitle("Error");
				builder1.setCancelable(true);
				builder1.setPositiveButton("Add",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								pd.clean();
								pd.startActivity(new Intent(ourContext,
										FuelExpense.class));
							}
						});
				builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

				AlertDialog alert11 = builder1.create();
				alert11.show();
				TextView alertTv = (TextView) alert11.findViewById(android.R.id.message);
				alertTv.setTextSize(15);
				alertTv.setTextColor(Color.parseColor("#3cb371"));
			} else if (predictionCursor != null
					&& predictionCursor.getCount() > 0) {
				// Example: if the newest non-zero mileage is 18.5, the prediction mileage becomes
				// 18.5.
				findAvgMileage = predictionCursor.getDouble(0);
				pd.setpredictionMileage(findAvgMileage);

			}
			predictionCursor.close();

		} else if (pd.isChkLastMileage5()) {

			String selectQuery5 = "SELECT AVG(_mileage)"
					+ "FROM (SELECT _mileage FROM fuel_table WHERE _mileage "
					+ " ORDER BY _id DESC LIMIT 5)";

			predictionCursor = ourDatabase.rawQuery(selectQuery5, null);
			predictionCursor.moveToLast();

			long numRows = DatabaseUtils.longForQuery(ourDatabase,
					"SELECT COUNT(*) FROM fuel_table", null);

			long mileagenum = DatabaseUtils.longForQuery(ourDatabase,
					"SELECT COUNT(*) FROM fuel_table WHERE _mileage", null);

			// This window needs at least 5 rows overall and at least 5 with non-zero mileage, so a
			// successful average always covers exactly 5 rows. Example: 7 rows with 4 non-zero
			// fall into the second dialog.
			if (numRows < 5) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(ourContext);

				builder1.setMessage("Sorry, You do not have enough entries. \n"
						+ "Would you like to make some fuel expense entries first?");
				builder1.setTitle("Error");
				builder1.setCancelable(true);
				builder1.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								pd.clean();
								pd.startActivity(new Intent(ourContext,
										FuelExpense.class));
							}
						});
				// This button also cleans pd, then opens FuelExpenseDBView to show the stored
				// fills.
				builder1.setNegativeButton("View previous entries",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								pd.clean();
								pd.startActivity(new Intent(ourContext,
										FuelExpenseDBView.class));
							}
						});

				AlertDialog alert11 = builder1.create();
				alert11.show();
				TextView alertTv = (TextView) alert11.findViewById(android.R.id.message);
				alertTv.setTextSize(15);
				alertTv.setTextColor(Color.parseColor("#3cb371"));
			} else if (mileagenum < 5) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(ourContext);

				builder1.setMessage("Sorry, You do not have enough Full tank entries.");
				builder1.setTitle("Error");
				builder1.setCancelable(true);
				builder1.setPositiveButton("Add",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								pd.clean();
								pd.startActivity(new Intent(ourContext,
										FuelExpense.class));
							}
						});
				builder1.setNegativeButton("View previous entries",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								pd.clean();
								pd.startActivity(new Intent(ourContext,
										FuelExpenseDBView.class));
							}
						});

				AlertDialog alert11 = builder1.create();
				alert11.show();
				TextView alertTv = (TextView) alert11.findViewById(android.R.id.message);
				alertTv.setTextSize(15);
				alertTv.setTextColor(Color.parseColor("#3cb371"));
			} else if (predictionCursor != null
					&& predictionCursor.getCount() > 0) {

				// The single AVG value of the five newest non-zero mileages becomes the prediction
				// mileage.
				findAvgMileage = predictionCursor.getDouble(0);

				pd.setpredictionMileage(findAvgMileage);

			}
			predictionCursor.close();

		} else if (pd.isChkLastMileage10()) {

			String selectQuery10 = "SELECT AVG(_mileage)"
					+ "FROM (SELECT _mileage FROM fuel_table WHERE _mileage "
					+ " ORDER BY _id DESC LIMIT 10)";

			predictionCursor = ourDatabase.rawQuery(selectQuery10, null);
			predictionCursor.moveToLast();

			long numRows = DatabaseUtils.longForQuery(ourDatabase,
					"SELECT COUNT(*) FROM fuel_table", null);

			long mileagenum = DatabaseUtils.longForQuery(ourDatabase,
					"SELECT COUNT(*) FROM fuel_table WHERE _mileage", null);

			// Same rule as the 5-row window with 10: fewer than 10 rows in total shows this
			// dialog, whatever their mileage values are.
			if (numRows < 10) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(ourContext);

				builder1.setMessage("Sorry, You do not have any entries/Full tank entries. \n"
						+ "Would you like to enter some fuel expense reading first?");
				builder1.setTitle("Error");
				builder1.setCancelable(true);
				builder1.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								pd.clean();
								pd.startActivity(new Intent(ourContext,
										FuelExpense.class));
							}
						});
				builder1.setNegativeButton("View previous entries",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								pd.clean();
								pd.startActivity(new Intent(ourContext,
										FuelExpenseDBView.class));
							}
						});

				// This branch keeps the dialog in the alert11 field, where the other branches use
				// a local variable.
				this.alert11 = builder1.create();
				this.alert11.show();
				TextView alertTv = (TextView) this.alert11.findViewById(android.R.id.message);
				alertTv.setTextSize(15);
				alertTv.setTextColor(Color.parseColor("#3cb371"));
			} else if (mileagenum < 10) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(ourContext);

				builder1.setMessage("Sorry, You do not have enough Full tank entries.");
				builder1.setTitle("Error");
				builder1.setCancelable(true);
				builder1.setPositiveButton("Add",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								pd.clean();
								pd.startActivity(new Intent(ourContext,
										FuelExpense.class));
							}
						});
				builder1.setNegativeButton("View previous entries",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								pd.clean();
								pd.startActivity(new Intent(ourContext,
										FuelExpenseDBView.class));
							}
						});

				AlertDialog alert11 = builder1.create();
				alert11.show();
				TextView alertTv = (TextView) alert11.findViewById(android.R.id.message);
				alertTv.setTextSize(15);
				alertTv.setTextColor(Color.parseColor("#3cb371"));
			} else if (predictionCursor != null
					&& predictionCursor.getCount() > 0) {

				// The AVG value of the ten newest non-zero mileages becomes the prediction
				// mileage.
				findAvgMileage = predictionCursor.getDouble(0);

				pd.setpredictionMileage(findAvgMileage);

			}
			predictionCursor.close();
		}
	}

	/**
	 * Writes one fuel row and returns the new _id, or -1 if SQLiteDatabase.insert fails. The date
	 * is stored as the date object's toString text.
	 */
	public long createEntry(FuelExpense fe) {
		ContentValues cv = new ContentValues();

		// The first row ever gets mileage 0.0 whatever fe carries, since there is no earlier km to
		// measure from. That 0 also keeps it out of getAvgMileage's WHERE _mileage.
		if (DatabaseUtils.queryNumEntries(ourDatabase, FUEL_DATABASE_TABLE) == 0) {

			cv.put(KEY_KM, fe.getKm());
			cv.put(KEY_FUEL_QTY, fe.getFuelQty());
			cv.put(KEY_FUEL_PRICE, fe.getFuelPrice());
			cv.put(KEY_TOTAL_COST, fe.getTotalCost());
			cv.put(KEY_MILEAGE, 0.0);
			cv.put(KEY_DATE, "" + fe.getFuelFilledDate().toString());
			cv.put(KEY_TANK_FULL, fe.getMyTankFull());
		}

		else {
			cv.put(KEY_KM, fe.getKm());
			cv.put(KEY_FUEL_QTY, fe.getFuelQty());
			cv.put(KEY_FUEL_PRICE, fe.getFuelPrice());
			cv.put(KEY_TOTAL_COST, fe.getTotalCost());
			cv.put(KEY_MILEAGE, fe.getMileage());
			cv.put(KEY_DATE, "" + fe.getFuelFilledDate().toString());
			cv.put(KEY_TANK_FULL, fe.getMyTankFull());
		}

		return ourDatabase.insert(FUEL_DATABASE_TABLE, null, cv);
	}

	/**
	 * Inserts one maintenance row. m_id comes from AUTOINCREMENT, and the method returns that id,
	 * or -1 on failure.
	 */
	public long createMainEntry(MaintenanceExpense me) {

		ContentValues mcv = new ContentValues();

		mcv.put(KEY_SERVICE_STATION, me.getServiceStation());

		mcv.put(KEY_SERVICE_TYPE, me.getServiceType());

		mcv.put(KEY_SERVICE_COST, me.getServiceCost());

		mcv.put(KEY_M_DATE, me.getmDate());

		return ourDatabase.insert(MAINTENANCE_DATABASE_TABLE, null, mcv);

	}

	/**
	 * Inserts one spares row. s_id comes from AUTOINCREMENT, and the method returns that id, or -1
	 * on failure.
	 */
	public long createSparesEntry(SparesExpense se) {

		ContentValues scv = new ContentValues();

		scv.put(KEY_SHOP_NAME, se.getShopName());

		scv.put(KEY_SPARE_TYPE, se.getSpareType());

		scv.put(KEY_SPARE_COST, se.getSpareCost());

		scv.put(KEY_S_DATE, se.getsDate());

		return ourDatabase.insert(SPARES_DATABASE_TABLE, null, scv);

	}

	public String getData() // retrieve from database and store it in the string
	{
		// The columns are listed explicitly, so the getString indexes 0 to 7 below follow this
		// array and not the table layout.
		String[] columns = new String[] { KEY_ROW_ID, KEY_KM, KEY_FUEL_QTY,
				KEY_FUEL_PRICE, KEY_TOTAL_COST, KEY_MILEAGE, KEY_DATE,
				KEY_TANK_FULL };

		fuelCursor = ourDatabase.query(FUEL_DATABASE_TABLE, columns, null,
				null, null, null, null);

		String resultSQL = "";

		// Builds the whole table as one string: an opening tag set, a header row whose eight cells
		// line up with the selected columns, one row per stored fill, then the closing tags.
		resultSQL = resultSQL + "<html><body><table width='100%' border=1>" + "<font size=2>";

		resultSQL = resultSQL
				+ "<tr>"
				+ "<td align='center'>" + "<b>Sr.no</b>" + "</td>" + "<td align='center'>" + "<b>Km</b>" + "</td>"
				+ "<td align='center'>" + "<b>Fuel qty</b>" + "</td>" + "<td align='center'>" + "<b>Fuel Price</b>"
				+ "</td>" + "<td align='center'>" + "<b>Total cost</b>" + "</td>"
				+ "<td align='center'>" + "<b>Mileage</b>" + "</td>" + "<td align='center'>"
				+ "<b>Date</b>" + "</td>" + "<td align='center'>" + "<b>Full Tank</b>" + "</td>" + "</tr>";

		// moveToNext starts from before the first row, so every row is visited once. An empty
		// table leaves only the header row.
		while (fuelCursor.moveToNext()) {
			String cid = fuelCursor.getString(0);
			String km = fuelCursor.getString(1);
			String fuelqty = fuelCursor.getString(2);
			String fuelprice = fuelCursor.getString(3);
			String totalcost = fuelCursor.getString(4);
			String mileage = fuelCursor.getString(5);
			// The date is shown in a smaller font cell.
			String date = fuelCursor.getString(6);
			String tfull = fuelCursor.getString(7);

			resultSQL = resultSQL + "<tr>"
					+ "<td align='center'>" + cid + "</td>"
					+ "<td>" + km + "</td>"
					+ "<td align='center'>" + fuelqty + "</td>"
					+ "<td align='center'>" + fuelprice + "</td>"
					+ "<td align='center'>" + totalcost + "</td>"
					+ "<td align='center'>" + mileage + "</td>"
					+ "<td>" + "<font size='1'>" + date + "</font>" + "</td>"
					+ "<td align='center'>" + tfull + "</td>" + "</tr>";
		}

		resultSQL = resultSQL
				.concat("</font></table></body></html>");
		fuelCursor.close();
		return resultSQL;
	}

	/**
	 * Builds an HTML table of every maintenance row in the same shape as getData, with five
	 * columns.
	 */
	public String getMainData() // retrieve data of Maintenance Expense from
								// database and store it in the string
	{
		String[] maintenance_columns = new String[] { KEY_MROW_ID,
				KEY_SERVICE_STATION, KEY_SERVICE_TYPE, KEY_SERVICE_COST,
				KEY_M_DATE };

		maintenanceCursor = ourDatabase.query(MAINTENANCE_DATABASE_TABLE,
				maintenance_columns, null, null, null, null, null);

		String resultMSQL = "";

		resultMSQL = resultMSQL + "<html><body><table width='100%' border=1>"
				+ "<font size=2>";

		resultMSQL = resultMSQL
				+ "<tr>"
				+ "<td align='center'>"
				+ "<b>Sr.no</b>"
				+ "</td>"
				+ "<td align='center'>"
				+ "<b>Service Station</b>"
				+ "</td>"
				+ "<td align='center'>"
				+ "<b>Service Type</b>"
				+ "</td>"
				+ "<td align='center'>"
				+ "<b>Service cost</b>"
				+ "</td>"
				+ "<td align='center'>"
				+ "<b>Date</b>"
				+ "</td>"
				+ "</tr>";

		while (maintenanceCursor.moveToNext()) {
			String cId = maintenanceCursor.getString(0);
			// htmlEncode turns characters such as < and & in user-entered text into entities, so
			// they show as text and not as markup.
			String serviceStation = TextUtils.htmlEncode(maintenanceCursor.getString(1));
			String serviceType = TextUtils.htmlEncode(maintenanceCursor.getString(2));
			String serviceCost = maintenanceCursor.getString(3);
			String mDate = maintenanceCursor.getString(4);

			resultMSQL = resultMSQL + "<tr>" + "<td>" + cId + "</td>"
					+ "<td align='center'>" + serviceStation + "</td>"
					+ "<td align='center'>" + serviceType + "</td>"
					+ "<td align='center'>" + serviceCost + "</td>"
					+ "<td align='center'>" + mDate + "</td>" + "</tr>";
		}

		resultMSQL = resultMSQL
				.concat("</font></table></body></html>");
		maintenanceCursor.close();
		return resultMSQL;
	}

	// retrieve data of Spares Expense from database and store it in the string
	public String getSpareData() {
		String[] spares_columns = new String[] { KEY_SROW_ID,
				KEY_SHOP_NAME, KEY_SPARE_TYPE, KEY_SPARE_COST,
				KEY_S_DATE };

		sparesCursor = ourDatabase.query(SPARES_DATABASE_TABLE,
				spares_columns, null, null, null, null, null);

		String resultSparesSQL = "";

		resultSparesSQL = resultSparesSQL
				+ "<html><body><table width='100%' border=1>"
				+ "<font size=2>";

		resultSparesSQL = resultSparesSQL
				+ "<tr>"
				+ "<td align='center'>"
				+ "<b>Sr.no</b>"
				+ "</td>"
				+ "<td align='center'>"
				+ "<b>Shop Name</b>"
				+ "</td>"
				+ "<td align='center'>"
				+ "<b>Spare Type</b>"
				+ "</td>"
				+ "<td align='center'>"
				+ "<b>Spare cost</b>"
				+ "</td>"
				+ "<td align='center'>" + "<b>Date</b>" + "</td>" + "</tr>";

		while (sparesCursor.moveToNext()) {
			String cId = sparesCursor.getString(0);
			// Shop name and spare type are user text, so they are HTML-encoded before being placed
			// in cells.
			String shopName = TextUtils.htmlEncode(sparesCursor.getString(1));
			String spareType = TextUtils.htmlEncode(sparesCursor.getString(2));
			String spareCost = sparesCursor.getString(3);
			String sDate = sparesCursor.getString(4);

			resultSparesSQL = resultSparesSQL + "<tr>" + "<td>" + cId
					+ "</td>" + "<td align='center'>" + shopName + "</td>"
					+ "<td align='center'>" + spareType + "</td>"
					+ "<td align='center'>" + spareCost + "</td>"
					+ "<td align='center'>" + sDate + "</td>" + "</tr>";
		}

		resultSparesSQL = resultSparesSQL
				.concat("</font></table></body></html>");
		sparesCursor.close();
		return resultSparesSQL;
	}

	/**
	 * Copies every fuel_price into an array sized by the cursor's count, so index i holds the i-th
	 * row returned. An empty table gives a zero-length array because moveToFirst returns false.
	 */
	public double[] getReportData(ReportGraph reportGraph) {
		String selectQuery = "SELECT fuel_price FROM " + FUEL_DATABASE_TABLE;
		reportCursor = ourDatabase.rawQuery(selectQuery, null);
		double[] reportList = new double[reportCursor.getCount()];
		int i = 0;
		if (reportCursor.moveToFirst()) {
			do {

				reportList[i] = reportCursor.getDouble(0);
				i++;
			} while (reportCursor.moveToNext());
		}

		reportCursor.close();

		return reportList;

	}

	/**
	 * Same pattern as getReportData for _mileage. Here rows saved with mileage 0, such as the
	 * first fill, are included.
	 */
	public double[] getReportMileage(ReportGraph reportGraph) {
		String selectQuery = "SELECT _mileage FROM " + FUEL_DATABASE_TABLE;
		reportCursor = ourDatabase.rawQuery(selectQuery, null);
		double[] mileageReportList = new double[reportCursor.getCount()];
		int i = 0;
		if (reportCursor.moveToFirst()) {
			do {

				mileageReportList[i] = reportCursor.getDouble(0);
				i++;
			} while (reportCursor.moveToNext());
		}

		reportCursor.close();

		return mileageReportList;

	}

	/**
	 * Each SUM query returns one row even on an empty table. SUM then yields NULL, which getDouble
	 * reads as 0.0, so the graph receives 0 for that category.
	 */
	public void getSumsForPie(PieGraph pieGraph) {
		String selectQueryForFuelExpense = "SELECT SUM(total_cost) FROM "
				+ FUEL_DATABASE_TABLE + " ";
		reportSumCursor = ourDatabase.rawQuery(selectQueryForFuelExpense,
				null);

		if (reportSumCursor != null && reportSumCursor.getCount() > 0) {
			reportSumCursor.moveToFirst();

			// The fuel total is cached in the field before it is handed to the pie graph.
			totalFuelCostSum = reportSumCursor.getDouble(0);

			pieGraph.setFuelTotalSum(totalFuelCostSum);

		}
		reportSumCursor.close();

		String selectQueryForMaintenance = "SELECT SUM(service_cost) FROM "
				+ MAINTENANCE_DATABASE_TABLE;
		// Each cursor is closed before the next query runs, so at most one sum cursor is open at a
		// time.
		reportSumCursor1 = ourDatabase.rawQuery(
				selectQueryForMaintenance, null);

		if (reportSumCursor1 != null && reportSumCursor1.getCount() > 0) {
			reportSumCursor1.moveToLast();

			maintenanceTotalSum = reportSumCursor1.getDouble(0);

			pieGraph.setMaintenanceTotalSum(maintenanceTotalSum);

		}
		reportSumCursor1.close();

		String selectQueryForSpares = "SELECT SUM(spare_cost) FROM "
				+ SPARES_DATABASE_TABLE;
		reportSumCursor2 = ourDatabase
				.rawQuery(selectQueryForSpares, null);

		if (reportSumCursor2 != null && reportSumCursor2.getCount() > 0) {
			reportSumCursor2.moveToLast();

			sparesTotalSum = reportSumCursor2.getDouble(0);

			pieGraph.setSparesTotalSum(sparesTotalSum);

		}
		reportSumCursor2.close();

	}

	/**
	 * Same three sums as getSumsForPie, passed to the yearly graph's setters and cached in the
	 * same fields.
	 */
	public void getSumsForBar(YearlyExpenseGraph yg) {
		String selectQueryForFuelExpense = "SELECT SUM(total_cost) FROM "
				+ FUEL_DATABASE_TABLE + " ";
		reportSumCursor = ourDatabase.rawQuery(selectQueryForFuelExpense,
				null);

		if (reportSumCursor != null && reportSumCursor.getCount() > 0) {
			reportSumCursor.moveToFirst();

			totalFuelCostSum = reportSumCursor.getDouble(0);

			yg.setFuelExpense(totalFuelCostSum);

		}
		reportSumCursor.close();

		String selectQueryForMaintenance = "SELECT SUM(service_cost) FROM "
				+ MAINTENANCE_DATABASE_TABLE;
		reportSumCursor1 = ourDatabase.rawQuery(
				selectQueryForMaintenance, null);

		if (reportSumCursor1 != null && reportSumCursor1.getCount() > 0) {
			reportSumCursor1.moveToLast();

			maintenanceTotalSum = reportSumCursor1.getDouble(0);

			yg.setMaintenanceExpense(maintenanceTotalSum);

		}
		reportSumCursor1.close();

		String selectQueryForSpares = "SELECT SUM(spare_cost) FROM "
				+ SPARES_DATABASE_TABLE;
		reportSumCursor2 = ourDatabase
				.rawQuery(selectQueryForSpares, null);

		if (reportSumCursor2 != null && reportSumCursor2.getCount() > 0) {
			reportSumCursor2.moveToLast();

			sparesTotalSum = reportSumCursor2.getDouble(0);

			yg.setSparesExpense(sparesTotalSum);

		}
		reportSumCursor2.close();

	}

	/**
	 * Returns the _date values as stored text, one per fuel row, with the same indexing as
	 * getReportData.
	 */
	public String[] getReportDates(ReportGraph reportGraph) {
		String selectQuery = "SELECT _date FROM " + FUEL_DATABASE_TABLE;
		reportCursor = ourDatabase.rawQuery(selectQuery, null);
		String[] reportList = new String[reportCursor.getCount()];
		int i = 0;
		if (reportCursor.moveToFirst()) {
			do {
				reportList[i] = reportCursor.getString(0);
				i++;

			} while (reportCursor.moveToNext());

		}

		reportCursor.close();
		return reportList;

	}

	/**
	 * Uses a local cursor. With no fuel rows SUM gives NULL, which reads as 0.0.
	 */
	public double getTotalFuel() {
		double totalFuel = 0;
		String calculateTotalFuelCost = "SELECT SUM(total_cost) FROM "
				+ FUEL_DATABASE_TABLE;

		Cursor totalCursor = ourDatabase.rawQuery(calculateTotalFuelCost,
				null);

		if (totalCursor != null && totalCursor.getCount() > 0) {

			totalCursor.moveToLast();

			totalFuel = totalCursor.getDouble(0);

		}
		totalCursor.close();

		return totalFuel;

	}

	/**
	 * Sums service_cost over all maintenance rows, giving 0.0 when there are none.
	 */
	public double getTotalMain() {

		double totalmain = 0;
		String calculateTotalMain = "SELECT SUM(service_cost) FROM "
				+ MAINTENANCE_DATABASE_TABLE;

		Cursor totalCursor = ourDatabase.rawQuery(calculateTotalMain, null);

		if (totalCursor != null && totalCursor.getCount() > 0) {

			totalCursor.moveToLast();

			totalmain = totalCursor.getDouble(0);

		}
		totalCursor.close();

		return totalmain;

	}

	/**
	 * Sums spare_cost over all spares rows, giving 0.0 when there are none.
	 */
	public double getTotalSpares() {
		double totalspares = 0;
		String calculateTotalSpares = "SELECT SUM(spare_cost) FROM "
				+ SPARES_DATABASE_TABLE;

		Cursor totalCursor = ourDatabase.rawQuery(calculateTotalSpares, null);

		if (totalCursor != null && totalCursor.getCount() > 0) {

			totalCursor.moveToLast();

			totalspares = totalCursor.getDouble(0);

		}
		totalCursor.close();

		return totalspares;

	}

	/**
	 * Opens fuel_database at DATABASE_VERSION and owns the schema of all three tables.
	 */
	public static class openDBHelper extends SQLiteOpenHelper {

		public openDBHelper(Context context) {
			super(context, FUEL_DATABASE_NAME, null,
					DATABASE_VERSION);

		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// SQLite maps the declared types to affinities. fuel_qty is declared INTEGER, so a
			// whole value such as 10.0 is stored as 10. tank_full_status is the only column that
			// may be NULL.
			db.execSQL("CREATE TABLE " + FUEL_DATABASE_TABLE + " ("
					+ KEY_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_KM + " LONG NOT NULL, " + KEY_FUEL_QTY
					+ " INTEGER NOT NULL, " + KEY_FUEL_PRICE
					+ " DOUBLE NOT NULL, " + KEY_TOTAL_COST
					+ " DOUBLE NOT NULL, " + KEY_MILEAGE
					+ " DOUBLE NOT NULL, " + KEY_DATE + " INTEGER NOT NULL, "
					+ KEY_TANK_FULL + " TEXT);");

			db.execSQL("CREATE TABLE " + MAINTENANCE_DATABASE_TABLE + " ("
					+ KEY_MROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_SERVICE_STATION + " TEXT NOT NULL, "
					+ KEY_SERVICE_TYPE + " TEXT NOT NULL, "
					+ KEY_SERVICE_COST + " DOUBLE NOT NULL, " + KEY_M_DATE + " DATE NOT NULL);");

			db.execSQL("CREATE TABLE " + SPARES_DATABASE_TABLE + " ("
					+ KEY_SROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_SHOP_NAME + " TEXT NOT NULL, " + KEY_SPARE_TYPE
					+ " TEXT NOT NULL, " + KEY_SPARE_COST
					+ " DOUBLE NOT NULL, " + KEY_S_DATE + " DATE NOT NULL);");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

			// Every version change drops all three tables whatever the old and new versions are,
			// then recreates them empty, so stored expenses are not carried over.
			db.execSQL("DROP TABLE IF EXISTS " + FUEL_DATABASE_TABLE);

			db.execSQL("DROP TABLE IF EXISTS "
					+ MAINTENANCE_DATABASE_TABLE);

			db.execSQL("DROP TABLE IF EXISTS " + SPARES_DATABASE_TABLE);

			onCreate(db);
		}
	}

}
