/*
 * Stand-in for the app's gateway server ("dgateway"), used by the tests and the local start because
 * the real server can't be had. Plain JDK HttpServer on 127.0.0.1, data from the JSON files in
 * stubs/gateway/data (system property gateway.data overrides the folder). It serves:
 *   POST /dgateway/services/AuthService  SOAP login (checks the password, hands out a token)
 *   GET  /dgateway/ValidateToken          200 when X-GATEWAY-A holds a live token, else 401
 *   any  /dgateway/connectnew             every other call; X-CONNECT-T holds the Base64 of a URL
 *                                         token such as "201019.081958.MGr?type=job&pomJobId=1",
 *                                         dispatched on the part before '?'
 *   GET  any other path                   a file of data/files by its name (the user guide PDF)
 * What the app sends (actions, notes, attachments, assignments, plan works, help tickets,
 * notification settings, passwords) changes the data in memory and is answered from on later reads.
 */
package gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GatewayServer {

    private static final String NAMESPACE = "http://ws.service.example";
    private static final String DMY = "dd-MM-yyyy HH:mm:ss";
    private static final Map<String, Integer> STATUS_CODES = new HashMap<>();

    static {
        String[][] codes = {{"New", "1"}, {"Acknowledged", "2"}, {"Assigned", "2"}, {"Not Started", "3"}, {"To be planned", "3"},
                {"Pre-Planned", "3"}, {"Accepted", "4"}, {"Planned", "4"}, {"En Route", "5"}, {"In Progress", "6"},
                {"Delayed", "6"}, {"Feedback", "7"}, {"Test Status", "7"}, {"Resolved", "8"}, {"Done", "8"},
                {"Archived(Success)", "9"}, {"Archived(Fail)", "9"}, {"Cancelled", "10"}};
        for (String[] c : codes) STATUS_CODES.put(c[0], Integer.parseInt(c[1]));
    }

    private final HttpServer http;
    private final Path dataDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private List<JsonObject> users, ocnUsers, tasks, notifications, plannedWorks;
    private JsonObject reference;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JsonObject> registrations = new HashMap<>();
    private final Map<String, List<JsonObject>> stored = new LinkedHashMap<>();
    private int failNext;
    private String failNextCall;
    private int sequence;

    private GatewayServer(int port) throws IOException {
        dataDir = Paths.get(System.getProperty("gateway.data", "stubs/gateway/data"));
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static GatewayServer start(int port) {
        try {
            return new GatewayServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        GatewayServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Gateway stand-in listening on " + server.baseUrl());
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** Reloads the data files and forgets sessions, registrations and everything stored. */
    public synchronized void reset() {
        try {
            JsonObject u = load("users.json").getAsJsonObject();
            users = objects(u.getAsJsonArray("users"));
            ocnUsers = objects(u.getAsJsonArray("ocnUsers"));
            tasks = objects(load("tasks.json").getAsJsonObject().getAsJsonArray("tasks"));
            reference = load("reference.json").getAsJsonObject();
            notifications = objects(reference.getAsJsonArray("notifications"));
            plannedWorks = objects(reference.getAsJsonArray("plannedWorks"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        sessions.clear();
        registrations.clear();
        stored.clear();
        failNext = 0;
        failNextCall = null;
        sequence = 100;
    }

    /**
     * Copies of what the app sent, by kind: action, note, attachment, hold, accept, assignment,
     * planwork, help, fcmToken, notification, seen, password, otp, reset.
     */
    public synchronized List<JsonObject> stored(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : stored.getOrDefault(kind, new ArrayList<>())) out.add(o.deepCopy());
        return out;
    }

    /** The current state of a task document (as the search returns it), or null. */
    public synchronized JsonObject task(String id) {
        JsonObject t = findTask(null, id);
        return t == null ? null : publicCopy(t);
    }

    /** A live token for the user (by user name or email), as after a login. */
    public synchronized String issueToken(String userName) {
        JsonObject user = findUser(userName);
        if (user == null) throw new IllegalArgumentException("No user " + userName);
        String token = UUID.randomUUID().toString();
        sessions.put(token, str(user, "userName"));
        return token;
    }

    /** The next request, whatever it is, is answered with this HTTP status. */
    public synchronized void failNext(int status) {
        failNext = status;
    }

    /** The next gateway call whose decoded URL token starts with this (e.g. "201019.081958.MGr?type=job") gets this status. */
    public synchronized void failNext(int status, String call) {
        failNext = status;
        failNextCall = call;
    }

    /** Answers the request that failNext named with its status, once. */
    private Reply failed() {
        int status = failNext;
        failNext = 0;
        failNextCall = null;
        return json(status, error("HTTP " + status));
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                reply = route(ex, body);
            }
        } catch (RuntimeException e) {
            reply = json(500, error(e.toString()));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply route(HttpExchange ex, byte[] body) {
        if (failNext != 0 && failNextCall == null) return failed();
        String path = ex.getRequestURI().getPath();
        Map<String, List<String>> query = SolrQuery.parseParams(ex.getRequestURI().getRawQuery(), false);
        String token = header(ex, "X-GATEWAY-A", query);
        if (path.endsWith("/dgateway/services/AuthService")) return soapLogin(new String(body, StandardCharsets.UTF_8));
        if (path.endsWith("/dgateway/ValidateToken")) {
            return user(token) != null ? json(200, status("VALID")) : json(401, error("Invalid token"));
        }
        if (path.endsWith("/dgateway/connectnew")) {
            return gateway(token, header(ex, "X-CONNECT-T", query), header(ex, "X-GATEWAY-F", query),
                    ex.getRequestHeaders().getFirst("Content-Type"), body);
        }
        Path file = dataDir.resolve("files").resolve(Paths.get(path).getFileName() == null ? "" : Paths.get(path).getFileName().toString());
        if (ex.getRequestMethod().equals("GET") && Files.isRegularFile(file)) {
            return new Reply(200, file.toString().endsWith(".pdf") ? "application/pdf" : "application/octet-stream", read(file));
        }
        return json(404, error("Not found: " + path));
    }

    private static String header(HttpExchange ex, String name, Map<String, List<String>> query) {
        String v = ex.getRequestHeaders().getFirst(name);
        if (v == null && query.containsKey(name)) v = query.get(name).get(0);
        return v;
    }

    private Reply gateway(String token, String connectT, String type, String contentType, byte[] body) {
        String decoded = decodeBase64(connectT);
        if (decoded == null) return json(400, error("X-CONNECT-T missing or not Base64"));
        if (failNextCall != null && decoded.startsWith(failNextCall)) return failed();
        int q = decoded.indexOf('?');
        String urlToken = q < 0 ? decoded : decoded.substring(0, q);
        Map<String, List<String>> p = SolrQuery.parseParams(q < 0 ? "" : decoded.substring(q + 1), urlToken.endsWith("QBO"));

        if (urlToken.equals("requestOtp")) return requestOtp(p("userId", p));
        if (urlToken.equals("resetPassword")) return resetPassword(parseObject(body));
        JsonObject user = user(token);
        if (user == null) return json(401, error("Invalid or missing X-GATEWAY-A token"));

        switch (urlToken) {
            case "200915.171400.QBO": return json(200, new SolrQuery(p).run(tasks));
            case "201019.081958.MGr": return installation(p);
            case "201028.082750.Yyf": return maintenance(p);
            case "201007.172934.HKC": return saveAction("POM", user, contentType, body);
            case "201028.091400.PZb": return saveAction("SBL", user, contentType, body);
            case "201112.091110.GYZ": return actionHistory("POM", p("jobId", p));
            case "201112.090211.OQj": return actionHistory("SBL", p("activityId", p));
            case "201201.202817.jcw": return uploads(p("id", p), p("type", p));
            case "201028.085852.reZ": return assign(user, JsonParser.parseString(utf8(body)).getAsJsonArray());
            case "201028.093240.DQd": return ocnUsers(JsonParser.parseString(utf8(body)).getAsJsonArray());
            case "210326.161137.bIb": return help(user, contentType, body);
            case "210617.125037.Xmb": return registerNotifications(user, parseObject(body), "fcmToken");
            case "210825.150957.sIw":
                return body.length > 0 ? registerNotifications(user, parseObject(body), "notification")
                        : json(200, registration(p("user_id", p)));
            case "210831.150812.xfs": return notificationHistory(p("user_id", p));
            case "210922.130531.Tbn": return notificationSeen(p("notification_id", p), p("request_type", p));
            case "210930.065214.Buh": return relatedJob(p("jobReference", p));
            case "190624.072109.Lsi": return json(200, dropDowns());
            case "190624.145525.cCA": return json(200, reference.get("categories"));
            case "190626.095321.pqq": return json(200, versions());
            case "210811.143517.byu": return versionDescription(p("version_id", p));
            case "190620.044338.gMO": return planWorks(user, "WITH_TEMP_REQUEST".equals(type), p);
            case "190620.083334.iPy":
            case "RAISE_X_CONNECT_T_PLACEHOLDER": return raisePlanWork(user, parseObject(body));
            case "changePassword": return changePassword(user, parseObject(body));
            default: return json(404, error("Unknown URL token " + urlToken));
        }
    }

    // ---- login and passwords ----------------------------------------------------------------

    private Reply soapLogin(String envelope) {
        Matcher m = Pattern.compile("<(?:\\w+:)?auth>([^<]*)</(?:\\w+:)?auth>").matcher(envelope);
        String credentials = m.find() ? decodeBase64(m.group(1).trim()) : null;
        if (credentials == null || !credentials.contains(":")) {
            return new Reply(500, "text/xml; charset=utf-8", soap("<soapenv:Fault><faultcode>soapenv:Client</faultcode>"
                    + "<faultstring>auth must be Base64 of user:password</faultstring></soapenv:Fault>"));
        }
        String name = credentials.substring(0, credentials.indexOf(':'));
        String password = credentials.substring(credentials.indexOf(':') + 1);
        JsonObject user = findUser(name);
        StringBuilder sb = new StringBuilder("<ns:authorizeResponse xmlns:ns=\"" + NAMESPACE + "\">");
        if (user == null || !password.equals(str(user, "password"))) {
            sb.append(element("auth", "False")).append(element("success", "false"))
                    .append(element("msg", "Invalid Username/password"));
        } else {
            String token = UUID.randomUUID().toString();
            sessions.put(token, str(user, "userName"));
            sb.append(element("auth", "True")).append(element("token", token)).append(element("success", "true"));
            for (Map.Entry<String, JsonElement> e : user.entrySet()) {
                if (e.getKey().equals("password") || e.getKey().equals("userName")) continue;
                if (e.getValue().isJsonArray()) {
                    for (JsonElement v : e.getValue().getAsJsonArray()) sb.append(element(e.getKey(), v.getAsString()));
                } else if (e.getValue().isJsonPrimitive()) {
                    sb.append(element(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
        sb.append("</ns:authorizeResponse>");
        return new Reply(200, "text/xml; charset=utf-8", soap(sb.toString()));
    }

    private static byte[] soap(String body) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static String element(String name, String value) {
        String v = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<ns:" + name + ">" + v + "</ns:" + name + ">";
    }

    private Reply changePassword(JsonObject user, JsonObject req) {
        String named = str(req, "userName");
        if (named != null && !named.isEmpty() && findUser(named) != user) return json(403, error("Not your account"));
        if (!str(user, "password").equals(str(req, "currentPassword"))) return json(401, error("Current password is wrong"));
        String next = str(req, "newPassword");
        log("password", req);
        if (!validPassword(next) || next.equals(str(user, "password"))) {
            return json(200, passwordReply("INVALID_FORMAT", "At least 8 characters with upper and lower case letters and a digit, not the current password"));
        }
        user.addProperty("password", next);
        return json(200, passwordReply("SUCCESS", "Password changed"));
    }

    private Reply requestOtp(String userId) {
        JsonObject user = userId == null ? null : findUser(userId);
        if (user == null) return json(200, passwordReply("FAILURE", "Unknown user id"));
        String code = String.format("%06d", (int) (Math.random() * 1_000_000));
        JsonObject otp = new JsonObject();
        otp.addProperty("userName", str(user, "userName"));
        otp.addProperty("email", str(user, "email"));
        otp.addProperty("code", code);
        log("otp", otp);
        String email = str(user, "email");
        return json(200, passwordReply("SUCCESS", "A verification code was sent to " + email.charAt(0) + "***" + email.substring(email.indexOf('@'))));
    }

    private Reply resetPassword(JsonObject req) {
        log("reset", req);
        JsonObject user = findUser(str(req, "userName"));
        List<JsonObject> otps = stored.getOrDefault("otp", new ArrayList<>());
        JsonObject last = null;
        for (JsonObject o : otps) if (user != null && str(user, "userName").equals(str(o, "userName"))) last = o;
        if (last == null || last.has("used") || !str(last, "code").equals(str(req, "verificationCode"))) {
            return json(200, passwordReply("INVALID_CODE", "The verification code is wrong"));
        }
        if (!validPassword(str(req, "newPassword"))) {
            return json(200, passwordReply("INVALID_FORMAT", "At least 8 characters with upper and lower case letters and a digit"));
        }
        last.addProperty("used", true);
        user.addProperty("password", str(req, "newPassword"));
        return json(200, passwordReply("SUCCESS", "Password reset"));
    }

    private static boolean validPassword(String p) {
        return p != null && p.length() >= 8 && p.matches(".*[a-z].*") && p.matches(".*[A-Z].*") && p.matches(".*\\d.*");
    }

    private static JsonObject passwordReply(String status, String message) {
        JsonObject inner = status(status);
        inner.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("response", inner);
        return o;
    }

    // ---- installation (POM) and maintenance (SBL) reads ---------------------------------------

    private Reply installation(Map<String, List<String>> p) {
        String type = p("type", p);
        JsonObject reply = new JsonObject();
        reply.addProperty("eventId", "EVT-" + (++sequence));
        if ("notes".equals(type)) {
            JsonObject task = findBy("TASK_ID_s", p("pomTaskId", p));
            if (task == null) task = findBy("TASK_REFERENCE_s", p("pomTaskReference", p));
            if (task == null) return json(200, failure(reply, "No task " + p("pomTaskId", p)));
            reply.addProperty("status", "SUCCESS");
            reply.add("notes", list(task, "_notes"));
            reply.add("eventParameterPair", new JsonArray());
            reply.add("attachment", new JsonArray());
            return json(200, reply);
        }
        if ("attachment".equals(type)) {
            JsonObject a = findAttachment("POM", p("pomFileId", p));
            if (a == null) return json(200, failure(reply, "No file " + p("pomFileId", p)));
            reply.addProperty("status", "SUCCESS");
            reply.add("eventParameterPair", new JsonArray());
            JsonArray one = new JsonArray();
            one.add(attachment(a, true));
            reply.add("attachment", one);
            return json(200, reply);
        }
        JsonObject task = findTask("POM", p("pomJobId", p));
        if (task == null) task = findBy("ID2_s", p("pomJobReference", p));
        if (task == null) return json(200, failure(reply, "No job " + p("pomJobId", p)));
        if ("siteReport".equals(type)) {
            String status = "FAILURE".equalsIgnoreCase(p("status", p)) ? "FAILURE" : "SUCCESS";
            JsonObject questions = new JsonObject();
            questions.add("siteReportEventParamaterPairTypeVo", reference.getAsJsonObject("siteReportQuestions").get(status).deepCopy());
            return json(200, questions);
        }
        if (!"job".equals(type)) return json(400, error("Unknown type " + type));
        JsonObject details = task.has("_details") ? task.getAsJsonObject("_details") : new JsonObject();
        reply.addProperty("status", "SUCCESS");
        reply.add("eventParameterPair", details.has("eventParameterPair") ? details.get("eventParameterPair").deepCopy() : new JsonArray());
        JsonArray attachments = new JsonArray();
        for (JsonElement a : list(task, "_attachments")) attachments.add(attachment(a.getAsJsonObject(), false));
        reply.add("attachment", attachments);
        reply.add("jobDetails", details.has("jobDetails") ? details.get("jobDetails").deepCopy() : new JsonArray());
        return json(200, reply);
    }

    private Reply maintenance(Map<String, List<String>> p) {
        String type = p("type", p);
        if ("attachmentDetail".equals(type)) {
            JsonObject a = findAttachment("SBL", p("attachmentId", p));
            return a == null ? json(404, error("No attachment " + p("attachmentId", p))) : json(200, attachment(a, true));
        }
        JsonObject task = findTask("SBL", p("activityId", p));
        if (task == null) task = findBy("ID2_s", p("ticketNumber", p));
        if (task == null) return json(200, error("No activity " + p("activityId", p)));
        switch (String.valueOf(type)) {
            case "activityDetails":
                JsonObject d = task.has("_details") ? task.getAsJsonObject("_details").deepCopy() : new JsonObject();
                d.addProperty("activityId", str(task, "id"));
                d.addProperty("ticketNumber", str(task, "ID2_s"));
                d.addProperty("status", str(task, "STATUS_s"));
                d.addProperty("priority", str(task, "PRIORITY_s"));
                d.addProperty("country", str(task, "COUNTRY_A_s"));
                d.addProperty("ocn", str(task, "SV_OCN_s"));
                return json(200, d);
            case "notes":
                JsonObject notes = new JsonObject();
                notes.add("dataList", list(task, "_notes"));
                return json(200, notes);
            case "attachment":
                JsonArray out = new JsonArray();
                for (JsonElement a : list(task, "_attachments")) out.add(attachment(a.getAsJsonObject(), false));
                return json(200, out);
            default:
                return json(400, error("Unknown type " + type));
        }
    }

    private Reply actionHistory(String requestType, String id) {
        JsonObject task = findTask(requestType, id);
        return task == null ? json(200, new JsonArray()) : json(200, list(task, "_actions"));
    }

    private Reply uploads(String id, String requestType) {
        JsonObject task = findTask(requestType, id);
        JsonArray out = new JsonArray();
        if (task != null) for (JsonElement a : list(task, "_uploads")) out.add(attachment(a.getAsJsonObject(), true));
        return json(200, out);
    }

    /** An attachment as served: ids, name, extension, size in KB (rounded up) and (when asked) Base64 data. */
    private JsonObject attachment(JsonObject a, boolean withData) {
        JsonObject o = a.deepCopy();
        byte[] bytes = o.has("file") ? read(dataDir.resolve("files").resolve(str(o, "file")))
                : Base64.getDecoder().decode(str(o, "data"));
        o.remove("file");
        String name = str(o, "fileName");
        if (!o.has("fileExtension")) o.addProperty("fileExtension", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        o.addProperty("fileSize", (bytes.length + 1023) / 1024);
        o.addProperty("attachmentId", str(o, "fileId"));
        o.addProperty("id", str(o, "fileId"));
        if (withData) o.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        else o.remove("data");
        return o;
    }

    private JsonObject findAttachment(String requestType, String fileId) {
        for (JsonObject t : tasks) {
            if (!requestType.equals(str(t, "REQUEST_TYPE_s"))) continue;
            for (String key : new String[]{"_attachments", "_uploads"}) {
                for (JsonElement a : list(t, key)) if (String.valueOf(fileId).equals(str(a.getAsJsonObject(), "fileId"))) return a.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- action save (multipart: part "json" + optional part "multipartFiles") -------------

    private Reply saveAction(String requestType, JsonObject user, String contentType, byte[] body) {
        List<Part> parts = Part.parse(contentType, body);
        JsonObject action = null;
        Part file = null;
        for (Part part : parts) {
            if (part.fileName == null && action == null) action = parseObject(part.body);
            else if (part.fileName != null && file == null) file = part;
        }
        if (action == null) return json(400, error("No JSON part"));
        JsonObject reply = action.deepCopy();
        String taskId = str(action, requestType.equals("POM") ? "jobId" : "activityId");
        JsonObject task = findTask(requestType, taskId);
        int actionId = action.has("actionId") ? action.get("actionId").getAsInt() : -1;
        String refusal = task == null ? "No " + (requestType.equals("POM") ? "job " : "activity ") + taskId
                : !mayAct(user, task) ? "The task is not assigned to you"
                : "Y".equals(str(task, "ON_HOLD_s")) && actionId != 20 && actionId != 0 && actionId != 9 && actionId != 5 && actionId != 14
                ? "The activity is on hold" : (actionId == 5 || actionId == 14) && file == null ? "No file attached" : null;
        JsonObject logged = action.deepCopy();
        logged.addProperty("requestType", requestType);
        logged.addProperty("user", str(user, "userName"));
        if (file != null) logged.addProperty("fileName", file.fileName);
        if (file != null) logged.addProperty("fileSize", file.body.length);
        log("action", logged);
        if (refusal != null) {
            reply.addProperty("status", "FAILURE");
            reply.addProperty("details", refusal);
            return json(200, reply);
        }
        String content = String.valueOf(str(action, "content"));
        String now = now(DMY);
        if (!action.has("timestamp2")) action.addProperty("timestamp2", now);
        String details = (action.has("actionName") ? str(action, "actionName") : "Action " + actionId) + " saved";
        // A step sent late (e.g. synced after working offline) to a task closed meanwhile is recorded; the status stays.
        boolean stale = STATUS_CODES.getOrDefault(String.valueOf(str(task, "STATUS_s")), 0) >= 8
                && Arrays.asList(2, 4, 11, 13, 19).contains(actionId);
        if (stale) details += "; the task is already " + str(task, "STATUS_s") + ", its status is not changed";
        else switch (actionId) {
            case 0: case 9: addNote(task, user, content, now); log("note", logged); break;
            case 10: if (task.has("_details")) task.getAsJsonObject("_details").addProperty("eta", str(action, "timestamp2")); break;
            case 2: case 11: setStatus(task, "En Route"); break;
            case 4: case 13: setStatus(task, "In Progress"); details = "Reached site at " + str(action, "timestamp2") + " UTC recorded; please follow the site safety rules"; break;
            case 5: case 14: details = addUpload(task, user, file, now); log("attachment", logged); break;
            case 6: case 15:
                setStatus(task, requestType.equals("SBL") ? "Resolved" : content.equalsIgnoreCase("SUCCESS") ? "Archived(Success)" : "Archived(Fail)");
                break;
            case 19:
                if (!str(user, "email").equalsIgnoreCase(str(task, "ENGINEER_ID_s"))) {
                    reply.addProperty("status", "FAILURE");
                    reply.addProperty("details", "Only the primary engineer can accept the activity");
                    return json(200, reply);
                }
                setStatus(task, "Accepted");
                log("accept", logged);
                break;
            case 20:
                boolean hold = content.startsWith("true");
                task.addProperty("ON_HOLD_s", hold ? "Y" : "N");
                task.addProperty("ON_HOLD_REASON_s", hold && content.contains(";") ? content.substring(content.indexOf(';') + 1) : "");
                details = hold ? "Activity put on hold" : "Activity taken off hold";
                log("hold", logged);
                break;
            default: break;
        }
        JsonObject entry = action.deepCopy();
        entry.addProperty("status", stale ? "PARTIAL_SUCCESS" : "SUCCESS");
        entry.addProperty("details", details);
        if (file != null) entry.addProperty("fileName", file.fileName);
        list(task, "_actions").add(entry);
        task.addProperty("_version_", task.has("_version_") ? task.get("_version_").getAsLong() + 1 : 1);
        reply.addProperty("status", stale ? "PARTIAL_SUCCESS" : "SUCCESS");
        reply.addProperty("details", details);
        // The time the step is recorded at, as the server states it (the app shows it on the step).
        reply.addProperty("timeStamp", str(action, "timestamp2"));
        return json(200, reply);
    }

    private boolean mayAct(JsonObject user, JsonObject task) {
        String email = str(user, "email");
        if (email.equalsIgnoreCase(str(task, "ENGINEER_ID_s")) || hasRole(user, "ADMIN")) return true;
        for (String s : String.valueOf(str(task, "SEC_ENGINEER_ID_s")).split(",")) if (s.trim().equalsIgnoreCase(email)) return true;
        return false;
    }

    private void addNote(JsonObject task, JsonObject user, String text, String now) {
        JsonObject person = new JsonObject();
        person.addProperty("firstName", str(user, "firstName"));
        person.addProperty("lastName", str(user, "lastName"));
        person.addProperty("email", str(user, "email"));
        JsonObject note = new JsonObject();
        if ("POM".equals(str(task, "REQUEST_TYPE_s"))) {
            person.addProperty("personId", str(user, "userName"));
            note.addProperty("note", text);
            note.addProperty("noteType", "Engineer Note");
            note.addProperty("noteDateTime", now);
            note.addProperty("coltJobId", str(task, "id"));
            note.add("noteBy", person);
        } else {
            note.addProperty("activityID", str(task, "id"));
            note.addProperty("diaryType", "Communication");
            note.addProperty("notes", text);
            note.addProperty("actionDateTime", now);
            note.addProperty("userType", "Engineer");
            note.addProperty("diaryEntry", text);
            note.add("ticketUser", person);
        }
        list(task, "_notes").add(note);
    }

    private String addUpload(JsonObject task, JsonObject user, Part file, String now) {
        JsonObject a = new JsonObject();
        a.addProperty("fileId", "UP-" + (++sequence));
        a.addProperty("fileName", file.fileName);
        a.addProperty("timeStamp", now);
        a.addProperty("uploadedBy", str(user, "email"));
        a.addProperty("data", Base64.getEncoder().encodeToString(file.body));
        list(task, "_uploads").add(a);
        return file.fileName + " uploaded (" + file.body.length + " bytes)";
    }

    private void setStatus(JsonObject task, String status) {
        task.addProperty("STATUS_s", status);
        task.addProperty("STATUS_CODE_i", STATUS_CODES.getOrDefault(status, 0));
    }

    // ---- assignment and OCN users -----------------------------------------------------------

    /** The app sends the whole new set: one primary and the secondaries (blank entries ignored). */
    private Reply assign(JsonObject user, JsonArray assignees) {
        JsonObject reply = new JsonObject();
        JsonObject task = null;
        String primary = null;
        List<String> secondaries = new ArrayList<>();
        for (JsonElement e : assignees) {
            JsonObject a = e.getAsJsonObject();
            log("assignment", a);
            JsonObject t = findTask(null, first(a, "taskId", "activityId", "id"));
            if (task != null && t != task) return json(200, failure(reply, "All assignees must be for one activity"));
            task = t;
            String email = String.valueOf(first(a, "email", "userId")).trim();
            if (String.valueOf(first(a, "role")).toLowerCase().startsWith("prim")) primary = email;
            else if (!email.isEmpty() && !email.equals("null")) secondaries.add(email);
        }
        if (task == null) return json(200, failure(reply, "No activity"));
        if (primary == null || !knownEngineer(primary)) return json(200, failure(reply, "Unknown primary engineer " + primary));
        for (String email : secondaries) if (!knownEngineer(email)) return json(200, failure(reply, "Unknown engineer " + email));
        List<String> current = new ArrayList<>();
        for (String s : String.valueOf(str(task, "SEC_ENGINEER_ID_s")).split(",")) if (!s.trim().isEmpty() && !s.equals("null")) current.add(s.trim());
        boolean selfOnly = primary.equalsIgnoreCase(str(user, "email")) && current.containsAll(secondaries);
        if (!hasRole(user, "ADMIN") && !(selfOnly && hasRole(user, "FE_SBL_SA"))) return json(200, failure(reply, "Not allowed to assign"));
        task.addProperty("ENGINEER_ID_s", primary);
        task.addProperty("SEC_ENGINEER_ID_s", String.join(",", secondaries));
        setStatus(task, "Assigned");
        reply.addProperty("status", "SUCCESS");
        reply.addProperty("activityId", str(task, "id"));
        reply.addProperty("ticketNumber", str(task, "ID2_s"));
        reply.addProperty("siteVisitTicketNumber", str(task, "SITE_VISIT_TICKET_s"));
        reply.addProperty("activityStatus", "Assigned");
        reply.addProperty("assignedToEmail", str(task, "ENGINEER_ID_s"));
        reply.addProperty("assignedTo", engineerName(str(task, "ENGINEER_ID_s")));
        reply.addProperty("copyTo", str(task, "SEC_ENGINEER_ID_s"));
        reply.addProperty("country", str(task, "COUNTRY_A_s"));
        reply.addProperty("ocn", str(task, "SV_OCN_s"));
        reply.addProperty("priority", str(task, "PRIORITY_s"));
        reply.addProperty("description", str(task, "DESCRIPTION_s"));
        reply.addProperty("lastUpdated", now(DMY));
        return json(200, reply);
    }

    private boolean knownEngineer(String email) {
        if (findUser(email) != null) return true;
        for (JsonObject o : ocnUsers) if (String.valueOf(email).equalsIgnoreCase(str(o, "email"))) return true;
        return false;
    }

    private String engineerName(String email) {
        JsonObject u = findUser(email);
        if (u == null) for (JsonObject o : ocnUsers) if (String.valueOf(email).equalsIgnoreCase(str(o, "email"))) u = o;
        return u == null ? email : str(u, "firstName") + " " + str(u, "lastName");
    }

    private Reply ocnUsers(JsonArray ocns) {
        JsonArray out = new JsonArray();
        for (JsonObject o : ocnUsers) {
            for (JsonElement e : ocns) {
                String ocn = e.getAsString();
                if (ocn.substring(ocn.lastIndexOf('|') + 1).trim().equalsIgnoreCase(str(o, "ocn"))) {
                    out.add(o.deepCopy());
                    break;
                }
            }
        }
        return json(200, out);
    }

    // ---- help, notifications ----------------------------------------------------------------

    private Reply help(JsonObject user, String contentType, byte[] body) {
        JsonObject ticket = null;
        JsonArray files = new JsonArray();
        for (Part part : Part.parse(contentType, body)) {
            if (part.fileName == null && ticket == null) ticket = parseObject(part.body);
            else if (part.fileName != null) {
                JsonObject f = new JsonObject();
                f.addProperty("fileName", part.fileName);
                f.addProperty("size", part.body.length);
                files.add(f);
            }
        }
        if (ticket == null || String.valueOf(str(ticket, "issueDescription")).trim().isEmpty()) {
            return json(400, error("issueDescription is required"));
        }
        String id = "HLP-" + (++sequence);
        ticket.addProperty("ticketId", id);
        ticket.addProperty("raisedBy", str(user, "email"));
        ticket.add("files", files);
        log("help", ticket);
        JsonObject reply = status("SUCCESS");
        reply.addProperty("ticketId", id);
        reply.addProperty("message", "Help ticket " + id + " raised");
        return json(200, reply);
    }

    private JsonObject registration(String userId) {
        JsonObject r = registrations.get(String.valueOf(userId).toLowerCase());
        if (r != null) return r.deepCopy();
        r = new JsonObject();
        r.addProperty("userId", userId);
        r.addProperty("notificationStatus", "disable");
        r.add("notificationTopics", reference.get("notificationTopics").deepCopy());
        return r;
    }

    private Reply registerNotifications(JsonObject user, JsonObject req, String kind) {
        log(kind, req);
        String userId = first(req, "userId", "user_id", "email");
        if (userId == null) userId = str(user, "email");
        JsonObject r = registration(userId);
        String status = str(req, "status");
        if (status != null && !status.isEmpty()) r.addProperty("notificationStatus", status);
        if (str(req, "token") != null) r.addProperty("token", str(req, "token"));
        if (str(req, "platform") != null) r.addProperty("platform", str(req, "platform"));
        if (req.has("notificationTopics") && req.get("notificationTopics").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("notificationTopics")) {
                JsonObject topic = e.getAsJsonObject();
                for (JsonElement existing : r.getAsJsonArray("notificationTopics")) {
                    if (String.valueOf(str(topic, "notificationType")).equals(str(existing.getAsJsonObject(), "notificationType"))) {
                        existing.getAsJsonObject().addProperty("notificationStatus", str(topic, "notificationStatus"));
                    }
                }
            }
        }
        registrations.put(userId.toLowerCase(), r);
        return json(200, r.deepCopy());
    }

    private Reply notificationHistory(String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject n : notifications) {
            if (!String.valueOf(userId).equalsIgnoreCase(str(n, "userId"))) continue;
            JsonObject o = publicCopy(n);
            JsonObject task = findTask(null, str(n, "taskId"));
            o.remove("taskId");
            if (task != null) o.add("taskDetail", publicCopy(task));
            out.add(o);
        }
        return json(200, out);
    }

    private Reply notificationSeen(String id, String requestType) {
        for (JsonObject n : notifications) {
            if (String.valueOf(id).equals(str(n, "notificationId"))) {
                n.addProperty("notificationSeen", "true");
                JsonObject seen = new JsonObject();
                seen.addProperty("notificationId", id);
                seen.addProperty("requestType", requestType);
                log("seen", seen);
                return json(200, status("SUCCESS"));
            }
        }
        return json(200, status("FAILURE"));
    }

    // ---- related job, drop-downs, versions, plan works ---------------------------------------

    private Reply relatedJob(String jobReference) {
        JsonObject task = findBy("JOB_REFERENCE_s", jobReference);
        if (task == null) task = findBy("ID2_s", jobReference);
        if (task == null) return json(404, error("No job " + jobReference));
        JsonObject o = new JsonObject();
        o.addProperty("jobReference", jobReference);
        String engineer = str(task, "ENGINEER_ID_s");
        JsonObject u = findUser(engineer);
        o.addProperty("engineerName", engineerName(engineer));
        o.addProperty("engineerMobile", u == null ? null : str(u, "mobile"));
        for (JsonElement e : list(task, "_actions")) {
            JsonObject a = e.getAsJsonObject();
            int id = a.get("actionId").getAsInt();
            if (id == 1) o.addProperty("expectedTime", str(a, "timestamp2"));
            if (id == 2) o.addProperty("startTravel", str(a, "timestamp2"));
            if (id == 4) o.addProperty("reachedSite", str(a, "timestamp2"));
        }
        return json(200, o);
    }

    private JsonObject dropDowns() {
        JsonObject d = reference.getAsJsonObject("dropDowns").deepCopy();
        d.add("VERSION", d.get("version").deepCopy());
        return d;
    }

    private JsonArray versions() {
        JsonArray out = new JsonArray();
        JsonObject v = new JsonObject();
        v.add("VERSION", reference.getAsJsonObject("dropDowns").getAsJsonArray("version").get(0).getAsJsonObject().get("VERSION"));
        out.add(v);
        return out;
    }

    private Reply versionDescription(String versionId) {
        JsonArray versions = reference.getAsJsonArray("appVersions");
        for (int i = 0; i < versions.size(); i++) {
            JsonObject v = versions.get(i).getAsJsonObject();
            if (!String.valueOf(versionId).equals(str(v, "version"))) continue;
            boolean latest = i == versions.size() - 1;
            JsonObject o = new JsonObject();
            o.addProperty("latest", latest);
            o.addProperty("latestVersion", str(versions.get(latest ? i : i + 1).getAsJsonObject(), "version"));
            o.addProperty("description", str(versions.get(latest ? i : i + 1).getAsJsonObject(), "description"));
            return json(200, o);
        }
        return json(404, error("Unknown version " + versionId));
    }

    private Reply planWorks(JsonObject user, boolean templates, Map<String, List<String>> p) {
        int from = intOr(p("startrecord", p), 1), to = intOr(p("endrecord", p), Integer.MAX_VALUE);
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonObject w : plannedWorks) {
            boolean template = "Y".equalsIgnoreCase(str(w, "isTemplate")) || "true".equalsIgnoreCase(str(w, "isTemplate"));
            String by = str(w, "createdby");
            if (template != templates || (by != null && !by.equalsIgnoreCase(str(user, "email")) && !by.equalsIgnoreCase(str(user, "userName")))) continue;
            n++;
            if (n >= from && n <= to) out.add(w.deepCopy());
        }
        return json(200, out);
    }

    private static final String[][] COLT_FIELDS = {{"colt:ChangeTitle", "description"}, {"colt:PlannedStartDate", "plannedstartdate"},
            {"colt:PlannedEndDate", "plannedenddate"}, {"colt:BackoutStartDate", "backoutstartdate"}, {"colt:LocationTier1", "locationtier1"},
            {"colt:LocationTier2", "locationtier2"}, {"colt:OperationalCategoryT1", "operationaltier1"}, {"colt:OperationalCategoryT2", "operationaltier2"},
            {"colt:OperationalCategoryT3", "operationaltier3"}, {"colt:ProductCategoryT1", "productcategorytier1"},
            {"colt:ProductCategoryT2", "productcategorytier2"}, {"colt:ProductCategoryT3", "productcategorytier3"},
            {"colt:ConfigurationItems", "configid"}, {"colt:ImplementerEmail", "implementeremailid"}, {"colt:ImplementerMobile", "implementermobile"},
            {"colt:RequestorEmail", "requestoremailid"}, {"colt:AdditionalDetail", "siteaddress"}};
    private static final String[] PLAN_FIELDS = {"category", "orderno", "standardref", "configidtype", "creationSource", "isTemplate", "templateName",
            "description", "plannedstartdate", "plannedenddate", "backoutstartdate", "locationtier1", "locationtier2", "operationaltier1",
            "operationaltier2", "operationaltier3", "productcategorytier1", "productcategorytier2", "productcategorytier3", "configid",
            "implementeremailid", "implementermobile", "requestoremailid", "siteaddress"};

    private Reply raisePlanWork(JsonObject user, JsonObject req) {
        log("planwork", req);
        JsonObject work = new JsonObject();
        for (String f : PLAN_FIELDS) if (req.has(f) && !req.get(f).isJsonNull()) work.add(f, req.get(f).deepCopy());
        if (req.has("json") && req.get("json").isJsonPrimitive()) {
            JsonObject project = JsonParser.parseString(req.get("json").getAsString()).getAsJsonObject()
                    .getAsJsonObject("cus:CreateChange_Input").getAsJsonObject("colt:Project");
            for (String[] f : COLT_FIELDS) if (project.has(f[0]) && !project.get(f[0]).isJsonNull()) work.add(f[1], project.get(f[0]).deepCopy());
        }
        boolean template = "Y".equalsIgnoreCase(str(work, "isTemplate")) || "true".equalsIgnoreCase(str(work, "isTemplate"));
        JsonObject reply = new JsonObject();
        String missing = blank(work, "category") ? "category" : !template && blank(work, "plannedstartdate") ? "plannedstartdate"
                : template && blank(work, "templateName") ? "templateName" : null;
        if (missing == null && template) {
            for (JsonObject w : plannedWorks) {
                if (String.valueOf(str(work, "templateName")).equalsIgnoreCase(str(w, "templateName"))
                        && str(user, "email").equalsIgnoreCase(str(w, "createdby"))) {
                    reply.addProperty("status", "Failure");
                    reply.addProperty("errormessage", "Template name is already exist");
                    return json(200, reply);
                }
            }
        }
        if (missing != null) {
            reply.addProperty("status", "Failure");
            reply.addProperty("errormessage", missing + " is required");
            return json(200, reply);
        }
        String id = String.format("CRQ%012d", ++sequence);
        work.addProperty("changerequestid", id);
        work.addProperty("createdby", str(user, "email"));
        work.addProperty("seibelref", str(work, "orderno"));
        plannedWorks.add(work);
        reply.addProperty("status", "Success");
        reply.add("errormessage", JsonNull.INSTANCE);
        reply.add("change", work.deepCopy());
        reply.addProperty("changerequestid", id);
        return json(200, reply);
    }

    // ---- data -------------------------------------------------------------------------------

    private JsonElement load(String name) throws IOException {
        return resolveDates(JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8)));
    }

    private static final Pattern RELATIVE_DATE = Pattern.compile("@day([+-]\\d+)?(?: (\\d{1,2}):(\\d{2}))?(?: (dmy|ymd|iso|mdy|ymdhm|dmyhm))?");

    /**
     * Dates in the data files are written relative to today (UTC), e.g. "@day+1 09:30 ymd"; formats
     * dmy (default) dd-MM-yyyy HH:mm:ss, ymd yyyy-MM-dd HH:mm:ss, iso, mdy MM/dd/yyyy HH:mm:ss,
     * ymdhm yyyy-MM-dd HH:mm, dmyhm dd-MM-yyyy HH:mm.
     */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(resolveDates(f.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(e.getAsString());
            if (m.matches()) {
                LocalDateTime t = LocalDateTime.now(ZoneOffset.UTC).toLocalDate().atStartOfDay()
                        .plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)))
                        .plusHours(m.group(2) == null ? 0 : Integer.parseInt(m.group(2)))
                        .plusMinutes(m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
                String fmt = m.group(4) == null ? "dmy" : m.group(4);
                String pattern = fmt.equals("ymd") ? "yyyy-MM-dd HH:mm:ss" : fmt.equals("iso") ? "yyyy-MM-dd'T'HH:mm:ss'Z'"
                        : fmt.equals("mdy") ? "MM/dd/yyyy HH:mm:ss" : fmt.equals("ymdhm") ? "yyyy-MM-dd HH:mm"
                        : fmt.equals("dmyhm") ? "dd-MM-yyyy HH:mm" : DMY;
                return new JsonPrimitive(t.format(DateTimeFormatter.ofPattern(pattern)));
            }
        }
        return e;
    }

    private JsonObject user(String token) {
        String name = token == null ? null : sessions.get(token);
        return name == null ? null : findUser(name);
    }

    private JsonObject findUser(String nameOrEmail) {
        for (JsonObject u : users) {
            if (String.valueOf(nameOrEmail).equalsIgnoreCase(str(u, "userName")) || String.valueOf(nameOrEmail).equalsIgnoreCase(str(u, "email"))) return u;
        }
        return null;
    }

    private static boolean hasRole(JsonObject user, String role) {
        for (JsonElement r : user.getAsJsonArray("roleList")) if (r.getAsString().equals(role)) return true;
        return false;
    }

    private JsonObject findTask(String requestType, String id) {
        for (JsonObject t : tasks) {
            if (String.valueOf(id).equals(str(t, "id")) && (requestType == null || requestType.equals(str(t, "REQUEST_TYPE_s")))) return t;
        }
        return null;
    }

    private JsonObject findBy(String field, String value) {
        for (JsonObject t : tasks) if (value != null && value.equals(str(t, field))) return t;
        return null;
    }

    /** The task's list under key (created when absent); live, not a copy. */
    private static JsonArray list(JsonObject task, String key) {
        if (!task.has(key)) task.add(key, new JsonArray());
        return task.getAsJsonArray(key);
    }

    /** A copy without the stand-in's own keys (those starting with "_", except "_version_"). */
    static JsonObject publicCopy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_") || e.getKey().equals("_version_")) c.add(e.getKey(), e.getValue().deepCopy());
        }
        return c;
    }

    private void log(String kind, JsonObject o) {
        stored.computeIfAbsent(kind, k -> new ArrayList<>()).add(o.deepCopy());
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String first(JsonObject o, String... keys) {
        for (String k : keys) if (str(o, k) != null) return str(o, k);
        return null;
    }

    private static boolean blank(JsonObject o, String key) {
        return str(o, key) == null || str(o, key).trim().isEmpty();
    }

    private static String p(String key, Map<String, List<String>> params) {
        List<String> v = params.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static int intOr(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String now(String pattern) {
        return LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern(pattern));
    }

    private static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static JsonObject error(String message) {
        JsonObject o = status("FAILURE");
        o.addProperty("error", message);
        return o;
    }

    private static JsonObject failure(JsonObject reply, String message) {
        reply.addProperty("status", "FAILURE");
        reply.addProperty("error", message);
        return reply;
    }

    private JsonObject parseObject(byte[] body) {
        JsonElement e = body.length == 0 ? null : JsonParser.parseString(utf8(body));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String utf8(byte[] b) {
        return new String(b, StandardCharsets.UTF_8);
    }

    private static byte[] read(Path p) {
        try {
            return Files.readAllBytes(p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Standard or URL-safe alphabet, with or without padding and line breaks. */
    static String decodeBase64(String s) {
        if (s == null) return null;
        String t = s.replaceAll("[\\s]", "").replace('-', '+').replace('_', '/');
        while (t.length() % 4 != 0) t += "=";
        try {
            return new String(Base64.getDecoder().decode(t), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** One part of a multipart/form-data body. */
    private static final class Part {
        String name;
        String fileName;
        byte[] body;

        static List<Part> parse(String contentType, byte[] body) {
            List<Part> parts = new ArrayList<>();
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(String.valueOf(contentType));
            if (!bm.find()) return parts;
            byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delimiter, start);
                if (next < 0) break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                Part part = new Part();
                Matcher n = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(headers);
                if (n.find()) part.name = n.group(1);
                Matcher f = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
                if (f.find()) part.fileName = f.group(1);
                int end = next - 2; // CRLF before the next delimiter
                part.body = Arrays.copyOfRange(body, headerEnd + 4, Math.max(end, headerEnd + 4));
                parts.add(part);
                pos = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
