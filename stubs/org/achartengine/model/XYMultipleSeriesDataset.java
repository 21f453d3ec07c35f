/*
 * Stand-in for AChartEngine's XYMultipleSeriesDataset: the series of one chart, in the order added,
 * shown a line each.
 */
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset implements Serializable {
	private final List<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries xySeries) {
		series.add(xySeries);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (XYSeries xySeries : series) {
			text.append(xySeries).append('\n');
		}
		return text.toString().trim();
	}
}
