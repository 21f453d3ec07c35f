/*
 * Reads the stored maintenance records and their total from the store, closing it once both are
 * read, then shows the records in a web view and the total in a label.
 */
package com.fensavex.fuelcheck;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.URLEncoder;

public class MaintenenceDbView extends Activity {
	
	
		@Override
	protected void onCreate(Bundle maintenanceBundle) {
		super.onCreate(maintenanceBundle);
		// Must precede setContentView, since window features can't be requested once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maintenencedbview);

		WebView web = (WebView) findViewById(R.id.txtMainGetInfo);
		TextView tv = (TextView) findViewById(R.id.totalmainId);

		FuelStoredInfo mainInfo = new FuelStoredInfo(this);
		mainInfo.open();

		String mainData = mainInfo.getMainData();
		double totalMain = mainInfo.getTotalMain();

		mainInfo.close();

		web.getSettings().setDefaultFontSize(12);
		// URLEncoder writes spaces as '+', which would otherwise show up literally, so they are
		// turned back into spaces.
		web.loadData(URLEncoder.encode(mainData).replaceAll("\\+", " "),
				"text/html", "utf-8");

		tv.setText("Total maintenance expense : Rs. " + String.valueOf(totalMain));
	}

}
