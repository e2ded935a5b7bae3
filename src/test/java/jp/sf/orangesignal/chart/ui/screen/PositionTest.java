/*
 * Registers Kagi and Renkoh side screens as chart-screen listeners of a HistoricalDataScreen and
 * compares the pixels their canvases paint. A position sent through sendPositionChanged must make
 * each canvas look like a screen loaded only with bars up to that index. A position past the last
 * bar must make it look like a screen with no data.
 */
package jp.sf.orangesignal.chart.ui.screen;

import static jp.sf.orangesignal.chart.Fixtures.dataset;
import static jp.sf.orangesignal.chart.Fixtures.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Canvas;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import jp.sf.orangesignal.chart.ChartSettings;
import jp.sf.orangesignal.chart.event.ChartEvent;
import jp.sf.orangesignal.chart.event.ChartScreenEvent;
import jp.sf.orangesignal.chart.ui.Icons;

public class PositionTest {

	private static final String[] BARS = {
			"2026-03-02,1000,1050,990,1040,12000",
			"2026-03-03,1040,,1010,1020,9000",
			"2026-03-04,1020,1100,1015,1090,15500" };

	/**
	 * The canvas is sized to its preferred size first, because a canvas that was never laid out
	 * has no size to paint into.
	 */
	private static int[] paint(SideScreen screen) {
		Canvas canvas = find(screen, Canvas.class).get(0);
		canvas.setSize(canvas.getPreferredSize());
		BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		canvas.paint(image.createGraphics());
		return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
	}

	@Test
	public void positionChangeReachesEachListenerAndCanvasShowsThatBar() {
		Icons icons = new Icons();
		ChartSettings settings = new ChartSettings();
		HistoricalDataScreen chartScreen = new HistoricalDataScreen(icons);
		List<SideScreen> screens = List.of(new KagiSideScreen(icons), new RenkohSideScreen(icons));
		for (SideScreen screen : screens) {
			chartScreen.addChartScreenListener(screen);
			screen.datasetSwitch(new ChartEvent(this, dataset(BARS), settings));
		}
		// This is painted before any position is sent, so it shows the latest bar, and it is kept
		// to prove that the position change alters the picture.
		int[] latest = paint(screens.get(0));

		// A dataset whose latest bar is bar 1 shows what the canvas should show at index 1.
		SideScreen expected = new KagiSideScreen(icons);
		// Copying the first two rows gives a dataset whose last bar has index 1.
		expected.datasetSwitch(new ChartEvent(this, dataset(Arrays.copyOf(BARS, 2)), settings));
		SideScreen noData = new KagiSideScreen(icons);
		noData.datasetSwitch(new ChartEvent(this, null, settings));

		chartScreen.sendPositionChanged(new ChartScreenEvent(chartScreen, 1));
		for (SideScreen screen : screens) {
			assertArrayEquals(paint(expected), paint(screen));
		}
		// This stops the test from passing when the canvas ignores positions and two bars happen
		// to look the same as three.
		assertFalse(Arrays.equals(latest, paint(expected)));

		// Index 3 is past the three bars (indexes 0 to 2), so the Renkoh canvas must match the
		// no-data screen.
		chartScreen.sendPositionChanged(new ChartScreenEvent(chartScreen, 3));
		assertArrayEquals(paint(noData), paint(screens.get(1)));
	}
}
