// Stand-in for the app's web service: account functions (BasUserRegister, BasUserLogin, BasUserGet).
package webservice;

import static webservice.WebService.*;

import java.util.List;
import java.util.Map;

final class Account {
    /** The keys BasUserGet answers, exactly those YHxinxihuoqv1 reads. */
    static final String[] PROFILE = {"photo2", "UserName", "Sex", "Address", "DengjiImage", "Age", "Tel", "Job",
            "Tote", "Yue", "TakeAddress", "UserOriginType", "GroupDesc"};

    static void register(Map<String, Fn> f) {
        f.put("BasUserRegister", Account::signUp);
        f.put("BasUserLogin", Account::login);
        f.put("BasUserGet", Account::profile);
    }

    static String signUp(WebService s, Map<String, String> p) {
        String tel = p.get("Tel"), pwd = p.get("Pwd");
        if (tel.isEmpty() || pwd.isEmpty()) return fail("手机号和密码不能为空");
        synchronized (s) {
            if (s.first("User", "Tel", tel) != null) return fail("该手机号已注册");
            s.insert("User", row("UserID", newId(), "Tel", tel, "Pwd", pwd, "UserName", tel, "Sex", "0", "Age", "",
                    "Address", "", "Job", "", "TakeAddress", "", "Tote", "0", "Yue", "0", "GroupDesc", "普通会员",
                    "photo2", "img/avatar.png", "DengjiImage", "img/level1.png", "UserOriginType", "0"));
        }
        return ok("注册成功");
    }

    /** Message of a successful login is the user id. */
    static String login(WebService s, Map<String, String> p) {
        Map<String, String> u = s.first("User", "Tel", p.get("LoginName"));
        return u != null && u.get("Pwd").equals(p.get("LoginPwd")) ? ok(u.get("UserID")) : fail("账号或密码错误");
    }

    static String profile(WebService s, Map<String, String> p) {
        Map<String, String> u = s.first("User", "UserID", p.get("strNo"));
        if (u == null) return list(List.of());
        u.put("photo2", s.img(u.get("photo2")));
        u.put("DengjiImage", s.img(u.get("DengjiImage")));
        return list(List.of(pick(u, PROFILE)));
    }
}
