/*
 * OkHttp interceptor that puts AppGlobals.getChannel() into the Authorization header of outgoing
 * requests that lack one, then passes the request on down the chain.
 */
package unnamed;

import com.jalmelio.gelivable.base.AppGlobals;
import com.jalmelio.gelivable.base.util.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder;
        // An existing non-empty Authorization header is kept as is; the channel value only fills a
        // missing or empty one.
        if (!StringUtils.isEmpty(originalRequest.header("Authorization"))) {
            builder = originalRequest.newBuilder();
        } else {
            // With no channel value the request is rebuilt unchanged.
            if (StringUtils.isEmpty(AppGlobals.getChannel())) {
                builder = originalRequest.newBuilder();
            } else {
                builder = originalRequest.newBuilder().header("Authorization", AppGlobals.getChannel());
            }
        }
        return chain.proceed(builder.build());
    }
}
