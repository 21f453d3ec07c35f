/*
 * Stores full-tank fills through FuelExpenseTest.save, then opens Prediction and ticks one of its
 * mileage boxes. It types one value and moves focus to the other box, so the screen computes that
 * value from the chosen average mileage. With too few fills the screen shows an error dialog
 * instead, and answerError presses one of its buttons and reports which screen that button opens.
 */
package com.fensavex.fuelcheck;

import static com.fensavex.fuelcheck.FuelExpenseTest.save;
import static com.fensavex.fuelcheck.FuelExpenseTest.set;
import static com.fensavex.fuelcheck.FuelExpenseTest.start;
import static com.fensavex.fuelcheck.FuelExpenseTest.text;
import static com.fensavex.fuelcheck.HomeScreenTest.resolve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PredictionTest {

	@Test
	public void predictsDistanceAndFuelFromTheAverageMileage() {
		// Full-tank fills of 20 litres after the first give mileages 12, 14, 13, 15 and 16.
		String[] km = { "1000", "1240", "1520", "1780", "2080", "2400" };
		for (String reading : km) {
			save(reading, "20", "100", "2000", true);
		}
		Prediction prediction = start(Prediction.class);
		((CheckBox) prediction.findViewById(R.id.chkLastMileage1)).setChecked(true);

		set(prediction, R.id.ETPredictFuelQty, "10");
		prediction.findViewById(R.id.ETpredictKm).requestFocus();
		// Box 1 takes the newest mileage, 16, so 10 litres × 16 = 160 km.
		assertEquals("160 Kms", text(prediction, R.id.ETpredictKm));

		// Another box on the same screen takes its own average, here 14 over the last five.
		((CheckBox) prediction.findViewById(R.id.chkLastMileage5)).setChecked(true);
		// Ticking a second box clears the first, so only one average applies at a time.
		assertFalse(((CheckBox) prediction.findViewById(R.id.chkLastMileage1)).isChecked());
		set(prediction, R.id.ETpredictKm, "70");
		prediction.findViewById(R.id.ETPredictFuelQty).requestFocus();
		// (12 + 14 + 13 + 15 + 16) / 5 = 14, and 70 km / 14 = 5 litres.
		assertEquals("5 Litres", text(prediction, R.id.ETPredictFuelQty));

		// Clear empties the boxes, unticks the mileage box and starts Prediction again.
		prediction.findViewById(R.id.btnClearPrediction).performClick();
		assertEquals("", text(prediction, R.id.ETPredictFuelQty));
		assertFalse(((CheckBox) prediction.findViewById(R.id.chkLastMileage5)).isChecked());
		assertEquals(Prediction.class.getName(),
				resolve(prediction, shadowOf(prediction).getNextStartedActivity()));
	}

	@Test
	public void tooFewFillsOpenTheErrorDialog() {
		assertEquals(FuelExpense.class.getName(), answerError(R.id.chkLastMileage1,
				"Sorry, You do not have any entries. \n"
						+ "Would you like to make some fuel expense entries first?",
				DialogInterface.BUTTON_POSITIVE));

		// Two fills give only one mileage, fewer than box 5 needs, so the message turns from no
		// entries to not enough, and the negative button opens the list of fills.
		save("1000", "20", "100", "2000", true);
		save("1240", "20", "100", "2000", true);
		assertEquals(FuelExpenseDBView.class.getName(), answerError(R.id.chkLastMileage5,
				"Sorry, You do not have enough entries. \n"
						+ "Would you like to make some fuel expense entries first?",
				DialogInterface.BUTTON_NEGATIVE));
	}

	/** Chooses a box, asks for a prediction, checks the error shown and answers it by a button. */
	private static String answerError(int box, String message, int button) {
		Prediction prediction = start(Prediction.class);
		((CheckBox) prediction.findViewById(box)).setChecked(true);
		set(prediction, R.id.ETPredictFuelQty, "10");
		prediction.findViewById(R.id.ETpredictKm).requestFocus();
		// Moving focus to the km box is what shows this dialog.
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(error).getMessage().toString());
		error.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String opened = resolve(prediction, shadowOf(prediction).getNextStartedActivity());
		// The button restarts Prediction before it opens the screen it names.
		assertEquals(Prediction.class.getName(),
				resolve(prediction, shadowOf(prediction).getNextStartedActivity()));
		return opened;
	}
}
