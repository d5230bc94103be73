/*
 * Builds one shared Retrofit client for the app's service interfaces and adds two things to every
 * call: an Authorization header taken from the stored token, and a check of the response envelope
 * that turns an unsuccessful BaseBean into a BaseException error on the Observable. Callers get a
 * service through getInstance().create or createRs. retrofit() builds the client lazily and builds
 * it again whenever the base-URL system property changes, which is what Backend.start relies on
 * when it points the app at its local server.
 */
package network;

import android.text.TextUtils;

import com.cysaro.android.base.BaseBean;
import com.cysaro.android.base.BaseException;
import com.cysaro.android.util.SpUtil;

import io.reactivex.Observable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @Desc: 网络请求的入口。服务器地址取系统属性 {@value #BASE_URL_PROPERTY}，未设置时为占位地址；
 * 每个请求带上保存的 token，外层 code 不是成功时转成 BaseException
 */
public class RetrofitClient {
    public static final String BASE_URL_PROPERTY = "cysaro.baseUrl";
    private static final String DEFAULT_BASE_URL = "https://api.company.example/";

    /**
     * Created on first use under the class lock, and it holds the only cached Retrofit.
     */
    private static RetrofitClient instance;
    private Retrofit retrofit;

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * Each service is bound to the Retrofit current at this moment, so a service made before the
     * URL property changes keeps the old address.
     */
    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    public <T> T createRs(Class<T> service) {
        return create(service);
    }

    /**
     * 地址设置改变后重新创建 Retrofit
     */
    private synchronized Retrofit retrofit() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // The check compares strings, so the cached client is reused only while the property's
        // text equals the URL string Retrofit stored.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder requestBuilder = chain.request().newBuilder();
                        // The token is read on every request rather than when the client is built,
                        // so a token saved after login applies at once. With no token, the header
                        // is left off.
                        String token = SpUtil.getString("token");
                        if (!TextUtils.isEmpty(token)) {
                            requestBuilder.header("Authorization", "Bearer " + token);
                        }
                        return chain.proceed(requestBuilder.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new EnvelopeCallAdapterFactory())
                    .build();
        }
        return retrofit;
    }

    static Observable<Object> checkEnvelope(Object body) {
        if (body instanceof BaseBean && !((BaseBean) body).isSuccess()) {
            BaseBean bean = (BaseBean) body;
            // The envelope's code and msg become the error, so subscribers see a failure even
            // though the HTTP call itself succeeded.
            return Observable.error(new BaseException(bean.code, bean.msg));
        }
        // A body that is not a BaseBean, or a successful one, passes through unchanged.
        return Observable.just(body);
    }

    /**
     * RxJava2 的 Observable 之后再检查外层 code
     */
    private static class EnvelopeCallAdapterFactory extends CallAdapter.Factory {
        private final RxJava2CallAdapterFactory rxFactory = RxJava2CallAdapterFactory.create();

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Object> delegate =
                    (CallAdapter<Object, Object>) rxFactory.get(returnType, annotations, retrofit);
            // Null tells Retrofit this factory cannot handle the return type, so Retrofit tries
            // its other factories, for example for a plain Call.
            if (delegate == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // Delegating keeps the inner body type, so Gson parses into the BaseBean type
                    // rather than the Observable.
                    return delegate.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Object adapted = delegate.adapt(call);
                    if (adapted instanceof Observable) {
                        // The flatMap runs after the body is parsed, so an unsuccessful envelope
                        // ends the stream with a BaseException instead of reaching onNext.
                        return ((Observable<?>) adapted).flatMap(RetrofitClient::checkEnvelope);
                    }
                    // Any other adapted type is returned exactly as the delegate made it.
                    return adapted;
                }
            };
        }
    }
}
