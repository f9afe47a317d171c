/*
 * Builds and caches the shared Retrofit for the host HostRepository gives. init loads the host and
 * builds eagerly, get builds lazily if needed, and reset drops the cache so the next get rebuilds
 * for the current host. Every client adds session headers and then runs AuthInterceptor. Results
 * are delivered on the main thread. Each Call is wrapped so that an HttpCallback's onStart and
 * onFinish surround the result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.jalmelio.gelivable.base.http.callback.HttpCallback;
import com.jalmelio.gelivable.base.http.host.model.HostRepository;
import com.jalmelio.gelivable.base.util.GsonProvider;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the repositories (Retrofit interfaces) against the host of HostRepository. Requests
 * carry the session's Authorization and tenant-id headers; an HttpCallback passed to enqueue gets
 * onStart before the request and onFinish after its result.
 */
public final class RepositoryProvider {

    private static final HostRepository hostRepository = new HostRepository();
    private static Retrofit retrofit;

    private RepositoryProvider() {
    }

    public static synchronized void init() {
        hostRepository.init();
        retrofit = build(hostRepository.getHost());
    }

    /**
     * Drops the client, so the next get builds it again for the current host.
     */
    public static synchronized void reset() {
        retrofit = null;
    }

    /**
     * Creates a fresh service proxy from the cached Retrofit; the lock keeps concurrent first
     * calls from building twice.
     */
    public static synchronized <T> T get(Class<T> service) {
        if (retrofit == null) {
            retrofit = build(hostRepository.getHost());
        }
        return retrofit.create(service);
    }

    /**
     * Builds a new, uncached client on every call and leaves the shared one untouched.
     */
    public static <T> T createForHost(Class<T> service, String host) {
        return build(host).create(service);
    }

    private static Retrofit build(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder builder = chain.request().newBuilder();
                    String auth = AuthSession.getInstance().getAuthorizationHeader();
                    // An Authorization header the request already sets wins over the session's,
                    // and none is added when the session has none.
                    if (auth != null && chain.request().header("Authorization") == null) {
                        builder.header("Authorization", auth);
                    }
                    // The device and app description, version included, as AgentInfoProvider builds it.
                    builder.header("User-Agent", AgentInfoProvider.getInstance().getNAgentInfo());
                    // A tenant id of 0 means no tenant, so the header is left off.
                    long tenantId = AuthSession.getInstance().getTenantId();
                    if (tenantId != 0) {
                        builder.header("tenant-id", String.valueOf(tenantId));
                    }
                    // Interceptors run in the order added, so AuthInterceptor sees the request
                    // with these headers already set.
                    return chain.proceed(builder.build());
                })
                .addInterceptor(new AuthInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Results arrive on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addCallAdapterFactory(new CallbackHooks())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getInstance().getGson()))
                .build();
    }

    /**
     * Wraps every Call so that enqueue runs the HttpCallback's onStart and onFinish.
     */
    private static final class CallbackHooks extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null for non-Call return types lets Retrofit try the next adapter factory.
            if (getRawType(returnType) != Call.class) {
                return null;
            }
            // Takes the adapter Retrofit would have chosen without this factory and wraps what it
            // returns. Response typing and thread delivery therefore stay as they were.
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Call<Object>> next =
                    (CallAdapter<Object, Call<Object>>) retrofit.nextCallAdapter(this, returnType, annotations);
            return new CallAdapter<Object, Call<Object>>() {
                @Override
                public Type responseType() {
                    return next.responseType();
                }

                @Override
                public Call<Object> adapt(Call<Object> call) {
                    return new HookedCall<>(next.adapt(call));
                }
            };
        }
    }

    private static final class HookedCall<T> implements Call<T> {
        private final Call<T> delegate;

        HookedCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            // Plain callbacks pass straight through, unwrapped, with no hooks.
            if (!(callback instanceof HttpCallback)) {
                delegate.enqueue(callback);
                return;
            }
            final HttpCallback<T> hooks = (HttpCallback<T>) callback;
            // onStart runs on the enqueuing thread, before the request is queued, and receives the
            // wrapper. The later callbacks receive the call the delegate reports.
            hooks.onStart(this);
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // onFinish follows onResponse or onFailure, whichever one the delegate
                    // delivers.
                    hooks.onResponse(call, response);
                    hooks.onFinish(call);
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    hooks.onFailure(call, t);
                    hooks.onFinish(call);
                }
            });
        }

        @Override
        public Response<T> execute() throws IOException {
            // Synchronous execution bypasses the hooks.
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // Wraps the clone again, so a retried call keeps its hooks.
            return new HookedCall<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
