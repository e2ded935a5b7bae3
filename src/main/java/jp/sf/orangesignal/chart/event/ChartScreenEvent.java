package jp.sf.orangesignal.chart.event;

import java.util.EventObject;

/**
 * チャート画面のカーソル位置にあるデータのインデックスを通知するイベントです。
 * 
 */
public class ChartScreenEvent extends EventObject {

	/**
	 * serialVersionUID です。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * カーソル位置にあるデータセットのインデックスです。
	 */
	private final int index;

	/**
	 * チャート画面イベントを構築します。
	 * 
	 * @param source イベントの発生元
	 * @param index カーソル位置にあるデータセットのインデックス
	 */
	public ChartScreenEvent(final Object source, final int index) {
		super(source);
		// The index is not range-checked here. IndexCanvas.paint treats an index outside the
		// dataset as no data.
		this.index = index;
	}

	/**
	 * カーソル位置にあるデータセットのインデックスを返します。
	 * 
	 * @return データセットのインデックス
	 */
	public int getIndex() {
		return index;
	}

}
