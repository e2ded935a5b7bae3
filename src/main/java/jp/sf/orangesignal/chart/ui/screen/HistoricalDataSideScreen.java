/*
 * Side panel for the historical-data screen. It holds only an empty AWT Canvas in the first grid
 * row to keep space in the layout. load, save and every chart and position listener method do
 * nothing, so this panel never reads or writes settings.
 */
package jp.sf.orangesignal.chart.ui.screen;

import java.awt.Canvas;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import jp.sf.orangesignal.chart.ChartSettings;
import jp.sf.orangesignal.chart.event.ChartEvent;
import jp.sf.orangesignal.chart.event.ChartScreenEvent;
import jp.sf.orangesignal.chart.ui.Icons;

/**
 * ヒストリカルデータのサイド画面です。
 * 
 */
public class HistoricalDataSideScreen extends SideScreen {

	/**
	 * serialVersionUID です。
	 */
	private static final long serialVersionUID = 8052487340357325482L;

	/**
	 * ヒストリカルデータを構築します。
	 */
	public HistoricalDataSideScreen(final Icons icons) {
		// スペースはあけておく
		Canvas canvas = new Canvas();

		GridBagLayout layout = new GridBagLayout();
		setLayout(layout);
		// The canvas sits in grid row 0, the same row the other side screens use for their image
		// canvas.
		addCanvas(layout, new GridBagConstraints(), 0, canvas);
	}

	/**
	 * 設定を読み込みます。
	 * 
	 * @param settings 設定
	 */
	public void load(ChartSettings settings) {
	}

	/**
	 * Nothing is written back, because this panel has no controls.
	 */
	public void save(ChartSettings settings) {
	}

	/**
	 * @see jp.sf.orangesignal.chart.ui.screen.SideScreen#datasetSwitch(jp.sf.orangesignal.chart.event.ChartEvent)
	 */
	public void datasetSwitch(ChartEvent e) {
	}

	/**
	 * @see jp.sf.orangesignal.chart.ui.screen.SideScreen#periodSwitch(jp.sf.orangesignal.chart.event.ChartEvent)
	 */
	public void periodSwitch(ChartEvent e) {
	}

	/**
	 * @see jp.sf.orangesignal.chart.ui.screen.SideScreen#settingChanged(jp.sf.orangesignal.chart.event.ChartEvent)
	 */
	public void settingChanged(ChartEvent e) {
	}

	//------------------------------------------------------------- Implements of ChartScreenListener
	/**
	 * @see jp.sf.orangesignal.chart.ui.screen.SideScreen#positionChanged(jp.sf.orangesignal.chart.event.ChartScreenEvent)
	 */
	public void positionChanged(ChartScreenEvent e) {
	}

}
