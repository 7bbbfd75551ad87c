// A screen of the app that this code only names; its own content is not part of this code.
package prieto.comercial;

public class digitacaopedidolistagem extends android.app.Activity {
	public static digitacaopedidolistagem mostCurrent;

	public static String _process_globals() throws Exception {
		return "";
	}
}
