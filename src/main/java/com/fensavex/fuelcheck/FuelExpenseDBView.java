/*
 * Shows every stored fuel entry and their total. Both values are read between a single open and
 * close of FuelStoredInfo, and then the HTML is loaded into a WebView and the total is placed in a
 * TextView.
 */
package com.fensavex.fuelcheck;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.URLEncoder;

public class FuelExpenseDBView extends Activity {

	TextView getInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fuelexpensedbview);
		WebView web = (WebView) findViewById(R.id.txtGetFuelInfo);
		TextView tv = (TextView) findViewById(R.id.totalFuelId);
		FuelStoredInfo fuelInfo = new FuelStoredInfo(this);
		// Retrieving all the information from database
		fuelInfo.open();
		String Data = fuelInfo.getData();
		// Retrieving total fuel expenses
		double totalFuel = fuelInfo.getTotalFuel();
		fuelInfo.close();
		web.getSettings().setDefaultFontSize(10);
		// URLEncoder turns spaces into "+" and literal plus signs into %2B. Replacing "+"
		// therefore restores only the spaces, while characters such as # and % stay escaped for
		// loadData.
		web.loadData(URLEncoder.encode(Data).replaceAll("\\+", " "),
				"text/html", "utf-8");
		tv.setText("Total fuel expense : Rs. " + String.valueOf(totalFuel));
	}
}
