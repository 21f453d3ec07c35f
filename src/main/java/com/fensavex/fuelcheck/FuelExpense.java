/*
 * Records one fuel fill-up. The form takes an odometer km reading, the quantity, the price and the
 * total cost, and when a field gains focus it fills that amount from the other two. On save it
 * checks the entries and stores them through FuelStoredInfo, first asking for mileage when the
 * tank-full box is ticked. The last stored km reading is read from the database in onCreate and
 * again in onPause; it is shown on screen and is the lowest reading the next save will accept.
 * Save and Clear both end by finishing the activity and starting it again through its action
 * string, which resets the form.
 */
package com.fensavex.fuelcheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * The activity registers itself as the click, check and focus listener, so the single onClick and
 * the single onFocusChange dispatch on the id of the view that fired.
 */
public class FuelExpense extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {

	/**
	 * These fields are static, so every instance of this activity shares them; each onCreate
	 * points them at the newly inflated views.
	 */
	private static EditText ETKm;
	private static EditText ETFuelQty;
	private static EditText ETFuelPrice;
	private static EditText ETTotalCost;
	private static CheckBox chkTankFull;
	private ImageButton btnSave;
	private ImageButton btnClear;
	private ImageButton btnView;

	private TextView txtfuelDate;

	private long km;
	private TextView txtLastKm;
	/**
	 * These three hold the last parsed or computed amounts, and both onFocusChange and the save
	 * branch of onClick read and overwrite them.
	 */
	private double fuelPrice = 0.0;
	private double totalCost = 0.0;
	private double fuelQty = 0.0;
	private double mileage;

	private String fuelFilledDate;
	private String myTankFull = "No";
	private boolean tankFullstatus = false;
	private boolean didItWork = true;
	private boolean isKmLess;
	private long lastKm;
	/**
	 * This is the km reading returned by showLastKm. A save with a lower reading is refused, while
	 * an equal one is accepted.
	 */
	private long lastInfo;
	private FuelStoredInfo lastKmInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fuelexpense);

		ETKm = (EditText) findViewById(R.id.ETKm);
		ETFuelQty = (EditText) findViewById(R.id.ETFuelQty);
		ETFuelPrice = (EditText) findViewById(R.id.ETFuelPrice);
		ETTotalCost = (EditText) findViewById(R.id.ETTotalCost);

		btnSave = (ImageButton) findViewById(R.id.btnSave);
		btnClear = (ImageButton) findViewById(R.id.btnClear);
		btnView = (ImageButton) findViewById(R.id.btnView);

		chkTankFull = (CheckBox) findViewById(R.id.chkFullTank);
		txtfuelDate = (TextView) findViewById(R.id.txtFuelDate);
		txtLastKm = (TextView) findViewById(R.id.txtlastKm);

		// Listening to all checkbox related to fuel expenses
		chkTankFull.setOnCheckedChangeListener(this);

		// Listening to all ImageButton clicks related to fuel expenses
		btnSave.setOnClickListener(this);
		btnClear.setOnClickListener(this);
		btnView.setOnClickListener(this);

		// Listening to all EditText focused related to fuel expenses
		ETFuelQty.setOnFocusChangeListener(this);
		ETFuelPrice.setOnFocusChangeListener(this);
		ETTotalCost.setOnFocusChangeListener(this);

		// Getting today's date
		Calendar c = Calendar.getInstance();
		int yy = c.get(Calendar.YEAR);
		int mm = c.get(Calendar.MONTH);
		int dd = c.get(Calendar.DAY_OF_MONTH);

		// Setting it as default date to avoid hassle
		txtfuelDate.setText(dd + "/" + (mm + 1) + "/" + yy);

		// Getting the last km reading from the database
		lastKmInfo = new FuelStoredInfo(this);
		// lastKmInfo is kept as a field because onPause reopens it to refresh the reading.
		lastKmInfo.open();
		lastInfo = lastKmInfo.showLastKm();
		lastKmInfo.close();
		txtLastKm.setText("Your last kilometer entry was :"
				+ String.valueOf(lastInfo));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// This reads the checkbox itself rather than the isChecked argument; with only chkTankFull
		// registered, the two always agree.
		if (chkTankFull.isChecked()) {
			tankFullstatus = true;
			setMyTankFull("Yes");
		} else {
			tankFullstatus = false;
			setMyTankFull("No");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSave:
			boolean didItWork = true;

			try {
				FuelStoredInfo entry = new FuelStoredInfo(this);
				try {
					// A blank or non-numeric field stops parsing at that field, and every field
					// from there on keeps its earlier value. km starts at zero in each fresh
					// instance, so a blank km reaches the first check below as 0.
					fuelFilledDate = txtfuelDate.getText().toString();
					km = Long.parseLong(ETKm.getText().toString());
					fuelQty = Double.parseDouble(ETFuelQty.getText().toString());
					fuelPrice = Double.parseDouble(ETFuelPrice.getText()
							.toString());
					totalCost = Double.parseDouble(ETTotalCost.getText()
							.toString());
				} catch (NumberFormatException ne) {
					ne.printStackTrace();
				}

				// The checks run in this order and the first match wins. Example: km 1200 with
				// quantity 0, price 100 and cost 0 passes the first three checks and fails on the
				// second "two entries" test.
				if (km == 0) {
					didItWork = false;
					Toast.makeText(getApplicationContext(),
							"Km reading can not be blank", Toast.LENGTH_LONG)
							.show();
				} else if (km != 0 && km > Long.MAX_VALUE) {
					didItWork = false;
					Toast.makeText(this,
							"Sorry! Km reading is out of range.",
							Toast.LENGTH_LONG).show();
				} else if (km < 0 || fuelPrice < 0 || fuelQty < 0
						|| totalCost < 0) {
					didItWork = false;
					Toast.makeText(this,
							"Sorry! You can not enter negative values.",
							Toast.LENGTH_LONG).show();
				} else if (km != 0
						&& (fuelPrice == 0 && fuelQty == 0 && totalCost == 0)) {
					didItWork = false;
					Toast.makeText(this, "Please fill at least two entries",
							Toast.LENGTH_LONG).show();
				} else if ((fuelQty == 0 && fuelPrice == 0 && totalCost != 0)
						|| (fuelQty == 0 && fuelPrice != 0 && totalCost == 0)
						|| (fuelQty != 0 && fuelPrice == 0 && totalCost == 0)) {
					didItWork = false;
					Toast.makeText(this, "Please fill at least two entries",
							Toast.LENGTH_LONG).show();
				} else if (km < lastInfo) {
					didItWork = false;
					Toast.makeText(
							getApplicationContext(),
							"Your last km reading was: " + lastInfo
									+ "\nPlease enter a reading more than this",
							Toast.LENGTH_LONG).show();
				} else {
					entry.open();

					// Calculating mileage only when the tank is full
					if (tankFullstatus) {
						entry.calculateMileage(this);
					}
					entry.createEntry(this);
					entry.close();
				}
			} catch (NumberFormatException e) {
				didItWork = false;
				Toast.makeText(getApplicationContext(),
						"Please check the entered details", Toast.LENGTH_LONG)
						.show();
			} finally {
				// The "Saved" toast appears only when no check above set didItWork to false.
				if (didItWork) {
					Toast.makeText(getApplicationContext(), "Saved",
							Toast.LENGTH_LONG).show();
				}
			}
			// This runs whether or not the save passed, so the restart also empties a refused
			// entry.
			finish();
			Intent i = new Intent("com.fensavex.fuelcheck.FUELEXPENSE");
			startActivity(i);
			break;

		case R.id.btnClear:
			clear();
			break;

		case R.id.btnView:
			// The form is closed before the list opens, so pressing back from the list does not
			// return to it.
			finish();
			Intent fuelIntent = new Intent(
					"com.fensavex.fuelcheck.FUELEXPENSEDBVIEW");
			startActivity(fuelIntent);

		default:
			break;
		}
	}

	/**
	 * This empties the fields and unticks the box, which fires onCheckedChanged and resets
	 * tankFullstatus to false. It then restarts the activity the same way the save branch does.
	 */
	public void clear() {
		ETKm.setText("");
		ETFuelQty.setText("");
		ETFuelPrice.setText("");
		ETTotalCost.setText("");
		chkTankFull.setChecked(false);

		// Restarting the activity to clear all values in minimum steps
		finish();
		Intent i = new Intent("com.fensavex.fuelcheck.FUELEXPENSE");
		startActivity(i);
	}

	// Logic to automatically calculate the missing values
	@Override
	public void onFocusChange(View EditTextFocus, boolean hasFocus) {
		// The listener fires on both gaining and losing focus, and the hasFocus checks limit the
		// work to gaining. A zero input leaves the earlier value in place, and an input that is no
		// number, such as a lone ".", fills in nothing. "##.##" rounds to at most two decimals and
		// drops trailing zeros: cost 500 at price 100 shows quantity "5".
		try {
			switch (EditTextFocus.getId()) {
			case R.id.ETFuelQty:
				if (ETFuelQty.hasFocus() && ETFuelPrice.length() > 0
						&& ETTotalCost.length() > 0) {
					// Calculate the quantity of fuel
					fuelPrice = Double
							.parseDouble(ETFuelPrice.getText().toString());
					totalCost = Double
							.parseDouble(ETTotalCost.getText().toString());
					if (fuelPrice != 0 && totalCost != 0) {
						fuelQty = totalCost / fuelPrice;
					}
					// Utilizing decimal format to ensure reading is only upto two
					// decimal places
					ETFuelQty.setText(new DecimalFormat("##.##").format(fuelQty));
				}
				break;

			case R.id.ETFuelPrice:
				if (ETFuelPrice.hasFocus() && ETFuelQty.length() > 0
						&& ETTotalCost.length() > 0) {
					// Calculate the price per litre of fuel
					fuelQty = Double.parseDouble(ETFuelQty.getText().toString());
					totalCost = Double
							.parseDouble(ETTotalCost.getText().toString());
					if (fuelQty != 0 && totalCost != 0) {
						fuelPrice = totalCost / fuelQty;
					}
					ETFuelPrice.setText(new DecimalFormat("##.##")
							.format(fuelPrice));
				}
				break;

			case R.id.ETTotalCost:
				if (ETTotalCost.hasFocus() && ETFuelQty.length() > 0
						&& ETFuelPrice.length() > 0) {
					// Calculate the total cost of fuel
					fuelQty = Double.parseDouble(ETFuelQty.getText().toString());
					fuelPrice = Double
							.parseDouble(ETFuelPrice.getText().toString());
					if (fuelQty != 0 && fuelPrice != 0) {
						// Example: 3.333 litres at 97.5 gives 324.9675, which the format shows as
						// 324.97.
						totalCost = fuelQty * fuelPrice;
					}
					ETTotalCost
							.setText(new DecimalFormat("##.##").format(totalCost));
				}
				break;

			default:
				break;
			}
		} catch (NumberFormatException ne) {
			ne.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		// Clearing on pause means a form the user leaves comes back empty. The last km is read
		// again so that a newly stored reading shows on return; this relies on lastKmInfo having
		// been created in onCreate.
		super.onPause();
		// Reset all to blank after storing
		ETKm.setText("");
		ETFuelQty.setText("");
		ETFuelPrice.setText("");
		ETTotalCost.setText("");
		chkTankFull.setChecked(false);

		// Get and store the last km information
		lastKmInfo.open();
		lastInfo = lastKmInfo.showLastKm();
		lastKmInfo.close();
		txtLastKm.setText("Your last kilometer entry was :"
				+ String.valueOf(lastInfo));
	}

	// Getter and Setter functions are stated below
	public long getKm() {
		return km;
	}

	public void setKm(long km) {
		this.km = km;
	}

	public double getFuelPrice() {
		return fuelPrice;
	}

	public void setFuelPrice(double fuelPrice) {
		this.fuelPrice = fuelPrice;
	}

	public double getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(double totalCost) {
		this.totalCost = totalCost;
	}

	public double getFuelQty() {
		return fuelQty;
	}

	public void setFuelQty(double fuelQty) {
		this.fuelQty = fuelQty;
	}

	public double getMileage() {
		// mileage changes only through setMileage; nothing in this class computes it.
		return mileage;
	}

	public void setMileage(double mileage) {
		this.mileage = mileage;
	}

	public String getFuelFilledDate() {
		return fuelFilledDate;
	}

	public void setFuelFilledDate(String fuelFilledDate) {
		this.fuelFilledDate = fuelFilledDate;
	}

	public boolean getTankFullstatus() {
		return tankFullstatus;
	}

	public void setTankFullstatus(boolean tankFullstatus) {
		this.tankFullstatus = tankFullstatus;
	}

	public boolean isKmLess() {
		return isKmLess;
	}

	public void setKmLess(boolean isKmLess) {
		this.isKmLess = isKmLess;
	}

	public long getLastKm() {
		return lastKm;
	}

	public void setLastKm(long lastKm) {
		this.lastKm = lastKm;
	}

	public String getMyTankFull() {
		// This returns "Yes" or "No". It starts as "No", and onCheckedChanged updates it.
		return myTankFull;
	}

	public void setMyTankFull(String myTankFull) {
		this.myTankFull = myTankFull;
	}
}
