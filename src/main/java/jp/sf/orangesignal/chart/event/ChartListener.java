package jp.sf.orangesignal.chart.event;

import java.util.EventListener;

/**
 * チャートのデータセットや設定の変更を受け取るリスナーです。
 * 
 */
public interface ChartListener extends EventListener {

	/**
	 * データセットが切り替えられた時に呼び出されます。
	 * 
	 * @param e チャートイベント
	 */
	void datasetSwitch(ChartEvent e);

	/**
	 * 期間が切り替えられた時に呼び出されます。
	 * 
	 * @param e チャートイベント
	 */
	void periodSwitch(ChartEvent e);

	/**
	 * 設定が変更された時に呼び出されます。
	 * 
	 * @param e チャートイベント
	 */
	void settingChanged(ChartEvent e);

}
