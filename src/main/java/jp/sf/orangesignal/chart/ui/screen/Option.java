/*
 * Side panel for general chart options: split and trace check boxes, up/down colour combo boxes
 * for bars and lines, and an advanced-options check box. save and load move these values directly
 * to and from fields of ChartSettings rather than a nested settings object. A dataset switch
 * enables or disables the controls and, when a dataset is present, reloads them while the
 * inherited notify flag is false. Period, setting and position events are ignored.
 */
package jp.sf.orangesignal.chart.ui.screen;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import jp.sf.orangesignal.chart.ChartSettings;
import jp.sf.orangesignal.chart.event.ChartEvent;
import jp.sf.orangesignal.chart.event.ChartScreenEvent;
import jp.sf.orangesignal.chart.ui.UpDownColorType;
import jp.sf.orangesignal.chart.util.StringManager;

/**
 * オプションの設定を保持するクラスです。
 * 
 */
public class Option extends SideScreen {

	/**
	 * serialVersionUID です。
	 */
	private static final long serialVersionUID = 6190318641285237226L;

	/**
	 * 画面の分割オプションです。
	 */
	private final JCheckBox split = new JCheckBox(StringManager.getString("split"));

	/**
	 * トレースのオプションです。
	 */
	private final JCheckBox trace = new JCheckBox(StringManager.getString("trace"));

	/**
	 * 上げ/下げの色設定の配列です。
	 */
	private final JComboBox barColor = new JComboBox(UpDownColorType.values());

	/**
	 * 上げ/下げの色設定の配列です。
	 */
	private final JComboBox lineColor = new JComboBox(new UpDownColorType[] { UpDownColorType.GREEN_RED, UpDownColorType.RED_BLUE });

	/**
	 * 詳細オプションを表示するオプションです。
	 */
	public final JCheckBox advancedOptions = new JCheckBox(StringManager.getString("option.all"));

	/**
	 * オプションのインスタンスを構築します。
	 */
	public Option() {
		// The grid runs from rows 0 to 8: split, trace, separator, colour label, bar colour, line
		// colour, separator, advanced options, then a final spacer row.
		final GridBagLayout layout = new GridBagLayout();
		final GridBagConstraints c = new GridBagConstraints();
		setLayout(layout);

		int y = 0;
		addCheckBox(layout, c, y++, split);
		addCheckBox(layout, c, y++, trace);
		addSeparator(layout, c, y++);
		addLabel(layout, c, y++, new JLabel(StringManager.getString("label.color")));
		addComboBox(layout, c, y++, new JLabel(StringManager.getString("color.bar")), barColor);
		addComboBox(layout, c, y++, new JLabel(StringManager.getString("color.line")), lineColor);
		addSeparator(layout, c, y++);
		addCheckBox(layout, c, y++, advancedOptions);
		// The last row takes no y++ because nothing follows it.
		addLastSpace(layout, c, y);
	}

	/**
	 * 設定を保存します。
	 * 
	 * @param s 設定
	 */
	public void save(ChartSettings s) {
		s.split = split.isSelected();
		s.trace = trace.isSelected();
		// The bar combo box lists every UpDownColorType value, while the line combo box lists only
		// GREEN_RED and RED_BLUE, so only those two can be saved for lines.
		s.updownBarColors = (UpDownColorType) barColor.getSelectedItem();
		s.updownLineColors = (UpDownColorType) lineColor.getSelectedItem();
		// The other side screens read settings.advancedOptions in their own load to decide whether
		// their "fixed" check box is shown.
		s.advancedOptions = advancedOptions.isSelected();
	}

	/**
	 * 設定を読み込みます。
	 * 
	 * @param s 設定
	 */
	public void load(ChartSettings s) {
		split.setSelected(s.split);
		trace.setSelected(s.trace);
		barColor.setSelectedItem(s.updownBarColors);
		// A value missing from the two-item line list is not selected, because a non-editable
		// JComboBox ignores setSelectedItem for items it does not contain; the old selection
		// stays.
		lineColor.setSelectedItem(s.updownLineColors);
		advancedOptions.setSelected(s.advancedOptions);
	}

	/**
	 * @see jp.sf.orangesignal.chart.ui.screen.SideScreen#datasetSwitch(jp.sf.orangesignal.chart.event.ChartEvent)
	 */
	public void datasetSwitch(ChartEvent e) {
		// notify is false only while the controls are enabled and reloaded; this panel has no
		// canvas to refresh.
		notify = false;

		final boolean enabled = (e.getDataset() != null);
		split.setEnabled(enabled);
		trace.setEnabled(enabled);
		barColor.setEnabled(enabled);
		lineColor.setEnabled(enabled);
		advancedOptions.setEnabled(enabled);

		// A null dataset disables all five controls and leaves their previous values.
		if (enabled) {
			load(e.getSettings());
		}

		notify = true;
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

	/**
	 * @see jp.sf.orangesignal.chart.ui.screen.SideScreen#positionChanged(jp.sf.orangesignal.chart.event.ChartScreenEvent)
	 */
	public void positionChanged(ChartScreenEvent e) {
	}

}
