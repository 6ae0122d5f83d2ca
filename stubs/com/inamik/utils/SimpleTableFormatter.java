/*
 * Stand-in for SimpleTableFormatter of the inamik text-table library, which no registry reached
 * here serves. It lays the cells out in columns, each as wide as its widest cell, with ruled
 * borders when asked for.
 */
package com.inamik.utils;

import java.util.ArrayList;
import java.util.List;

public class SimpleTableFormatter implements TableFormatter {

    private final boolean border;
    private final List<List<StringBuilder>> rows = new ArrayList<List<StringBuilder>>();

    public SimpleTableFormatter(boolean border) {
        this.border = border;
    }

    public TableFormatter nextRow() {
        rows.add(new ArrayList<StringBuilder>());
        return this;
    }

    public TableFormatter nextCell() {
        rows.get(rows.size() - 1).add(new StringBuilder());
        return this;
    }

    public TableFormatter addLine(String line) {
        List<StringBuilder> row = rows.get(rows.size() - 1);
        row.get(row.size() - 1).append(line);
        return this;
    }

    public String[] getFormattedTable() {
        List<Integer> widths = new ArrayList<Integer>();
        for (List<StringBuilder> row : rows) {
            for (int i = 0; i < row.size(); i++) {
                if (i == widths.size())
                    widths.add(0);
                widths.set(i, Math.max(widths.get(i), row.get(i).length()));
            }
        }
        StringBuilder rule = new StringBuilder("+");
        for (int width : widths)
            rule.append("-".repeat(width)).append('+');
        List<String> lines = new ArrayList<String>();
        if (border)
            lines.add(rule.toString());
        for (List<StringBuilder> row : rows) {
            StringBuilder line = new StringBuilder(border ? "|" : "");
            for (int i = 0; i < widths.size(); i++) {
                String cell = i < row.size() ? row.get(i).toString() : "";
                line.append(cell).append(" ".repeat(widths.get(i) - cell.length()));
                line.append(border ? "|" : " ");
            }
            lines.add(line.toString());
            if (border)
                lines.add(rule.toString());
        }
        return lines.toArray(new String[0]);
    }
}
