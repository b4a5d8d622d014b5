/*
 * Sends task, note, attachment, action, help and notification requests to a remote gateway and
 * hands each result to the RepoCallback passed in. Most methods follow one pattern: check
 * connectivity through AppUtils, build a path string with query parameters, encode it with
 * AppUtils.encodeBase64, and enqueue a Retrofit call with the caller's token on a
 * DGatewayApiInterface from RetrofitInstanceCreator. Responses are mapped to onSuccess with the
 * parsed body, or to onFailure with an error from HttpErrorFactory. The error uses 999 for
 * offline, network and missing-body cases, and in most methods the status code itself for a 2xx
 * code other than 200. Write requests send JSON bodies, built with Gson in every case except
 * assignActivity, and the two action saves and raiseHelpQuery add file parts after removing the
 * files from the model. A single shared instance keeps the Context for the connectivity check and
 * a Handler that delays two of the offline failures.
 */
package com.renlano.coltengineering.tasks.data.repository;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.renlano.coltengineering.global.RepoCallback;
import com.renlano.coltengineering.network.DGatewayApiInterface;
import com.renlano.coltengineering.network.RetrofitInstanceCreator;
import com.renlano.coltengineering.network.RetrofitParserFactory;
import com.renlano.coltengineering.notification.model.NotificationRequest;
import com.renlano.coltengineering.notification.model.NotificationResponse;
import com.renlano.coltengineering.repositoryerror.httperror.HttpErrorFactory;
import com.renlano.coltengineering.roles.AppUiLoader;
import com.renlano.coltengineering.tasks.actions.data.model.ActionAttachment;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.actions.data.model.response.InstallationActionRes;
import com.renlano.coltengineering.tasks.data.model.RaiseHelp;
import com.renlano.coltengineering.tasks.data.model.response.ActivityAssignRes;
import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValue;
import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValues;
import com.renlano.coltengineering.tasks.data.model.response.InstallationAttachment;
import com.renlano.coltengineering.tasks.data.model.response.InstallationNote;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceAttachment;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceNote;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceNotesResponse;
import com.renlano.coltengineering.tasks.data.model.response.NotesResponse;
import com.renlano.coltengineering.tasks.data.model.response.OcnUser;
import com.renlano.coltengineering.tasks.data.model.response.RelatedJobViewMoreResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;
import com.renlano.coltengineering.tasks.data.model.response.TaskModel;
import com.renlano.coltengineering.tasks.data.model.response.TaskResponse;
import com.renlano.coltengineering.tasks.filter.FilterQueryString;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves the whole app. Apart from the fields set in the constructor, the only
 * outside state read is the static AppUiLoader.roleFilterQuery in loadTasks.
 */
public class TaskRemoteDataSource {

    private static final String TAG = "TaskRemoteDataSource";

    /**
     * Created lazily by getInstance and cleared by destroy. The Context handed over by the first
     * caller is kept until destroy runs.
     */
    private static TaskRemoteDataSource INSTANCE;
    /**
     * Used only to delay the offline failure of loadInstallationDetails and
     * loadMaintenanceDetails. It is bound to the Looper of the thread that built the instance, so
     * those delayed callbacks run on that thread.
     */
    private Handler handler;
    /**
     * Held for the lifetime of the instance and read only by the AppUtils.isNetworkConnected
     * checks at the start of each method.
     */
    private Context context;
    private TaskUrlProvider urlProvider;

    /**
     * The argument is used only when no instance exists. Later calls return the existing object
     * and ignore their Context, so a different Context takes effect only after destroy.
     */
    public static TaskRemoteDataSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TaskRemoteDataSource(context);
        }
        return INSTANCE;
    }

    /**
     * The no-argument Handler constructor binds to the current thread's Looper and throws if that
     * thread has none. The first getInstance call, and the first one after destroy, therefore has
     * to come from a thread with a Looper, such as the main thread.
     */
    private TaskRemoteDataSource(Context context) {
        this.context = context;
        this.urlProvider = new BetaTestUrlProvider();
        this.handler = new Handler();
    }

    /**
     * Drops only the static reference. Callers that kept the old instance can still use it, and
     * the next getInstance builds a fresh one with a new Handler and the Context given then.
     */
    public static void destroy() {
        INSTANCE = null;
    }

    /**
     * Fetches one installation job by id and reference. The body is reported only when it carries
     * a non-null event-parameter pair; anything else becomes a failure.
     */
    public void loadInstallationDetails(String token, String jobId, String jobReference, final RepoCallback<TaskDetailsResponse> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            // Unlike most methods here, the offline failure is posted 500 ms later on the
            // Handler's thread. It is not delivered before this method returns, so in this case
            // the callback never runs inside the caller's stack.
            handler.postDelayed(() -> callback.onFailure(HttpErrorFactory.createHttpError(999)), 500);
        } else {
            String EMPTY_INSTALLATION_DETAILS = "201019.081958.MGr?type=job";
            // jobId and jobReference are appended as given, without escaping. For example, jobId
            // "7" and jobReference "R1" give "...?type=job&pomJobId=7&pomJobReference=R1" before
            // encoding.
            String url = EMPTY_INSTALLATION_DETAILS +
                    "&pomJobId=" + jobId +
                    "&pomJobReference=" + jobReference;

            // A gateway interface is fetched from RetrofitInstanceCreator on each call rather than
            // kept in a field. The encoded path string is passed as the second argument, after the
            // token.
            Call<TaskDetailsResponse> call = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON)
                    .getInstallationDetails(token, AppUtils.encodeBase64(url));

            // enqueue runs the request asynchronously. Retrofit invokes exactly one of onResponse
            // or onFailure below, and each branch inside them ends in exactly one callback call.
            call.enqueue(new Callback<TaskDetailsResponse>() {
                @Override
                public void onResponse(Call<TaskDetailsResponse> call, Response<TaskDetailsResponse> response) {

                    // isSuccessful is true for codes 200 to 299. A 404 or 500 therefore lands in
                    // the outer else and is reported as 999, while a 2xx other than 200, such as
                    // 204, reaches the inner else and is reported with its own code.
                    if (response != null && response.isSuccessful()) {
                        if (response.code() == 200) {
                            // A 200 with no body, or with a body whose event-parameter pair is
                            // null, is treated as a failure rather than passed on as an empty
                            // result.
                            if (response.body() != null && response.body().getEventParameterPair() != null) {

                                TaskDetailsResponse taskDetailsResponse = response.body();
                                taskDetailsResponse.getEventParameterPair();
                                callback.onSuccess(response.body());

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

                @Override
                public void onFailure(Call<TaskDetailsResponse> call, Throwable t) {
                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        }
    }

    /**
     * Builds the filtered task-list query from the FilterQueryString and the static role filter,
     * then returns the task list found inside the response's inner response object.
     */
    public void loadTasks(String token, String userFilter, FilterQueryString query, final RepoCallback<List<TaskModel>> loadTasksCallback) {
        if (!AppUtils.isNetworkConnected(context)) {
            // Here the offline failure is delivered synchronously, before loadTasks returns.
            loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            DGatewayApiInterface apiInterface = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);

            // a role filter replaces the request type filter
            if (AppUiLoader.roleFilterQuery == null || AppUiLoader.roleFilterQuery.equals("")) {
                // An empty request type stays empty and adds nothing to the URL. A non-empty one
                // is prefixed with '&', and the prefixed value is stored back into the query.
                if (!query.getRequestType().equals("")) {
                    query.setRequestType("&" + query.getRequestType());
                }
            } else {
                // The role filter from AppUiLoader takes precedence over the query's own request
                // type. With roleFilterQuery "R", the request type becomes "&R" whatever it held
                // before.
                query.setRequestType("&" + AppUiLoader.roleFilterQuery);
            }


            // Each non-empty part gets its '&' written back into the query object, so passing the
            // same object to loadTasks again adds a second '&' in front of values that already
            // start with one. Empty parts stay empty and vanish from the URL.
            if (!query.getStatus().equals("")) {
                query.setStatus("&" + query.getStatus());
            }
            if (!query.getDate().equals("")) {
                query.setDate("&" + query.getDate());
            }
            if (!query.getSort().equals("")) {
                query.setSort("&" + query.getSort());
            }
            if (!query.getSearch().equals("")) {
                query.setSearch("&" + query.getSearch());
            }
            if (!query.getEndParam().equals("")) {
                query.setEndParam("&" + query.getEndParam());
            }
            // The user filter follows "facet=on&" with no prefix, and the end parameter follows
            // the fixed collection and rows=500 part. Example: user filter "U", status "S" and
            // every other part empty give
            // "...facet.field=STATUS_s_fct&facet=on&U&S&collection=feapps,feappsPOM&rows=500".
            String reqUrl = "200915.171400.QBO?facet.field=STATUS_s_fct&facet=on&" + query.getUserFilter() + query.getRequestType() + query.getStatus() + query.getDate() + query.getSort() + query.getSearch() + "&collection=feapps,feappsPOM&rows=500" + query.getEndParam();

            // The whole query string, parameters included, is encoded as one value; the debug log
            // below prints it in unencoded form.
            String taskListRequest = AppUtils.encodeBase64(reqUrl);
            Log.d("Task Remote Source", "loadTasks: " + reqUrl);

            // Response handling matches loadInstallationDetails. Only a 200 whose body has a
            // non-null inner response succeeds, and the task list taken from it is passed on
            // without further checks.
            apiInterface.getTasks(token, taskListRequest).enqueue(new Callback<TaskResponse>() {
                @Override
                public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                    if (response != null && response.isSuccessful()) {
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getResponse() != null) {
                                List<TaskModel> tasks = response.body().getResponse().getTasks();
                                loadTasksCallback.onSuccess(tasks);
                            } else {
                                loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                            }
                        } else {
                            loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                        }
                    } else {
                        loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                    }
                }

                @Override
                public void onFailure(Call<TaskResponse> call, Throwable t) {
                    loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        }
    }


    /**
     * Loads the notes of one installation task by id and reference. A 200 whose body has no notes
     * list fails with 999, so an empty list and a missing list are reported differently.
     */
    public void loadInstallationNotes(String token, String taskId, String taskReference, final RepoCallback<List<InstallationNote>> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            String EMPTY_INSTALLATION_NOTES = "201019.081958.MGr?type=notes";
            String url = EMPTY_INSTALLATION_NOTES +
                    "&pomTaskId=" + taskId +
                    "&pomTaskReference=" + taskReference;

            DGatewayApiInterface installationNotesApiInterface = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            // The path uses the same prefix as loadInstallationDetails, with type=notes and task
            // parameters instead of job parameters.
            installationNotesApiInterface.getInstallationNotes(token, AppUtils.encodeBase64(url)).enqueue(
                    new Callback<NotesResponse>() {
                        @Override
                        public void onResponse(Call<NotesResponse> call, Response<NotesResponse> response) {
                            if (response != null && response.isSuccessful()) {
                                if (response.code() == 200) {
                                    if (response.body() != null && response.body().getInstallationNotes() != null) {
                                        List<InstallationNote> installationNotes = response.body().getInstallationNotes();
                                        callback.onSuccess(installationNotes);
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

                        @Override
                        public void onFailure(Call<NotesResponse> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        }
    }


    /**
     * Posts an installation action as a JSON part plus at most one file part, and returns the
     * response body parsed as an InstallationAction.
     */
    public void saveInstallationAction(String token, InstallationAction installationAction, final RepoCallback<InstallationAction> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            DGatewayApiInterface url = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            // The path has no query parameters; everything about the action travels in the request
            // body.
            String EMPTY_OBJECT = "201007.172934.HKC";
            String reqUrl = AppUtils.encodeBase64(EMPTY_OBJECT);

            // file stays null when the action has no attachment, and that null is what the API
            // call receives for the file part.
            MultipartBody.Part file = null;
            if (installationAction.getAttachment() != null) {
                ActionAttachment attachment = installationAction.getAttachment();
                RequestBody fileRequest = null;
                if (attachment.getType().equals("img")) {
                    // create RequestBody instance from file
                    fileRequest = RequestBody.create(MediaType.parse("image/*"), attachment.getFile());

                } else if (attachment.getType().equals("doc")) {
                    fileRequest = RequestBody.create(MediaType.parse("text/plain"), attachment.getFile());
                }
                // The form field name is "multipartFiles", and the file name sent is the
                // attachment's own name.
                file = MultipartBody.Part.createFormData("multipartFiles", installationAction.getAttachment().getName(), fileRequest);
            }
            // Clearing the attachment after its part is built keeps the file out of the JSON,
            // because Gson skips null fields by default. The caller's InstallationAction object is
            // changed as well and has no attachment after this call.
            installationAction.setAttachment(null);

            // Serialized only after the attachment is removed, so these steps must stay in this
            // order; swapping them would put the attachment object into the JSON.
            String INSTALLATION_ACTION_JSON = new Gson().toJson(installationAction);
            RequestBody instActionJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), INSTALLATION_ACTION_JSON);
            url.saveInstallationAction(token, reqUrl, instActionJson, file).enqueue(new Callback<InstallationAction>() {
                @Override
                public void onResponse(Call<InstallationAction> call, Response<InstallationAction> response) {
                    // Unlike the other methods, any 2xx code counts as success here, and the body
                    // is passed even if it is null; a 204, for example, gives onSuccess(null).
                    // Every non-2xx code is reported as 999 rather than with its own code.
                    if (response.isSuccessful()) callback.onSuccess(response.body());
                    else callback.onFailure(HttpErrorFactory.createHttpError(999));
                }

                @Override
                public void onFailure(Call<InstallationAction> call, Throwable t) {
                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        }
    }


    /**
     * Loads one maintenance activity by activity id and ticket number. Success needs a 200 with a
     * body whose activity id is non-null.
     */
    public void loadMaintenanceDetails(String token, String activityId, String ticketNumber, final RepoCallback<TaskMaintenanceDetails> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            // The offline failure is posted 500 ms later on the Handler, as in
            // loadInstallationDetails.
            handler.postDelayed(() -> callback.onFailure(HttpErrorFactory.createHttpError(999)), 500);
        } else {
            String EMPTY_MAINT_DETAILS = "201028.082750.Yyf?type=activityDetails";
            String url = EMPTY_MAINT_DETAILS +
                    "&activityId=" + activityId +
                    "&ticketNumber=" + ticketNumber;

            Call<TaskMaintenanceDetails> call = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON)
                    .getMaintenanceDetails(token, AppUtils.encodeBase64(url));

            call.enqueue(new Callback<TaskMaintenanceDetails>() {
                @Override
                public void onResponse(Call<TaskMaintenanceDetails> call, Response<TaskMaintenanceDetails> response) {

                    // An early-return form of the same check: a null or non-2xx response becomes
                    // 999, so the code after it only sees 2xx codes.
                    if (response == null || !response.isSuccessful()) {
                        callback.onFailure(HttpErrorFactory.createHttpError(999));
                        return;
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {

                            TaskMaintenanceDetails taskDetailsResponse = response.body();
                            // A parsed body without an activity id is reported as 999 rather than
                            // passed on.
                            if (taskDetailsResponse.getActivityId() != null) {
                                callback.onSuccess(taskDetailsResponse);
                            } else
                                callback.onFailure(HttpErrorFactory.createHttpError(999));

                        } else
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                    } else {
                        // Reached only for 2xx codes other than 200, which are reported with their
                        // own code.
                        callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                    }
                }

                @Override
                public void onFailure(Call<TaskMaintenanceDetails> call, Throwable t) {
                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        }
    }

    /**
     * Loads the notes of one maintenance activity. Only a null body fails; the data list inside it
     * goes to onSuccess even when it is null, unlike in loadInstallationNotes.
     */
    public void loadMaintenanceNotes(String token, String activityId, String ticketNumber, final RepoCallback<List<MaintenanceNote>> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {

            // Same path prefix as loadMaintenanceDetails, told apart only by type=notes.
            String EMPTY_MAINT_NOTES = "201028.082750.Yyf?type=notes";
            String url = EMPTY_MAINT_NOTES +
                    "&activityId=" + activityId +
                    "&ticketNumber=" + ticketNumber;

            DGatewayApiInterface maintenanceNotesApiInterface = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            maintenanceNotesApiInterface.getMaintenanceNotes(token, AppUtils.encodeBase64(url)).enqueue(
                    new Callback<MaintenanceNotesResponse>() {
                        @Override
                        public void onResponse(Call<MaintenanceNotesResponse> call, Response<MaintenanceNotesResponse> response) {

                            if (response == null || !response.isSuccessful()) {
                                callback.onFailure(HttpErrorFactory.createHttpError(999));
                                return;
                            }
                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    List<MaintenanceNote> maintenanceNotes = response.body().getDataList();
                                    callback.onSuccess(maintenanceNotes);
                                } else {
                                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                                }
                            } else {
                                callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                            }
                        }

                        @Override
                        public void onFailure(Call<MaintenanceNotesResponse> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        }
    }


    /**
     * Uploads a maintenance action in the same two-part shape as saveInstallationAction. It uses
     * the full status check of the load methods, so a 2xx other than 200 reports its own code and
     * a 200 without a body fails.
     */
    public void saveMaintenanceAction(String token, MaintenanceAction maintenanceAction, final RepoCallback<MaintenanceAction> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            DGatewayApiInterface url = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);

            MultipartBody.Part file = null;
            if (maintenanceAction.getAttachment() != null) {
                RequestBody fileRequest = null;
                if (maintenanceAction.getAttachment().getType().equals("img"))
                    fileRequest = RequestBody.create(MediaType.parse("image/*"), maintenanceAction.getAttachment().getFile());
                else if (maintenanceAction.getAttachment().getType().equals("doc"))
                    fileRequest = RequestBody.create(MediaType.parse("text/plain"), maintenanceAction.getAttachment().getFile());
                file = MultipartBody.Part.createFormData("multipartFiles", maintenanceAction.getAttachment().getName(), fileRequest);
            }
            // The caller's MaintenanceAction loses its attachment here, and Gson then leaves the
            // null field out of the JSON below.
            maintenanceAction.setAttachment(null);
            String INSTALLATION_ACTION_JSON = new Gson().toJson(maintenanceAction);
            RequestBody instActionJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), INSTALLATION_ACTION_JSON);

            // The path is a fixed string with no parameters, encoded inline.
            url.saveMaintenanceAction(token, AppUtils.encodeBase64("201028.091400.PZb"), instActionJson, file)
                    .enqueue(new Callback<MaintenanceAction>() {
                        @Override
                        public void onResponse(Call<MaintenanceAction> call, Response<MaintenanceAction> response) {
                            if (response == null || !response.isSuccessful()) {
                                callback.onFailure(HttpErrorFactory.createHttpError(999));
                                return;
                            }

                            if (response.code() == 200) {
                                if (response.body() != null){
                                    // This local hides the method parameter of the same name; it
                                    // holds the parsed response, not the action that was sent.
                                    MaintenanceAction maintenanceAction = response.body();
                                    callback.onSuccess(maintenanceAction);
                                }

                                else callback.onFailure(HttpErrorFactory.createHttpError(999));
                            } else callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                        }

                        @Override
                        public void onFailure(Call<MaintenanceAction> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        }
    }


    /**
     * activityObj must already be JSON text; it is sent as the request body as given, with no Gson
     * step or checking.
     */
    public void assignActivity(String token, String activityObj, final RepoCallback<ActivityAssignRes> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {

            String assignActivityReq = AppUtils.encodeBase64("201028.085852.reZ");

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), activityObj);

            DGatewayApiInterface activityAssignApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            activityAssignApi.assignActivity(token, assignActivityReq, body).enqueue(
                    new Callback<ActivityAssignRes>() {
                        @Override
                        public void onResponse(Call<ActivityAssignRes> call, Response<ActivityAssignRes> response) {
                            if (response == null || !response.isSuccessful()) {
                                callback.onFailure(HttpErrorFactory.createHttpError(999));
                                return;
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    ActivityAssignRes activityAssignRes = response.body();
                                    callback.onSuccess(activityAssignRes);
                                }else
                                    callback.onFailure(HttpErrorFactory.createHttpError(999));

                            } else
                                callback.onFailure(HttpErrorFactory.createHttpError(response.code()));

                        }

                        @Override
                        public void onFailure(Call<ActivityAssignRes> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        }
    }


    /**
     * Sends the list of OCNs as a JSON array and returns the list parsed from the response as
     * OcnUser items.
     */
    public void loadOcnUsers(String token, List<String> ocns, final RepoCallback<List<OcnUser>> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {

            String ocnReqUrl = AppUtils.encodeBase64("201028.093240.DQd");


            DGatewayApiInterface ocnUsersApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);

            // Gson turns the list into a JSON array, for example ["A","B"]. An empty list becomes
            // [] and a null list becomes the text null.
            String INSTALLATION_ACTION_JSON = new Gson().toJson(ocns);
            RequestBody ocnJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), INSTALLATION_ACTION_JSON);

            ocnUsersApi.getOcnUsers(token, ocnReqUrl, ocnJson).enqueue(
                    new Callback<List<OcnUser>>() {
                        @Override
                        public void onResponse(Call<List<OcnUser>> call, Response<List<OcnUser>> response) {
                            if (response == null || !response.isSuccessful()) {
                                callback.onFailure(HttpErrorFactory.createHttpError(999));
                                return;
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    List<OcnUser> ocnUsers = response.body();
                                    callback.onSuccess(ocnUsers);
                                } else
                                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                            } else
                                callback.onFailure(HttpErrorFactory.createHttpError(response.code()));

                        }

                        @Override
                        public void onFailure(Call<List<OcnUser>> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        }
    }


    /**
     * Lists the attachments of a maintenance activity using type=attachment on the maintenance
     * path prefix. The whole list is passed on, whether empty or not.
     */
    public void loadMaintenanceDownloadAttachments(String token, String activityId, String ticketNumber, final RepoCallback<List<MaintenanceAttachment>> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            String MAINT_ATTACHMENTS = "201028.082750.Yyf?type=attachment";
            String url = MAINT_ATTACHMENTS +
                    "&activityId=" + activityId +
                    "&ticketNumber=" + ticketNumber;

            DGatewayApiInterface attachmentsApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            attachmentsApi.getMaintenanceAttachments(token, AppUtils.encodeBase64(url)).enqueue(
                    new Callback<List<MaintenanceAttachment>>() {
                        @Override
                        public void onResponse(Call<List<MaintenanceAttachment>> call, Response<List<MaintenanceAttachment>> response) {
                            if (response == null || !response.isSuccessful()) {
                                callback.onFailure(HttpErrorFactory.createHttpError(999));
                                return;
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    List<MaintenanceAttachment> attachments = response.body();
                                    callback.onSuccess(attachments);
                                } else
                                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                            } else
                                callback.onFailure(HttpErrorFactory.createHttpError(response.code()));


                        }

                        @Override
                        public void onFailure(Call<List<MaintenanceAttachment>> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        }
    }


    /**
     * Looks up one installation file by id and name. The response is parsed as a
     * TaskDetailsResponse, and only the first entry of its attachment list is returned; further
     * entries are ignored.
     */
    public void loadInstallationAttachment(String token, String fileId, String fileName, final RepoCallback<InstallationAttachment> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            // Shares the prefix used by loadInstallationDetails, with type=attachment and file
            // parameters.
            String MAINT_ATTACHMENT_DETAILS = "201019.081958.MGr?type=attachment";
            String url = MAINT_ATTACHMENT_DETAILS +
                    "&pomFileId=" + fileId +
                    "&pomFileName=" + fileName;

            DGatewayApiInterface attachmentsApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            attachmentsApi.getInstallationAttachments(token, AppUtils.encodeBase64(url)).enqueue(
                    new Callback<TaskDetailsResponse>() {
                        @Override
                        public void onResponse(Call<TaskDetailsResponse> call, Response<TaskDetailsResponse> response) {
                            if (response == null || !response.isSuccessful()) {
                                callback.onFailure(HttpErrorFactory.createHttpError(999));
                                return;
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    TaskDetailsResponse taskDetails = response.body();

                                    // The size check comes before get(0), so a null or empty
                                    // attachment list fails with 999 instead of throwing.
                                    if (taskDetails.getAttachment() != null && taskDetails.getAttachment().size() > 0) {
                                        callback.onSuccess(taskDetails.getAttachment().get(0));
                                    } else {
                                        callback.onFailure(HttpErrorFactory.createHttpError(999));
                                    }

                                } else
                                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                            } else
                                callback.onFailure(HttpErrorFactory.createHttpError(response.code()));


                        }

                        @Override
                        public void onFailure(Call<TaskDetailsResponse> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        }
    }


    /**
     * Lists files uploaded against a task through a path shared with
     * loadInstallationUploadedAttachments. The two requests differ only in the type value: SBL
     * here and POM there.
     */
    public void loadMaintenanceUploadedAttachments(String token, String taskId, final RepoCallback<List<MaintenanceAttachment>> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            // taskId goes into the id parameter; for example, taskId "42" gives
            // "201201.202817.jcw?id=42&type=SBL" before encoding.
            String MAINT_ATTACHMENT_DETAILS = "201201.202817.jcw?id="+taskId+"&type=SBL";
            DGatewayApiInterface attachmentsApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            attachmentsApi.getMaintenanceUploadedAttachments(token, AppUtils.encodeBase64(MAINT_ATTACHMENT_DETAILS)).enqueue(
                    new Callback<List<MaintenanceAttachment>>() {
                        @Override
                        public void onResponse(Call<List<MaintenanceAttachment>> call, Response<List<MaintenanceAttachment>> response) {
                            if (response == null || !response.isSuccessful()) {
                                callback.onFailure(HttpErrorFactory.createHttpError(999));
                                return;
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    List<MaintenanceAttachment> attachments = response.body();
                                    callback.onSuccess(attachments);
                                } else
                                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                            } else
                                callback.onFailure(HttpErrorFactory.createHttpError(response.code()));


                        }

                        @Override
                        public void onFailure(Call<List<MaintenanceAttachment>> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        }
    }


    /**
     * Same request as loadMaintenanceUploadedAttachments but with type=POM, and the result is
     * parsed into InstallationAttachment items.
     */
    public void loadInstallationUploadedAttachments(String token, String taskId, final RepoCallback<List<InstallationAttachment>> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            String MAINT_ATTACHMENT_DETAILS = "201201.202817.jcw?id="+taskId+"&type=POM";
            DGatewayApiInterface attachmentsApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            attachmentsApi.getInstallationUploadedAttachments(token, AppUtils.encodeBase64(MAINT_ATTACHMENT_DETAILS)).enqueue(
                    new Callback<List<InstallationAttachment>>() {
                        @Override
                        public void onResponse(Call<List<InstallationAttachment>> call, Response<List<InstallationAttachment>> response) {
                            if (response == null || !response.isSuccessful()) {
                                callback.onFailure(HttpErrorFactory.createHttpError(999));
                                return;
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    List<InstallationAttachment> attachments = response.body();
                                    callback.onSuccess(attachments);
                                } else
                                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                            } else
                                callback.onFailure(HttpErrorFactory.createHttpError(response.code()));


                        }

                        @Override
                        public void onFailure(Call<List<InstallationAttachment>> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        }
    }


    /**
     * Lists the actions already recorded for an activity; the taskId argument is sent as the
     * activityId parameter.
     */
    public void loadMaintenanceActions(String token, String taskId, final RepoCallback<List<MaintenanceAction>> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            String APPLIED_MAINT_ACTIONS = "201112.090211.OQj?activityId=" + taskId;
            DGatewayApiInterface actionsApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            actionsApi.getMaintenanceActions(token, AppUtils.encodeBase64(APPLIED_MAINT_ACTIONS)).enqueue(
                    new Callback<List<MaintenanceAction>>() {
                        @Override
                        public void onResponse(Call<List<MaintenanceAction>> call, Response<List<MaintenanceAction>> response) {
                            if (response == null || !response.isSuccessful()) {
                                callback.onFailure(HttpErrorFactory.createHttpError(999));
                                return;
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    List<MaintenanceAction> maintenanceActions = response.body();
                                    callback.onSuccess(maintenanceActions);
                                } else
                                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                            } else
                                callback.onFailure(HttpErrorFactory.createHttpError(response.code()));


                        }

                        @Override
                        public void onFailure(Call<List<MaintenanceAction>> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        }
    }


    /**
     * Lists the actions already recorded for an installation job. taskId is sent as the jobId
     * parameter, and the result is parsed into InstallationActionRes items rather than the
     * InstallationAction request type.
     */
    public void loadInstallationActions(String token, String taskId, final RepoCallback<List<InstallationActionRes>> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            String APPLIED_INST_ACTIONS = "201112.091110.GYZ?jobId=" + taskId;

            DGatewayApiInterface actionsApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            actionsApi.getInstallationActions(token, AppUtils.encodeBase64(APPLIED_INST_ACTIONS)).enqueue(
                    new Callback<List<InstallationActionRes>>() {
                        @Override
                        public void onResponse(Call<List<InstallationActionRes>> call, Response<List<InstallationActionRes>> response) {
                            if (response == null || !response.isSuccessful()) {
                                callback.onFailure(HttpErrorFactory.createHttpError(999));
                                return;
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    List<InstallationActionRes> installationActions = response.body();
                                    callback.onSuccess(installationActions);
                                } else
                                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                            } else
                                callback.onFailure(HttpErrorFactory.createHttpError(response.code()));


                        }

                        @Override
                        public void onFailure(Call<List<InstallationActionRes>> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        }
    }

    /**
     * Sends a help request as a JSON part plus one "multipartFiles" part per attached file. The
     * response is returned as a raw ResponseBody, without parsing.
     */
    public void raiseHelpQuery(String token, RaiseHelp raiseHelp, final RepoCallback<ResponseBody> responseCallback) {
        if (!AppUtils.isNetworkConnected(context))
            responseCallback.onFailure(HttpErrorFactory.createHttpError(999));
        else {
            String HELP_QUERY_URL = "210326.161137.bIb";

            DGatewayApiInterface raiseHelpQueryApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            // One part slot is made per file. With no files the array is empty and the loop is
            // skipped, so the JSON part alone describes the request.
            MultipartBody.Part[] file = new MultipartBody.Part[raiseHelp.getFiles().length];
            if (raiseHelp.getFiles().length > 0) {
                for (int i = 0; i < raiseHelp.getFiles().length; i++) {
                    RequestBody fileRequest;
                    fileRequest = !raiseHelp.getFiles()[i].getName().endsWith(".jpg") && !raiseHelp.getFiles()[i].getName().endsWith(".png") && !raiseHelp.getFiles()[i].getName().endsWith(".jpeg")
                            ? RequestBody.create(MediaType.parse("text/plain"), raiseHelp.getFiles()[i])
                            : RequestBody.create(MediaType.parse("image/*"), raiseHelp.getFiles()[i]);
                    file[i] = MultipartBody.Part.createFormData("multipartFiles", raiseHelp.getFiles()[i].getName(), fileRequest);
                }
            }
            // The files are cleared from the caller's RaiseHelp after their parts are built, so
            // Gson leaves them out of the JSON below.
            raiseHelp.setFiles(null);
            String RAISE_QUERY_JSON = new Gson().toJson(raiseHelp);
            RequestBody raiseHelpJson = RequestBody.create(MediaType.parse(""), RAISE_QUERY_JSON);
            raiseHelpQueryApi.raiseHelpQuery(token, AppUtils.encodeBase64(HELP_QUERY_URL), raiseHelpJson, file).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response == null || !response.isSuccessful()) {
                        responseCallback.onFailure(HttpErrorFactory.createHttpError(999));
                        return;
                    }

                    if (response.code() == 200) {
                        if (response.body() != null) {
                            ResponseBody responseBody = response.body();
                            // The body is handed over unread. Whoever receives it reads it, and
                            // per OkHttp's rules should close it.
                            responseCallback.onSuccess(responseBody);
                        } else
                            responseCallback.onFailure(HttpErrorFactory.createHttpError(999));
                    } else
                        responseCallback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    responseCallback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        }
    }

    /**
     * Loads site report values for a job, filtered by status, and passes on the list found inside
     * the body without checking it.
     */
    public void loadInstallationSiteReportValues(String token, String jobId, String jobReference, String status, final RepoCallback<List<InstSiteReportValue>> callback) {
        if (!AppUtils.isNetworkConnected(context))
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        else {
            String EMPTY_INSTALLATION_SITE = "201019.081958.MGr?type=siteReport";
            // status is appended last; for example, "...&pomJobReference=R1&status=S" before
            // encoding.
            String url = EMPTY_INSTALLATION_SITE +
                    "&pomJobId=" + jobId +
                    "&pomJobReference=" + jobReference +
                    "&status=" + status;

            DGatewayApiInterface installationSiteApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            installationSiteApi.getInstSiteReportValues(token, AppUtils.encodeBase64(url)).enqueue(new Callback<InstSiteReportValues>() {
                @Override
                public void onResponse(Call<InstSiteReportValues> call, Response<InstSiteReportValues> response) {
                    if (response == null || !response.isSuccessful()) {
                        callback.onFailure(HttpErrorFactory.createHttpError(999));
                        return;
                    }

                    if (response.code() == 200) {
                        if (response.body() != null && response.body() != null) {
                            List<InstSiteReportValue> list = response.body().getSiteReportEventParamaterPairTypeVo();
                            callback.onSuccess(list);
                        } else
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                    } else
                        callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                }

                @Override
                public void onFailure(Call<InstSiteReportValues> call, Throwable t) {
                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        }
    }

    /**
     * Posts the NotificationRequest as JSON to its own fixed path and returns the parsed
     * NotificationResponse. Failures are handled as in the load methods.
     */
    public void sendNotificationToken(String token, NotificationRequest notificationRequest, final RepoCallback<NotificationResponse> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            DGatewayApiInterface notificationTokenApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            String reqUrl = AppUtils.encodeBase64("210617.125037.Xmb");
            String NOTIFICATION_TOKEN_JSON = new Gson().toJson(notificationRequest);
            RequestBody instActionJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), NOTIFICATION_TOKEN_JSON);
            notificationTokenApi.sendRegistrationToken(token, reqUrl, instActionJson).enqueue(new Callback<NotificationResponse>() {
                @Override
                public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                    if (response == null || !response.isSuccessful()) {
                        callback.onFailure(HttpErrorFactory.createHttpError(999));
                        return;
                    }

                    if (response.code() == 200) {
                        if (response.body() != null && response.body() != null) {
                            callback.onSuccess(response.body());
                        } else
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                    } else
                        callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                }

                @Override
                public void onFailure(Call<NotificationResponse> call, Throwable t) {
                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        }

    }

    /**
     * Same body and handling as sendNotificationToken, but posted to a different path, which
     * getNotificationServiceStatus also uses with a user_id parameter.
     */
    public void registerForNotifications(String token, NotificationRequest notificationRequest, final RepoCallback<NotificationResponse> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            DGatewayApiInterface notificationTokenApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            String reqUrl = AppUtils.encodeBase64("210825.150957.sIw");
            String NOTIFICATION_TOKEN_JSON = new Gson().toJson(notificationRequest);
            RequestBody instActionJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), NOTIFICATION_TOKEN_JSON);
            notificationTokenApi.registerForNotifications(token, reqUrl, instActionJson).enqueue(new Callback<NotificationResponse>() {
                @Override
                public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                    if (response == null || !response.isSuccessful()) {
                        callback.onFailure(HttpErrorFactory.createHttpError(999));
                        return;
                    }

                    if (response.code() == 200) {
                        if (response.body() != null && response.body() != null) {
                            callback.onSuccess(response.body());
                        } else
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                    } else
                        callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                }

                @Override
                public void onFailure(Call<NotificationResponse> call, Throwable t) {
                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        }
    }

    /**
     * Queries notification status for one user with a plain request that has no body. The user id
     * is the only field of notificationRequest that reaches the call.
     */
    public void getNotificationServiceStatus(String token, NotificationRequest notificationRequest, final RepoCallback<NotificationResponse> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            DGatewayApiInterface notificationTokenApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            // The user id is appended without escaping; for example, id "u1" gives
            // "210825.150957.sIw?user_id=u1" before encoding.
            String reqUrl = AppUtils.encodeBase64("210825.150957.sIw?user_id=" + notificationRequest.getUserId());
            String NOTIFICATION_TOKEN_JSON = new Gson().toJson(notificationRequest);
            RequestBody instActionJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), NOTIFICATION_TOKEN_JSON);
            notificationTokenApi.getNotificationServiceStatus(token, reqUrl).enqueue(new Callback<NotificationResponse>() {
                @Override
                public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                    if (response == null || !response.isSuccessful()) {
                        callback.onFailure(HttpErrorFactory.createHttpError(999));
                        return;
                    }

                    if (response.code() == 200) {
                        if (response.body() != null && response.body() != null) {
                            callback.onSuccess(response.body());
                        } else
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                    } else
                        callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                }

                @Override
                public void onFailure(Call<NotificationResponse> call, Throwable t) {
                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        }
    }

    /**
     * Loads one maintenance attachment record identified by attachment id, activity id and ticket
     * number, failing only on a null body or a non-200 status.
     */
    public void loadMaintenanceAttachmentDetails(String token, String attachmentId, String activityId, String ticketNumber, final RepoCallback<MaintenanceAttachment> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            String MAINT_ATTACHMENT_DETAILS = "201028.082750.Yyf?type=attachmentDetail";
            String url = MAINT_ATTACHMENT_DETAILS +
                    "&attachmentId=" + attachmentId +
                    "&activityId=" + activityId +
                    "&ticketNumber=" + ticketNumber;

            DGatewayApiInterface attachmentsApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            attachmentsApi.getMaintAttachmentDetails(token, AppUtils.encodeBase64(url)).enqueue(
                    new Callback<MaintenanceAttachment>() {
                        @Override
                        public void onResponse(Call<MaintenanceAttachment> call, Response<MaintenanceAttachment> response) {
                            if (response == null || !response.isSuccessful()) {
                                callback.onFailure(HttpErrorFactory.createHttpError(999));
                                return;
                            }

                            if (response.code() == 200) {
                                if (response.body() != null) {
                                    MaintenanceAttachment attachment = response.body();
                                    callback.onSuccess(attachment);
                                } else
                                    callback.onFailure(HttpErrorFactory.createHttpError(999));
                            } else
                                callback.onFailure(HttpErrorFactory.createHttpError(response.code()));


                        }

                        @Override
                        public void onFailure(Call<MaintenanceAttachment> call, Throwable t) {
                            callback.onFailure(HttpErrorFactory.createHttpError(999));
                        }
                    });
        }
    }

    /**
     * Builds the same type=attachmentDetail path as loadMaintenanceAttachmentDetails, but returns
     * a string to the callback instead of a parsed attachment.
     */
    public void downloadMaintenanceAttachmentFile(String token, String attachmentId, String activityId, String ticketNumber, final RepoCallback<String> callback) {
        if (!AppUtils.isNetworkConnected(context)) {
            callback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            String MAINT_ATTACHMENT_DETAILS = "201028.082750.Yyf?type=attachmentDetail";
            String url = MAINT_ATTACHMENT_DETAILS +
                    "&attachmentId=" + attachmentId +
                    "&activityId=" + activityId +
                    "&ticketNumber=" + ticketNumber;

            // Used only to build a Call whose request can be inspected.
            DGatewayApiInterface attachmentsApi = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);

            // the call is never executed, only its query string is handed back
            String downloadUrl = attachmentsApi.downloadMaintAttachment(token, AppUtils.encodeBase64(url)).request().url().query();

            // onSuccess runs synchronously, before this method returns, and never fails after the
            // connectivity check. HttpUrl.query() gives only the decoded query part of the request
            // URL, without scheme, host or path, and null if there is none.
            callback.onSuccess(downloadUrl);
        }
    }

    /**
     * Finds installation jobs on the same order. The order id is quoted for an exact
     * ORDER_NUMBER_s match, results are limited to POM request types, and at most 50 rows are
     * returned, sorted by STATUS_CODE_i ascending.
     */
    public void loadInstLinkedJobs(String token, String orderId, final RepoCallback<List<TaskModel>> loadTasksCallback) {
        if (!AppUtils.isNetworkConnected(context)) {
            loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            DGatewayApiInterface apiInterface = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            // The space in the sort clause is already written as %20, and the quotes keep an order
            // id that contains spaces as a single term.
            String instJobsReq = "200915.171400.QBO?q=ORDER_NUMBER_s:\"" + orderId + "\"&fq=REQUEST_TYPE_s:POM" + "&rows=50&sort=STATUS_CODE_i%20ASC&collection=feapps,feappsPOM";
            apiInterface.getTasks(token, AppUtils.encodeBase64(instJobsReq)).enqueue(new Callback<TaskResponse>() {
                @Override
                public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                    if (response != null && response.isSuccessful()) {
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getResponse() != null) {
                                List<TaskModel> tasks = response.body().getResponse().getTasks();
                                loadTasksCallback.onSuccess(tasks);
                            } else {
                                loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                            }
                        } else {
                            loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                        }
                    } else {
                        loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                    }
                }

                @Override
                public void onFailure(Call<TaskResponse> call, Throwable t) {
                    loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        }
    }

    /**
     * The maintenance counterpart of loadInstLinkedJobs: it matches ticketId against ID2_s and
     * limits results to SBL request types, with the same row limit, sort and collections.
     */
    public void loadMaintLinkedJobs(String token, String ticketId, final RepoCallback<List<TaskModel>> loadTasksCallback) {
        if (!AppUtils.isNetworkConnected(context)) {
            loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            DGatewayApiInterface apiInterface = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            String instJobsReq = "200915.171400.QBO?q=ID2_s:\"" + ticketId + "\"&fq=REQUEST_TYPE_s:SBL" + "&rows=50&sort=STATUS_CODE_i%20ASC&collection=feapps,feappsPOM";
            apiInterface.getTasks(token, AppUtils.encodeBase64(instJobsReq)).enqueue(new Callback<TaskResponse>() {
                @Override
                public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                    if (response != null && response.isSuccessful()) {
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getResponse() != null) {
                                List<TaskModel> tasks = response.body().getResponse().getTasks();
                                loadTasksCallback.onSuccess(tasks);
                            } else {
                                loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                            }
                        } else {
                            loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                        }
                    } else {
                        loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                    }
                }

                @Override
                public void onFailure(Call<TaskResponse> call, Throwable t) {
                    loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        }
    }

    /**
     * Runs a wildcard search over the task collections, restricted by the user's filter, and
     * returns at most 20 tasks taken from the response as in loadTasks.
     */
    public void searchTasks(String token, FilterQueryString query, final RepoCallback<List<TaskModel>> loadTasksCallback) {
        if (!AppUtils.isNetworkConnected(context)) {
            loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            DGatewayApiInterface apiInterface = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);

            // special characters and spaces in the search term are replaced by '_'
            query.setSearch(query.getSearch().replace('-', '_').replace(':', '_').replace('/', '_').replace('~', '_').replace('\\', '_').replace(" ", "_"));
            // replaceFirst treats "q" as a regex and changes the first 'q' anywhere in the string,
            // so "q=A" becomes "fq=A"; a filter already starting with "fq" is left alone. Both
            // this change and the cleaned search term are written back into the query object.
            if (!query.getUserFilter().startsWith("fq"))
                query.setUserFilter(query.getUserFilter().replaceFirst("q", "fq"));

            // The cleaned term is wrapped in '*' on both sides and matched against SEARCH_FIELD_s.
            // For example, search "ab-12 x" becomes "ab_12_x" and is sent as "&q=*ab_12_x*".
            // Unlike in loadTasks, no '&' is added to the stored search value.
            String instJobsReq = "200915.171400.QBO?defType=edismax&" + query.getUserFilter() + "&collection=feapps,feappsPOM&rows=20" + "&q=" + "*" + query.getSearch() + "*" + "&qf=SEARCH_FIELD_s^1";
            apiInterface.getTasks(token, AppUtils.encodeBase64(instJobsReq)).enqueue(new Callback<TaskResponse>() {
                @Override
                public void onResponse(Call<TaskResponse> call, Response<TaskResponse> response) {
                    if (response != null && response.isSuccessful()) {
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getResponse() != null) {
                                List<TaskModel> tasks = response.body().getResponse().getTasks();
                                loadTasksCallback.onSuccess(tasks);
                            } else {
                                loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                            }
                        } else {
                            loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                        }
                    } else {
                        loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                    }
                }

                @Override
                public void onFailure(Call<TaskResponse> call, Throwable t) {
                    loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        }
    }

    /**
     * Fetches the RelatedJobViewMoreResponse for one job, sending id as the jobReference
     * parameter. Any non-null body on a 200 is passed on whole.
     */
    public void loadRelatedJobViewMore(String token, String id, final RepoCallback<RelatedJobViewMoreResponse> loadTasksCallback) {
        if (!AppUtils.isNetworkConnected(context)) {
            loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
        } else {
            DGatewayApiInterface apiInterface = RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON);
            String REL_JOB_VIEW_REQ = "210930.065214.Buh?jobReference=" + id;
            String REL_JOB_VIEW_REQ_ENCODED = AppUtils.encodeBase64(REL_JOB_VIEW_REQ);
            apiInterface.getRelatedJobViewMore(token, REL_JOB_VIEW_REQ_ENCODED).enqueue(new Callback<RelatedJobViewMoreResponse>() {
                @Override
                public void onResponse(Call<RelatedJobViewMoreResponse> call, Response<RelatedJobViewMoreResponse> response) {
                    if (response != null && response.isSuccessful()) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                RelatedJobViewMoreResponse body = response.body();
                                loadTasksCallback.onSuccess(body);
                            } else {
                                loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                            }
                        } else {
                            loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                        }
                    } else {
                        loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                    }
                }

                @Override
                public void onFailure(Call<RelatedJobViewMoreResponse> call, Throwable t) {
                    loadTasksCallback.onFailure(HttpErrorFactory.createHttpError(999));
                }
            });
        }
    }

}
