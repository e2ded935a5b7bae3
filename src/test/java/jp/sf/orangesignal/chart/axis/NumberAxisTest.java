package jp.sf.orangesignal.chart.axis;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class NumberAxisTest {

	/** y runs from 0 at the top to 100 at the bottom, so a value's y gives its place in the range. */
	private static final Rectangle2D AREA = new Rectangle2D.Double(0, 0, 50, 100);

	private static NumberAxis axis(Number... values) {
		NumberAxis axis = new NumberAxis();
		// The second series has a value only at index 3.
		axis.prepare(new Number[][] { values, { null, null, null, 1000 } });
		return axis;
	}

	@Test
	public void rangeCoversWindowSkippingNullsWithPaddings() {
		NumberAxis axis = axis(10, null, 20, 500);
		axis.setUpperPadding(0.1);
		axis.setLowerPadding(0.2);
		// Indexes 0 to 2 of both series: 10, null, 20 and nulls; 500 and 1000 lie outside.
		axis.autoAdjustRange(0, 3);
		// Data 10 to 20 spans 10. Upper padding adds 1 (to 21) and lower padding takes 2 (to 8),
		// so 14.5 sits midway.
		assertEquals(100.0, axis.valueToJava2D(8, AREA), 1e-9);
		assertEquals(0.0, axis.valueToJava2D(21, AREA), 1e-9);
		assertEquals(50.0, axis.valueToJava2D(14.5, AREA), 1e-9);
	}

	@Test
	public void fixedLowerIgnoresDataAndLowerPadding() {
		NumberAxis axis = axis(40, 50);
		axis.setFixedLower(Double.valueOf(0));
		axis.setLowerPadding(0.5);
		axis.setUpperPadding(0.1);
		// The second argument is a count, so only index 0 (value 40) is in the window. The range 0
		// to 40 gets 10% on top, 4, which gives 44.
		axis.autoAdjustRange(0, 1);
		assertEquals(100.0, axis.valueToJava2D(0, AREA), 1e-9);
		assertEquals(0.0, axis.valueToJava2D(44, AREA), 1e-9);
	}

	@Test
	public void flatOrEmptyRangeStillMapsValues() {
		NumberAxis axis = axis(7, 7);
		axis.autoAdjustRange(0, 1);
		// A flat window of 7 still yields a range one unit wide, from 7 to 8.
		assertEquals(100.0, axis.valueToJava2D(7, AREA), 1e-9);
		assertEquals(0.0, axis.valueToJava2D(8, AREA), 1e-9);
		// A start past the data leaves the window empty, and the range falls back to 0 to 1.
		axis.autoAdjustRange(5, 3);
		assertEquals(100.0, axis.valueToJava2D(0, AREA), 1e-9);
		assertEquals(0.0, axis.valueToJava2D(1, AREA), 1e-9);
	}

	@Test
	public void spaceAskedBeforeTicksFitsFractionalLabels() {
		NumberAxis axis = new NumberAxis();
		axis.prepare(new Number[][] { { 10, 11 } });
		Graphics2D g2 = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
		// Ticks of a tenth or more of this range are labelled with one decimal.
		assertEquals(g2.getFontMetrics(NumberAxis.FONT).stringWidth("11.0") + 4, axis.getSpace(g2));
	}
}
