/*
 * Checks four side screens through the shared SideScreen calls. datasetSwitch loads values from
 * the ChartSettings carried by a ChartEvent, save writes the controls back, and isIgnoreStart
 * answers for given settings after a load. assertRoundTrip takes each screen through a load, a
 * save, the advanced-options toggle and a null dataset. The other tests check which settings flip
 * isIgnoreStart and that user edits reach change listeners while loads do not.
 */
package jp.sf.orangesignal.chart.ui.screen;

import static jp.sf.orangesignal.chart.Fixtures.dataset;
import static jp.sf.orangesignal.chart.Fixtures.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;

import org.junit.Test;

import jp.sf.orangesignal.chart.ChartSettings;
import jp.sf.orangesignal.chart.data.BasicChartDataset;
import jp.sf.orangesignal.chart.event.ChartEvent;
import jp.sf.orangesignal.chart.ui.Icons;
import jp.sf.orangesignal.chart.ui.MAType;

/** The anti-watch, Kagi, point and figure and Renkoh side screens. */
public class ChartSideScreensTest {

	private final Icons icons = new Icons();
	private final BasicChartDataset dataset = dataset("2026-03-02,1,2,1,2,3");

	/** Loads changed settings into the screen, saves them into fresh ones and compares. */
	private void assertRoundTrip(SideScreen screen, Consumer<ChartSettings> change, Function<ChartSettings, List<Object>> values) {
		ChartSettings settings = new ChartSettings();
		change.accept(settings);
		// Advanced options are switched on so the fixed check box must be visible at the first
		// visibility check.
		settings.advancedOptions = true;
		screen.datasetSwitch(new ChartEvent(this, dataset, settings));
		ChartSettings saved = new ChartSettings();
		screen.save(saved);
		assertEquals(values.apply(settings), values.apply(saved));
		// Guards against an empty pass: if the change left every value at its default, a screen
		// that saved nothing would still match.
		assertTrue(values.apply(saved) + " differs from the defaults", !values.apply(saved).equals(values.apply(new ChartSettings())));

		// The first check box of each screen is taken to be its fixed option.
		JCheckBox fixed = find(screen, JCheckBox.class).get(0);
		assertTrue(fixed.isVisible());
		settings.advancedOptions = false;
		screen.datasetSwitch(new ChartEvent(this, dataset, settings));
		assertFalse(fixed.isVisible());

		// After a null dataset, every check box, spinner and combo box in the screen must be
		// disabled.
		screen.datasetSwitch(new ChartEvent(this, null, settings));
		for (JComponent control : find(screen, JComponent.class)) {
			if (control instanceof JCheckBox || control instanceof JSpinner || control instanceof JComboBox) {
				assertFalse(control.isEnabled());
			}
		}
	}

	@Test
	public void loadAndSaveRoundTripFollowingAdvancedOptionsAndDisabledWithoutData() {
		assertRoundTrip(new AntiWatchSideScreen(icons), s -> {
			s.antiwatch.fixed = true;
			s.antiwatch.signalMarker = true;
			s.antiwatch.maType = MAType.EMA;
			s.antiwatch.maPeriod = 13;
		}, s -> List.of(s.antiwatch.fixed, s.antiwatch.signalMarker, s.antiwatch.maType, s.antiwatch.maPeriod));
		assertRoundTrip(new KagiSideScreen(icons), s -> {
			s.kagi.fixed = true;
			s.kagi.rate = 7;
		}, s -> List.of(s.kagi.fixed, s.kagi.rate));
		assertRoundTrip(new PointFigureSideScreen(icons), s -> {
			s.pf.fixed = true;
			s.pf.point = 5;
			s.pf.reversal = 2;
		}, s -> List.of(s.pf.fixed, s.pf.point, s.pf.reversal));
		assertRoundTrip(new RenkohSideScreen(icons), s -> {
			s.renkoh.fixed = true;
			s.renkoh.rate = 9;
		}, s -> List.of(s.renkoh.fixed, s.renkoh.rate));
	}

	@Test
	public void isIgnoreStartComparesPeriodForAntiWatchAndFixedForTheOthers() {
		ChartSettings settings = new ChartSettings();
		ChartEvent event = new ChartEvent(this, dataset, settings);
		AntiWatchSideScreen antiWatch = new AntiWatchSideScreen(icons);
		KagiSideScreen kagi = new KagiSideScreen(icons);
		PointFigureSideScreen pf = new PointFigureSideScreen(icons);
		RenkohSideScreen renkoh = new RenkohSideScreen(icons);
		// All four screens load the same default settings, which the fields below then change.
		for (SideScreen screen : List.of(antiWatch, kagi, pf, renkoh)) {
			screen.datasetSwitch(event);
		}
		// Right after loading the defaults, anti-watch answers true and the other three answer
		// false.
		assertTrue(antiWatch.isIgnoreStart(settings));
		assertFalse(kagi.isIgnoreStart(settings) || pf.isIgnoreStart(settings) || renkoh.isIgnoreStart(settings));

		settings.antiwatch.maPeriod = 30;
		settings.antiwatch.fixed = true;
		settings.kagi.fixed = true;
		settings.pf.fixed = true;
		settings.renkoh.fixed = true;
		// Once the period and the fixed flags change, the answers flip: anti-watch gives false and
		// the other three give true.
		assertFalse(antiWatch.isIgnoreStart(settings));
		assertTrue(kagi.isIgnoreStart(settings) && pf.isIgnoreStart(settings) && renkoh.isIgnoreStart(settings));
	}

	@Test
	public void userChangeTellsListenersButLoadDoesNot() {
		AntiWatchSideScreen screen = new AntiWatchSideScreen(icons);
		// A one-element array lets the lambda keep a count, because a captured local variable must
		// be effectively final.
		int[] told = { 0 };
		screen.addChangeListener(e -> {
			assertEquals(screen, e.getSource());
			told[0]++;
		});
		ChartSettings settings = new ChartSettings();
		settings.antiwatch.signalMarker = true;
		settings.antiwatch.maType = MAType.EMA;
		settings.antiwatch.maPeriod = 40;
		screen.datasetSwitch(new ChartEvent(this, dataset, settings));
		// Loading settings through datasetSwitch must not fire any change event.
		assertEquals(0, told[0]);

		// Each of the three edits (second check box, combo box, spinner) must raise the count by
		// exactly one.
		find(screen, JCheckBox.class).get(1).doClick();
		assertEquals(1, told[0]);
		find(screen, JComboBox.class).get(0).setSelectedItem(MAType.SMA);
		assertEquals(2, told[0]);
		find(screen, JSpinner.class).get(0).setValue(41);
		assertEquals(3, told[0]);
	}
}
