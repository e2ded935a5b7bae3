package jp.sf.orangesignal.chart.ui;

/**
 * チャート画面の種類です。
 * 
 */
public enum ChartScreenType {

	/**
	 * ヒストリカル データ画面です。
	 */
	HISTORICAL_DATA

}
