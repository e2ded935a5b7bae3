package jp.sf.orangesignal.chart.ui.screen;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jp.sf.orangesignal.chart.ChartSettings;
import jp.sf.orangesignal.chart.FontConstants;
import jp.sf.orangesignal.chart.event.ChartListener;
import jp.sf.orangesignal.chart.event.ChartScreenListener;
import jp.sf.orangesignal.chart.ui.MAType;

/**
 * サイド画面の基底となる JPanel です。
 * この画面の行の追加メソッドで追加されたコントロールの変更を、登録された変更リスナーへ通知します。
 * 
 */
public abstract class SideScreen extends JPanel implements ChartListener, ChartScreenListener, ItemListener {

	/**
	 * serialVersionUID です。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * キャンバスの大きさです。
	 */
	private static final Dimension CANVAS_SIZE = new Dimension(160, 100);

	/**
	 * コンポーネントの周囲の余白です。
	 */
	private static final Insets INSETS = new Insets(2, 4, 2, 4);

	/**
	 * コントロールの変更を通知するかどうかです。
	 */
	protected boolean notify = true;

	/**
	 * 登録された変更リスナーのリストです。
	 */
	private final List<ChangeListener> changeListeners = new ArrayList<>(1);

	/**
	 * 変更リスナーを追加します。
	 * 
	 * @param listener 変更リスナー
	 */
	public final void addChangeListener(ChangeListener listener) {
		changeListeners.add(listener);
	}

	/**
	 * 通知が有効な場合に、変更リスナーへこの画面のコントロールの変更を通知します。
	 */
	private void fireStateChanged() {
		// The flag is checked when the change happens, so a subclass can set controls while it is
		// false without notifying.
		if (notify) {
			// One event goes to every listener. Its source is this screen, which
			// ChartApplication.stateChanged casts to SideScreen.
			final ChangeEvent e = new ChangeEvent(this);
			for (ChangeListener listener : changeListeners) {
				listener.stateChanged(e);
			}
		}
	}

	/**
	 * チェックボックスまたはコンボボックスの変更を通知します。
	 * 
	 * @param e 項目イベント
	 */
	public void itemStateChanged(ItemEvent e) {
		// A combo box also reports the item it deselects; tell its change once.
		if (e.getStateChange() == ItemEvent.SELECTED || e.getSource() instanceof JCheckBox) {
			// A check box reports each toggle once, as either SELECTED or DESELECTED, so both
			// pass.
			fireStateChanged();
		}
	}

	/**
	 * 設定を読み込みます。
	 * 
	 * @param settings 設定
	 */
	public abstract void load(ChartSettings settings);

	/**
	 * 設定を保存します。
	 * 
	 * @param settings 設定
	 */
	public abstract void save(ChartSettings settings);

	/**
	 * 詳細オプションの表示/非表示を設定します。既定では何もしません。
	 * 
	 * @param visible 詳細オプションを表示するかどうか
	 */
	public void setVisibleAdvancedOptions(boolean visible) {
	}

	/**
	 * 移動平均の種類を選択するコンボボックスを生成して返します。
	 * 
	 * @return 移動平均の種類のコンボボックス
	 */
	protected JComboBox createMovingAverageJComboBox() {
		// Items are shown through MAType.toString.
		return new JComboBox(MAType.values());
	}

	/**
	 * キャンバスの行を追加します。
	 * 
	 * @param layout レイアウト
	 * @param c 制約
	 * @param y 行
	 * @param canvas キャンバス
	 */
	protected void addCanvas(GridBagLayout layout, GridBagConstraints c, int y, Canvas canvas) {
		canvas.setPreferredSize(CANVAS_SIZE);
		// Spans both columns and takes no extra height.
		addComponent(this, layout, c, 0, y, 2, 0.0, canvas);
	}

	/**
	 * チェックボックスの行を追加します。
	 * 
	 * @param layout レイアウト
	 * @param c 制約
	 * @param y 行
	 * @param checkBox チェックボックス
	 */
	protected void addCheckBox(GridBagLayout layout, GridBagConstraints c, int y, JCheckBox checkBox) {
		checkBox.setFont(FontConstants.FONT_GUI);
		// Registering this screen is what makes the check box notify change listeners.
		checkBox.addItemListener(this);
		addComponent(this, layout, c, 0, y, 2, 0.0, checkBox);
	}

	/**
	 * 区切り線の行を追加します。
	 * 
	 * @param layout レイアウト
	 * @param c 制約
	 * @param y 行
	 */
	protected void addSeparator(GridBagLayout layout, GridBagConstraints c, int y) {
		addComponent(this, layout, c, 0, y, 2, 0.0, new JSeparator());
	}

	/**
	 * ラベルの行を追加します。
	 * 
	 * @param layout レイアウト
	 * @param c 制約
	 * @param y 行
	 * @param label ラベル
	 */
	protected void addLabel(GridBagLayout layout, GridBagConstraints c, int y, JLabel label) {
		label.setFont(FontConstants.FONT_GUI);
		addComponent(this, layout, c, 0, y, 2, 0.0, label);
	}

	/**
	 * ラベルとコンボボックスの行を追加します。
	 * 
	 * @param layout レイアウト
	 * @param c 制約
	 * @param y 行
	 * @param label ラベル
	 * @param comboBox コンボボックス
	 */
	protected void addComboBox(GridBagLayout layout, GridBagConstraints c, int y, JLabel label, JComboBox comboBox) {
		addSubComboBox(this, layout, c, y, label, comboBox);
	}

	/**
	 * パネルの行を追加します。パネルは残りの高さを占めます。
	 * 
	 * @param layout レイアウト
	 * @param c 制約
	 * @param y 行
	 * @param panel パネル
	 */
	protected void addPanel(GridBagLayout layout, GridBagConstraints c, int y, JPanel panel) {
		// A weight of 1 gives the panel the leftover height, while rows with weight 0 keep their
		// preferred height.
		addComponent(this, layout, c, 0, y, 2, 1.0, panel);
	}

	/**
	 * 残りの高さを占める空白の行を追加します。
	 * 
	 * @param layout レイアウト
	 * @param c 制約
	 * @param y 行
	 */
	protected void addLastSpace(GridBagLayout layout, GridBagConstraints c, int y) {
		// Taking the leftover height pushes the rows above it to the top.
		addComponent(this, layout, c, 0, y, 2, 1.0, new JPanel());
	}

	/**
	 * サブパネルへラベルとコンボボックスの行を追加します。
	 * 
	 * @param panel サブパネル
	 * @param layout レイアウト
	 * @param c 制約
	 * @param y 行
	 * @param label ラベル
	 * @param comboBox コンボボックス
	 */
	protected void addSubComboBox(JPanel panel, GridBagLayout layout, GridBagConstraints c, int y, JLabel label, JComboBox comboBox) {
		comboBox.setFont(FontConstants.FONT_GUI);
		comboBox.addItemListener(this);
		addLabeledControl(panel, layout, c, y, label, comboBox);
	}

	/**
	 * サブパネルへラベルとスピナーの行を追加します。
	 * 
	 * @param panel サブパネル
	 * @param layout レイアウト
	 * @param c 制約
	 * @param y 行
	 * @param label ラベル
	 * @param spinner スピナー
	 */
	protected void addSubSpinner(JPanel panel, GridBagLayout layout, GridBagConstraints c, int y, JLabel label, JSpinner spinner) {
		((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setFont(FontConstants.FONT_GUI);
		// Every value change notifies, including values set by code while notify is true.
		spinner.addChangeListener(e -> fireStateChanged());
		addLabeledControl(panel, layout, c, y, label, spinner);
	}

	/**
	 * パネルへラベルとコントロールを横に並べた行を追加します。
	 * 
	 * @param panel パネル
	 * @param layout レイアウト
	 * @param c 制約
	 * @param y 行
	 * @param label ラベル
	 * @param control コントロール
	 */
	private static void addLabeledControl(JPanel panel, GridBagLayout layout, GridBagConstraints c, int y, JLabel label, JComponent control) {
		label.setFont(FontConstants.FONT_GUI);
		// The label goes in column 0 and the control in column 1, one column each.
		addComponent(panel, layout, c, 0, y, 1, 0.0, label);
		addComponent(panel, layout, c, 1, y, 1, 0.0, control);
	}

	/**
	 * パネルへコンポーネントを追加します。
	 * 
	 * @param panel パネル
	 * @param layout レイアウト
	 * @param c 制約
	 * @param x 列
	 * @param y 行
	 * @param width 占める列の数
	 * @param weighty 余った高さの配分
	 * @param component コンポーネント
	 */
	private static void addComponent(JPanel panel, GridBagLayout layout, GridBagConstraints c, int x, int y, int width, double weighty, Component component) {
		// c is shared between rows. Every field used is set here so nothing carries over, and
		// setConstraints stores a copy.
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = width;
		// Columns share extra width equally, and components stretch across it.
		c.weightx = 1.0;
		c.weighty = weighty;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = INSETS;
		layout.setConstraints(component, c);
		panel.add(component);
	}

}
