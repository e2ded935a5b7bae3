package jp.sf.orangesignal.chart.ui.screen;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import jp.sf.orangesignal.chart.event.ChartListener;
import jp.sf.orangesignal.chart.event.ChartScreenEvent;
import jp.sf.orangesignal.chart.event.ChartScreenListener;
import jp.sf.orangesignal.chart.ui.ChartScreenType;

/**
 * チャート画面の ViewPart を定義した JPanel です。
 * 
 */
public abstract class ChartScreen extends JPanel implements ChartListener {

	/**
	 * serialVersionUID です。
	 */
	private static final long serialVersionUID = -6137789945363220246L;

	/**
	 * 登録されたチャート画面イベント リスナーのリストです。
	 */
	protected final List<ChartScreenListener> listeners = new ArrayList<>(1);

	/**
	 * チャート画面イベント リスナーを追加します。
	 * 
	 * @param listener チャート画面イベント リスナー
	 */
	public final void addChartScreenListener(ChartScreenListener listener) {
		// Duplicates are not checked. A listener added twice receives each event twice, and there
		// is no matching remove method.
		listeners.add(listener);
	}

	/**
	 * イベントを発行します。
	 * 
	 * @param e チャート画面イベント
	 */
	public final void sendPositionChanged(ChartScreenEvent e) {
		// Listeners are called in the order they were added, on the calling thread.
		for (ChartScreenListener listener : listeners) {
			listener.positionChanged(e);
		}
	}

	/**
	 * チャート画面の種類です。
	 */
	private ChartScreenType screenType = null;

	/**
	 * チャート画面の種類を取得します。
	 * 
	 * @return チャート画面の種類
	 */
	public final ChartScreenType getScreenType() {
		// This is null until setScreenType is called.
		return screenType;
	}

	/**
	 * チャート画面の種類を設定します。
	 * 
	 * @param screenType チャート画面の種類
	 */
	public final void setScreenType(ChartScreenType screenType) {
		this.screenType = screenType;
	}

}
