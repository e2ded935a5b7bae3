package jp.sf.orangesignal.chart.axis;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Calendar;
import java.util.Date;

import jp.sf.orangesignal.chart.ui.DatasetType;
import jp.sf.orangesignal.chart.util.StringManager;

/**
 * チャートの下に日付の目盛を描画する日付軸です。
 * 
 */
public class DateAxis {

	/**
	 * チャートとラベルの間隔です。
	 */
	private static final int GAP = 2;

	/**
	 * 目盛の単位です。
	 */
	private DateTickUnit tickUnit = DateTickUnit.ONE_MONTH;

	/**
	 * 目盛の単位を設定します。
	 * 
	 * @param tickUnit 目盛の単位
	 */
	public void setTickUnit(final DateTickUnit tickUnit) {
		this.tickUnit = tickUnit;
	}

	/**
	 * 描画の準備をします。
	 * 日足の目盛は描画の時に受け取る日付だけで決まるため、準備する値はありません。
	 * 
	 * @param type 足の種類
	 * @param period 期間
	 */
	public void prepare(final DatasetType type, final int period) {
	}

	/**
	 * チャートの下にラベルを描画するのに必要な高さを返します。
	 * 
	 * @param g2 グラフィックス
	 * @return ラベルの高さ
	 */
	public int getSpace(final Graphics2D g2) {
		// One label row plus the gap between the chart and the labels.
		return g2.getFontMetrics(NumberAxis.FONT).getHeight() + GAP;
	}

	/**
	 * 前の足と単位が変わる足の位置に、全ての領域を通る縦の線と、チャートの下のラベルを描画します。
	 * 
	 * @param g2 グラフィックス
	 * @param chartArea チャートの領域
	 * @param areas 縦の線を描画する領域
	 * @param periodWidth 足の幅
	 * @param dates 日付の配列
	 * @param start 最初の足のインデックス
	 * @param period 期間
	 */
	public void draw(final Graphics2D g2, final Rectangle2D chartArea, final Rectangle2D[] areas, final double periodWidth, final Date[] dates, final int start, final int period) {
		final Calendar calendar = Calendar.getInstance();
		g2.setFont(NumberAxis.FONT);
		final FontMetrics fm = g2.getFontMetrics();
		for (int i = 0; i < period; i++) {
			final int n = start + i;
			// Marks only bars whose tick unit differs from the previous bar. The first bar of the
			// data and positions past its end get no mark.
			if (n < 1 || n >= dates.length || unitOf(calendar, dates[n - 1]) == unitOf(calendar, dates[n])) {
				continue;
			}
			// Left edge of the i-th visible bar.
			final double x = chartArea.getMinX() + i * periodWidth;
			g2.setColor(NumberAxis.GRID_COLOR);
			for (Rectangle2D area : areas) {
				g2.draw(new Line2D.Double(x, area.getMinY(), x, area.getMaxY()));
			}
			g2.setColor(NumberAxis.LABEL_COLOR);
			g2.drawString(String.format(StringManager.getString(tickUnit.formatKey), dates[n]), (float) x, (float) (chartArea.getMaxY() + GAP + fm.getAscent()));
		}
	}

	/**
	 * 日付の年と単位の値を一つの数値にして返します。
	 * 
	 * @param calendar カレンダー
	 * @param date 日付
	 * @return 年と単位の値
	 */
	private int unitOf(final Calendar calendar, final Date date) {
		calendar.setTime(date);
		// Year times 100 plus the unit keeps equal units of different years apart. Calendar.MONTH
		// counts from 0, so March 2021 gives 202102.
		return calendar.get(Calendar.YEAR) * 100 + calendar.get(tickUnit.field);
	}

}
