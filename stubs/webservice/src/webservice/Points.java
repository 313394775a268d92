// Stand-in for the app's web service: points, sign-in, score mall, ranking, Alipay binding and withdrawal
// (UserScoreXQGet, UserScoreShouRuGet, UserScoreXiaoHaoGet, QiaoDaoScoreSave, KyhScoreMallGet, ConvertRecordSave,
// ConvertRecordGet, UserRankingList, BasUserAlipayAdd, BasUserAlipayGet, BasUserAlipayDel, BasUserAlipayTX).
package webservice;

import static webservice.WebService.*;

import java.math.BigDecimal;
import java.util.*;

final class Points {
    /** Points a sign-in earns. */
    static final int SIGN_IN = 10;

    static void register(Map<String, Fn> f) {
        f.put("UserScoreXQGet", Points::detail);
        f.put("UserScoreShouRuGet", Points::income);
        f.put("UserScoreXiaoHaoGet", Points::spending);
        f.put("QiaoDaoScoreSave", Points::signIn);
        f.put("KyhScoreMallGet", Points::mall);
        f.put("ConvertRecordSave", Points::convert);
        f.put("ConvertRecordGet", Points::records);
        f.put("UserRankingList", Points::ranking);
        f.put("BasUserAlipayAdd", Points::bind);
        f.put("BasUserAlipayGet", Points::binding);
        f.put("BasUserAlipayDel", Points::unbind);
        f.put("BasUserAlipayTX", Points::withdraw);
    }

    static boolean mine(Map<String, String> r, Map<String, String> p) { return r.get("UserID").equals(p.get("UserID")); }

    static String num(BigDecimal n) { return n.stripTrailingZeros().toPlainString(); }

    /** Totals and this month's points by source (ScoreType 信用卡 / 签到 / 论坛); zeros when nothing. */
    static String detail(WebService s, Map<String, String> p) {
        String month = now().substring(0, 7);
        int[] sum = new int[6];
        for (Map<String, String> r : s.find("ScoreIncome", r -> mine(r, p))) {
            int i = List.of("信用卡", "签到", "论坛").indexOf(r.get("ScoreType")), v = Integer.parseInt(r.get("Score"));
            if (i < 0) continue;
            sum[i] += v;
            if (r.get("CreateDate").startsWith(month)) sum[i + 3] += v;
        }
        return list(List.of(row("CardScore", "" + sum[0], "str_CardMonthScore", "" + sum[3], "QDScore", "" + sum[1],
                "str_QDMonthScore", "" + sum[4], "LTScore", "" + sum[2], "str_LTMonthScore", "" + sum[5])));
    }

    static String income(WebService s, Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : s.find("ScoreIncome", r -> mine(r, p))) out.add(0, pick(r, "Score", "CreateDate", "ScoreType", "ID"));
        return list(out);
    }

    /** One row per exchange; none: a message outside the app's success texts with an empty list. */
    static String spending(WebService s, Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : s.find("ConvertRecord", r -> mine(r, p))) {
            Map<String, String> item = s.first("ScoreMall", "ScoreMallID", r.get("ScoreMallID"));
            out.add(0, row("ConvertID", r.get("ConvertID"), "ConvertTote", r.get("Tote"), "Motif", item.get("Motif"), "ConvertTime", r.get("ConvertTime")));
        }
        return out.isEmpty() ? list("暂无记录", out) : list(out);
    }

    /** Once a day: SIGN_IN points onto the balance Yue and the total Tote, and an income record. */
    static String signIn(WebService s, Map<String, String> p) {
        String day = now().substring(0, 10);
        synchronized (s) {
            if (s.first("User", "UserID", p.get("UserID")) == null) return fail("请先登录");
            if (!s.find("ScoreIncome", r -> mine(r, p) && r.get("ScoreType").equals("签到") && r.get("CreateDate").startsWith(day)).isEmpty())
                return fail("今天已签到");
            s.update("User", r -> mine(r, p), r -> {
                r.put("Yue", num(new BigDecimal(r.get("Yue")).add(BigDecimal.valueOf(SIGN_IN))));
                r.put("Tote", "" + (Integer.parseInt(r.get("Tote")) + SIGN_IN));
            });
            s.insert("ScoreIncome", row("ID", newId(), "UserID", p.get("UserID"), "Score", "" + SIGN_IN, "ScoreType", "签到", "CreateDate", now()));
        }
        return ok("签到成功");
    }

    static String mall(WebService s, Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : s.all("ScoreMall")) {
            r.put("MallImg", s.img(r.get("MallImg")));
            out.add(pick(r, "Begdate", "MallImg", "Motif", "GetScore"));
        }
        return list(out);
    }

    /** Charges the points the screen showed (the client's ConvertTote) to the balance and records the exchange. */
    static String convert(WebService s, Map<String, String> p) {
        Map<String, String> item = s.first("ScoreMall", "ScoreMallID", p.get("ScoreMallID"));
        if (item == null) return fail("请选择兑换商品");
        BigDecimal price = new BigDecimal(p.get("ConvertTote"));
        synchronized (s) {
            Map<String, String> u = s.first("User", "UserID", p.get("UserID"));
            if (u == null) return fail("请先登录");
            if (new BigDecimal(u.get("Yue")).compareTo(price) < 0) return fail("积分不足");
            s.update("User", r -> mine(r, p), r -> r.put("Yue", num(new BigDecimal(r.get("Yue")).subtract(price))));
            s.insert("ConvertRecord", row("ConvertID", newId(), "UserID", p.get("UserID"), "ScoreMallID", item.get("ScoreMallID"),
                    "Title", "充值号码 " + p.get("mobile"), "Address", p.get("AddressID"), "GetScore", num(price),
                    "Logistics", "0", "Tote", num(price), "State", "2", "ConvertTime", now()));
        }
        return ok("兑换成功");
    }

    /** Every exchange, newest first (the app sends no user). */
    static String records(WebService s, Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : s.all("ConvertRecord")) {
            Map<String, String> item = s.first("ScoreMall", "ScoreMallID", r.get("ScoreMallID"));
            r.put("MallImg", s.img(item.get("MallImg")));
            r.put("Motif", item.get("Motif"));
            out.add(0, pick(r, "UserID", "ScoreMallID", "MallImg", "Motif", "Title", "Address", "GetScore", "Tote", "Logistics", "State"));
        }
        return list(out);
    }

    /** Users by Tote, highest first. */
    static String ranking(WebService s, Map<String, String> p) {
        List<Map<String, String>> users = s.all("User"), out = new ArrayList<>();
        users.sort(Comparator.comparingInt((Map<String, String> u) -> Integer.parseInt(u.get("Tote"))).reversed());
        for (Map<String, String> u : users) out.add(row("autoid", "" + (out.size() + 1), "UserName", u.get("UserName"), "UserID", u.get("UserID"),
                "LoginName", u.get("Tel"), "Tote", u.get("Tote"), "photo2", s.img(u.get("photo2"))));
        return out.isEmpty() ? list("暂无排行", out) : list(out);
    }

    /** One binding per user; empty fields keep what is stored. Message: the binding's id. */
    static String bind(WebService s, Map<String, String> p) {
        synchronized (s) {
            if (s.first("User", "UserID", p.get("UserID")) == null) return fail("请先登录");
            Map<String, String> a = s.first("Alipay", "UserID", p.get("UserID"));
            if (a == null) a = s.insert("Alipay", row("AlipayID", newId(), "UserID", p.get("UserID"), "AAccount", "", "ATrueName", "", "APassword", ""));
            s.update("Alipay", r -> mine(r, p), r -> {
                for (String k : List.of("AAccount", "ATrueName", "APassword")) if (!p.get(k).isEmpty()) r.put(k, p.get(k));
            });
            return ok(a.get("AlipayID"));
        }
    }

    static String binding(WebService s, Map<String, String> p) {
        Map<String, String> a = s.first("Alipay", "UserID", p.get("UserID"));
        if (a == null) return list(List.of());
        a.put("APassword", "");
        return list(List.of(pick(a, "AlipayID", "UserID", "AAccount", "APassword", "ATrueName")));
    }

    static String unbind(WebService s, Map<String, String> p) {
        return s.delete("Alipay", r -> mine(r, p)) > 0 ? ok("删除成功") : fail("未绑定支付宝账号");
    }

    /** Checks the pay password and the balance, then takes Money off Yue and records the withdrawal. */
    static String withdraw(WebService s, Map<String, String> p) {
        synchronized (s) {
            Map<String, String> a = s.first("Alipay", "UserID", p.get("UserID")), u = s.first("User", "UserID", p.get("UserID"));
            if (a == null || u == null || a.get("AAccount").isEmpty()) return fail("请先绑定支付宝账号");
            if (a.get("APassword").isEmpty() || !a.get("APassword").equals(p.get("Password"))) return fail("支付密码错误");
            BigDecimal money;
            try {
                money = new BigDecimal(p.get("Money"));
            } catch (NumberFormatException e) {
                return fail("提现金额不正确");
            }
            if (money.compareTo(BigDecimal.TEN) < 0) return fail("提现金额不能少于10元");
            if (new BigDecimal(u.get("Yue")).compareTo(money) < 0) return fail("余额不足");
            s.update("User", r -> mine(r, p), r -> r.put("Yue", num(new BigDecimal(r.get("Yue")).subtract(money))));
            s.insert("AlipayTX", row("ID", newId(), "UserID", p.get("UserID"), "AlipayID", a.get("AlipayID"), "Money", num(money), "Time", now()));
        }
        return ok("提现成功");
    }
}
