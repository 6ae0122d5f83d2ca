/*
 * Stand-in for the TableFormatter interface of the inamik text-table library, which no registry
 * reached here serves. Only the members that DataConverter calls.
 */
package com.inamik.utils;

public interface TableFormatter {

    TableFormatter nextRow();

    TableFormatter nextCell();

    TableFormatter addLine(String line);

    /** The lines of the formatted table. */
    String[] getFormattedTable();
}
