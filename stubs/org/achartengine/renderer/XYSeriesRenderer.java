/*
 * Stand-in for AChartEngine's XY series renderer. No chart is drawn, so its settings are taken and
 * not used; only the chart-values flag is kept, since it is read back.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
	private boolean displayChartValues;

	public void setDisplayChartValues(boolean display) {
		displayChartValues = display;
	}

	public boolean isDisplayChartValues() {
		return displayChartValues;
	}

	public void setDisplayChartValuesDistance(int distance) {
	}

	public void setPointStyle(PointStyle style) {
	}

	public void setFillPoints(boolean fill) {
	}
}
