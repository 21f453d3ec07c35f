/*
 * Main menu screen. It makes itself the click listener of five image buttons, and onClick switches
 * on the clicked view's id to start the matching screen on top of this one.
 */
package com.fensavex.fuelcheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class HomeScreen extends Activity implements View.OnClickListener {

	ImageButton btnFuel;
	ImageButton btnMaintenance;
	ImageButton btnSpares;
	ImageButton btnReports;
	ImageButton btnPrediction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);

		btnFuel = (ImageButton) findViewById(R.id.btnFuel);
		btnMaintenance = (ImageButton) findViewById(R.id.btnMaintenance);
		btnSpares = (ImageButton) findViewById(R.id.btnSpares);
		btnReports = (ImageButton) findViewById(R.id.btnReports);
		btnPrediction = (ImageButton) findViewById(R.id.btnPrediction);

		btnFuel.setOnClickListener(this);
		btnMaintenance.setOnClickListener(this);
		btnSpares.setOnClickListener(this);
		btnReports.setOnClickListener(this);
		btnPrediction.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Fuel is opened directly by its class. The other four buttons use action strings, which
		// Android matches against the intent filters that activities declare, so an action renamed
		// here must also be renamed in the matching declaration.
		case R.id.btnFuel:
			Intent fuelIntent = new Intent(
					this,
					FuelExpense.class);
			startActivity(fuelIntent);
			break;

		case R.id.btnMaintenance:
			Intent maintenanceIntent = new Intent(
					"com.fensavex.fuelcheck.MAINTENANCEEXPENSE");
			startActivity(maintenanceIntent);
			break;

		case R.id.btnSpares:
			Intent sparesIntent = new Intent(
					"com.fensavex.fuelcheck.SPARESEXPENSE");
			startActivity(sparesIntent);
			break;

		case R.id.btnReports:
			Intent reportsIntent = new Intent(
					"com.fensavex.fuelcheck.REPORTS");
			startActivity(reportsIntent);
			break;

		case R.id.btnPrediction:
			Intent predictionIntent = new Intent(
					"com.fensavex.fuelcheck.PREDICTION");
			startActivity(predictionIntent);
			break;

		default:
			break;
		}

	}

}
