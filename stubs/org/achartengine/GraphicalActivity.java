/*
 * Stand-in for AChartEngine's chart activity: opened by ChartFactory's intents, it takes the title
 * and the data from the intent and shows them in a GraphicalView.
 */
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;

public class GraphicalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		setTitle(extras.getString(ChartFactory.TITLE));
		setContentView(new GraphicalView(this,
				String.valueOf(extras.getSerializable(ChartFactory.CHART))));
	}
}
