// Stand-in for B4A's DateUtils library module: the period between two instants.
package prieto.comercial;

import anywheresoftware.b4a.BA;

public class dateutils {

	/** Hours (0-23) and Minutes (0-59) of a period; whole days are not in Hours. */
	public static class _period {
		public int Hours;
		public int Minutes;
	}

	public static _period _periodbetween(BA _ba, long _start, long _end) throws Exception {
		long _minutes = (_end - _start) / 60000;
		_period _p = new _period();
		_p.Hours = (int) (_minutes / 60 % 24);
		_p.Minutes = (int) (_minutes % 60);
		return _p;
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
