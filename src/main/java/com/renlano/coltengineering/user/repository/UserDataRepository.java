/*
 * Runs login on a private single background thread and posts its outcome back to the main thread,
 * while the gateway calls use Retrofit's enqueue. Every gateway call passes its endpoint path
 * through AppUtils.encodeBase64. The three password calls share PasswordCallback, which sorts out
 * HTTP status, empty bodies and transport errors before each call reads the reply's status. Roles
 * and OCNs come from the row that a successful login inserts.
 */
package com.renlano.coltengineering.user.repository;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.renlano.coltengineering.constant.AppURLConstant;
import com.renlano.coltengineering.database.AppDatabase;
import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.model.response.VersionDescriptionResponse;
import com.renlano.coltengineering.network.DGatewayApiInterface;
import com.renlano.coltengineering.network.RetrofitInstanceCreator;
import com.renlano.coltengineering.network.RetrofitParserFactory;
import com.renlano.coltengineering.network.WebserviceManager;
import com.renlano.coltengineering.preference.SharedPreferencesManager;
import com.renlano.coltengineering.profile.data.requestmodel.ChangePasswordRequest;
import com.renlano.coltengineering.repositoryerror.RepositoryError;
import com.renlano.coltengineering.repositoryerror.httperror.HttpErrorFactory;
import com.renlano.coltengineering.user.login.data.response.LoginResponseModel;
import com.renlano.coltengineering.user.resetpassword.data.requestmodel.ResetPasswordRequest;
import com.renlano.coltengineering.user.resetpassword.data.responsemodel.ResetPasswordResponse;
import com.renlano.coltengineering.user.resetpassword.data.responsemodel.RpJsonResponse;
import com.renlano.coltengineering.utility.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in user (preferences), the user's roles and OCNs (Room's users table, written at
 * login), and the account calls to the gateway. See DGatewayApiInterface for the protocol.
 */
public class UserDataRepository implements UserDataSource {

    private static final String CHANGE_PASSWORD_URL = "changePassword";
    /**
     * The user id is appended as given, without URL encoding, before the whole string is Base64
     * encoded.
     */
    private static final String REQUEST_OTP_URL = "requestOtp?userId=";
    private static final String RESET_PASSWORD_URL = "resetPassword";
    /**
     * Compared case-sensitively, so a reply status of "success" counts as a failure.
     */
    private static final String SUCCESS = "SUCCESS";

    private static UserDataRepository INSTANCE;

    private final Application application;
    /**
     * A single worker thread, so overlapping login calls run one after another in the order they
     * were made.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The first call fixes the Application; later calls return the same instance and ignore their
     * argument until destroy is called.
     */
    public static UserDataRepository getInstance(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new UserDataRepository(application);
        }
        return INSTANCE;
    }

    private UserDataRepository(Application application) {
        this.application = application;
    }

    public static void destroy() {
        // The next getInstance builds a fresh repository with its own executor and handler.
        INSTANCE = null;
    }

    /**
     * SOAP login; on success the user with roles and OCNs is stored in the users table.
     */
    @Override
    public void login(String userName, String password, OnLoginCallback callback) {
        executor.execute(() -> {
            try {
                LoginResponseModel model = WebserviceManager.login(userName, password);
                if (model != null && "True".equalsIgnoreCase(model.getAuth())) {
                    // Written on the worker thread and before onSuccess is posted, so role and OCN
                    // lookups made from the success callback already find the row.
                    AppDatabase.getInstance(application).userDao().insertUser(model);
                    User user = WebserviceManager.toUser(model);
                    mainHandler.post(() -> callback.onSuccess(user));
                } else if (model != null && model.getMsg() != null) {
                    mainHandler.post(callback::onInvalidCredentials);
                } else {
                    mainHandler.post(() -> callback.onFailure(HttpErrorFactory.createHttpError(999)));
                }
            } catch (WebserviceManager.ServerError e) {
                // Carries the code from ServerError instead of 999.
                mainHandler.post(() -> callback.onFailure(HttpErrorFactory.createHttpError(e.code)));
            } catch (Exception e) {
                // Any other exception, including one from the database insert above, ends as code
                // 999 rather than escaping the worker thread.
                mainHandler.post(() -> callback.onFailure(HttpErrorFactory.createHttpError(999)));
            }
        });
    }

    public User getUser() {
        // Comes from preferences, not from the users table, so this call does not touch the
        // database.
        return SharedPreferencesManager.getUserValue(application);
    }

    public List<String> getRoles(String email) {
        // Queries Room on the calling thread and never returns null: a missing row or a null list
        // gives a new empty list.
        LoginResponseModel model = AppDatabase.getInstance(application).userDao().getUserByEmail(email);
        return model == null || model.getRoleList() == null ? new ArrayList<>() : model.getRoleList();
    }

    public List<String> getOCNs(String email) {
        LoginResponseModel model = AppDatabase.getInstance(application).userDao().getUserByEmail(email);
        return model == null || model.getOCNList() == null ? new ArrayList<>() : model.getOCNList();
    }

    public void getVersionDescription(String token, String versionId, RepoCallback<VersionDescriptionResponse> callback) {
        // versionId fills the URL template before the result is Base64 encoded.
        String url = String.format(AppURLConstant.VERSION_DESCRIPTION_URL, versionId);
        api().getVersionDescription(token, AppUtils.encodeBase64(url)).enqueue(new Callback<VersionDescriptionResponse>() {
            @Override
            public void onResponse(Call<VersionDescriptionResponse> call, Response<VersionDescriptionResponse> response) {
                // Only 200 counts as success, so a 201 or 204 goes to onFailure; a 200 with no
                // body passes null to onSuccess.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                }
            }

            @Override
            public void onFailure(Call<VersionDescriptionResponse> call, Throwable t) {
                // Transport errors, such as no network or a failed parse, have no HTTP status and
                // map to 999.
                callback.onFailure(HttpErrorFactory.createHttpError(999));
            }
        });
    }

    @Override
    public void changePassword(ChangePasswordRequest request, String token, OnPasswordChangedCallback callback) {
        // The token goes with the request, and the request object is sent as its JSON body.
        api().changePassword(token, AppUtils.encodeBase64(CHANGE_PASSWORD_URL), json(request))
                .enqueue(new PasswordCallback(callback::onFailure) {
                    @Override
                    void onReply(RpJsonResponse reply) {
                        if (SUCCESS.equals(reply.getStatus())) {
                            callback.onSuccess();
                        } else {
                            // Any status other than SUCCESS, even an empty one, is reported as an
                            // invalid password format.
                            callback.onInvalidPasswordFormatError();
                        }
                    }
                });
    }

    @Override
    public void requestOtp(String userId, OnOtpRequestCallback callback) {
        api().requestOtp(AppUtils.encodeBase64(REQUEST_OTP_URL + userId))
                .enqueue(new PasswordCallback(callback::onFailure) {
                    @Override
                    void onReply(RpJsonResponse reply) {
                        if (SUCCESS.equals(reply.getStatus())) {
                            // Passes the reply's message to onSuccess.
                            callback.onSuccess(reply.getMessage());
                        } else {
                            callback.onInvalidUserId();
                        }
                    }
                });
    }

    @Override
    public void resetPassword(ResetPasswordRequest request, OnPasswordResetCallback callback) {
        api().resetPassword(AppUtils.encodeBase64(RESET_PASSWORD_URL), json(request))
                .enqueue(new PasswordCallback(callback::onFailure) {
                    @Override
                    void onReply(RpJsonResponse reply) {
                        if (SUCCESS.equals(reply.getStatus())) {
                            callback.onSuccess();
                        } else {
                            // A 200 reply whose status is not SUCCESS is treated as a wrong
                            // verification code.
                            callback.onVerificationCodeError();
                        }
                    }
                });
    }

    private static DGatewayApiInterface api() {
        return RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
    }

    private static RequestBody json(Object request) {
        // Serializes with a default Gson, so null fields are left out of the body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(request));
    }

    /**
     * A 200 with a reply goes to onReply; any other status, a missing reply or a transport error
     * goes to the failure handler as HttpErrorFactory's error (999 when there is no status).
     */
    private abstract static class PasswordCallback implements Callback<ResetPasswordResponse> {

        /**
         * A single-method interface, so each call site can pass its callback's onFailure as a
         * method reference.
         */
        interface FailureHandler {
            void onFailure(RepositoryError error);
        }

        private final FailureHandler failureHandler;

        PasswordCallback(FailureHandler failureHandler) {
            this.failureHandler = failureHandler;
        }

        abstract void onReply(RpJsonResponse reply);

        @Override
        public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
            // Checked in this order: a non-200 status first, then a missing body or inner reply,
            // so onReply always receives a non-null reply.
            if (response.code() != 200) {
                failureHandler.onFailure(HttpErrorFactory.createHttpError(response.code()));
            } else if (response.body() == null || response.body().getResponse() == null) {
                failureHandler.onFailure(HttpErrorFactory.createHttpError(999));
            } else {
                onReply(response.body().getResponse());
            }
        }

        @Override
        public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
            // A transport error has no status, so it maps to 999 like the other failures without a
            // code.
            failureHandler.onFailure(HttpErrorFactory.createHttpError(999));
        }
    }
}
