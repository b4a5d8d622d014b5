package com.renlano.coltengineering.network;

import com.renlano.coltengineering.constant.AppURLConstant;
import com.renlano.coltengineering.home.data.response.TemplateData;
import com.renlano.coltengineering.model.response.VersionDescriptionResponse;
import com.renlano.coltengineering.notification.model.NotificationResponse;
import com.renlano.coltengineering.planworks.data.model.response.raise.PlannedWorkResponse;
import com.renlano.coltengineering.tasks.actions.data.model.request.InstallationAction;
import com.renlano.coltengineering.tasks.actions.data.model.request.MaintenanceAction;
import com.renlano.coltengineering.tasks.actions.data.model.response.InstallationActionRes;
import com.renlano.coltengineering.tasks.data.model.response.ActivityAssignRes;
import com.renlano.coltengineering.tasks.data.model.response.InstSiteReportValues;
import com.renlano.coltengineering.tasks.data.model.response.InstallationAttachment;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceAttachment;
import com.renlano.coltengineering.tasks.data.model.response.MaintenanceNotesResponse;
import com.renlano.coltengineering.tasks.data.model.response.NotesResponse;
import com.renlano.coltengineering.tasks.data.model.response.OcnUser;
import com.renlano.coltengineering.tasks.data.model.response.RelatedJobViewMoreResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskDetailsResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskMaintenanceDetails;
import com.renlano.coltengineering.tasks.sync.NotiUpdateResponse;
import com.renlano.coltengineering.tasks.data.model.response.TaskResponse;
import com.renlano.coltengineering.user.resetpassword.data.responsemodel.ResetPasswordResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Calls to the gateway. Protocol:
 * <ul>
 * <li>Every call goes to GATEWAY_API_URL (…/dgateway/connectnew). Header X-GATEWAY-A holds the
 * user's token (left out when null), header X-CONNECT-T the Base64 of the URL token, e.g.
 * "201019.081958.MGr?type=job&amp;pomJobId=1&amp;pomJobReference=J1"; the server dispatches on the
 * part before "?" and reads its arguments from the query after it (values appended raw).</li>
 * <li>No body: GET. JSON body: POST, Content-Type application/json, header X-GATEWAY-F: json.
 * Multipart: POST multipart/form-data, header X-GATEWAY-F: multipart, the JSON in part "json",
 * files in parts "multipartFiles".</li>
 * <li>downloadMaintAttachment is a GET that carries both values as query parameters
 * X-GATEWAY-A and X-CONNECT-T instead of headers (its caller only reads the query).</li>
 * <li>getUserGuide is a plain GET of the given URL.</li>
 * <li>Password calls (UserDataRepository), replies are ResetPasswordResponse
 * {"response":{"status":"SUCCESS"|other,"message":…}}:
 * "changePassword" POST {userName,currentPassword,newPassword} with the user's token
 * (SUCCESS, else the new password was refused as to format; a wrong current password is 401);
 * "requestOtp?userId=&lt;id&gt;" GET without token (SUCCESS with message, else unknown user id);
 * "resetPassword" POST {verificationCode,newPassword,userName} without token (SUCCESS, else the
 * verification code is wrong).</li>
 * <li>Login and token check are in WebserviceManager.</li>
 * </ul>
 */
public interface DGatewayApiInterface {

    /**
     * Every gateway call uses this one path. Only the URL token sent with a call picks the
     * operation, so a wrong token reaches another handler even though the method compiles.
     */
    String GATEWAY = AppURLConstant.GATEWAY_API_URL;
    String TOKEN = AppURLConstant.GATEWAY_TOKEN_KEY;
    String URL_TOKEN = AppURLConstant.ENCODED_URL_REQUEST_TOKEN;
    /**
     * Retrofit splits a static header at its first colon, so GATEWAY_TYPE_KEY must not contain
     * one.
     */
    String JSON_TYPE = AppURLConstant.GATEWAY_TYPE_KEY + ": json";
    String MULTIPART_TYPE = AppURLConstant.GATEWAY_TYPE_KEY + ": multipart";

    @GET(GATEWAY)
    Call<TaskResponse> getTasks(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    @GET(GATEWAY)
    Call<TaskDetailsResponse> getInstallationDetails(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    @GET(GATEWAY)
    Call<TaskMaintenanceDetails> getMaintenanceDetails(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    @GET(GATEWAY)
    Call<NotesResponse> getInstallationNotes(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    @GET(GATEWAY)
    Call<MaintenanceNotesResponse> getMaintenanceNotes(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    /**
     * The file part carries its own name, so the caller must build it as "multipartFiles".
     * Retrofit leaves out a null part, so an action can be saved without an attachment.
     */
    @Multipart
    @Headers(MULTIPART_TYPE)
    @POST(GATEWAY)
    Call<InstallationAction> saveInstallationAction(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken,
                                                    @Part("json") RequestBody json, @Part MultipartBody.Part file);

    @Multipart
    @Headers(MULTIPART_TYPE)
    @POST(GATEWAY)
    Call<MaintenanceAction> saveMaintenanceAction(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken,
                                                  @Part("json") RequestBody json, @Part MultipartBody.Part file);

    @Headers(JSON_TYPE)
    @POST(GATEWAY)
    Call<ActivityAssignRes> assignActivity(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken, @Body RequestBody json);

    /**
     * A read that still needs a JSON body, hence POST. The reply is parsed as a bare JSON array.
     */
    @Headers(JSON_TYPE)
    @POST(GATEWAY)
    Call<List<OcnUser>> getOcnUsers(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken, @Body RequestBody json);

    @GET(GATEWAY)
    Call<List<MaintenanceAttachment>> getMaintenanceAttachments(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    @GET(GATEWAY)
    Call<TaskDetailsResponse> getInstallationAttachments(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    /**
     * This has the same signature and reply type as getMaintenanceAttachments. Only the URL token
     * decides which list comes back.
     */
    @GET(GATEWAY)
    Call<List<MaintenanceAttachment>> getMaintenanceUploadedAttachments(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    @GET(GATEWAY)
    Call<List<InstallationAttachment>> getInstallationUploadedAttachments(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    @GET(GATEWAY)
    Call<List<MaintenanceAction>> getMaintenanceActions(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    @GET(GATEWAY)
    Call<List<InstallationActionRes>> getInstallationActions(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    /**
     * Each element becomes its own part. Null elements are skipped, and a null array adds no file
     * parts.
     */
    @Multipart
    @Headers(MULTIPART_TYPE)
    @POST(GATEWAY)
    Call<ResponseBody> raiseHelpQuery(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken,
                                      @Part("json") RequestBody json, @Part MultipartBody.Part[] files);

    @GET(GATEWAY)
    Call<InstSiteReportValues> getInstSiteReportValues(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    @Headers(JSON_TYPE)
    @POST(GATEWAY)
    Call<NotificationResponse> sendRegistrationToken(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken, @Body RequestBody json);

    @Headers(JSON_TYPE)
    @POST(GATEWAY)
    Call<NotificationResponse> registerForNotifications(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken, @Body RequestBody json);

    @GET(GATEWAY)
    Call<NotificationResponse> getNotificationServiceStatus(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    @GET(GATEWAY)
    Call<MaintenanceAttachment> getMaintAttachmentDetails(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    /**
     * Retrofit URL-encodes both query values, so the Base64 characters "+", "/" and "=" are sent
     * as escapes. A null value leaves its parameter out.
     */
    @GET(GATEWAY)
    Call<ResponseBody> downloadMaintAttachment(@Query(TOKEN) String token, @Query(URL_TOKEN) String urlToken);

    @GET(GATEWAY)
    Call<RelatedJobViewMoreResponse> getRelatedJobViewMore(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    /**
     * connectT is the same X-CONNECT-T value that the other methods call urlToken.
     */
    @Headers(JSON_TYPE)
    @POST(GATEWAY)
    Call<PlannedWorkResponse> raisePlanWork(@Header(TOKEN) String token, @Header(URL_TOKEN) String connectT, @Body RequestBody json);

    @GET(GATEWAY)
    Call<TemplateData> getDropDownValues(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    /**
     * The raw body is returned unparsed; the caller must read and close it to free the connection.
     */
    @GET(GATEWAY)
    Call<ResponseBody> getCategoryValues(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    @GET(GATEWAY)
    Call<ResponseBody> getVersion(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    @GET(GATEWAY)
    Call<ResponseBody> getNotificationHistory(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    /**
     * There is no body, so this is a GET like the reads; its arguments travel in the URL token's
     * query.
     */
    @GET(GATEWAY)
    Call<NotiUpdateResponse> updateNotificationSeenStatus(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    @GET
    Call<ResponseBody> getUserGuide(@Url String url);

    @GET(GATEWAY)
    Call<VersionDescriptionResponse> getVersionDescription(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken);

    /**
     * A wrong current password arrives as HTTP 401. Retrofit then gives a null body() and an
     * errorBody(), not a status text.
     */
    @Headers(JSON_TYPE)
    @POST(GATEWAY)
    Call<ResetPasswordResponse> changePassword(@Header(TOKEN) String token, @Header(URL_TOKEN) String urlToken, @Body RequestBody json);

    /**
     * Sent without X-GATEWAY-A. The user id is appended raw to the URL token before it is
     * Base64-encoded.
     */
    @GET(GATEWAY)
    Call<ResetPasswordResponse> requestOtp(@Header(URL_TOKEN) String urlToken);

    @Headers(JSON_TYPE)
    @POST(GATEWAY)
    Call<ResetPasswordResponse> resetPassword(@Header(URL_TOKEN) String urlToken, @Body RequestBody json);
}
