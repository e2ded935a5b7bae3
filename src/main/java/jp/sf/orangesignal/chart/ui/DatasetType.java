package jp.sf.orangesignal.chart.ui;

/**
 * データセットの足の種類です。
 * 
 */
public enum DatasetType {

	/**
	 * 日足です。
	 */
	DAILY

}
