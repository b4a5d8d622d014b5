package com.renlano.coltengineering.network;

import android.os.Handler;
import android.os.Looper;

import com.renlano.coltengineering.constant.AppURLConstant;

import java.util.EnumMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * Holds the one HTTP client of the app (WebserviceManager uses it too) and the Retrofit
 * interfaces built on it.
 * <p>
 * When the system property {@value #GATEWAY_PROPERTY} is set to a base such as
 * "http://localhost:8089", every request's scheme, host and port are replaced with that base's;
 * path and query stay. Unset, the URLs are used as written.
 */
public class RetrofitInstanceCreator {

    public static final String GATEWAY_PROPERTY = "coltengineering.gateway";

    /**
     * Created lazily and shared by all callers. The synchronized getter keeps two threads from
     * building two clients.
     */
    private static OkHttpClient client;
    /**
     * One interface per parser type, cached so Retrofit builds each proxy only once.
     */
    private static final Map<RetrofitParserFactory.ParserType, DGatewayApiInterface> apis =
            new EnumMap<>(RetrofitParserFactory.ParserType.class);

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read on every request, so setting or clearing the property takes effect
                        // without rebuilding the client.
                        String base = System.getProperty(GATEWAY_PROPERTY);
                        // HttpUrl.parse gives null for an unparseable base, and the request then
                        // keeps its URL.
                        HttpUrl baseUrl = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
                        if (baseUrl != null) {
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(baseUrl.scheme())
                                    .host(baseUrl.host())
                                    .port(baseUrl.port())
                                    .build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }

    public static synchronized DGatewayApiInterface getDGatewayApiInterface(RetrofitParserFactory.ParserType parserType) {
        DGatewayApiInterface api = apis.get(parserType);
        if (api == null) {
            api = new Retrofit.Builder()
                    // Every method names its full URL; the base only has to be valid.
                    .baseUrl(AppURLConstant.GATEWAY_API_URL + "/")
                    .client(getClient())
                    // Callbacks on the main thread, as Retrofit does on a device (it only finds
                    // Android by the Dalvik VM name, which a JVM host lacks).
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .addConverterFactory(RetrofitParserFactory.getConverterFactory(parserType))
                    .build()
                    .create(DGatewayApiInterface.class);
            apis.put(parserType, api);
        }
        return api;
    }
}
