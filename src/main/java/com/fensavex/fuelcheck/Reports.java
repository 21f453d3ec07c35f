/*
 * Report menu screen. Three image buttons share this activity as their click listener, and onClick
 * chooses what to open from the clicked view's id.
 */
package com.fensavex.fuelcheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;

public class Reports extends Activity implements OnClickListener {

	ImageButton btnGraph;
	ImageButton btnPie;
	ImageButton btnData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.report);
		
		btnGraph = (ImageButton) findViewById(R.id.btnGraph);
		btnPie = (ImageButton) findViewById(R.id.btnPieGraph);
		btnData = (ImageButton) findViewById(R.id.btnDataReport);

		btnPie.setOnClickListener(this);
		btnGraph.setOnClickListener(this);
		btnData.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnGraph:

			// A new ReportGraph is built on every click, so the chart reads the current stored
			// data each time.
			ReportGraph liner = new ReportGraph();
			Intent reportIntent = liner.getIntent(this);
			startActivity(reportIntent);
			break;

		case R.id.btnPieGraph:
			PieGraph pie = new PieGraph();
			Intent pieIntent = pie.getPieIntent(this);
			startActivity(pieIntent);
			break;
		case R.id.btnDataReport:
			// This screen is opened by an action string, not a class. If no activity declares that
			// action, startActivity throws ActivityNotFoundException.
			reportIntent = new Intent("com.fensavex.fuelcheck.DETAILSTABS");
			startActivity(reportIntent);
			break;

		}

	}
}
