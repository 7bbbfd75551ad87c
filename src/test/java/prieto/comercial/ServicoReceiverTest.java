/*
 * Sends a broadcast with action prieto.ALARME to the communication service's receiver, then idles
 * the main looper so the receiver runs. It checks that the next started service is
 * utilscomunicacaoservico and that its b4a_internal_intent extra carries the received broadcast
 * with the same action and component.
 */
package prieto.comercial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A broadcast to the service's receiver starts the service with the received intent. */
@RunWith(RobolectricTestRunner.class)
public class ServicoReceiverTest {
	@Test
	public void broadcastStartsService() {
		Application application = RuntimeEnvironment.getApplication();
		Intent broadcast = new Intent(application, utilscomunicacaoservico.utilscomunicacaoservico_BR.class).setAction("prieto.ALARME");
		application.sendBroadcast(broadcast);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(application).getNextStartedService();
		assertEquals(utilscomunicacaoservico.class.getName(), started.getComponent().getClassName());
		// getParcelableExtra with a class argument is the typed form added in Android API 33.
		Intent received = started.getParcelableExtra("b4a_internal_intent", Intent.class);
		assertEquals("prieto.ALARME", received.getAction());
		assertEquals(broadcast.getComponent(), received.getComponent());
	}
}
