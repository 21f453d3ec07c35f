package com.fensavex.fuelcheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.FocusFinder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.text.DecimalFormat;

public class Prediction extends Activity implements OnClickListener,
		OnCheckedChangeListener, OnFocusChangeListener {

	private EditText ETPredictKm, ETPredictFuelQty;
	private CheckBox chkLastMileage1, chkLastMileage5, chkLastMileage10;
	private ImageButton btnClear;
	private long predictKm = 0l;
	private double predictFuelQty = 0.0, predictionMileage = 0.0;
	FuelStoredInfo predictInfo;
	private boolean isChkLastMileage1, isChkLastMileage5, isChkLastMileage10;
	FocusFinder findFocus;

	@Override
	protected void onCreate(Bundle predictBundle) {
		super.onCreate(predictBundle);
		setContentView(R.layout.prediction);

		// pointing to the right instances
		ETPredictKm = (EditText) findViewById(R.id.ETpredictKm);
		ETPredictFuelQty = (EditText) findViewById(R.id.ETPredictFuelQty);
		chkLastMileage1 = (CheckBox) findViewById(R.id.chkLastMileage1);
		chkLastMileage5 = (CheckBox) findViewById(R.id.chkLastMileage5);
		chkLastMileage10 = (CheckBox) findViewById(R.id.chkLastMileage10);
		btnClear = (ImageButton) findViewById(R.id.btnClearPrediction);

		// getting the variables in the variable declared ahead
		try {
			String mypredictkm = ETPredictKm.getText().toString().trim();
			// The fields are empty when the screen is created, so these parses normally leave the
			// defaults of 0; the digits-only pattern also rejects decimals such as "4.5".
			if (!mypredictkm.equals("") && mypredictkm.matches("^\\d+$")) {
				predictKm = Long.parseLong(mypredictkm);
			}
		} catch (NumberFormatException ne) {
			ne.printStackTrace();
		}

		try {
			String mypredictfuel = ETPredictFuelQty.getText().toString()
					.trim();
			if (!mypredictfuel.equals("") && mypredictfuel.matches("^\\d+$")) {
				predictFuelQty = Double.parseDouble(mypredictfuel);
			}
		} catch (NumberFormatException ne) {
			ne.printStackTrace();
		}

		// the edit text boxes stay invisible until a checkbox is checked
		ETPredictFuelQty.setVisibility(View.INVISIBLE);
		ETPredictKm.setVisibility(View.INVISIBLE);

		// putting onchecked change listener to the checkboxes
		chkLastMileage1.setOnCheckedChangeListener(this);

		chkLastMileage5.setOnCheckedChangeListener(this);

		chkLastMileage10.setOnCheckedChangeListener(this);

		// function listeners to edittext boxes:

		// listen for EditText's focus change
		ETPredictKm.setOnFocusChangeListener(this);
		ETPredictFuelQty.setOnFocusChangeListener(this);

		Toast.makeText(getApplicationContext(), "Please select a checkbox",
				Toast.LENGTH_LONG).show();

		btnClear.setOnClickListener(this);

	}// end of onCreate()

	/*
	 * when user taps on one checkbox, it becomes enabled and the user is able
	 * to enter entries in the edittextboxes. the edit text boxes are being able
	 * to be edited (visualized to user).
	 */
	@Override
	public void onCheckedChanged(CompoundButton predictionChkView,
			boolean isPredictionChecked) {
		switch (predictionChkView.getId()) {
		case R.id.chkLastMileage1:
			if (chkLastMileage1.isChecked()) {
				isChkLastMileage1 = true;
				isChkLastMileage5 = isChkLastMileage10 = false;
				// Only the ticked box's flag stays set. Unchecking the other boxes re-enters this
				// method, but the isChecked guard makes those calls do nothing, so the three boxes
				// act as a single choice.
				chkLastMileage5.setChecked(false);
				chkLastMileage10.setChecked(false);
				ETPredictFuelQty.setVisibility(View.VISIBLE);
				ETPredictKm.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.chkLastMileage5:
			if (chkLastMileage5.isChecked()) {
				isChkLastMileage5 = true;
				isChkLastMileage1 = isChkLastMileage10 = false;
				chkLastMileage1.setChecked(false);
				chkLastMileage10.setChecked(false);
				ETPredictFuelQty.setVisibility(View.VISIBLE);
				ETPredictKm.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.chkLastMileage10:
			if (chkLastMileage10.isChecked()) {
				isChkLastMileage10 = true;
				isChkLastMileage1 = isChkLastMileage5 = false;
				chkLastMileage1.setChecked(false);
				chkLastMileage5.setChecked(false);
				ETPredictFuelQty.setVisibility(View.VISIBLE);
				ETPredictKm.setVisibility(View.VISIBLE);
			}
			break;

		}// end of switch statement

	}// end of onCheckedchanged() method

	@Override
	public void onFocusChange(View predictionFocusView,
			boolean hasPredictionETFocus) {
		// getting the average mileage from the storage
		FuelStoredInfo predictInfo = new FuelStoredInfo(this);
		predictInfo.open();
		// predictionMileage is private and changes only through its setter, so this call is what
		// supplies it; storage is reopened on every focus gain and loss.
		predictInfo.getAvgMileage(this);
		predictInfo.close();

		// non-numeric input keeps the previous values
		try {
			// After a result has been written, the text ends in " Kms" and no longer parses, so
			// the field keeps the computed value.
			predictKm = Long.parseLong(ETPredictKm.getText().toString());
		} catch (NumberFormatException ne) {
			ne.printStackTrace();
		}
		try {
			predictFuelQty = Double.parseDouble(ETPredictFuelQty.getText()
					.toString());
		} catch (NumberFormatException ne) {
			ne.printStackTrace();
		}

		// Once any box has been checked its flag stays true, so this warning appears only before
		// the first check, and it empties both fields.
		if (isChkLastMileage1 == false && isChkLastMileage5 == false
				&& isChkLastMileage10 == false) {
			Toast.makeText(getApplicationContext(),
					"Please check a checkbox!", Toast.LENGTH_LONG).show();
			ETPredictKm.setText("");
			ETPredictFuelQty.setText("");
		}

		else if (ETPredictKm.hasFocus()) {
			/*
			 * when user has focus on Km field, calculate and show the
			 * predicted distance from the entered fuel quantity
			 */
			if (predictFuelQty != 0) {

				// Distance is average mileage times fuel, cut toward zero by the cast: 15 km/l and
				// 8.5 litres give 127.
				predictKm = (long) (predictionMileage * predictFuelQty);
				ETPredictKm.setText(String.valueOf(predictKm) + " Kms");
			}

		}// end of [if] and [else] for Km

		else if (ETPredictFuelQty.hasFocus()) {
			if (predictKm != 0) {

				// Fuel is distance divided by mileage, shown with at most two decimals: 120 km at
				// 15 km/l gives "8 Litres", 100 km gives "6.67 Litres". A mileage of 0 yields
				// Infinity, not an exception.
				predictFuelQty = predictKm / predictionMileage;
				DecimalFormat decfor = new DecimalFormat("##.##");

				ETPredictFuelQty.setText(decfor.format(predictFuelQty)
						+ " Litres");

			}
		}// end of [ifelse] for fuel quantity

	}// end of onfocuschange() method

	@Override
	public void onClick(View v) {
		/*
		 * When the user taps on the button, the EditText boxes and checkboxes
		 * are set to blank (as default)
		 */
		clean();

	}// end of button clear method

	@Override
	protected void onPause() {
		super.onPause();
		// Unchecking here also calls onCheckedChanged, which ignores unchecked boxes.
		ETPredictKm.setText("");
		ETPredictFuelQty.setText("");
		chkLastMileage1.setChecked(false);
		chkLastMileage5.setChecked(false);
		chkLastMileage10.setChecked(false);
	}

	/*
	 * Clears the fields and checkboxes and restarts the prediction screen.
	 */
	public void clean() {
		ETPredictKm.setText("");
		ETPredictFuelQty.setText("");
		chkLastMileage1.setChecked(false);
		chkLastMileage5.setChecked(false);
		chkLastMileage10.setChecked(false);
		// Finishing and restarting by action gives a new instance with the flags false and the
		// values 0; unchecking the boxes above does not reset the flags.
		finish();
		Intent predictionIntent = new Intent(
				"com.fensavex.fuelcheck.PREDICTION");
		startActivity(predictionIntent);
	}// end of clean() method

	/**
	 * @return the predictKm
	 */
	public long getPredictKm() {
		return predictKm;
	}

	/**
	 * @param predictKm
	 *            the predictKm to set
	 */
	public void setPredictKm(long predictKm) {
		this.predictKm = predictKm;
	}

	/**
	 * @return the predictFuelQty
	 */
	public double getPredictFuelQty() {
		return predictFuelQty;
	}

	/**
	 * @param predictFuelQty
	 *            the predictFuelQty to set
	 */
	public void setPredictFuelQty(double predictFuelQty) {
		this.predictFuelQty = predictFuelQty;
	}

	/**
	 * @return the predictionMileage
	 */
	public double getpredictionMileage() {
		return predictionMileage;
	}

	/**
	 * @param predictionMileage
	 *            the predictionMileage to set
	 */
	public void setpredictionMileage(double predictionMileage) {
		this.predictionMileage = predictionMileage;
	}

	/**
	 * @return the isChkLastMileage1
	 */
	public boolean isChkLastMileage1() {
		return isChkLastMileage1;
	}

	/**
	 * @param isChkLastMileage1
	 *            the isChkLastMileage1 to set
	 */
	public void setChkLastMileage1(boolean isChkLastMileage1) {
		this.isChkLastMileage1 = isChkLastMileage1;
	}

	/**
	 * @return the isChkLastMileage5
	 */
	public boolean isChkLastMileage5() {
		return isChkLastMileage5;
	}

	/**
	 * @param isChkLastMileage5
	 *            the isChkLastMileage5 to set
	 */
	public void setChkLastMileage5(boolean isChkLastMileage5) {
		this.isChkLastMileage5 = isChkLastMileage5;
	}

	/**
	 * @return the isChkLastMileage10
	 */
	public boolean isChkLastMileage10() {
		return isChkLastMileage10;
	}

	/**
	 * @param isChkLastMileage10
	 *            the isChkLastMileage10 to set
	 */
	public void setChkLastMileage10(boolean isChkLastMileage10) {
		this.isChkLastMileage10 = isChkLastMileage10;
	}

	/**
	 * @return the eTPredictKm
	 */
	public EditText getETPredictKm() {
		return ETPredictKm;
	}

	/**
	 * @param eTPredictKm
	 *            the eTPredictKm to set
	 */
	public void setETPredictKm(EditText eTPredictKm) {
		ETPredictKm = eTPredictKm;
	}

	/**
	 * @return the eTPredictFuelQty
	 */
	public EditText getETPredictFuelQty() {
		return ETPredictFuelQty;
	}

	/**
	 * @param eTPredictFuelQty
	 *            the eTPredictFuelQty to set
	 */
	public void setETPredictFuelQty(EditText eTPredictFuelQty) {
		ETPredictFuelQty = eTPredictFuelQty;
	}

}// end of class Prediction()
