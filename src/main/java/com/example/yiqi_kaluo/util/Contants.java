/*
 * Central list of fixed strings for the server: one full web-service endpoint address, a base
 * address for images, and the names of remote operations. The operations are grouped by area: user
 * account, bank cards and payment accounts, points, messages, goods and comments, questions and
 * answers, and regions. The class holds only public static final String fields and has no
 * behavior. Callers refer to these fields instead of repeating the literal text, so an operation
 * name is changed in one place.
 */
package com.example.yiqi_kaluo.util;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it.
 * After a value is edited, those classes must be rebuilt as well, or they keep the old text.
 */
public class Contants {
    // WebService地址
    public static final String WEBSERVICE_URL = "http://service.example/YsKyhWeChat/WebService.asmx";

    public static final String IMGURL = "http://service.example/YsKyhWeChat/";// 图片链接的部分路径

    // 发送短信
    public static final String SENDAUTHCODE = "SendAuthCode";

    // 由手机号获取客户基本信息
    public static final String BASUSERGET = "BasUserGet";

    // 由手机号获取客户基本信息（带默认卡）
    public static final String BASUSERLOGIN = "BasUserLogin";

    /**
     * Like every operation field here, the constant's name is its value in upper case, e.g.
     * GetGoods_ptYH and GETGOODS_PTYH. Only the two address fields break this pattern, so a new
     * operation can follow it.
     */
    public static final String BASUSERINTELLIGENCESAVE = "BasUserIntelligenceSave";

    // 保存客户基本信息
    public static final String BASUSERSAVE = "BasUserSave";

    // 客户用户注册
    public static final String BASUSERREGISTER = "BasUserRegister";

    // 客户银行卡添加
    public static final String BASUSERCARDSAVE = "BasUserCardSave";

    // 客户银行卡删除
    public static final String BASUSERCARDDEL = "BasUserCardDel";

    // 客户支付宝添加
    public static final String BASUSERALIPAYADD = "BasUserAlipayAdd";

    // 获取所有银行信息
    public static final String BASBANKGET = "BasBankGet";

    // 客户支付宝获取
    public static final String BASUSERALIPAYGET = "BasUserAlipayGet";

    // 由UserID获取我的卡包信息
    public static final String USERCARDGET = "UserCardGet";

    // 由UserID获取我的问答
    public static final String USERTOPICGET = "UserTopicGet";

    // 由UserID获取我的积分信息
    public static final String MYINTELLIGENCEGET = "MyIntelligenceGet";

    // 支付宝提现
    public static final String BASUSERALIPAYTX = "BasUserAlipayTX";

    // 积分明细查询
    public static final String USERSCOREXQGET = "UserScoreXQGet";

    // 积分流水消耗查询
    public static final String USERSCOREXIAOHAOGET = "UserScoreXiaoHaoGet";

    // 积分流水收入查询
    public static final String USERSCORESHOURUGET = "UserScoreShouRuGet";
    // 消息接口查询
    public static final String BASUSERMSGGET = "BasUserMsgGet";
    // 我的消息未阅读数量查询
    public static final String BASUSERMSGINTGET = "BasUserMsgIntGet";
    // 更新消息阅读标志：已阅读
    public static final String BASUSERMSGUPDATE = "BasUserMsgUpdate";

    // 兑换记录查询
    public static final String CONVERTRECORDGET = "ConvertRecordGet";

    // 兑换记录保存
    public static final String CONVERTRECORDSAVE = "ConvertRecordSave";

    // 用户商品分享
    public static final String QIAODAOSCORESAVE = "QiaoDaoScoreSave";

    // 商品搜索
    public static final String GOODSGET = "GoodsGet";

    // 商品排序
    public static final String GOODSGET_ORDERBY = "GoodsGet_OrderBy";

    // 获取精选软考币商城列表
    public static final String KYHSCOREMALLGET = "KyhScoreMallGet";

    // 获取所有类型列表
    public static final String KYHCHANNELGET = "KyhChannelGet";

    // 由类型ID获取所有商品列表
    public static final String KYHCHANNELGOODSGET = "KyhChannelGoodsGet";

    // 对应商品所有的评论信息
    public static final String GOODSCOMMENTGET = "GoodsCommentGet";

    // 软考币商品点赞
    public static final String GOODSPRAISE = "GoodsPraise";

    // 商品评论编辑
    public static final String GOODSCOMMENTSAVE = "GoodsCommentSave";

    // 获取所有的提问信息
    public static final String GETTOPIC_PAGE = "GetTopic_page";

    // 提问点赞
    public static final String TOPICPRAISE = "TopicPraise";

    // 提问收藏
    public static final String TOPICCOLLECT = "TopicCollect";

    // 获取所有的收藏提问
    public static final String KYHUSERTOPICCOLLECTGET = "KyhUserTopicCollectGet";

    // 从收藏里面删除该提问
    public static final String KYHTOPICMYCOLLECTDEL = "KyhTopicMyCollectDel";

    // 删除我的提问信息
    public static final String KYHTOPICMYDEL = "KyhTopicMyDel";

    // 获取所有我的的提问
    public static final String KYHUSERTOPICMYGET = "KyhUserTopicMyGet";

    // 对提问的评论信息
    public static final String TOPICCOMTENTGET = "TopicComtentGet";

    // 提问评论保存
    public static final String TOPICCOMMENTSAVE = "TopicCommentSave";

    // 删除我的消息信息
    public static final String KYHUSERMSGDEL = "KyhUserMsgDel";

    // 获取商品优惠详情列表
    public static final String GETGOODS_PTYH = "GetGoods_ptYH";

    // 获取周边的商品数量
    public static final String ZHOUBIANGOODSCOUNTGET = "ZhouBianGoodsCountGet";

    // 获取所有地区
    public static final String AREAGET = "AreaGet";

    // 获取单个地区
    public static final String BASAREA2GET = "BasArea2Get";

    // 获取富文本简单对象
    public static final String OBIECTSAVE = "ObiectSave";

    // 获取补足19位银行卡
    public static final String KSYBANKCARDSGET = "KsyBankCardsGet";

    // 获取银行卡卡信息
    public static final String BANKGET = "BankGet";

    // 获取所有地区信息
    public static final String BASAREAGET = "BasAreaGet";

    // 获取提问的回复内容
    public static final String GETTOPICSONCOMMENT = "GetTopicSonComment";

    // 用户回复提问评论保存
    public static final String TOPICSONCOMMENTSAVE = "TopicSonCommentSave";

    // 用户排行榜
    public static final String USERRANKINGLIST = "UserRankingList";

}
