package jp.sf.orangesignal.chart;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.sf.orangesignal.chart.data.BasicChartDataset;

/** Test data and component look-ups shared by the tests. */
public final class Fixtures {

    private Fixtures() {}

    /** Builds a dataset from rows "yyyy-MM-dd,open,high,low,close,volume" as the program reads a price file. */
    public static BasicChartDataset dataset(String... rows) {
        try {
            return ChartApplication.read(new BufferedReader(new StringReader("date,open,high,low,close,volume\n" + String.join("\n", rows))));
        } catch (IOException e) {
            // A StringReader gives no real I/O failure. The wrap spares callers a checked
            // exception.
            throw new UncheckedIOException(e);
        }
    }

    public static Date date(String text) {
        // Midnight in the default time zone, so the calendar day is the same wherever the tests
        // run.
        return Date.from(LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /** Every component of the given type inside the container, in layout order. */
    public static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        // getComponents gives only direct children, so nested containers are searched recursively.
        // A match that is also a container comes before its own children.
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }
}
