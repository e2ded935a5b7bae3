/*
 * Feeds datasets to HistoricalDataScreen and reads its text area. It expects one header row and
 * one tab-separated row per bar, blanks for missing values, number formats that follow
 * settings.precision, and "No data" for a null or empty dataset.
 */
package jp.sf.orangesignal.chart.ui.screen;

import static jp.sf.orangesignal.chart.Fixtures.dataset;
import static jp.sf.orangesignal.chart.Fixtures.find;
import static org.junit.Assert.assertEquals;

import javax.swing.JTextArea;

import org.junit.Test;

import jp.sf.orangesignal.chart.ChartSettings;
import jp.sf.orangesignal.chart.data.BasicChartDataset;
import jp.sf.orangesignal.chart.event.ChartEvent;
import jp.sf.orangesignal.chart.ui.Icons;

public class HistoricalDataScreenTest {

	private final HistoricalDataScreen screen = new HistoricalDataScreen(new Icons());
	private final ChartSettings settings = new ChartSettings();

	private String text() {
		return find(screen, JTextArea.class).get(0).getText();
	}

	@Test
	public void listsOneTabSeparatedRowPerBarAndRedrawsWithNewPrecision() {
		BasicChartDataset dataset = dataset(
				"2026-03-02,1000,1050,990,1040,12000",
				"2026-03-03,1040,,1010,1020,9000",
				"2026-03-04,1020,1100,1015,1090.5,15500");
		screen.datasetSwitch(new ChartEvent(this, dataset, settings));
		assertEquals("Date\tOpen\tHigh\tLow\tClose\tVolume\n"
				+ "2026/03/02\t1,000.00\t1,050.00\t990.00\t1,040.00\t12,000.00\n"
				+ "2026/03/03\t1,040.00\t\t1,010.00\t1,020.00\t9,000.00\n"
				+ "2026/03/04\t1,020.00\t1,100.00\t1,015.00\t1,090.50\t15,500.00\n", text());

		// Precision 0 drops the decimals and rounds, so after settingChanged redraws the same
		// dataset, 1090.5 shows as 1,091.
		settings.precision = 0;
		screen.settingChanged(new ChartEvent(this, dataset, settings));
		assertEquals("2026/03/04\t1,020\t1,100\t1,015\t1,091\t15,500", text().split("\n")[3]);
	}

	@Test
	public void showsNoDataForNullOrEmptyDataset() {
		screen.datasetSwitch(new ChartEvent(this, null, settings));
		assertEquals("No data", text());
		// Calling dataset() with no rows parses a header-only text, which gives a dataset with no
		// bars.
		screen.datasetSwitch(new ChartEvent(this, dataset(), settings));
		assertEquals("No data", text());
	}
}
