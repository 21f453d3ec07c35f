package com.fensavex.fuelcheck;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Inflates the detailstabs layout without filling any of its views.
 */
public class DatabaseTabs extends FragmentActivity {
/** Called when the activity is first created. */
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.detailstabs);
}
}
