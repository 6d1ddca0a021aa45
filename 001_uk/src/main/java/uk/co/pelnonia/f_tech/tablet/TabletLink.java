/*
 * Position of one link in a parsed page: its raw target name, line index, starting visible column
 * and label length in cells.
 */
package uk.co.pelnonia.f_tech.tablet;

public class TabletLink {
    public final String target;
    public final int line;
    public final int column;
    public final int length;

    public TabletLink(String target, int line, int column, int length) {
        this.target = target;
        this.line = line;
        this.column = column;
        this.length = length;
    }
}
