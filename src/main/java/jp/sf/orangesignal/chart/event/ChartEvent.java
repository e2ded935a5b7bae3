package jp.sf.orangesignal.chart.event;

import java.util.EventObject;

import jp.sf.orangesignal.chart.ChartSettings;

/**
 * チャートのデータセットと設定を通知するイベントです。
 * 
 */
public class ChartEvent extends EventObject {

	/**
	 * serialVersionUID です。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * データセットです。
	 */
	private final transient Object dataset;

	/**
	 * チャートの設定です。
	 */
	private final transient ChartSettings settings;

	/**
	 * チャートイベントを構築します。
	 * 
	 * @param source イベントの発生元
	 * @param dataset データセット (データがない場合は null)
	 * @param settings チャートの設定
	 */
	public ChartEvent(final Object source, final Object dataset, final ChartSettings settings) {
		super(source);
		// Both fields are transient, so an event that is serialized and read back returns null
		// from both getters. The dataset is also null when there is no data.
		this.dataset = dataset;
		this.settings = settings;
	}

	/**
	 * データセットを返します。
	 * 
	 * @return データセット
	 */
	public Object getDataset() {
		return dataset;
	}

	/**
	 * チャートの設定を返します。
	 * 
	 * @return チャートの設定
	 */
	public ChartSettings getSettings() {
		return settings;
	}

}
