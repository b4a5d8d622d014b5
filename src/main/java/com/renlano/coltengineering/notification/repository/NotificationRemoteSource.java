/*
 * Sends notification requests to the gateway through Retrofit and reports results through a
 * RepoCallback. Each method first checks connectivity, then builds a query string and
 * Base64-encodes it with AppUtils. It passes that string with the token, and the answer arrives
 * later through enqueue. Every failure becomes a RepositoryError from HttpErrorFactory. A 2xx
 * reply other than 200 carries its own HTTP code; no network, a non-2xx reply, an unreadable body
 * or a transport failure all carry 999. The instance is a lazily created singleton that keeps the
 * first Context it was given.
 */
package com.renlano.coltengineering.notification.repository;

import android.content.Context;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.network.RetrofitInstanceCreator;
import com.renlano.coltengineering.network.RetrofitParserFactory;
import com.renlano.coltengineering.notification.model.NotificationHisModel;
import com.renlano.coltengineering.repositoryerror.httperror.HttpErrorFactory;
import com.renlano.coltengineering.tasks.data.repository.BetaTestUrlProvider;
import com.renlano.coltengineering.tasks.data.repository.TaskUrlProvider;
import com.renlano.coltengineering.tasks.sync.NotiUpdateResponse;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationRemoteSource {
    private static NotificationRemoteSource INSTANCE;

    private Context context;
    private TaskUrlProvider urlProvider;

    /**
     * The Context from the first call is kept for every later caller, and later arguments are
     * ignored.
     */
    public static NotificationRemoteSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new NotificationRemoteSource(context);
        }
        return INSTANCE;
    }

    private NotificationRemoteSource(Context context) {
        this.context = context;
        this.urlProvider = new BetaTestUrlProvider();
    }

    /**
     * Fetches the raw body and parses it with Gson into a list, rather than letting Retrofit
     * convert it. With no network it fails at once with code 999 and sends no request.
     */
    public void getNotificationHistory(String token, String userId, RepoCallback<List<NotificationHisModel>> callback) {

        if (AppUtils.isNetworkConnected(context)) {
            // The whole string, path prefix included, is Base64-encoded below into the single
            // parameter the gateway method takes. For example, user id 42 makes the string end in
            // ?user_id=42 before encoding.
            String params = "210831.150812.xfs?user_id=" + userId;
            String encryptedUrlParams = AppUtils.encodeBase64(params);
            RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON)
                    .getNotificationHistory(token, encryptedUrlParams)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // isSuccessful covers the 2xx range. A 2xx other than 200, such as
                            // 204, falls to the branch that reports its own code, while a null or
                            // non-2xx response reports 999.
                            if (response != null && response.isSuccessful()) {
                                if (response.code() == 200) {
                                    if (response.body() != null && response.body() != null) {
                                        List<NotificationHisModel> myModelList;
                                        try {
                                            // The TypeToken keeps the generic element type, so
                                            // Gson builds NotificationHisModel items instead of
                                            // plain maps.
                                            Type type = new TypeToken<List<NotificationHisModel>>() {}.getType();
                                            Gson gson = new Gson();
                                            myModelList = gson.fromJson(response.body().string(), type);
                                        } catch (IOException e) {
                                            // An I/O failure while reading the body is reported as
                                            // success with a null list, so callers of this method
                                            // must accept null.
                                            callback.onSuccess(null);
                                            return;
                                        } catch (Throwable e) {
                                            // Any other problem, for example malformed JSON,
                                            // becomes error 999.
                                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                                            return;
                                        }
                                        // Success is delivered outside the try block. An exception
                                        // thrown by the callback is therefore not caught and
                                        // turned into a parse error.
                                        callback.onSuccess(myModelList);
                                    } else {
                                        callback.onFailure(HttpErrorFactory.createHttpError(999));
                                    }
                                } else {
                                    callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                                }
                            } else {
                                callback.onFailure(HttpErrorFactory.createHttpError(999));
                            }
                        }

                        // Transport failures, such as a timeout or an unreachable host, also map
                        // to 999.
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        } else {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        }
    }

    /**
     * Marks one notification as seen on the server. The query carries the notification id and the
     * model's type as request_type, Base64-encoded like the history call. Retrofit parses the body
     * straight into NotiUpdateResponse.
     */
    public void updateNotificationSeenStatus(String token, NotificationHisModel model, RepoCallback<NotiUpdateResponse> callback) {
        if (AppUtils.isNetworkConnected(context)) {
            // For example, id 7 with type task gives a string ending in
            // ?notification_id=7&request_type=task before encoding.
            String params = "210922.130531.Tbn?notification_id=" + model.getNotificationId() + "&request_type=" + model.getType();
            String encryptedUrlParams = AppUtils.encodeBase64(params);
            RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON)
                    .updateNotificationSeenStatus(token, encryptedUrlParams)
                    .enqueue(new Callback<NotiUpdateResponse>() {
                        @Override
                        public void onResponse(Call<NotiUpdateResponse> call, Response<NotiUpdateResponse> response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.code() == 200) {
                                    if (response.body() != null && response.body() != null) {
                                        callback.onSuccess(response.body());
                                    }
                                } else {
                                    callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                                }
                            } else {
                                callback.onFailure(HttpErrorFactory.createHttpError(999));
                            }
                        }

                        @Override
                        public void onFailure(Call<NotiUpdateResponse> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        } else {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        }
    }

}
