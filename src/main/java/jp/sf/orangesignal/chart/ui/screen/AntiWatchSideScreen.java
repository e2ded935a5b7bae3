/*
 * Builds the anti-watch side panel and keeps it in step with the chart's anti-watch settings. The
 * panel has an index canvas, a "fixed" check box, a signal-marker check box and a moving-average
 * sub-panel with a type combo box and a period spinner. load copies settings.antiwatch into the
 * controls and save copies them back. When a dataset is switched, the controls are enabled or
 * disabled, the settings are reloaded and the canvas is refreshed, all while the inherited notify
 * flag is false. Period, setting and position events go straight to the canvas.
 */
package jp.sf.orangesignal.chart.ui.screen;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jp.sf.orangesignal.chart.ChartSettings;
import jp.sf.orangesignal.chart.event.ChartEvent;
import jp.sf.orangesignal.chart.event.ChartScreenEvent;
import jp.sf.orangesignal.chart.ui.Icons;
import jp.sf.orangesignal.chart.ui.MAType;
import jp.sf.orangesignal.chart.ui.canvas.IndexCanvas;
import jp.sf.orangesignal.chart.util.StringManager;

/**
 * アンチウォッチの設定を保持するクラスです。
 * 
 */
public class AntiWatchSideScreen extends SideScreen implements ItemListener {

	/**
	 * serialVersionUID です。
	 */
	private static final long serialVersionUID = -6148675225780002493L;

	/**
	 * アンチワチイメージ キャンバスです。
	 */
	private final IndexCanvas canvas;
	
	/**
	 * 固定化のオプションです。
	 */
	private final JCheckBox fixed = new JCheckBox(StringManager.getString("fixed"));

	/**
	 * マーカー表示のオプションです。
	 */
	private final JCheckBox marker = new JCheckBox(StringManager.getString("marker.signal"));
	
	/**
	 * 移動平均の種類です。
	 */
	private final JComboBox maType = createMovingAverageJComboBox();
	
	/**
	 * 移動平均の期間です。
	 */
	private final JSpinner maPeriod = new JSpinner(new SpinnerNumberModel(25, 1, 200, 1));

	/**
	 * アンチワッチを構築します。
	 */
	public AntiWatchSideScreen(final Icons icons) {
		// The canvas is created before the layout is built because addCanvas places it in the
		// first grid row.
		canvas = new IndexCanvas(icons);

		final GridBagLayout layout = new GridBagLayout();
		final GridBagConstraints c = new GridBagConstraints();
		setLayout(layout);

		// Rows of the outer grid: canvas 0, fixed 1, marker 2, separator 3, moving-average panel
		// 4; the last call does not increment y because no row follows it.
		int y = 0;
		// アンチワチイメージ キャンバスコンポーネントを生成します。
		addCanvas(layout, c, y++, canvas);
		addCheckBox(layout, c, y++, fixed);
		addCheckBox(layout, c, y++, marker);
		addSeparator(layout, c, y++);
		addPanel(layout, c, y, createMaPanel());
	}

	/**
	 * 移動平均の Value Panel を生成して返します。
	 * 
	 * @return 移動平均の Value Panel
	 */
	private JPanel createMaPanel() {
		final JPanel panel = new JPanel();
		final GridBagLayout layout = new GridBagLayout();
		final GridBagConstraints c = new GridBagConstraints();
		panel.setLayout(layout);

		int y = 0;
		// The sub-panel has its own GridBagLayout, so its rows start again at 0: the type combo
		// box in row 0 and the period spinner in row 1.
		addSubComboBox(panel, layout, c, y++, new JLabel(StringManager.getString("matype")), maType);
		addSubSpinner(panel, layout, c, y, new JLabel(StringManager.getString("period")), maPeriod);

		return panel;
	}

	/**
	 * 設定を読み込みます。
	 * 
	 * @param settings 設定
	 */
	public void load(ChartSettings settings) {
		// The "fixed" check box is shown only when advanced options are on. This runs before the
		// values are set, so every load also applies that visibility.
		setVisibleAdvancedOptions(settings.advancedOptions);
		final ChartSettings.AntiWatchSettings s = settings.antiwatch;
		fixed.setSelected(s.fixed);
		marker.setSelected(s.signalMarker);
		maType.setSelectedItem(s.maType);
		maPeriod.setValue(s.maPeriod);
	}

	/**
	 * 設定を保存します。
	 * 
	 * @param settings 設定
	 */
	public void save(ChartSettings settings) {
		final ChartSettings.AntiWatchSettings s = settings.antiwatch;
		s.fixed = fixed.isSelected();
		s.signalMarker = marker.isSelected();
		// Both casts depend on the combo box holding MAType items and on the integer
		// SpinnerNumberModel above returning Integer values.
		s.maType = (MAType) maType.getSelectedItem();
		s.maPeriod = (Integer) maPeriod.getValue();
	}

	/**
	 * 画面に保持している移動平均の期間と引数の設定が一致する場合は true を返します。
	 * 
	 * @param settings 設定
	 */
	public boolean isIgnoreStart(ChartSettings settings) {
		final ChartSettings.AntiWatchSettings s = settings.antiwatch;
		// Only the period is compared. For example, a stored period of 25 with the spinner at 25
		// gives true, even when the MA type or the fixed or marker options differ.
		return s.maPeriod == (Integer) maPeriod.getValue();
	}

	//------------------------------------------------------------- Implements of ChartListener
	/**
	 * @see jp.sf.orangesignal.chart.ui.screen.SideScreen#datasetSwitch(jp.sf.orangesignal.chart.event.ChartEvent)
	 */
	public void datasetSwitch(ChartEvent e) {
		// notify stays false through both the reload of the controls and the canvas switch, and is
		// set back to true only after both have run.
		notify = false;

		// A null dataset disables all four controls and skips load, so their previous values stay
		// on screen.
		final boolean enabled = (e.getDataset() != null);
		fixed.setEnabled(enabled);
		marker.setEnabled(enabled);
		maType.setEnabled(enabled);
		maPeriod.setEnabled(enabled);

		if (enabled) {
			load(e.getSettings());
		}

		// The canvas is switched whether or not a dataset is present, so it also receives the
		// null-dataset event.
		canvas.switchDataset(e);

		notify = true;
	}

	/**
	 * @see jp.sf.orangesignal.chart.ui.screen.SideScreen#periodSwitch(jp.sf.orangesignal.chart.event.ChartEvent)
	 */
	public void periodSwitch(ChartEvent e) {
		canvas.switchDataset(e);
	}

	/**
	 * @see jp.sf.orangesignal.chart.ui.screen.SideScreen#settingChanged(jp.sf.orangesignal.chart.event.ChartEvent)
	 */
	public void settingChanged(ChartEvent e) {
		canvas.switchDataset(e);
	}

	//------------------------------------------------------------- Implements of ChartScreenListener
	/**
	 * @see jp.sf.orangesignal.chart.ui.screen.SideScreen#positionChanged(jp.sf.orangesignal.chart.event.ChartScreenEvent)
	 */
	public void positionChanged(ChartScreenEvent e) {
		// Only the canvas follows position changes; the option controls are left untouched.
		canvas.setup(e);
	}

	/**
	 * @see jp.sf.orangesignal.chart.ui.screen.SideScreen#setVisibleAdvancedOptions(boolean)
	 */
	@Override
	public void setVisibleAdvancedOptions(boolean visible) {
		// Only "fixed" counts as an advanced option here; the marker and moving-average controls
		// are always visible.
		fixed.setVisible(visible);
	}

}
