/*
 * Stand-in for the app's backend server, which can't be had. Written from the app's callers: it
 * serves every path of Config.java with state kept in memory, seeded from one data file.
 *
 * Start it from the project root (JDK 11+, no build step):
 *     java stubs/server/StubServer.java <port> [dataFile]
 * It binds 127.0.0.1:<port>, reads dataFile (default stubs/server/data.json) and prints
 * "listening on <port>" when ready. As the SMS gateway it prints "SMS <mobile> <code>" for each
 * code that sendCode makes.
 *
 * Requests: POST with a flat JSON object body (all values strings or null); the avatar upload is
 * multipart/form-data with a part named "file". Replies: HTTP 200 with
 * {"resultCode":"success"|"fail"|"error","resultMsg":"...","result":...}. Money amounts (prices,
 * coupons, balance) are strings in fen, the unit AmountUtils.changeF2Y converts from.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All state is static and shared by the request threads of the cached pool; main fills it once
 * through load before the server starts, and from then on serve is the only entry point. Each
 * handler reads the tables as lists of rows (maps), joins them by string ids through rows, find
 * and s, and builds replies with m and ok.
 */
public class StubServer {

    /**
     * Milliseconds in one day (24 * 3600 * 1000). load uses it to turn the day offsets of the data
     * file into timestamps counted from today.
     */
    static final long DAY = 86400000L;
    /** Every table of the data file, and the ones the requests fill, by name. */
    static final Map<String, List<Map<String, Object>>> db = new HashMap<>();
    /**
     * The "settings" object of the data file, taken out of the root in load so that every other
     * root key is a table. Handlers read contactPhone, appVersion, wxAppId and wxPartnerId from
     * it. It is null until load has run.
     */
    static Map<String, Object> settings;
    /** mobile -> {code, expiry ms} made by sendCode. */
    static final Map<String, String[]> smsCodes = new HashMap<>();
    /** Uploaded avatar bytes by stored name. */
    static final Map<String, byte[]> images = new HashMap<>();
    /**
     * Draws the six-digit SMS codes and the salt of the payment nonces.
     */
    static final SecureRandom random = new SecureRandom();
    /**
     * One counter for generated ids, user codes, order-code suffixes and upload names, so each
     * value it gives is unique within a run. It is incremented before use, so the first value
     * handed out is 1001.
     */
    static long seq = 1000;
    /**
     * Local midnight of the day load ran. Every "day" offset in the data file (content start days,
     * coupon days, row dates) is counted from it.
     */
    static long today;

    /** A request the server refuses; its message becomes resultMsg. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /**
     * args[0] must be the port; without it, parseInt is never reached and the array access throws.
     * The data file is loaded before the server is created, so no request can see half-filled
     * tables.
     */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        String file = args.length > 1 ? args[1] : "stubs/server/data.json";
        load(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        // A cached pool runs requests on several threads at once, which is why serve synchronizes
        // on db.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Printed only after start returns, so a script that waits for this line can connect at
        // once.
        System.out.println("listening on " + port);
        System.out.flush();
    }

    /**
     * The body is read before taking the lock so a slow upload does not block other requests. The
     * avatar path gets the raw bytes because it is multipart; every other path gets the JSON body
     * parsed into strings first. A Fail becomes resultCode "fail" with its message, and any other
     * exception becomes "error" with the exception text. Both still answer with HTTP 200.
     */
    static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] out;
        // One lock on db serves all request threads, so each request reads and changes the tables,
        // smsCodes, images and seq without another request running in between. The reply is also
        // turned into JSON inside the lock, because some replies hold the stored rows themselves
        // (getAddressList, getDefaultAddress) and another request could change them while they are
        // written.
        synchronized (db) {
            Map<String, Object> reply;
            try {
                reply = path.equals("/app/common/addImage") ? addImage(body, type) : dispatch(path, params(body));
            } catch (Fail f) {
                // ok builds a success reply, and the code is replaced afterwards, so the three
                // outcomes share one reply shape.
                reply = ok(f.getMessage(), null);
                reply.put("resultCode", "fail");
            } catch (Exception e) {
                e.printStackTrace();
                reply = ok("服务器错误：" + e, null);
                reply.put("resultCode", "error");
            }
            // Logged to stderr, so stdout keeps only the "listening" line and the SMS lines that a
            // script reads.
            System.err.println(ex.getRequestMethod() + " " + path + " -> " + reply.get("resultCode"));
            out = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length is known before sending, so the reply goes out with a fixed Content-Length.
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The flat JSON object NetRequest sends, every value as a string (null stays null). */
    static Map<String, String> params(byte[] body) {
        Map<String, String> p = new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return p;
        }
        Object parsed;
        try {
            parsed = Json.parse(text);
        } catch (RuntimeException e) {
            throw new Fail("请求格式错误");
        }
        failIf(!(parsed instanceof Map), "请求格式错误");
        for (Map.Entry<?, ?> e : ((Map<?, ?>) parsed).entrySet()) {
            Object v = e.getValue();
            // A non-string value is stored as its JSON text: {"page":2} gives "2", true gives
            // "true", and a nested object gives its serialized form. A whole-valued double such as
            // 2.0 also gives "2", because Json.write drops the fraction.
            p.put((String) e.getKey(), v == null ? null : v instanceof String ? (String) v : Json.write(v));
        }
        return p;
    }

    /**
     * Matches the exact request path. A path not listed falls to the default and gets resultCode
     * "fail", not an HTTP 404. Every case ends with ok(...) or throws a Fail; in both cases serve
     * builds the reply.
     */
    static Map<String, Object> dispatch(String path, Map<String, String> p) {
        switch (path) {
            // ---- users and login
            case "/app/user/login": {
                Map<String, Object> u = find("users", "mobile", p.get("mobile"));
                failIf(u == null, "账号不存在");
                // Accounts made by mobileLogin or the WeChat login are stored with password "".
                // Rejecting an empty stored password here stops an empty password from the client
                // from matching such an account.
                failIf(s(u, "password").isEmpty(), "该账号未设置密码，请使用一键登录");
                // The comparison ignores case, so a stored "AB12cd" accepts "ab12CD". A missing
                // password becomes "" through str and fails this comparison.
                failIf(!s(u, "password").equalsIgnoreCase(str(p.get("password"))), "密码错误");
                return ok("登录成功", userOut(u));
            }
            case "/app/user/mobileLogin": {
                String mobile = str(p.get("mobile"));
                // The number must be exactly 11 digits and start with 1. An unknown number signs
                // up a new account at once.
                failIf(!mobile.matches("1\\d{10}"), "手机号码错误");
                Map<String, Object> u = find("users", "mobile", mobile);
                if (u == null) {
                    // substring(7) of an 11-character number keeps its last four digits, so
                    // "13800001234" gets the nickname suffix "1234".
                    u = newUser(mobile, "", "用户" + mobile.substring(7));
                }
                return ok("登录成功", userOut(u));
            }
            case "/weixin/xiaochengxu/appLogin": {
                String code = str(p.get("code"));
                failIf(code.isEmpty(), "微信授权码为空");
                // The stand-in's WeChat identity: the same code always gives the same openId.
                String openId = "wx" + md5(code).substring(0, 24);
                Map<String, Object> u = find("users", "openId", openId);
                if (u == null) {
                    // openId is "wx" plus 24 hex characters, so substring(2, 6) gives the first
                    // four hex characters of the digest for the default nickname.
                    u = newUser("", openId, "微信用户" + openId.substring(2, 6));
                }
                return ok("登录成功", userOut(u));
            }
            case "/app/common/locationMobile": {
                // The stand-in verify SDK hands over the phone number it read off the device as
                // the token, so the token is the mobile.
                String token = str(p.get("loginToken"));
                // Uses the same 11-digit rule as mobileLogin. The token is returned unchanged as
                // the result.
                failIf(!token.matches("1\\d{10}"), "一键登录认证失败");
                return ok("", token);
            }
            case "/app/common/sendCode": {
                String mobile = str(p.get("mobile"));
                failIf(!mobile.matches("1\\d{10}"), "手机号码格式不正确");
                // %06d pads to six digits, so 4207 gives "004207". The expiry is now plus 600000
                // ms (ten minutes), stored as a string next to the code. A second send to the same
                // number replaces the earlier code.
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60000)});
                System.out.println("SMS " + mobile + " " + code);
                System.out.flush();
                return ok("验证码已发送", "");
            }
            case "/app/user/updateMobile": {
                Map<String, Object> u = user(p, "id");
                String mobile = str(p.get("mobile"));
                String[] sent = smsCodes.get(mobile);
                // Fails when no code was sent to this number, when the code differs (a missing
                // code is null and never equals), or when the stored expiry has passed. The code
                // is removed only after success, so a wrong guess can be retried until the code
                // expires.
                failIf(sent == null || !sent[0].equals(p.get("code")) || Long.parseLong(sent[1]) < System.currentTimeMillis(), "验证码错误或已过期");
                Map<String, Object> other = find("users", "mobile", mobile);
                // Compared by identity, so a user who sends their own current number passes this
                // check.
                failIf(other != null && other != u, "该手机号已被其他账号使用");
                smsCodes.remove(mobile);
                u.put("mobile", mobile);
                // type "1" changes only the message. The same steps run for binding and changing a
                // number.
                return ok("1".equals(p.get("type")) ? "绑定成功" : "修改成功", "");
            }
            case "/app/user/updateUserInfo": {
                Map<String, Object> u = user(p, "id");
                // Only keys the request carries (non-null) are overwritten: "" clears a field, and
                // a missing key leaves it as it was.
                for (String k : new String[]{"nickName", "sex", "birthday", "weixinAccount", "icon", "realName"}) {
                    if (p.get(k) != null) {
                        u.put(k, p.get(k));
                    }
                }
                // The lower-case key is applied last, so when both spellings are sent, "realname"
                // wins.
                if (p.get("realname") != null) {
                    u.put("realName", p.get("realname"));
                }
                return ok("修改成功", "");
            }
            case "/app/user/getUserInfoByCode": {
                Map<String, Object> u = find("users", "userCode", p.get("userCode"));
                failIf(u == null, "推荐码不存在");
                // Returns only id, nickname and code of the owner of the referral code, not the
                // whole user.
                return ok("推荐码有效", m("id", u.get("id"), "nickName", s(u, "nickName"), "userCode", s(u, "userCode")));
            }
            // ---- home and catalogue
            case "/app/common/getRecommendImage": {
                List<Object> out = new ArrayList<>();
                // rows matches nothing for a null value, so a request without plate gets an empty
                // list rather than all images.
                for (Map<String, Object> i : rows("images", "plate", p.get("plate"))) {
                    out.add(m("id", s(i, "id"), "plate", s(i, "plate"), "image", s(i, "image")));
                }
                return ok("", out);
            }
            case "/app/course/getRecommendCourseList": {
                List<Object> out = new ArrayList<>();
                // Every course, in data-file order, goes through courseOut and then through
                // paging. The list does not depend on the user.
                for (Map<String, Object> c : t("courses")) {
                    out.add(courseOut(c));
                }
                return ok("", page(p, out));
            }
            case "/app/course/getCourseDetail":
                return ok("", courseOut(course(p.get("courseId"))));
            case "/app/course/getCourseScheduleList": {
                // Called only to reject an unknown courseId with the course-missing Fail; its
                // result is not needed.
                course(p.get("courseId"));
                // Contents are added to each schedule only when the flag is exactly "1"; otherwise
                // courseContentList is an empty list.
                boolean withContents = "1".equals(p.get("isGetScheduleContent"));
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> sc : rows("schedules", "courseId", p.get("courseId"))) {
                    out.add(scheduleOut(sc, withContents));
                }
                return ok("", page(p, out));
            }
            case "/app/course/getCourseTeacherList":
                return ok("", teachers(course(p.get("courseId"))));
            case "/app/course/getCourseCommentList": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : newestFirst(rows("comments", "courseId", p.get("courseId")))) {
                    out.add(m("id", s(c, "id"), "userNickName", s(c, "userNickName"), "userIcon", s(c, "userIcon"),
                            "score", s(c, "score"), "content", s(c, "content"), "showDate", date(c)));
                }
                return ok("", page(p, out));
            }
            case "/app/course/getLivePredictionList": {
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> pv : t("previews")) {
                    all.add(predictionOut(pv));
                }
                // Soonest live start first. liveStartDate is the Long that load computed for each
                // live content.
                Collections.sort(all, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Long.compare((Long) a.get("liveStartDate"), (Long) b.get("liveStartDate"));
                    }
                });
                // Copied into a List<Object> only to fit the signature of page.
                return ok("", page(p, new ArrayList<Object>(all)));
            }
            case "/app/course/getLivePredictionDetail": {
                Map<String, Object> pv = find("previews", "id", p.get("livePredictionId"));
                failIf(pv == null, "直播预告不存在");
                return ok("", predictionOut(pv));
            }
            case "/app/common/getContact":
                // s gives "" when the settings hold no contactPhone.
                return ok("", m("phone", s(settings, "contactPhone")));
            case "/app/common/getAppVersion":
                // Passed through as stored, in whatever JSON shape the data file gives it.
                return ok("", settings.get("appVersion"));
            // ---- study
            case "/app/course/getUserLearningList": {
                Map<String, Object> u = user(p, "userId");
                List<Object> out = new ArrayList<>();
                // The user's enrolments, newest first, kept only when their course has the
                // requested courseType. A request without courseType compares against null and
                // gets an empty list.
                for (Map<String, Object> l : newestFirst(rows("learnings", "userId", s(u, "id")))) {
                    Map<String, Object> c = find("courses", "id", s(l, "courseId"));
                    if (s(c, "courseType").equals(p.get("courseType"))) {
                        out.add(learningOut(l));
                    }
                }
                return ok("", page(p, out));
            }
            case "/app/course/getUserLearningDetail": {
                // owned fails with the same message when the learning does not exist and when it
                // belongs to someone else.
                Map<String, Object> l = owned("learnings", user(p, "userId"), p.get("learningId"), "学习记录不存在");
                Map<String, Object> out = learningOut(l);
                // teacherList is always present in this reply: the course's teachers when
                // isGetTeacher is "1", otherwise an empty list.
                out.put("teacherList", "1".equals(p.get("isGetTeacher")) ? teachers(find("courses", "id", s(l, "courseId"))) : new ArrayList<>());
                return ok("", out);
            }
            case "/app/course/getUserLearning": {
                Map<String, Object> u = user(p, "userId");
                Map<String, Object> c = course(p.get("courseId"));
                // Three outcomes: already enrolled gives success with a message; a free course
                // (priceType "1") gives success with an empty message and no enrolment; a paid
                // course the user has not enrolled in gives a Fail.
                if (enrolment(u, c) != null) {
                    return ok("您已报名该课程", "");
                }
                failIf(!s(c, "priceType").equals("1"), "该课程需购买后学习");
                return ok("", "");
            }
            case "/app/course/getCourseContentList": {
                // scheduleId wins when both ids are sent. With neither, rows matches nothing and
                // the page is empty.
                List<Map<String, Object>> src = p.get("scheduleId") != null
                        ? rows("contents", "scheduleId", p.get("scheduleId")) : rows("contents", "courseId", p.get("courseId"));
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : src) {
                    out.add(contentOut(c));
                }
                return ok("", page(p, out));
            }
            case "/app/course/getCourseQuestionList": {
                List<Object> out = new ArrayList<>();
                // answer is passed raw, so an unanswered question (stored with answer null) gives
                // JSON null rather than "".
                for (Map<String, Object> q : newestFirst(rows("questions", "courseId", p.get("courseId")))) {
                    out.add(m("id", s(q, "id"), "userNickName", s(q, "userNickName"), "userIcon", s(q, "userIcon"),
                            "question", s(q, "question"), "answer", q.get("answer"), "showDate", date(q),
                            "courseContentId", s(q, "courseContentId")));
                }
                return ok("", page(p, out));
            }
            case "/app/course/addCourseQuestion": {
                Map<String, Object> u = user(p, "userId");
                course(p.get("courseId"));
                // str turns a missing question into "", so a missing question and a blank one both
                // fail here.
                failIf(str(p.get("question")).trim().isEmpty(), "提问不能为空");
                // A nickname sent with the request is used before the stored one. The other
                // optional fields default to "" and answer starts as null.
                insert("questions", "q", m("courseId", p.get("courseId"), "scheduleId", str(p.get("scheduleId")),
                        "courseContentId", str(p.get("courseContentId")), "userId", s(u, "id"),
                        "userNickName", p.get("userNickName") != null ? p.get("userNickName") : s(u, "nickName"),
                        "userIcon", str(p.get("userIcon")), "source", str(p.get("source")), "question", p.get("question"), "answer", null));
                return ok("提问成功，请等待老师解答", "");
            }
            case "/app/course/addCourseComment": {
                Map<String, Object> u = user(p, "userId");
                course(p.get("courseId"));
                failIf(str(p.get("content")).trim().isEmpty(), "评价不能为空");
                // A missing or empty score is stored as "5"; any other string is stored unchanged.
                String score = str(p.get("score"));
                insert("comments", "m", m("courseId", p.get("courseId"), "userId", s(u, "id"),
                        "userNickName", p.get("userNickName") != null ? p.get("userNickName") : s(u, "nickName"),
                        "userIcon", str(p.get("userIcon")), "score", score.isEmpty() ? "5" : score, "content", p.get("content")));
                return ok("评价成功", "");
            }
            case "/app/course/addUserLearningHistory": {
                Map<String, Object> u = user(p, "userId");
                Map<String, Object> l = owned("learnings", u, p.get("learningId"), "学习记录不存在");
                Map<String, Object> content = find("contents", "id", p.get("courseContentId"));
                // The content must exist and belong to the same course as the learning; both cases
                // get the same message.
                failIf(content == null || !s(content, "courseId").equals(s(l, "courseId")), "课程内容不存在");
                // Rounded and clamped to 0..100: "120.4" gives 100, "-3" gives 0, and a missing
                // value gives 0. A non-numeric value makes number throw a Fail.
                long proportion = Math.max(0, Math.min(100, Math.round(number(p.get("finishProportion"), 0))));
                long watched = 0;
                // Watch time is counted only when both stamps are digit strings. start 1000 and
                // end 61000 add 60000 ms; an end before the start adds 0, never a negative amount.
                if (str(p.get("startDate")).matches("\\d+") && str(p.get("endDate")).matches("\\d+")) {
                    watched = Math.max(0, Long.parseLong(p.get("endDate")) - Long.parseLong(p.get("startDate")));
                }
                Map<String, Object> h = null;
                // One history row is kept per learning and content. If several match, the loop
                // keeps the last one.
                for (Map<String, Object> r : rows("histories", "learningId", s(l, "id"))) {
                    if (s(r, "courseContentId").equals(s(content, "id"))) {
                        h = r;
                    }
                }
                if (h == null) {
                    h = insert("histories", "h", m("userId", s(u, "id"), "learningId", s(l, "id"),
                            "courseContentId", s(content, "id"), "finishProportion", "0", "watchedMs", 0L));
                }
                // Progress never goes down: a stored 80 and a request with 50 keep 80. Watch time,
                // in contrast, adds up over all calls.
                h.put("finishProportion", String.valueOf(Math.max(proportion, Long.parseLong(s(h, "finishProportion")))));
                h.put("watchedMs", ((Number) h.get("watchedMs")).longValue() + watched);
                return ok("学习记录已保存", "");
            }
            case "/app/course/getUserLearningReport":
                return ok("", report(owned("learnings", user(p, "userId"), p.get("learningId"), "学习记录不存在")));
            case "/app/course/getTeacherComment": {
                Map<String, Object> u = user(p, "userId");
                // The first teacher comment of this user for the requested course is returned. If
                // there is none, the request fails.
                for (Map<String, Object> tc : rows("teacherComments", "userId", s(u, "id"))) {
                    if (s(tc, "courseId").equals(p.get("courseId"))) {
                        return ok("", m("userNickName", s(u, "nickName"), "teacherName", s(tc, "teacherName"),
                                "score", s(tc, "score"), "assessment", s(tc, "assessment"), "content", s(tc, "content")));
                    }
                }
                throw new Fail("老师暂未点评");
            }
            // ---- orders, payment, coupons
            case "/app/user/getOrderList": {
                Map<String, Object> u = user(p, "userId");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> o : newestFirst(rows("orders", "userId", s(u, "id")))) {
                    // "-1" lists every order of the user. Any other value must equal the order
                    // status exactly, so cancelled orders (also "-1") show only in that full list.
                    if ("-1".equals(p.get("status")) || s(o, "status").equals(p.get("status"))) {
                        out.add(orderOut(o));
                    }
                }
                return ok("", page(p, out));
            }
            case "/app/user/getOrderDetail":
                return ok("", orderOut(owned("orders", user(p, "userId"), p.get("orderId"), "订单不存在")));
            case "/app/user/cancelOrder": {
                Map<String, Object> o = owned("orders", user(p, "userId"), p.get("orderId"), "订单不存在");
                // Only unpaid orders (status "0") can be cancelled. Cancelling sets the status to
                // "-1".
                failIf(!s(o, "status").equals("0"), "只有待付款的订单可以取消");
                o.put("status", "-1");
                return ok("订单已取消", "");
            }
            case "/app/order/payOrder": {
                // Looks the order up by id alone. Only an unpaid order gets payment parameters,
                // and nothing in this handler changes its status.
                Map<String, Object> o = find("orders", "id", p.get("orderId"));
                failIf(o == null, "订单不存在");
                failIf(!s(o, "status").equals("0"), "该订单不是待付款状态");
                return ok("", payParams(o));
            }
            case "/app/order/addOrder":
                // addOrder stores the new unpaid order and returns its row; payParams then builds
                // the payment fields from it.
                return ok("生成订单成功", payParams(addOrder(p)));
            case "/app/order/addfreeCourseOrder": {
                Map<String, Object> u = user(p, "userId");
                Map<String, Object> c = course(p.get("courseId"));
                // A free course is enrolled through an order that is stored as paid (status "1")
                // with every price "0". This is the only handler that adds a learnings row, linked
                // to that order by orderId.
                failIf(!s(c, "priceType").equals("1"), "该课程需购买后学习");
                failIf(enrolment(u, c) != null, "您已报名该课程");
                Map<String, Object> o = insert("orders", "o", m("orderCode", orderCode(), "userId", s(u, "id"), "courseId", s(c, "id"),
                        "status", "1", "price", "0", "couponPrice", null, "recommendPrice", null, "payPrice", "0", "payType", "",
                        "isExpress", s(c, "isExpress"), "userAddressId", ""));
                insert("learnings", "l", m("userId", s(u, "id"), "courseId", s(c, "id"), "orderId", o.get("id"), "status", "1"));
                return ok("报名成功，请到学习页查看课程", "");
            }
            case "/app/user/getCouponList": {
                Map<String, Object> u = user(p, "userId");
                List<Object> out = new ArrayList<>();
                // The status is worked out again on every call by couponStatus and compared with
                // the requested one. The coupon is copied before startDay and endDay are removed,
                // so the stored coupon keeps them and only the millisecond dates set by load are
                // sent.
                for (Map<String, Object> r : rows("userCoupons", "userId", s(u, "id"))) {
                    Map<String, Object> cp = find("coupons", "id", s(r, "couponId"));
                    String status = couponStatus(r, cp);
                    if (status.equals(p.get("status"))) {
                        Map<String, Object> coupon = new LinkedHashMap<>(cp);
                        coupon.remove("startDay");
                        coupon.remove("endDay");
                        out.add(m("id", s(r, "id"), "couponId", s(cp, "id"), "userId", s(u, "id"), "status", status, "coupon", coupon));
                    }
                }
                return ok("", page(p, out));
            }
            // ---- addresses
            case "/app/user/getAddressList": {
                Map<String, Object> u = user(p, "userId");
                // Sends the stored address rows themselves, which is why serve writes the JSON
                // while it still holds the lock.
                return ok("", page(p, new ArrayList<Object>(rows("addresses", "userId", s(u, "id")))));
            }
            case "/app/user/getDefaultAddress": {
                Map<String, Object> u = user(p, "userId");
                for (Map<String, Object> a : rows("addresses", "userId", s(u, "id"))) {
                    // Returns the first address marked "1". If none is marked, the request fails.
                    if (s(a, "isDefault").equals("1")) {
                        return ok("", a);
                    }
                }
                throw new Fail("暂无默认地址");
            }
            case "/app/user/addAddress": {
                Map<String, Object> u = user(p, "userId");
                // The row is added before fillAddress runs, so it already belongs to the user when
                // fillAddress clears the other defaults; fillAddress leaves the new row alone
                // because it skips it by identity.
                Map<String, Object> a = insert("addresses", "a", m("userId", s(u, "id")));
                fillAddress(u, a, p);
                return ok("添加成功", "");
            }
            case "/app/user/editAddress": {
                Map<String, Object> u = user(p, "userId");
                fillAddress(u, owned("addresses", u, p.get("addressId"), "地址不存在"), p);
                return ok("修改成功", "");
            }
            case "/app/user/deleteAddress": {
                Map<String, Object> u = user(p, "userId");
                t("addresses").remove(owned("addresses", u, p.get("addressId"), "地址不存在"));
                return ok("删除成功", "");
            }
            case "/app/user/defaultAddress": {
                Map<String, Object> u = user(p, "userId");
                Map<String, Object> a = owned("addresses", u, p.get("addressId"), "地址不存在");
                // Afterwards exactly one address of the user is marked "1", the chosen one.
                for (Map<String, Object> other : rows("addresses", "userId", s(u, "id"))) {
                    other.put("isDefault", other == a ? "1" : "0");
                }
                return ok("已设为默认地址", "");
            }
            // ---- balance and withdrawal
            case "/app/user/getUserAmoumtHistoryList": {
                Map<String, Object> u = user(p, "userId");
                List<Object> out = new ArrayList<>();
                // changeType "2" is what addUserWithdrawal writes for its deductions.
                for (Map<String, Object> b : newestFirst(rows("balanceHistory", "userId", s(u, "id")))) {
                    out.add(m("id", s(b, "id"), "changeType", s(b, "changeType"), "amount", s(b, "amount"),
                            "remark", s(b, "remark"), "showDate", date(b)));
                }
                return ok("", page(p, out));
            }
            case "/app/user/getUserWithdrawalList": {
                Map<String, Object> u = user(p, "userId");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> w : newestFirst(rows("withdrawals", "userId", s(u, "id")))) {
                    out.add(m("id", s(w, "id"), "amount", s(w, "amount"), "accountType", s(w, "accountType"),
                            "status", s(w, "status"), "remark", s(w, "remark"), "showDate", date(w)));
                }
                return ok("", page(p, out));
            }
            case "/app/user/getUserBankInfo": {
                // With no saved bank info, s(null, ...) makes every field "" rather than failing.
                Map<String, Object> b = find("bankInfos", "userId", s(user(p, "userId"), "id"));
                return ok("", m("name", s(b, "name"), "accountName", s(b, "accountName"), "account", s(b, "account"),
                        "accountAddress", s(b, "accountAddress"), "mobile", s(b, "mobile")));
            }
            case "/app/user/addUserBankInfo": {
                Map<String, Object> u = user(p, "userId");
                // Creates or updates the user's single bank record; any field the request leaves
                // out becomes "".
                Map<String, Object> b = find("bankInfos", "userId", s(u, "id"));
                if (b == null) {
                    b = insert("bankInfos", "k", m("userId", s(u, "id")));
                }
                for (String k : new String[]{"name", "accountName", "account", "accountAddress", "mobile"}) {
                    b.put(k, str(p.get(k)));
                }
                return ok("保存成功", "");
            }
            case "/app/user/addUserWithdrawal": {
                Map<String, Object> u = user(p, "userId");
                Map<String, Object> b = find("bankInfos", "userId", s(u, "id"));
                failIf(b == null || s(b, "account").isEmpty(), "请先完善提现信息");
                // A missing amount becomes -1 and fails the next check. balance is a fen string
                // such as "10000"; a balance of 10000 and an amount of 2500.5 leave "7499.50".
                double amount = number(p.get("amount"), -1);
                double balance = number(s(u, "balance"), 0);
                failIf(amount <= 0, "提现金额不正确");
                failIf(amount > balance, "提现金额不能大于余额");
                // The balance is taken off at once, while the withdrawal is stored with status
                // "0". The same amount is also written to the balance history.
                u.put("balance", money(balance - amount));
                insert("withdrawals", "w", m("userId", s(u, "id"), "amount", money(amount), "accountType", str(p.get("accountType")),
                        "status", "0", "remark", "提现"));
                insert("balanceHistory", "b", m("userId", s(u, "id"), "changeType", "2", "amount", money(amount), "remark", "提现"));
                return ok("提现申请已提交", "");
            }
            // ---- misc
            case "/app/common/addfeedback": {
                Map<String, Object> u = user(p, "userId");
                // str turns a missing content into "", so missing and blank content both fail.
                failIf(str(p.get("content")).trim().isEmpty(), "反馈内容不能为空");
                insert("feedbacks", "f", m("userId", s(u, "id"), "mobile", str(p.get("mobile")), "userNickName", str(p.get("userNickName")),
                        "userIcon", str(p.get("userIcon")), "source", str(p.get("source")), "content", p.get("content")));
                return ok("提交成功，感谢您的反馈", "");
            }
            default:
                // Unknown paths are answered as a failed request that names the path.
                throw new Fail("接口不存在：" + path);
        }
    }

    // ------------------------------------------------------------------ orders and payment

    static Map<String, Object> addOrder(Map<String, String> p) {
        // Checks run in this order: user, course, not free, not already enrolled, address. The
        // first failing check decides the message.
        Map<String, Object> u = user(p, "userId");
        Map<String, Object> c = course(p.get("courseId"));
        failIf(s(c, "priceType").equals("1"), "免费课程无需下单");
        failIf(enrolment(u, c) != null, "您已报名该课程");
        String addressId = str(p.get("userAddressId"));
        // An address is required only for courses with isExpress "1". An address given for any
        // course must still belong to the user.
        failIf(s(c, "isExpress").equals("1") && addressId.isEmpty(), "请选择收货地址");
        if (!addressId.isEmpty()) {
            owned("addresses", u, addressId, "地址不存在");
        }
        // The sale price in fen. A missing price counts as 0.
        double price = number(s(c, "salesPrice"), 0);
        Object couponPrice = null;
        String recordId = str(p.get("couponRecordId"));
        if (!recordId.isEmpty()) {
            Map<String, Object> r = find("userCoupons", "id", recordId);
            failIf(r == null || !s(r, "userId").equals(s(u, "id")), "优惠券不存在");
            Map<String, Object> cp = find("coupons", "id", s(r, "couponId"));
            // Both must hold: the user's record is usable by date and not used, and the coupon's
            // own status is "1".
            failIf(!couponStatus(r, cp).equals("1") || !s(cp, "status").equals("1"), "优惠券不可用");
            // The threshold applies unless couponType is "0" and limits is not "1". The price must
            // then be strictly above conditions: with conditions "10000", a price of 10000 fails
            // and 10001 passes.
            failIf((!s(cp, "couponType").equals("0") || s(cp, "limits").equals("1")) && !(price > number(s(cp, "conditions"), 0)), "未达到优惠券使用条件");
            couponPrice = s(cp, "price");
        }
        Object recommendPrice = null;
        String code = str(p.get("recommendCode"));
        // The referral discount is a fixed 1000 fen and applies only from a price of 10000 up.
        // Below that, the code is not looked up at all, so an unknown code does not fail.
        if (!code.isEmpty() && price >= 10000) {
            failIf(find("users", "userCode", code) == null, "推荐码不存在");
            recommendPrice = "1000";
        }
        // Discounts are taken off the price and the result is floored at 0. With a price of 12000,
        // a coupon of 2000 and the referral discount, the order pays 9000. An absent discount is
        // null and counts as 0 through number.
        double pay = Math.max(0, price - number((String) couponPrice, 0) - number((String) recommendPrice, 0));
        return insert("orders", "o", m("orderCode", orderCode(), "userId", s(u, "id"), "courseId", s(c, "id"), "status", "0",
                "price", s(c, "salesPrice"), "couponRecordId", recordId, "couponPrice", couponPrice, "recommendCode", code,
                "recommendPrice", recommendPrice, "payPrice", money(pay), "payType", str(p.get("payType")),
                "isExpress", s(c, "isExpress"), "userAddressId", addressId, "realName", str(p.get("realName"))));
    }

    /**
     * WeChat APP-pay parameters for an unpaid order. The stand-in has no WeChat merchant behind
     * it, so the order stays unpaid whatever the app does with them.
     */
    static Map<String, Object> payParams(Map<String, Object> o) {
        // The nonce is the MD5 of the order id and a random long, so two calls for the same order
        // get different nonces. timeStamp is in seconds.
        String nonce = md5(o.get("id") + ":" + random.nextLong());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + s(o, "orderCode");
        // The string lists its parameters in sorted key order (appid, noncestr, package,
        // partnerid, prepayid, timestamp). The sign is the upper-case hex MD5 of exactly this
        // string.
        String signed = "appid=" + s(settings, "wxAppId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + s(settings, "wxPartnerId") + "&prepayid=" + prepay + "&timestamp=" + time;
        return m("appId", s(settings, "wxAppId"), "partnerId", s(settings, "wxPartnerId"), "prepayId", prepay,
                "packageValue", "Sign=WXPay", "nonceStr", nonce, "timeStamp", time, "sign", md5(signed).toUpperCase(),
                "orderId", o.get("id"), "orderCode", s(o, "orderCode"), "payPrice", s(o, "payPrice"));
    }

    static String orderCode() {
        // "OD", then 14 digits of local time to the second, then the counter. Two orders made in
        // the same second still get different codes.
        return "OD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
    }

    static Map<String, Object> orderOut(Map<String, Object> o) {
        // Joins the course for its names. couponPrice and recommendPrice are passed raw, so an
        // order without a discount shows JSON null for it.
        Map<String, Object> c = find("courses", "id", s(o, "courseId"));
        return m("id", s(o, "id"), "orderCode", s(o, "orderCode"), "courseId", s(o, "courseId"), "courseName", s(c, "courseName"),
                "categoryName", s(c, "categoryName"), "status", s(o, "status"), "price", s(o, "price"),
                "couponPrice", o.get("couponPrice"), "recommendPrice", o.get("recommendPrice"), "payPrice", s(o, "payPrice"),
                "payType", s(o, "payType"), "isExpress", s(o, "isExpress"), "userAddressId", s(o, "userAddressId"),
                "createDate", String.valueOf(o.get("createDate")), "showDate", date(o));
    }

    /** "1" usable, "2" used, "3" expired (derived from the coupon's end date). */
    static String couponStatus(Map<String, Object> record, Map<String, Object> coupon) {
        // A used record stays "2" even after its coupon ends. Otherwise the coupon's useEndDate,
        // set by load, decides between "3" and "1"; the coupon must exist for this lookup.
        if (s(record, "status").equals("2")) {
            return "2";
        }
        return (Long) coupon.get("useEndDate") < System.currentTimeMillis() ? "3" : "1";
    }

    // ------------------------------------------------------------------ catalogue views

    static Map<String, Object> courseOut(Map<String, Object> c) {
        // Returns a copy of the course without teacherIds, plus counts taken from its contents:
        // dataType "1" counts as live and every other value as recorded. duration is the sum of
        // the contents' durations, so every content needs a numeric duration.
        Map<String, Object> out = new LinkedHashMap<>(c);
        out.remove("teacherIds");
        int live = 0;
        int recorded = 0;
        long minutes = 0;
        for (Map<String, Object> ct : rows("contents", "courseId", s(c, "id"))) {
            if (s(ct, "dataType").equals("1")) {
                live++;
            } else {
                recorded++;
            }
            minutes += ((Number) ct.get("duration")).longValue();
        }
        out.put("liveCount", live);
        out.put("recordedCount", recorded);
        out.put("duration", String.valueOf(minutes));
        // Every course needs a numeric sales value. Each enrolment of the course adds one to it,
        // so the figure rises as users enrol.
        out.put("sales", String.valueOf(Long.parseLong(s(c, "sales")) + rows("learnings", "courseId", s(c, "id")).size()));
        return out;
    }

    static Map<String, Object> scheduleOut(Map<String, Object> sc, boolean withContents) {
        Map<String, Object> c = find("courses", "id", s(sc, "courseId"));
        List<Object> contents = new ArrayList<>();
        if (withContents) {
            for (Map<String, Object> ct : rows("contents", "scheduleId", s(sc, "id"))) {
                contents.add(contentOut(ct));
            }
        }
        return m("id", s(sc, "id"), "courseId", s(sc, "courseId"), "courseName", s(c, "courseName"),
                "categoryTwoName", s(c, "categoryTwoName"), "scheduleName", s(sc, "scheduleName"), "status", s(sc, "status"),
                "createDate", String.valueOf(sc.get("createDate")), "courseContentList", contents);
    }

    static Map<String, Object> contentOut(Map<String, Object> ct) {
        Map<String, Object> out = new LinkedHashMap<>(ct);
        out.put("courseName", s(find("courses", "id", s(ct, "courseId")), "courseName"));
        // Sent as a string, unlike the number stored in the content row.
        out.put("duration", String.valueOf(ct.get("duration")));
        return out;
    }

    static List<Object> teachers(Map<String, Object> c) {
        List<Object> out = new ArrayList<>();
        // One lookup per id in teacherIds, in that order. An id with no teacher gives a null
        // entry.
        for (Object id : (List<?>) c.get("teacherIds")) {
            out.add(find("teachers", "id", (String) id));
        }
        return out;
    }

    /**
     * A live preview is a view over one live content. The list request carries no user, so
     * isLearning can only say whether anyone may enter: free courses yes, paid courses no.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> predictionOut(Map<String, Object> pv) {
        // Follows the chain preview, content, then schedule and course, and takes the course's
        // first teacher. A null teacher or row makes s return "", so missing links give empty
        // fields rather than an error.
        Map<String, Object> ct = find("contents", "id", s(pv, "contentId"));
        Map<String, Object> sc = find("schedules", "id", s(ct, "scheduleId"));
        Map<String, Object> c = find("courses", "id", s(ct, "courseId"));
        List<Object> ts = teachers(c);
        Map<String, Object> t = ts.isEmpty() ? null : (Map<String, Object>) ts.get(0);
        return m("id", s(pv, "id"), "courseId", s(c, "id"), "scheduleId", s(sc, "id"), "courseContentId", s(ct, "id"),
                "courseName", s(c, "courseName"), "scheduleName", s(sc, "scheduleName"), "title", s(ct, "title"),
                "gradeName", s(c, "gradeName"), "categoryTwoName", s(c, "categoryTwoName"), "cover", s(ct, "cover"),
                "teacherName", s(t, "name"), "teacherIntroduce", s(t, "introduce"), "teacherIcon", s(t, "icon"),
                "liveStartDate", ct.get("liveStartDate"), "startDate", s(ct, "startTime"), "endDate", s(ct, "endTime"),
                "courseLead", pv.get("courseLead") != null ? s(pv, "courseLead") : s(c, "courseLead"),
                "isLearning", s(c, "priceType").equals("1") ? "1" : "0");
    }

    // ------------------------------------------------------------------ study

    static Map<String, Object> learningOut(Map<String, Object> l) {
        // The progress fields are the two FinishProportion values of report, so the list and the
        // report always agree.
        Map<String, Object> c = find("courses", "id", s(l, "courseId"));
        Map<String, Object> r = report(l);
        return m("id", s(l, "id"), "courseId", s(c, "id"), "courseName", s(c, "courseName"), "courseType", s(c, "courseType"),
                "categoryName", s(c, "categoryName"), "categoryTwoName", s(c, "categoryTwoName"), "gradeName", s(c, "gradeName"),
                "isGrade", s(c, "isGrade"), "status", s(l, "status"), "recordedProgress", r.get("spFinishProportion"),
                "liveProgress", r.get("zbFinishProportion"), "createDate", String.valueOf(l.get("createDate")));
    }

    /** sp = recorded videos (dataType "2"), zb = live lessons (dataType "1"), from the user's history. */
    static Map<String, Object> report(Map<String, Object> l) {
        // Each array holds index 0 for sp (any dataType other than "1") and index 1 for zb. Every
        // content of the course counts toward the total, and each matching history row adds its
        // progress and watch time.
        long[] total = new long[2];
        long[] learned = new long[2];
        long[] proportion = new long[2];
        long[] ms = new long[2];
        List<Map<String, Object>> history = rows("histories", "learningId", s(l, "id"));
        for (Map<String, Object> ct : rows("contents", "courseId", s(l, "courseId"))) {
            int k = s(ct, "dataType").equals("1") ? 1 : 0;
            total[k]++;
            for (Map<String, Object> h : history) {
                if (s(h, "courseContentId").equals(s(ct, "id"))) {
                    learned[k]++;
                    proportion[k] += Long.parseLong(s(h, "finishProportion"));
                    ms[k] += ((Number) h.get("watchedMs")).longValue();
                }
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        String[] names = {"sp", "zb"};
        for (int k = 0; k < 2; k++) {
            out.put(names[k] + "TotalCourse", String.valueOf(total[k]));
            out.put(names[k] + "LearningCourse", String.valueOf(learned[k]));
            // Milliseconds become hours with one decimal: 5400000 ms gives "1.5".
            out.put(names[k] + "LearningTotalTime", String.format(Locale.ROOT, "%.1f", ms[k] / 3600000.0));
            // The average runs over all contents, not only the watched ones: four recorded
            // contents with histories at 100 and 50 give 150 / 4 = 37.5, rounded to 38. With no
            // contents it is 0.
            out.put(names[k] + "FinishProportion", String.valueOf(total[k] == 0 ? 0 : Math.round((double) proportion[k] / total[k])));
        }
        return out;
    }

    /**
     * The user's first learning for the course, or null. Callers use it to reject double
     * enrolment.
     */
    static Map<String, Object> enrolment(Map<String, Object> u, Map<String, Object> c) {
        for (Map<String, Object> l : rows("learnings", "userId", s(u, "id"))) {
            if (s(l, "courseId").equals(s(c, "id"))) {
                return l;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ users and addresses

    static Map<String, Object> newUser(String mobile, String openId, String nickName) {
        // Takes one counter value for both the id and the user code: seq 1000 gives id "u1001" and
        // userCode "R1001". insert then keeps this id and does not use another value.
        String id = "u" + (++seq);
        return insert("users", "u", m("id", id, "mobile", mobile, "password", "", "openId", openId, "nickName", nickName,
                "realName", "", "icon", "", "sex", "", "birthday", "", "weixinAccount", "", "userCode", "R" + seq,
                "status", "1", "balance", "0", "isTeacher", "0"));
    }

    /**
     * The order of this array is the key order of the login reply.
     */
    static final String[] USER_KEYS = {"id", "createDate", "modifiyDate", "dataStatus", "creator", "modifier", "showDate",
            "userName", "unionId", "openId", "appOpenId", "source", "userCode", "userType", "weixinAccount", "nickName",
            "realName", "icon", "sex", "age", "birthday", "identity", "mobile", "balance", "longitude", "latitude",
            "country", "province", "provinceCode", "city", "cityCode", "area", "areaCode", "address", "education",
            "marriage", "tags", "status", "agentId", "recommendUserId", "isTeacher"};

    /** Every key the login screens save, "" where the stand-in keeps nothing. */
    static Map<String, Object> userOut(Map<String, Object> u) {
        // Every key comes from s, so a value the user row lacks is sent as "".
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : USER_KEYS) {
            out.put(k, s(u, k));
        }
        // These keys are already in the map, so the LinkedHashMap keeps their first position and
        // only the value changes.
        out.put("createDate", String.valueOf(u.get("createDate")));
        out.put("showDate", date(u));
        out.put("appOpenId", s(u, "openId"));
        out.put("dataStatus", "1");
        return out;
    }

    /**
     * A missing id parameter finds no row, so it gets the same please-log-in Fail as an unknown
     * id.
     */
    static Map<String, Object> user(Map<String, String> p, String key) {
        Map<String, Object> u = find("users", "id", p.get(key));
        failIf(u == null, "请先登录");
        return u;
    }

    static Map<String, Object> course(String id) {
        Map<String, Object> c = find("courses", "id", id);
        failIf(c == null, "课程不存在");
        return c;
    }

    /** The row of table with this id, if it belongs to user u. */
    static Map<String, Object> owned(String table, Map<String, Object> u, String id, String missing) {
        // A missing row and a row of another user get the same message, so the caller can't tell
        // the two apart.
        Map<String, Object> row = find(table, "id", id);
        failIf(row == null || !s(row, "userId").equals(s(u, "id")), missing);
        return row;
    }

    /**
     * Fields the request leaves out become "". isDefault is "1" only when exactly "1" is sent, and
     * only then are the user's other addresses cleared. Saving a non-default address leaves the
     * others unchanged, so a user can end up with no default address.
     */
    static void fillAddress(Map<String, Object> u, Map<String, Object> a, Map<String, String> p) {
        for (String k : new String[]{"realName", "mobile", "province", "city", "area", "address"}) {
            a.put(k, str(p.get(k)));
        }
        a.put("isDefault", "1".equals(p.get("isDefault")) ? "1" : "0");
        if ("1".equals(p.get("isDefault"))) {
            for (Map<String, Object> other : rows("addresses", "userId", s(u, "id"))) {
                if (other != a) {
                    other.put("isDefault", "0");
                }
            }
        }
    }

    // ------------------------------------------------------------------ avatar upload

    static Map<String, Object> addImage(byte[] body, String type) {
        failIf(type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary="), "请使用multipart/form-data上传");
        // 9 is the length of "boundary=". Parameters after ';' and quotes are dropped, so
        // `multipart/form-data; boundary="abc"; x=y` gives abc.
        String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 maps each character to one byte, so the delimiter can be matched byte for
        // byte in the raw body.
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            // The + 2 skips the CRLF that ends the delimiter line.
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            // Stops at the closing delimiter, which has no next delimiter, and at a part whose
            // header block runs past the next delimiter.
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            // A ';' or space is required before name=, so the filename= parameter is not taken for
            // the part name.
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            if (name.find() && name.group(1).equals("file")) {
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                // Only letters, digits, '.', '_' and '-' are kept, so "my photo(1).png" becomes
                // "myphoto1.png". A name that ends up empty becomes "image.jpg".
                String original = fn.find() ? fn.group(1).replaceAll("[^A-Za-z0-9._-]", "") : "";
                // With the counter at 1004 this gives "upload/img1005_myphoto1.png". That name is
                // the upload's result.
                String stored = "upload/img" + (++seq) + "_" + (original.isEmpty() ? "image.jpg" : original);
                // The data starts after the blank line (+4) and ends before the CRLF that comes in
                // front of the next delimiter (-2). The size is floored at 0.
                byte[] bytes = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, bytes, 0, bytes.length);
                images.put(stored, bytes);
                return ok("上传成功", stored);
            }
            // Moves on to the next part when this one is not named "file".
            pos = next;
        }
        throw new Fail("未收到文件");
    }

    /**
     * Plain left-to-right search. It returns -1 when the needle is longer than what is left of
     * hay, and a negative from counts as 0.
     */
    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ data and helpers

    @SuppressWarnings("unchecked")
    static void load(String text) {
        // Local midnight of today; load counts every day offset from it.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        today = cal.getTimeInMillis();
        Map<String, Object> root = (Map<String, Object>) Json.parse(text);
        // Once settings is removed, each remaining root key must hold an array of objects, and
        // each becomes a table.
        settings = (Map<String, Object>) root.remove("settings");
        for (Map.Entry<String, Object> e : root.entrySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : (List<Object>) e.getValue()) {
                rows.add((Map<String, Object>) o);
            }
            db.put(e.getKey(), rows);
        }
        // Schedules and their contents are nested in the courses of the data file.
        for (Map<String, Object> c : t("courses")) {
            // Every course must carry schedules and every schedule contents arrays. They are taken
            // out of the course, given their parent ids and moved into their own tables.
            for (Object so : (List<Object>) c.remove("schedules")) {
                Map<String, Object> sc = (Map<String, Object>) so;
                sc.put("courseId", c.get("id"));
                for (Object co : (List<Object>) sc.remove("contents")) {
                    Map<String, Object> ct = (Map<String, Object>) co;
                    ct.put("courseId", c.get("id"));
                    ct.put("scheduleId", sc.get("id"));
                    if (ct.containsKey("startTime")) {
                        // Only contents with a startTime get a start date: day 2 at "19:30:00"
                        // gives today + 172800000 + 70200000. Removing "day" here keeps the later
                        // pass from using it as a creation date, so these contents get createDate
                        // now.
                        ct.put("liveStartDate", today + ((Number) ct.remove("day")).longValue() * DAY + clock(s(ct, "startTime")));
                    }
                    t("contents").add(ct);
                }
                t("schedules").add(sc);
            }
        }
        // Dates are given in days relative to the day the server starts.
        for (Map<String, Object> cp : t("coupons")) {
            // Usable from the start of startDay to the last millisecond of endDay. endDay 0 ends
            // at today + DAY - 1, just before the next midnight.
            cp.put("useStartDate", today + ((Number) cp.get("startDay")).longValue() * DAY);
            cp.put("useEndDate", today + (((Number) cp.get("endDay")).longValue() + 1) * DAY - 1);
        }
        for (List<Map<String, Object>> rows : new ArrayList<>(db.values())) {
            for (Map<String, Object> r : rows) {
                Object day = r.remove("day");
                // Rows with a day offset are dated that day at 10:00. Every other row, including
                // the schedules and contents moved in above, is dated at load time.
                r.put("createDate", day == null ? System.currentTimeMillis() : today + ((Number) day).longValue() * DAY + 10 * 3600000L);
            }
        }
    }

    /**
     * "H:M:S" to milliseconds: "19:30:00" gives (19*3600 + 30*60) * 1000 = 70200000. All three
     * parts are required.
     */
    static long clock(String hms) {
        String[] parts = hms.split(":");
        return (Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2])) * 1000;
    }

    /**
     * A table that the data file lacks is created empty on first use, so handlers and insert never
     * get null.
     */
    static List<Map<String, Object>> t(String table) {
        List<Map<String, Object>> rows = db.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            db.put(table, rows);
        }
        return rows;
    }

    /**
     * A null value matches no row. Values are compared through s, so a number in the data file
     * matches its string form: Long 5 matches "5".
     */
    static List<Map<String, Object>> rows(String table, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t(table)) {
            if (value != null && value.equals(s(r, key))) {
                out.add(r);
            }
        }
        return out;
    }

    /**
     * First match in table order, or null.
     */
    static Map<String, Object> find(String table, String key, String value) {
        List<Map<String, Object>> found = rows(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row with a fresh id (unless it has one) and createDate now. */
    static Map<String, Object> insert(String table, String prefix, Map<String, Object> row) {
        // Keeps an id the caller set, as newUser does; createDate is always set to now.
        if (!row.containsKey("id")) {
            row.put("id", prefix + (++seq));
        }
        row.put("createDate", System.currentTimeMillis());
        t(table).add(row);
        return row;
    }

    /**
     * The rows are reversed before a stable sort by createDate (newest first), so rows made in the
     * same millisecond come out last-inserted first. The copy leaves the table order unchanged.
     */
    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        Collections.reverse(out);
        Collections.sort(out, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Long.compare((Long) b.get("createDate"), (Long) a.get("createDate"));
            }
        });
        return out;
    }

    /** page is 1-based; answers {data, hasNext}. */
    static Map<String, Object> page(Map<String, String> p, List<Object> all) {
        // page and pageSize default to 1 and 10, are floored at 1 and lose any fraction. With 25
        // items and size 10, page 3 gives items 20 to 24 and hasNext false, and page 4 gives an
        // empty list.
        int page = (int) Math.max(1, number(p.get("page"), 1));
        int size = (int) Math.max(1, number(p.get("pageSize"), 10));
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        // The slice is copied, so the reply does not hold a view into the list it came from.
        return m("data", new ArrayList<>(all.subList(from, to)), "hasNext", to < all.size());
    }

    static Map<String, Object> ok(String msg, Object result) {
        return m("resultCode", "success", "resultMsg", msg, "result", result);
    }

    /**
     * Takes alternating keys and values and keeps their order in the JSON. Keys must be strings,
     * and an odd count throws.
     */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            out.put((String) kv[i], kv[i + 1]);
        }
        return out;
    }

    /**
     * A null map or a missing key gives "". Other values give their JSON text: Long 12 gives "12",
     * and a list gives its array text.
     */
    static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : v instanceof String ? (String) v : Json.write(v);
    }

    static void failIf(boolean condition, String msg) {
        if (condition) {
            throw new Fail(msg);
        }
    }

    static String str(String v) {
        return v == null ? "" : v;
    }

    /**
     * A null or blank value gives the fallback. Text that parseDouble rejects becomes a Fail that
     * names the value; "1e3" is accepted as 1000.
     */
    static double number(String v, double fallback) {
        try {
            return v == null || v.trim().isEmpty() ? fallback : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("数值格式不正确：" + v);
        }
    }

    /** Integral amounts without decimals ("100"), others with two ("99.50"). */
    static String money(double v) {
        // 2500.0 gives "2500" and 99.5 gives "99.50".
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    static String date(Map<String, Object> row) {
        // Local time of the row's createDate, which must be a Long as load and insert set it.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((Long) row.get("createDate")));
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x gives two lower-case hex digits even for negative bytes, so the digest is
                // always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Minimal JSON reader/writer: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. */
    static class Json {
        /**
         * s is the text being read, and i is the cursor that every reader method moves forward.
         */
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        /**
         * The whole text must be one value. Anything after it raises IllegalArgumentException,
         * which params, like any other RuntimeException here, turns into a Fail.
         */
        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.space();
            failAt(j.i != text.length(), "trailing data at " + j.i);
            return v;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        /**
         * The first non-space character picks the kind: container, string, literal or number.
         */
        private Object value() {
            space();
            failAt(i >= s.length(), "unexpected end");
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                boolean object = c == '{';
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                i++;
                space();
                // An empty container closes at once. At the end of the text, charAt throws
                // StringIndexOutOfBoundsException, which is still a RuntimeException.
                if (s.charAt(i) == (object ? '}' : ']')) {
                    i++;
                } else {
                    do {
                        if (object) {
                            space();
                            String key = string();
                            space();
                            expect(':');
                            map.put(key, value());
                        } else {
                            list.add(value());
                        }
                        space();
                    } while (s.charAt(i++) == ',');
                    i--;
                    expect(object ? '}' : ']');
                }
                return object ? map : list;
            }
            if (c == '"') {
                return string();
            }
            // Matched by prefix: "nullx" reads null here, and parse then rejects the trailing "x".
            for (Object literal : new Object[]{true, false, null}) {
                if (s.startsWith(String.valueOf(literal), i)) {
                    i += String.valueOf(literal).length();
                    return literal;
                }
            }
            int start = i;
            // Any run of sign, digit, point or exponent characters is taken. Plain integers become
            // Long ("-5"); anything else goes to parseDouble ("5.0", "1e3"), which throws on a run
            // such as "1-2".
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String num = s.substring(start, i);
            failAt(num.isEmpty(), "unexpected '" + c + "' at " + start);
            return num.matches("-?\\d+") ? (Object) Long.parseLong(num) : (Object) Double.parseDouble(num);
        }

        private static void failAt(boolean condition, String msg) {
            if (condition) {
                throw new IllegalArgumentException(msg);
            }
        }

        private void expect(char c) {
            failAt(i >= s.length() || s.charAt(i) != c, "expected '" + c + "' at " + i);
            i++;
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                    default: sb.append(e);
                }
            }
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        private static void write(Object v, StringBuilder sb) {
            if (v == null) {
                sb.append("null");
            } else if (v instanceof String) {
                sb.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            } else if (v instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) {
                        sb.append(',');
                    }
                    first = false;
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                }
                sb.append('}');
            } else if (v instanceof List) {
                sb.append('[');
                for (int k = 0; k < ((List<?>) v).size(); k++) {
                    if (k > 0) {
                        sb.append(',');
                    }
                    write(((List<?>) v).get(k), sb);
                }
                sb.append(']');
            } else if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite()) {
                sb.append(((Double) v).longValue());
            } else {
                // Long, Integer and Boolean are written through their toString.
                sb.append(v);
            }
        }
    }
}
