// Stand-in for B4A's Charts library module: the app only initialises its process globals.
package prieto.comercial;

public class charts {
	public static String _process_globals() throws Exception {
		return "";
	}
}
