package jp.sf.orangesignal.chart;

import static jp.sf.orangesignal.chart.Fixtures.dataset;
import static jp.sf.orangesignal.chart.Fixtures.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

import org.junit.Test;

import jp.sf.orangesignal.chart.util.StringManager;

public class ChartApplicationTest {

    @Test
    public void loadsPriceFileIntoScreensAndSavesUserChanges() {
        ChartApplication app = new ChartApplication(dataset(
                "2026-03-02,1000,1050,990,1040,12000",
                "2026-03-03,1040,1060,1010,,9000"));
        // Three rows come out: a header plus one per bar. The second bar's blank close shows as an
        // empty field between two tabs, and numbers get thousands separators and two decimals by
        // default.
        String[] rows = find(app, JTextArea.class).get(0).getText().split("\n");
        assertEquals(3, rows.length);
        assertEquals("2026/03/03\t1,040.00\t1,060.00\t1,010.00\t\t9,000.00", rows[2]);

        // The first spinner is the anti-watch moving-average period.
        find(app, JSpinner.class).get(0).setValue(30);
        assertEquals(30, app.settings.antiwatch.maPeriod);

        List<JCheckBox> fixed = find(app, JCheckBox.class).stream()
                .filter(box -> box.getText().equals(StringManager.getString("fixed"))).toList();
        // There are four "fixed" boxes, all hidden while advanced options are off. Clicking the
        // "option.all" box sets advancedOptions and shows them, and clicking it again hides them.
        assertEquals(4, fixed.size());
        assertTrue(fixed.stream().noneMatch(JCheckBox::isVisible));
        JCheckBox advanced = find(app, JCheckBox.class).stream()
                .filter(box -> box.getText().equals(StringManager.getString("option.all"))).findFirst().get();
        advanced.doClick();
        assertTrue(app.settings.advancedOptions);
        assertTrue(fixed.stream().allMatch(JCheckBox::isVisible));
        advanced.doClick();
        assertFalse(fixed.stream().anyMatch(JCheckBox::isVisible));
    }

    @Test
    public void badLineNamesItsNumber() {
        try {
            dataset("2026-03-02,1000,1050,990,1040,12000", "2026-03-03,1040,abc,1010,1020,9000");
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("line 3: "));
        }
        try {
            // With only five fields the row is rejected for its field count, and the message lists
            // the six expected columns.
            dataset("2026-03-02,1000,1050,990,1040");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("line 2: expected 6 fields: date,open,high,low,close,volume", e.getMessage());
        }
    }
}
