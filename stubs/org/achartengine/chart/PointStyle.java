/*
 * Stand-in for AChartEngine's point styles; no point is drawn.
 */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
