/*
 * Formats the current time and parses text with the same yyyy-MM-dd HH:mm:ss pattern, so now()
 * output parses back; each call builds its own formatter.
 */
package pro.mynotes.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {
    private static final String pattern = "yyyy-MM-dd HH:mm:ss";

    public static final String now() {
        return new SimpleDateFormat(pattern).format(new Date()).toString();
    }

    public static final Date parseDate(String text) throws ParseException {
        return new SimpleDateFormat(pattern).parse(text);
    }
}
