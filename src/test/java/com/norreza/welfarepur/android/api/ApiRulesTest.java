/*
 * Checks how ApiRequests calls hand their outcome to a DataCallback, against the server that
 * StandIn.server returns. An expected answer reaches onSuccess with its entity. A rejected one
 * reaches onFailure with the server's own message, and the logged-out case also posts BusEvent
 * 10003. Each request carries the header interceptor's headers, and refused connections,
 * unparsable bodies and timeouts reach onFailure with fixed texts. Each test fires one request
 * with a Result, then StandIn.await runs the main looper until done turns true, because answers
 * are delivered on the main thread.
 */
package com.norreza.welfarepur.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.norreza.welfarepur.android.StandIn;
import com.norreza.welfarepur.android.entity.StartParamsEntity;
import com.norreza.welfarepur.android.entity.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import stubs.server.ApiServer;

/** The rules every job rests on: how an answer or an error reaches the DataCallback. */
@RunWith(RobolectricTestRunner.class)
public class ApiRulesTest {

    private ApiServer server;

    @Before
    public void setUp() {
        // Besides giving the server for the header check, this sets api.base.url on first use,
        // before any request in this class is built.
        server = StandIn.server();
    }

    /**
     * Records whichever callback fires; done is set after data or error, so a test that reads them
     * once StandIn.await returns sees the stored value.
     */
    static class Result<T> extends DataCallback<T> {
        T data;
        String error;
        boolean done;

        @Override
        public void onSuccess(T result) {
            data = result;
            done = true;
        }

        @Override
        public void onFailure(String errorMsg) {
            error = errorMsg;
            done = true;
        }
    }

    /**
     * Collects the type of every BusEvent delivered while it is registered, in arrival order, so a
     * test can assert both which events came and how many.
     */
    public static class Listener {
        final List<Integer> codes = new ArrayList<>();

        public void onEventMainThread(BusEvent event) {
            codes.add(event.getEventType());
        }
    }

    @Test
    public void statusOneReachesOnSuccessWithItsData() {
        Result<StartParamsEntity> result = new Result<>();
        ApiRequests.getStartParams(new HashMap<>(), result);
        StandIn.await(() -> result.done);
        assertNull(result.error);
        assertNotNull(result.data.getStart());
        assertFalse(result.data.getStart().getTitle().isEmpty());
    }

    @Test
    public void otherStatusReachesOnFailureWithTheServersMessage() {
        Map<String, String> params = new HashMap<>();
        // Credentials the server rejects; the assertion expects the server's message passed
        // through unchanged as errorMsg.
        params.put("mobile", "13800000001");
        params.put("password", "wrong-password");
        Result<UserEntity> result = new Result<>();
        ApiRequests.getUserInfo(params, result);
        StandIn.await(() -> result.done);
        assertEquals("手机号或密码错误", result.error);
    }

    @Test
    public void loggedOutStatusAlsoPostsBusEvent10003() {
        Listener listener = new Listener();
        // Registered before the request and unregistered in finally, so a failing assertion does
        // not leave this listener receiving events in later tests.
        EventBusHelper.register(listener);
        try {
            Result<Object> result = new Result<>();
            // The raw cast lets a Result<Object> stand for whatever entity type getUserCenter
            // expects, since only error and done are read; List.of(10003) checks that the event
            // came exactly once.
            ApiRequests.getUserCenter(new HashMap<>(), (DataCallback) result);
            StandIn.await(() -> result.done);
            assertNotNull(result.error);
            assertEquals(List.of(10003), listener.codes);
        } finally {
            EventBusHelper.unregister(listener);
        }
    }

    @Test
    public void requestCarriesHeaderInterceptorHeaders() {
        Result<StartParamsEntity> result = new Result<>();
        ApiRequests.getStartParams(new HashMap<>(), result);
        StandIn.await(() -> result.done);
        // lastRequest gives the latest request on that path, the one just sent; the OS and device
        // versions are only checked to be present, since their values depend on the runtime.
        ApiServer.Req request = server.lastRequest("api/start");
        assertEquals("android", request.headers.get("device-os"));
        assertFalse(request.headers.get("app-ver").isEmpty());
        assertFalse(request.headers.get("sign").isEmpty());
        assertNotNull(request.headers.get("os-ver"));
        assertNotNull(request.headers.get("device-ver"));
    }

    @Test
    public void connectTimeoutAndParseErrorsReachOnFailureWithTheCodesTexts() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket before the request leaves
        // nothing listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertEquals("网络异常，请检查网络", shopIconError("http://127.0.0.1:" + closedPort + "/"));

        MockWebServer web = new MockWebServer();
        // Answers are served in queue order: the first has data as a string where an object is
        // expected, so parsing fails; the second never answers, so the request waits out its
        // timeout.
        web.enqueue(new MockResponse().setBody("{\"data\":\"not an object\"}"));
        web.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        web.start();
        try {
            assertEquals("数据解析异常", shopIconError(web.url("/").toString()));
            assertEquals("网络不畅，请稍后再试！", shopIconError(web.url("/").toString()));
        } finally {
            web.shutdown();
        }
    }

    /**
     * Takes the base URL to call, so each case can point the request at a different server;
     * returns the error text, or null when onSuccess fired.
     */
    private String shopIconError(String url) {
        Result<String> result = new Result<>();
        ApiRequests.getShopIcon2(url, result);
        StandIn.await(() -> result.done);
        return result.error;
    }
}
