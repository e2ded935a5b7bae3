/*
 * Draws a DateAxis on a white image with two stacked plot areas and counts a column as a grid line
 * when it is painted in both areas. It then checks that the gap between the areas stays white and
 * that a label sits under the chart at the month start. The dates include days within one month, a
 * change of month, and the same month again in the following year.
 */
package jp.sf.orangesignal.chart.axis;

import static jp.sf.orangesignal.chart.Fixtures.date;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class DateAxisTest {

	@Test
	public void drawsGridLineAndLabelWhereAMonthStarts() {
		Date[] dates = { date("2026-01-29"), date("2026-01-30"), date("2026-02-02"), date("2026-02-03"),
				date("2026-03-02"), date("2027-03-01") };
		BufferedImage image = new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		g2.setColor(Color.WHITE);
		g2.fillRect(0, 0, 100, 60);
		Rectangle2D chartArea = new Rectangle2D.Double(0, 0, 100, 40);
		Rectangle2D[] areas = { new Rectangle2D.Double(0, 0, 100, 25), new Rectangle2D.Double(0, 30, 100, 10) };
		// The window starts at the second bar; slots are 10px wide.
		new DateAxis().draw(g2, chartArea, areas, 10, dates, 1, 5);

		List<Integer> lines = new ArrayList<>();
		for (int x = 0; x < 100; x++) {
			// A column counts only if it is painted at y=10 in the upper area and at y=35 in the
			// lower area, so marks that touch just one area are left out.
			if (image.getRGB(x, 10) != Color.WHITE.getRGB() && image.getRGB(x, 35) != Color.WHITE.getRGB()) {
				lines.add(x);
			}
		}
		// February at slot 1, March at slot 3, the next year's March at slot 4.
		assertEquals(List.of(10, 30, 40), lines);
		// y=27 lies in the 5px gap between the areas (25 to 30), and grid lines must not be drawn
		// there.
		assertEquals(Color.WHITE.getRGB(), image.getRGB(10, 27));
		boolean label = false;
		for (int y = 41; y < 60; y++) {
			// Columns 11 and 12, just right of the line at x=10, are searched below the chart
			// area's bottom edge at 40.
			label |= image.getRGB(11, y) != Color.WHITE.getRGB() || image.getRGB(12, y) != Color.WHITE.getRGB();
		}
		assertEquals("label under the chart at the month start", true, label);
	}
}
