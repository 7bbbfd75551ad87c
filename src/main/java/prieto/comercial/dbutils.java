package prieto.comercial;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The app's database helpers. */
public class dbutils {

	/** Creates Database.db3 from the schema asset when it is missing, and opens starter._vsql on it. */
	public static String _verifica_banco(BA _ba) throws Exception {
		boolean _novo = !File.Exists(starter._vpathdb, "Database.db3");
		starter._vsql.Initialize(starter._vpathdb, "Database.db3", true);
		if (_novo) {
			InputStream _in = BA.applicationContext.getAssets().open("schema.sql");
			String _schema = new String(_in.readAllBytes(), StandardCharsets.UTF_8);
			_in.close();
			for (String _comando : _schema.split(";")) {
				if (_comando.trim().length() > 0)
					starter._vsql.ExecNonQuery(_comando);
			}
		}
		return "";
	}

	/** Deletes the table's rows: all of them when where is "", else those matching it. */
	public static String _deleterecords(BA _ba, SQL _sql, String _table, String _where) throws Exception {
		_sql.ExecNonQuery("DELETE FROM " + _table + (_where.equals("") ? "" : " WHERE " + _where));
		return "";
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
