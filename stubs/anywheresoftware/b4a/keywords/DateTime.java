/* Stand-in for B4A's DateTime keywords: ticks (ms) with the static date and time formats. */
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateTime {
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public static void setDateFormat(String pattern) {
		dateFormat.applyPattern(pattern);
	}

	public static void setTimeFormat(String pattern) {
		timeFormat.applyPattern(pattern);
	}

	public static long DateParse(String date) throws ParseException {
		return dateFormat.parse(date).getTime();
	}

	public static long DateTimeParse(String date, String time) throws ParseException {
		return new SimpleDateFormat(dateFormat.toPattern() + " " + timeFormat.toPattern()).parse(date + " " + time).getTime();
	}

	public static String Date(long ticks) {
		return dateFormat.format(ticks);
	}

	public static String Time(long ticks) {
		return timeFormat.format(ticks);
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}
}
