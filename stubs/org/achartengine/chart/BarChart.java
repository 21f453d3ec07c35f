/*
 * Stand-in for AChartEngine's bar chart: only the bar type names, since no bar is drawn.
 */
package org.achartengine.chart;

public class BarChart {

	public enum Type {
		DEFAULT
	}
}
