/*
 * Checks how BaseObserver turns each failure into the single message it passes to onError(String).
 * An anonymous observer records the messages, and a stub view records the codes handed to
 * onErrorCode. messageFor builds its observer with a null view, so only the message mapping is
 * tested. The last test repeats the server-error case with the recording view, to see that error
 * reach both the view and the message exactly once.
 */
package com.cysaro.android.base;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.HttpException;
import retrofit2.Response;

public class BaseObserverTest {
    /**
     * Shared across calls; messageFor clears it before each failure.
     */
    private final List<String> messages = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();

    private final BaseView view = new BaseView() {
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void onErrorCode(BaseBean model) {
            codes.add(model.code);
        }
    };

    /**
     * The view may be null, as messageFor passes; with a view, server errors also reach
     * onErrorCode.
     */
    private BaseObserver<Object> observer(BaseView view) {
        return new BaseObserver<Object>(view) {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(String necessaryErrorInfo) {
                messages.add(necessaryErrorInfo);
            }
        };
    }

    private String messageFor(Throwable e) {
        messages.clear();
        observer(null).onError(e);
        // Requires exactly one message per failure, so a mapping that reports twice or not at all
        // fails here.
        assertEquals(1, messages.size());
        return messages.get(0);
    }

    @Test
    public void eachFailureBecomesItsMessage() {
        assertEquals("连接错误", messageFor(new ConnectException()));
        assertEquals("连接错误", messageFor(new UnknownHostException()));
        assertEquals("连接超时", messageFor(new SocketTimeoutException()));
        assertEquals("解析数据失败", messageFor(new JsonParseException("bad")));
        assertEquals("未知错误", messageFor(new IllegalStateException()));
        // A null throwable still maps to the unknown-error text rather than throwing.
        assertEquals("未知错误", messageFor(null));
        // Both cases wrap an empty error body. Status 500 gives the generic network text, while
        // 401 gets its own login-expired text.
        assertEquals("网络问题", messageFor(new HttpException(Response.error(500, ResponseBody.create(null, "")))));
        assertEquals("登录失效，请重新登录", messageFor(new HttpException(Response.error(401, ResponseBody.create(null, "")))));
    }

    @Test
    public void serverErrorReachesTheViewAndTheMessageOnce() {
        assertEquals("余额不足", messageFor(new BaseException(400, "余额不足")));

        messages.clear();
        observer(view).onError(new BaseException(400, "余额不足"));
        // The code 400 carried by the BaseException is forwarded to the view once, and the
        // server's own text becomes the message.
        assertEquals(List.of(400), codes);
        assertEquals(List.of("余额不足"), messages);
    }
}
