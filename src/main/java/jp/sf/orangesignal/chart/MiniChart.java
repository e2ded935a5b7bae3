/*
 * Draws a small daily stock chart into an RGB image, with a candlestick price panel stacked over a
 * volume bar panel and a date axis along the bottom. The axes are prepared from the dataset in
 * setDataset, so callers set data and the visible window before calling createBufferedImage. Each
 * draw first lays out the panel rectangles, then adjusts and draws the number axes, and then draws
 * the date axis and the bars, each clipped to its own panel. The layout fields chartArea, areas,
 * periodWidth and itemWidth are rebuilt on every draw and read by the drawing methods.
 */
package jp.sf.orangesignal.chart;

import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import jp.sf.orangesignal.chart.axis.DateAxis;
import jp.sf.orangesignal.chart.axis.DateTickUnit;
import jp.sf.orangesignal.chart.axis.NumberAxis;
import jp.sf.orangesignal.chart.data.BasicChartDataset;
import jp.sf.orangesignal.chart.ui.DatasetType;
import jp.sf.orangesignal.chart.ui.UpDownColorType;

public class MiniChart {

    private final DateAxis dateAxis = new DateAxis();

    private Rectangle2D chartArea = null;

    /**
     * Indexes shared by axes and areas; axes[i] maps values into the rectangle areas[i].
     */
    private static final int PRICE = 0; // 価格パネル
    private static final int VOLUME = 1; // 出来高パネル

    private final NumberAxis[] axes = new NumberAxis[2];
    private final Rectangle2D[] areas = new Rectangle2D[2];

    private BasicChartDataset dataset = null;
    /**
     * First dataset index shown in slot 0; it may fall outside the data, and such slots are left
     * empty.
     */
    public int start;
    public int period;

    private static final int MARGIN = 6;
    /**
     * Share of a slot taken by a candle body: a 14 px slot gets a 9 px body with 2.5 px free on
     * each side.
     */
    private static final double ITEM_WIDTH_FACTOR = 9.0 / 14.0;
    /**
     * Pixels per slot, recomputed by processLayout from the price panel width and period.
     */
    private double periodWidth;
    private double itemWidth;
    
    /**
     * The price axis gets 5% padding above and below; the volume axis has its lower bound fixed at
     * 0 and 5% headroom.
     */
    public MiniChart() {
        dateAxis.setTickUnit(DateTickUnit.ONE_MONTH);
        for (int i = 0; i < axes.length; i++) {
            axes[i] = new NumberAxis();
        }
        axes[PRICE].setUpperPadding(0.05);
        axes[PRICE].setLowerPadding(0.05);
        axes[VOLUME].setFixedLower(new Double(0));
        axes[VOLUME].setUpperPadding(0.05);
    }
    
    /**
     * The date axis is always prepared for period daily slots; the number axes are prepared only
     * when a dataset is given, and the volume axis only when volume data exists.
     */
    public void setDataset(final BasicChartDataset newDataset, final int start, final int period) {
        dataset = newDataset;
        this.start = start;
        this.period = period;
        
        dateAxis.prepare(DatasetType.DAILY, this.period);
        if (dataset != null) {
            axes[PRICE].prepare(new Number[][] { dataset.high, dataset.low });
            if (dataset.volume != null) {
                axes[VOLUME].prepare(new Number[][] { dataset.volume });
            }
        }
    }
    
    /**
     * Hands the visible window to each number axis and then refreshes its ticks; without a dataset
     * the axes are left unchanged.
     */
    private void adjustTicks() {
        if (dataset != null) {
            for (NumberAxis axis : axes) {
                axis.autoAdjustRange(start, period);
                axis.refreshTicks();
            }
        }
    }
    
    private void draw(Graphics2D g2, Rectangle2D area) {
        // Layout must come first, because the axes and bars read areas, chartArea and periodWidth.
        processLayout(g2, area);
        adjustTicks();
        for (int i = 0; i < areas.length; i++) {
            axes[i].draw(g2, areas[i]);
        }
        if (dataset != null) {
            dateAxis.draw(g2, chartArea, areas, periodWidth, dataset.date, start, period);
            drawChart(g2);
        }
    }
    
    /**
     * Example: area 200 wide with a 40 px price axis gives x = 46 and plotWidth = 200 - 46 - 6 =
     * 148.
     */
    private void processLayout(Graphics2D g2, Rectangle2D area) {
        int axisWidth = axes[PRICE].getSpace(g2);
        int axisHeight = dateAxis.getSpace(g2);

        int x = MARGIN + axisWidth;
        double plotWidth = area.getWidth() - x - MARGIN;
        double plotHeight = area.getHeight() - axisHeight;

        double marginHeight;
        {
            FontMetrics fm = g2.getFontMetrics(NumberAxis.FONT);
            // A gap of half the ascent plus the descent of the axis font is kept above each panel.
            marginHeight = fm.getAscent() * 0.5 + fm.getDescent();
        }
        int count = areas.length;


        {
            this.chartArea = new Rectangle2D.Double(x, marginHeight, plotWidth, plotHeight - marginHeight);
        }
        {
            // 出来高パネルは全体の高さの 20% まで
            double chartHeight = Math.min(plotHeight / count, plotHeight * 0.2);

            double _x = this.chartArea.getMinX();
            double _width = this.chartArea.getWidth();
            double _height = chartHeight - marginHeight;
            double y;
            // Example: plotHeight 200, marginHeight 10, so chartHeight = min(100, 40) = 40; the
            // price panel spans y 10 to 160 and the volume panel y 170 to 200.
            y = addChartArea(PRICE, _x, 0.0, _width, plotHeight - chartHeight * (count - 1) - marginHeight, marginHeight);
            this.addChartArea(VOLUME, _x, y, _width, _height, marginHeight);
        }
        for (int i = 0; i < areas.length; i++) {
            axes[i].refreshTicks(g2, areas[i]);
        }
        
        
        // Example: a 148 px panel with period 49 gives periodWidth 3.0 and itemWidth about 1.93.
        periodWidth = (areas[PRICE].getWidth() - 1) / period;
        itemWidth = periodWidth * ITEM_WIDTH_FACTOR;

    }

    /**
     * Returns the bottom edge so the next panel can be placed below it, offset by marginTop.
     */
    private double addChartArea(int index, double x, double y, double width, double height, double marginTop) {
        areas[index] = new Rectangle2D.Double(x, y + marginTop, width, height);
        return areas[index].getMaxY();
    }
    
    private void drawChart(Graphics2D g2) {
        // The original clip is restored at the end so later drawing is not limited to a panel.
        Shape saved = g2.getClip();
        {
            if (areas[PRICE] != null) {
                g2.setClip(areas[PRICE]);
                drawCandlestick(g2);
            }
            if (areas[VOLUME] != null && dataset.volume != null) {
                g2.setClip(areas[VOLUME]);
                drawVolume(g2);
            }
        }
        g2.setClip(saved);
    }
    
    private void drawCandlestick(Graphics2D g2) {
        final Rectangle2D priceArea = areas[PRICE];
        final NumberAxis priceAxis = axes[PRICE];
        
        final UpDownColorType colors = UpDownColorType.RED_BLUE;
        for (int i = 0; i < period; i++) {
            int n = start + i;
            // Slots outside the data or with a missing price stay empty.
            if (n < 0 || n >= dataset.getCount() || dataset.open[n] == null || dataset.high[n] == null
                    || dataset.low[n] == null || dataset.close[n] == null) {
                continue;
            }
            
            final double openY = priceAxis.valueToJava2D(dataset.open[n].doubleValue(), priceArea);
            final double highY = priceAxis.valueToJava2D(dataset.high[n].doubleValue(), priceArea);
            final double lowY = priceAxis.valueToJava2D(dataset.low[n].doubleValue(), priceArea);
            final double closeY = priceAxis.valueToJava2D(dataset.close[n].doubleValue(), priceArea);
            
            final double maxOpenCloseY = Math.max(openY, closeY);
            final double minOpenCloseY = Math.min(openY, closeY);

            // Down means the close is drawn below the open on screen.
            final boolean down = closeY > openY;
            
            final double x;
            {
                // ローソクの中心
                x = priceArea.getMinX() + i * periodWidth + periodWidth * 0.5;
            }
            {
                g2.setColor(down ? colors.getDownLineColor() : colors.getUpLineColor());
                // Each wick runs from the extreme to the far edge of the body; the body is filled
                // afterwards and covers the overlap.
                g2.draw(new Line2D.Double(x, highY, x, maxOpenCloseY));
                g2.draw(new Line2D.Double(x, lowY, x, minOpenCloseY));
            }
            {
                // Centers the body in the slot, e.g. periodWidth 14 and itemWidth 9 put x1 at slot
                // start + 2.5.
                final double x1 = priceArea.getMinX() + i * periodWidth + (periodWidth - itemWidth) * 0.5;
                final double x2 = x1 + itemWidth;
                if (down) {
                    // The gradient runs diagonally from the body's top left corner to its bottom
                    // right corner.
                    g2.setPaint(new GradientPaint((float) x1, (float) minOpenCloseY, colors.getDownColor1(), (float) x2,
                            (float) maxOpenCloseY, colors.getDownColor2()));
                }
                else {
                    g2.setPaint(new GradientPaint((float) x1, (float) minOpenCloseY, colors.getUpColor1(), (float) x2,
                            (float) maxOpenCloseY, colors.getUpColor2()));
                }
                
                final Shape body = new Rectangle2D.Double(x1, minOpenCloseY, x2 - x1, maxOpenCloseY - minOpenCloseY);
                
                g2.fill(body);
                {
                    // The outline uses the same color as the wick.
                    g2.setColor(down ? colors.getDownLineColor() : colors.getUpLineColor());
                    g2.draw(body);
                }
            }
        }
        
    }
    
    private void drawVolume(Graphics2D g2) {
        final Rectangle2D volumeArea = areas[VOLUME];
        final NumberAxis volumeAxis = axes[VOLUME];
        
        for (int i = 0; i < period; i++) {
            int n = start + i;
            if (n < 0 || n >= dataset.getCount() || dataset.volume[n] == null) {
                continue;
            }
            
            final double volumeY = volumeAxis.valueToJava2D(dataset.volume[n].doubleValue(), volumeArea);
            
            // Volume bars fill the whole slot width, with no gap between them, unlike the candle
            // bodies.
            final double x1 = volumeArea.getMinX() + i * periodWidth;
            
            {
                // Bars run from the value's y down to the panel bottom, shaded from green to dark
                // green.
                g2.setPaint(new GradientPaint((float) x1, (float) volumeY, ChartColor.GREEN, (float) (x1 + periodWidth),
                        (float) volumeArea.getMaxY(), ChartColor.DARK_GREEN));
                
                final Shape bar = new Rectangle2D.Double(x1, volumeY, periodWidth, volumeArea.getMaxY() - volumeY);
                
                g2.fill(bar);
            }
        }
    }

    /**
     * The whole image is the drawing area, painted white first; the graphics context is disposed
     * before returning.
     */
    public BufferedImage createBufferedImage(final int width, final int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        
        Graphics2D g2 = image.createGraphics();
        // These hints favor speed and hard pixel edges over smooth rendering.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
        g2.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DISABLE);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
        g2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
        g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
        {
            g2.setColor(ChartColor.WHITE);
            g2.fillRect(0, 0, width, height);
            draw(g2, new Rectangle(0, 0, width, height));
        }
        g2.dispose();
        
        return image;
    }
    
}
