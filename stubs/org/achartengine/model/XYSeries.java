/*
 * Stand-in for AChartEngine's XYSeries: a named list of (x, y) points. Its text is the name and the
 * y values.
 */
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XYSeries implements Serializable {
	private final String title;
	private final List<Double> xValues = new ArrayList<Double>();
	private final List<Double> yValues = new ArrayList<Double>();

	public XYSeries(String title) {
		this.title = title;
	}

	public void add(double x, double y) {
		xValues.add(x);
		yValues.add(y);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title).append(':');
		for (double y : yValues) {
			text.append(' ').append(y);
		}
		return text.toString();
	}
}
