/*
 * Runs blocking OkHttp calls with execute() on the shared client, so each call holds its thread
 * until the reply or an error arrives. Login builds a SOAP envelope around a body serialized by
 * Simple XML, parses the reply with a namespace-aware DOM and copies the children of the reply
 * element into a LoginResponseModel. toUser then copies part of that model into a User. login
 * throws on failure, while doLogin, validateAuthToken and the fetch methods catch errors and
 * return null or false.
 */
package com.renlano.coltengineering.network;

import android.util.Base64;

import com.renlano.coltengineering.constant.AppURLConstant;
import com.renlano.coltengineering.model.User;
import com.renlano.coltengineering.user.login.data.request.LoginRequestAuth;
import com.renlano.coltengineering.user.login.data.request.LoginRequestBody;
import com.renlano.coltengineering.user.login.data.response.LoginResponseModel;
import com.renlano.coltengineering.utility.AppUtils;

import org.simpleframework.xml.core.Persister;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Synchronous calls made from AsyncTasks, on the client of RetrofitInstanceCreator.
 * <p>
 * Login: SOAP 1.1 POST to AppURLConstant.URL, header SOAPAction: Login, Content-Type text/xml,
 * <pre>
 * &lt;soapenv:Envelope xmlns:soapenv="http://schemas.xmlsoap.org/soap/envelope/" xmlns:hs="{NAMESPACE}"&gt;
 *  &lt;soapenv:Header/&gt;&lt;soapenv:Body&gt;&lt;hs:authorize&gt;
 *   &lt;hs:notFromFeetOnStreet&gt;false&lt;/hs:notFromFeetOnStreet&gt;
 *   &lt;hs:auth&gt;Base64("userName:password")&lt;/hs:auth&gt;
 *  &lt;/hs:authorize&gt;&lt;/soapenv:Body&gt;&lt;/soapenv:Envelope&gt;
 * </pre>
 * Reply 200 with soapenv:Body/hs:authorizeResponse holding one element per user field, named as
 * LoginResponseModel's properties: auth ("True" on success, else "False" plus msg), token, email,
 * firstName, lastName, telephoneNumber, country, mobile, preferredLanguage, ochId, onlyCC,
 * accountType, viewStaticContent, isPartner, employeeType, success, lockedByIntruder, partnerType,
 * and repeated roleList and ocnList elements, one per role / OCN.
 * <p>
 * Token check: GET VALIDATE_TOKEN_URL with the token in X-GATEWAY-A; 200 means valid.
 * <p>
 * Fetches: GET GATEWAY_API_URL with X-GATEWAY-A (token), X-CONNECT-T (Base64 URL token) and
 * X-GATEWAY-F (the mode or type the caller passes); the reply body is returned as it is.
 */
public class WebserviceManager {

    /**
     * Namespace URI of the SOAP 1.1 envelope, bound to the soapenv prefix in the request.
     */
    private static final String SOAP_ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    /**
     * Thrown when the server answers with another status than 200.
     */
    public static class ServerError extends IOException {
        /**
         * The HTTP status that was refused, for example 500, kept as a field so a catcher need not
         * parse the message.
         */
        public final int code;

        public ServerError(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    /**
     * Returns null for any failure: a non-200 status, a reply without the reply element, or a
     * network or parse error. A refused login still yields a User, whose auth is "False" and whose
     * msg holds the reason.
     */
    public static User doLogin(String userName, String password) {
        try {
            LoginResponseModel model = login(userName, password);
            return model == null ? null : toUser(model);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return the user fields of the reply, or null when the reply has no authorizeResponse.
     */
    public static LoginResponseModel login(String userName, String password) throws Exception {
        // NO_WRAP keeps the encoded credentials on one line; Android's default flags insert line
        // breaks into long output, which would then appear inside the auth element.
        String auth = Base64.encodeToString((userName + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        StringWriter body = new StringWriter();
        // Simple XML writes the body according to the annotations of LoginRequestBody; the
        // resulting text is pasted between the envelope's header and its closing tag.
        new Persister().write(new LoginRequestBody(new LoginRequestAuth(auth, false)), body);
        String envelope = "<soapenv:Envelope xmlns:soapenv=\"" + SOAP_ENVELOPE_NS + "\" xmlns:hs=\""
                + AppURLConstant.NAMESPACE + "\"><soapenv:Header/>" + body + "</soapenv:Envelope>";

        Request request = new Request.Builder()
                .url(AppURLConstant.URL)
                .header("SOAPAction", AppURLConstant.SOAP_ACTION)
                .post(RequestBody.create(MediaType.parse("text/xml; charset=utf-8"), envelope))
                .build();
        // try-with-resources closes the response, and so releases its connection, even when
        // parsing throws.
        try (Response response = RetrofitInstanceCreator.getClient().newCall(request).execute()) {
            // Any status other than 200 becomes a ServerError carrying that status; doLogin turns
            // this into null.
            if (response.code() != 200 || response.body() == null) {
                throw new ServerError(response.code());
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is required for getElementsByTagNameNS below and for
            // getLocalName in readUser. Without it getLocalName returns null, and the switch on
            // that null would throw.
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(response.body().byteStream());
            // The wildcard "*" matches the reply element in any namespace, so the prefix the
            // server chooses does not matter; only the first match is read.
            NodeList replies = document.getElementsByTagNameNS("*", AppURLConstant.METHOD_NAME + "Response");
            if (replies.getLength() == 0) {
                return null;
            }
            return readUser((Element) replies.item(0));
        }
    }

    /**
     * Walks only the direct children of the reply, skipping text and whitespace nodes, and trims
     * each value. Unknown element names are ignored. A single-value field that appears twice keeps
     * the later value. Every roleList and ocnList element is collected in document order, so two
     * roleList elements give a two-item list, and none gives an empty list rather than null.
     */
    private static LoginResponseModel readUser(Element reply) {
        LoginResponseModel model = new LoginResponseModel();
        List<String> roles = new ArrayList<>();
        List<String> ocns = new ArrayList<>();
        for (Node node = reply.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            // getTextContent joins the text of all descendants, so any nested markup under a field
            // is flattened into one string.
            String value = node.getTextContent().trim();
            switch (node.getLocalName()) {
                case "auth": model.setAuth(value); break;
                case "msg": model.setMsg(value); break;
                case "token": model.setToken(value); break;
                case "email": model.setEmail(value); break;
                case "firstName": model.setFirstName(value); break;
                case "lastName": model.setLastName(value); break;
                case "telephoneNumber": model.setTelephoneNumber(value); break;
                case "country": model.setCountry(value); break;
                case "mobile": model.setMobile(value); break;
                case "preferredLanguage": model.setPreferredLanguage(value); break;
                case "ochId": model.setOchId(value); break;
                case "onlyCC": model.setOnlyCC(value); break;
                case "accountType": model.setAccountType(value); break;
                case "viewStaticContent": model.setViewStaticContent(value); break;
                case "isPartner": model.setIsPartner(value); break;
                case "employeeType": model.setEmployeeType(value); break;
                case "success": model.setSuccess(value); break;
                case "lockedByIntruder": model.setLockedByIntruder(value); break;
                case "partnerType": model.setPartnerType(value); break;
                case "roleList": roles.add(value); break;
                case "ocnList": ocns.add(value); break;
                default: break;
            }
        }
        model.setRoleList(roles);
        model.setOCNList(ocns);
        return model;
    }

    /**
     * Copies only auth, msg, token, email, the two names, the telephone number, country and
     * success; roles, OCNs and the other fields stay in the model. parseBoolean ignores case, so
     * "True" gives true, while null or "yes" gives false.
     */
    public static User toUser(LoginResponseModel model) {
        User user = new User();
        user.auth = model.getAuth();
        user.msg = model.getMsg();
        user.token = model.getToken();
        user.email = model.getEmail();
        user.firstName = model.getFirstName();
        user.lastName = model.getLastName();
        user.telephoneNumber = model.getTelephoneNumber();
        user.country = model.getCountry();
        user.success = Boolean.parseBoolean(model.getSuccess());
        return user;
    }

    /**
     * Any status other than 200 and any network error both count as invalid. A null token sends
     * the request with no token header at all.
     */
    public static boolean validateAuthToken(String token) {
        Request.Builder builder = new Request.Builder().url(AppURLConstant.VALIDATE_TOKEN_URL);
        if (token != null) {
            builder.header(AppURLConstant.GATEWAY_TOKEN_KEY, token);
        }
        try (Response response = RetrofitInstanceCreator.getClient().newCall(builder.build()).execute()) {
            return response.code() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * This method and the two below differ only in the URL token constant they pass to fetch; mode
     * is sent as the X-GATEWAY-F header.
     */
    public static String fetchVersion(String token, String mode) {
        return fetch(token, AppURLConstant.VERSION_URL, mode);
    }

    public static String fetchCategoryValues(String token, String mode) {
        return fetch(token, AppURLConstant.CATEGORY_VALUES_URL, mode);
    }

    public static String fetchDropDownValues(String token, String mode) {
        return fetch(token, AppURLConstant.DROP_DOWN_VALUES_URL, mode);
    }

    /**
     * The list of raised plan works ("WITHOUT_TEMP_REQUEST") or of templates ("WITH_TEMP_REQUEST").
     */
    public static String fetchData(String token, String type) {
        // type goes into the X-GATEWAY-F header, so the same URL token returns either the raised
        // plan works or the templates.
        return fetch(token, AppURLConstant.FETCH_RAISE_ACTION_LIST_URL_TOKEN, type);
    }

    /**
     * @return the body of a 200 reply, else null.
     */
    private static String fetch(String token, String urlToken, String type) {
        // Every fetch goes to the one gateway URL; the constant URL token is Base64-encoded for
        // each request, and the server dispatches on it.
        Request.Builder builder = new Request.Builder()
                .url(AppURLConstant.GATEWAY_API_URL)
                .header(AppURLConstant.ENCODED_URL_REQUEST_TOKEN, AppUtils.encodeBase64(urlToken));
        if (token != null) {
            builder.header(AppURLConstant.GATEWAY_TOKEN_KEY, token);
        }
        // A null type leaves out the X-GATEWAY-F header instead of sending an empty one.
        if (type != null) {
            builder.header(AppURLConstant.GATEWAY_TYPE_KEY, type);
        }
        try (Response response = RetrofitInstanceCreator.getClient().newCall(builder.build()).execute()) {
            if (response.code() == 200 && response.body() != null) {
                // The body has to be read here, before try-with-resources closes the response;
                // after closing it can no longer be read.
                return response.body().string();
            }
            return null;
        } catch (IOException e) {
            // A network error returns null just as a non-200 reply does, so callers cannot tell
            // the two apart.
            return null;
        }
    }
}
