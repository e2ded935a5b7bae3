package jp.sf.orangesignal.chart.axis;

import java.util.Calendar;

/**
 * 日付軸の目盛の単位です。
 * 
 */
public enum DateTickUnit {

	/**
	 * 1 ヶ月です。
	 */
	ONE_MONTH(Calendar.MONTH, "format.month");

	/**
	 * 単位を表すカレンダーのフィールドです。
	 */
	final int field;

	/**
	 * 目盛のラベルの書式のキーです。
	 */
	final String formatKey;

	/**
	 * 目盛の単位を構築します。
	 * 
	 * @param field 単位を表すカレンダーのフィールド
	 * @param formatKey 目盛のラベルの書式のキー
	 */
	DateTickUnit(final int field, final String formatKey) {
		// The field's value must stay below 100, since DateAxis combines it as year * 100 + value.
		this.field = field;
		this.formatKey = formatKey;
	}

}
