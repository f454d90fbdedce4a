/*
 * Tests that RemoteServiceProxy.asInterface wraps an ARangerProvider. sendCall runs the named
 * method of the named class with the given arguments and returns its value in a CallResult.
 * Calling an unknown method gives null data, and a one-way call, marked by the last CallRequest
 * argument, returns null at once without waiting for the method. The two static latches are shared
 * by the test and Greeter so that the test can hold and observe the one-way call.
 */
package velretor.ipc.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taobao.aranger.core.ipc.provider.ARangerProvider;
import com.taobao.aranger.intf.IRemoteService;

import lib.ipc.aranger.core.model.CallRequest;
import lib.ipc.aranger.core.model.CallResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceProxyTest {

    /**
     * gate keeps waitForGate blocked until the test opens it. done is counted down only after
     * that, so its count shows whether the method has finished.
     */
    static final CountDownLatch gate = new CountDownLatch(1);
    static final CountDownLatch done = new CountDownLatch(1);

    public static class Greeter {
        public String greet(String name) {
            return "hello " + name;
        }

        public void waitForGate() throws InterruptedException {
            gate.await();
            done.countDown();
        }
    }

    @Test
    public void sendCallCarriesTheRequestAndTheResult() throws Exception {
        IRemoteService service = RemoteServiceProxy.asInterface(new ARangerProvider());
        assertTrue(service instanceof RemoteServiceProxy);

        CallResult result = service.sendCall(new CallRequest(Greeter.class.getName(), "greet", new Object[]{"car"}, false));
        assertEquals("hello car", result.getData());
        // Greeter has no method named wave, and the call gives null data rather than throwing.
        assertNull(service.sendCall(new CallRequest(Greeter.class.getName(), "wave", new Object[0], false)).getData());

        // The one-way call returns while the service method is still blocked on the gate.
        CallResult oneway = service.sendCall(new CallRequest(Greeter.class.getName(), "waitForGate", new Object[0], true));
        assertNull(oneway.getData());
        // done is still 1, so the method was still blocked when sendCall returned.
        assertEquals(1, done.getCount());
        gate.countDown();
        // Once the gate opens, the method finishes within five seconds, which shows it was really
        // started and was running on another thread.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
