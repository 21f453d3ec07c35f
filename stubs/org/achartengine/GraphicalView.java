/*
 * Stand-in for AChartEngine's GraphicalView: instead of drawing the chart it shows each series'
 * name and values as text.
 */
package org.achartengine;

import android.content.Context;
import android.widget.TextView;

public class GraphicalView extends TextView {

	public GraphicalView(Context context, String chartText) {
		super(context);
		setText(chartText);
	}
}
