package jp.sf.orangesignal.chart.data;

import java.util.Date;

/**
 * 日付と四本値、出来高を保持するチャートのデータセットです。
 * 値の配列の要素が null の場合は、その値が欠けている事を表します。
 * 
 */
public class BasicChartDataset {

	/**
	 * 日付の配列です。
	 */
	public Date[] date;

	/**
	 * 始値の配列です。
	 */
	public Number[] open;

	/**
	 * 高値の配列です。
	 */
	public Number[] high;

	/**
	 * 安値の配列です。
	 */
	public Number[] low;

	/**
	 * 終値の配列です。
	 */
	public Number[] close;

	/**
	 * 出来高の配列です。
	 */
	public Number[] volume;

	/**
	 * 指定された件数の配列を持つデータセットを構築します。
	 * 
	 * @param count データの件数
	 */
	public BasicChartDataset(final int count) {
		// All arrays share one length and start filled with null, so an unfilled slot reads as a
		// missing value.
		date = new Date[count];
		open = new Number[count];
		high = new Number[count];
		low = new Number[count];
		close = new Number[count];
		volume = new Number[count];
	}

	/**
	 * データの件数を返します。
	 * 
	 * @return データの件数
	 */
	public int getCount() {
		// The count is taken from the date array and applies to every array.
		return date.length;
	}

}
