/*
 * Paints a white box listing the date and the open, high, low, close and volume of one bar, or a
 * no-data message. switchDataset takes the dataset and settings from a ChartEvent and selects the
 * last bar. setup selects the index from a ChartScreenEvent. Both only store state and repaint,
 * and paint reads it.
 */
package jp.sf.orangesignal.chart.ui.canvas;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;

import jp.sf.orangesignal.chart.ChartSettings;
import jp.sf.orangesignal.chart.FontConstants;
import jp.sf.orangesignal.chart.data.BasicChartDataset;
import jp.sf.orangesignal.chart.event.ChartEvent;
import jp.sf.orangesignal.chart.event.ChartScreenEvent;
import jp.sf.orangesignal.chart.ui.Icons;
import jp.sf.orangesignal.chart.util.StringManager;

/**
 * 足の日付と四本値、出来高を表示するキャンバスです。
 * 
 */
public class IndexCanvas extends Canvas {

	/**
	 * serialVersionUID です。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 余白です。
	 */
	private static final int MARGIN = 4;

	/**
	 * 値を描画する横位置です。
	 */
	private static final int VALUE_X = 56;

	/**
	 * 値のラベルのキーです。
	 */
	private static final String[] LABELS = { "_open", "_high", "_low", "_close", "_volume" };

	/**
	 * データセットです。
	 */
	private BasicChartDataset dataset;

	/**
	 * チャートの設定です。
	 */
	private ChartSettings settings;

	/**
	 * 表示する足のインデックスです。
	 */
	private int index = -1;

	/**
	 * キャンバスを構築します。
	 * 
	 * @param icons アイコン
	 */
	public IndexCanvas(final Icons icons) {
	}

	/**
	 * データセットを切り替え、最新の足を表示します。
	 * 
	 * @param e チャートイベント
	 */
	public void switchDataset(final ChartEvent e) {
		dataset = (BasicChartDataset) e.getDataset();
		settings = e.getSettings();
		// An empty dataset gives -1, which paint treats the same as no dataset.
		index = (dataset == null) ? -1 : dataset.getCount() - 1;
		repaint();
	}

	/**
	 * イベントのインデックスの足を表示します。
	 * 
	 * @param e チャート画面イベント
	 */
	public void setup(final ChartScreenEvent e) {
		// The index is not checked here; paint shows the no-data message when it is out of range.
		index = e.getIndex();
		repaint();
	}

	/**
	 * 足の日付と値、または値がない事を描画します。
	 * 
	 * @param g グラフィックス
	 */
	@Override
	public void paint(final Graphics g) {
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(Color.BLACK);

		// This also covers setup being called before any dataset switch, since dataset is still
		// null then.
		if (dataset == null || index < 0 || index >= dataset.getCount()) {
			g.setFont(FontConstants.FONT_MESSAGE);
			g.drawString(StringManager.getString("nodata"), MARGIN, MARGIN + g.getFontMetrics().getAscent());
			return;
		}

		g.setFont(FontConstants.FONT_INDEX);
		final int lineHeight = g.getFontMetrics().getHeight();
		int y = MARGIN + g.getFontMetrics().getAscent();
		g.drawString(String.format(StringManager.getString("format.date"), dataset.date[index]), MARGIN, y);

		// The same precision from settings is used for every value, volume included.
		final String format = StringManager.getString("format.number", settings.precision);
		final Number[][] values = { dataset.open, dataset.high, dataset.low, dataset.close, dataset.volume };
		for (int i = 0; i < values.length; i++) {
			y += lineHeight;
			g.setFont(FontConstants.FONT_INDEX_SMALL);
			g.drawString(StringManager.getString(LABELS[i]), MARGIN, y);
			final Number value = values[i][index];
			// A missing value still draws its label, with the value column left blank.
			if (value != null) {
				g.setFont(FontConstants.FONT_INDEX);
				g.drawString(String.format(format, value.doubleValue()), VALUE_X, y);
			}
		}
	}

}
