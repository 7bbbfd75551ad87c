// Stand-in for B4A's HttpUtils2 library module (HttpJob): one HTTP request whose end raises jobdone in the module that made it.
package prieto.comercial;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class httpjob {
	public boolean _success;
	public String _errormessage = "";
	Object _target;
	String _link;
	byte[] _body;
	byte[] _response = new byte[0];
	final HttpRequest _request = new HttpRequest();

	public static class HttpRequest {
		int timeout = 30000;

		public void setTimeout(int ms) {
			timeout = ms;
		}
	}

	/** target: the class of the module whose jobdone sub gets the result. */
	public String _initialize(BA _ba, String _name, Object _target) throws Exception {
		this._target = _target;
		return "";
	}

	public HttpRequest _getrequest() {
		return _request;
	}

	/** POSTs the text as it is, as a form body. */
	public String _poststring(String _link, String _text) throws Exception {
		this._link = _link;
		this._body = _text.getBytes(StandardCharsets.UTF_8);
		httputils2service._submitjob(this);
		return "";
	}

	/** GETs the link with the name/value pairs as its query. */
	public String _download2(String _link, String[] _parameters) throws Exception {
		StringBuilder _sb = new StringBuilder(_link);
		for (int i = 0; i < _parameters.length; i += 2) {
			_sb.append(i == 0 ? "?" : "&").append(URLEncoder.encode(_parameters[i], "UTF-8"));
			_sb.append("=").append(URLEncoder.encode(_parameters[i + 1], "UTF-8"));
		}
		this._link = _sb.toString();
		this._body = null;
		httputils2service._submitjob(this);
		return "";
	}

	public String _getstring() throws Exception {
		return new String(_response, StandardCharsets.UTF_8);
	}

	public File.InputStreamWrapper _getinputstream() throws Exception {
		return AbsObjectWrapper.ConvertToWrapper(new File.InputStreamWrapper(), new ByteArrayInputStream(_response));
	}

	public String _release() throws Exception {
		_response = new byte[0];
		return "";
	}
}
