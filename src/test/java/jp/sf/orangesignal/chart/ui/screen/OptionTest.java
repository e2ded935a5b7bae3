/*
 * Loads a ChartSettings into the Option panel through datasetSwitch and checks that the three
 * check boxes and two combo boxes show it. It then edits two controls, saves into fresh settings
 * and checks that the result mixes loaded and edited values. Last, it checks that a null dataset
 * disables all five controls.
 */
package jp.sf.orangesignal.chart.ui.screen;

import static jp.sf.orangesignal.chart.Fixtures.dataset;
import static jp.sf.orangesignal.chart.Fixtures.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.junit.Test;

import jp.sf.orangesignal.chart.ChartSettings;
import jp.sf.orangesignal.chart.event.ChartEvent;
import jp.sf.orangesignal.chart.ui.UpDownColorType;

public class OptionTest {

	@Test
	public void loadsSettingsOnDatasetSwitchAndSavesThemBack() {
		Option option = new Option();
		ChartSettings settings = new ChartSettings();
		settings.split = true;
		settings.advancedOptions = true;
		settings.updownBarColors = UpDownColorType.RED_BLUE;
		settings.updownLineColors = UpDownColorType.RED_BLUE;

		option.datasetSwitch(new ChartEvent(this, dataset("2026-03-02,1,2,1,2,3"), settings));
		List<JCheckBox> boxes = find(option, JCheckBox.class);
		List<JComboBox> combos = find(option, JComboBox.class);
		// In layout order the boxes hold split, trace and advancedOptions; trace was not set, so
		// the middle box is clear.
		assertEquals(List.of(true, false, true), List.of(boxes.get(0).isSelected(), boxes.get(1).isSelected(), boxes.get(2).isSelected()));
		assertEquals(UpDownColorType.RED_BLUE, combos.get(0).getSelectedItem());
		assertEquals(UpDownColorType.RED_BLUE, combos.get(1).getSelectedItem());
		assertTrue(boxes.get(0).isEnabled());

		// Clicking the middle box turns trace on. split and advancedOptions must survive from the
		// load, and only the line colors change.
		boxes.get(1).doClick();
		combos.get(1).setSelectedItem(UpDownColorType.GREEN_RED);
		ChartSettings saved = new ChartSettings();
		option.save(saved);
		assertTrue(saved.split && saved.trace && saved.advancedOptions);
		assertEquals(UpDownColorType.RED_BLUE, saved.updownBarColors);
		assertEquals(UpDownColorType.GREEN_RED, saved.updownLineColors);

		option.datasetSwitch(new ChartEvent(this, null, settings));
		// These are the same control objects found earlier, so a null dataset disables the
		// existing controls in place.
		for (JComponent control : List.<JComponent>of(boxes.get(0), boxes.get(1), boxes.get(2), combos.get(0), combos.get(1))) {
			assertFalse(control.isEnabled());
		}
	}
}
