// Stand-in for the app's web service: forum functions (topics, likes, collections, comments, replies, a user's posts).
package webservice;

import static webservice.WebService.*;

import java.util.*;
import java.util.function.Predicate;

/**
 * Tables: Topic (Images = stored file names joined with ","), TopicImage (File, Name as sent, Jpeg as Base64),
 * TopicPraise and TopicCollect (ID, TopicID, UserID), TopicComment, TopicReply (ParentID = the comment).
 */
final class Forum {
    static void register(Map<String, Fn> f) {
        f.put("GetTopic_page", Forum::page);
        f.put("TopicPraise", (s, p) -> mark(s, p, "TopicPraise", "点赞成功", "您已经赞过了"));
        f.put("TopicCollect", (s, p) -> mark(s, p, "TopicCollect", "收藏成功", "您已经收藏过了"));
        f.put("TopicComtentGet", Forum::comments);
        f.put("TopicCommentSave", Forum::comment);
        f.put("GetTopicSonComment", Forum::replies);
        f.put("TopicSonCommentSave", Forum::reply);
        f.put("KyhUserTopicSave", Forum::save);
        f.put("KyhUserTopicMyGet", Forum::mine);
        f.put("KyhUserTopicCollectGet", Forum::collected);
        f.put("KyhTopicMyDel", Forum::remove);
        f.put("KyhTopicMyCollectDel", Forum::uncollect);
    }

    static Map<String, String> user(WebService s, String id) {
        Map<String, String> u = s.first("User", "UserID", id);
        return u == null ? Map.of() : u;
    }

    static String count(WebService s, String table, String topic, String uid) {
        return String.valueOf(s.find(table, r -> topic.equals(r.get("TopicID")) && (uid == null || uid.equals(r.get("UserID")))).size());
    }

    /** Topics newest first; of two with the same date, the later stored first. */
    static List<Map<String, String>> topics(WebService s, Predicate<Map<String, String>> q) {
        List<Map<String, String>> l = s.find("Topic", q);
        Collections.reverse(l);
        l.sort(Comparator.comparing((Map<String, String> t) -> t.get("PushDate")).reversed());
        return l;
    }

    /** A topic as the lists show it to user uid; counts come from the stored rows (one like/collection per user). */
    static Map<String, String> show(WebService s, Map<String, String> t, String uid) {
        String id = t.get("TopicID");
        Map<String, String> u = user(s, t.get("UserID"));
        return row("UserName", u.get("UserName"), "PushDate", t.get("PushDate"), "Title", t.get("Title"), "Content", t.get("Content"),
                "Upvote", count(s, "TopicPraise", id, null), "CommentInt", count(s, "TopicComment", id, null), "Sex", u.get("Sex"),
                "TopicID", id, "Photo", s.img(u.get("photo2")), "DengjiImage", s.img(u.get("DengjiImage")), "ImageUrl", t.get("Images"),
                "isPraise", count(s, "TopicPraise", id, uid), "GroupDesc", u.get("GroupDesc"), "isCollect", count(s, "TopicCollect", id, uid));
    }

    /** 10 a page, pageIndex from 1; past the end an empty list. */
    static String page(WebService s, Map<String, String> p) {
        int page = p.get("pageIndex").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(p.get("pageIndex"))) : 1;
        List<Map<String, String>> all = topics(s, t -> true), out = new ArrayList<>();
        for (Map<String, String> t : all.subList(Math.min(all.size(), (page - 1) * 10), Math.min(all.size(), page * 10)))
            out.add(show(s, t, p.get("UserID")));
        return list(out);
    }

    /** Why a user cannot act on a topic, or null. */
    static String refuse(WebService s, String uid, String topic) {
        if (s.first("User", "UserID", uid) == null) return "请先登录";
        return s.first("Topic", "TopicID", topic) == null ? "帖子不存在" : null;
    }

    /** A like or a collection: one per user and topic. */
    static String mark(WebService s, Map<String, String> p, String table, String done, String again) {
        String uid = p.get("UserID"), topic = p.get("TopicID"), no = refuse(s, uid, topic);
        if (no != null) return fail(no);
        synchronized (s) {
            if (!count(s, table, topic, uid).equals("0")) return fail(again);
            s.insert(table, row("ID", newId(), "TopicID", topic, "UserID", uid));
        }
        return ok(done);
    }

    /** Comments of topic strNo, oldest first. */
    static String comments(WebService s, Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : s.find("TopicComment", r -> r.get("TopicID").equals(p.get("strNo")))) {
            Map<String, String> u = user(s, c.get("UserID"));
            out.add(row("Photo2", s.img(u.get("photo2")), "UName", u.get("UserName"), "Sex", u.get("Sex"),
                    "DengjiImage", s.img(u.get("DengjiImage")), "CommentDate", c.get("CommentDate"), "Content", c.get("Content"),
                    "UserID", c.get("UserID"), "ID", c.get("ID"), "TopicID", c.get("TopicID")));
        }
        return list(out);
    }

    static String comment(WebService s, Map<String, String> p) {
        String no = refuse(s, p.get("UserID"), p.get("TopicID"));
        if (no != null) return fail(no);
        if (p.get("Content").isEmpty()) return fail("内容不能为空");
        s.insert("TopicComment", row("ID", newId(), "TopicID", p.get("TopicID"), "UserID", p.get("UserID"),
                "Content", p.get("Content"), "CommentDate", now()));
        return ok("评论成功");
    }

    /** Replies to comment ID, oldest first: ReturnName = the stored ReturnID's name, UserName = the stored UserID's. */
    static String replies(WebService s, Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : s.find("TopicReply", r -> r.get("ParentID").equals(p.get("ID"))))
            out.add(row("ReturnName", user(s, r.get("ReturnID")).get("UserName"), "UserName", user(s, r.get("UserID")).get("UserName"),
                    "Content", r.get("Content")));
        return list(out);
    }

    /** The app sends UserID = the answered comment's author and ReturnID = the replier; both are kept as sent. */
    static String reply(WebService s, Map<String, String> p) {
        Map<String, String> c = s.first("TopicComment", "ID", p.get("ID"));
        if (s.first("User", "UserID", p.get("ReturnID")) == null) return fail("请先登录");
        if (c == null) return fail("评论不存在");
        if (p.get("Content").isEmpty()) return fail("内容不能为空");
        s.insert("TopicReply", row("ID", newId(), "ParentID", c.get("ID"), "TopicID", c.get("TopicID"), "UserID", p.get("UserID"),
                "ReturnID", p.get("ReturnID"), "Content", p.get("Content"), "ReplyDate", now()));
        return ok("回复成功");
    }

    /** A new topic; ImagesLst / NameLst: Base64 JPEGs and their names, each followed by ",". */
    static String save(WebService s, Map<String, String> p) {
        if (s.first("User", "UserID", p.get("UserID")) == null) return fail("请先登录");
        if (p.get("title").isEmpty()) return fail("题目不能为空");
        if (p.get("Content").isEmpty()) return fail("信息内容不能为空");
        String id = newId();
        String[] data = p.get("ImagesLst").split(","), names = p.get("NameLst").split(",");
        StringJoiner files = new StringJoiner(",");
        for (int i = 0; i < data.length; i++) {
            if (data[i].isBlank()) continue;
            String file = newId() + ".jpg";
            s.insert("TopicImage", row("File", file, "TopicID", id, "Name", i < names.length ? names[i].trim() : "",
                    "Jpeg", data[i]));
            files.add(file);
        }
        s.insert("Topic", row("TopicID", id, "UserID", p.get("UserID"), "Title", p.get("title"), "Content", p.get("Content"),
                "PushDate", now(), "Images", files.toString()));
        return ok("发布成功");
    }

    /** Topics written by strNo. */
    static String mine(WebService s, Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> t : topics(s, r -> r.get("UserID").equals(p.get("strNo")))) {
            Map<String, String> r = show(s, t, p.get("strNo"));
            r.put("UserTopicImg", t.get("Images"));
            out.add(r);
        }
        return list(out);
    }

    /** Topics collected by the user of strSearch "and a.UserID= '<id>'" (else strNo), latest collection first. */
    static String collected(WebService s, Map<String, String> p) {
        String found = where(p.get("strSearch"), "UserID"), uid = found.isEmpty() ? p.get("strNo") : found;
        List<Map<String, String>> cs = s.find("TopicCollect", r -> r.get("UserID").equals(uid)), out = new ArrayList<>();
        Collections.reverse(cs);
        for (Map<String, String> c : cs) {
            Map<String, String> t = s.first("Topic", "TopicID", c.get("TopicID"));
            if (t == null) continue;
            Map<String, String> r = show(s, t, uid);
            r.put("TopicImgage", t.get("Images"));
            r.put("CollectID", c.get("ID"));
            out.add(r);
        }
        return list(out);
    }

    /** Deletes the user's own topic with its pictures, likes, collections, comments and replies. */
    static String remove(WebService s, Map<String, String> p) {
        String id = p.get("TopicID");
        synchronized (s) {
            if (s.delete("Topic", r -> r.get("TopicID").equals(id) && r.get("UserID").equals(p.get("UserID"))) == 0)
                return fail("未找到该帖子");
            for (String table : List.of("TopicImage", "TopicPraise", "TopicCollect", "TopicComment", "TopicReply"))
                s.delete(table, r -> id.equals(r.get("TopicID")));
        }
        return ok("删除成功");
    }

    static String uncollect(WebService s, Map<String, String> p) {
        return s.delete("TopicCollect", r -> r.get("ID").equals(p.get("CollectID")) && r.get("UserID").equals(p.get("UserID"))) > 0
                ? ok("删除成功") : fail("未找到该收藏");
    }
}
