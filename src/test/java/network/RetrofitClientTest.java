/*
 * Runs the Retrofit client against a fresh in-memory backend for each test and checks how answers
 * reach the caller: a code-200 envelope yields its data, a refused envelope surfaces as a
 * BaseException cause carrying the server's code and message, and a call without a stored token
 * fails as HTTP 401. setUp must run before any call.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import backend.BackendServer;

import com.cysaro.android.api.ApiService;
import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseException;
import com.cysaro.android.bean.UserInfo;
import com.cysaro.android.util.SpUtil;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {
    private BackendServer server;
    private ApiService api;

    @Before
    public void setUp() {
        server = BackendServer.start();
        // The port differs per run because start() binds port 0, so the URL is set again in every
        // setUp.
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl());
        api = RetrofitClient.getInstance().createRs(ApiService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static HashMap<String, String> phone(String phone) {
        HashMap<String, String> body = new HashMap<>();
        body.put("phone", phone);
        return body;
    }

    @Test
    public void successEnvelopeGivesDataAndTheStoredTokenIsSent() {
        BaseBean<UserInfo> login = api.login(phone("13800000001")).blockingFirst();
        // Stored before getUserInfo, whose path needs a Bearer token on the backend.
        SpUtil.setString("token", login.data.getToken().getAccess_token());

        assertEquals("13800000001", api.getUserInfo().blockingFirst().data.getPhone());
    }

    @Test
    public void failedEnvelopeBecomesBaseException() {
        try {
            // Fails the backend's check of a 1 followed by ten digits.
            api.login(phone("12")).blockingFirst();
            fail();
        } catch (RuntimeException e) {
            BaseException cause = (BaseException) e.getCause();
            assertEquals(400, cause.getErrorCode());
            assertEquals("手机号格式不正确", cause.getErrorMsg());
        }
    }

    @Test
    public void missingTokenStaysAnHttp401() {
        try {
            api.getUserInfo().blockingFirst();
            fail();
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }
}
