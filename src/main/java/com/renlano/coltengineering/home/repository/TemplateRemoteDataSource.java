/*
 * Fetches drop-down, category and version data through the Retrofit interface from
 * RetrofitInstanceCreator.getDGatewayApiInterface and delivers each result to the given callback
 * once the enqueued call completes. Every request sends the token and a Base64-encoded identifier
 * constant. Only HTTP 200 with a non-null body is treated as success. Drop-down bodies are
 * converted straight into TemplateData by Retrofit. Category and version bodies arrive raw, are
 * read into a string by readBytesResponse and are parsed here. Non-200 codes become errors through
 * HttpErrorFactory, and transport failures use code 999.
 */
package com.renlano.coltengineering.home.repository;

import com.renlano.coltengineering.home.data.response.Category;
import com.renlano.coltengineering.home.data.response.CategoryList;
import com.renlano.coltengineering.home.data.response.TemplateData;
import com.renlano.coltengineering.home.data.response.VersionResponse;
import com.renlano.coltengineering.network.RetrofitInstanceCreator;
import com.renlano.coltengineering.network.RetrofitParserFactory;
import com.renlano.coltengineering.repositoryerror.httperror.HttpErrorFactory;
import com.renlano.coltengineering.utility.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TemplateRemoteDataSource {

    /**
     * Created lazily on first use. destroy clears it so the next getInstance builds a fresh
     * object.
     */
    private static TemplateRemoteDataSource INSTANCE;

    /**
     * AppUtils.encodeBase64 encodes these identifier strings before each request, and they are
     * passed on exactly as written.
     */
    private final String DROP_DOWN_GATEWAY_URL = "190624.072109.Lsi";

    private final String CATEGORY_GATEWAY_URL = "190624.145525.cCA";

    public static TemplateRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TemplateRemoteDataSource();
        }
        return INSTANCE;
    }

    public final String VERSION_URL = "190626.095321.pqq";


    public static void destroy() {
        INSTANCE = null;
    }

    /**
     * Retrofit's JSON converter builds TemplateData directly, so no manual parsing happens in this
     * method.
     */
    public void getDropDownValues(String token, final DropDownCallback callback) {
        RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON).
                getDropDownValues(token, AppUtils.encodeBase64(DROP_DOWN_GATEWAY_URL)).enqueue(new Callback<TemplateData>() {
            @Override
            public void onResponse(Call<TemplateData> call, Response<TemplateData> response) {
                // Only 200 counts as success. Another 2xx such as 204 goes to the error branch and
                // is reported with its own code.
                if (response != null && response.code() == 200) {
                    if (response.body() != null) {
                        TemplateData data = response.body();
                        callback.onSuccess(data);
                    }
                } else {
                    // Status code is sent to receiver in case of error.
                    callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                }
            }

            @Override
            public void onFailure(Call<TemplateData> call, Throwable t) {
                // A failure with no HTTP status, such as a network or conversion error, passes the
                // fixed code 999 to HttpErrorFactory in place of a status.
                callback.onFailure(HttpErrorFactory.createHttpError(999));
            }
        });
    }


    /**
     * The body is requested as a raw ResponseBody and is expected to be a top-level JSON array of
     * category objects, which is converted one element at a time.
     */
    public void getCategoryValues(String token, final CategoryCallback callback) {
        RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON).
                getCategoryValues(token, AppUtils.encodeBase64(CATEGORY_GATEWAY_URL)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.code() == 200) {
                    if (response.body() != null) {
                        // readBytesResponse joins lines with no separator. JSON allows line breaks
                        // only as whitespace between tokens, so the joined text parses the same.
                        String responseString = readBytesResponse(response.body().byteStream());
                        try {

                            // This throws JSONException if the body is not an array, for example a
                            // single JSON object. The catch below then prints the stack trace.
                            JSONArray jsonArray = new JSONArray(responseString);
                            String responseData = jsonArray.toString();
                            JsonParser jsonParser = new JsonParser();

                            jsonParser.parse(responseData);

                            Gson gson = new Gson();
                            CategoryList categoryList = new CategoryList();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                // Each element is cast to JSONObject, turned back into text and
                                // parsed by Gson into a Category, so the array must hold objects.
                                Category category = gson.fromJson(jsonParser.parse(((JSONObject) (jsonArray.get(i))).toString()),
                                        Category.class);

                                categoryList.addCategory(category);
                            }
                            // This is called once, after every element has been added, so the
                            // callback sees the complete list. An empty array [] delivers an empty
                            // CategoryList.
                            callback.onSuccess(categoryList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Status code is sent to receiver in case of error.
                    callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(HttpErrorFactory.createHttpError(999));
            }
        });
    }


    /**
     * Only the first array element's VERSION is used. A body of [{"VERSION":3}] yields a
     * VersionResponse holding 3.
     */
    public void getVersion(String token, final VersionCallback callback) {
        RetrofitInstanceCreator.getDGatewayApiInterface(RetrofitParserFactory.ParserType.JSON).
                getVersion(token, AppUtils.encodeBase64(VERSION_URL)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.code() == 200) {
                    if (response.body() != null) {
                        String responseString = readBytesResponse(response.body().byteStream());
                        try {
                            JSONArray jsonArray = new JSONArray(responseString);
                            // An empty array makes get(0) throw JSONException. getInt also throws
                            // it when VERSION is missing, though it accepts a numeric string such
                            // as "3".
                            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                            int version = jsonObject.getInt("VERSION");

                            VersionResponse versionResponse = new VersionResponse();
                            versionResponse.setVersion(version);


                            callback.onSuccess(versionResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Status code is sent to receiver in case of error.
                    callback.onFailure(HttpErrorFactory.createHttpError(response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFailure(HttpErrorFactory.createHttpError(999));
            }
        });
    }

    /**
     * Reads the stream to the end with the default charset and appends each line without its line
     * terminator. An IOException stops reading, and the text gathered so far is returned.
     */
    private String readBytesResponse(InputStream bytesStream) {
        BufferedReader in = null;
        String line = "";
        StringBuilder stringBuilder = new StringBuilder();
        in = new BufferedReader(new InputStreamReader(bytesStream));

        try {
            while ((line = in.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

}
