/*
 * Records one spare-part purchase: a form takes the shop name, cost and part type, shows today's
 * date, and the save button checks the fields before writing an entry through FuelStoredInfo. The
 * spinner's listener copies each chosen part into ETSpareType, and the save path reads the type
 * from that box, so the box carries the choice whether it is shown or hidden. After a save the
 * activity finishes and starts itself again by its intent action, so the next entry starts over,
 * and onPause empties the form whenever the screen is left.
 */
package com.fensavex.fuelcheck;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class SparesExpense extends Activity implements
		AdapterView.OnItemSelectedListener, OnClickListener {
	private EditText ETShopName, ETSpareCost, ETSpareType;
	private Spinner spinSpareType;
	private static int sparePosition;
	private TextView txtSparesDate;
	private ImageButton btnSparesClear, btnSparesSave, btnView;
	private String shopName, spareType, sDate;
	private static String mySpareType;
	/**
	 * Outcome flag for the current save click, read in the finally block; it stays true unless a
	 * validation branch or the outer catch clears it.
	 */
	boolean doesItWork = true;
	private double spareCost;

	/**
	 * Entry 0 is what clear and onPause restore, and "Others" must match the text onItemSelected
	 * compares against to unlock free typing.
	 */
	private String[] sparePartList = { "Car mirrors", "Wheels",
			"Tyres and rims", " Wiper Blades", "Dampers", "Disc pads",
			"Break shoe", "Head Lights/Tail lights", "Break wire",
			"Clutch plate", "Air filter", "Fuel filter", "Oil filter",
			"Turbo charger", "Link assembly", "Others" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.spares);

		ETShopName = (EditText) findViewById(R.id.ETShopName);
		ETSpareCost = (EditText) findViewById(R.id.ETSpareCost);
		ETSpareType = (EditText) findViewById(R.id.ETSpareType);
		txtSparesDate = (TextView) findViewById(R.id.txtSparesDate);
		spinSpareType = (Spinner) findViewById(R.id.spinSpareType);
		spinSpareType.setOnItemSelectedListener(this);

		// Setting the text color of the Spinner's selected item
		ArrayAdapter<String> spareArrayAdap = new ArrayAdapter<String>(
				getApplicationContext(),
				android.R.layout.simple_spinner_item, sparePartList) {
			// getView draws only the closed spinner's selected item, so the black text applies
			// there; the dropdown rows come from R.layout.spinnerstyle instead.
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				((TextView) view.findViewById(android.R.id.text1))
						.setTextColor(Color.BLACK);
				return view;
			}
		};

		spareArrayAdap
				.setDropDownViewResource(R.layout.spinnerstyle);
		spinSpareType.setAdapter(spareArrayAdap);
		spinSpareType.setVisibility(View.VISIBLE);

		btnSparesSave = (ImageButton) findViewById(R.id.btnSpareSave);
		btnSparesClear = (ImageButton) findViewById(R.id.btnSpareClear);
		btnView = (ImageButton) findViewById(R.id.btnView);

		btnSparesClear.setOnClickListener(this);
		btnSparesSave.setOnClickListener(this);
		btnView.setOnClickListener(this);

		// get the current date
		final Calendar c = Calendar.getInstance();
		int yy = c.get(Calendar.YEAR);
		int mm = c.get(Calendar.MONTH);
		int dd = c.get(Calendar.DAY_OF_MONTH);

		// set current date into textview
		txtSparesDate.setText(new StringBuilder().append(dd).append(" ")
				.append("/").append(mm + 1).append("/").append(yy));
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int sPosition,
			long id) {
		spareType = spinSpareType.getItemAtPosition(sPosition).toString();
		ETSpareType.setText(spareType);
		// For "Others" the box is cleared and opened for typing, so spareType becomes the empty
		// string here; the value actually saved is re-read from the box at save time.
		if (spareType.equalsIgnoreCase("Others")) {
			ETSpareType.setVisibility(View.VISIBLE);
			ETSpareType.setText("");
			ETSpareType.setEnabled(true);
			ETSpareType.setInputType(InputType.TYPE_CLASS_TEXT);
			spareType = ETSpareType.getText().toString();
		} else {
			ETSpareType.setVisibility(View.INVISIBLE); // free-text type only
														// needed for "Others"
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onClick(View sparesView) {
		switch (sparesView.getId()) {
		case R.id.btnView:
			Intent sparesDBViewIntent = new Intent(
					"com.fensavex.fuelcheck.SPARESDBVIEW");
			startActivity(sparesDBViewIntent);
			break;
		case R.id.btnSpareSave:
			// The field keeps its value between clicks, so each save attempt starts from true
			// again.
			doesItWork = true;
			try {
				FuelStoredInfo sparesInfo = new FuelStoredInfo(this);
				// If the cost does not parse, spareCost is 0 and treated as missing below, whatever
				// an earlier attempt parsed. The type and date are then not re-read.
				try {
					shopName = ETShopName.getText().toString();
					spareCost = Double.parseDouble(ETSpareCost.getText()
							.toString());
					spareType = ETSpareType.getText().toString();
					sDate = txtSparesDate.getText().toString();
				} catch (NumberFormatException ne) {
					spareCost = 0;
					ne.printStackTrace();
				}
				// A cost of 0, whether typed or from a failed parse, counts as missing, so the
				// first three branches cover every case with an empty name or zero cost; only a
				// non-empty name with a non-zero cost reaches the type check.
				if (shopName.equals("") && spareCost == 0) {
					doesItWork = false;
					Toast.makeText(getApplicationContext(),
							"Please enter the values", Toast.LENGTH_LONG)
							.show();
				} else if (!shopName.equals("") && spareCost == 0) {
					doesItWork = false;
					Toast.makeText(getApplicationContext(),
							"Spare cost must not be empty", Toast.LENGTH_LONG)
							.show();
				} else if (shopName.equals("") && spareCost != 0) {
					doesItWork = false;
					Toast.makeText(getApplicationContext(),
							"Shop name must not be empty", Toast.LENGTH_LONG)
							.show();
				} else if ("Select".equals(spareType)) {
					doesItWork = false;
					Toast.makeText(getApplicationContext(),
							"Please select the spare type", Toast.LENGTH_LONG)
							.show();
				} else {
					// createSparesEntry is handed this activity, whose getters expose the values
					// read above; the store is opened just for this write and closed right after.
					sparesInfo.open();
					sparesInfo.createSparesEntry(this);
					sparesInfo.close();
				}
			} catch (NumberFormatException e) {

				doesItWork = false;
				e.toString();
				Dialog d = new Dialog(this);
				d.setTitle("Error");
				TextView tv = new TextView(this);

				tv.setText("Please enter the details");

				d.setContentView(tv);
				d.show();
			} finally {
				// On success the activity finishes and a new instance is started through its own
				// intent action, so the next entry begins on a fresh form with the current date.
				if (doesItWork) {
					Toast.makeText(getApplicationContext(), "Saved",
							Toast.LENGTH_LONG).show();
					finish();
					Intent restartIntent = new Intent("com.fensavex.fuelcheck.SPARESEXPENSE");
					startActivity(restartIntent);
				}
			}
			break;
		case R.id.btnSpareClear:
			ETShopName.setText("");
			ETSpareType.setText(sparePartList[0]);
			ETSpareCost.setText("");
			// The box holds the first list entry again, since onItemSelected runs only when the
			// selection changes.
			spinSpareType.setSelection(0);
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Runs whenever the screen leaves the foreground, including when View opens the stored
		// list, so returning shows an empty form; the type box is hidden directly instead of
		// waiting on onItemSelected.
		ETShopName.setText("");
		ETSpareType.setText(sparePartList[0]);
		ETSpareType.setVisibility(View.INVISIBLE);
		ETSpareCost.setText("");
		spinSpareType.setSelection(0);
	}

	/**
	 * Getters serve code that receives this activity, such as the createSparesEntry call during a
	 * save; they return what the last save attempt read or, for spareType, possibly the last
	 * spinner change.
	 */
	public String getSpareType() {
		return spareType;
	}

	public void setSpareType(String spareType) {
		this.spareType = spareType;
	}

	public double getSpareCost() {
		return spareCost;
	}

	public void setSpareCost(double spareCost) {
		this.spareCost = spareCost;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getsDate() {
		return sDate;
	}

	public void setsDate(String sDate) {
		this.sDate = sDate;
	}

}
