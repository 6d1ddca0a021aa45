/*
 * Turns raw page text into display lines and link positions. Each [name] is replaced by a readable
 * label and recorded as a TabletLink. Its line and column count only visible characters, skipping
 * § and the character after it, so they match the cells TabletScreen draws.
 */
package uk.co.pelnonia.f_tech.tablet;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TabletPage {
    /**
     * Matches brackets holding at least one non-']' character; '[]' stays plain text, and a match
     * ends at the first ']'.
     */
    private static final Pattern LINK_PATTERN = Pattern.compile("\\[([^\\]]+)\\]");

    public final List<String> lines;
    public final List<TabletLink> links;

    public TabletPage(List<String> lines, List<TabletLink> links) {
        this.lines = lines;
        this.links = links;
    }

    public static TabletPage parse(String content) {
        List<String> lines = new ArrayList<>();
        List<TabletLink> links = new ArrayList<>();

        // Limit -1 keeps trailing empty lines, so a page ending in a newline still has its final
        // empty row.
        String[] rawLines = content.split("\n", -1);

        for (int lineIdx = 0; lineIdx < rawLines.length; lineIdx++) {
            String raw = rawLines[lineIdx];
            StringBuilder display = new StringBuilder();
            Matcher m = LINK_PATTERN.matcher(raw);
            int lastEnd = 0;

            while (m.find()) {
                display.append(raw, lastEnd, m.start());
                String linkName = m.group(1);
                // Leading and trailing underscores are dropped and inner ones become spaces:
                // '[_iron_drill_]' shows 'iron drill', length 10, while the target keeps
                // '_iron_drill_'.
                String displayName = linkName.replaceAll("^_+|_+$", "").replace('_', ' ');
                // The column is measured on the text already built for this line, earlier link
                // labels included, in visible characters.
                int col = displayLength(display.toString());
                links.add(new TabletLink(linkName, lineIdx, col, displayName.length()));
                display.append(displayName);
                lastEnd = m.end();
            }

            display.append(raw, lastEnd, raw.length());
            lines.add(display.toString());
        }

        return new TabletPage(lines, links);
    }

    /**
     * Example: "§ahi" gives 2, because '§' and the code character after it take no cell.
     */
    private static int displayLength(String s) {
        int len = 0;
        boolean sectionCode = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '§') {
                sectionCode = true;
            } else if (sectionCode) {
                sectionCode = false;
            } else {
                len++;
            }
        }
        return len;
    }
}
