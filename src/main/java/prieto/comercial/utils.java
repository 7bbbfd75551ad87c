package prieto.comercial;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.StrictMode;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import de.amberhome.SimpleActionBar.ActionBarWrapper;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;

/** The app's helper subs: parameters, user type, connection, colours, dates and form values. */
public class utils {

	/** Lets the main thread use the network. */
	public static String _disablestrictmode(BA _ba) throws Exception {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		return "";
	}

	/** -1 while no user is set, else the number in TIPO_USUARIO (0 when empty). */
	public static int _gettipousuario(BA _ba) throws Exception {
		if (_get_parametro(_ba, "USUARIO_ACESSO").equals(""))
			return -1;
		String _tipo = _get_parametro(_ba, "TIPO_USUARIO");
		return _tipo.equals("") ? 0 : Integer.parseInt(_tipo.trim());
	}

	public static String _set_parametro(BA _ba, String _chave, String _valor) throws Exception {
		starter._vsql.ExecNonQuery2("DELETE FROM parametro WHERE chave = ?", Common.ArrayToList(new Object[] {_chave}));
		starter._vsql.ExecNonQuery2("INSERT INTO parametro (chave, valor) VALUES (?, ?)", Common.ArrayToList(new Object[] {_chave, _valor}));
		return "";
	}

	/** The value of a parameter, "" when it has none. */
	public static String _get_parametro(BA _ba, String _chave) throws Exception {
		String _valor = starter._vsql.ExecQuerySingleResult2("SELECT valor FROM parametro WHERE chave = ?", new String[] {_chave});
		return _valor == null ? "" : _valor;
	}

	public static boolean _checkconnection(BA _ba) throws Exception {
		ConnectivityManager _cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo _info = _cm.getActiveNetworkInfo();
		return _info != null && _info.isConnected();
	}

	/** The action bar background: the app's colour. */
	public static AbsObjectWrapper<Drawable> _abcolor(BA _ba, ActionBarWrapper _acb) throws Exception {
		AbsObjectWrapper<Drawable> _cd = new AbsObjectWrapper<Drawable>();
		_cd.setObject(new ColorDrawable(starter._dcolor));
		return _cd;
	}

	/** Draws a border of the colour and width round the view, keeping its fill colour. */
	public static String _drawborder2(BA _ba, ConcreteViewWrapper _view, int _color, int _width) throws Exception {
		View _v = _view.getObject();
		GradientDrawable _gd = new GradientDrawable();
		if (_v.getBackground() instanceof ColorDrawable)
			_gd.setColor(((ColorDrawable) _v.getBackground()).getColor());
		_gd.setStroke(_width, _color);
		_v.setBackground(_gd);
		return "";
	}

	public static String _convertdate(BA _ba, String _date, String _fromformat, String _toformat) throws Exception {
		return new SimpleDateFormat(_toformat).format(new SimpleDateFormat(_fromformat).parse(_date));
	}

	/** A value for a form body as the server reads it: '%' as <perc>, then URL-encoded. */
	public static String _encodeurl(BA _ba, String _text) throws Exception {
		return URLEncoder.encode(_text.replace("%", "<perc>"), "UTF-8");
	}

	public static String _process_globals() throws Exception {
		return "";
	}
}
