package jp.sf.orangesignal.chart.axis;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import jp.sf.orangesignal.chart.FontConstants;
import jp.sf.orangesignal.chart.util.StringManager;

/**
 * 領域の左に数値の目盛を描画する数値軸です。
 * 
 */
public class NumberAxis {

	/**
	 * ラベルのフォントです。
	 */
	public static final Font FONT = FontConstants.FONT_GUI;

	/**
	 * 目盛の線の色です。
	 */
	static final Color GRID_COLOR = new Color(220, 220, 220);

	/**
	 * ラベルの色です。
	 */
	static final Color LABEL_COLOR = Color.DARK_GRAY;

	/**
	 * ラベルと領域の間隔です。
	 */
	private static final int GAP = 4;

	/**
	 * 範囲の上に加える余白の割合です。
	 */
	private double upperPadding;

	/**
	 * 範囲の下に加える余白の割合です。
	 */
	private double lowerPadding;

	/**
	 * 固定した下限です。固定しない場合は null です。
	 */
	private Double fixedLower;

	/**
	 * 範囲を決める系列です。
	 */
	private Number[][] series;

	/**
	 * 範囲の下限です。
	 */
	private double lower = 0.0;

	/**
	 * 範囲の上限です。
	 */
	private double upper = 1.0;

	/**
	 * 領域の高さに収まる目盛の間隔の数です。
	 */
	private int maxTickCount;

	/**
	 * 目盛の単位です。目盛がない場合は 0 です。
	 */
	private double tickUnit;

	/**
	 * 範囲の上に加える余白の割合を設定します。
	 * 
	 * @param upperPadding 余白の割合
	 */
	public void setUpperPadding(final double upperPadding) {
		this.upperPadding = upperPadding;
	}

	/**
	 * 範囲の下に加える余白の割合を設定します。
	 * 
	 * @param lowerPadding 余白の割合
	 */
	public void setLowerPadding(final double lowerPadding) {
		this.lowerPadding = lowerPadding;
	}

	/**
	 * データに関わらず固定する下限を設定します。
	 * 
	 * @param fixedLower 固定する下限 (固定しない場合は null)
	 */
	public void setFixedLower(final Double fixedLower) {
		this.fixedLower = fixedLower;
	}

	/**
	 * 範囲を決める系列を設定し、全てのデータから範囲を求めます。
	 * 
	 * @param series 系列の配列
	 */
	public void prepare(final Number[][] series) {
		this.series = series;
		int length = 0;
		for (Number[] values : series) {
			// Series may differ in length, and the longest one sets the full range.
			length = Math.max(length, values.length);
		}
		// The whole range lets getSpace measure the labels before the first adjustment.
		autoAdjustRange(0, length);
	}

	/**
	 * 指定された期間の系列の値から範囲を求めます。null の値は無視します。
	 * 
	 * @param start 最初のインデックス
	 * @param period 期間
	 */
	public void autoAdjustRange(final int start, final int period) {
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		if (series != null) {
			for (Number[] values : series) {
				// Start and end are clamped to each series, so a window past the data simply finds
				// no values.
				for (int i = Math.max(start, 0), end = Math.min(start + period, values.length); i < end; i++) {
					if (values[i] != null) {
						min = Math.min(min, values[i].doubleValue());
						max = Math.max(max, values[i].doubleValue());
					}
				}
			}
		}
		if (fixedLower != null) {
			// A fixed lower bound replaces the minimum even when data falls below it, and it gets
			// no padding.
			min = fixedLower.doubleValue();
		}
		if (Double.isInfinite(min)) {
			// With no non-null value at all, the minimum is 0.
			min = 0.0;
		}
		// A flat or empty range gets a height of one so that values can be mapped.
		if (!(max > min)) {
			max = min + 1.0;
		}
		// Example: min 100, max 200, upper padding 0.1 and lower padding 0.05 give upper 210 and
		// lower 95.
		final double range = max - min;
		upper = max + range * upperPadding;
		lower = (fixedLower != null) ? min : min - range * lowerPadding;
	}

	/**
	 * 領域の高さに収まる目盛の数を求め、目盛を更新します。
	 * 
	 * @param g2 グラフィックス
	 * @param area 領域
	 */
	public void refreshTicks(final Graphics2D g2, final Rectangle2D area) {
		// Each label gets twice its height.
		maxTickCount = (int) (area.getHeight() / (g2.getFontMetrics(FONT).getHeight() * 2));
		refreshTicks();
	}

	/**
	 * 範囲と目盛の数から、1、2、5 の 10 のべき乗倍の目盛の単位を求めます。
	 */
	public void refreshTicks() {
		tickUnit = 0.0;
		// There are no ticks without series, or when the area is shorter than two label heights.
		if (series == null || maxTickCount < 1) {
			return;
		}
		// Example: range 95 to 210 with 5 ticks gives a raw unit of 23, magnitude 10 and a tick
		// unit of 50. The step 10 covers any raw unit below the next power of ten.
		final double rawUnit = (upper - lower) / maxTickCount;
		final double magnitude = Math.pow(10.0, Math.floor(Math.log10(rawUnit)));
		for (double step : new double[] { 1.0, 2.0, 5.0, 10.0 }) {
			if (step * magnitude >= rawUnit) {
				tickUnit = step * magnitude;
				break;
			}
		}
	}

	/**
	 * 領域の左にラベルを描画するのに必要な幅を返します。
	 * 
	 * @param g2 グラフィックス
	 * @return ラベルの幅
	 */
	public int getSpace(final Graphics2D g2) {
		final FontMetrics fm = g2.getFontMetrics(FONT);
		// The layout asks before the ticks are refreshed; a panel under about 260px has at most
		// ten ticks, so a tenth of the range needs as many digits as any of its labels.
		final double unit = (upper - lower) / 10;
		return Math.max(fm.stringWidth(format(lower, unit)), fm.stringWidth(format(upper, unit))) + GAP;
	}

	/**
	 * 目盛ごとに、領域の左にラベルを、領域を横切る線を描画します。
	 * 
	 * @param g2 グラフィックス
	 * @param area 領域
	 */
	public void draw(final Graphics2D g2, final Rectangle2D area) {
		if (tickUnit <= 0.0) {
			return;
		}
		g2.setFont(FONT);
		final FontMetrics fm = g2.getFontMetrics();
		// Starts at the first multiple of the unit at or above lower. Lower 95 and unit 50 give
		// labels 100, 150 and 200.
		for (long k = (long) Math.ceil(lower / tickUnit); k * tickUnit <= upper; k++) {
			final double value = k * tickUnit;
			final double y = valueToJava2D(value, area);
			g2.setColor(GRID_COLOR);
			g2.draw(new Line2D.Double(area.getMinX(), y, area.getMaxX(), y));
			final String label = format(value, tickUnit);
			g2.setColor(LABEL_COLOR);
			// The label is right-aligned against the area, with its baseline half an ascent below
			// the line.
			g2.drawString(label, (float) (area.getMinX() - GAP - fm.stringWidth(label)), (float) (y + fm.getAscent() * 0.5));
		}
	}

	/**
	 * 値を領域の縦の座標に変換します。下限は領域の下端、上限は上端になります。
	 * 
	 * @param value 値
	 * @param area 領域
	 * @return 縦の座標
	 */
	public double valueToJava2D(final double value, final Rectangle2D area) {
		// Example: with lower 95 and upper 210, 95 maps to the bottom edge and 152.5 to the
		// middle.
		return area.getMaxY() - (value - lower) / (upper - lower) * area.getHeight();
	}

	/**
	 * 目盛の単位に合った桁数で値を書式化します。
	 * 
	 * @param value 値
	 * @param unit 目盛の単位
	 * @return ラベル
	 */
	private String format(final double value, final double unit) {
		// These are the decimals needed to show the unit. 0.05 needs 2, and 0.1 needs 1 because
		// the small offset stops rounding error from making it 2. Units of 1 or more need none.
		final int digits = (unit <= 0.0 || unit >= 1.0) ? 0 : (int) Math.ceil(-Math.log10(unit) - 1e-9);
		return String.format(StringManager.getString("format.number", digits), value);
	}

}
