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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * This class (Activity) is for storing information regarding the service or the maintenance of a vehicle
 * User can enter service station, service type (full service or others) and the total value 
 * for the service.
 * User can also view the stored values for maintenance.
 *
 */
public class MaintenanceExpense extends Activity implements
		OnItemSelectedListener, OnClickListener {

	// Variables respective to the services done in order to maintain the
	// vehicle

	private EditText ETServiceStation, ETServiceType, ETServiceCost;
	String serviceStation, serviceType, spinnerServiceType, mDate;
	double serviceCost;
	private Spinner spinServiceType;
	private TextView txtMainDate;
	private ImageButton btnMaintenanceClear, btnMaintenenceSave, btnView;
	boolean doesItwork = true;
	

	/**
	 * Type of services offered in the Spinner, including others as an option
	 */
	String serviceTypeOptions[] = { "Full service", "Others" };

	@Override
	protected void onCreate(Bundle maintenanceBundle) {
		super.onCreate(maintenanceBundle);
		// Must run before setContentView, or the feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maintenance);

		// pointing to correct instances
		ETServiceStation = (EditText) findViewById(R.id.ETServiceStation);
		ETServiceCost = (EditText) findViewById(R.id.ETServiceCost);
		ETServiceType = (EditText) findViewById(R.id.ETServiceType);

		txtMainDate = (TextView) findViewById(R.id.txtMainDate);

		spinServiceType = (Spinner) findViewById(R.id.spinServiceType);
		btnMaintenenceSave = (ImageButton) findViewById(R.id.btnMaintenenceSave);
		btnMaintenanceClear = (ImageButton) findViewById(R.id.btnMaintenenceClear);
		btnView = (ImageButton) findViewById(R.id.btnView);

		spinServiceType.setOnItemSelectedListener(this);
		btnMaintenanceClear.setOnClickListener(this);
		btnMaintenenceSave.setOnClickListener(this);
		btnView.setOnClickListener(this);

		// Spinner and its button options
		ArrayAdapter<String> serviceTypeAdapter = new ArrayAdapter<String>(
				getApplicationContext(),
				android.R.layout.simple_spinner_item, serviceTypeOptions) {
			// this is used to set the text color of the spinner to BLACK
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				((TextView) v.findViewById(android.R.id.text1))
						.setTextColor(Color.BLACK);
				return v;
			}
		};
		// Only the drop-down rows use this layout; the closed spinner still goes through getView
		// above.
		serviceTypeAdapter.setDropDownViewResource(R.layout.spinnerstyle);
		spinServiceType.setAdapter(serviceTypeAdapter);
		spinServiceType.setVisibility(View.VISIBLE);

		/*
		 * Below code is for the current system date to be taken and shown to
		 * the users automatically.
		 */
		
        Calendar c = Calendar.getInstance();
		// The text is the day, a space, then "/month/year" with no zero padding: day 5 with MONTH
		// 2 gives "5 /3/" and the year. This text is what gets saved as the date.
		int yy = c.get(Calendar.YEAR);
		int mm = c.get(Calendar.MONTH);
		int dd = c.get(Calendar.DAY_OF_MONTH);
		
		//setting the date field to the text view
		txtMainDate
				.setText(new StringBuilder()
						// Month is 0 based so add 1
						.append(dd).append(" ").append("/").append((mm + 1))
						.append("/").append(yy));

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View spinMainView,
			int servicePosition, long id) {
		serviceType = spinServiceType.getItemAtPosition(servicePosition)
				.toString();
		ETServiceType.setText(serviceType);
		// These literals must match serviceTypeOptions, case ignored; any other label leaves the
		// box as it is.
		if (serviceType.equalsIgnoreCase("Others")) {
			ETServiceType.setVisibility(View.VISIBLE);
			ETServiceType.setText("");
			ETServiceType.setEnabled(true);
			// the user types the service type as plain text
			ETServiceType.setInputType(InputType.TYPE_CLASS_TEXT);
			// The box was just cleared, so this is always the empty string; the typed value is
			// read again at save time.
			serviceType = ETServiceType.getText().toString();
		} // end of if statement

		else if (serviceType.equalsIgnoreCase("Full service")) {
			ETServiceType.setVisibility(View.INVISIBLE);
		}

	}// end of on item selected function

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onClick(View maintenanceView) {
		switch (maintenanceView.getId()) {
		case R.id.btnView:
			// Resolved by action string, so the list activity must declare this action in its
			// intent filter.
			Intent maintenanceDBViewIntent = new Intent(
					"com.fensavex.fuelcheck.MAINTENANCEDBVIEW");
			startActivity(maintenanceDBViewIntent);
			break;

		case R.id.btnMaintenenceSave:
			// Reset on every save so an earlier failed attempt cannot block the success path in
			// the finally block.
			doesItwork = true;

			try {
				FuelStoredInfo mInfo = new FuelStoredInfo(this);

				// getting data from the EditText boxes

				try {
					// setting every required instance to their variables
					serviceStation = ETServiceStation.getText().toString();
					// The saved type comes from this box, not the spinner: it holds the spinner
					// label for "Full service" even while hidden, and the typed text for "Others".
					serviceType = ETServiceType.getText().toString();
					/*
					 * numeric value of the service cost, value is turned to
					 * double
					 */
					serviceCost = Double.parseDouble((ETServiceCost.getText()
							.toString().trim()));
					mDate = txtMainDate.getText().toString();

				} catch (NumberFormatException ne) {
					// If the cost is blank or not a number, it counts as missing, whatever an
					// earlier attempt parsed.
					serviceCost = 0;
					ne.printStackTrace();
				}

				// A cost of exactly 0 counts as missing, so an entered "0" is rejected like a
				// blank field; the service type is not checked.
				if (serviceStation.equals("") && serviceCost == 0.0) {
					// user has not entered any data for any edit box
					doesItwork = false;
					Toast.makeText(getApplicationContext(),
							"Please enter the values", Toast.LENGTH_LONG)
							.show();
				}

				else if (serviceStation.equals("") == false
						&& serviceCost == 0) {
					doesItwork = false;
					Toast.makeText(getApplicationContext(),
							"Service expense must not be empty",
							Toast.LENGTH_LONG).show();
				}

				else if (serviceStation.equals("") && serviceCost != 0) {
					doesItwork = false;
					Toast.makeText(getApplicationContext(),
							"Service station name must not be empty",
							Toast.LENGTH_LONG).show();
				}

				else {
					// Storage is opened only after the checks pass; createMainEntry reads the
					// fields assigned above through the getters, so they must be set before this
					// call.
					mInfo.open();
					// the entry is built from this activity's getters
					mInfo.createMainEntry(this);
					mInfo.close();

				}// end of inner if else

			}// end of try for the database info
			catch (NumberFormatException e) {
				doesItwork = false;
				e.toString();
				Dialog d = new Dialog(this);
				d.setTitle("Error");
				TextView tv = new TextView(this);
				tv.setText("Please enter the details");
				d.setContentView(tv);
				d.show();
			}// end of catch for fuel storage database
			finally {
				// On success the activity finishes and restarts itself by action, so the new
				// instance shows empty fields and a fresh date.
				if (doesItwork) {
					Toast.makeText(getApplicationContext(), "Saved",
							Toast.LENGTH_LONG).show();

					finish();
					Intent i = new Intent(
							"com.fensavex.fuelcheck.MAINTENANCEEXPENSE");
					startActivity(i);
				}
			}
			break;

		case R.id.btnMaintenenceClear:
			// clears all the fields if user wants to re-enter values
			ETServiceStation.setText("");
			ETServiceType.setText(serviceTypeOptions[0]);
			ETServiceCost.setText("");
			// The box holds "Full service" again, since onItemSelected runs only when the selection
			// changes.
			spinServiceType.setSelection(0);
			break;
		}// end of switch

	}// end of onclick method

	@Override
	public void onPause() {
		super.onPause();
		// The form is emptied whenever this screen leaves the foreground, including when the list
		// view is opened over it.
		ETServiceStation.setText("");
		ETServiceType.setVisibility(View.INVISIBLE);
		ETServiceType.setText(serviceTypeOptions[0]);
		ETServiceCost.setText("");
		spinServiceType.setSelection(0);

	}

	/**
	 * @return the serviceStation
	 */
	public String getServiceStation() {
		return serviceStation;
	}

	/**
	 * @param serviceStation
	 *            the serviceStation to set
	 */
	public void setServiceStation(String serviceStation) {
		this.serviceStation = serviceStation;
	}

	/**
	 * @return the serviceType
	 */
	public String getServiceType() {
		return serviceType;
	}

	/**
	 * @param serviceType
	 *            the serviceType to set
	 */
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * @return the spinnerServiceType
	 */
	public String getSpinnerServiceType() {
		return spinnerServiceType;
	}

	/**
	 * @param spinnerServiceType
	 *            the spinnerServiceType to set
	 */
	public void setSpinnerServiceType(String spinnerServiceType) {
		this.spinnerServiceType = spinnerServiceType;
	}

	/**
	 * @return the serviceCost
	 */
	public double getServiceCost() {
		return serviceCost;
	}

	/**
	 * @param serviceCost
	 *            the serviceCost to set
	 */
	public void setServiceCost(double serviceCost) {
		this.serviceCost = serviceCost;
	}

	/**
	 * @return the mDate
	 */
	public String getmDate() {
		return mDate;
	}

	/**
	 * @param mDate
	 *            the mDate to set
	 */
	public void setmDate(String mDate) {
		this.mDate = mDate;
	}

}
