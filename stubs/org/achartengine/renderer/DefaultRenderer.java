/*
 * Stand-in for AChartEngine's chart renderer. No chart is drawn, so its settings are taken and not
 * used.
 */
package org.achartengine.renderer;

public class DefaultRenderer {

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
	}

	public void setChartTitle(String title) {
	}

	public void setLabelsTextSize(float textSize) {
	}

	public void setLabelsColor(int color) {
	}

	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setDisplayValues(boolean display) {
	}

	public void setZoomEnabled(boolean enabled) {
	}
}
