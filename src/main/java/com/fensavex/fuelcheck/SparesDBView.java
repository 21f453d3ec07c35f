/*
 * Shows the stored spare-parts data as HTML in a WebView, with the total spares expense below it.
 * Both are read once from FuelStoredInfo when the screen is created.
 */
package com.fensavex.fuelcheck;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.URLEncoder;

public class SparesDBView extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sparesdbview);

		WebView web = (WebView) findViewById(R.id.txtSpareGetInfo);
		TextView tv = (TextView) findViewById(R.id.totalspareId);

		FuelStoredInfo spareInfo = new FuelStoredInfo(this);
		spareInfo.open();
		String spareData = spareInfo.getSpareData();
		double spareTotal = spareInfo.getTotalSpares();
		spareInfo.close();
		web.getSettings().setDefaultFontSize(12);
		// URLEncoder turns spaces into '+', which loadData would show literally, so those are put
		// back as spaces. Plus signs that were in the data stay encoded as %2B.
		web.loadData(URLEncoder.encode(spareData).replaceAll("\\+", " "),
				"text/html", "utf-8");
		tv.setText("Total spares expense : Rs." + String.valueOf(spareTotal));
		
	}

}
