/*
 * Stand-in for AChartEngine's XY chart renderer. No chart is drawn, so its settings are taken and
 * not used.
 */
package org.achartengine.renderer;

import android.graphics.Paint;

public class XYMultipleSeriesRenderer extends DefaultRenderer {

	public void setChartTitleTextSize(float textSize) {
	}

	public void setAxisTitleTextSize(float textSize) {
	}

	public void setLegendTextSize(float textSize) {
	}

	public void setMargins(int[] margins) {
	}

	public void setMarginsColor(int color) {
	}

	public void setApplyBackgroundColor(boolean apply) {
	}

	public void setBackgroundColor(int color) {
	}

	public void setGridColor(int color) {
	}

	public void setShowGrid(boolean showGrid) {
	}

	public void setAxesColor(int color) {
	}

	public void setXTitle(String title) {
	}

	public void setYTitle(String title) {
	}

	public void setXLabels(int xLabels) {
	}

	public void setXLabelsColor(int color) {
	}

	public void setYLabelsColor(int scale, int color) {
	}

	public void setXLabelsAlign(Paint.Align align) {
	}

	public void setYLabelsAlign(Paint.Align align) {
	}

	public void setXRoundedLabels(boolean rounded) {
	}

	/**
	 * AChartEngine records each label under its x value so it can be read back later; this stub
	 * keeps nothing, so no label is stored.
	 */
	public void addXTextLabel(double x, String text) {
	}

	public void setXAxisMin(double min) {
	}

	public void setXAxisMax(double max) {
	}

	public void setYAxisMin(double min) {
	}

	public void setYAxisMax(double max) {
	}

	public void setBarSpacing(double spacing) {
	}

	public void setPanEnabled(boolean enabledX, boolean enabledY) {
	}

	public void setClickEnabled(boolean enabled) {
	}
}
