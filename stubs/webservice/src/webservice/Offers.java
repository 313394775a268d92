// Stand-in for the app's web service: home page, offers, tips, comments, praise and messages (BankGet, AreaGet,
// BasAreaGet, KyhChannelGet, ZhouBianGoodsCountGet, GoodsGet_OrderBy, GoodsGet, KyhChannelGoodsGet, GetGoods_ptYH,
// MyIntelligenceGet, BasUserIntelligenceSave, GoodsCommentGet, GoodsCommentSave, GoodsPraise, BasUserMsgIntGet,
// BasUserMsgGet, KyhUserMsgDel).
package webservice;

import static webservice.WebService.*;

import java.util.*;
import java.util.function.Predicate;

final class Offers {
    /** YHType code → label, as the upload screen maps them; an empty code is the screen's default label. */
    static final List<String> TYPES = List.of("满200送50", "降价或促销", "消费抽奖活动", "免费品尝和试用", "满600送电水壶");
    /** Area entries that stand for the device's position: picking one sets no area filter. */
    static final List<String> HERE = List.of("当前位置", "附近");
    /** The keys of an offer row, exactly those Youhuixinxi1 reads. */
    static final String[] OFFER = {"GoodsImageUrl", "MallDesc", "Discount", "ChannelName", "CommCount", "GoodsID",
            "BankimgLog", "DiscountKm", "isPraise"};

    static void register(Map<String, Fn> f) {
        f.put("BasUserIntelligenceSave", Offers::saveTip);
        f.put("MyIntelligenceGet", Offers::myTips);
        f.put("GetGoods_ptYH", Offers::tips);
        f.put("BankGet", Offers::banks);
        f.put("AreaGet", (s, p) -> areas(s, p, "附近"));
        f.put("BasAreaGet", (s, p) -> areas(s, p, "当前位置"));
        f.put("KyhChannelGet", Offers::channels);
        f.put("ZhouBianGoodsCountGet", Offers::count);
        f.put("GoodsGet_OrderBy", Offers::offers);
        f.put("GoodsGet", Offers::search);
        f.put("KyhChannelGoodsGet", Offers::detail);
        f.put("GoodsCommentGet", Offers::comments);
        f.put("GoodsCommentSave", Offers::comment);
        f.put("GoodsPraise", Offers::praise);
        f.put("BasUserMsgIntGet", Offers::unread);
        f.put("BasUserMsgGet", Offers::messages);
        f.put("KyhUserMsgDel", Offers::clearMessages);
    }

    /** The card banks and the offer-only entries (普通优惠). */
    static String banks(WebService s, Map<String, String> p) {
        List<Map<String, String>> all = s.all("Bank");
        all.addAll(s.all("OfferBank"));
        return Cards.banks(s, all);
    }

    /** strSearch: and a.ParentID = '<id>'; each list leaves out the other list's position entry. */
    static String areas(WebService s, Map<String, String> p, String without) {
        String parent = where(p.get("strSearch"), "ParentID");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> a : s.find("Area", r -> r.get("ParentID").equals(parent) && !r.get("AreaName").equals(without)))
            out.add(pick(a, "AreaName", "AreaID", "Lng", "Lat"));
        return list(out);
    }

    /** Top-level channels, each with its children as the JSON text of an array. */
    static String channels(WebService s, Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : s.find("Channel", r -> r.get("ParentID").isEmpty())) {
            StringJoiner kids = new StringJoiner(",", "[", "]");
            for (Map<String, String> k : s.find("Channel", r -> r.get("ParentID").equals(c.get("ChannelID"))))
                kids.add("{\"ChannelDesc\":" + q(k.get("ChannelDesc")) + ",\"ChannelID\":" + q(k.get("ChannelID")) + "}");
            out.add(row("ChannelDesc", c.get("ChannelDesc"), "ChannelID", c.get("ChannelID"), "children", kids.toString()));
        }
        return list(out);
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Great-circle distance in km; NaN when a point is unknown. */
    static double km(double lng1, double lat1, double lng2, double lat2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    /**
     * Goods with their distance (km, NaN without a point) from (strLng, strLat) that pass the strSearch filters
     * (bank F6, channel F8, area F7/F9; an area standing for the position sets none) and lie within distance: the
     * home bar's kilometres, or metres above 100. Nearest first.
     */
    static List<Map<String, String>> goods(WebService s, Map<String, String> p, Predicate<Map<String, String>> text) {
        String sql = p.get("strSearch"), bank = where(sql, "BankID"), channel = where(sql, "ChannelID");
        String area = where(sql, "AreaID"), place = match(sql, "Address like\\s*'%([^']*)%'");
        Map<String, String> a = s.first("Area", "AreaID", area);
        boolean anyArea = area.isEmpty() || a != null && HERE.contains(a.get("AreaName"));
        double lng = num(p.get("strLng")), lat = num(p.get("strLat")), d = num(p.get("distance"));
        double radius = d > 100 ? d / 1000 : d;
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> g : s.all("Goods")) {
            Map<String, String> c = s.first("Channel", "ChannelID", g.get("ChannelID"));
            double dist = km(lng, lat, num(g.get("Lng")), num(g.get("Lat")));
            if ((bank.isEmpty() || bank.equals(g.get("BankID")) || g.get("CardIDName").contains(bank))
                    && (channel.isEmpty() || channel.equals(g.get("ChannelID")) || c != null && channel.equals(c.get("ParentID")))
                    && (anyArea || area.equals(g.get("AreaID")) || g.get("Address").contains(place))
                    && !(dist > radius) && text.test(g)) {
                g.put("km", String.valueOf(dist));
                out.add(g);
            }
        }
        out.sort(Comparator.comparingDouble(g -> num(g.get("km"))));
        return out;
    }

    /** An offer row as the list shows it, for the user uid. */
    static Map<String, String> offer(WebService s, Map<String, String> g, String uid) {
        Map<String, String> b = s.first("Bank", "BankID", g.get("BankID"));
        double km = num(g.get("km"));
        g.put("GoodsImageUrl", s.img(g.get("GoodsImageUrl")));
        g.put("BankimgLog", b == null ? "" : s.img(b.get("ImageUrl")));
        g.put("CommCount", String.valueOf(s.find("Comment", r -> r.get("GoodsID").equals(g.get("GoodsID"))).size()));
        g.put("DiscountKm", Double.isNaN(km) ? "" : String.format(Locale.ROOT, "%.1f", km));
        g.put("isPraise", praised(s, g.get("GoodsID"), uid));
        return pick(g, OFFER);
    }

    static String count(WebService s, Map<String, String> p) {
        return list(List.of(row("GoodsCoun", String.valueOf(goods(s, p, g -> true).size()))));
    }

    /** 20 a page, nearest first. */
    static String offers(WebService s, Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> g : page(goods(s, p, g -> true), p.get("PageIndex"), 20)) out.add(offer(s, g, p.get("UserID")));
        return list(out);
    }

    /** strSearch: F10 with the typed text; matches channel name, bank, shop, address or channel; any distance. */
    static String search(WebService s, Map<String, String> p) {
        String t = match(p.get("strSearch"), "(?s)ChannelName like '%(.*?)%' or BankDesc like").toLowerCase();
        Map<String, String> q = form("");
        q.putAll(p);
        q.put("strSearch", "");
        q.put("distance", "");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> g : page(goods(s, q, g -> {
            Map<String, String> b = s.first("Bank", "BankID", g.get("BankID")), c = s.first("Channel", "ChannelID", g.get("ChannelID"));
            return (g.get("ChannelName") + "\n" + g.get("MallDesc") + "\n" + g.get("Address") + "\n" + (b == null ? "" : b.get("BankDesc"))
                    + "\n" + (c == null ? "" : c.get("ChannelDesc"))).toLowerCase().contains(t);
        }), p.get("PageIndex"), 20)) out.add(offer(s, g, ""));
        return list(out);
    }

    static String detail(WebService s, Map<String, String> p) {
        Map<String, String> g = s.first("Goods", "GoodsID", p.get("strNo"));
        if (g == null) return list(List.of());
        return list(List.of(row("Details", g.get("Details"), "Content", g.get("Content"), "Brand", g.get("Brand"),
                "Address", g.get("Address"), "lng", g.get("Lng"), "lat", g.get("Lat"))));
    }

    /** Comments on an offer or a tip, newest first, with the commenter's name, avatar and level. */
    static String comments(WebService s, Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : s.find("Comment", r -> r.get("GoodsID").equals(p.get("strNo")))) {
            Map<String, String> u = s.first("User", "UserID", c.get("UserID"));
            out.add(0, row("Photo2", u == null ? "" : s.img(u.get("photo2")), "UserName", u == null ? "" : u.get("UserName"),
                    "Content", c.get("Content"), "GroupDesc", u == null ? "" : u.get("GroupDesc")));
        }
        return list(out);
    }

    static boolean target(WebService s, String id) {
        return s.first("Goods", "GoodsID", id) != null || s.first("Intelligence", "IntelligenceID", id) != null;
    }

    static String comment(WebService s, Map<String, String> p) {
        if (s.first("User", "UserID", p.get("UserID")) == null) return fail("请先登录");
        if (!target(s, p.get("GoodsID"))) return fail("该优惠不存在");
        if (p.get("Content").isBlank()) return fail("内容不能为空");
        s.insert("Comment", row("ID", newId(), "GoodsID", p.get("GoodsID"), "UserID", p.get("UserID"),
                "Content", p.get("Content"), "CreateDate", now()));
        return ok("评论成功");
    }

    /** One praise per user and offer (or tip). */
    static String praise(WebService s, Map<String, String> p) {
        String id = p.get("GoodsID"), uid = p.get("UserID");
        if (s.first("User", "UserID", uid) == null) return fail("请先登录");
        if (!target(s, id)) return fail("该优惠不存在");
        synchronized (s) {
            if (praised(s, id, uid).equals("1")) return fail("您已经赞过了");
            s.insert("Praise", row("GoodsID", id, "UserID", uid));
        }
        return ok("点赞成功");
    }

    /** strSearch: the bare user id; the count of unread messages, under the key the app reads. */
    static String unread(WebService s, Map<String, String> p) {
        String uid = p.get("strSearch");
        if (uid.isEmpty()) return list(List.of());
        return list(List.of(row("GoodsCoun", String.valueOf(s.find("Message", r -> r.get("UserID").equals(uid) && r.get("IFRead").equals("0")).size()))));
    }

    /** strSearch: the bare user id; the user's messages, newest first, which are then read. */
    static String messages(WebService s, Map<String, String> p) {
        String uid = p.get("strSearch");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : s.find("Message", r -> r.get("UserID").equals(uid))) out.add(pick(m, "ID", "Content2", "PostDate", "TypeMemo"));
        out.sort(Comparator.comparing((Map<String, String> m) -> m.get("PostDate")).reversed());
        s.update("Message", r -> r.get("UserID").equals(uid), r -> r.put("IFRead", "1"));
        return list(out);
    }

    /** Deletes the user's message ID. */
    static String clearMessages(WebService s, Map<String, String> p) {
        if (p.get("UserID").isEmpty()) return fail("请先登录");
        return ok("已删除" + s.delete("Message", r -> r.get("UserID").equals(p.get("UserID")) && r.get("ID").equals(p.get("ID"))) + "条消息");
    }

    /** Stores a tip; ImagesLst holds Base64 JPEGs and NameLst their names, both comma-joined, index by index. */
    static String saveTip(WebService s, Map<String, String> p) {
        if (s.first("User", "UserID", p.get("UserID")) == null) return fail("请先登录");
        if (p.get("Content").isEmpty()) return fail("内容不能为空");
        String[] data = p.get("ImagesLst").split(","), names = p.get("NameLst").split(",");
        StringJoiner paths = new StringJoiner(",");
        for (int i = 0; i < data.length; i++) {
            String b64 = data[i].replaceAll("\\s", "");
            if (b64.isEmpty()) continue;
            try {
                Base64.getDecoder().decode(b64);
            } catch (IllegalArgumentException e) {
                return fail("图片格式错误");
            }
            String name = i < names.length ? names[i].replaceAll("[^\\w.-]", "") : "";
            String path = "upload/" + newId() + "_" + (name.isEmpty() ? "photo.jpg" : name);
            s.insert("Photo", row("Path", path, "Data", b64));
            paths.add(path);
        }
        s.insert("Intelligence", row("IntelligenceID", newId(), "UserID", p.get("UserID"), "Content", p.get("Content"),
                "PhotoPath", paths.toString(), "Address", p.get("Address"), "YHType", p.get("YHType"), "YHTime", p.get("YHTime"),
                "BrandName", p.get("BrandName"), "Tel", p.get("Tel"), "DatBeg", p.get("DatBeg"), "DatEnd", p.get("DatEnd"),
                "Memo", p.get("Memo"), "CreateDate", now()));
        return ok("发送成功");
    }

    /** Tips newest first, with the submitter's name, the type label and whether uid praised each. */
    static List<Map<String, String>> tipRows(WebService s, String uid, String id, String owner) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> t : s.find("Intelligence", r -> (id.isEmpty() || id.equals(r.get("IntelligenceID")))
                && (owner.isEmpty() || owner.equals(r.get("UserID"))))) {
            Map<String, String> u = s.first("User", "UserID", t.get("UserID"));
            String type = t.get("YHType");
            t.put("UserName", u == null ? "" : u.get("UserName"));
            t.put("YHTypeMemo", type.matches("[0-4]") ? TYPES.get(Integer.parseInt(type)) : "满减");
            t.put("isPraise", praised(s, t.get("IntelligenceID"), uid));
            out.add(0, pick(t, "IntelligenceID", "Address", "PhotoPath", "DatBeg", "DatEnd", "UserID", "Content",
                    "BrandName", "Tel", "CreateDate", "Memo", "isPraise", "UserName", "YHTypeMemo"));
        }
        return out;
    }

    /** strNO/strNo: one tip; else the tips of the user in strSearch (and a.UserID='<id>'). */
    static String myTips(WebService s, Map<String, String> p) {
        String id = p.get("strNo"), owner = where(p.get("strSearch"), "UserID");
        return id.isEmpty() && owner.isEmpty() ? list(List.of()) : list(tipRows(s, p.get("UserID"), id, owner));
    }

    /** Every user's tips (the 普通优惠 list), 20 a page. */
    static String tips(WebService s, Map<String, String> p) {
        return list(page(tipRows(s, p.get("UserID"), "", ""), p.get("PageIndex"), 20));
    }

    static List<Map<String, String>> page(List<Map<String, String>> l, String index, int size) {
        int from = (Math.max(1, index.matches("\\d+") ? Integer.parseInt(index) : 1) - 1) * size;
        return from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + size));
    }

    static String praised(WebService s, String target, String uid) {
        return s.find("Praise", r -> target.equals(r.get("GoodsID")) && uid.equals(r.get("UserID"))).isEmpty() ? "0" : "1";
    }
}
