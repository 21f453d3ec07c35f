/*
 * Shows a bar chart of three expense totals: fuel, maintenance and spares. onCreate asks
 * FuelStoredInfo for the sums, handing it this activity whose setters take the totals, then copies
 * the fields into values, builds matching series and renderers and starts AChartEngine's chart
 * activity through an intent. The dataset and the renderer list both run fuel, maintenance,
 * spares, so each colour lines up with its series by position.
 */
package com.fensavex.fuelcheck;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class YearlyExpenseGraph extends Activity {

	private static final int SERIES_NR = 3;
	SimpleSeriesRenderer fuelRenderer,maintenanceRenderer,sparesRenderer;
	
	/**
	 * These default to 0.0 until a setter stores a total; only the values present when onCreate
	 * builds the values array reach the chart.
	 */
	private double fuelExpense,maintenanceExpense,sparesExpense;
	String[] names;
	double[] values;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yearlygraph);

		// The three totals are read from storage first, the way PieGraph gets its sums.
		FuelStoredInfo barInfo = new FuelStoredInfo(this);
		barInfo.open();
		barInfo.getSumsForBar(this);
		barInfo.close();
		
		names= new String[]{"Fuel","Maintenance","Spares"};
		// Must follow getSumsForBar, since the array copies the totals at this moment and later
		// setter calls do not change it.
		values= new double[]{fuelExpense,maintenanceExpense,sparesExpense};
		XYMultipleSeriesRenderer renderer = getBarRenderer();
	    myChartSettings(renderer);
	    // The chart runs as a separate activity started from here; this activity is not finished
	    // and stays behind it showing the yearlygraph layout.
	    Intent intent = ChartFactory.getBarChartIntent(this, getBarDataset(), renderer, BarChart.Type.DEFAULT);
	    startActivity(intent);
	}

	/**
	 * Each category series gets values.length (3) copies of its one value. Each pass of the outer
	 * loop adds three series, so it runs once and gives SERIES_NR series ordered fuel, maintenance,
	 * spares, the order of the renderers.
	 */
	private XYMultipleSeriesDataset getBarDataset() {
		
	    XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	    ArrayList<String> legendTitlesList = new ArrayList<String>();
	    
	    legendTitlesList.add("Fuel");
	    legendTitlesList.add("Maintenance");
	    legendTitlesList.add("Spares");

	    for (int i = 0; i < SERIES_NR; i += SERIES_NR) {

	        CategorySeries fSeries = new CategorySeries(legendTitlesList.get(0));
	        for (int k = 0; k < values.length; k++) {
	            // Indexes 0, 1 and 2 of values are fuel, maintenance and spares, matching the
	            // legend titles taken by the same index.
	            fSeries.add(values[0]);
	        }

	        CategorySeries mSeries = new CategorySeries(legendTitlesList.get(1));
	        for (int k = 0; k < values.length; k++) {
	            mSeries.add(values[1]);
	        }

	        CategorySeries sSeries = new CategorySeries(legendTitlesList.get(2));
	        for (int k = 0; k < values.length; k++) {
	            sSeries.add(values[2]);
	        }
	        
	        dataset.addSeries(fSeries.toXYSeries());
	        dataset.addSeries(mSeries.toXYSeries());
	        dataset.addSeries(sSeries.toXYSeries());
	    }

	    return dataset;

	}
	private void myChartSettings(XYMultipleSeriesRenderer renderer)
	{
		renderer.setChartTitle("Yearly Expenses");
	    // The x range runs from 0.5 to 10.5 with text labels at whole positions 1 to 8, and
	    // setXLabels(0) turns off the numeric labels so only these text labels appear. The y range
	    // is fixed at 0 to 210 rather than taken from the totals.
	    renderer.setXAxisMin(0.5);
	    renderer.setXAxisMax(10.5);
	    renderer.setYAxisMin(0);
	    renderer.setYAxisMax(210);
	    renderer.addXTextLabel(1, "2013");
	    renderer.addXTextLabel(2, "2014");
	    renderer.addXTextLabel(3, "2015");
	    renderer.addXTextLabel(4, "2016");
	    renderer.addXTextLabel(5, "2017");
	    renderer.addXTextLabel(6, "2018");
	    renderer.addXTextLabel(7, "2019");
	    renderer.addXTextLabel(8, "2020");
	    renderer.setYLabelsAlign(Paint.Align.RIGHT);
	    renderer.setBarSpacing(0.5);
	    renderer.setXTitle("Years");
	    renderer.setYTitle("Expenses");
	    renderer.setShowGrid(true);
	    renderer.setGridColor(Color.GRAY);
	    renderer.setXLabels(0);
	}

	public XYMultipleSeriesRenderer getBarRenderer() {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
	    renderer.setAxisTitleTextSize(16);
	    renderer.setChartTitleTextSize(20);
	    renderer.setLabelsTextSize(15);
	    renderer.setLegendTextSize(15);
	    // AChartEngine reads margins as top, left, bottom, right.
	    renderer.setMargins(new int[] { 30, 40, 15, 0 });
	    fuelRenderer = new SimpleSeriesRenderer();
	    fuelRenderer.setColor(Color.BLUE);
	    // AChartEngine's chart factory expects as many series renderers as dataset series, three
	    // here, and pairs them by position.
	    renderer.addSeriesRenderer(fuelRenderer);
	    maintenanceRenderer = new SimpleSeriesRenderer();
	    maintenanceRenderer.setColor(Color.RED);
	    renderer.addSeriesRenderer(maintenanceRenderer);
	    sparesRenderer = new SimpleSeriesRenderer();
	    sparesRenderer.setColor(Color.GREEN);
	    renderer.addSeriesRenderer(sparesRenderer);
	    
	    return renderer;
	}

	public double getFuelExpense() {
		return fuelExpense;
	}

	/**
	 * Public so code given this activity can store the totals; each setter writes the field that
	 * onCreate reads when it builds values.
	 */
	public void setFuelExpense(double fuelExpense) {
		this.fuelExpense = fuelExpense;
	}

	public double getMaintenanceExpense() {
		return maintenanceExpense;
	}

	public void setMaintenanceExpense(double maintenanceExpense) {
		this.maintenanceExpense = maintenanceExpense;
	}

	public double getSparesExpense() {
		return sparesExpense;
	}

	public void setSparesExpense(double sparesExpense) {
		this.sparesExpense = sparesExpense;
	}
}
