/*
 * Renders a MiniChart into an image and checks it by color. Predicates sort pixels into red, blue,
 * green or dark ink, and firstX and lastX scan columns left to right within a band of rows to find
 * where each color lies. The first test draws rising then falling candles and expects red before
 * blue, green only in the bottom quarter, price labels left of the plot and a month label under
 * the plot where the falling bars begin. The others check that a null dataset paints only white
 * and that a dataset without volume still paints candles.
 */
package jp.sf.orangesignal.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;

import jp.sf.orangesignal.chart.data.BasicChartDataset;

public class MiniChartTest {

    private static final int WIDTH = 300;
    private static final int HEIGHT = 200;
    /**
     * Strong red with weak green and blue, so grey or mixed pixels do not count as red.
     */
    private static final Predicate<Color> RED = c -> c.getRed() >= 150 && c.getGreen() <= 70 && c.getBlue() <= 70;

    /** The x of the first pixel from fromX matching the test within the given rows, or -1. */
    private static int firstX(BufferedImage image, int fromX, int fromY, int toY, Predicate<Color> test) {
        // Columns form the outer loop, so the result is the leftmost column that has a matching
        // pixel anywhere in rows fromY to toY-1.
        for (int x = fromX; x < image.getWidth(); x++) {
            for (int y = fromY; y < toY; y++) {
                if (test.test(new Color(image.getRGB(x, y)))) {
                    return x;
                }
            }
        }
        return -1;
    }

    /**
     * Every column is scanned without stopping early, so the result is the rightmost column that
     * has a match in the row band.
     */
    private static int lastX(BufferedImage image, int fromY, int toY, Predicate<Color> test) {
        int last = -1;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = fromY; y < toY; y++) {
                if (test.test(new Color(image.getRGB(x, y)))) {
                    last = x;
                }
            }
        }
        return last;
    }

    @Test
    public void drawsRisingCandlesRedFallingBlueVolumeGreenWithLabels() {
        // 20 rising bars in March, then 20 falling bars from April.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            boolean rising = i < 20;
            // For example, bar 0 opens at 1000 and closes at 1008, and bar 20 opens at 1200 and
            // closes at 1192. High and low sit 3 above and 3 below the body.
            double open = rising ? 1000 + i * 10 : 1200 - (i - 20) * 10;
            double close = rising ? open + 8 : open - 8;
            // The day number starts again at 1 when i is 20, so bar 20 is the first bar of the
            // second month.
            String day = i < 20 ? String.format("2026-03-%02d", i + 1) : String.format("2026-04-%02d", i - 19);
            rows.add(day + "," + open + "," + (Math.max(open, close) + 3) + "," + (Math.min(open, close) - 3) + "," + close + ",5000");
        }
        MiniChart chart = new MiniChart();
        chart.setDataset(Fixtures.dataset(rows.toArray(new String[0])), 0, 40);
        BufferedImage image = chart.createBufferedImage(WIDTH, HEIGHT);

        Predicate<Color> blue = c -> c.getBlue() >= 150 && c.getRed() <= 70 && c.getGreen() <= 70;
        Predicate<Color> green = c -> c.getGreen() >= 90 && c.getRed() <= 20 && c.getBlue() <= 20;
        // Ink is any dark pixel that is not volume green, so axis text and lines count as ink but
        // the volume bars do not.
        Predicate<Color> ink = c -> c.getRed() < 128 && c.getGreen() < 128 && c.getBlue() < 128 && !green.test(c);
        int lastRed = lastX(image, 0, HEIGHT, RED);
        int firstBlue = firstX(image, 0, 0, HEIGHT, blue);
        assertTrue("rising candles are red", lastRed > 0);
        assertTrue("falling candles are blue and follow the rising ones", firstBlue > lastRed);
        // No green may appear in the top three quarters (rows 0 to 149 of 200), which keeps volume
        // inside the lower panel.
        assertTrue("volume bars are green in the lower panel", firstX(image, 0, 0, HEIGHT * 3 / 4, green) < 0);
        // The leftmost green column in the bottom quarter is taken as the plot's left edge for the
        // label checks below.
        int plotLeft = firstX(image, 0, HEIGHT * 3 / 4, HEIGHT, green);
        assertTrue(plotLeft > 0);
        assertTrue("price labels left of the plot", firstX(image, 0, 0, HEIGHT * 3 / 4, ink) < plotLeft);
        // The month label under the plot starts at the April bar, where the blue candles start.
        int label = firstX(image, plotLeft, HEIGHT - 12, HEIGHT, ink);
        // The label must start between the last red column and the first blue column, which is the
        // slot of the first bar of the second month.
        assertTrue("month label at the April slot", label >= lastRed && label <= firstBlue);
    }

    @Test
    public void nullDatasetGivesWhiteChart() {
        MiniChart chart = new MiniChart();
        chart.setDataset(null, 0, 60);
        BufferedImage image = chart.createBufferedImage(WIDTH, HEIGHT);
        // firstX returns -1 only when no pixel in the whole image differs from white.
        assertEquals(-1, firstX(image, 0, 0, HEIGHT, c -> !c.equals(Color.WHITE)));
    }

    @Test
    public void datasetWithoutVolumeStillDrawsCandles() {
        BasicChartDataset dataset = Fixtures.dataset("2026-03-02,100,110,95,105,5000", "2026-03-03,105,108,90,92,4000");
        // Removing the volume series after parsing sends the chart down the path where there are
        // prices but no volume.
        dataset.volume = null;
        MiniChart chart = new MiniChart();
        chart.setDataset(dataset, 0, 2);
        BufferedImage image = chart.createBufferedImage(WIDTH, HEIGHT);
        assertTrue(firstX(image, 0, 0, HEIGHT, RED) > 0);
    }
}
