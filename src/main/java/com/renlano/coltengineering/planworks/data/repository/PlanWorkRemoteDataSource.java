/*
 * Sends raise requests for planned work to the gateway and turns each outcome into a call on a
 * RaisePlanWorkCallback. Both raise overloads follow the same path: check connectivity, get a JSON
 * Retrofit interface, send the body with a Base64 connect value, then map the HTTP reply. The
 * first overload serializes a RaisePlanWorkModule with Gson; the second sends a prebuilt JSON
 * string unchanged. The singleton keeps the Context from its first getInstance call until destroy.
 */
package com.renlano.coltengineering.planworks.data.repository;

import android.content.Context;

import com.renlano.coltengineering.network.DGatewayApiInterface;
import com.renlano.coltengineering.network.RetrofitInstanceCreator;
import com.renlano.coltengineering.network.RetrofitParserFactory;
import com.renlano.coltengineering.planworks.data.model.request.raise.RaisePlanWorkModule;
import com.renlano.coltengineering.planworks.data.model.response.raise.PlannedWorkResponse;
import com.renlano.coltengineering.repositoryerror.httperror.HttpErrorFactory;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanWorkRemoteDataSource {
    private static PlanWorkRemoteDataSource INSTANCE = null;
    private final String X_CONNECT_T = "X_CONNECT_T_PLACEHOLDER";
    private final String OLD_X_CONNECT_T = "OLD_X_CONNECT_T_PLACEHOLDER";


    private Context context;

    public static PlanWorkRemoteDataSource getInstance (Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PlanWorkRemoteDataSource(context);
        }
        return INSTANCE;
    }

    private PlanWorkRemoteDataSource (Context context) {
        this.context = context;
    }

    public static void destroy() {
        INSTANCE = null;
    }

    public void raise(String token, RaisePlanWorkModule planWorkModule, final RaisePlanWorkCallback callback) {
        // When offline, no request is built and the callback gets the same 999 code used for
        // transport failures, so callers cannot tell the two cases apart.
        if (AppUtils.isNetworkConnected(context)) {
            DGatewayApiInterface dGatewayApiInterface = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);

            // The connect value is Base64 of a fixed string, computed on every call, and is passed
            // with the token to raisePlanWork.
            final String connectT = AppUtils.encodeBase64("RAISE_X_CONNECT_T_PLACEHOLDER");

            Gson gson = new Gson();
            // A plain new Gson() writes every non-transient field of the module regardless of
            // @Expose, and omits fields that are null by default.
            String body = gson.toJson(planWorkModule);

            // The body is sent with an explicit UTF-8 JSON media type; enqueue runs the call
            // asynchronously, so raise returns before any callback fires.
            Call<PlannedWorkResponse> call = dGatewayApiInterface.raisePlanWork(token, connectT, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
            call.enqueue(new Callback<PlannedWorkResponse>() {
                @Override
                public void onResponse(Call<PlannedWorkResponse> call, Response<PlannedWorkResponse> response) {
                    // Only status 200 counts as a transport success; any other code, such as 404,
                    // is passed on unchanged, giving createHttpError(404).
                    if (response != null && response.code() == 200) {
                        if (response.body() != null) {
                            PlannedWorkResponse workResponse = response.body();
                            // The match is case-sensitive on "Success"; a null status counts as failure.
                            // A 200 with another status fails with code 200.
                            if ("Success".equals(workResponse.getStatus())) {
                                callback.onSuccess(workResponse);
                            } else {
                                callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                            }
                        }
                    } else {
                        callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                    }
                }

                @Override
                public void onFailure(Call<PlannedWorkResponse> call, Throwable t) {
                    // Any Throwable from the call, such as a timeout or a refused connection,
                    // becomes code 999, and the Throwable itself is not passed on.
                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        } else {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        }
    }

    /**
     * Same flow as the overload above, but the body string must already be the JSON the gateway
     * expects, since it is wrapped without parsing or checks.
     */
    public void raise(String token, String body, final RaisePlanWorkCallback callback) {
        if (AppUtils.isNetworkConnected(context)) {
            DGatewayApiInterface dGatewayApiInterface = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);

            final String connectT = AppUtils.encodeBase64("RAISE_X_CONNECT_T_PLACEHOLDER");
            Call<PlannedWorkResponse> call = dGatewayApiInterface.raisePlanWork(token, connectT, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body));
            call.enqueue(new Callback<PlannedWorkResponse>() {
                @Override
                public void onResponse(Call<PlannedWorkResponse> call, Response<PlannedWorkResponse> response) {
                    if (response != null && response.code() == 200) {
                        if (response.body() != null) {
                            PlannedWorkResponse workResponse = response.body();
                            if ("Success".equals(workResponse.getStatus())) {
                                callback.onSuccess(workResponse);
                            } else {
                                callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                            }
                        }
                    } else {
                        callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                    }
                }

                @Override
                public void onFailure(Call<PlannedWorkResponse> call, Throwable t) {
                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        } else {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        }
    }
}
