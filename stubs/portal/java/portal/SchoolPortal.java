/*
 * Stands in for the school portal, which can't be had here. It answers the app's
 * GET /mobapps/... requests with JSON computed from the sample school in
 * stubs/portal/data/school.json, and serves that folder's files/ (photos, PDFs).
 * It binds 127.0.0.1 only. Changes (new messages, passwords, regids) live in memory.
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolPortal {

    /** Where the sample school lives, relative to the working directory (the project root). */
    static final Path DATA = Paths.get("stubs", "portal", "data");

    private final HttpServer server;
    private final JSONObject school;
    private final Set<String> regIds = new LinkedHashSet<String>();

    /** Starts the portal on 127.0.0.1:port; 0 picks a free port. */
    public SchoolPortal(int port) throws IOException {
        try {
            school = new JSONObject(new String(Files.readAllBytes(DATA.resolve("school.json")),
                    StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad " + DATA.resolve("school.json") + ": " + e.getMessage(), e);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Changes the password of the student with this user name. */
    public synchronized void setPassword(String user, String pass) throws JSONException {
        JSONObject s = find(list(school, "students"), "username", user);
        if (s == null) throw new IllegalArgumentException("no student " + user);
        s.put("password", pass);
    }

    /** The device registration ids that logged in and have not deregistered. */
    public synchronized Set<String> regIds() {
        return new LinkedHashSet<String>(regIds);
    }

    /** For trying it by hand: java -cp <org.json>:<classes> portal.SchoolPortal [port] */
    public static void main(String[] args) throws IOException {
        SchoolPortal p = new SchoolPortal(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(p.url());
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            // The raw target, since java.net.URI reads "//mobapps/x" as host "mobapps" and path "/x".
            String target = ex.getRequestURI().toString();
            int qm = target.indexOf('?');
            String path = (qm < 0 ? target : target.substring(0, qm)).replaceAll("/+", "/");
            String rawQuery = qm < 0 ? null : target.substring(qm + 1);
            // Any method reads like GET; a password is read from a form body alone, never from the address.
            if (path.startsWith("/mobapps/")) {
                Map<String, String> q = query(rawQuery);
                q.remove("password");
                q.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                String answer = answer(path.substring("/mobapps/".length()), q);
                if (answer == null) {
                    send(ex, 404, "text/plain", ("no such service " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = answer.startsWith("{") ? "application/json" : "text/plain";
                    send(ex, 200, type + "; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                Path files = DATA.resolve("files").toAbsolutePath().normalize();
                // files/ is the web root too: achievements name their image by file name alone
                Path file = files.resolve(decode(path.substring(1)).replaceFirst("^files/", "")).normalize();
                if (file.startsWith(files) && Files.isRegularFile(file)) {
                    String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
                    String type = name.endsWith(".png") ? "image/png"
                            : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
                    send(ex, 200, type, Files.readAllBytes(file));
                } else {
                    send(ex, 404, "text/plain", ("no such file " + path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            q.put(decode(k), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) { // a stray '%': keep it as sent
            return s;
        }
    }

    // ---------------------------------------------------------------- services

    private String answer(String service, Map<String, String> q) throws JSONException {
        JSONObject student;
        switch (service) {
            case "studentdata":
                return login(q);
            case "studentderegister": {
                boolean known = regIds.remove(q.getOrDefault("regid", ""));
                return new JSONObject().put("valid", known ? "success" : "fail").toString();
            }
            case "studentattendancedata":
                student = student("studentid", q);
                return new JSONObject().put("studentattendance", attendance(student, q.get("date"))).toString();
            case "studentfeedata":
                return fees(student("studentid", q)).toString();
            case "studentlibrary":
                return new JSONObject().put("bookdata", library(student("studentid", q))).toString();
            case "studentinbox":
                return new JSONObject().put("comunicationdata",
                        messages(student("studentid", q), "inbox", "from")).toString();
            case "studentoutbox":
                return new JSONObject().put("comunicationdata",
                        messages(student("studentid", q), "outbox", "employeename")).toString();
            case "studentresult":
                student = student("studentprofileid", q);
                if (student == null) student = student("studentid", q);
                return new JSONObject().put("resultdata",
                        pickAll(list(student, "results"), "reportname", "report")).toString();
            case "studentachivementdata":
                return new JSONObject().put("achivementdata", pickAll(list(student("studentprofileid", q), "achievements"),
                        "activity_date", "level", "description", "activity_name", "image_file_path")).toString();
            case "studentimagegallary":
                return new JSONObject().put("gallary_data", gallery(student("studentprofileid", q))).toString();
            case "studentremarksdata":
                return new JSONObject().put("studentdailyremarks", remarks(student("studentprofileid", q))).toString();
            case "studenthomework":
                return new JSONObject().put("studentassignment", homework(classFor(q))).toString();
            case "studentcircular":
                return new JSONObject().put("studentcircular", circulars(classFor(q))).toString();
            case "studenteventdata":
                return new JSONObject().put("studenteventcalender",
                        events(q.getOrDefault("classid", ""), q.get("date"))).toString();
            case "schoolnews":
                return new JSONObject().put("news_data", news(q.getOrDefault("newsfor", ""), q.get("limit"))).toString();
            case "studentcreatecomunicationdata":
                return writeToTeacher(q);
            case "studentsearchbook":
                return new JSONObject().put("searchdata",
                        searchBooks(q.getOrDefault("booktypeid", ""), q.getOrDefault("bookname", ""))).toString();
            default:
                return null;
        }
    }

    /** studentdata: checks user name and password and answers everything the home screen needs. */
    private String login(Map<String, String> q) throws JSONException {
        JSONObject s = find(list(school, "students"), "username", q.getOrDefault("username", ""));
        if (s == null || !s.optString("password").equals(q.getOrDefault("password", ""))) {
            return new JSONObject().put("valid", "fail").toString();
        }
        String regid = q.getOrDefault("regid", "").trim();
        if (!regid.isEmpty() && !regid.equals("null")) regIds.add(regid);

        JSONObject cls = classOf(s);
        JSONObject info = pick(s, "studentname", "fathername", "mothername", "mobileno", "emailid", "address",
                "city", "state", "country", "pincode", "studentid", "studentprofileid", "enrollmentno",
                "classid", "sectionid");
        for (String k : new String[] {"classname", "sectionname", "classteachername", "classteachergender", "academciyearid"}) {
            info.put(k, cls == null ? "" : cls.optString(k));
        }
        info.put("imagepath", fileUrl(s.optString("photo")));

        JSONObject transport = s.optJSONObject("transport");
        return new JSONObject()
                .put("valid", "success")
                .put("studentdatajson", info)
                .put("studentattendance", attendance(s, ""))
                .put("studenteventcalender", events(s.optString("classid"), ""))
                .put("studentcircular", circulars(cls))
                .put("studentdailyremarks", remarks(s))
                .put("studentassignment", homework(cls))
                .put("booktypearray", pickAll(list(school, "booktypes"), "id", "typename"))
                .put("application_array", pickAll(list(school, "modules"), "app_id", "application_name", "is_hidden"))
                .put("transport_data", transport == null ? new JSONObject() : transport)
                .toString();
    }

    /** One month of attendance: element k is {"k+1": status}. The month is that of date (DD-MM-YYYY), else today's. */
    private JSONArray attendance(JSONObject student, String date) throws JSONException {
        JSONObject months = student == null ? null : student.optJSONObject("attendance");
        String days = months == null ? "" : months.optString(month(date)).replaceAll("\\s", "");
        JSONArray out = new JSONArray();
        for (int d = 1; d <= days.length(); d++) {
            char c = days.charAt(d - 1);
            out.put(new JSONObject().put(Integer.toString(d), c == '-' ? "" : String.valueOf(c)));
        }
        return out;
    }

    /** Events of one month (that of date, else today's) for the whole school or the given class. */
    private JSONArray events(String classId, String date) throws JSONException {
        String suffix = "-" + month(date);
        JSONArray out = new JSONArray();
        JSONArray all = list(school, "events");
        for (int i = 0; i < all.length(); i++) {
            JSONObject e = all.optJSONObject(i);
            String forClass = e.optString("classid");
            if (e.optString("eventdate").endsWith(suffix) && (forClass.isEmpty() || forClass.equals(classId))) {
                out.put(pick(e, "eventdate", "eventname", "isholiday"));
            }
        }
        return out;
    }

    private JSONArray circulars(JSONObject cls) throws JSONException {
        return pickAll(list(cls, "circulars"), "date", "name", "description", "path");
    }

    private JSONArray homework(JSONObject cls) throws JSONException {
        return pickAll(list(cls, "homework"),
                "name", "subjectname", "date", "deadlinedate", "description", "assignmenttype", "path");
    }

    private JSONArray remarks(JSONObject student) throws JSONException {
        return pickAll(list(student, "remarks"), "remarks", "remarksdate", "remarktype", "createdby", "category");
    }

    /** totalpayableamount is the component's amount, totalpaidamount what was paid, payableamount what is left. */
    private JSONObject fees(JSONObject student) throws JSONException {
        JSONObject fees = student == null ? null : student.optJSONObject("fees");
        JSONArray out = new JSONArray();
        JSONArray parts = list(fees, "components");
        for (int i = 0; i < parts.length(); i++) {
            JSONObject c = parts.optJSONObject(i);
            long amount = c.optLong("amount"), paid = c.optLong("paid");
            out.put(new JSONObject()
                    .put("componentname", c.optString("componentname"))
                    .put("payableamount", Long.toString(amount - paid))
                    .put("totalpaidamount", Long.toString(paid))
                    .put("totalpayableamount", Long.toString(amount)));
        }
        return new JSONObject().put("date", fees == null ? "" : fees.optString("date")).put("feedata", out);
    }

    /** The student's issued books, named from the school's catalogue. */
    private JSONArray library(JSONObject student) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray issues = list(student, "issues");
        for (int i = 0; i < issues.length(); i++) {
            JSONObject issue = issues.optJSONObject(i);
            JSONObject book = find(list(school, "books"), "accessionno", issue.optString("accessionno"));
            out.put(new JSONObject()
                    .put("bookname", book == null ? "" : book.optString("booktitle"))
                    .put("issuedate", issue.optString("issuedate"))
                    .put("duedate", issue.optString("duedate"))
                    .put("returndate", issue.optString("returndate")));
        }
        return out;
    }

    /** Books of a type (any type when empty) whose title holds the text; issuetype "" when on the shelf. */
    private JSONArray searchBooks(String typeId, String text) throws JSONException {
        String needle = text.trim().toLowerCase(Locale.ROOT);
        JSONArray out = new JSONArray();
        JSONArray books = list(school, "books");
        for (int i = 0; i < books.length(); i++) {
            JSONObject b = books.optJSONObject(i);
            if ((typeId.isEmpty() || b.optString("booktypeid").equals(typeId))
                    && b.optString("booktitle").toLowerCase(Locale.ROOT).contains(needle)) {
                out.put(new JSONObject()
                        .put("accessionno", b.optString("accessionno"))
                        .put("booktitle", b.optString("booktitle"))
                        .put("issuetype", openIssueType(b.optString("accessionno"))));
            }
        }
        return out;
    }

    /** The issue type of the book's unreturned issue, or "" when nobody holds it. */
    private String openIssueType(String accessionNo) {
        JSONArray students = list(school, "students");
        for (int i = 0; i < students.length(); i++) {
            JSONArray issues = list(students.optJSONObject(i), "issues");
            for (int j = 0; j < issues.length(); j++) {
                JSONObject issue = issues.optJSONObject(j);
                if (issue.optString("accessionno").equals(accessionNo) && issue.optString("returndate").isEmpty()) {
                    return issue.optString("issuetype");
                }
            }
        }
        return "";
    }

    /** Inbox ("from") or outbox ("employeename") messages, with the staff member's photo as from_img_path. */
    private JSONArray messages(JSONObject student, String box, String nameKey) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray all = list(student, box);
        for (int i = 0; i < all.length(); i++) {
            JSONObject m = pick(all.optJSONObject(i), nameKey, "subject", "message", "date", "creationdatetime");
            JSONObject staff = find(list(school, "staff"), "name", m.optString(nameKey));
            m.put("from_img_path", staff == null ? "" : fileUrl(staff.optString("photo")));
            out.put(m);
        }
        return out;
    }

    /** Adds the message to the student's outbox, addressed to the class teacher or the principal. */
    private String writeToTeacher(Map<String, String> q) throws JSONException {
        JSONObject s = student("studentid", q);
        String type = q.getOrDefault("teachertype", "").trim().toLowerCase(Locale.ROOT);
        JSONObject cls = s == null ? null : classOf(s);
        String to = type.equals("class teacher") && cls != null ? cls.optString("classteachername")
                : type.equals("principal") ? school.optJSONObject("school").optString("principal") : "";
        if (s == null || to.isEmpty()) return "data not saved";
        String today = school.optJSONObject("school").optString("today");
        JSONObject m = new JSONObject()
                .put("employeename", to)
                .put("subject", q.getOrDefault("subject", ""))
                .put("message", q.getOrDefault("message", ""))
                .put("date", today)
                .put("creationdatetime", today + " " + LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm")));
        JSONArray outbox = new JSONArray().put(m); // newest first
        JSONArray old = list(s, "outbox");
        for (int i = 0; i < old.length(); i++) outbox.put(old.opt(i));
        s.put("outbox", outbox);
        return "data saved";
    }

    /** Gallery groups for the whole school and for the student's class; none for an unknown student. */
    private JSONArray gallery(JSONObject student) throws JSONException {
        JSONArray out = new JSONArray();
        if (student == null) return out;
        JSONArray groups = list(school, "gallery");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject g = groups.optJSONObject(i);
            String forClass = g.optString("classid");
            if (!forClass.isEmpty() && !forClass.equals(student.optString("classid"))) continue;
            JSONArray images = new JSONArray();
            JSONArray all = list(g, "images");
            for (int j = 0; j < all.length(); j++) {
                JSONObject img = all.optJSONObject(j);
                images.put(new JSONObject()
                        .put("groupid", g.optString("groupid"))
                        .put("image_path", fileUrl(img.optString("image_path")))
                        .put("image_title", img.optString("image_title"))
                        .put("image_date", img.optString("image_date")));
            }
            out.put(new JSONObject()
                    .put("groupid", g.optString("groupid"))
                    .put("group_name", g.optString("group_name"))
                    .put("group_image", fileUrl(g.optString("group_image")))
                    .put("images", images));
        }
        return out;
    }

    /** At most limit news items meant for newsfor (items with an empty newsfor are for everyone). */
    private JSONArray news(String newsFor, String limit) throws JSONException {
        int max;
        try {
            max = Math.max(0, Integer.parseInt(limit.trim()));
        } catch (Exception e) {
            max = Integer.MAX_VALUE;
        }
        JSONArray out = new JSONArray();
        JSONArray all = list(school, "news");
        for (int i = 0; i < all.length() && out.length() < max; i++) {
            JSONObject n = all.optJSONObject(i);
            String f = n.optString("newsfor");
            if (f.isEmpty() || newsFor.isEmpty() || f.equals(newsFor)) {
                out.put(pick(n, "id", "news_date", "file_name", "file_path", "description", "subject"));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- lookups

    private JSONObject student(String key, Map<String, String> q) {
        return find(list(school, "students"), key, q.getOrDefault(key, ""));
    }

    private JSONObject classOf(JSONObject student) {
        JSONArray classes = list(school, "classes");
        for (int i = 0; i < classes.length(); i++) {
            JSONObject c = classes.optJSONObject(i);
            if (c.optString("classid").equals(student.optString("classid"))
                    && c.optString("sectionid").equals(student.optString("sectionid"))) {
                return c;
            }
        }
        return null;
    }

    /** The class of classid, also matching sectionid and the academic year when they are given. */
    private JSONObject classFor(Map<String, String> q) {
        String year = q.getOrDefault("academciyearid", q.getOrDefault("academicyearid", ""));
        JSONArray classes = list(school, "classes");
        for (int i = 0; i < classes.length(); i++) {
            JSONObject c = classes.optJSONObject(i);
            if (c.optString("classid").equals(q.getOrDefault("classid", ""))
                    && matches(c.optString("sectionid"), q.getOrDefault("sectionid", ""))
                    && matches(c.optString("academciyearid"), year)) {
                return c;
            }
        }
        return null;
    }

    private static boolean matches(String have, String asked) {
        return asked.isEmpty() || asked.equals(have);
    }

    /** "MM-YYYY" of a DD-MM-YYYY date, or of the school's today when the date is empty or odd. */
    private String month(String date) {
        String d = date == null ? "" : date.trim();
        if (!d.matches("\\d{1,2}-\\d{1,2}-\\d{4}")) d = school.optJSONObject("school").optString("today");
        String[] p = d.split("-");
        return (p[1].length() == 1 ? "0" + p[1] : p[1]) + "-" + p[2];
    }

    private String fileUrl(String relative) {
        return relative.isEmpty() ? "" : url() + "/" + relative;
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        if (value.isEmpty()) return null;
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o != null && value.equals(o.optString(key))) return o;
        }
        return null;
    }

    private static JSONArray list(JSONObject o, String key) {
        JSONArray a = o == null ? null : o.optJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** A copy holding just these keys, as strings ("" when missing). */
    private static JSONObject pick(JSONObject src, String... keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, src.optString(k));
        return o;
    }

    private static JSONArray pickAll(JSONArray src, String... keys) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < src.length(); i++) out.put(pick(src.optJSONObject(i), keys));
        return out;
    }
}
