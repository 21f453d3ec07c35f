/*
 * Stand-in for AChartEngine's series renderer. No chart is drawn, so its settings are taken and not
 * used.
 */
package org.achartengine.renderer;

public class SimpleSeriesRenderer {

	public void setColor(int color) {
	}
}
