/*
 * Stand-in for AChartEngine's ChartFactory, which no package registry here serves. No chart is
 * drawn: each intent opens GraphicalActivity with its title and the data, and each view shows the
 * data as plain text. The renderers' settings are taken and not used.
 */
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
	public static final String TITLE = "title";
	public static final String CHART = "chart";

	private ChartFactory() {
	}

	public static Intent getPieChartIntent(Context context, CategorySeries dataset,
			DefaultRenderer renderer, String activityTitle) {
		return getChartIntent(context, dataset, activityTitle);
	}

	public static Intent getTimeChartIntent(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, String format, String activityTitle) {
		return getChartIntent(context, dataset, activityTitle);
	}

	public static Intent getBarChartIntent(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		return getChartIntent(context, dataset, "");
	}

	public static GraphicalView getTimeChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, String format) {
		return new GraphicalView(context, dataset.toString());
	}

	private static Intent getChartIntent(Context context, Serializable data, String title) {
		Intent intent = new Intent(context, GraphicalActivity.class);
		intent.putExtra(CHART, data);
		intent.putExtra(TITLE, title);
		return intent;
	}
}
