/*
 * Holds the app's process-wide globals as static fields. _process_globals fills them, so it must
 * run before any code reads _vsql, _vpathdb or _dcolor; for example, dbutils._verifica_banco opens
 * _vsql on Database.db3 under _vpathdb.
 */
package prieto.comercial;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PhoneWakeState;
import anywheresoftware.b4a.sql.SQL;

/** The app's process globals (there is no Starter service). */
public class starter {
	public static RuntimePermissions _rp = null;
	public static SQL _vsql = null;
	public static PhoneWakeState _vphonews = null;
	public static int _vtipousuario = 0;
	public static String _vpathdb = "";
	public static int _id_action_home = 0;
	public static int _dcolor = 0;
	public static String _vappversao = "";

	public static String _process_globals() throws Exception {
		_rp = new RuntimePermissions();
		_vsql = new SQL();
		_vphonews = new PhoneWakeState();
		_vtipousuario = 0;
		_vpathdb = File.getDirInternal();
		_id_action_home = 1;
		_dcolor = Colors.RGB(21, 101, 192);
		// This is the versionName of the installed package. If getPackageInfo throws
		// NameNotFoundException, the exception propagates out of _process_globals.
		_vappversao = BA.applicationContext.getPackageManager().getPackageInfo(BA.applicationContext.getPackageName(), 0).versionName;
		return "";
	}
}
