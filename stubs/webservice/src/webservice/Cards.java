// Stand-in for the app's web service: bank cards and feedback (UserCardGet, BasUserCardDel, BasBankGet, KsyBankCardsGet, BasUserCardSave, ObiectSave).
package webservice;

import static webservice.WebService.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Cards {
    static void register(Map<String, Fn> f) {
        f.put("UserCardGet", Cards::userCards);
        f.put("BasUserCardDel", Cards::unbind);
        f.put("BasBankGet", Cards::banks);
        f.put("KsyBankCardsGet", Cards::kinds);
        f.put("BasUserCardSave", Cards::save);
        f.put("ObiectSave", Cards::feedback);
    }

    /** strSearch: and  a.UserID ='<id>'. */
    static String userCards(WebService s, Map<String, String> p) {
        String uid = where(p.get("strSearch"), "UserID");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : s.find("UserCard", r -> uid.equals(r.get("UserID")))) {
            Map<String, String> bank = s.first("Bank", "BankID", c.get("BankID")), kind = s.first("BankCard", "CardID", c.get("CardID"));
            String no = c.get("CardNo"), bankDesc = bank == null ? "" : bank.get("BankDesc");
            out.add(row("UserID", uid, "CardID", c.get("CardID"), "BankDesc", bankDesc,
                    "CardDesc", kind == null ? bankDesc : kind.get("CardDesc"), "CardNoMemo", no.substring(Math.max(0, no.length() - 4)),
                    "CardType", c.get("CardType"), "CardTypeMemo", c.get("CardType").equals("1") ? "信用卡" : "储蓄卡", "ID", c.get("ID")));
        }
        return list(out);
    }

    static String unbind(WebService s, Map<String, String> p) {
        return s.delete("UserCard", r -> r.get("ID").equals(p.get("ID")) && r.get("UserID").equals(p.get("UserID"))) > 0
                ? ok("解绑成功") : fail("未找到该银行卡");
    }

    static String banks(WebService s, Map<String, String> p) {
        return banks(s, s.all("Bank"));
    }

    /** The given bank rows as both bank lists answer them. */
    static String banks(WebService s, List<Map<String, String>> rows) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> b : rows) {
            b.put("ImageUrl", s.img(b.get("ImageUrl")));
            out.add(pick(b, "BankID", "BankDesc", "ImageUrl", "Code"));
        }
        return list(out);
    }

    /** strSearch: and a.BankID = '<id>' (bound), or "" for the kinds of every bank. */
    static String kinds(WebService s, Map<String, String> p) {
        String bank = where(p.get("strSearch"), "BankID");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> k : s.find("BankCard", r -> bank.isEmpty() || bank.equals(r.get("BankID")))) out.add(pick(k, "CardID", "CardDesc"));
        return list(out);
    }

    /**
     * Adds a card. With a card kind it is a credit card (CardType "1"). Without one it
     * keeps CardID "" and gets CardType "0", so the card bag lists it once, under debit cards (CardTypeMemo).
     */
    static String save(WebService s, Map<String, String> p) {
        if (s.first("User", "UserID", p.get("UserID")) == null) return fail("请先登录");
        if (s.first("Bank", "BankID", p.get("BankID")) == null) return fail("请选择银行");
        if (p.get("CardNo").isEmpty()) return fail("银行卡号不能为空");
        String kind = p.get("CardID");
        s.insert("UserCard", row("ID", newId(), "UserID", p.get("UserID"), "BankID", p.get("BankID"), "CardID", kind,
                "CardNo", p.get("CardNo"), "UserName", p.get("UserName"), "Dignity", p.get("Dignity"), "Tel", p.get("Tel"),
                "CardScore", p.get("CardScore"), "CardType", kind.isEmpty() ? "0" : "1"));
        return ok("添加成功");
    }

    static String feedback(WebService s, Map<String, String> p) {
        if (p.get("Content").isEmpty()) return fail("意见内容不能为空");
        s.insert("Feedback", row("ID", newId(), "UserID", p.get("UserID"), "Content", p.get("Content"), "Time", now()));
        return ok("提交成功");
    }
}
