package com.fensavex.fuelcheck;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;

import org.achartengine.ChartFactory;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class PieGraph {
	FuelStoredInfo pieInfo;
	double fuelTotalSum, maintenanceTotalSum, sparesTotalSum;
	DefaultRenderer pieRenderer;
	
	//font loaded from the assets
			Typeface myFont;
		
			
			public Intent getPieIntent(Context pieContext){
				//Getting the values to be plotted on the graph
				
				myFont = Typeface.createFromAsset(pieContext.getAssets(),
						"G-Unit.ttf");
				
				pieInfo = new FuelStoredInfo(pieContext);
				pieInfo.open();

				// Fills the three sums through this object's setters; the arrays below read them,
				// so this call must come first and storage must be open.
				pieInfo.getSumsForPie(this);
				pieInfo.close();

				// the names are stored into the array
				String names[] = new String[] { "Fuel expense", "Maintenance Expense",
						"Spares Expense" };

				// the values are stored into an array of double
				double values[] = new double[] { fuelTotalSum, maintenanceTotalSum,
						sparesTotalSum };

				// setting the Total expense to distribute as the category
				CategorySeries pieSeries = new CategorySeries("Distribution");
				// names, values and colors are matched by index, so all three need the same length
				// and order.
				for (int k = 0; k < values.length; k++) {
					pieSeries.add(names[k], values[k]);
				}
				pieRenderer = new DefaultRenderer();

				// setting the colors to the pieGraph
				float colors[] = new float[] { Color.parseColor("#009999"),
						Color.parseColor("#99004C"), Color.parseColor("#3333FF") };

				for (int i = 0; i < values.length; i++) {
					SimpleSeriesRenderer r = new SimpleSeriesRenderer();
					// parseColor gives an int; opaque colors have a magnitude of at most 2^24,
					// which a float holds exactly, so the cast back yields the same color, while a
					// translucent color could lose low bits.
					r.setColor((int) colors[i]);
					pieRenderer.addSeriesRenderer(r);
				}

				// declaring the title to be displayed above the graph
				pieRenderer.setChartTitle("Total expense");
				// setting the text size of the labels
				pieRenderer.setLabelsTextSize(12);
				// setting the text color of the labels
				pieRenderer.setLabelsColor(Color.BLACK);
				// buttons for the graph
				pieRenderer.setZoomButtonsVisible(true);
				// values to be displayed in the graph
				pieRenderer.setDisplayValues(true);
				// user is able to zoom the graph
				pieRenderer.setZoomEnabled(true);

				// Only builds the Intent; the caller has to start it.
				Intent pieIntent = ChartFactory.getPieChartIntent(pieContext, pieSeries,
						pieRenderer, "Total Expenditure");
				return pieIntent;
			}
	
	/**
	 * @return the fuelTotalSum
	 */
	public double getFuelTotalSum() {
		return fuelTotalSum;
	}

	/**
	 * @param fuelTotalSum
	 *            the fuelTotalSum to set
	 */
	public void setFuelTotalSum(double fuelTotalSum) {
		this.fuelTotalSum = fuelTotalSum;
	}

	/**
	 * @return the maintenanceTotalSum
	 */
	public double getMaintenanceTotalSum() {
		return maintenanceTotalSum;
	}

	/**
	 * @param maintenanceTotalSum
	 *            the maintenanceTotalSum to set
	 */
	public void setMaintenanceTotalSum(double maintenanceTotalSum) {
		this.maintenanceTotalSum = maintenanceTotalSum;
	}

	/**
	 * @return the sparesTotalSum
	 */
	public double getSparesTotalSum() {
		return sparesTotalSum;
	}

	/**
	 * @param sparesTotalSum
	 *            the sparesTotalSum to set
	 */
	public void setSparesTotalSum(double sparesTotalSum) {
		this.sparesTotalSum = sparesTotalSum;
	}	

}
