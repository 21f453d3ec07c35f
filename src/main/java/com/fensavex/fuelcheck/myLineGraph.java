/*
 * Plots fuel price and mileage against date as two lines in one time chart embedded in the chart
 * layout. onCreate loads three arrays from FuelStoredInfo and parses the date strings into Date
 * objects, then openChart pairs them by index into two TimeSeries and hands them with their
 * renderers to AChartEngine, which returns a view added to chart_container.
 */
package com.fensavex.fuelcheck;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class myLineGraph extends Activity {
	/**
	 * Filled in onCreate and read in openChart; entry i of each array belongs to the same stored
	 * row.
	 */
	double fMileage[], fPrice[];
	Date fDates[];
	private GraphicalView mChart;
	XYSeriesRenderer priceRenderer, mileageRenderer;
	XYMultipleSeriesDataset dataset;
	XYMultipleSeriesRenderer rRenderer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chart);

		FuelStoredInfo reportInfo = new FuelStoredInfo(this);
		reportInfo.open();
		fPrice = reportInfo.getReportData(null);
		fMileage = reportInfo.getReportMileage(null);
		String[] storedDates = reportInfo.getReportDates(null);
		reportInfo.close();
		// Stored dates are parsed as ReportGraph parses them.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		fDates = new Date[storedDates.length];
		for (int i = 0; i < storedDates.length; i++) {
			try {
				// trim removes surrounding whitespace before parsing; a string that still fails is
				// logged and its slot in fDates stays null.
				fDates[i] = sdf.parse(storedDates[i].trim());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		openChart();

	}

	private void openChart() {

		TimeSeries fuelPriceSeries = new TimeSeries("Fuel Prices");
		TimeSeries mileageSeries = new TimeSeries("Milaege");
		// fDates sets the count, so fPrice and fMileage must have at least as many entries, or
		// indexing past their end throws.
		for (int i = 0; i < fDates.length; i++) {
			fuelPriceSeries.add(fDates[i], fPrice[i]);
			mileageSeries.add(fDates[i], fMileage[i]);
		}

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

		dataset.addSeries(fuelPriceSeries);
		// Adding order matters: series 0 is price and series 1 is mileage, matched by position to
		// priceRenderer and mileageRenderer below.
		dataset.addSeries(mileageSeries);

		// renderer for the first series in the dataset
		priceRenderer = new XYSeriesRenderer();
		priceRenderer.setDisplayChartValues(true);
		priceRenderer.isDisplayChartValues();
		priceRenderer.setDisplayChartValuesDistance(10);
		int color = Color.parseColor("#FFDC143C");
		priceRenderer.setColor(color);
		priceRenderer.setPointStyle(PointStyle.CIRCLE);
		priceRenderer.setFillPoints(true);

		// renderer for the second series in the dataset
		mileageRenderer = new XYSeriesRenderer();
		mileageRenderer.setDisplayChartValues(true);
		mileageRenderer.setDisplayChartValuesDistance(10);
		mileageRenderer.setPointStyle(PointStyle.CIRCLE);
		color = Color.parseColor("#FF6B8E23");
		mileageRenderer.setColor(color);
		mileageRenderer.setFillPoints(true);

		// renderer for the whole chart
		rRenderer = new XYMultipleSeriesRenderer();
		rRenderer.setMargins(new int[] { 20, 30, 15, 0 });

		// enable the zoom feature -Pinch zoom
		rRenderer.setZoomButtonsVisible(true);
		rRenderer.setZoomEnabled(true);
		// Background of the graph window
		rRenderer.setMarginsColor(Color.argb(0, 1, 1, 1));
		rRenderer.setLabelsColor(Color.BLACK);
		rRenderer.setApplyBackgroundColor(true);

		rRenderer.setLabelsTextSize(15);
		rRenderer.setLegendTextSize(15);
		rRenderer.setGridColor(Color.BLACK);
		rRenderer.setAxisTitleTextSize(18);
		rRenderer.setAxesColor(Color.BLACK);

		rRenderer.setXTitle("Dates");
		rRenderer.setXLabelsColor(Color.BLACK);

		rRenderer.setYTitle("Values");
		rRenderer.setYLabelsColor(0, Color.BLACK);

		rRenderer.setBackgroundColor(Color.TRANSPARENT);

		// setting numbers in X axis of chart in rounded off format
		rRenderer.setXRoundedLabels(true);

		rRenderer.addSeriesRenderer(priceRenderer);
		rRenderer.addSeriesRenderer(mileageRenderer);

		LinearLayout chartContainer = (LinearLayout) findViewById(R.id.chart_container);

		// The pattern only formats the x-axis labels; it is separate from the dd/MM/yyyy pattern
		// used to parse the stored strings.
		mChart = ChartFactory.getTimeChartView(getBaseContext(), dataset,
				rRenderer, "dd-MMM-yyyy");
		chartContainer.addView(mChart);

	}

}
