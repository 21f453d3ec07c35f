package com.fensavex.fuelcheck;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import java.net.URLEncoder;

/**
 * Shows fuel, maintenance and spares records in three tabs, each with a WebView of the stored HTML
 * and a text line with its total.
 */
public class DetailsTabs extends Activity {
	WebView fuelView;
	WebView sparesView;
	WebView mainView;
	
	TextView tvFuel;
	TextView tvSpares;
	TextView tvMain;
	
	FuelStoredInfo fuelInfo;
	TabHost.TabSpec tspec;
	
	WebSettings fuelSetting;
	WebSettings mainSetting;
	WebSettings spareSetting;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailstabs);
		
		fuelView = (WebView)findViewById(R.id.txtGetFuelInfo);
		mainView = (WebView)findViewById(R.id.txtMainGetInfo);
		sparesView = (WebView)findViewById(R.id.txtSpareGetInfo);
		
		tvFuel = (TextView)findViewById(R.id.totalFuelId);
		tvMain = (TextView) findViewById(R.id.totalmainId);
		tvSpares = (TextView)findViewById(R.id.totalspareId);
		
		// The object to be used to receive the information from the database
		fuelInfo = new FuelStoredInfo(this);
		// The store stays open while every tab's data and total are read, and is closed at the end
		// of onCreate.
		fuelInfo.open();
		//To display information in a tabulated form
		TabHost th = (TabHost)findViewById(R.id.tabhost);
		// setup() must run before any tab is added when the TabHost is found by id rather than
		// hosted by a TabActivity.
		th.setup();
	
		 tspec = th.newTabSpec("Tag 1");
		tspec.setContent(R.id.tabs1);
		tspec.setIndicator("Fuel\nExpense");
		
		// Retrieving all fuel related information 
		String Data = fuelInfo.getData();
		fuelSetting = fuelView.getSettings();
		fuelSetting.setDefaultFontSize(10);
		// loadData takes percent-encoded content, and URLEncoder turns spaces into '+', so they
		// are turned back. For example, "a b" becomes "a+b" and then "a b", while a literal '+' is
		// encoded as %2B and stays intact.
		fuelView.loadData(URLEncoder.encode(Data).replaceAll("\\+"," "), "text/html", "utf-8");
		// Retrieving the total fuel expenses
		double fuelTotal = fuelInfo.getTotalFuel();
		tvFuel.setText("Total fuel expense : Rs. " + String.valueOf(fuelTotal));
		tvFuel.setTextColor(Color.parseColor("#99004C"));
		th.addTab(tspec);
		
		// The one tspec field is reused, so each spec must be passed to addTab before it is
		// replaced.
		tspec = th.newTabSpec("Tag 2");
		tspec.setContent(R.id.tabs2);
		tspec.setIndicator("Maintenance\nExpense");
		
		mainSetting = mainView.getSettings();
		mainSetting.setDefaultFontSize(10);
		// Retrieving all maintenance data from database
		String mainData = fuelInfo.getMainData();
		mainView.loadData(URLEncoder.encode(mainData).replaceAll("\\+", " "), "text/html", "utf-8");
		// Retrieving the total amount spent on maintenence
		double mainTotal = fuelInfo.getTotalMain();
		tvMain.setText("Total maintenance expense : Rs. " + String.valueOf(mainTotal));
		tvMain.setTextColor(Color.parseColor("#99004C"));
		th.addTab(tspec);
		
		tspec = th.newTabSpec("Tag 3");
		tspec.setContent(R.id.tabs3);
		tspec.setIndicator("Spares\nExpense");
		//Calling the webview for spares
		spareSetting = sparesView.getSettings();
		spareSetting.setDefaultFontSize(10);
		//Retrieving the spares related data from the database
		String sparesData = fuelInfo.getSpareData();
		sparesView.loadData(URLEncoder.encode(sparesData).replaceAll("\\+", " "), "text/html", "utf-8");
		//Retrieving the total amount spent on spares
		double spareTotal = fuelInfo.getTotalSpares();
		tvSpares.setText("Total spares expense : Rs." + String.valueOf(spareTotal));
		tvSpares.setTextColor(Color.parseColor("#99004C"));
		th.addTab(tspec);
		
		fuelInfo.close();
	}
}
