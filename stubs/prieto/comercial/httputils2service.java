// Stand-in for B4A's HttpUtils2 library module (HttpUtils2Service): runs each job's request on a background thread.
package prieto.comercial;

import anywheresoftware.b4a.BA;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class httputils2service {
	static final ExecutorService executor = Executors.newCachedThreadPool();

	public static String _process_globals() throws Exception {
		return "";
	}

	/**
	 * Sends the job's request off the main thread (POST when it has a body, else GET), keeps the
	 * answer, then raises jobdone on the target module's processBA with the job.
	 */
	public static void _submitjob(final httpjob _job) {
		executor.execute(new Runnable() {
			public void run() {
				try {
					HttpURLConnection _connection = (HttpURLConnection) new URL(_job._link).openConnection();
					_connection.setConnectTimeout(_job._request.timeout);
					_connection.setReadTimeout(_job._request.timeout);
					if (_job._body != null) {
						_connection.setRequestMethod("POST");
						_connection.setDoOutput(true);
						_connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream _out = _connection.getOutputStream();
						_out.write(_job._body);
						_out.close();
					}
					int _code = _connection.getResponseCode();
					_job._success = _code / 100 == 2;
					InputStream _in = _job._success ? _connection.getInputStream() : _connection.getErrorStream();
					if (_in != null) {
						_job._response = _in.readAllBytes();
						_in.close();
					}
					if (!_job._success)
						_job._errormessage = _job._response.length > 0 ? new String(_job._response, StandardCharsets.UTF_8) : _connection.getResponseMessage();
					_connection.disconnect();
				} catch (Exception e) {
					_job._success = false;
					_job._errormessage = e.toString();
				}
				try {
					BA _processba = (BA) ((Class<?>) _job._target).getField("processBA").get(null);
					_processba.raiseEventFromDifferentThread(_job, null, 0, "jobdone", true, new Object[] {_job});
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
}
