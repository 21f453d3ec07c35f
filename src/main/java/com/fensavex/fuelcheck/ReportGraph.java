/*
 * Builds a time chart of fuel price and mileage with the achartengine library and returns the
 * Intent that opens it. getIntent reads three parallel arrays from FuelStoredInfo, passing itself
 * in: prices, mileage and date strings. It turns each date into a point on two TimeSeries and adds
 * both to one dataset, in the same order as their styles are added to the multi-series renderer,
 * since the two are paired by position. The arrays and chart objects stay in fields after the
 * call, and the price and mileage arrays can be read or replaced through the accessors.
 */
package com.fensavex.fuelcheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ReportGraph {
	XYMultipleSeriesDataset dataset;
	DefaultRenderer dateRenderer;
	XYSeriesRenderer priceRenderer;
	XYSeriesRenderer mileageRenderer;
	XYMultipleSeriesRenderer rRenderer;
	/**
	 * Parallel arrays filled by getIntent, where index i of each belongs to the same record. Both
	 * loops run over the length of fDates, so the other two must be at least as long or indexing
	 * throws.
	 */
	double[] fPrice;
	double[] fMileage;
	String[] fDates;
	
	public Intent getIntent(Context c){
		
		// The store is opened for the three reads and closed right after. The results live in
		// fields, so nothing later needs the store open.
		FuelStoredInfo reportInfo = new FuelStoredInfo(c);
		reportInfo.open();
		fPrice = reportInfo.getReportData(this);
		fMileage = reportInfo.getReportMileage(this);
		fDates = reportInfo.getReportDates(this);
		reportInfo.close();
		// The stored dates are parsed as day, month and four-digit year, separated by slashes.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		TimeSeries fPriceseries = new TimeSeries("Fuel prices");
		
		 for (int i = 0; i < fDates.length; i++) {
	            
	            try {
					// Each date is trimmed first so surrounding spaces don't break the parse. A
					// date that still fails only prints its stack trace, so that record's point is
					// left out and the loop goes on.
					fPriceseries.add(sdf.parse(fDates[i].trim()), fPrice[i]);
				} catch (ParseException e) {
					e.printStackTrace();
				}
	        }
		TimeSeries fMileageSeries = new TimeSeries("Mileage");
		for (int i = 0; i < fDates.length; i++) {
            
            try {
				// Dates are parsed again here rather than reused from the first loop, so a bad
				// date drops the point from both series alike.
				fMileageSeries.add(sdf.parse(fDates[i].trim()), fMileage[i]);
			} catch (ParseException e) {
				e.printStackTrace();
			}
        }
		dataset = new XYMultipleSeriesDataset();
		// Price is series 0 and mileage series 1, matching the order in which priceRenderer and
		// mileageRenderer are added below.
		dataset.addSeries(fPriceseries);
		dataset.addSeries(fMileageSeries);
		 
		rRenderer = new XYMultipleSeriesRenderer();
		// In achartengine the margins run top, left, bottom, right, so the right margin here is
		// zero.
		rRenderer.setMargins(new int[] {20, 30, 15, 0});
		rRenderer.setZoomButtonsVisible(true);
	    rRenderer.setZoomEnabled(true);
	    // An alpha of 0 makes the margin area fully transparent, whatever the other three
	    // components are.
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
	    rRenderer.setXRoundedLabels(false);
	    rRenderer.setXLabelsAlign(Paint.Align.CENTER);
		rRenderer.setPanEnabled(true, true);
		rRenderer.setClickEnabled(false);
		
		
		priceRenderer = new XYSeriesRenderer();
		priceRenderer.setDisplayChartValues(true);
		priceRenderer.isDisplayChartValues();
		priceRenderer.setDisplayChartValuesDistance(10);
		priceRenderer.setColor(Color.parseColor("#FFDC143C"));
		priceRenderer.setPointStyle(PointStyle.CIRCLE);
		priceRenderer.setFillPoints(true);
		
		
		rRenderer.addSeriesRenderer(priceRenderer);
		
		mileageRenderer = new XYSeriesRenderer();
		mileageRenderer.setDisplayChartValues(true);
		mileageRenderer.setDisplayChartValuesDistance(10);
		mileageRenderer.setPointStyle(PointStyle.CIRCLE);
		mileageRenderer.setColor(Color.parseColor("#FF6B8E23"));
		mileageRenderer.setFillPoints(true);
		rRenderer.addSeriesRenderer(mileageRenderer);
		
		// Axis labels show dates as dd/MM/yy with a two-digit year, while the stored strings were
		// parsed with four digits. "Reports" is the chart's title.
		Intent lineIntent =	ChartFactory.getTimeChartIntent(c, dataset, rRenderer, "dd/MM/yy", "Reports");
		return lineIntent;
		
	}
	private void setChartSettings(XYMultipleSeriesRenderer renderer, String title, String xTitle,
		      String yTitle, long xMin, long xMax, int xMin2, int xMax2, int axesColor, int labelsColor) {
		}
	
	private XYMultipleSeriesRenderer buildRenderer(int[] colors, PointStyle[] styles) {
		return null;
	}
	
	/**
	 * @return the fPrice
	 */
	public double[] getfPrice() {
		return fPrice;
	}
	/**
	 * @param fPrice the fPrice to set
	 */
	public void setfPrice(double[] fPrice) {
		this.fPrice = fPrice;
	}
	/**
	 * @return the fMileage
	 */
	public double[] getfMileage() {
		return fMileage;
	}
	/**
	 * @param fMileage the fMileage to set
	 */
	public void setfMileage(double[] fMileage) {
		this.fMileage = fMileage;
	}
	

}
