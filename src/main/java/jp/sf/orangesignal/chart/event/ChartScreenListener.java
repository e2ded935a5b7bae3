package jp.sf.orangesignal.chart.event;

import java.util.EventListener;

/**
 * チャート画面のイベントを受け取るリスナーです。
 * 
 */
public interface ChartScreenListener extends EventListener {

	/**
	 * チャート画面のカーソル位置が変わった時に呼び出されます。
	 * 
	 * @param e チャート画面イベント
	 */
	void positionChanged(ChartScreenEvent e);

}
