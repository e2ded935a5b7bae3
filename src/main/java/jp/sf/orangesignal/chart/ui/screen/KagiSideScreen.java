/*
 * Builds the kagi side panel: an index canvas, a "fixed" check box and a sub-panel with one rate
 * spinner (default 1, range 1 to 100, step 1). load copies settings.kagi into the controls and
 * save writes them back. isIgnoreStart reports whether the stored fixed flag differs from the
 * check box. A dataset switch enables the controls, reloads them and refreshes the canvas while
 * the inherited notify flag is false. Period, setting and position events only refresh the canvas.
 */
package jp.sf.orangesignal.chart.ui.screen;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jp.sf.orangesignal.chart.ChartSettings;
import jp.sf.orangesignal.chart.event.ChartEvent;
import jp.sf.orangesignal.chart.event.ChartScreenEvent;
import jp.sf.orangesignal.chart.ui.Icons;
import jp.sf.orangesignal.chart.ui.canvas.IndexCanvas;
import jp.sf.orangesignal.chart.util.StringManager;

/**
 * カギ足のモデルの設定を保持するクラスです。
 * 
 */
public class KagiSideScreen extends SideScreen {

	/**
	 * serialVersionUID です。
	 */
	private static final long serialVersionUID = 3648963041066648983L;

	/**
	 * カギ足 イメージ キャンバスです。
	 */
	private final IndexCanvas canvas;

	/**
	 * 固定化のオプションです。
	 */
	private final JCheckBox fixed = new JCheckBox(StringManager.getString("fixed"));

	/**
	 * 転換幅の設定です。
	 */
	private final JSpinner rate = new JSpinner(new SpinnerNumberModel(1, 1, 100, 1));

	/**
	 * カギ足インスタンスを構築します。
	 */
	public KagiSideScreen(final Icons icons) {
		// The canvas must exist before addCanvas puts it in row 0.
		canvas = new IndexCanvas(icons);

		final GridBagLayout layout = new GridBagLayout();
		final GridBagConstraints c = new GridBagConstraints();
		setLayout(layout);

		// Rows: canvas 0, fixed 1, separator 2, parameter panel 3.
		int y = 0;
		// カギ足 イメージ キャンバスコンポーネントを生成します。
		addCanvas(layout, c, y++, canvas);
		addCheckBox(layout, c, y++, fixed);
		addSeparator(layout, c, y++);
		addPanel(layout, c, y, createParamPanel());
	}

	/**
	 * カギ足のパラメータの Value Panel を生成して返します。
	 * 
	 * @return カギ足のパラメータの Value Panel
	 */
	private JPanel createParamPanel() {
		final JPanel panel = new JPanel();
		final GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);
		final GridBagConstraints c = new GridBagConstraints();

		// The only parameter row, placed at row 0 of the sub-panel's own grid.
		addSubSpinner(panel, layout, c, 0, new JLabel(StringManager.getString("rate")), rate);

		return panel;
	}

	/**
	 * 設定を読み込みます。
	 * 
	 * @param settings 設定
	 */
	public void load(ChartSettings settings) {
		// Hides or shows "fixed" according to the advanced-options setting before the values are
		// set.
		setVisibleAdvancedOptions(settings.advancedOptions);
		final ChartSettings.KagiSettings s = settings.kagi;
		fixed.setSelected(s.fixed);
		rate.setValue(s.rate);
	}

	/**
	 * 設定を保存します。
	 * 
	 * @param settings 設定
	 */
	public void save(ChartSettings settings) {
		final ChartSettings.KagiSettings s = settings.kagi;
		s.fixed = fixed.isSelected();
		// The cast works because the spinner model was built from int values, so it returns
		// Integer.
		s.rate = (Integer) rate.getValue();
	}

	/**
	 * 画面に保持している固定化のオプションと引数の設定が異なる場合は true を返します。
	 * 
	 * @param settings 設定
	 */
	public boolean isIgnoreStart(ChartSettings settings) {
		final ChartSettings.KagiSettings s = settings.kagi;
		// The result is true only when the flags differ. For example, stored fixed=false with the
		// box checked gives true. The rate is not compared.
		return (s.fixed != fixed.isSelected());
	}

	//------------------------------------------------------------- Implements of ChartListener
	/**
	 * @see jp.sf.orangesignal.chart.ui.screen.SideScreen#datasetSwitch(jp.sf.orangesignal.chart.event.ChartEvent)
	 */
	public void datasetSwitch(ChartEvent e) {
		// notify stays false until the reload and the canvas switch have both run.
		notify = false;

		// A null dataset disables both controls and skips load; the canvas is still switched.
		final boolean enabled = (e.getDataset() != null);
		fixed.setEnabled(enabled);
		rate.setEnabled(enabled);

		if (enabled) {
			load(e.getSettings());
		}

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
		// Only the canvas reacts to position changes.
		canvas.setup(e);
	}

	/**
	 * @see jp.sf.orangesignal.chart.ui.screen.SideScreen#setVisibleAdvancedOptions(boolean)
	 */
	@Override
	public void setVisibleAdvancedOptions(boolean visible) {
		// "fixed" is the only control that advanced options hide.
		fixed.setVisible(visible);
	}

}
